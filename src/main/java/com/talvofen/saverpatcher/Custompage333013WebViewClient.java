/*
 * The WebView's load events drive the activity's Refresh indicator. showProgressOnCreate records
 * the loading state, so a menu built after loading began still shows the spinner.
 */
package com.talvofen.saverpatcher;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Shows the Refresh spinner while a page of Custompage333013 loads, and dialog 0 when it fails
class Custompage333013WebViewClient extends WebViewClient
{
	private final Custompage333013 activity;

	Custompage333013WebViewClient(Custompage333013 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		// The flag is set first, so the state holds even before the menu exists.
		activity.showProgressOnCreate = true;
		activity.showRefreshProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		activity.showProgressOnCreate = false;
		activity.hideRefreshProgress();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		// Every error code opens the same dialog 0; the code, description and URL are dropped.
		activity.showDialog(0);
	}
}

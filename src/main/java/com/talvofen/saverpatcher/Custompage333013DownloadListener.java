/*
 * Downloads are not fetched in the app: only the URL is passed on, and the other arguments are
 * ignored.
 */
package com.talvofen.saverpatcher;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// Hands a download link of Custompage333013 to the system
class Custompage333013DownloadListener implements DownloadListener
{
	private final Custompage333013 activity;

	Custompage333013DownloadListener(Custompage333013 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength)
	{
		// ACTION_VIEW with the URL as data lets another app that handles the URL carry out the
		// download.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

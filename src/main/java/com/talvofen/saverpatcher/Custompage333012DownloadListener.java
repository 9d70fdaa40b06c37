/*
 * Downloads are not fetched in the app: only the URL is passed on, and the other arguments are
 * ignored.
 */
package com.talvofen.saverpatcher;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// Hands a download link of Custompage333012 to the system
class Custompage333012DownloadListener implements DownloadListener
{
	private final Custompage333012 activity;

	Custompage333012DownloadListener(Custompage333012 activity)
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

/*
 * Geolocation prompts from the WebView are answered straight from the activity, with no dialog
 * shown to the user.
 */
package com.talvofen.saverpatcher;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

// Answers geolocation requests of Custompage333013 by the page's geolocationEnabled setting
class Custompage333013ChromeClient extends WebChromeClient
{
	private final Custompage333013 activity;

	Custompage333013ChromeClient(Custompage333013 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
	{
		// Retain is false, so nothing is remembered and each request rereads the flag.
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}

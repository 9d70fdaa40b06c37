/*
 * Geolocation prompts from the WebView are answered straight from the activity, with no dialog
 * shown to the user.
 */
package com.talvofen.saverpatcher;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

// Answers geolocation requests of Custompage333011 by the page's geolocationEnabled setting
class Custompage333011ChromeClient extends WebChromeClient
{
	private final Custompage333011 activity;

	Custompage333011ChromeClient(Custompage333011 activity)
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

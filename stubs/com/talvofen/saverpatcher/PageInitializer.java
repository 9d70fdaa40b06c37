package com.talvofen.saverpatcher;

import android.app.Activity;

// Stand-in: where a page's opening is handed to the add-on ad and analytics modules. Those
// services are not rebuilt here, so it does nothing.
final class PageInitializer
{
	static void initialize(Activity activity)
	{
	}
}

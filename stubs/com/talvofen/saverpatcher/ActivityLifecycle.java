package com.talvofen.saverpatcher;

import android.app.Activity;
import android.widget.LinearLayout;

// Stand-in: where a page hands its lifecycle to the add-on ad and analytics modules (a banner in
// the content layout, a session per start and stop). Those services are not rebuilt here, so
// every hook does nothing, and attachContent attaches nothing.
final class ActivityLifecycle
{
	static void attachContent(Activity activity, LinearLayout layout, ContentPosition position)
	{
	}

	static void onBackPressed(Activity activity)
	{
	}

	static void onStart(Activity activity)
	{
	}

	static void onResume(Activity activity)
	{
	}

	static void onPause(Activity activity)
	{
	}

	static void onStop(Activity activity)
	{
	}

	static void onDestroy(Activity activity)
	{
	}
}

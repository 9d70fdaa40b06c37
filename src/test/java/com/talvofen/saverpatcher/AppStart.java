package com.talvofen.saverpatcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: does what the launcher does and prints what
 * the first page shows. Run it with {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws ClassNotFoundException
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talvofen.saverpatcher");
		Class<? extends Activity> page = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		SherlockActivity activity = (SherlockActivity) Robolectric.buildActivity(page, launch).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		System.out.println("Page:  " + shadowOf(webView).getLastLoadedUrl());
	}
}

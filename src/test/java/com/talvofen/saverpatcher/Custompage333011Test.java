/*
 * Robolectric tests drive Custompage333011 through its lifecycle and fire the page's clients by
 * hand through the WebView's shadow. They then check the action bar, the menu, dialogs, started
 * intents and loaded URLs. Tests share no state: each one builds its own activity through the
 * helpers below, which start a page, build an options menu and press Back.
 */
package com.talvofen.saverpatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Custompage333011Test
{
	/**
	 * The page's start URL; tests compare the shadow's last loaded URL against it.
	 */
	private static final String CONTENT = "file:///android_asset/Custompage333011/index.html";
	/**
	 * A page below the asset path, used as a second history entry and as an allowed navigation
	 * target.
	 */
	private static final String HELP = "file:///android_asset/Custompage333011/help/index.html";

	/**
	 * setup() runs create, start, post-create, resume and visible, so the activity is fully shown;
	 * a null intent carries no extras.
	 */
	private static Custompage333011 start(Intent intent)
	{
		return Robolectric.buildActivity(Custompage333011.class, intent).setup().get();
	}

	private static Menu optionsMenu(Custompage333011 activity)
	{
		// A fresh MenuBuilder rather than the window's menu. Later assertions on it after page
		// events show that the activity keeps and updates the menu it was given.
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	private static void pressBack(Custompage333011 activity)
	{
		// A full press, down then up, because the framework tracks the down and acts on the up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startShowsClassicBarWithoutUpAndTheMenu()
	{
		Custompage333011 activity = start(null);
		// Launched directly, the activity is its task's root, so Up must be absent.
		assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		// The bar's container is found by the platform id, and its background is drawn into one
		// pixel that must equal the classic colour.
		Drawable background = activity.getWindow().getDecorView().findViewById(
				Resources.getSystem().getIdentifier("action_bar_container", "id", "android")).getBackground();
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		background.setBounds(0, 0, 1, 1);
		background.draw(new Canvas(bitmap));
		assertEquals(activity.getResources().getColor(R.color.actionbar_classic), bitmap.getPixel(0, 0));
		Menu menu = optionsMenu(activity);
		assertEquals(4, menu.size());
		assertEquals("Refresh", menu.findItem(R.id.refresh).getTitle());
		assertEquals("Page 333013", menu.findItem(R.id.page333013).getTitle());
	}

	@Test
	public void refreshReloadsAndShowsProgressWhileAPageLoads()
	{
		// The activity is only created, not started, so onPageStarted below fires before any menu
		// exists.
		ActivityController<Custompage333011> controller = Robolectric.buildActivity(Custompage333011.class).create();
		Custompage333011 activity = controller.get();
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// The shadow WebView runs no page events itself, so the test calls the client directly.
		client.onPageStarted(activity.webView, CONTENT, null);
		controller.start().resume().visible();
		Menu menu = optionsMenu(activity);
		// A menu built after loading began must still show the spinner, carried over by
		// showProgressOnCreate.
		assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
		client.onPageFinished(activity.webView, CONTENT);
		// Finishing the page removes the action view, so the plain Refresh item returns.
		assertNull(menu.findItem(R.id.refresh).getActionView());
		client.onPageStarted(activity.webView, HELP, null);
		assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);

		// Clicking Refresh must reload the WebView exactly once.
		shadowOf(activity).clickMenuItem(R.id.refresh);
		assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
	}

	@Test
	public void loadErrorShowsDialog()
	{
		Custompage333011 activity = start(null);
		// Any error code leads to the same dialog; ERROR_HOST_LOOKUP is just one the WebView can
		// report.
		shadowOf(activity.webView).getWebViewClient()
				.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "failed", CONTENT);
		assertEquals(activity.getString(R.string.page_load_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void downloadStartsViewIntent()
	{
		Custompage333011 activity = start(null);
		String url = "http://localhost/file.zip";
		// The empty disposition and the length of 10 do not affect the intent.
		shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/zip", 10);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(url), started.getData());
	}

	@Test
	public void geolocationAnswersWithPageSetting()
	{
		Custompage333011 activity = start(null);
		// The flag is set after start, which shows that the client reads it at request time.
		activity.geolocationEnabled = true;
		boolean[] answer = new boolean[2];
		// The lambda records allow and retain in the array, since a lambda can only write through
		// an effectively final holder.
		shadowOf(activity.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
				(origin, allow, retain) -> {
					answer[0] = allow;
					answer[1] = retain;
				});
		assertTrue(answer[0]);
		// Retain must be false so that later requests ask again.
		assertFalse(answer[1]);
	}

	@Test
	public void backGoesBackInWebViewThenFinishes()
	{
		Custompage333011 activity = start(null);
		// Two history entries make canGoBack true, so the first Back steps back in the WebView
		// instead of closing.
		shadowOf(activity.webView).pushEntryToHistory(CONTENT);
		shadowOf(activity.webView).pushEntryToHistory(HELP);
		pressBack(activity);
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// After goBack only one entry is left, so this Back finishes the activity.
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreateRestoresWebViewState()
	{
		ActivityController<Custompage333011> controller = Robolectric.buildActivity(Custompage333011.class).setup();
		// HELP becomes the current entry, so recreate must bring it back rather than CONTENT.
		shadowOf(controller.get().webView).pushEntryToHistory(HELP);
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		// The saved bundle must hold the view state, which recreate hands to the new instance.
		assertTrue(saved.containsKey("android:viewHierarchyState"));
		Custompage333011 recreated = controller.recreate().get();
		// The new instance shows HELP, so the restored state wins over the default start page.
		assertEquals(HELP, shadowOf(recreated.webView).getLastLoadedUrl());
	}

	@Test
	public void pagesMenuStartsPages()
	{
		Custompage333011 activity = start(null);
		// A page item starts its page; the test then uses that intent to build the page and check
		// its start URL.
		shadowOf(activity).clickMenuItem(R.id.page333012);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Custompage333012.class.getName(), next.getComponent().getClassName());
		Custompage333012 page = Robolectric.buildActivity(Custompage333012.class, next).setup().get();
		assertEquals("file:///android_asset/Custompage333012/index.html", shadowOf(page.webView).getLastLoadedUrl());

		// An id that matches no case (42) must report unhandled and start nothing.
		assertFalse(activity.onOptionsItemSelected(new MenuBuilder(activity).add(0, 42, 0, "Other")));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void upOnAPageOpenedFromAnotherStartsFirstPage()
	{
		ActivityController<Custompage333011> controller = Robolectric.buildActivity(Custompage333011.class);
		// Task root is set to false before setup, so the mode chosen during creation includes Up.
		shadowOf(controller.get()).setIsTaskRoot(false);
		Custompage333011 activity = controller.setup().get();
		assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		Intent up = shadowOf(activity).getNextStartedActivity();
		assertEquals(Custompage333011.class.getName(), up.getComponent().getClassName());
		// CLEAR_TOP lets Up return to an existing first page instead of stacking a new one.
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void navigationPageExtraOpensOnlyPagesBelowTheAssetPath()
	{
		// Each pair is an extra and its expected URL: a path below the asset folder opens, while a
		// path climbing out with .. or an empty one falls back to CONTENT.
		String[][] cases = {{"/help/index.html", HELP}, {"/../other.html", CONTENT}, {"", CONTENT}};
		for (String[] c : cases)
		{
			Intent intent = new Intent().putExtra("com.talvofen.saverpatcher.NAVIGATION_PAGE", c[0]);
			// c[0] serves as the failure message, naming the case that broke.
			assertEquals(c[0], c[1], shadowOf(start(intent).webView).getLastLoadedUrl());
		}
	}
}

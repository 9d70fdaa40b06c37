/*
 * Shows a WebView page inside an action-bar activity and picks what to load in onCreate: a page
 * under the Custompage333013 asset folder named by the NAVIGATION_PAGE intent extra, else the
 * saved WebView state, else a URL from a string resource. onCreate also attaches chrome, view and
 * download clients that receive this activity, and sets up storage, plugin and zoom options. The
 * lifecycle callbacks forward to ActivityLifecycle and pause or resume the WebView and cookie
 * syncing along with the activity.
 */
package com.talvofen.saverpatcher;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;

public class Custompage333013 extends SherlockActivity
{
	private static StyleHelper styleHelper = new StyleHelper();
	
	/**
	 * -1 stands for a mode not yet looked up; onCreate resolves it once through ActionBarHelper,
	 * and onStart reapplies it on every start.
	 */
	int actionBarMode = -1;
	/**
	 * Package-private, so same-package classes such as the clients made in onCreate can use it; it
	 * is null until onCreate looks it up in the layout.
	 */
	WebView webView;
	private int savedIndex =-1;
	boolean isReady = true;
	/**
	 * Assigned in onCreateOptionsMenu; before that it is null, so the progress helpers check it
	 * first.
	 */
	private MenuItem refreshItem;
	/**
	 * Lets progress asked for before the menu exists appear once onCreateOptionsMenu runs.
	 */
	boolean showProgressOnCreate = false;
	/**
	 * Consulted only in onCreate; later changes have no effect on the WebView.
	 */
	boolean geolocationEnabled = false;
	/**
	 * Feeds four settings at once in onCreate: zoom controls, zoom support, overview mode and wide
	 * viewport.
	 */
	private boolean zoomEnabled = true;
	
	// Tells whether the url's path stays below the given asset path
	private static boolean isAssetPage(String url, String basePath)
	{
		try
		{
			String path = new URI(url).normalize().getPath();
			if (path == null || !path.startsWith(basePath))
			{
				return false;
			}
			// Any ".." normalize could not fold, such as one ahead of any named segment, rejects
			// the url.
			for (String segment : path.split("/"))
			{
				if (segment.equals(".."))
				{
					return false;
				}
			}
			return true;
		}
		catch (URISyntaxException e)
		{
			// Malformed input, such as an unescaped space in the extra, makes onCreate use the
			// saved or default page.
			return false;
		}
	}
	
	// Calls a no-argument WebView method by name, ignoring any failure
	private void invokeWebViewMethod(String methodName)
  {
    if (webView != null)
    {
      try
      {
        // Looked up by name at run time, so no compile-time reference is needed; a missing method
        // or an exception inside it is silently dropped.
        WebView.class.getMethod(methodName).invoke(webView);
      }
      catch (NoSuchMethodException e)
      {
      }
      catch (IllegalAccessException e)
      {
      }
      catch (InvocationTargetException e)
      {
      }
    }
  }
  
  protected final void showRefreshProgress()
  {
    if (refreshItem != null)
    {
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }
  
  protected final void hideRefreshProgress()
  {
    if (refreshItem != null)
    {
      refreshItem.setActionView(null);
    }
  }
	
	@Override
	public void onBackPressed()
	{
		ActivityLifecycle.onBackPressed(this);
		super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		setContentView(R.layout.custompage333013);

        if (actionBarMode == -1)
        {
          actionBarMode = ActionBarHelper.getActionBarMode(this);
        }
        
        ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
          ActionBarHelper.applyStyle(bar, false, styleHelper.getStyle(this, "classic"));
          ActionBarHelper.setup(this, bar, actionBarMode);
        }
        
        // This manager must exist before onPause and onResume call getInstance on it.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage333013ChromeClient(this));
        if (geolocationEnabled)
        {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Custompage333013WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
        {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new Custompage333013DownloadListener(this));

        String paramPage = "";
		Intent initiatingIntent = getIntent();
		// getStringExtra returns null for a missing extra, so the check below tests for null as
		// well as empty.
		if (initiatingIntent != null)
		{
		    paramPage = initiatingIntent.getStringExtra("com.talvofen.saverpatcher.NAVIGATION_PAGE");
		}

        // A valid page from the extra beats saved state, so a re-created activity reloads it
        // instead of restoring history.
        if (paramPage != null && !paramPage.equals("")
        		&& isAssetPage("file:///android_asset/Custompage333013" + paramPage, "/android_asset/Custompage333013"))
        {
        	webView.loadUrl("file:///android_asset/Custompage333013" + paramPage);
        }
        else 
        {
          // Otherwise the history saved by onSaveInstanceState is restored, and the default URL
          // loads only on a fresh start.
          if (savedInstanceState != null)
	      {
	        webView.restoreState(savedInstanceState);
	      }
	      else
	      {
	    	  webView.loadUrl(getString(R.string.Custompage333013_webview_content));
	      }
        }

        LinearLayout layout = (LinearLayout)findViewById(R.id.contentLayout);
		ActivityLifecycle.attachContent(this, layout, ContentPosition.NONE);
		
		PageInitializer.initialize(this);

	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog = null;
		switch(id) {
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}	
	   
    /* Functions to process Actionbar */
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
		MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
	    ActionBarHelper.inflateMenu(inflater, menu);
        // Held for the progress helpers; null when the menu has no refresh item.
        refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnCreate)
        {
          showRefreshProgress();
        }
        return super.onCreateOptionsMenu(menu); 
    }
    
    @Override
	protected void onDestroy()
	{
		ActivityLifecycle.onDestroy(this);
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        // Back steps through the WebView history first; the default handling runs only when there
        // is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
        {
        	webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
      boolean result = true;
      switch (item.getItemId())
      {
        // Reloads the page and returns handled even if webView is null.
        case R.id.refresh:
          if (webView != null)
          {
            webView.reload();
          }
          break;
        default:
          // ActionBarHelper handles the item first; the superclass is consulted only if it returns
          // false.
          result = ActionBarHelper.onMenuItemSelected(this, item) || super.onOptionsItemSelected(item);
      }
      return result;
    }
	
	@Override
	protected void onPause()
	{
		// The shared handler runs ahead of super.onPause; afterwards the WebView is paused and
		// cookie syncing stops.
		ActivityLifecycle.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
	    CookieSyncManager.getInstance().stopSync();
	}	
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume()
	{
		// Runs in the reverse order of onPause: super, the WebView, cookie sync, then the shared
		// handler.
		super.onResume();
		invokeWebViewMethod("onResume");
	    CookieSyncManager.getInstance().startSync();
		ActivityLifecycle.onResume(this);
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		 webView.saveState(outState);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		ActivityLifecycle.onStart(this);
		ActionBarHelper.applyMode(getSupportActionBar(), actionBarMode);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityLifecycle.onStop(this);
	}

}

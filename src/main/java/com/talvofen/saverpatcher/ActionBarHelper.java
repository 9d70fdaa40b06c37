package com.talvofen.saverpatcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

// The pages' action bar: its style, its display mode and the menu that leads from page to page
final class ActionBarHelper
{
	// Show home and title; a page that is not its task's root (opened from another page) gets Up
	static int getActionBarMode(Activity activity)
	{
		int mode = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE;
		return activity.isTaskRoot() ? mode : mode | ActionBar.DISPLAY_HOME_AS_UP;
	}

	static void applyStyle(ActionBar bar, boolean split, Drawable style)
	{
		bar.setBackgroundDrawable(style);
		if (split)
		{
			bar.setSplitBackgroundDrawable(style);
		}
	}

	static void setup(Activity activity, ActionBar bar, int mode)
	{
		if ((mode & ActionBar.DISPLAY_HOME_AS_UP) != 0)
		{
			bar.setHomeButtonEnabled(true);
		}
	}

	static void applyMode(ActionBar bar, int mode)
	{
		if (bar != null)
		{
			bar.setDisplayOptions(mode);
		}
	}

	static void inflateMenu(MenuInflater inflater, Menu menu)
	{
		inflater.inflate(R.menu.pages_menu, menu);
	}

	// Starts the page an item names, or the first page for Up; false for any other item
	static boolean onMenuItemSelected(Activity activity, MenuItem item)
	{
		Intent intent;
		switch (item.getItemId())
		{
			case R.id.page333011:
				intent = new Intent(activity, Custompage333011.class);
				break;
			case R.id.page333012:
				intent = new Intent(activity, Custompage333012.class);
				break;
			case R.id.page333013:
				intent = new Intent(activity, Custompage333013.class);
				break;
			case android.R.id.home:
				intent = new Intent(activity, Custompage333011.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				break;
			default:
				return false;
		}
		activity.startActivity(intent);
		return true;
	}
}

package com.talvofen.saverpatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

// Builds the pages' dialog 0, shown when a page could not be loaded
final class DialogFactory
{
	static Dialog createDialog(Activity activity)
	{
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.page_load_error)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}

package com.talvofen.saverpatcher;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

// Looks up the action bar's named styles
class StyleHelper
{
	// The style "name" is the colour resource "actionbar_" + name
	Drawable getStyle(Context context, String name)
	{
		int id = context.getResources().getIdentifier("actionbar_" + name, "color", context.getPackageName());
		return new ColorDrawable(context.getResources().getColor(id));
	}
}

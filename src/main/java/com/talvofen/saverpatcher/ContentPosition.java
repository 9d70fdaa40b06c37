package com.talvofen.saverpatcher;

// Where ActivityLifecycle.attachContent places add-on content in a page's content layout
enum ContentPosition
{
	NONE
}

/*
 * Declares the skip-click callback and a null constant meaning no callback.
 */
package com.jallevio.moreapp.skip;

public interface SkipCallbacks {
	
	ClickCallback none = null;
	
	public interface ClickCallback{
		void onSkipClicked();
	}
}

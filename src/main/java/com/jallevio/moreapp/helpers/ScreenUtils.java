package com.jallevio.moreapp.helpers;

/** The same as com.jallevio.moreapp.ui.ScreenUtils, under the package these dialogs import. */
public class ScreenUtils extends com.jallevio.moreapp.ui.ScreenUtils {
}

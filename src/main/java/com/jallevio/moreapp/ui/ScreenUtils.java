/*
 * Reads the default display's size through WindowManager into a new Point, with x as width and y
 * as height in pixels.
 */
package com.jallevio.moreapp.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/** Screen size in pixels, for sizing the full-screen dialogs. */
public class ScreenUtils {
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}

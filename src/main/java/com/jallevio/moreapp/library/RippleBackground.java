/*
 * Adds only the two usual constructors to the library's RippleBackground, so layouts and code can
 * use it from this package.
 */
package com.jallevio.moreapp.library;

import android.content.Context;
import android.util.AttributeSet;

/** The ripple view the layouts and adapters name here: the served library's RippleBackground. */
public class RippleBackground extends com.skyfishjy.library.RippleBackground {
    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

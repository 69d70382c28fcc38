// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served): an indeterminate progress
// spinner; b() = smoothToShow, a() = smoothToHide.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void b() {
        // Appears at once, where the library fades in.
        setVisibility(VISIBLE);
    }

    public void a() {
        setVisibility(GONE);
    }
}

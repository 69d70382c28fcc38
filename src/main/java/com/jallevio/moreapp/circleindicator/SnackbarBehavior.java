/*
 * CoordinatorLayout behavior that keeps a CircleIndicator clear of Snackbars: it declares a
 * dependency on every Snackbar layout, and whenever one changes it sets the indicator's
 * translationY from findSnackbarTranslation.
 */
package com.jallevio.moreapp.circleindicator;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SnackbarBehavior extends CoordinatorLayout.Behavior<CircleIndicator> {

    public SnackbarBehavior() {
        super();
    }

    public SnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleIndicator child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleIndicator child, View dependency) {
        float translationY = findSnackbarTranslation(parent,child);
        child.setTranslationY(translationY);
        // True tells CoordinatorLayout that the child's position changed.
        return true;
    }

    // moves the indicator above any overlapping snackbar
    private float findSnackbarTranslation(final CoordinatorLayout parent, final CircleIndicator dependency) {
        // Starts at 0 and keeps the most negative lift among overlapping snackbars: one 144 px
        // tall at translation 0 gives -144; with none overlapping the result stays 0, which puts
        // the indicator back in place.
        float translationY = 0f;
        final List<? extends View> views = parent.getDependencies(dependency);

        for (int i = 0, count = views.size(); i < count; i++) {
            final View view = views.get(i);
            if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(dependency, view)) {
                translationY = Math.min(translationY, view.getTranslationY() - view.getHeight());
            }
        }
        return translationY;
    }
}

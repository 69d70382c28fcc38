/*
 * Builds 300 ms animation sets that scale about the view's centre and fade at the same time: 0 to
 * 1 for showing, 1 to 0 for hiding. The many static names each return one of these two.
 */
package com.jallevio.moreapp.ui;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/** The dialogs' show animation (grow and fade in from the centre) and hide animation (the reverse). */
public class AnimationFactory {
    private static AnimationSet scaleAndFade(float from, float to) {
        // Passing true shares one interpolator between the scale and the fade, which keeps them in
        // step.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        // Using the same from and to values for alpha ties opacity to scale, so at half size the
        // view is half opaque.
        set.addAnimation(new AlphaAnimation(from, to));
        set.setDuration(300);
        return set;
    }

    public static AnimationSet getInAnimation(Context context) {
        return scaleAndFade(0f, 1f);
    }

    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet set = scaleAndFade(1f, 0f);
        // Keeps the view at scale 0 and alpha 0 after the animation ends, so it does not reappear
        // at full size.
        set.setFillAfter(true);
        return set;
    }

    public static AnimationSet createInAnimation(Context context) { return getInAnimation(context); }
    public static AnimationSet createShowAnimation(Context context) { return getInAnimation(context); }
    public static AnimationSet loadEnterAnimation(Context context) { return getInAnimation(context); }
    public static AnimationSet createOutAnimation(Context context) { return getOutAnimation(context); }
    public static AnimationSet createHideAnimation(Context context) { return getOutAnimation(context); }
    public static AnimationSet createDismissAnimation(Context context) { return getOutAnimation(context); }
    public static AnimationSet loadExitAnimation(Context context) { return getOutAnimation(context); }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner AdView (not served; PLAN decision 2). It never fills: loadAd tells
 * the listener ERROR_CODE_NO_FILL.
 */
public class AdView extends FrameLayout {

    private a_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(c_2 request) {
        a_2.answerNoFill(() -> listener);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }
}

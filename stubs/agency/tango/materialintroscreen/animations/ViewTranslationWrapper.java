package agency.tango.materialintroscreen.animations;

import android.view.View;

/**
 * Stand-in for material-intro-screen's ViewTranslationWrapper: the enter translation applied to
 * the wrapped button as the slides move.
 */
public class ViewTranslationWrapper {

    private IViewTranslation enterTranslation;

    public void setEnterTranslation(IViewTranslation translation) {
        enterTranslation = translation;
    }

    public void translate(View view, float fraction) {
        if (enterTranslation != null) enterTranslation.translate(view, fraction);
    }
}

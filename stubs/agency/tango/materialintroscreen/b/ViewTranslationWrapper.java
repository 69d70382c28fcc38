package agency.tango.materialintroscreen.b;

import android.view.View;

/**
 * Stand-in for material-intro-screen's ViewTranslationWrapper: {@code a(a_2)} = setEnterTranslation,
 * the translation applied to the wrapped button as the slides move.
 */
public class ViewTranslationWrapper {

    private a_2 enterTranslation;

    public void a(a_2 translation) {
        enterTranslation = translation;
    }

    public void translate(View view, float fraction) {
        if (enterTranslation != null) enterTranslation.a(view, fraction);
    }
}

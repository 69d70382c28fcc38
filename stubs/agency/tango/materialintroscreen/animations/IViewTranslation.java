package agency.tango.materialintroscreen.animations;

import android.view.View;

/**
 * Stand-in for material-intro-screen's IViewTranslation (library not served): the translation of
 * a button as the slides move, fraction 0 on the first slide, 1 after.
 */
public interface IViewTranslation {
    void translate(View view, float percentage);
}

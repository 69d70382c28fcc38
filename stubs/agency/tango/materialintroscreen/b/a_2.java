package agency.tango.materialintroscreen.b;

import android.view.View;

/**
 * Stand-in for material-intro-screen's IViewTranslation under its obfuscated name (library not
 * served; PLAN decision 2): {@code a(View, float)} = translate, fraction 0 on the first slide, 1 after.
 */
public interface a_2 {
    void a(View view, float fraction);
}

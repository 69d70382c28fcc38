package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.support.v4.a.i;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for material-intro-screen's SlideFragment (library not served; PLAN decision 2), on the
 * support Fragment under its short name as the obfuscated library was. Obfuscated members:
 * {@code b()} = backgroundColor, {@code c()} = the slide's image (shown by MaterialIntroActivity
 * above the slide), {@code d()} = buttonsColor, {@code g()} = canMoveFurther,
 * {@code h()} = cantMoveFurtherErrorMessage. A built slide shows its title and description.
 */
public class SlideFragment extends i {

    int backgroundColor, buttonsColor, image;
    String title = "", description = "";
    String[] neededPermissions = new String[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        for (String text : new String[]{title, description}) {
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setGravity(Gravity.CENTER);
            view.addView(line);
        }
        return view;
    }

    public int b() {
        return backgroundColor;
    }

    public int c() {
        return image;
    }

    public int d() {
        return buttonsColor;
    }

    public boolean g() {
        return true;
    }

    public String h() {
        return "";
    }
}

package agency.tango.materialintroscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for material-intro-screen's SlideFragment (library not served), on the support
 * Fragment. MaterialIntroActivity shows the slide's image above it; a built slide shows its title
 * and description.
 */
public class SlideFragment extends Fragment {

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

    public int backgroundColor() {
        return backgroundColor;
    }

    public int image() {
        return image;
    }

    public int buttonsColor() {
        return buttonsColor;
    }

    public boolean canMoveFurther() {
        return true;
    }

    public String cantMoveFurtherErrorMessage() {
        return "";
    }
}

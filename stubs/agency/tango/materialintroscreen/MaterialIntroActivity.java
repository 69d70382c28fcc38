package agency.tango.materialintroscreen;

import agency.tango.materialintroscreen.animations.ViewTranslationWrapper;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for material-intro-screen's MaterialIntroActivity (library not served). Shows the added
 * slides one after another: the slide's image above the slide, its message button if it has one,
 * and BACK / NEXT (DONE on the last) buttons. NEXT first asks for the slide's needed permissions
 * that are not granted yet (Android's permission request; moves on once all are granted), then
 * refuses while the slide's canMoveFurther is false, showing its cantMoveFurtherErrorMessage.
 * After the last slide it calls onFinish.
 */
public class MaterialIntroActivity extends AppCompatActivity {

    private static final int PERMISSIONS_REQUEST = 15621;

    private final List<SlideFragment> slides = new ArrayList<>();
    private final Map<SlideFragment, MessageButtonBehaviour> messageButtons = new HashMap<>();
    private final ViewTranslationWrapper backButtonTranslation = new ViewTranslationWrapper();
    private boolean lastSlideAlphaExit;
    private int position = -1, containerId;
    private LinearLayout root;
    private ImageView image;
    private Button message, back, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId = View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        message = new Button(this);
        root.addView(message);
        LinearLayout bar = new LinearLayout(this);
        back = new Button(this);
        back.setText("BACK");
        back.setTag("back");
        back.setOnClickListener(v -> show(position - 1));
        next = new Button(this);
        next.setTag("next");
        next.setOnClickListener(v -> moveOn());
        bar.addView(back, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(next, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (position < 0 && !slides.isEmpty()) show(0);
    }

    public void addSlide(SlideFragment slide) {
        slides.add(slide);
    }

    public void addSlide(SlideFragment slide, MessageButtonBehaviour messageButtonBehaviour) {
        slides.add(slide);
        messageButtons.put(slide, messageButtonBehaviour);
    }

    public void enableLastSlideAlphaExitTransition(boolean enable) {
        lastSlideAlphaExit = enable;
    }

    public ViewTranslationWrapper getBackButtonTranslationWrapper() {
        return backButtonTranslation;
    }

    public void showMessage(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Called after the last slide. */
    public void onFinish() {
    }

    private void show(int index) {
        if (index < 0) return;
        position = index;
        SlideFragment slide = slides.get(index);
        getSupportFragmentManager().beginTransaction().replace(containerId, slide).commitNow();
        root.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        image.setImageResource(slide.image());
        int buttonsColor = ContextCompat.getColor(this, slide.buttonsColor());
        for (Button button : new Button[]{message, back, next}) button.setBackgroundColor(buttonsColor);
        MessageButtonBehaviour behaviour = messageButtons.get(slide);
        message.setVisibility(behaviour == null ? View.GONE : View.VISIBLE);
        if (behaviour != null) {
            message.setText(behaviour.messageButtonText);
            message.setOnClickListener(behaviour.clickListener);
        }
        next.setText(index == slides.size() - 1 ? "DONE" : "NEXT");
        backButtonTranslation.translate(back, index == 0 ? 0f : 1f);
    }

    private void moveOn() {
        SlideFragment slide = slides.get(position);
        List<String> missing = new ArrayList<>();
        for (String permission : slide.neededPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        } else if (!slide.canMoveFurther()) {
            showMessage(slide.cantMoveFurtherErrorMessage());
        } else if (position < slides.size() - 1) {
            show(position + 1);
        } else {
            if (lastSlideAlphaExit) root.setAlpha(0f);
            onFinish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        if (requestCode == PERMISSIONS_REQUEST) moveOn();
    }
}

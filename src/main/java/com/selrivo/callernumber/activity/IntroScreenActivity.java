package com.selrivo.callernumber.activity;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.MessageButtonBehaviour;
import agency.tango.materialintroscreen.SlideFragmentBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.UserPrefs;
import com.selrivo.callernumber.intro.OverlayPermissionIntroFragment;
import com.selrivo.callernumber.intro.WriteSettingsIntroFragment;

/**
 * Intro shown only on the first launch. On later launches it forwards straight to
 * SpalshSceenActivity.
 */
public class IntroScreenActivity extends MaterialIntroActivity {

    UserPrefs preferences;

    @Override
    public void d() {
        super.d();
        // Any non-empty value marks the intro as seen, since onCreate tests the flag only for
        // emptiness.
        preferences.setFirstTimeLoading("true");
        startActivity(new Intent(IntroScreenActivity.this, SpalshSceenActivity.class));
        // Finishing removes the intro from the back stack, so Back does not return to it.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new UserPrefs(this);

        // An empty stored flag means first run, and slides are added only then.
        if (preferences.getFirstTimeLoading().isEmpty()) {
            a(true);

            // Fades the back button in and out with the page offset
            c().a(new agency.tango.materialintroscreen.b.a_2() {
                @Override
                public void a(View view, float fraction) {
                    view.setAlpha(fraction);
                }
            });


            addSlide(new SlideFragmentBuilder()
                    .a(R.drawable.intro1)
                    .b(R.color.colorPrimary)
                    .c(R.color.colorPrimaryDark)
                    .a("")
                    .b("")
                    .a());

            addSlide(new SlideFragmentBuilder()
                    .a(R.drawable.intro2)
                    .b(R.color.colorPrimary)
                    .c(R.color.colorPrimaryDark)
                    .a("")
                    .b("")
                    .a());

            // This slide carries the runtime permission list, and its message button is labelled
            // "Permission Granted".
            addSlide(new SlideFragmentBuilder()
                    .a(R.drawable.intro4)
                    .b(R.color.colorPrimary)
                    .c(R.color.colorPrimaryDark)
                    .a((new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.CALL_PHONE,
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.READ_CONTACTS,
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.ACCESS_NETWORK_STATE,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                    }))
                    .a(), new MessageButtonBehaviour(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   a("Permission Granted");
                }
            }, "Permission Granted"));

            addSlide(
                    new WriteSettingsIntroFragment());
            addSlide(
                    new OverlayPermissionIntroFragment());

        } else {
            // Finishing here as well keeps the intro off the back stack.
            startActivity(new Intent(IntroScreenActivity.this, SpalshSceenActivity.class));
            finish();

        }
    }


}

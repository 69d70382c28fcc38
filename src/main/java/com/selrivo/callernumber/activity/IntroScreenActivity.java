/*
 * Shows a first-run intro built on MaterialIntroActivity, then hands off to the splash screen.
 * onCreate reads a first-time flag from UserPrefs. If it is empty, five slides are added: two
 * image slides, one slide that asks for a set of runtime permissions, and two app fragments.
 * Otherwise the splash screen starts at once and this activity closes. onFinish writes "true" to
 * the flag before launching the splash, so later launches skip the slides.
 */
package com.selrivo.callernumber.activity;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.MessageButtonBehaviour;
import agency.tango.materialintroscreen.SlideFragmentBuilder;
import agency.tango.materialintroscreen.animations.IViewTranslation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.UserPrefs;
import com.selrivo.callernumber.intro.OverlayPermissionIntroFragment;
import com.selrivo.callernumber.intro.WriteSettingsIntroFragment;

public class IntroScreenActivity extends MaterialIntroActivity {

    /**
     * Created in onCreate before the flag check; onFinish uses the same instance to record that
     * the intro was completed.
     */
    UserPrefs preferences;

    @Override
    public void onFinish() {
        super.onFinish();
        preferences.setFirstTimeLoading("true");
        startActivity(new Intent(IntroScreenActivity.this, SpalshSceenActivity.class));
        // finish() removes the intro from the back stack, so Back from the splash screen does not
        // return here.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new UserPrefs(this);

        if (preferences.getFirstTimeLoading().isEmpty()) {
            enableLastSlideAlphaExitTransition(true);

            // Fades the back button in and out with the page offset
            getBackButtonTranslationWrapper().setEnterTranslation(new IViewTranslation() {
                @Override
                public void translate(View view, float percentage) {
                    view.setAlpha(percentage);
                }
            });


            addSlide(new SlideFragmentBuilder()
                    .image(R.drawable.intro1)
                    .backgroundColor(R.color.colorPrimary)
                    .buttonsColor(R.color.colorPrimaryDark)
                    .title("")
                    .description("")
                    .build());

            addSlide(new SlideFragmentBuilder()
                    .image(R.drawable.intro2)
                    .backgroundColor(R.color.colorPrimary)
                    .buttonsColor(R.color.colorPrimaryDark)
                    .title("")
                    .description("")
                    .build());

            // This slide carries the permissions the library asks for. MessageButtonBehaviour
            // supplies the message button's label and its click, which shows a "Permission
            // Granted" message.
            addSlide(new SlideFragmentBuilder()
                    .image(R.drawable.intro4)
                    .backgroundColor(R.color.colorPrimary)
                    .buttonsColor(R.color.colorPrimaryDark)
                    .neededPermissions((new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.CALL_PHONE,
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.READ_CONTACTS,
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.ACCESS_NETWORK_STATE,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                    }))
                    .build(), new MessageButtonBehaviour(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   showMessage("Permission Granted");
                }
            }, "Permission Granted"));

            addSlide(
                    new WriteSettingsIntroFragment());
            addSlide(
                    new OverlayPermissionIntroFragment());

        } else {
            // The flag is already set, so no slides are built. finish() keeps this activity off
            // the back stack.
            startActivity(new Intent(IntroScreenActivity.this, SpalshSceenActivity.class));
            finish();

        }
    }


}

/*
 * Hosts PatternHomeFragment and turns the back press into an exit prompt when AppHelper.authSecret
 * equals "ExitApp"; otherwise it finishes straight away. It publishes its dialog overlay and
 * itself through static fields, so ExitDialog can hide the overlay when it closes.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.AppResources;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.PatternHomeFragment;
import com.jallevio.moreapp.utils.AppHelper;

public class FourthDesignActivity extends AppCompatActivity {

    /**
     * Static so ExitDialog.dismiss can reach it. It is set in onCreate, so it is null before the
     * first instance is created.
     */
    public static RelativeLayout dialogLayout;
    public static AppCompatActivity activity;
    int counter = 0;

    /**
     * super.onBackPressed is never called, so a back press does not pop the fragment back stack
     * here.
     */
    @Override
    public void onBackPressed() {

        if (AppHelper.authSecret.equals("ExitApp")) {
            dialogLayout.setVisibility(View.VISIBLE);
            final ExitDialog exitDialog = new ExitDialog(this);

            // Touches outside do not cancel the dialog, and closeAfterAnimation makes it animate
            // both in and out.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setCloseAfterAnimation(true);
            exitDialog.setYesListener(new ExitDialog.YesListener() {
                @Override
                public void onYesClick(ExitDialog dialog) {
                    // Yes dismisses, closes every activity in the task and then ends the process.
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
            exitDialog.setNoListener(new ExitDialog.NoListener() {
                @Override
                public void onNoClick(ExitDialog dialog) {
                    // No hides the overlay itself before dismissing and closes only this activity.
                    dialogLayout.setVisibility(View.GONE);
                    dialog.dismiss();
                    FourthDesignActivity.this.finish();

                }
            });
            exitDialog.show();

        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_fourth_design);
        activity = this;
        initViews();

        FragmentManager fragmentManager = getSupportFragmentManager();
        PatternHomeFragment mPatternFragment = new PatternHomeFragment();
        // The home fragment replaces whatever is in FL_MainPattern, and the transaction is added
        // to the back stack.
        fragmentManager.beginTransaction().replace(AppResources.ViewIds.FL_MainPattern, mPatternFragment)
                .addToBackStack(null).commit();
    }

    private void initViews() {
        dialogLayout = (RelativeLayout) findViewById(AppResources.ViewIds.RL_Dialog);
    }

}

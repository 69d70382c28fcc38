/*
 * A launcher with no UI of its own. onCreate reads the design number from AppHelper.authToken,
 * starts the matching design activity by class name, and finishes whatever happens.
 */
package com.jallevio.moreapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jallevio.moreapp.utils.AppHelper;

/**
 * Opens the more-apps design whose number the host put in AppHelper.authToken ("1".."20") and
 * finishes, so back from the design returns to the host. AppHelper.authSecret ("ExitApp" or
 * "MoreApp") stays set for the design to read.
 */
public class SelectDesignActivity extends Activity {
    /**
     * Index i holds design i + 1 as a class name relative to
     * com.jallevio.moreapp.ExitAppAllDesigns, so the order must follow the numbers. For example,
     * "3" selects ENTRY[2], Design_3.ThirdDesignActivity.
     */
    static final String[] ENTRY = {"Design_1.FirstDesignActivity", "Design_2.SecondDesignActivity",
            "Design_3.ThirdDesignActivity", "Design_4.FourthDesignActivity", "Design_5.FifthDesignActivity",
            "Design_6.SixthDesignActivity", "Design_7.SeventhDesignActivity", "Design_8.EighthDesignActivity",
            "Design_9.NinthDesignActivity", "Design_10.TenthDesignActivity", "Design_11.EleventhDesignActivity",
            "Design_12.TwelfthDesignActivity", "Design_13.ThirteenthDesignActivity", "Design_14.FourteenthDesignActivity",
            "Design_15.FifteenthDesignActivity", "Design_16.SixteenthDesignActivity", "Design_17.SeventeenthDesignActivity",
            "Design_18.EighteenthDesignActivity", "Design_19.NineteenthDesignActivity", "Design_20.TwentiethDesignActivity"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null token, a non-number, or a number outside 1 to 20 throws NullPointerException,
            // NumberFormatException or ArrayIndexOutOfBoundsException. ActivityNotFoundException
            // is thrown for a class the manifest does not declare. All of these are
            // RuntimeExceptions caught below.
            int design = Integer.parseInt(AppHelper.authToken.trim());
            startActivity(new Intent().setClassName(this, "com.jallevio.moreapp.ExitAppAllDesigns." + ENTRY[design - 1]));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // This runs on both the success and failure paths, so this activity never stays on the
        // back stack.
        finish();
    }
}

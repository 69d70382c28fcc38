/*
 * Checks that a settings checkbox change lasts past a full destroy and a fresh instance of the
 * settings screen.
 */
package com.selrivo.callernumber.TruecallerId;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.selrivo.callernumber.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsSurviveARestartOfTheScreen() {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        CheckBox incoming = first.get().findViewById(R.id.in_check);
        // in_check starts checked by default, so one click turns it off.
        assertTrue(incoming.isChecked());
        incoming.performClick();
        // Taking the first instance through pause, stop and destroy before building the second
        // means the new one has to read the choice from stored settings, not from instance state;
        // out_check was never touched and keeps its default of checked.
        first.pause().stop().destroy();

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.in_check)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.out_check)).isChecked());
    }
}

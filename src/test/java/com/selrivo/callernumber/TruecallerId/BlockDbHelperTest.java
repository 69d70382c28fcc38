package com.selrivo.callernumber.TruecallerId;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockDbHelperTest {

    @Test
    public void blockedNumbersAreAddedListedAndRemoved() {
        BlockDbHelper db = new BlockDbHelper(RuntimeEnvironment.getApplication());
        db.insertBlockedNumber("9876543210", "Ravi");
        db.insertBlockedNumber("12345", null);
        assertArrayEquals(new String[]{"9876543210;Ravi", "12345;null"}, db.getBlockedNumbers());
        db.deleteBlockedNumber("9876543210");
        assertArrayEquals(new String[]{"12345;null"}, db.getBlockedNumbers());
    }
}

/*
 * Checks the quick-catch setting. It reads "Previous catch" until it is set, keeps a known option
 * such as EMPTY_FORM (position 2 in the option list), and falls back to "Previous catch" when
 * given an unknown value.
 */
package com.app.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.app.constants.QuickCatchOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtillsQuickCatchTest {

    @Test
    public void quickCatchOptionDefaultsToPreviousCatchAndKeepsOnlyKnownOptions() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Previous catch", Utills.getQuickCatchDataSettingPref(context));

        Utills.setQuickCatchDataSettingPref(context, QuickCatchOptions.EMPTY_FORM);
        assertEquals(QuickCatchOptions.EMPTY_FORM, Utills.getQuickCatchDataSettingPref(context));
        assertEquals(2, QuickCatchOptions.getOptionPosition(Utills.getQuickCatchDataSettingPref(context)));

        // An unknown string is not kept, so the getter answers the default again.
        Utills.setQuickCatchDataSettingPref(context, "no such option");
        assertEquals("Previous catch", Utills.getQuickCatchDataSettingPref(context));
    }
}

/*
 * Checks that both terms buttons open MainActivity and close the screen, and that accept stores
 * "1" and decline stores "0" as the terms flag.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.utils.Utills;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermconditionActivityTest {

    /**
     * Builds a fresh activity per press and asserts the shared outcome before the caller checks
     * the stored flag.
     */
    private TermconditionActivity press(int button) {
        TermconditionActivity activity = Robolectric.buildActivity(TermconditionActivity.class).setup().get();
        activity.findViewById(button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void acceptOrDeclineBothOpenTheListAndStoreTheFlag() {
        assertEquals("1", Utills.getTermCondition(press(R.id.btn_accept)));
        // The flag persists across activities in the test, so "0" here shows decline overwrote the
        // earlier "1".
        assertEquals("0", Utills.getTermCondition(press(R.id.btn_home)));
    }
}

/*
 * Checks where the splash screen sends the user, based on the stored user id and terms flag. No
 * user goes to login, a user with flag "0" goes to the terms screen, "1" to the main list, and an
 * empty flag back to login.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.utils.Utills;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {

    /**
     * Each call rewrites both preferences and builds a fresh splash activity, so the four cases in
     * one test don't share a started activity.
     */
    private String routeAfterSplash(String userId, String terms) {
        Application app = RuntimeEnvironment.getApplication();
        Utills.setUserIDPref(app, userId);
        Utills.setTermCondition(app, terms);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing has started after 2.9 s of virtual time but something has by 3.1 s, which pins
        // the splash delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSplashRoutesByStoredUserAndTermsFlag() {
        assertEquals(LoginActivity.class.getName(), routeAfterSplash("", "1"));
        assertEquals(TermconditionActivity.class.getName(), routeAfterSplash("user-1", "0"));
        assertEquals(MainActivity.class.getName(), routeAfterSplash("user-1", "1"));
        assertEquals(LoginActivity.class.getName(), routeAfterSplash("user-1", ""));
    }
}

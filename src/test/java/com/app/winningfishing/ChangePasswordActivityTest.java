/*
 * Tests the change-password screen against a local catch-log service. Before each test a user is
 * registered with the service, and their ID, email, password and name are written to preferences.
 * submit() then fills the three password fields and clicks the button. Async tasks run inline and
 * the main looper is drained, so any service call and its toast are done by the time submit
 * returns.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.app.utils.Utills;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stub.catchlog.CatchLogService;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private static final String EMAIL = "ann@example.org";
    private CatchLogService service;

    @Before
    public void logIn() throws Exception {
        service = CatchLogService.start();
        Application app = RuntimeEnvironment.getApplication();
        Utills.setUserIDPref(app, service.addUser(EMAIL, "oldpass", "Ann", "Lee"));
        Utills.setEmaillPref(app, EMAIL);
        Utills.setPasswordPref(app, "oldpass");
        Utills.setUserNamePref(app, "Ann");
        // Runs AsyncTask work on the calling thread, so the service request finishes within the
        // click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() throws Exception {
        // Stops the service that logIn started, after every test.
        service.stop();
    }

    private ChangePasswordActivity submit(String oldPassword, String newPassword, String confirm) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The old-password field must start empty, because the saved password is not prefilled.
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_password_change)).getText().toString());
        ((EditText) activity.findViewById(R.id.edt_password_change)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.edt_newpassword_change)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.edt_confirmpassword_change)).setText(confirm);
        activity.findViewById(R.id.btn_submit_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theNewPasswordReachesTheService() {
        ChangePasswordActivity activity = submit("oldpass", "newpass1", "newpass1");

        assertEquals("Your password has been changed successfully.", ShadowToast.getTextOfLatestToast());
        // The service now holds the new password as plain text. Preferences confirm it through
        // isPasswordPref, but getPasswordPref does not contain it, so the locally kept value is
        // not the plain password.
        assertEquals("newpass1", service.user(EMAIL, "M_sPassword"));
        assertTrue(Utills.isPasswordPref(activity, "newpass1"));
        assertFalse(Utills.getPasswordPref(activity).contains("newpass1"));
        // A successful change closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrMismatchedFieldsAreRefusedBeforeAnyCall() {
        // Each refusal has its own toast, checked in this order: empty old password, wrong old
        // password, empty new password, mismatch, new password the same as the old one.
        submit("", "newpass1", "newpass1");
        assertEquals("Please enter the old password", ShadowToast.getTextOfLatestToast());
        submit("wrongpass", "newpass1", "newpass1");
        assertEquals("Old password does not match. Please try again", ShadowToast.getTextOfLatestToast());
        submit("oldpass", "", "");
        assertEquals("Please enter the new password", ShadowToast.getTextOfLatestToast());
        submit("oldpass", "newpass1", "newpass2");
        assertEquals("Please enter the both password same", ShadowToast.getTextOfLatestToast());
        submit("oldpass", "oldpass", "oldpass");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Old password and new password should not be same"));
        // None of the refused submits changed the password at the service.
        assertEquals("oldpass", service.user(EMAIL, "M_sPassword"));
    }
}

/*
 * Robolectric tests for the sign-up screen against a fresh CatchLogService per test. AsyncTask
 * work runs inline, so one button click plus a looper idle completes the whole request. The signUp
 * helper fills the form and submits. The tests then check the toast, the fields the service stored
 * for the email, and whether the login screen was started.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stub.catchlog.CatchLogService;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private CatchLogService service;

    @Before
    public void startService() throws Exception {
        service = CatchLogService.start();
        // Runs each AsyncTask body on the calling thread, so the request to the service finishes
        // inside the click, before signUp idles the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() throws Exception {
        service.stop();
    }

    private SignUpActivity signUp(String email) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // values[i] goes into the field ids[i], matched by position. The email and password are
        // each entered twice so the confirmation fields match.
        String[] values = {"Ann", "Lee", email, email, "secret1", "secret1"};
        int[] ids = {R.id.edt_firstname_signup, R.id.edt_lastname_signup, R.id.edt_email_signup,
                R.id.edt_confirmemail_signup, R.id.edt_newpassword_signup, R.id.edt_confirmpassword_signup};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.btn_signup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signingUpCreatesTheUserAndReturnsToLogin() {
        SignUpActivity activity = signUp("new@example.org");

        assertEquals("Your signup has been successfully completed.", ShadowToast.getTextOfLatestToast());
        // service.user reads one stored column of the account with this email, so this checks what
        // actually reached the service.
        assertEquals("secret1", service.user("new@example.org", "M_sPassword"));
        assertEquals("Lee", service.user("new@example.org", "M_sLastName"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTakenEmailIsRefusedWithTheServicesMessage() {
        service.addUser("ann@example.org", "oldpass", "Ann", "Lee");

        SignUpActivity activity = signUp("ann@example.org");

        assertEquals("This email address is already registered.", ShadowToast.getTextOfLatestToast());
        // The refused sign-up leaves the existing password in place and starts no other screen.
        assertEquals("oldpass", service.user("ann@example.org", "M_sPassword"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

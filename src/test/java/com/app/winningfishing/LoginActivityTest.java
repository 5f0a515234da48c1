/*
 * Exercises the login screen against a local CatchLogService stub holding one user. Each test
 * starts the stub and the activity, fills in the form or the forgot-password dialog, and idles the
 * main looper. It then checks the toast, the stored preferences, the next started activity or the
 * mail the stub recorded.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.app.utils.Utills;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.catchlog.CatchLogService;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String EMAIL = "ann@example.org";
    private CatchLogService service;
    private String guid;
    private LoginActivity activity;

    @Before
    public void open() throws Exception {
        // A fresh stub for each test, stopped in stop, so users and mails don't carry over between
        // tests.
        service = CatchLogService.start();
        guid = service.addUser(EMAIL, "secret1", "Ann", "Lee");
        // AsyncTask background work runs at once on the submitting thread, so one looper idle
        // after a click finishes the whole request, including work posted back to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        service.stop();
    }

    private void logIn(String password) {
        ((EditText) activity.findViewById(R.id.edt_email_login)).setText(EMAIL);
        ((EditText) activity.findViewById(R.id.edt_password_login)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Delivers work posted back to the main looper before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggingInStoresTheUserAndOpensTheTermsForANewUser() {
        logIn("secret1");

        assertEquals("You have logged in successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(guid, Utills.getUserIDPref(activity));
        assertEquals("Ann", Utills.getUserNamePref(activity));
        assertEquals("Lee", Utills.getLastNamePref(activity));
        // A successful login stores 1971-01-01T00:00:00 as the last sync date.
        assertEquals("1971-01-01T00:00:00", Utills.getLastSyncDatePref(activity));
        assertEquals(TermconditionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        logIn("wrong12");

        assertEquals("Password does not match. Please try again", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the user id preference empty and starts no activity.
        assertEquals("", Utills.getUserIDPref(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordAsksTheServiceToMailIt() {
        activity.findViewById(R.id.forgot_password).performClick();
        // The dialog's custom view is the email field itself, so it is cast straight to EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(EMAIL);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Your passsword has been sent in your email.", ShadowToast.getTextOfLatestToast());
        // The stub records exactly one mail: the "ResetPassword " prefix followed by the address.
        assertEquals(Arrays.asList("ResetPassword " + EMAIL), service.mails());
    }
}

/*
 * Robolectric tests for the settings screen, each run against a fresh CatchLogService that open
 * starts and stop shuts down. Before the activity is built, open stores in Utills preferences the
 * user id returned by the service, the name, the email, the terms flag and the weight unit, so the
 * screen opens as a signed-in user. Tests drive views by id and confirm dialogs through the
 * confirm helper. They then check the saved preferences, toasts, started activities and the mails
 * the service recorded.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.app.adapter.CustomSpinnerAdapter;
import com.app.utils.Utills;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.catchlog.CatchLogService;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Passed to addUser, stored as the email preference and expected in the reset mail, so all
     * three must agree.
     */
    private static final String EMAIL = "ann@example.org";
    private CatchLogService service;
    private SettingActivity activity;

    @Before
    public void open() throws Exception {
        service = CatchLogService.start();
        Application app = RuntimeEnvironment.getApplication();
        // The id that addUser returns becomes the user id preference, which ties the activity to
        // that account on the service.
        Utills.setUserIDPref(app, service.addUser(EMAIL, "secret1", "Ann", "Lee"));
        Utills.setEmaillPref(app, EMAIL);
        Utills.setUserNamePref(app, "Ann");
        Utills.setLastNamePref(app, "Lee");
        Utills.setTermCondition(app, "1");
        Utills.setWeightSetiingPref(app, "kg");
        // The preferences are written first because setup() runs create, start and resume, and the
        // assertions below expect the screen to show them right away.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        service.stop();
    }

    /**
     * Precondition: clicking the button must show an AlertDialog, or the cast or getButton fails.
     * Idling the main looper afterwards runs whatever the positive action posted before the test
     * asserts.
     */
    private void confirm(int button) {
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesNameTitleUnitsAndQuickCatchOptionForTheList() {
        EditText name = activity.findViewById(R.id.edt_username);
        // The shown name is the first and last name preferences joined by a space.
        assertEquals("Ann Lee", name.getText().toString());
        assertEquals("kg", ((Spinner) activity.findViewById(R.id.spinner_weight)).getSelectedItem());
        name.setText("Bob Ray");
        ((EditText) activity.findViewById(R.id.edt_title)).setText("Skipper");
        ((Spinner) activity.findViewById(R.id.spinner_length)).setSelection(3);
        ((Spinner) activity.findViewById(R.id.spinner_weight)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.spinner_temp)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_quick_catch_data)).setSelection(1);

        activity.findViewById(R.id.toolbar_submit).performClick();

        assertEquals("Bob Ray", Utills.getUserNamePref(activity));
        assertEquals("Skipper", Utills.geTitlePref(activity));
        assertEquals("in", Utills.getLengthSettingPref(activity));
        assertEquals("lbs", Utills.getWeightSetiingPref(activity));
        assertEquals("℉", Utills.getTempSetiingPref(activity));
        // No distance spinner is touched, yet the stored distance unit is expected to be "m".
        assertEquals("m", Utills.getDistanceSetiingPref(activity));
        assertEquals("Previous location", Utills.getQuickCatchDataSettingPref(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theResetLinkIsSentByTheService() {
        // Async tasks are queued here rather than run, so the next assertion can show that nothing
        // is mailed until the background work actually runs.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        confirm(R.id.change_password);
        assertEquals(List.of(), service.mails());
        // Running the queued tasks sends the request; the idle then delivers the result posted to
        // the main looper, which shows the toast.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("We sent you a link to change your password. Check your email!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("SendPasswordResetLink " + EMAIL), service.mails());
    }

    @Test
    public void speciesDeletionOpensTheSpeciesScreen() {
        activity.findViewById(R.id.toolbar_species_delete).performClick();

        assertEquals(SpeciesNewActicty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutClearsTheUserAndReturnsToLogin() {
        confirm(R.id.log_out);

        // Logging out leaves empty strings, not missing values, for the user id and the terms
        // flag.
        assertEquals("", Utills.getUserIDPref(activity));
        assertEquals("", Utills.getTermCondition(activity));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUnitSpinnerWhoseListIsClearedLaysOutEmpty() {
        Spinner weight = activity.findViewById(R.id.spinner_weight);
        ((CustomSpinnerAdapter) weight.getAdapter()).refreshAdapter(null);
        weight.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, weight.getCount());
    }
}

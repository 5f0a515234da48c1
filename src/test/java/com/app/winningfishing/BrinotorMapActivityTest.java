/*
 * Drives the catch chart screen under Robolectric. The screen starts with a list of catches, and
 * its window is laid out at 480×800 so the map has a size. The tests then read the map centre, tap
 * pixels, and see which catch the screen opens. A second test checks that the login button shows
 * the SDK sign-in dialog and that signing in is refused there.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.app.model.FishModel;
import com.brinotor.android.nms.BrinotorMobileServices;
import com.brinotor.android.nms.NMSMapView;
import com.brinotor.android.nms.model.NMSLocationCoordinate2D;
import com.brinotor.android.nms.ui.Dialog.LoginDialogFragment;
import com.brinotor.android.nms.ui.NMSMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The chart of catches on the map engine stand-in. Same sandbox (default config) as the SDK's own
 * tests, since the native library loads into one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
public class BrinotorMapActivityTest {
    private BrinotorMapActivity activity;
    private NMSMapView map;

    /**
     * Catches travel in the "fisharraylist" extra, and setup() runs the activity up to resumed.
     * The explicit measure and layout give the map a non-zero width and height, which centre() and
     * tap() divide by.
     */
    private void showChart(FishModel... catches) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrinotorMapActivity.class)
                .putExtra("fisharraylist", new ArrayList<>(Arrays.asList(catches)));
        activity = Robolectric.buildActivity(BrinotorMapActivity.class, intent).setup().get();
        map = ((NMSMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navMap)).getMapView();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private NMSLocationCoordinate2D centre() {
        // Converts the middle pixel of the map view into a coordinate through the map's own
        // projection.
        return map.coordinateForPoint(new Point(map.getWidth() / 2, map.getHeight() / 2));
    }

    /**
     * Sends a down and an up 30 ms apart at the same pixel, which the map treats as a tap. It
     * returns the next activity the screen started, or null if the tap opened nothing.
     */
    private Intent tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chartMarksEachCatchCyclesThroughThemAndOpensTheTappedOne() throws Exception {
        showChart(DetailsActivityTest.catchModel("NORTH", "54.5", "-3.25"),
                DetailsActivityTest.catchModel("EAST", "50.0", "10.0"));
        // Each marker recentres the chart: the last catch is in the middle.
        assertEquals(10.0, centre().getLongitude(), 1e-9);
        int cx = map.getWidth() / 2, cy = map.getHeight() / 2;
        // A tap at the exact centre hits the last catch's marker, so the started activity carries
        // EAST in its "user" extra.
        assertEquals("EAST", ((FishModel) tap(cx, cy).getSerializableExtra("user")).getM_Guid());

        View goToCatch = activity.findViewById(R.id.goToCatch);
        // goToCatch steps through the catches in order and recentres on each: first NORTH, then
        // EAST, then NORTH again.
        goToCatch.performClick();
        assertEquals(54.5, centre().getLatitude(), 1e-9);
        assertEquals(-3.25, centre().getLongitude(), 1e-9);
        // Even 20 px right of and above the centre, the tap still opens the centred NORTH catch,
        // so a marker's hit area extends past its exact pixel.
        Intent opened = tap(cx + 20, cy - 20);
        assertEquals(DetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("NORTH", ((FishModel) opened.getSerializableExtra("user")).getM_Guid());
        // Open water, away from both markers.
        assertNull(tap(cx + 200, cy + 300));

        goToCatch.performClick();
        assertEquals(50.0, centre().getLatitude(), 1e-9);
        goToCatch.performClick();
        assertEquals(54.5, centre().getLatitude(), 1e-9);
    }

    @Test
    public void loginButtonShowsTheSdkSignInWhichIsRefused() {
        showChart();
        activity.findViewById(R.id.login).performClick();
        // Pending fragment transactions and main-looper tasks must run before the dialog can be
        // found.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        // The dialog is found under an empty tag.
        DialogFragment login = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
        assertTrue(login instanceof LoginDialogFragment);

        View v = login.getView();
        ((EditText) v.findViewById(com.brinotor.android.nms.R.id.LoginEmailEditText)).setText("ann@example.org");
        ((EditText) v.findViewById(com.brinotor.android.nms.R.id.LoginPasswordEditText)).setText("secret");
        v.findViewById(com.brinotor.android.nms.R.id.LoginButton).performClick();
        // After submit the user stays logged out and the dialog stays on screen.
        assertFalse(BrinotorMobileServices.isBrinotorUserLoggedIn());
        assertTrue(login.getDialog().isShowing());
    }
}

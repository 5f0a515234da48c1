/*
 * Drives the main catch list against a local CatchLogService stub and the local fish_table. The
 * @Before method creates a stub user, writes the preferences of a logged-in session and makes
 * AsyncTask work run inline. Each test then seeds server catches or pending local rows, starts
 * MainActivity, which downloads the user's catches, and checks the list, filters, sync uploads,
 * alerts and navigation. Downloaded rows carry Id 9999, and the helpers mark offline creates with
 * 10000 and offline edits with 10001, so ids() snapshots show how far a sync got. Several tests
 * replace the executor to record or break background tasks one at a time.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.FishRecyclerViewAdapter;
import com.app.database.DataBaseHelperCatches;
import com.app.fragment.SpeciesFragment;
import com.app.model.FishModel;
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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import stub.catchlog.CatchLogService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One address serves as both the stub account and the email preference; clearing that
     * preference blocks adding a catch.
     */
    private static final String EMAIL = "ann@example.org";
    private CatchLogService service;
    /**
     * Guid returned by the stub. It is stored as the user id preference and used as the first
     * segment of every photo key, user/guid/file.
     */
    private String user;
    private MainActivity activity;

    @Before
    public void logIn() throws Exception {
        service = CatchLogService.start();
        Application app = RuntimeEnvironment.getApplication();
        user = service.addUser(EMAIL, "secret", "Ann", "Lee");
        Utills.setUserIDPref(app, user);
        Utills.setEmaillPref(app, EMAIL);
        Utills.setUserNamePref(app, "Ann");
        Utills.setLastSyncDatePref(app, "1971-01-01T00:00:00");
        // AsyncTask work runs at once on the submitting thread, so settle() completes a download
        // or sync. Tests that need to watch or fail single tasks install their own executor over
        // this one.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() throws Exception {
        service.stop();
    }

    /**
     * A blank 40 by 30 RGB image encoded as JPEG by ImageIO, so photo uploads and downloads carry
     * decodable image data.
     */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /**
     * Adds a server catch weighing 2, caught at 14:30 and modified at 15:00 on the given day.
     * Photo bytes are stored only when a name is given: ("c-pike", ..., "pike.jpg") stores them at
     * user/c-pike/pike.jpg.
     */
    private void serverCatch(String guid, String species, String caught, String day, String photo) throws Exception {
        Map<String, String> f = new HashMap<>();
        f.put("M_iSecurityFlags", "1");
        f.put("M_sSpecies", species);
        f.put("M_iNumberCaught", caught);
        f.put("M_dFishWeightInKg", "2");
        f.put("M_CDateAndTimeOfCatchInLocalTime", day + "T14:30:00");
        f.put("M_CTDateCatchAddedModified", day + "T15:00:00");
        f.put("M_sAssociatedFile1", photo);
        service.addCatch(user, guid, f, day + "T15:00:00");
        if (!photo.isEmpty()) service.putPhoto(user + "/" + guid + "/" + photo, jpeg());
    }

    /**
     * Pike: 3 caught on 4 May with a photo. Perch: 1 caught on 10 June without one.
     */
    private void seedTwo() throws Exception {
        serverCatch("c-pike", "Pike", "3", "2024-05-04", "pike.jpg");
        serverCatch("c-perch", "Perch", "1", "2024-06-10", "");
    }

    /**
     * Runs the main looper for 100 ms of virtual time so that posted callbacks, adapter updates
     * and layout complete.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view_main);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this needs
     * every row on screen.
     */
    private List<String> titles() {
        settle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Selecting the bottom bar item fires its listener as a tap would.
     */
    private void nav(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavView_Bar)).setSelectedItemId(item);
        settle();
    }

    private static SQLiteDatabase db() {
        return DataBaseHelperCatches.getInstance(RuntimeEnvironment.getApplication(), "WININGFISHING_DB_NEW").getWritableDatabase();
    }

    /** The Id column of every local catch, by guid. */
    private static String ids() {
        StringBuilder ids = new StringBuilder();
        // Ordered by guid and joined with single spaces. In the expiry test, "10000 9999"
        // therefore means c-new is pending and c-pike is as downloaded.
        try (Cursor c = db().rawQuery("SELECT Id FROM fish_table ORDER BY M_Guid", null)) {
            while (c.moveToNext()) ids.append(ids.length() == 0 ? "" : " ").append(c.getString(0));
        }
        return ids.toString();
    }

    private AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startDownloadsTheUsersCatchesIntoATwoColumnListWithPhotos() throws Exception {
        seedTwo();
        start();

        // After start, both downloaded rows carry Id 9999.
        assertEquals("9999 9999", ids());
        assertEquals(2, ((StaggeredGridLayoutManager) list().getLayoutManager()).getSpanCount());
        // The newer catch comes first. A count of 3 is shown as a prefix ("3 Pike") while a count
        // of 1 is not ("Perch").
        assertEquals(List.of("Perch", "3 Pike"), titles());
        View pike = list().findViewHolderForAdapterPosition(1).itemView;
        // The stored 2024-05-04T14:30:00 is shown as "04 May 2024 14:30".
        assertEquals("04 May 2024 14:30", ((TextView) pike.findViewById(R.id.fishaverage)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_catch).getVisibility());
        ImageView photo = pike.findViewById(R.id.user_photo);
        // The photo arrives from the stub off the main thread, so this polls in real time. It
        // tries up to 100 times at 50 ms each, about 5 s, idling the looper each round.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(50);
            settle();
        }
        assertNotNull(photo.getDrawable());
        // Perch has no photo name, so its image view stays empty.
        assertNull(((ImageView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_photo)).getDrawable());

        pike.performClick();
        // A row click opens the details screen with that row's FishModel under "user".
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c-pike", ((FishModel) details.getSerializableExtra("user")).getM_Guid());
    }

    /** Clicks a dialog button; its listener runs from the main looper. */
    private void press(android.app.Dialog dialog, int button) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        // Lets the listener's posted work and any resulting dialog or activity start run before
        // the caller checks.
        settle();
    }

    /**
     * Opens the picker from the filter's date field, sets the date and confirms it. The month
     * argument is zero-based, as DatePickerDialog.updateDate expects.
     */
    private void pickDate(AlertDialog filter, int field, int year, int month, int day) {
        filter.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private void filter(String from, String to, String species) {
        activity.findViewById(R.id.open_filter).performClick();
        AlertDialog dialog = latestAlert();
        if (from != null) {
            // Months come in as 1-based strings, so "5" becomes index 4. Running from the 1st to
            // the 31st covers all of May 2024.
            pickDate(dialog, R.id.fromDate, 2024, Integer.parseInt(from) - 1, 1);
            pickDate(dialog, R.id.toDate, 2024, Integer.parseInt(to) - 1, 31);
        }
        ((EditText) dialog.findViewById(R.id.editText_species)).setText(species);
        dialog.findViewById(R.id.apply_filter).performClick();
    }

    @Test
    public void filtersByDateRangeAndBySpeciesUntilRemoved() throws Exception {
        seedTwo();
        start();

        // A May-only range keeps Pike (4 May) and drops Perch (10 June).
        filter("5", "5", "");
        assertEquals(List.of("3 Pike"), titles());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_filter).getVisibility());
        activity.findViewById(R.id.remove_filter).performClick();
        assertEquals(List.of("Perch", "3 Pike"), titles());
        assertEquals(View.GONE, activity.findViewById(R.id.remove_filter).getVisibility());

        // Lower-case "perch" still matches Perch.
        filter(null, null, "perch");
        assertEquals(List.of("Perch"), titles());
        // May plus Perch matches nothing, which hides the list and shows the empty message.
        filter("5", "5", "Perch");
        assertEquals(View.GONE, list().getVisibility());
        assertEquals("No catch found", ((TextView) activity.findViewById(R.id.no_catch)).getText().toString());
        // The cross clears the filter and brings both catches back.
        activity.findViewById(R.id.remove_filter_cross).performClick();
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(2, titles().size());
    }

    /**
     * Writes a real JPEG into the app's files directory so its path can stand as a local photo.
     */
    private File photoFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        java.nio.file.Files.write(file.toPath(), jpeg());
        return file;
    }

    /**
     * Inserts a row shaped like a pending create: Id 10000, IsDeleted "This Device", security
     * flags 0, and zeroed coordinates, icons and display flags, caught 1 July 2024. photoPath is
     * stored as given and may hold several comma-separated paths.
     */
    private void pendingCreate(String guid, String species, String photoPath) {
        ContentValues row = new ContentValues();
        row.put("dummyid", "7");
        row.put("M_Guid", guid);
        row.put("M_UserGuid", user);
        row.put("M_iSecurityFlags", "0");
        for (String zero : new String[]{"M_dLng", "M_dLat", "M_iIcon1", "M_iIcon2", "M_iDisplayFlags"}) row.put(zero, "0");
        row.put("M_sSpecies", species);
        row.put("M_iNumberCaught", "1");
        row.put("M_CDateAndTimeOfCatchInLocalTime", "2024-07-01T06:00:00");
        row.put("M_CTDateCatchAddedModified", "2024-07-01T06:05:00");
        row.put("M_sDriveAndDirectoryOrUrl", photoPath);
        row.put("IsDeleted", "This Device");
        row.put("Id", "10000");
        db().insert("fish_table", null, row);
    }

    /** Marks a downloaded catch as edited offline, with the given column/value pairs. */
    private void pendingEdit(String guid, String... columnValues) {
        ContentValues edit = new ContentValues();
        edit.put("Id", "10001");
        // Arguments must come in column, value pairs; an odd count reads past the end of the
        // array.
        for (int i = 0; i < columnValues.length; i += 2) edit.put(columnValues[i], columnValues[i + 1]);
        db().update("fish_table", edit, "M_Guid = ?", new String[]{guid});
    }

    @Test
    public void syncSendsEachCatchItsOwnPhotoNameAndAnOfflineDeleteAsDeleted() throws Exception {
        serverCatch("c-carp", "Carp", "1", "2024-05-01", "");
        serverCatch("c-pike", "Pike", "1", "2024-05-02", "");
        serverCatch("c-orfe", "Orfe", "1", "2024-05-03", "orfe.jpg");
        start();
        // Three downloaded catches get different offline edits. Carp gets a new local photo, orfe
        // a comment plus an empty icon value, and pike the Integer.MIN_VALUE security flag. c-new
        // is a create without a photo.
        pendingEdit("c-carp", "M_sDriveAndDirectoryOrUrl", photoFile("carp.jpg").getPath());
        pendingEdit("c-orfe", "M_sCommentSpecies", "Released", "M_iIcon1", "");
        pendingEdit("c-pike", "M_iSecurityFlags", String.valueOf(Integer.MIN_VALUE));
        pendingCreate("c-new", "Bream", "");

        nav(R.id.nb_sync);

        // Carp's photo is uploaded under whatever name the catch now records.
        assertNotNull(service.photo(user + "/c-carp/" + service.catchFields("c-carp").get("M_sAssociatedFile1")));
        // Orfe's photo was not touched, so it keeps its server name orfe.jpg.
        assertEquals("orfe.jpg", service.catchFields("c-orfe").get("M_sAssociatedFile1"));
        // An empty M_iIcon1 is sent as "0".
        assertEquals("0", service.catchFields("c-orfe").get("M_iIcon1"));
        assertEquals("", service.catchFields("c-new").get("M_sAssociatedFile1"));
        // The Integer.MIN_VALUE flag reaches the service unchanged. Afterwards the list holds
        // three entries for the four synced catches.
        assertEquals(String.valueOf(Integer.MIN_VALUE), service.catchFields("c-pike").get("M_iSecurityFlags"));
        settle();
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void syncUploadsPendingCatchesWithTheirPhotosThenDownloads() throws Exception {
        serverCatch("c-pike", "Pike", "3", "2024-05-04", "");
        start();
        pendingEdit("c-pike", "M_sSpecies", "Zander", "M_sDriveAndDirectoryOrUrl", photoFile("edit.jpg").getPath());
        pendingCreate("c-new", "Bream", photoFile("new.jpg").getPath() + "," + photoFile("new2.jpg").getPath());
        List<String> seen = new ArrayList<>();
        // Records an Id snapshot before each background task, then runs the task normally.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            seen.add(ids());
            task.run();
        });

        nav(R.id.nb_sync);

        // Some task started after both rows were back at 9999, so the uploads had marked them
        // synced before later work ran.
        assertTrue(seen.toString(), seen.contains("9999 9999"));
        for (String guid : new String[]{"c-new", "c-pike"}) {
            Map<String, String> uploaded = service.catchFields(guid);
            // Each uploaded catch names a photo the stub actually holds, including the create that
            // had two comma-separated paths.
            assertNotNull(service.photo(user + "/" + guid + "/" + uploaded.get("M_sAssociatedFile1")));
        }
        assertEquals("Bream", service.catchFields("c-new").get("M_sSpecies"));
        assertEquals("Zander", service.catchFields("c-pike").get("M_sSpecies"));
        // Uploads keep each catch's own security flag: 0 for the create and 1 for the edited
        // download.
        assertEquals("0", service.catchFields("c-new").get("M_iSecurityFlags"));
        assertEquals("1", service.catchFields("c-pike").get("M_iSecurityFlags"));
        // The list after the sync shows the edit, with Pike's count of 3 still prefixed to Zander.
        assertEquals(List.of("Bream", "3 Zander"), titles());
    }

    /** Runs a task with the network down. */
    private static void offline(Runnable task) {
        // Points the https.proxyPort property at port 1 while the task runs, so its HTTPS requests
        // through the proxy fail. The old value is restored in finally, which needs the property
        // to be set beforehand, since setProperty rejects null.
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1");
        try {
            task.run();
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }

    @Test
    public void aFailedCallOrPhotoUploadLeavesTheCatchPendingAndTheSyncGoesOn() throws Exception {
        start();
        pendingCreate("c-new", "Bream", photoFile("new.jpg").getPath());
        pendingCreate("c-two", "Tench", "");
        List<String> seen = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // add always succeeds, so this check only caps the count: a sync that retries without
            // end fails the test at 20 tasks instead of hanging.
            assertTrue("the sync keeps retrying", seen.add(ids()) && seen.size() < 20);
            offline(task);
        });
        nav(R.id.nb_sync);
        // With every call offline, both creates stay pending at 10000.
        assertEquals("10000 10000", ids());

        seen.clear();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            seen.add(ids());
            if (seen.size() == 2) offline(task); else task.run(); // the photo upload that follows c-new's upload
        });
        nav(R.id.nb_sync);
        // c-new's record reached the service but its photo did not.
        assertNull(service.photo(user + "/c-new/" + service.catchFields("c-new").get("M_sAssociatedFile1")));
        // The sync went on to upload c-two after c-new's photo failed.
        assertNotNull(service.catchFields("c-two"));
        // Ids sort with c-new first, so no snapshot starting with 9999 means c-new stayed pending
        // the whole time.
        assertFalse(seen.toString(), seen.stream().anyMatch(ids -> ids.startsWith("9999")));
    }

    @Test
    public void aDownloadedCatchWithQuotesInItsTextIsStoredAndListed() throws Exception {
        Map<String, String> f = new HashMap<>();
        f.put("M_iSecurityFlags", "1");
        // Apostrophes in the species and the comment must survive the download into SQLite and the
        // list.
        f.put("M_sSpecies", "Couch's bream");
        f.put("M_sCommentSpecies", "Pete's first");
        f.put("M_iNumberCaught", "1");
        f.put("M_CDateAndTimeOfCatchInLocalTime", "2024-05-04T14:30:00");
        service.addCatch(user, "c-bream", f, "2024-05-04T15:00:00");
        start();

        assertEquals(List.of("Couch's bream"), titles());
        assertEquals("Pete's first", HomeActivityTest.row("M_Guid='c-bream'").getAsString("M_sCommentSpecies"));
    }

    @Test
    public void anExpiredSubscriptionStopsTheUploadWithTheUpgradeAlert() throws Exception {
        serverCatch("c-pike", "Pike", "3", "2024-05-04", "");
        start();
        // The expiry is set after the first download has run, so only the later sync meets it.
        service.setExpiry(EMAIL, Instant.now().minusSeconds(60));
        pendingCreate("c-new", "Bream", "");

        nav(R.id.nb_sync);

        AlertDialog alert = latestAlert();
        assertEquals("Subscription Expired!", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        // Confirming the alert opens the upgrade page for this user's guid.
        press(alert, DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://www.catchlog.example/upgrade.aspx?guid=" + user, shadowOf(activity).getNextStartedActivity().getDataString());
        // The create is neither marked nor sent: c-new stays at 10000 and the service has no
        // record of it.
        assertEquals("10000 9999", ids());
        assertNull(service.catchFields("c-new"));

        // Removing the create leaves only an offline edit pending, which shows that edits are
        // blocked too.
        db().delete("fish_table", "M_Guid = 'c-new'", null);
        pendingEdit("c-pike", "M_sSpecies", "Zander");
        nav(R.id.nb_sync);
        // A second sync shows a new alert instead of reusing the first one, and the service still
        // holds Pike.
        assertTrue(alert != latestAlert() && latestAlert().isShowing());
        assertEquals("Subscription Expired!", ((TextView) latestAlert().findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Pike", service.catchFields("c-pike").get("M_sSpecies"));
    }

    @Test
    public void addAndQuickCatchOpenTheCatchFormOnlyWithAUserSet() throws Exception {
        seedTwo();
        start();
        // The flag is static, so it is reset first to keep other tests' state out.
        SpeciesFragment.RUN_QUICK_CATCH = false;

        nav(R.id.nb_add_catch);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), add.getComponent().getClassName());
        // A plain add opens the catch form with isNew "Yes" and no isQuick, and leaves the static
        // flag false.
        assertEquals("Yes", add.getStringExtra("isNew"));
        assertNull(add.getStringExtra("isQuick"));
        assertFalse(SpeciesFragment.RUN_QUICK_CATCH);

        nav(R.id.nb_quick_catch);
        Intent quick = shadowOf(activity).getNextStartedActivity();
        assertEquals("Yes", quick.getStringExtra("isQuick"));
        // Quick catch passes the most recent catch, Perch on 10 June, as fishModelLast and sets
        // the flag.
        assertEquals("Perch", ((FishModel) quick.getSerializableExtra("fishModelLast")).getM_sSpecies());
        assertTrue(SpeciesFragment.RUN_QUICK_CATCH);

        // With the email preference empty, add starts nothing and shows a toast instead.
        Utills.setEmaillPref(activity, "");
        nav(R.id.nb_add_catch);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please enter the email in setting page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromTheToolbarClearsTheUserAndReturnsToLogin() {
        start();
        activity.findViewById(R.id.toolbar_logout).performClick();
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Utills.getUserIDPref(activity));
        // Logout also resets the last sync date to 1971-01-01T00:00:00.
        assertEquals("1971-01-01T00:00:00", Utills.getLastSyncDatePref(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpenFromTheToolbarAndTheBottomBar() {
        start();
        activity.findViewById(R.id.toolbar_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nav(R.id.nb_settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProCardOpensTheStoreListing() {
        start();
        activity.findViewById(R.id.card_view_playpaid).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.app.winning_fishing_pro", store.getDataString());
    }

    @Test
    public void backAsksBeforeLeavingTheList() {
        start();
        activity.onBackPressed();
        // The negative button dismisses the question and keeps the list open.
        press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        AlertDialog ask = latestAlert();
        assertEquals("Are you sure you want to exit?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /** Puts these catches in the (empty, hidden) list through its adapter and lays them out. */
    private void show(FishModel... rows) {
        list().setVisibility(View.VISIBLE);
        // Bypasses the database: the adapter gets its own ArrayList copy of the given rows.
        list().setAdapter(new FishRecyclerViewAdapter(activity, new ArrayList<>(Arrays.asList(rows))));
        settle();
    }

    @Test
    public void rowPhotosFromTheServiceAreFetchedOffTheMainThread() throws Exception {
        start();
        FishModel pike = DetailsActivityTest.catchModel("c-pike", "0", "0");
        FishModel orfe = DetailsActivityTest.catchModel("c-orfe", "0", "0");
        // Orfe also points at a local file that does not exist, yet the test still expects its
        // service photo to be shown.
        orfe.setM_sDriveAndDirectoryOrUrl("/sdcard/DCIM/gone.jpg");
        for (FishModel row : new FishModel[]{pike, orfe}) {
            row.setM_sAssociatedFile1("photo.jpg");
            service.putPhoto(user + "/" + row.getM_Guid() + "/photo.jpg", jpeg());
        }
        // Holds the threads that looked up a proxy for /images/ paths. HTTP connections consult
        // the default ProxySelector on the thread that opens them, so wrapping it reveals where
        // each fetch ran.
        Set<Thread> fetchers = ConcurrentHashMap.newKeySet();
        ProxySelector proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (uri.getPath().startsWith("/images/")) fetchers.add(Thread.currentThread());
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
        try {
            show(pike, orfe);
            for (int row = 0; row < 2; row++) {
                ImageView photo = list().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.user_photo);
                assertNotNull(DetailsActivityTest.awaitImage(photo));
            }
        } finally {
            // The selector is process-wide, so the original is restored even when an assertion
            // fails.
            ProxySelector.setDefault(proxies);
        }
        assertFalse(fetchers.isEmpty());
        // At least one image request was seen, and none of them ran on the main looper's thread.
        assertFalse(fetchers.contains(Looper.getMainLooper().getThread()));
    }

    @Test
    public void aCatchTimeWithoutSecondsIsShownAsStored() throws Exception {
        start();
        FishModel bream = DetailsActivityTest.catchModel("c-bream", "0", "0");
        bream.setM_CDateAndTimeOfCatchInLocalTime("2024-07-01T06:00");
        show(bream);

        View row = list().findViewHolderForAdapterPosition(0).itemView;
        // A time with no seconds part is shown exactly as stored, unlike the full timestamp that
        // the download test sees formatted as "04 May 2024 14:30".
        assertEquals("2024-07-01T06:00", ((TextView) row.findViewById(R.id.fishaverage)).getText().toString());
    }
}

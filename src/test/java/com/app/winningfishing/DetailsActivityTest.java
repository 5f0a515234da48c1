/*
 * Exercises the catch details screen end to end under Robolectric with native graphics, against a
 * local catch-log service that holds users, catches, photos and blog media. Before each test a
 * user is registered, metric unit settings are stored, Commonclass is rebuilt, the catches
 * database is opened and AsyncTask is set to run inline. A catch model is built the way the main
 * list passes it and handed to the screen in the "user" extra. Results are then read from the
 * views, the service and fish_table.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.ViewPagerDetailsAdapter;
import com.app.database.DataBaseHelperCatches;
import com.app.model.FishModel;
import com.app.utils.Commonclass;
import com.app.utils.Utills;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stub.catchlog.CatchLogService;

/** The catch details screen: its sections and photo pages, delete, the blog upload and the export. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsActivityTest {
    /**
     * The same GUID names the catch both in service paths and in fish_table rows.
     */
    private static final String CATCH = "6F1C2A9E-0B7D-4F5E-9A31-2C4D5E6F7A8B";
    /**
     * Service photos sit at user/catch/photo, built from the user ID, CATCH and this name.
     */
    private static final String PHOTO = "F00D.jpg";
    private CatchLogService service;
    private Application app;
    private String user;

    @Before
    public void logIn() throws Exception {
        service = CatchLogService.start();
        app = RuntimeEnvironment.getApplication();
        user = service.addUser("ann@example.org", "pass", "Ann", "Lee");
        Utills.setUserIDPref(app, user);
        Utills.setUserNamePref(app, "Ann");
        // Metric settings make weights show in kg, lengths in cm and depths in m.
        Utills.setWeightSetiingPref(app, "kg");
        Utills.setLengthSettingPref(app, "cm");
        Utills.setDepthSetiingPref(app, "m");
        // self is reset before createInstance, so the instance is built for this test's
        // application and settings.
        Commonclass.self = null;
        Commonclass.createInstance(app);
        DataBaseHelperCatches.getInstance(app, "WININGFISHING_DB_NEW");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() throws Exception {
        service.stop();
    }

    /** A catch as the main list hands it on: every column read as text, none null. */
    static FishModel catchModel(String guid, String lat, String lng) throws Exception {
        FishModel m = new FishModel();
        for (Method setter : FishModel.class.getMethods()) {
            if (setter.getName().startsWith("set") && Arrays.equals(setter.getParameterTypes(), new Class<?>[] {String.class})) {
                setter.invoke(m, "");
            }
        }
        m.setM_Guid(guid);
        m.setM_dLat(lat);
        m.setM_dLng(lng);
        m.setM_CDateAndTimeOfCatchInLocalTime("2023-06-04T07:30:00");
        m.setM_sSpeciesType("Freshwater");
        m.setM_sSpecies("Pike");
        m.setM_iNumberCaught("1");
        m.setM_iSecurityFlags("0");
        m.setTrip_icon1("0");
        m.setTrip_icon2("0");
        m.setTrip_displayflag("0");
        m.setIs_My_ThisDevice("0");
        m.setId_assigned(9999);
        return m;
    }

    /**
     * Encodes a solid-colour bitmap of the given size as JPEG at quality 90. The tests use the
     * size to check shapes, for example 64×48 gives 4:3.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 60));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Starts the details screen with the model in the "user" extra and runs it up to resumed.
     */
    private static DetailsActivity open(FishModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("user", model);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /** Waits for Glide, which fetches on its own threads and hands the result to the main looper. */
    static Drawable awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about 5 s), draining the main looper each time. It
        // returns null if no image arrived.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    /** Puts the catch in fish_table, all columns text, as the download writes it. */
    private void insertRow(FishModel model, String driveOrUrl) {
        // The column list and the value list are both built from this one map, so they line up in
        // its iteration order. Only four columns are written, and the rest get '' as in
        // DataBaseHelpersTest. IsDeleted takes Is_My_ThisDevice, which catchModel sets to "0".
        Map<String, String> values = new HashMap<>();
        values.put("M_Guid", model.getM_Guid());
        values.put("M_sDriveAndDirectoryOrUrl", driveOrUrl);
        values.put("Id", String.valueOf(model.getId_assigned()));
        values.put("IsDeleted", model.getIs_My_ThisDevice());
        StringBuilder sql = new StringBuilder("INSERT INTO fish_table (");
        sql.append(String.join(",", values.keySet())).append(") VALUES ('")
                .append(String.join("','", values.values())).append("')");
        assertTrue(DataBaseHelperCatches.execute(sql.toString()));
    }

    private static String[] row(String guid) {
        // Returns the Id and M_iSecurityFlags of the catch's row, or null once the row is gone.
        Cursor c = DataBaseHelperCatches.rawQuery("SELECT Id, M_iSecurityFlags FROM fish_table WHERE M_Guid='" + guid + "'");
        String[] row = c.moveToFirst() ? new String[] {c.getString(0), c.getString(1)} : null;
        c.close();
        return row;
    }

    /**
     * Clicks delete, confirms with the positive button of the newest dialog, and drains the looper
     * so the delete work and its toast finish.
     */
    private static void confirmDelete(DetailsActivity activity) {
        activity.findViewById(R.id.details_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewCatchShowsSectionsUnitsAndTheServicePhoto() throws Exception {
        // The photo exists only at the service, as a 64×48 JPEG.
        service.putPhoto(user + "/" + CATCH + "/" + PHOTO, jpeg(64, 48));
        FishModel model = catchModel(CATCH, "54.5", "-3.25");
        model.setM_sAssociatedFile1(PHOTO);
        model.setM_dFishWeightInKg("5.5");
        model.setM_iNumberCaught("2");
        model.setM_dFishTotalWeightInKg("9");
        model.setLoc_areaname("North bay");
        model.setLoc_waterdepth("3.40282346638529E+38");
        model.setGear_rodtype("Spinning");
        DetailsActivity activity = open(model);

        // The title is the user name upper-cased. The time is reformatted from the ISO local time
        // 2023-06-04T07:30:00.
        assertEquals("ANN", ((TextView) activity.findViewById(R.id.toolbar_Detailstitle)).getText().toString());
        assertEquals("04 Jun 2023 07:30", ((TextView) activity.findViewById(R.id.toolbar_Detailstime)).getText().toString());
        assertEquals("Pike", ((TextView) activity.findViewById(R.id.details_name)).getText().toString());
        // Weight 5.5 shows with two decimals in the kg setting, and the empty length shows as 0
        // cm. details_averageweight shows 9.00 kg from a total of 9 with a count of 2.
        assertEquals("5.50 kg", ((TextView) activity.findViewById(R.id.details_weight)).getText().toString());
        assertEquals("0 cm", ((TextView) activity.findViewById(R.id.details_length)).getText().toString());
        assertEquals("9.00 kg", ((TextView) activity.findViewById(R.id.details_averageweight)).getText().toString());
        // 54.5 becomes 54°30'0.0" N and -3.25 becomes 3°15'0.0" W, because the sign picks the
        // hemisphere.
        assertEquals("54°30'0.0\" N \n3°15'0.0\" W", ((TextView) activity.findViewById(R.id.details_location)).getText().toString());
        // A row shows only when the catch holds a value, and its section header with it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_location).getVisibility());
        assertEquals("North bay", ((TextView) activity.findViewById(R.id.edt_areaname)).getText().toString());
        // The water depth holds a very large value, and its row stays hidden, while the rod type
        // row shows. The tidal section and the description have no values, so they are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.edt_waterdepth_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_rodtype_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_tidal).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.details_description_layout).getVisibility());

        // No local file: the one page is the photo the service holds.
        ViewPager pager = activity.findViewById(R.id.viewpager_deatils);
        // With no local file, the pager holds a single page, the service photo, which loads
        // asynchronously.
        assertEquals(1, pager.getAdapter().getCount());
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        assertNotNull(awaitImage((ImageView) page.findViewById(R.id.image_pager_detail)));

        page.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullPagerActivity.class.getName(), full.getComponent().getClassName());
        // The full-size screen receives the service path as a one-item list in the "user" extra.
        assertEquals(Collections.singletonList(user + "/" + CATCH + "/" + PHOTO), full.getSerializableExtra("user"));
        FullPagerActivity fullPager = Robolectric.buildActivity(FullPagerActivity.class, full).setup().get();
        ViewPager fullPages = fullPager.findViewById(R.id.viewpager_deatilsfull);
        Drawable shown = awaitImage((ImageView) fullPages.getChildAt(0).findViewById(R.id.image_pager_detail));
        // The 64×48 source keeps its 4:3 shape in the full-size view.
        assertEquals(4f / 3, shown.getIntrinsicWidth() / (float) shown.getIntrinsicHeight(), 0.01f);
        fullPager.findViewById(R.id.btnClose_full).performClick();
        // The close button finishes the full-size screen.
        assertTrue(fullPager.isFinishing());
    }

    @Test
    public void localPhotosArePagedAndTheTappedPageOpensFullSize() throws Exception {
        String[] names = {"a.jpg", "b.jpg", "c.jpg"};
        for (String name : names) {
            Files.write(new File(app.getFilesDir(), name).toPath(), jpeg(40, 30));
        }
        FishModel model = catchModel(CATCH, "54.5", "-3.25");
        // The paths are comma-separated and include gone.jpg, which was never written.
        model.setM_sDriveAndDirectoryOrUrl(app.getFilesDir() + "/a.jpg," + app.getFilesDir() + "/gone.jpg,"
                + app.getFilesDir() + "/b.jpg," + app.getFilesDir() + "/c.jpg");
        DetailsActivity activity = open(model);

        // The missing file is left out; paging to the last page lets the first one go.
        ViewPager pager = activity.findViewById(R.id.viewpager_deatils);
        // Three pages, because gone.jpg is dropped.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // After the jump to page 2 without animation, only two pages remain attached.
        assertEquals(2, pager.getChildCount());
        // Each page carries its position as its tag, so the page for position 2 is picked by tag,
        // whichever child holds it.
        View page = (int) pager.getChildAt(0).getTag() == 2 ? pager.getChildAt(0) : pager.getChildAt(1);
        page.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(app.getFilesDir() + "/a.jpg", app.getFilesDir() + "/b.jpg", app.getFilesDir() + "/c.jpg"),
                full.getSerializableExtra("user"));
        // The full-size screen receives only the three existing paths, plus the tapped position 2,
        // and opens on that page.
        assertEquals(2, full.getIntExtra("position", -1));

        FullPagerActivity fullPager = Robolectric.buildActivity(FullPagerActivity.class, full).setup().get();
        ViewPager fullPages = fullPager.findViewById(R.id.viewpager_deatilsfull);
        assertEquals(2, fullPages.getCurrentItem());
        // Local files are read at once, without awaitImage, as a BitmapDrawable at their full
        // 40×30 size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) fullPages.getChildAt(0).findViewById(R.id.image_pager_detail)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void deleteOnlineSendsTheDeletedCatchAndItsPhotoDeleteThenDropsTheRow() throws Exception {
        String path = user + "/" + CATCH + "/" + PHOTO;
        // The catch exists at the service and, through insertRow, in fish_table.
        service.addCatch(user, CATCH, Collections.singletonMap("M_sSpecies", "Pike"), "2023-06-04T08:00:00");
        service.putPhoto(path, jpeg(8, 8));
        FishModel model = catchModel(CATCH, "54.5", "-3.25");
        model.setM_sDriveAndDirectoryOrUrl(path);
        model.setM_sAssociatedFile1(PHOTO);
        insertRow(model, path);

        DetailsActivity activity = open(model);
        confirmDelete(activity);

        // After an online delete, the service copy has M_iSecurityFlags set to Integer.MIN_VALUE
        // and keeps its photo name, while the photo itself and the local row are removed.
        assertEquals(String.valueOf(Integer.MIN_VALUE), service.catchFields(CATCH).get("M_iSecurityFlags"));
        assertEquals(PHOTO, service.catchFields(CATCH).get("M_sAssociatedFile1"));
        assertNull(service.photo(path));
        assertNull(row(CATCH));
        assertEquals("Your catch has been deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteOfflineDropsANewCatchAndMarksAnUploadedOneForTheNextSync() throws Exception {
        // Clearing every network and the active network info makes the screen see no connection.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        service.addCatch(user, CATCH, Collections.singletonMap("M_iSecurityFlags", "0"), "2023-06-04T08:00:00");
        FishModel uploaded = catchModel(CATCH, "54.5", "-3.25");
        FishModel fresh = catchModel("NEW-CATCH", "50.0", "10.0");
        fresh.setId_assigned(10000);
        insertRow(uploaded, "");
        insertRow(fresh, "");

        // The fresh catch was never on the service, so deleting it offline drops its row outright.
        confirmDelete(open(fresh));
        assertNull(row("NEW-CATCH"));

        DetailsActivity activity = open(uploaded);
        confirmDelete(activity);
        // The uploaded catch keeps its row, now with Id 10001 (the rows held 9999 and 10000) and
        // security flags of Integer.MIN_VALUE. The service copy still reads 0, because nothing was
        // sent.
        assertArrayEquals(new String[] {"10001", String.valueOf(Integer.MIN_VALUE)}, row(CATCH));
        assertEquals("0", service.catchFields(CATCH).get("M_iSecurityFlags"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blogUploadPostsTheCatchPhotoWithItsDescription() throws Exception {
        service.putPhoto(user + "/" + CATCH + "/" + PHOTO, jpeg(64, 48));
        FishModel model = catchModel(CATCH, "54.5", "-3.25");
        model.setM_sAssociatedFile1(PHOTO);
        DetailsActivity activity = open(model);

        // Opens the upload dialog, whose image arrives asynchronously from the service as a
        // GlideBitmapDrawable.
        activity.findViewById(R.id.directUploadButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Drawable shown = awaitImage((ImageView) dialog.findViewById(R.id.imageViewDirectUpload));
        assertTrue(shown instanceof GlideBitmapDrawable);
        ((EditText) dialog.findViewById(R.id.descriptionEditText)).setText("First pike of the year");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The posted bytes decode to an image with the same 4:3 shape and the same width as the
        // bitmap shown in the dialog.
        byte[] posted = service.blogMedia(PHOTO);
        Bitmap image = BitmapFactory.decodeByteArray(posted, 0, posted.length);
        assertEquals(4f / 3, image.getWidth() / (float) image.getHeight(), 0.01f);
        assertEquals(((GlideBitmapDrawable) shown).getBitmap().getWidth(), image.getWidth());
        assertEquals("The photo has been uploaded!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blogUploadWithoutAPhotoSaysSo() throws Exception {
        DetailsActivity activity = open(catchModel(CATCH, "54.5", "-3.25"));
        activity.findViewById(R.id.directUploadButton).performClick();
        // With no photo name, a toast appears and no dialog opens.
        assertEquals("There is no image to upload!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        FishModel unloaded = catchModel(CATCH, "54.5", "-3.25");
        unloaded.setM_sAssociatedFile1(PHOTO);
        // When a photo name has nothing behind it at the service, the dialog still opens, but
        // posting reports that the image did not load and nothing reaches the blog.
        open(unloaded).findViewById(R.id.directUploadButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The image has not loaded. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(service.blogMedia(PHOTO));
    }

    @Test
    public void aCatchWithoutACountOrSecondsOpensWithoutTheAverage() throws Exception {
        FishModel model = catchModel(CATCH, "54.5", "-3.25");
        model.setM_iNumberCaught("");
        model.setM_CDateAndTimeOfCatchInLocalTime("2023-06-04T07:30");
        DetailsActivity activity = open(model);
        // An empty count hides the average row, and a time without seconds is shown exactly as
        // stored, not reformatted.
        assertEquals(View.GONE, activity.findViewById(R.id.details_averageweight_layout).getVisibility());
        assertEquals("2023-06-04T07:30", ((TextView) activity.findViewById(R.id.toolbar_Detailstime)).getText().toString());
    }

    @Test
    public void exportCopiesTheCatchesDatabaseToExternalStorage() throws Exception {
        // On a device /data/data/<package> is the app's data folder: lay the same out here.
        File data = new File(app.getCacheDir(), "android-data");
        new File(data, "data").mkdirs();
        // Links data/<package> to the app's real data folder, so paths built from
        // Environment.getDataDirectory reach the app database.
        Files.createSymbolicLink(new File(data, "data/" + app.getPackageName()).toPath(), app.getDataDir().toPath());
        File deviceData = Environment.getDataDirectory();
        // Points the static DIR_ANDROID_DATA at the prepared tree. The finally block restores it
        // so later tests see the usual directory.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", data);
        try {
            insertRow(catchModel(CATCH, "54.5", "-3.25"), "");
            DetailsActivity activity = open(catchModel(CATCH, "54.5", "-3.25"));

            // The toolbar email button runs the export.
            activity.findViewById(R.id.toolbar_email).performClick();

            File backup = new File(Environment.getExternalStorageDirectory(), "backupwinfish.db");
            // The backup must match the catches database byte for byte.
            assertArrayEquals(Files.readAllBytes(app.getDatabasePath("WININGFISHING_DB_NEW").toPath()), Files.readAllBytes(backup.toPath()));
        } finally {
            ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", deviceData);
        }
    }

    @Test
    public void aPhotoPagerWhoseListIsClearedLaysOutEmpty() throws Exception {
        FishModel model = catchModel(CATCH, "54.5", "-3.25");
        model.setM_sAssociatedFile1(PHOTO);
        ViewPager pager = open(model).findViewById(R.id.viewpager_deatils);
        ((ViewPagerDetailsAdapter) pager.getAdapter()).refreshAdapter(null);
        pager.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, pager.getAdapter().getCount());
    }
}

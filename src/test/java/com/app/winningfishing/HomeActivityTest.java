package com.app.winningfishing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.adapter.CustomSpinnerAdapterSpeciesType;
import com.app.adapter.CustomSpinnerAdapterSpecies;
import com.app.adapter.CustomSpinnerAdapterSpeciesSub;
import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.fragment.SpeciesFragment;
import com.app.model.FishModel;
import com.app.utils.Utills;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;

/**
 * Drives the add-catch screen against a seeded species database and checks what lands in
 * fish_table.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utills.setUserIDPref(app, "user-1");
        // Granted up front so screens open without asking. The photo test denies storage itself to
        // reach the request path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        DataBaseHelperCatches.getInstance(app, "WININGFISHING_DB_NEW");
        SQLiteDatabase species = DataBaseHelperSpecies.getInstance(app, "species_db.db").getWritableDatabase();
        // Insert returns the row id, which links each level to the one above through
        // m_iLinkToUpperLevel.
        long sea = species.insert("SpeciesType", null, values("SPECIESTYPENAME", "Sea", null));
        long bass = species.insert("Species", null, values("SPECIESNAME", "Bass", sea));
        species.insert("SubSpecies", null, values("SUBSPECIESNAME", "Striped", bass));
    }

    @Test
    public void addsCatchesInStoredUnitsPendingCreate() throws Exception {
        // Imperial settings, so the stored values show the conversion to kg and metres.
        Utills.setWeightSetiingPref(app, "lbs");
        Utills.setLengthSettingPref(app, "in");
        HomeActivity first = start(new Intent());
        choose(first, R.id.spinner_speciestype, "Sea");
        choose(first, R.id.spinner_species, "Bass");
        choose(first, R.id.spinner_subspecies, "Striped");
        type(first, R.id.edt_latitude, "50.37");
        type(first, R.id.edt_longitude, "-4.14");
        // 10 lbs × 0.453592 = 4.53592 kg.
        type(first, R.id.edt_weight, "10");
        // 20 in × 0.0254 = 0.508 m.
        type(first, R.id.edt_length, "20");
        type(first, R.id.edt_fishcaught, "2");
        // The average goes to M_dFishTotalWeightInKg: 5 lbs × 0.453592 = 2.26796 kg.
        type(first, R.id.edt_fishaverage, "5");
        type(first, R.id.edt_comment, "off the pier");
        first.findViewById(R.id.toolbar_submit).performClick();
        assertTrue(first.isFinishing());

        Utills.setWeightSetiingPref(app, "kg");
        Utills.setLengthSettingPref(app, "cm");
        // The second catch types new names instead of picking from the spinners, and leaves the
        // count empty.
        HomeActivity second = start(new Intent());
        type(second, R.id.edt_speciestype, "Coarse");
        type(second, R.id.edt_species, "Carp");
        type(second, R.id.edt_weight, "3");
        type(second, R.id.edt_length, "45");
        ((RadioButton) second.findViewById(R.id.rb_private)).setChecked(true);
        ((RadioButton) second.findViewById(R.id.rb_thisdevice)).setChecked(true);
        second.findViewById(R.id.toolbar_submit).performClick();

        ContentValues bass = row("M_sSpecies='Bass'");
        assertEquals("Sea/Bass/Striped", bass.getAsString("M_sSpeciesType") + "/" + bass.getAsString("M_sSpecies")
                + "/" + bass.getAsString("M_sSpeciesSub"));
        assertEquals("4.53592", bass.getAsString("M_dFishWeightInKg"));
        assertEquals("0.508", bass.getAsString("M_dFishLengthInMeters"));
        assertEquals("", bass.getAsString("M_dFishGirthInMeters"));
        assertEquals("2", bass.getAsString("M_iNumberCaught"));
        assertEquals("2.26796", bass.getAsString("M_dFishTotalWeightInKg"));
        assertEquals("50.37,-4.14", bass.getAsString("M_dLat") + "," + bass.getAsString("M_dLng"));
        assertEquals("1", bass.getAsString("M_iSecurityFlags"));
        // IsDeleted holds the device radio's label: "My Devices" by default, "This Device" when
        // chosen.
        assertEquals("My Devices", bass.getAsString("IsDeleted"));
        assertEquals("off the pier", bass.getAsString("M_sCommentSpecies"));
        assertEquals("user-1", bass.getAsString("M_UserGuid"));
        assertEquals("10000", bass.getAsString("Id"));
        // parse throws on any other format, failing the test.
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(bass.getAsString("M_CDateAndTimeOfCatchInLocalTime"));
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(bass.getAsString("M_CTDateCatchAddedModified"));
        // what the sync parses as numbers
        assertEquals("0 0 0", bass.getAsString("M_iIcon1") + " " + bass.getAsString("M_iIcon2") + " "
                + bass.getAsString("M_iDisplayFlags"));

        ContentValues carp = row("M_sSpecies='Carp'");
        assertEquals("3.0", carp.getAsString("M_dFishWeightInKg"));
        assertEquals("0.45", carp.getAsString("M_dFishLengthInMeters"));
        // The count field was left empty and is stored as 1.
        assertEquals("1", carp.getAsString("M_iNumberCaught"));
        // The private radio stores 0. The default form stores 1.
        assertEquals("0", carp.getAsString("M_iSecurityFlags"));
        assertEquals("This Device", carp.getAsString("IsDeleted"));
        assertEquals("10000", carp.getAsString("Id"));
        assertTrue(!carp.getAsString("M_Guid").equals(bass.getAsString("M_Guid")));
        // the typed names join the species database, the species under its new type
        assertEquals(1, DataBaseHelperSpecies.rawQuery("SELECT * FROM SpeciesType WHERE SPECIESTYPENAME='Coarse'")
                .getCount());
        assertEquals(1, DataBaseHelperSpecies.rawQuery("SELECT * FROM Species s JOIN SpeciesType t ON "
                + "s.m_iLinkToUpperLevel = t.m_ROWID WHERE SPECIESNAME='Carp' AND SPECIESTYPENAME='Coarse'").getCount());
    }

    /**
     * With no option set, the whole last catch fills the form. "Previous location" keeps only
     * lat/lng. "Empty form" keeps nothing. The option preference persists between starts, so order
     * matters.
     */
    @Test
    public void quickCatchStartsFromTheHandedInCatchAsTheOptionSays() {
        FishModel last = new FishModel();
        last.setM_iSecurityFlags("0");
        last.setM_dLat("51.5");
        last.setM_dLng("-0.12");
        last.setM_sSpeciesType("Sea");
        last.setM_sSpecies("Bass");
        last.setM_sSpeciesSub("Striped");
        last.setM_dFishWeightInKg("4.4");
        last.setIs_My_ThisDevice("This Device");

        HomeActivity whole = startQuick(last);
        assertEquals("Bass", selected(whole, R.id.spinner_species));
        assertEquals("Striped", selected(whole, R.id.spinner_subspecies));
        assertEquals("4.4", text(whole, R.id.edt_weight));
        assertEquals("51.5", text(whole, R.id.edt_latitude));
        assertTrue(((RadioButton) whole.findViewById(R.id.rb_private)).isChecked());
        assertTrue(((RadioButton) whole.findViewById(R.id.rb_thisdevice)).isChecked());
        assertEquals(app.getString(R.string.home_title_quick), text(whole, R.id.toolbar_Detailstitle));

        Utills.setQuickCatchDataSettingPref(app, "Previous location");
        HomeActivity place = startQuick(last);
        assertEquals("51.5/-0.12", text(place, R.id.edt_latitude) + "/" + text(place, R.id.edt_longitude));
        // Even the spinner selection is dropped under "Previous location".
        assertEquals("", text(place, R.id.edt_weight));
        assertEquals("", selected(place, R.id.spinner_species));

        Utills.setQuickCatchDataSettingPref(app, "Empty form");
        HomeActivity empty = startQuick(last);
        assertEquals("", text(empty, R.id.edt_latitude));
        assertEquals("", text(empty, R.id.edt_weight));
    }

    @Test
    public void photoGoesThroughRotateImageIntoTheRow() throws Exception {
        File picked = File.createTempFile("picked", ".jpg");
        // Four bytes that are no JPEG. Matching bytes at the end show the file is copied as is,
        // not decoded and re-encoded.
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        // Denied so the click has to request the permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = start(new Intent());
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.iv_second).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is fed back by hand. Only then is the picker expected.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult rotate = shadow.getNextStartedActivityForResult();
        assertEquals(RotateImage.class.getName(), rotate.intent.getComponent().getClassName());
        String path = rotate.intent.getStringExtra("imagePath");
        // RotateImage answers with result code 1234 and the final path under "DATA".
        shadow.receiveResult(rotate.intent, 1234, new Intent().putExtra("DATA", path));
        home.findViewById(R.id.iv_second).performLongClick();
        Intent full = shadow.getNextStartedActivity();
        assertEquals(path, full.getStringExtra("Image"));
        // Checks the full-screen view opens from the intent the long click built.
        Robolectric.buildActivity(FullScreenImageActivity.class, full).setup();
        home.findViewById(R.id.toolbar_submit).performClick();

        // Exactly one new row. Its media column holds the path RotateImage returned.
        assertEquals(path, row("Id='10000'").getAsString("M_sDriveAndDirectoryOrUrl"));
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rotateTakesAFileUriAndTurnsThePhotoAQuarterAtATimeAtItsSize() throws Exception {
        File photo = File.createTempFile("wide", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        RotateImage rotate = Robolectric.buildActivity(RotateImage.class, new Intent(app, RotateImage.class)
                .putExtra("imagePath", Uri.fromFile(photo).toString())).setup().get();
        ImageView shown = rotate.findViewById(R.id.dialogimage);
        // Each click turns 90°, swapping sides: 40x30 becomes 30x40, then 40x30 again. The size is
        // kept, not scaled.
        for (String size : new String[]{"30x40", "40x30"}) {
            rotate.findViewById(R.id.dialogRotate).performClick();
            Bitmap turned = ((BitmapDrawable) shown.getDrawable()).getBitmap();
            assertEquals(size, turned.getWidth() + "x" + turned.getHeight());
        }
    }

    @Test
    public void backGoesOneFormBackAndARecreatedScreenKeepsOneForm() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("isNew", "Yes")).setup();
        HomeActivity home = controller.recreate().get();
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());

        home.AddFragment(SpeciesFragment.newInstance(null));
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private HomeActivity startQuick(FishModel last) {
        // Static flag, set before every quick start rather than once.
        SpeciesFragment.RUN_QUICK_CATCH = true;
        return start(new Intent().putExtra("isQuick", "Yes").putExtra("fishModelLast", last));
    }

    /** Starts the screen as the bottom bar of MainActivity does. */
    private HomeActivity start(Intent intent) {
        intent.setClass(app, HomeActivity.class).putExtra("isNew", "Yes");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Lets posted work, such as filling spinners, finish before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Matches on the rendered row text. With duplicate names the last match wins. An unknown name
     * fails the final check.
     */
    private static void choose(Activity activity, int spinnerId, String name) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString().equals(name)) {
                spinner.setSelection(i, false);
            }
        }
        // Runs the selection listener, which may refill the next spinner, before the next choose.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, selected(activity, spinnerId));
    }

    private static String selected(Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        return ((TextView) spinner.getAdapter().getView(spinner.getSelectedItemPosition(), null, spinner)).getText()
                .toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Shared with EditHomeActivityTest. The where clause is pasted into SQL, so callers quote
     * values. Zero or several matches fail the test.
     */
    static ContentValues row(String where) {
        Cursor c = DataBaseHelperCatches.rawQuery("SELECT * FROM fish_table WHERE " + where);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        ContentValues row = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(c, row);
        c.close();
        return row;
    }

    /**
     * Top-level types pass null and get no link column.
     */
    private static ContentValues values(String column, String name, Long upper) {
        ContentValues values = new ContentValues();
        values.put(column, name);
        if (upper != null) {
            values.put("m_iLinkToUpperLevel", upper);
        }
        return values;
    }

    /**
     * Adapters refreshed with null must report zero items and survive a layout pass.
     */
    @Test
    public void speciesSpinnersWhoseListsAreClearedLayOutEmpty() {
        HomeActivity home = start(new Intent());
        Spinner type = home.findViewById(R.id.spinner_speciestype);
        Spinner species = home.findViewById(R.id.spinner_species);
        Spinner sub = home.findViewById(R.id.spinner_subspecies);
        ((CustomSpinnerAdapterSpeciesType) type.getAdapter()).refreshAdapter(null);
        ((CustomSpinnerAdapterSpecies) species.getAdapter()).refreshAdapter(null);
        ((CustomSpinnerAdapterSpeciesSub) sub.getAdapter()).refreshAdapter(null);
        // Forces a measure and layout with the emptied adapters.
        home.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0 0 0", type.getCount() + " " + species.getCount() + " " + sub.getCount());
    }
}

/*
 * Seeds the species database with three types, species linked to a type and subspecies linked to a
 * species, all through m_iLinkToUpperLevel. It also adds two catches to the catches database, one
 * for the signed-in user and one for another user. One test then deletes through the screen's
 * three list dialogs and checks each toast and the rows left. The steps depend on each other: each
 * later assertion assumes the deletions made before it.
 */
package com.app.winningfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.utils.Utills;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeciesNewActictyTest {

    /**
     * Toast texts expected when a delete is refused or done.
     */
    private static final String REFUSED_TYPE = "You can't delete this species type because it is being used in a catch.";
    private static final String REFUSED = "You can't delete this species because it is being used in a catch.";
    private static final String DELETED = "You have deleted successfully.";

    private SQLiteDatabase species;

    @Test
    public void deletesTypesSpeciesAndSubSpeciesNotInTheUsersCatches() {
        Application app = RuntimeEnvironment.getApplication();
        // Matches the M_UserGuid of the first catch, so only that catch belongs to the signed-in
        // user.
        Utills.setUserIDPref(app, "user-1");
        // The permissions are granted before the activity is built, so checks for them succeed
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        species = DataBaseHelperSpecies.getInstance(app, "species_db.db").getWritableDatabase();
        // Passing -1 stores no parent link. The returned row id is then used as the parent for the
        // rows below.
        long sea = row("SpeciesType", "SPECIESTYPENAME", "Sea", -1);
        long coarse = row("SpeciesType", "SPECIESTYPENAME", "Coarse", -1);
        long game = row("SpeciesType", "SPECIESTYPENAME", "Game", -1);
        row("SubSpecies", "SUBSPECIESNAME", "Striped", row("Species", "SPECIESNAME", "Bass", sea));
        row("SubSpecies", "SUBSPECIESNAME", "Mirror", row("Species", "SPECIESNAME", "Carp", coarse));
        row("SubSpecies", "SUBSPECIESNAME", "Jack", row("Species", "SPECIESNAME", "Pike", coarse));
        row("SubSpecies", "SUBSPECIESNAME", "Brown", row("Species", "SPECIESNAME", "Trout", game));
        SQLiteDatabase catches = DataBaseHelperCatches.getInstance(app, "WININGFISHING_DB_NEW").getWritableDatabase();
        // The signed-in user's catch uses Coarse, Carp and Mirror; the other user's catch uses
        // Game, Trout and Brown.
        catches.insert("fish_table", null, catchRow("user-1", "1", "Coarse", "Carp", "Mirror"));
        catches.insert("fish_table", null, catchRow("user-2", "0", "Game", "Trout", "Brown"));

        SpeciesNewActicty activity = Robolectric.buildActivity(SpeciesNewActicty.class).setup().get();

        Dialog types = open(activity, R.id.specietype_delete);
        // Coarse is refused because the user's catch uses it. Deleting Sea also removes its
        // species Bass, as the next two assertions show.
        deleteRow(types, "Coarse", REFUSED_TYPE);
        deleteRow(types, "Sea", DELETED);
        assertEquals(Arrays.asList("Coarse", "Game"), names("SELECT * FROM SpeciesType", "SPECIESTYPENAME"));
        assertEquals(Arrays.asList("Carp", "Pike", "Trout"), names("SELECT * FROM Species", "SPECIESNAME"));

        Dialog names = open(activity, R.id.specie_delete);
        deleteRow(names, "Carp", REFUSED);
        // Deleting Pike also takes its subspecies Jack, and Striped went earlier with Bass,
        // leaving Mirror and Brown.
        deleteRow(names, "Pike", DELETED);
        assertEquals(Arrays.asList("Carp", "Trout"), names("SELECT * FROM Species", "SPECIESNAME"));
        assertEquals(Arrays.asList("Mirror", "Brown"), names("SELECT * FROM SubSpecies", "SUBSPECIESNAME"));

        // another user's catch does not hold a name
        Dialog subs = open(activity, R.id.specie_subd);
        deleteRow(subs, "Mirror", REFUSED);
        deleteRow(subs, "Brown", DELETED);
        assertEquals(Arrays.asList("Mirror"), names("SELECT * FROM SubSpecies", "SUBSPECIESNAME"));
    }

    /** Taps one of the screen's three buttons and returns the list dialog it opens. */
    private static Dialog open(SpeciesNewActicty activity, int button) {
        // Idling lets the dialog shown by the click appear before it is fetched as the latest one.
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the named row of a list dialog, then Delete in the dialog that asks. */
    private static void deleteRow(Dialog listDialog, String name, String toast) {
        RecyclerView list = listDialog.findViewById(R.id.species_recyclerview);
        // RecyclerView creates row views only after measure and layout. 800 by 1600 pixels gives
        // room for every row, so each name can be found among the children.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        View tapped = null;
        // There is no break, so if several rows carry the name, the last one is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.species_textview)).getText().toString())) {
                tapped = child;
            }
        }
        // The row name is the failure message when no row matches.
        assertNotNull(name, tapped);
        tapped.performClick();
        // Tapping the row opens the confirmation dialog, which is now the latest one; its delete
        // button triggers the check and the toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Inserts a name row, adding the parent link only when upper is zero or more. It returns
     * SQLiteDatabase.insert's row id, which is -1 if the insert fails.
     */
    private long row(String table, String nameColumn, String name, long upper) {
        ContentValues values = new ContentValues();
        values.put(nameColumn, name);
        if (upper >= 0) {
            values.put("m_iLinkToUpperLevel", upper);
        }
        return species.insert(table, null, values);
    }

    private static ContentValues catchRow(String user, String flag, String type, String name, String sub) {
        ContentValues values = new ContentValues();
        // The guid is built from the user so the two catches do not share it. Id is the same fixed
        // value in both rows.
        values.put("M_Guid", user + "-catch");
        values.put("M_UserGuid", user);
        values.put("M_iSecurityFlags", flag);
        values.put("M_sSpeciesType", type);
        values.put("M_sSpecies", name);
        values.put("M_sSpeciesSub", sub);
        values.put("Id", "9999");
        return values;
    }

    private static List<String> names(String query, String column) {
        // Reads through the helper's static rawQuery, which queries the species database that the
        // activity changed.
        Cursor c = DataBaseHelperSpecies.rawQuery(query);
        List<String> names = new ArrayList<>();
        while (c.moveToNext()) {
            names.add(c.getString(c.getColumnIndex(column)));
        }
        c.close();
        return names;
    }

}

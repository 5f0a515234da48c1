/*
 * Robolectric tests of the catch edit screen against the local catch table. The first test seeds
 * three rows in stored units. It then opens the screen with an intent whose FishModel carries
 * display units, submits the form and reads the rows back. It checks that only the edited row
 * changes, that length is converted back to metres, that stored fields survive and how the Id
 * column moves. The second test checks the fragment back stack across a recreation and two back
 * presses. The guid passed to start picks which seeded row a submit is expected to change.
 */
package com.app.winningfishing;

import static com.app.winningfishing.HomeActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.fragment.EditSpeciesFragment;
import com.app.model.FishModel;
import com.app.utils.Utills;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditHomeActivityTest {

    @Test
    public void editUpdatesOnlyItsRowInStoredUnitsPendingUpdateUnlessNeverUploaded() {
        Application app = RuntimeEnvironment.getApplication();
        // The user id matches M_UserGuid in the seeded rows. kg and cm are the display units, so
        // the intent's 45.0 is read as centimetres and saved as 0.45 metres.
        Utills.setUserIDPref(app, "user-1");
        Utills.setWeightSetiingPref(app, "kg");
        Utills.setLengthSettingPref(app, "cm");
        // Only the call matters here; the returned species helper is not kept.
        DataBaseHelperSpecies.getInstance(app, "species_db.db");
        SQLiteDatabase db = DataBaseHelperCatches.getInstance(app, "WININGFISHING_DB_NEW").getWritableDatabase();
        // The Ids set up two cases. The edited row starts at 9999 and should end at 10001, while a
        // row already at 10000 should keep 10000 after its own edit.
        db.insert("fish_table", null, stored("synced", "9999"));
        db.insert("fish_table", null, stored("pending", "10000"));
        db.insert("fish_table", null, stored("other", "9999"));
        // Whole-row snapshot of the untouched catch, compared at the end to show the edits changed
        // no other row.
        ContentValues other = row("M_Guid='other'");

        EditHomeActivity edit = start(app, "synced");
        // The form shows the intent's length as given, 45.0, not the stored 0.45.
        assertEquals("45.0", ((EditText) edit.findViewById(R.id.edt_length)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_weight)).setText("3");
        // The activity is already finishing straight after the click, so the row is read with no
        // looper idling.
        edit.findViewById(R.id.toolbar_submit).performClick();
        assertTrue(edit.isFinishing());

        ContentValues synced = row("M_Guid='synced'");
        // A weight typed as 3 is stored as 3.0 kg, and 45.0 cm is stored as 0.45 m. The catch time
        // from the intent and the seeded area name are both kept.
        assertEquals("3.0", synced.getAsString("M_dFishWeightInKg"));
        assertEquals("0.45", synced.getAsString("M_dFishLengthInMeters"));
        assertEquals("2024-05-01T06:30:00", synced.getAsString("M_CDateAndTimeOfCatchInLocalTime"));
        assertEquals("Bay", synced.getAsString("M_sAreaName"));
        // Saving rewrites the modified stamp, so it no longer equals the seeded 2020 value.
        assertNotEquals("2020-01-01T00:00:00", synced.getAsString("M_CTDateCatchAddedModified"));
        assertEquals("10001", synced.getAsString("Id"));

        // The pending row is submitted without changes; its Id stays 10000 instead of moving to
        // 10001.
        start(app, "pending").findViewById(R.id.toolbar_submit).performClick();
        assertEquals("10000", row("M_Guid='pending'").getAsString("Id"));
        assertEquals(other, row("M_Guid='other'"));
    }

    @Test
    public void backGoesOneFormBackAndARecreatedScreenKeepsOneForm() {
        Application app = RuntimeEnvironment.getApplication();
        DataBaseHelperSpecies.getInstance(app, "species_db.db");
        DataBaseHelperCatches.getInstance(app, "WININGFISHING_DB_NEW");
        // setup runs the activity up to resume, and recreate then tears it down and rebuilds it.
        // The rebuilt screen must hold exactly one back-stack entry, not a second form.
        ActivityController<EditHomeActivity> controller = Robolectric.buildActivity(EditHomeActivity.class, intent(app, "synced")).setup();
        EditHomeActivity edit = controller.recreate().get();
        assertEquals(1, edit.getSupportFragmentManager().getBackStackEntryCount());

        // Idling after the add lets the fragment transaction commit before back is pressed.
        edit.AddFragment(new EditSpeciesFragment());
        shadowOf(Looper.getMainLooper()).idle();
        // The first back pops the added fragment, leaving one entry, and the activity stays open.
        // The second back, with one entry left, finishes it.
        edit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
        assertEquals(1, edit.getSupportFragmentManager().getBackStackEntryCount());
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    /** Opens the edit screen as DetailsActivity's edit button does, with the catch in display units. */
    private static EditHomeActivity start(Application app, String guid) {
        return Robolectric.buildActivity(EditHomeActivity.class, intent(app, guid)).setup().get();
    }

    /**
     * Builds the launch intent: a FishModel in display units (kg, cm) serialized under "user",
     * plus "isNew2" set to "Yes".
     */
    private static Intent intent(Application app, String guid) {
        FishModel model = new FishModel();
        model.setM_Guid(guid);
        model.setM_iSecurityFlags("1");
        model.setM_dLat("50.0");
        model.setM_dLng("-4.0");
        model.setM_sSpeciesType("Sea");
        model.setM_sSpecies("Bass");
        model.setM_sSpeciesSub("");
        model.setM_dFishWeightInKg("2.5");
        model.setM_dFishLengthInMeters("45.0");
        model.setM_dFishGirthInMeters("");
        model.setM_iNumberCaught("1");
        model.setM_dFishTotalWeightInKg("");
        model.setM_sDriveAndDirectoryOrUrl("");
        model.setM_CDateAndTimeOfCatchInLocalTime("2024-05-01T06:30:00");
        model.setM_sCommentSpecies("");
        model.setIs_My_ThisDevice("0");
        Intent intent = new Intent(app, EditHomeActivity.class);
        Bundle insert = new Bundle();
        insert.putSerializable("user", model);
        intent.putExtras(insert);
        intent.putExtra("isNew2", "Yes");
        return intent;
    }

    /**
     * A seeded row in stored units, with 0.45 m matching the intent's 45.0 cm, and a 2020 modified
     * stamp that a save is expected to replace.
     */
    private static ContentValues stored(String guid, String id) {
        ContentValues values = new ContentValues();
        values.put("M_Guid", guid);
        values.put("M_UserGuid", "user-1");
        values.put("M_iSecurityFlags", "1");
        values.put("M_dFishWeightInKg", "2.5");
        values.put("M_dFishLengthInMeters", "0.45");
        values.put("M_sAreaName", "Bay");
        values.put("M_CTDateCatchAddedModified", "2020-01-01T00:00:00");
        values.put("Id", id);
        return values;
    }
}

package com.app.fragment;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.FishModel;
import com.app.utils.Commonclass;
import com.app.winningfishing.EditHomeActivity;
import com.app.winningfishing.R;

/**
 * The catch form of EditHomeActivity, filled from the catch DetailsActivity hands in (in display
 * units). Save hands the form to EditHomeActivity.method_Initialdata and updates the catch's
 * fish_table row by M_Guid: Id 10001 (pending update) so that Sync uploads it, unless the row is
 * still 10000 (never uploaded). The other columns stay as stored.
 */
public class EditSpeciesFragment extends SpeciesFragment {

    /** The form's photo; EditHomeActivity clears it when the screen is left. */
    public static ImageView ivSecond;

    /**
     * The framework re-creates fragments through this empty constructor, with the model restored
     * from the arguments.
     */
    public EditSpeciesFragment() {
    }

    public static EditSpeciesFragment newInstance(FishModel model) {
        return withModel(new EditSpeciesFragment(), model);
    }

    @Override
    protected void bindPhoto(ImageView view) {
        ivSecond = view;
    }

    @Override
    protected TextView submitView() {
        return ((EditHomeActivity) getActivity()).toolbar_submit;
    }

    @Override
    protected void fill() {
        ((EditHomeActivity) getActivity()).toolbarDetailstitle.setText(R.string.home_title_edit);
        if (model != null) {
            fillCatch(model);
            // setWhen comes after fillCatch and replaces the form's date and time with the stored
            // catch time.
            setWhen(model.getM_CDateAndTimeOfCatchInLocalTime());
            // A null path becomes "". Split on "," then gives one empty path, which no file
            // matches, so showPhoto and onLongClick do nothing.
            imagePath = model.getM_sDriveAndDirectoryOrUrl() == null ? "" : model.getM_sDriveAndDirectoryOrUrl();
            showPhoto();
        }
    }

    @Override
    protected void save() {
        EditHomeActivity edit = (EditHomeActivity) getActivity();
        String[] v = formValues();
        // The row below is built from edit.modeldata_Initial only after this call.
        edit.method_Initialdata(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12],
                v[13], v[14], v[15]);
        ContentValues row = initialColumns(edit.modeldata_Initial);
        SQLiteDatabase db = catches();
        String[] guid = {model.getM_Guid()};
        // The catch row must exist. stringForQuery throws SQLiteDoneException when the query gives
        // no row.
        String id = DatabaseUtils.stringForQuery(db, "SELECT Id FROM fish_table WHERE M_Guid=?", guid);
        // "10000" stays so a catch never uploaded is still created. Any other Id, an uploaded one
        // included, becomes "10001".
        row.put("Id", "10000".equals(id) ? "10000" : "10001");
        // Only the columns in row change. The guid selects the one row SpeciesFragment.save
        // created.
        db.update(Commonclass.MAIN_TABLE, row, "M_Guid=?", guid);
        edit.finish();
    }
}

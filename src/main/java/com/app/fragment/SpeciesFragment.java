/*
 * Drives the catch form. onCreateView binds the views, fills three chained species spinners from
 * the species database, calls fill() to seed values, and wires the activity's submit view to
 * save(). Subclasses override bindPhoto, submitView, fill and save, and share formValues and
 * initialColumns. Species choice flows from type to species to sub species: each selection reloads
 * the next list and resets the one below it. A photo passes through the picker, a copy into the
 * app's files and RotateImage before imagePath holds it. Date and time live in one Calendar that
 * the pickers edit and showWhen displays.
 */
package com.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.adapter.CustomSpinnerAdapterSpeciesType;
import com.app.adapter.CustomSpinnerAdapterSpecies;
import com.app.adapter.CustomSpinnerAdapterSpeciesSub;
import com.app.constants.QuickCatchOptions;
import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.model.FishModel;
import com.app.model.ModelData;
import com.app.model.SpeciesSubTable;
import com.app.model.SpeciesTable;
import com.app.model.SpeciesTypeTable;
import com.app.utils.Commonclass;
import com.app.utils.Utills;
import com.app.winningfishing.FullScreenImageActivity;
import com.app.winningfishing.HomeActivity;
import com.app.winningfishing.R;
import com.app.winningfishing.RotateImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The catch form of HomeActivity (add catch and quick catch). Save (the activity's toolbar_submit)
 * hands the form's sixteen values to HomeActivity.method_Initialdata and writes one new fish_table
 * row from the activity's sections, with Id 10000 (pending create) so that Sync uploads it.
 * Values are typed in the user's units and stored in kg, metres, knots, miles, Celsius and mm/hr.
 * EditSpeciesFragment shows the same form for a stored catch.
 */
public class SpeciesFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener,
        AdapterView.OnItemSelectedListener {

    /** Set by MainActivity before a quick catch starts; the form reads and clears it. */
    public static boolean RUN_QUICK_CATCH = false;
    /** The form's photo; HomeActivity clears it when the screen is left. */
    public static ImageView ivSecond;

    /** The date form stored rows hold. */
    static final String STORED_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * formValues sends these strings on, and initialColumns and fillCatch test against PRIVATE and
     * THIS_DEVICE, so a change here has to match on both sides.
     */
    static final String PUBLIC = "Public", PRIVATE = "Private", MY_DEVICES = "My Devices", THIS_DEVICE = "This Device";
    /**
     * Request codes for the two permission requests and the two activity results. The activity,
     * not the fragment, starts all four, so their answers reach onRequestPermissionsResult and
     * onActivityResult here only if the activity passes them on.
     */
    static final int REQUEST_PICK = 101, REQUEST_ROTATE = 102, REQUEST_PHOTO_PERMISSION = 103,
            REQUEST_LOCATION_PERMISSION = 104;
    /** The result code RotateImage answers with, its "DATA" extra holding the saved image. */
    public static final int ROTATE_SAVED = 1234;

    /**
     * The catch handed in through withModel and read back in onCreateView. It is null when no
     * catch was passed, a case fill and EditSpeciesFragment's fill both test for.
     */
    protected FishModel model;
    /** Local photo paths as M_sDriveAndDirectoryOrUrl holds them (comma separated), or "". */
    protected String imagePath = "";
    /**
     * One Calendar holds the form's date and time. It starts at the moment the fragment is made,
     * the pickers and setWhen change it, and formValues reads it on save.
     */
    private final Calendar when = Calendar.getInstance();
    /**
     * The app-owned copy of the picked image. It is set when a pick returns and is used again when
     * RotateImage answers, so both results must come back to the same fragment instance.
     */
    private File photoFile;
    /**
     * The ids whose lists the species and sub species spinners show now. Both start null, so the
     * first chooseType("") loads. Later calls with the same id skip the reload, which keeps a
     * spinner's own selection event from resetting the lists below it.
     */
    private String loadedTypeId, loadedSpeciesId;

    private ImageView photo;
    private RadioButton rbPrivate, rbPublic, rbThisDevice, rbMyDevices;
    private EditText edtLatitude, edtLongitude, edtType, edtSpecies, edtSub, edtWeight, edtLength, edtGirth,
            edtCaught, edtAverage, edtComment;
    private TextView txtDate, txtTime;
    private Spinner spinnerType, spinnerSpecies, spinnerSub;

    public static SpeciesFragment newInstance(FishModel model) {
        return withModel(new SpeciesFragment(), model);
    }

    /**
     * Putting the model in the arguments keeps it when the fragment is recreated. The generic
     * return type lets EditSpeciesFragment reuse this and get its own type back.
     */
    static <T extends Fragment> T withModel(T fragment, FishModel model) {
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_species, container, false);
        // Without arguments the model stays null, and fill then starts a form with no catch.
        model = getArguments() == null ? null : (FishModel) getArguments().getSerializable("model");
        photo = (ImageView) view.findViewById(R.id.iv_second);
        // The hook hands the photo view to the static ivSecond of whichever class is showing the
        // form.
        bindPhoto(photo);
        rbPublic = (RadioButton) view.findViewById(R.id.rb_public);
        rbPrivate = (RadioButton) view.findViewById(R.id.rb_private);
        rbMyDevices = (RadioButton) view.findViewById(R.id.rb_mydevices);
        rbThisDevice = (RadioButton) view.findViewById(R.id.rb_thisdevice);
        edtLatitude = (EditText) view.findViewById(R.id.edt_latitude);
        edtLongitude = (EditText) view.findViewById(R.id.edt_longitude);
        txtDate = (TextView) view.findViewById(R.id.txt_date);
        txtTime = (TextView) view.findViewById(R.id.txt_time);
        spinnerType = (Spinner) view.findViewById(R.id.spinner_speciestype);
        spinnerSpecies = (Spinner) view.findViewById(R.id.spinner_species);
        spinnerSub = (Spinner) view.findViewById(R.id.spinner_subspecies);
        edtType = (EditText) view.findViewById(R.id.edt_speciestype);
        edtSpecies = (EditText) view.findViewById(R.id.edt_species);
        edtSub = (EditText) view.findViewById(R.id.edt_subspecies);
        edtWeight = (EditText) view.findViewById(R.id.edt_weight);
        edtLength = (EditText) view.findViewById(R.id.edt_length);
        edtGirth = (EditText) view.findViewById(R.id.edt_girth);
        edtCaught = (EditText) view.findViewById(R.id.edt_fishcaught);
        edtAverage = (EditText) view.findViewById(R.id.edt_fishaverage);
        edtComment = (EditText) view.findViewById(R.id.edt_comment);

        // The hints name the user's units, since values are typed in those units and converted
        // only when the row is built in initialColumns.
        String weightUnit = Utills.getWeightSetiingPref(getActivity());
        String lengthUnit = Utills.getLengthSettingPref(getActivity());
        edtWeight.setHint(getString(R.string.home_weight, weightUnit));
        edtLength.setHint(getString(R.string.home_length, lengthUnit));
        edtGirth.setHint(getString(R.string.home_girth, lengthUnit));
        edtAverage.setHint(getString(R.string.home_average, weightUnit));

        photo.setOnClickListener(this);
        photo.setOnLongClickListener(this);
        txtDate.setOnClickListener(this);
        txtTime.setOnClickListener(this);
        // Only the type and species spinners get a listener. The sub species choice is read only
        // at save, through name().
        spinnerType.setOnItemSelectedListener(this);
        spinnerSpecies.setOnItemSelectedListener(this);
        // The type list is loaded once per view. chooseType("") then loads species and sub species
        // lists that each hold only their leading empty row object.
        spinnerType.setAdapter(new CustomSpinnerAdapterSpeciesType(getActivity(), speciesTypes()));
        chooseType("");

        // fill has to run after the spinners hold their lists, since fillCatch selects rows in
        // them. showWhen then shows whatever date and time fill or setWhen left in the Calendar.
        fill();
        showWhen();
        // The submit view belongs to the activity, so the listener is set each time this view is
        // made and points at this fragment.
        submitView().setOnClickListener(this);
        return view;
    }

    protected void bindPhoto(ImageView view) {
        ivSecond = view;
    }

    protected TextView submitView() {
        return ((HomeActivity) getActivity()).toolbar_submit;
    }

    /**
     * A quick catch starts from the catch handed in, as the user's quick catch option says: the
     * whole catch, only its place, or nothing. Date and time are now; the place is the device's
     * last known one unless the previous place is taken.
     */
    protected void fill() {
        // The flag is read and cleared at once, so only the first form after MainActivity sets it
        // counts as a quick catch. A view made again later opens as a plain add.
        boolean quick = RUN_QUICK_CATCH;
        RUN_QUICK_CATCH = false;
        ((HomeActivity) getActivity()).toolbarDetailstitle.setText(quick ? R.string.home_title_quick : R.string.home_title_add);
        String option = Utills.getQuickCatchDataSettingPref(getActivity());
        // Example: with PREVIOUS_LOCATION only the two coordinates are copied and the rest of the
        // form stays empty. With EMPTY_FORM, a plain add, or no model, the device's place is asked
        // for instead.
        if (quick && model != null && !option.equals(QuickCatchOptions.EMPTY_FORM)) {
            if (option.equals(QuickCatchOptions.PREVIOUS_LOCATION)) {
                edtLatitude.setText(model.getM_dLat());
                edtLongitude.setText(model.getM_dLng());
            } else {
                fillCatch(model);
            }
        } else {
            showLocation();
        }
    }

    /** Puts a catch's values (in display units, as the catch list holds them) into the form. */
    protected void fillCatch(FishModel catchModel) {
        ("0".equals(catchModel.getM_iSecurityFlags()) ? rbPrivate : rbPublic).setChecked(true);
        edtLatitude.setText(catchModel.getM_dLat());
        edtLongitude.setText(catchModel.getM_dLng());
        // select returns the matched row so its id can load the next level. A name missing from
        // the list is typed into the edit box instead, and idOf(null) gives "", which empties the
        // lists below.
        chooseType(idOf(select(spinnerType, edtType, catchModel.getM_sSpeciesType())));
        chooseSpecies(idOf(select(spinnerSpecies, edtSpecies, catchModel.getM_sSpecies())));
        // chooseSpecies has just loaded the sub species list for the chosen species, so its match
        // can be selected.
        select(spinnerSub, edtSub, catchModel.getM_sSpeciesSub());
        edtWeight.setText(catchModel.getM_dFishWeightInKg());
        edtLength.setText(catchModel.getM_dFishLengthInMeters());
        edtGirth.setText(catchModel.getM_dFishGirthInMeters());
        edtCaught.setText(catchModel.getM_iNumberCaught());
        edtAverage.setText(catchModel.getM_dFishTotalWeightInKg());
        edtComment.setText(catchModel.getM_sCommentSpecies());
        (THIS_DEVICE.equals(catchModel.getIs_My_ThisDevice()) ? rbThisDevice : rbMyDevices).setChecked(true);
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view identity. The toolbar submit is matched by its id, since
        // it belongs to the activity and not to this layout.
        if (view == photo) {
            pickPhoto();
        } else if (view == txtDate) {
            new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int month, int day) {
                    // Only the date fields change, so the hour and minute picked earlier are kept.
                    when.set(year, month, day);
                    showWhen();
                }
            }, when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH)).show();
        } else if (view == txtTime) {
            new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker picker, int hour, int minute) {
                    // Only hour and minute change, so the chosen date is kept. Seconds stay as the
                    // Calendar held them, and formValues writes them with the time.
                    when.set(Calendar.HOUR_OF_DAY, hour);
                    when.set(Calendar.MINUTE, minute);
                    showWhen();
                }
            }, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), true).show();
        } else if (view.getId() == R.id.toolbar_submit) {
            save();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // With no photo the long press is not consumed, so the view treats it as unhandled.
        if (imagePath.equals("")) {
            return false;
        }
        Intent full = new Intent(getActivity(), FullScreenImageActivity.class);
        // Only the first of the comma-separated paths is shown. For "a.jpg,b.jpg", a.jpg opens.
        full.putExtra("Image", imagePath.split(",")[0]);
        startActivity(full);
        return true;
    }

    /** Hands the form to HomeActivity and writes the new catch. */
    protected void save() {
        HomeActivity home = (HomeActivity) getActivity();
        // formValues fixes the order method_Initialdata takes. The row is then built from
        // home.modeldata_Initial, so method_Initialdata has to fill that section before
        // initialColumns runs.
        String[] v = formValues();
        home.method_Initialdata(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12],
                v[13], v[14], v[15]);
        ContentValues row = initialColumns(home.modeldata_Initial);
        // dummyid is a random whole number from 0 to 100000, since nextInt's bound is exclusive.
        row.put("dummyid", String.valueOf(new Random().nextInt(100001)));
        // A fresh random GUID identifies the catch, and EditSpeciesFragment later finds the row by
        // it.
        row.put("M_Guid", UUID.randomUUID().toString());
        row.put("M_UserGuid", Utills.getUserIDPref(home));
        row.put("M_iIcon1", "0");
        row.put("M_iIcon2", "0");
        row.put("M_iDisplayFlags", "0");
        row.put("Id", "10000");
        // Columns not put into the row are left out of the insert and take the table's default.
        catches().insert(Commonclass.MAIN_TABLE, null, row);
        // The activity closes right after the insert returns.
        home.finish();
    }

    /** The sixteen values of method_Initialdata, in its order. */
    protected String[] formValues() {
        // Positions: 0 photo paths, 1 privacy, 2 and 3 latitude and longitude, 4 date as
        // yyyy-MM-dd, 5 time as HH:mm:ss, 6 to 8 the species names, 9 to 11 weight, length and
        // girth, 12 count, 13 average, 14 comment, 15 device choice.
        return new String[]{imagePath, rbPrivate.isChecked() ? PRIVATE : PUBLIC, text(edtLatitude),
                text(edtLongitude), format("yyyy-MM-dd", when.getTime()), format("HH:mm:ss", when.getTime()),
                name(edtType, spinnerType), name(edtSpecies, spinnerSpecies), name(edtSub, spinnerSub),
                text(edtWeight), text(edtLength), text(edtGirth), text(edtCaught), text(edtAverage),
                text(edtComment), rbThisDevice.isChecked() ? THIS_DEVICE : MY_DEVICES};
    }

    /**
     * The columns of the form's section in stored form, the species names added to the species
     * database on the way. The catch is marked modified now.
     */
    protected ContentValues initialColumns(ModelData init) {
        Context context = getActivity();
        // Names are added before the row is built, so a type, species or sub species first typed
        // here appears in the spinner lists the next time the form opens.
        addNames(init.getInit_speciestype_name(), init.getInit_species_name(), init.getInit_subspecies_name());
        String weightUnit = Utills.getWeightSetiingPref(context);
        String lengthUnit = Utills.getLengthSettingPref(context);
        ContentValues row = new ContentValues();
        // Any value other than PRIVATE is stored as public, "1".
        row.put("M_iSecurityFlags", init.getInit_publicprivate().equals(PRIVATE) ? "0" : "1");
        // Empty coordinates are stored as "0" rather than left empty.
        row.put("M_dLat", init.getInit_latitude().equals("") ? "0" : init.getInit_latitude());
        row.put("M_dLng", init.getInit_longitude().equals("") ? "0" : init.getInit_longitude());
        SimpleDateFormat modified = new SimpleDateFormat(STORED_DATE, Locale.US);
        // The modified stamp is written in the Europe/London zone in STORED_DATE form. The catch
        // time below keeps the form's own date and time with no zone change.
        modified.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        row.put("M_CTDateCatchAddedModified", modified.format(new Date()));
        row.put("M_sSpeciesType", init.getInit_speciestype_name());
        row.put("M_sSpecies", init.getInit_species_name());
        row.put("M_sSpeciesSub", init.getInit_subspecies_name());
        row.put("M_dFishWeightInKg", measure(init.getInit_weight(), weightUnit));
        row.put("M_dFishLengthInMeters", measure(init.getInit_length(), lengthUnit));
        row.put("M_dFishGirthInMeters", measure(init.getInit_girth(), lengthUnit));
        // An empty count is stored as one fish caught.
        row.put("M_iNumberCaught", init.getInit_fishescought().equals("") ? "1" : init.getInit_fishescought());
        row.put("M_dFishTotalWeightInKg", measure(init.getInit_fishaverage(), weightUnit));
        row.put("M_sDriveAndDirectoryOrUrl", init.getInit_imagefile());
        // With the date and time formValues produces, this joins them into the STORED_DATE form
        // that setWhen parses back when the catch is edited.
        row.put("M_CDateAndTimeOfCatchInLocalTime", init.getInit_date() + "T" + init.getInit_time());
        row.put("M_sCommentSpecies", init.getInit_comment_species());
        // IsDeleted receives the section's device choice as it stands.
        row.put("IsDeleted", init.getInit_Mydevice_thisdevice());
        return row;
    }

    private static String measure(String value, String unit) {
        // An empty measure stays empty. Any other value goes through
        // Commonclass.convertKG_METER_Units with the user's unit.
        return value.equals("") ? "" : Commonclass.convertKG_METER_Units(value, unit);
    }

    // ---- species names

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the type and species spinners report here, so any parent other than the type
        // spinner is treated as the species spinner.
        if (parent == spinnerType) {
            chooseType(idOf(parent.getItemAtPosition(position)));
        } else {
            chooseSpecies(idOf(parent.getItemAtPosition(position)));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** Lists the species of the chosen species type ("" for none). */
    private void chooseType(String typeId) {
        // Example: choosing the same type again, or the selection event that follows setAdapter,
        // finds loadedTypeId equal and leaves the species choice alone.
        if (!typeId.equals(loadedTypeId)) {
            loadedTypeId = typeId;
            ArrayList<SpeciesTable> list = new ArrayList<>();
            // The leading empty row lets the spinner show no species chosen.
            list.add(new SpeciesTable());
            // m_iLinkToUpperLevel holds the type's m_ROWID, bound as text. With typeId "" no row
            // matches, and only the empty row remains.
            Cursor c = speciesDb().rawQuery("SELECT m_ROWID, SPECIESNAME FROM Species WHERE m_iLinkToUpperLevel=? "
                    + "ORDER BY SPECIESNAME", new String[]{typeId});
            while (c.moveToNext()) {
                SpeciesTable row = new SpeciesTable();
                row.setSpecies_id(c.getString(0));
                row.setSpecies_name(c.getString(1));
                list.add(row);
            }
            c.close();
            spinnerSpecies.setAdapter(new CustomSpinnerAdapterSpecies(getActivity(), list));
            // A new species list always resets the sub species list to its empty form.
            chooseSpecies("");
        }
    }

    /** Lists the sub species of the chosen species ("" for none). */
    private void chooseSpecies(String speciesId) {
        // Same guard as chooseType: an unchanged species id keeps the current sub species choice.
        if (!speciesId.equals(loadedSpeciesId)) {
            loadedSpeciesId = speciesId;
            ArrayList<SpeciesSubTable> list = new ArrayList<>();
            list.add(new SpeciesSubTable());
            // Sub species link to their species' m_ROWID, and an id of "" matches none.
            Cursor c = speciesDb().rawQuery("SELECT m_ROWID, SUBSPECIESNAME FROM SubSpecies WHERE "
                    + "m_iLinkToUpperLevel=? ORDER BY SUBSPECIESNAME", new String[]{speciesId});
            while (c.moveToNext()) {
                SpeciesSubTable row = new SpeciesSubTable();
                row.setSpeciessub_id(c.getString(0));
                row.setSpeciessub_name(c.getString(1));
                list.add(row);
            }
            c.close();
            spinnerSub.setAdapter(new CustomSpinnerAdapterSpeciesSub(getActivity(), list));
        }
    }

    /**
     * The top-level list, sorted by name and headed by an empty row object, like the two lists
     * below it.
     */
    private ArrayList<SpeciesTypeTable> speciesTypes() {
        ArrayList<SpeciesTypeTable> list = new ArrayList<>();
        list.add(new SpeciesTypeTable());
        Cursor c = speciesDb().rawQuery("SELECT m_ROWID, SPECIESTYPENAME FROM SpeciesType ORDER BY SPECIESTYPENAME", null);
        while (c.moveToNext()) {
            SpeciesTypeTable row = new SpeciesTypeTable();
            row.setSpeciestype_id(c.getString(0));
            row.setSpeciestype_name(c.getString(1));
            list.add(row);
        }
        c.close();
        return list;
    }

    /** Chooses the named row of a species list, or types the name when the list lacks it. */
    private static Object select(Spinner spinner, EditText typed, String name) {
        // Matching is exact and case-sensitive, and the first equal name wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (nameOf(spinner.getItemAtPosition(i)).equals(name)) {
                // Selecting without animation still raises a selection event later. By then the
                // caller has loaded that id, so the event changes nothing.
                spinner.setSelection(i, false);
                return spinner.getItemAtPosition(i);
            }
        }
        // A name the list lacks is typed instead, so name() still returns it at save.
        typed.setText(name);
        return null;
    }

    /** A typed name, else the chosen one. */
    private static String name(EditText typed, Spinner spinner) {
        // The typed box wins over the spinner whenever it holds text after trimming.
        String name = text(typed);
        return name.equals("") ? nameOf(spinner.getSelectedItem()) : name;
    }

    private static String nameOf(Object row) {
        if (row instanceof SpeciesTypeTable) return ((SpeciesTypeTable) row).getSpeciestype_name();
        if (row instanceof SpeciesTable) return ((SpeciesTable) row).getSpecies_name();
        if (row instanceof SpeciesSubTable) return ((SpeciesSubTable) row).getSpeciessub_name();
        return "";
    }

    /**
     * Sub species rows give "" because nothing loads below them. null and any other object give ""
     * too.
     */
    private static String idOf(Object row) {
        if (row instanceof SpeciesTypeTable) return ((SpeciesTypeTable) row).getSpeciestype_id();
        if (row instanceof SpeciesTable) return ((SpeciesTable) row).getSpecies_id();
        return "";
    }

    /** Adds the names as MainActivity does: a refused insert means the name stands already. */
    private void addNames(String type, String species, String sub) {
        // The type's id links the species, and the species' id links the sub species. An empty
        // species skips both lower levels, even when a sub species is named.
        String typeId = addName("SpeciesType", "SPECIESTYPENAME", type, null);
        if (!species.equals("")) {
            String speciesId = addName("Species", "SPECIESNAME", species, typeId);
            addName("SubSpecies", "SUBSPECIESNAME", sub, speciesId);
        }
    }

    /**
     * An empty name adds nothing and hands "" down as the link for the level below.
     */
    private String addName(String table, String column, String name, String upperId) {
        if (name.equals("")) {
            return "";
        }
        ContentValues values = new ContentValues();
        values.put(column, name);
        if (upperId != null) {
            values.put("m_iLinkToUpperLevel", upperId);
        }
        SQLiteDatabase db = speciesDb();
        // SQLiteDatabase.insert reports a refused insert instead of throwing. A name that stands
        // already keeps its row and its old link, and its id is read back below.
        db.insert(table, null, values);
        // The table and column come from the three fixed pairs in addNames. The name itself is
        // bound as a value.
        return DatabaseUtils.stringForQuery(db, "SELECT m_ROWID FROM " + table + " WHERE " + column + "=?",
                new String[]{name});
    }

    // ---- photo, place, date

    private void pickPhoto() {
        // Without the storage permission, the request is made. The pick waits until
        // onRequestPermissionsResult calls this again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PHOTO_PERMISSION);
            return;
        }
        // The gallery is opened for an image, and its answer comes back as REQUEST_PICK.
        getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refused or empty result does nothing. Only the first result is checked, which for the
        // location request is the fine location permission.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == REQUEST_PHOTO_PERMISSION) {
            pickPhoto();
        } else if (requestCode == REQUEST_LOCATION_PERMISSION) {
            showLocation();
        }
    }

    /**
     * A picked image is copied into the app's own file and goes through RotateImage; the image
     * RotateImage saves is copied back into that file, since RotateImage saves every photo under
     * one name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The picked content is copied first, so RotateImage works on a file path the app
            // owns.
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // getExternalFilesDir gives null when external storage is unavailable, and
                // internal files are used then. The random name keeps each photo apart.
                photoFile = new File(dir != null ? dir : getActivity().getFilesDir(), UUID.randomUUID() + ".jpg");
                copy(getActivity().getContentResolver().openInputStream(data.getData()), photoFile);
                Intent rotate = new Intent(getActivity(), RotateImage.class);
                rotate.putExtra("imagePath", photoFile.getPath());
                getActivity().startActivityForResult(rotate, REQUEST_ROTATE);
            } else if (requestCode == REQUEST_ROTATE && resultCode == ROTATE_SAVED && data != null) {
                File saved = new File(data.getStringExtra("DATA"));
                // File.equals compares paths, so when RotateImage saved in place nothing is
                // copied.
                if (!saved.equals(photoFile)) {
                    copy(new FileInputStream(saved), photoFile);
                }
                // A new photo replaces every earlier path rather than being added to the list.
                imagePath = photoFile.getPath();
                showPhoto();
            }
        } catch (IOException e) {
            // A failed copy is only logged, and imagePath keeps its previous value.
            Log.e("SpeciesFragment", "photo not taken: " + e.getMessage());
        }
    }

    private static void copy(InputStream in, File to) throws IOException {
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read gives no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or write fails, the input first.
            in.close();
            out.close();
        }
    }

    protected void showPhoto() {
        // Only the first path is shown, decoded with 640 by 480 as the target size. A missing file
        // leaves the current image in place.
        File file = new File(imagePath.split(",")[0]);
        if (file.exists()) {
            photo.setImageBitmap(FullScreenImageActivity.decodeSampledBitmapFromResource(file.getPath(), 640, 480));
        }
    }

    /** The device's last known place, asking for the permission first. */
    private void showLocation() {
        Activity activity = getActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Both location permissions are asked for, and onRequestPermissionsResult calls this
            // again once they are granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // These are cached fixes, so nothing waits for a new one. GPS is tried first, then the
        // network provider.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With no cached fix from either provider, the fields keep whatever they already hold.
        if (location != null) {
            edtLatitude.setText(String.valueOf(location.getLatitude()));
            edtLongitude.setText(String.valueOf(location.getLongitude()));
        }
    }

    /** The form's date and time from a stored catch time; one that does not read leaves them as they are. */
    protected void setWhen(String stored) {
        try {
            // String.valueOf turns a null time into the text "null", which fails to parse like any
            // other unreadable value.
            when.setTime(new SimpleDateFormat(STORED_DATE, Locale.US).parse(String.valueOf(stored)));
        } catch (ParseException e) {
            Log.e("SpeciesFragment", "catch time not read: " + stored);
        }
        // showWhen runs either way, so the fields always show the Calendar's current value.
        showWhen();
    }

    private void showWhen() {
        // Display uses US-locale month names, for example dd MMM yyyy, apart from the stored
        // forms.
        txtDate.setText(format("dd MMM yyyy", when.getTime()));
        txtTime.setText(format("HH:mm", when.getTime()));
    }

    /**
     * A new formatter is made for each call, in Locale.US and the device's default time zone.
     */
    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    static String text(TextView view) {
        // Surrounding spaces are dropped, so a box holding only spaces counts as empty.
        return view.getText().toString().trim();
    }

    /**
     * getInstance builds a new helper only when the application context differs, so repeated calls
     * reach the same database.
     */
    protected SQLiteDatabase catches() {
        return DataBaseHelperCatches.getInstance(getActivity(), Commonclass.DB_NAME_CATCHES).getWritableDatabase();
    }

    /**
     * Same pattern as catches(), for the species database that the spinners and addNames use.
     */
    private SQLiteDatabase speciesDb() {
        return DataBaseHelperSpecies.getInstance(getActivity(), Commonclass.DB_SPECIES).getWritableDatabase();
    }
}

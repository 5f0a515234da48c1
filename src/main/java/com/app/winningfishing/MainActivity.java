/*
 * Shows the signed-in user's catches from the local catch database in a two-column grid, lets the
 * user narrow them by date range or species, and runs a two-way sync with a SOAP catch service. A
 * sync first sends the user's pending rows one at a time (CreateCatch or UpdateCatch, then an
 * image upload or a media delete). It then asks for a change count, the GUIDs of the changed
 * catches and each catch in turn, and writes the results back with InsertCatchMethod or
 * UpdateCatchMethod. Every step is an AsyncTask whose onPostExecute starts the next one, so only
 * one request runs at a time. Progress travels in activity fields such as count, count_offline,
 * model, imagefile_local and FileUDIDname. After each sync path ends, showCatchLitDetails rebuilds
 * the displayed list from the database, converting stored measures into the units kept in
 * preferences.
 */
package com.app.winningfishing;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.adapter.FishRecyclerViewAdapter;
import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.database.DataBaseHelperSpeciesCopy;
import com.app.database.DatabasehelperSpeciesnew;
import com.app.fragment.SpeciesFragment;
import com.app.model.FishModel;
import com.app.utils.BottomNavigationViewHelper;
import com.app.utils.Commonclass;
import com.app.utils.ImageCompressor;
import com.app.utils.Utills;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The activity owns all sync state as plain fields, and the AsyncTask classes below are inner
 * classes that read and write those fields from doInBackground and onPostExecute. Any new step has
 * to keep the one-task-at-a-time chain, where each task starts the next only from its
 * onPostExecute; two chains running together would mix counters, image names and the current catch
 * between requests.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String METHOD_NAME = "DownloadCatch";
    private static final String METHOD_NAME_CATCHID = "DownloadCatchGuids";
    private static final String METHOD_NAME_COUNT = "CatchCount";
    private static final String METHOD_NAME_CREATE = "UploadCatch";
    private static final String METHOD_NAME_DELETEMEDIA = "DeleteMedia";
    private static final String METHOD_NAME_UPDATE = "UploadCatch";
    private static final String METHOD_NAME_UPLOAD = "UploadMedia";
    private static final String NAMESPACE = "http://www.catchlog.example/";
    private static final String SOAP_ACTION = "http://www.catchlog.example/DownloadCatch";
    private static final String SOAP_ACTION_CATCHID = "http://www.catchlog.example/DownloadCatchGuids";
    private static final String SOAP_ACTION_COUNT = "http://www.catchlog.example/CatchCount";
    private static final String SOAP_ACTION_CREATE = "http://www.catchlog.example/UploadCatch";
    private static final String SOAP_ACTION_DELETEMEDIA = "http://www.catchlog.example/DeleteMedia";
    private static final String SOAP_ACTION_UPDATE = "http://www.catchlog.example/UploadCatch";
    private static final String SOAP_ACTION_UPLOAD = "http://www.catchlog.example/UploadMedia";
    private static final String URL = "https://www.catchlog.example/servicev2.asmx?WSDL";
    /**
     * Set inside UpdateCatch and CreateCatch from the catch's device setting: 0 when the text
     * reads "My Devices", otherwise 1. In UpdateCatch it decides how the image file is named and
     * whether driverdirectory_image gets a server path or the local path.
     */
    private int PrivacySetting;
    /**
     * Value sent as M_iSecurityFlags in the upload: 0 for a stored flag of "0", 1 for anything
     * else. UpdateCatch also passes Integer.MIN_VALUE through unchanged when the stored flag is
     * that number's text; CreateCatch has no such case.
     */
    private int PublicSetting;
    private Context context;
    private AlertDialog filterDialog;
    private View filterDialogView;
    private Intent intent;
    private AdView mAdView;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private TextView mDisplayDateFrom;
    private TextView mDisplayDateTo;
    /**
     * The list the adapter shows when no filter is active. GetCatchAPI appends downloaded catches
     * to it, and the finishing steps then clear it and refill it from the database. onStart and
     * GetCatchIDAPI sometimes assign a new list object instead, so code must not hold on to an old
     * reference.
     */
    private ArrayList<FishModel> fishArrayList = null;
    /**
     * Result of the last applied filter. It is kept after the filter is removed, and onStart and
     * onResume show it again whenever filterOn is true.
     */
    private ArrayList<FishModel> filteredFishList = null;
    /**
     * GUIDs of changed catches returned by GetCatchIDAPI. methodDownloadcatch walks it by the
     * index count, one GetCatchAPI per entry, and GetCatchAPI compares its size with fishArrayList
     * to know when every catch has arrived.
     */
    private ArrayList<String> fishGUIDArrayList = null;
    private RecyclerView recyclerView;
    /**
     * The catch currently being uploaded, set by methodUploadcreteOfflinecatch.
     * DeleteMediaAsyncTask, UplaodImage and UplaodImageforCreatedCatch read the catch GUID from
     * this field rather than from an argument, so it must stay unchanged until the chain moves to
     * the next catch.
     */
    private FishModel model;
    private FishRecyclerViewAdapter rcAdapter;
    private TextView removeFilters;
    private TextView removeFiltersCross;
    /**
     * Result text of the download tasks: "true" once GetCatchAPI has parsed a catch, an empty
     * string when that download fails, or the service's Result text, fault text or "Error" plus
     * the exception for the count and GUID requests.
     */
    private String StrResponse = "";
    /**
     * Overwritten with the current time string each time a count, GUID or catch request is built.
     * The count and GUID requests send it as the end of the change window.
     */
    private String endDate = "";
    /**
     * Holds an image path only while UpdateCatchMethod runs; both outcomes of that method's update
     * reset it to an empty string.
     */
    private String imageFilePost = "";
    private TextView no_catchData;
    private Tracker mTracker = null;
    private String TAG = getClass().getName();
    /**
     * Copy of the last Result text returned by GetCatchCountAPI.
     */
    private String message_giuldlist = "0";
    /**
     * Index into fishGUIDArrayList of the next catch to download. onStart and the sync button set
     * it to 0, and GetCatchAPI raises it by one after each catch it has added, until the two lists
     * are the same length.
     */
    private int count = 0;
    /**
     * Time string taken before a sync starts. When the sync ends with a saved result it is stored
     * as both the first and the last sync date, so the next change window begins at the moment
     * this sync started.
     */
    private String SyncFirstDate = "";
    private String Message = "";
    private String SubDirectoryPath = "";
    //Offline Catch
    private int count_offline = 0;
    /**
     * Rows taken from CheckCatchListOfflineList when the sync button is pressed;
     * methodUploadcreteOfflinecatch sends them in list order.
     */
    private ArrayList<FishModel> fishArrayListOffline = null;
    /**
     * Result text of the upload tasks: the service's Result, a fault string, "false" after an
     * exception in CreateCatch or UpdateCatch, or "Error " plus the exception in the media tasks.
     */
    private String StrResponseoffline = "false";
    private String location = "";
    /**
     * Path of the local image to send with the current catch, or empty. UplaodImage and
     * DeleteMediaAsyncTask clear it when they finish, and the "false" branches clear it before
     * skipping a catch.
     */
    private String imagefile_local = "";
    /**
     * File name the service receives for the catch image. It is the stored M_sAssociatedFile1 by
     * default, or a new 32-character uppercase hex name plus ".jpg" when a new local image is
     * sent; UplaodImage sends it as param_filename.
     */
    private String FileUDIDname = "";
    /**
     * Server-side path built as user id, catch GUID and file name joined by "/", or the local path
     * itself when the catch is not set to "My Devices".
     */
    private String driverdirectory_image = "";
    /**
     * Name of the local image file taken from its path. UpdateCatch swaps it with the stored file
     * name when the local path already contains the catch GUID, and the image tasks overwrite it
     * with the name of the file they send.
     */
    private String strFileName = "";
    /**
     * Sub-directory returned by a successful UplaodImageforCreatedCatch. Every path that moves to
     * the next catch empties it again.
     */
    private String imagefile_Server = "";
    /**
     * Block number sent with the GUID request. It keeps its start value of 1 in this class, so
     * each sync asks for block 1 of the changed GUIDs.
     */
    private int mLoadedItems = 1;
    /**
     * Block size sent with the GUID request: at most 64 GUIDs per call.
     */
    private int fixcount = 64;
    /**
     * How long showLoader keeps its dialog up: 18000 ms, which is 18 seconds.
     */
    int LOADER_TIME_IN_MILLIS = 18000;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Builds the request signature: the MD5 digest of the input's bytes, in the platform default
     * charset (UTF-8 on Android), written as 32 lowercase hex digits for the 16 digest bytes. Any
     * exception, such as MD5 being unavailable, returns an empty string instead of throwing, and
     * callers then send that empty signature.
     */
    private static String encryptSignatureMD5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte is made unsigned and offset by 0x100, so the base-16 text always has three
            // digits and dropping the first leaves exactly two. For byte 0x0A: 10 + 256 = 266,
            // written "10a", kept as "0a".
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
            Log.e("MainActivity", "Digest(in hex format):: " + hexString.toString());
            // The same hex text is built a second way: toHexString gives a single digit for values
            // under 16, so a '0' is put in front. Byte 0x0A gives "a", padded to "0a". Only this
            // second string is returned.
            StringBuffer digest1 = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String hex = Integer.toHexString(0xff & messageDigest[i]);
                if (hex.length() == 1)
                    digest1.append('0');
                digest1.append(hex);
            }
            Log.e("MainActivity", "Digest(in hex format):: " + digest1.toString());
            return digest1.toString();
        } catch (Exception ex1) {
            // An empty signature makes the service calls go out unsigned rather than fail here.
            return "";
        }
    }

    /**
     * Sets up the toolbar buttons, the ad banner, the grid bound to fishArrayList, the bottom
     * navigation and the default unit preferences. No catch is loaded here: onStart runs after
     * this method and decides between a network sync and the local list.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        CardView cardViewPlayPaid;
        // The tracker comes from the application object; it records the add-catch, settings and
        // logout clicks and the screen views sent in onResume.
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle("");
        Log.e(TAG, "onCreate");
        // progress_msg still holds its field value "Loading..." at this point. The dialog closes
        // itself after LOADER_TIME_IN_MILLIS whether or not any loading is going on.
        showLoader(progress_msg);
        // The database helpers are created before anything in this activity queries them.
        preInitializaion();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Add the ad view to your activity layout
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        cardViewPlayPaid = (CardView) findViewById(R.id.card_view_playpaid);
        cardViewPlayPaid.setOnClickListener(this);
        // The upgrade card is always made visible; its click is handled in onClick, which opens
        // the pro listing.
        cardViewPlayPaid.setVisibility(View.VISIBLE);

        TextView btnSetting = (TextView) mToolbar.findViewById(R.id.toolbar_setting);
        btnSetting.setOnClickListener(this);
        btnSetting.setVisibility(View.VISIBLE);

        TextView btnLogout = (TextView) mToolbar.findViewById(R.id.toolbar_logout);
        btnLogout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_main);

        // Two columns in a staggered grid, so cards of different heights are laid out one below
        // the other in each column.
        int spanCount = 2;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        no_catchData = (TextView) findViewById(R.id.no_catch);
        no_catchData.setVisibility(View.GONE);
        fishGUIDArrayList = new ArrayList<>();
        fishArrayList = new ArrayList<>();
        // The adapter is given the fishArrayList object itself. Paths that assign a new list to
        // fishArrayList therefore follow it with refreshadapter, otherwise the grid would keep
        // showing the old list.
        rcAdapter = new FishRecyclerViewAdapter(MainActivity.this, fishArrayList);
        recyclerView.setAdapter(rcAdapter);
        rcAdapter.notifyDataSetChanged();


        BottomNavigationView bottomNavBar = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);

        BottomNavigationViewHelper.removeShiftMode(bottomNavBar);
        // The first item starts checked. Because the listener below returns false, the bar does
        // not move the checked mark to the tapped item.
        bottomNavBar.getMenu().getItem(0).setChecked(true);
        bottomNavBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nb_add_catch:
                        // The catch editor opens only when a user name, an email and a depth unit
                        // are stored; otherwise validate shows a toast and nothing starts.
                        if (validate()) {
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Action")
                                    .setAction("Click_addcatch")
                                    .build());
                            intent = new Intent(MainActivity.this, HomeActivity.class);
                            intent.putExtra("isNew", "Yes");
                            startActivity(intent);
                        }
                        break;
                    case R.id.nb_quick_catch:
                        if (validate()) {
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Action")
                                    .setAction("Click_addcatch")
                                    .build());
                            intent = new Intent(MainActivity.this, HomeActivity.class);
                            intent.putExtra("isNew", "Yes");
                            intent.putExtra("isQuick", "Yes");

                            // Quick catch hands the editor the first catch in the list, which is
                            // the most recently modified one when the list came from
                            // showCatchLitDetails, ordered by M_CTDateCatchAddedModified
                            // descending. With an empty list no previous catch is passed.
                            if (fishArrayList.size() > 0) {
                                FishModel fishModel = fishArrayList.get(0);
                                intent.putExtra("fishModelLast", fishModel);
                            }
                            SpeciesFragment.RUN_QUICK_CATCH = true;
                            startActivity(intent);
                        }
                        break;
                    case R.id.nb_sync:
                        // progress_msg keeps this text from now on, so the dialog of every later
                        // GetCatchCountAPI shows it too.
                        progress_msg = "Synchronising...";
                        showLoader(progress_msg);
                        // Without a connection only a toast is shown, while the filter below is
                        // still removed.
                        if (Commonclass.hasInternetConnection(MainActivity.this)) {
                            count = 0;
                            fishArrayListOffline = new ArrayList<>();
                            // Only the current user's rows whose Id is 10000 or 10001 come back.
                            // If any remain after the copy below, the uploads run first and the
                            // download starts once methodUploadcreteOfflinecatch reaches the end
                            // of the list.
                            ArrayList<FishModel> pendingCatches = CheckCatchListOfflineList();
                            if (pendingCatches.size() != 0) {
                                for (int r = 0; r < pendingCatches.size(); r++) {
                                    if (pendingCatches.get(r).getId_assigned() != 10005) {
                                        fishArrayListOffline.add(pendingCatches.get(r));
                                    }
                                }
                            }
                            // Both branches end in GetCatchCountAPI: directly here, or after the
                            // last upload has finished.
                            if (fishArrayListOffline.size() != 0) {
                                methodUploadcreteOfflinecatch();
                            } else {
                                // Taken before the count request, so anything changed while this
                                // sync runs falls into the next change window.
                                SyncFirstDate = getCurrentUTC();
                                new GetCatchCountAPI(MainActivity.this).execute();
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "Please check your internet connection or try again later", Toast.LENGTH_SHORT).show();
                        }
                        // Removing filter
                        filterOn = false;
                        // With filterOn cleared, onStart and onResume show fishArrayList again.
                        // The grid keeps its current rows until a sync step or onResume refreshes
                        // the adapter.
                        removeFilters.setVisibility(View.GONE);
                        removeFiltersCross.setVisibility(View.GONE);
                        break;
                    case R.id.nb_settings:
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Action")
                                .setAction("Click_setting")
                                .build());
                        intent = new Intent(MainActivity.this, SettingActivity.class);
                        startActivity(intent);

                        break;
                }
                // Returning false means the tapped item is not marked as selected.
                return false;
            }
        });

        // Each unit preference gets a default only when it is empty, so units saved in settings
        // are kept. The defaults are in, lbs, m, mph, ft, ℃ and cm/hr.
        if (Utills.getLengthSettingPref(MainActivity.this).length() == 0) {
            Utills.setLengthSettingPref(MainActivity.this, "in");
        }

        if (Utills.getWeightSetiingPref(MainActivity.this).length() == 0) {
            Utills.setWeightSetiingPref(MainActivity.this, "lbs");
        }
        if (Utills.getDistanceSetiingPref(MainActivity.this).length() == 0) {
            Utills.setDistanceSetiingPref(MainActivity.this, "m");
        }
        if (Utills.getWindSetiingPref(MainActivity.this).length() == 0) {
            Utills.setWindSetiingPref(MainActivity.this, "mph");
        }
        if (Utills.getDepthSetiingPref(MainActivity.this).length() == 0) {
            Utills.setDepthSetiingPref(MainActivity.this, "ft");
        }
        if (Utills.getTempSetiingPref(MainActivity.this).length() == 0) {
            Utills.setTempSetiingPref(MainActivity.this, "℃");
        }
        if (Utills.getPreciptationSetiingPref(MainActivity.this).length() == 0) {
            Utills.setPreciptationSetiingPref(MainActivity.this, "cm/hr");
        }

        // Both remove-filter views start hidden; clickApplyFilter shows them once a filter has
        // been applied.
        removeFilters = (TextView) findViewById(R.id.remove_filter);
        removeFiltersCross = (TextView) findViewById(R.id.remove_filter_cross);
        removeFilters.setVisibility(View.GONE);
        removeFiltersCross.setVisibility(View.GONE);
    }

    /**
     * The timer thread started by the latest showLoader call.
     */
    Thread thread;

    /**
     * Message used by showLoader and by GetCatchCountAPI's dialog. It starts as "Loading..." and
     * the sync button replaces it with "Synchronising...".
     */
    String progress_msg = "Loading...";

    /**
     * Creates the Commonclass instance and the catch and species database helpers by file name. It
     * runs in onCreate before the first query and again in every onResume.
     */
    private void preInitializaion() {
        Commonclass.createInstance(MainActivity.this);
        new DatabasehelperSpeciesnew(getApplicationContext());
        DataBaseHelperSpecies.getInstance(MainActivity.this, "species_db.db");
        DataBaseHelperCatches.getInstance(MainActivity.this, "WININGFISHING_DB_NEW");
        DataBaseHelperSpeciesCopy.getInstance(MainActivity.this, "species_db_copy.db");
    }

    /**
     * True while a filter result is on screen; onStart and onResume then show filteredFishList
     * instead of fishArrayList.
     */
    private Boolean filterOn = false;
    /**
     * Filter start and end dates in yyyy-MM-dd form, set by the date pickers and cleared after
     * each apply.
     */
    private String filterDataFrom = "";
    private String filterDataTo = "";
    /**
     * Species text typed in the filter dialog, read when the filter is applied.
     */
    private String filterSpecies = "";

	/**
	 * Builds the displayed list from fish_table, newest change first, keeping only the current
	 * user's rows whose M_iSecurityFlags is "1" or "0". For each kept row it also makes sure the
	 * species type, species and sub-species names exist in the species database, each linked to
	 * its parent's m_ROWID through m_iLinkToUpperLevel. Stored measures are converted into the
	 * units chosen in preferences. Callers use it both to fill the list and, in the sync steps,
	 * only to test whether any local catch exists, which still runs the species inserts.
	 */
	private ArrayList<FishModel> showCatchLitDetails(){

		// Every user's rows are read here; the user test below drops the ones that do not belong
		// to the signed-in user.
		Cursor c = DataBaseHelperCatches.rawQuery("SELECT * FROM fish_table ORDER BY M_CTDateCatchAddedModified DESC");

		ArrayList<FishModel> cat_list = new ArrayList<FishModel>();

		// A null cursor or an empty table gives an empty list.
		if(c != null && c.getCount()!=0){
			if(c.moveToFirst()){
				do{
					// Rows of other users stay in the table but are skipped, so after a new login
					// only that user's catches are shown.
					if(c.getString(c.getColumnIndex("M_UserGuid")).equals(Utills.getUserIDPref(this)))
					{
						// A row whose flag is neither "1" nor "0" is left out of the list.
						if(c.getString(c.getColumnIndex("M_iSecurityFlags")).equals("1")
                       || c.getString(c.getColumnIndex("M_iSecurityFlags")).equals("0")){
							FishModel fishmodel = new FishModel();

							// The type name is inserted first so that its m_ROWID can be looked up
							// and stored as the species' parent link. A null type is written as
							// the text null, because concatenating a null string produces that
							// word.
							String sSpeciesType=c.getString(c.getColumnIndex("M_sSpeciesType"));

							// single quotes are doubled so names like "O'Brien" stay valid SQL literals
							boolean isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SpeciesType (SPECIESTYPENAME) VALUES('"+(sSpeciesType == null ? null : sSpeciesType.replace("'", "''"))+"');");

							// Both outcomes of the type insert lead to the same lookup by name, so
							// the type's m_ROWID is found either way and used as the parent of the
							// species.
							if (isSpecies_Inserted) {
								// getIds returns an empty string when no row has that name, and
								// the species row is then stored with an empty parent link.
								String m_ROWIDForSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SpeciesType",sSpeciesType,"SPECIESTYPENAME","m_ROWID");

								String sSpecies=c.getString(c.getColumnIndex("M_sSpecies"));
								// An empty species name ends the chain here, so no sub-species is
								// added for this row.
								if (!sSpecies.equals("")) {
									// The species row stores the type's m_ROWID as
									// m_iLinkToUpperLevel; the sub-species below is linked to the
									// species' m_ROWID in the same way.
									isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO Species (SPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpecies.replace("'", "''")+"', '"+m_ROWIDForSpecies+"');");

									if (isSpecies_Inserted) {
										String mROWIDForSubSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"Species",sSpecies,"SPECIESNAME","m_ROWID");

										String sSpeciesSub=c.getString(c.getColumnIndex("M_sSpeciesSub"));

										if (!sSpeciesSub.equals("")) {
											isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpeciesSub.replace("'", "''")+"', '"+mROWIDForSubSpecies+"');");

											if (isSpecies_Inserted) {
												getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SubSpecies",sSpeciesSub,"SUBSPECIESNAME","m_ROWID");
											}
										}
									} else {
										String mROWIDForSubSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"Species",sSpecies,"SPECIESNAME","m_ROWID");

										String sSpeciesSub=c.getString(c.getColumnIndex("M_sSpeciesSub"));

										if (!sSpeciesSub.equals("")) {
											isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpeciesSub.replace("'", "''")+"', '"+mROWIDForSubSpecies+"');");

											if (isSpecies_Inserted) {
												getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SubSpecies",sSpeciesSub,"SUBSPECIESNAME","m_ROWID");
											}
										}
									}
								}
							} else {
								// Same steps as the branch above, reached when the type insert
								// returns false.
								String m_ROWIDForSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SpeciesType",sSpeciesType,"SPECIESTYPENAME","m_ROWID");

								String sSpecies=c.getString(c.getColumnIndex("M_sSpecies"));
								if (!sSpecies.equals("")) {
									isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO Species (SPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpecies.replace("'", "''")+"', '"+m_ROWIDForSpecies+"');");

									if (isSpecies_Inserted) {
										String mROWIDForSubSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"Species",sSpecies,"SPECIESNAME","m_ROWID");

										String sSpeciesSub=c.getString(c.getColumnIndex("M_sSpeciesSub"));

										if (!sSpeciesSub.equals("")) {
											isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpeciesSub.replace("'", "''")+"', '"+mROWIDForSubSpecies+"');");

											if (isSpecies_Inserted) {
												getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SubSpecies",sSpeciesSub,"SUBSPECIESNAME","m_ROWID");
											}
										}
									} else {
										String mROWIDForSubSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"Species",sSpecies,"SPECIESNAME","m_ROWID");

										String sSpeciesSub=c.getString(c.getColumnIndex("M_sSpeciesSub"));

										if (!sSpeciesSub.equals("")) {
											isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpeciesSub.replace("'", "''")+"', '"+mROWIDForSubSpecies+"');");

											if (isSpecies_Inserted) {
												getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SubSpecies",sSpeciesSub,"SUBSPECIESNAME","m_ROWID");
											}
										}
									}
								}
							}

							// For rows written by InsertCatchMethod this is the random number
							// given there.
							fishmodel.setDummyid(c.getInt(c.getColumnIndex("dummyid")));
							fishmodel.setM_Guid(c.getString(c.getColumnIndex("M_Guid")));
							// security related guid
							fishmodel.setM_UserGuid(c.getString(c.getColumnIndex("M_UserGuid")));
							fishmodel.setM_iSecurityFlags(c.getString(c.getColumnIndex("M_iSecurityFlags")));
							fishmodel.setM_GuidSecurityAdditionalInformation1(c.getString(c.getColumnIndex("M_GuidSecurityAdditionalInformation1")));
							fishmodel.setM_GuidSecurityAdditionalInformation2(c.getString(c.getColumnIndex("M_GuidSecurityAdditionalInformation2")));
							// location related details

							fishmodel.setM_dLng(c.getString(c.getColumnIndex("M_dLng")));
							fishmodel.setM_dLat(c.getString(c.getColumnIndex("M_dLat")));

							// catch related details
							fishmodel.setM_CTDateCatchAddedModified(c.getString(c.getColumnIndex("M_CTDateCatchAddedModified")));
							fishmodel.setM_sSpeciesType(c.getString(c.getColumnIndex("M_sSpeciesType")));
							fishmodel.setM_sSpecies(c.getString(c.getColumnIndex("M_sSpecies")));
							fishmodel.setM_sSpeciesSub(c.getString(c.getColumnIndex("M_sSpeciesSub")));

							// The field starts empty, so both a stored empty value and the
							// float-max marker show as blank; only other values are converted.
							fishmodel.setM_dFishWeightInKg("");
							if(!c.getString(c.getColumnIndex("M_dFishWeightInKg")).equals(""))
							{
								// The float-max text is left out rather than converted, so an
								// unset weight never passes through the unit helper.
								if(!c.getString(c.getColumnIndex("M_dFishWeightInKg")).equals("3.40282346638529E+38"))
								{
									// The stored value and the chosen weight unit go to
									// Commonclass.Edit_KG_to_Units_server, and its result is what
									// the card shows.
									String weight=Commonclass.Edit_KG_to_Units_server(c.getString(c.getColumnIndex("M_dFishWeightInKg")), Utills.getWeightSetiingPref(this));
									fishmodel.setM_dFishWeightInKg(weight);
								}
								Log.e(TAG, "fishmodel.getM_dFishWeightInKg(); "+fishmodel.getM_dFishWeightInKg());
							}

							fishmodel.setM_dFishLengthInMeters("");
							if(!c.getString(c.getColumnIndex("M_dFishLengthInMeters")).equals(""))
							{
								if(!c.getString(c.getColumnIndex("M_dFishLengthInMeters")).equals("3.40282346638529E+38"))
								{
									// Length goes through the same helper as weight, but with the
									// length unit preference; girth below does the same.
									String Length=Commonclass.Edit_KG_to_Units_server(c.getString(c.getColumnIndex("M_dFishLengthInMeters")), Utills.getLengthSettingPref(this));
									fishmodel.setM_dFishLengthInMeters(Length);
								}
							}

							fishmodel.setM_dFishGirthInMeters("");
							if(!c.getString(c.getColumnIndex("M_dFishGirthInMeters")).equals(""))
							{
								if(!c.getString(c.getColumnIndex("M_dFishGirthInMeters")).equals("3.40282346638529E+38"))
								{
									String Length=Commonclass.Edit_KG_to_Units_server(c.getString(c.getColumnIndex("M_dFishGirthInMeters")), Utills.getLengthSettingPref(this));
									fishmodel.setM_dFishGirthInMeters(Length);
								}
							}
							fishmodel.setM_iNumberCaught(c.getString(c.getColumnIndex("M_iNumberCaught")));


							// The total weight has no marker test here. Downloaded rows already
							// had the marker and zero turned into an empty string by GetCatchAPI
							// before they were stored.
							fishmodel.setM_dFishTotalWeightInKg("");
							if(!c.getString(c.getColumnIndex("M_dFishTotalWeightInKg")).equals("")){

								String weight_t=Commonclass.Edit_KG_to_Units_server(c.getString(c.getColumnIndex("M_dFishTotalWeightInKg")), Utills.getWeightSetiingPref(this));
								fishmodel.setM_dFishTotalWeightInKg(weight_t);
							}
							fishmodel.setM_sDriveAndDirectoryOrUrl(c.getString(c.getColumnIndex("M_sDriveAndDirectoryOrUrl")));
							fishmodel.setM_sAssociatedFile1(c.getString(c.getColumnIndex("M_sAssociatedFile1")));
							fishmodel.setM_sAssociatedFile2(c.getString(c.getColumnIndex("M_sAssociatedFile2")));

							fishmodel.setM_sFileSpare1(c.getString(c.getColumnIndex("M_sFileSpare1")));
							fishmodel.setM_sFileSpare2(c.getString(c.getColumnIndex("M_sFileSpare2")));
							fishmodel.setM_sFileSpare3(c.getString(c.getColumnIndex("M_sFileSpare3")));
							fishmodel.setM_sFileSpare4(c.getString(c.getColumnIndex("M_sFileSpare4")));
							fishmodel.setM_CDateAndTimeOfCatchInLocalTime(c.getString(c.getColumnIndex("M_CDateAndTimeOfCatchInLocalTime")));
							fishmodel.setM_sCommentSpecies(c.getString(c.getColumnIndex("M_sCommentSpecies")));

							//location
							fishmodel.setLoc_areaname(c.getString(c.getColumnIndex("M_sAreaName")));
							fishmodel.setLoc_watername(c.getString(c.getColumnIndex("M_sBodyOfWaterName")));
							fishmodel.setLoc_scenario(c.getString(c.getColumnIndex("M_sScenario")));
							// Unlike the weight and length fields, depth and the other optional
							// measures keep the float-max text when unset, so code reading these
							// model fields must test for that text rather than for an empty
							// string.
							fishmodel.setLoc_waterdepth("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dWaterDepth")).equals("3.40282346638529E+38"))
							{
								String waterdepth=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dWaterDepth"))), Utills.getDepthSetiingPref(this));
								fishmodel.setLoc_waterdepth(waterdepth);
							}
							fishmodel.setLoc_fishingdepth("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dFishingDepth")).equals("3.40282346638529E+38"))
							{
								String Fishdepth=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dFishingDepth"))), Utills.getDepthSetiingPref(this));
								fishmodel.setLoc_fishingdepth(Fishdepth);
							}
							fishmodel.setLoc_bottomcondition(c.getString(c.getColumnIndex("M_sBottomCondition")));
							fishmodel.setLoc_weedcondition(c.getString(c.getColumnIndex("M_sWeedCondition")));
							fishmodel.setLoc_waterclarity(c.getString(c.getColumnIndex("M_sWaterClarity")));
							fishmodel.setLoc_waterflow(c.getString(c.getColumnIndex("M_sWaterFlow")));
							fishmodel.setLoc_commentlocation(c.getString(c.getColumnIndex("M_sCommentLocation")));

							// E N V I R O N M E N T A L
							fishmodel.setEnv_airtemprature("3.40282346638529E+38");
							// Air temperature and water temperature go through the temperature
							// helper with the temperature unit preference.
							if(!c.getString(c.getColumnIndex("M_dAirTemperatureOutside")).equals("3.40282346638529E+38"))
							{
								String temp=Commonclass.Edit_Temprature_to_Units_server(c.getString((c.getColumnIndex("M_dAirTemperatureOutside"))), Utills.getTempSetiingPref(this));
								fishmodel.setEnv_airtemprature(temp);
							}
							fishmodel.setEnv_airpressure(c.getString(c.getColumnIndex("M_iAirPressureInHpa")));
							fishmodel.setEnv_humidity(c.getString(c.getColumnIndex("M_iRelativeHumidityInPercent")));
							fishmodel.setEnv_cloadcovervalue(c.getString(c.getColumnIndex("M_iCloudCoverInPercent")));
							fishmodel.setEnv_cloadcovername(c.getString(c.getColumnIndex("M_sCloudCover")));
							fishmodel.setEnv_preciptationvalue("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dPrecipitationRate")).equals("3.40282346638529E+38"))
							{
								// Precipitation has its own helper and its own unit preference.
								String presition_rate=Commonclass.Edit_Preciptate_to_Units_server(c.getString((c.getColumnIndex("M_dPrecipitationRate"))), Utills.getPreciptationSetiingPref(this));
								fishmodel.setEnv_preciptationvalue(presition_rate);
							}
							fishmodel.setEnv_preciptationname(c.getString(c.getColumnIndex("M_sPrecipitationRate")));
							fishmodel.setEnv_windspeed("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dWindSpeed")).equals("3.40282346638529E+38"))
							{
								// Wind speed goes through the knots helper with the wind unit
								// preference; tide speed and boat speed below use the same helper
								// and the same preference.
								String wind_s=Commonclass.Edit_KNOTS_WINDSPEED_to_Units_server(c.getString(c.getColumnIndex("M_dWindSpeed")), Utills.getWindSetiingPref(this));
								fishmodel.setEnv_windspeed(wind_s);
							}
							fishmodel.setEnv_windangle(c.getString(c.getColumnIndex("M_dWindAngle")));
							fishmodel.setEnv_watertemperature("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dWaterTemperature")).equals("3.40282346638529E+38"))
							{
								String water_temp=Commonclass.Edit_Temprature_to_Units_server(c.getString((c.getColumnIndex("M_dWaterTemperature"))), Utills.getTempSetiingPref(this));
								fishmodel.setEnv_watertemperature(water_temp);
							}
							fishmodel.setEnv_waveheight("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dSignificantWaveHeightInMeters")).equals("3.40282346638529E+38"))
							{
								// Wave height is converted with the depth unit preference, not the
								// length one.
								String wave_height=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dSignificantWaveHeightInMeters"))), Utills.getDepthSetiingPref(this));
								fishmodel.setEnv_waveheight(wave_height);
							}

							fishmodel.setEnv_visibilityvalue("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dVisibilityInNMiles")).equals("3.40282346638529E+38"))
							{
								// Visibility uses the distance helper and the distance unit
								// preference.
								String Visibity_D=Commonclass.Edit_DistanceMiles_to_Units_server(c.getString((c.getColumnIndex("M_dVisibilityInNMiles"))), Utills.getDistanceSetiingPref(this));
								fishmodel.setEnv_visibilityvalue(Visibity_D);
							}
							fishmodel.setEnv_visibilityname(c.getString(c.getColumnIndex("M_sVisibility")));
							fishmodel.setEnv_moonname(c.getString(c.getColumnIndex("M_sMoon")));
							fishmodel.setEnv_sunname(c.getString(c.getColumnIndex("M_sSun")));
							fishmodel.setEnv_comment(c.getString(c.getColumnIndex("M_sCommentEnvironmental")));


							/*TIDE MODEL*/

							fishmodel.setTide_speed("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dTideSpeed")).equals("3.40282346638529E+38"))
							{
								String tide_speed=Commonclass.Edit_KNOTS_WINDSPEED_to_Units_server(c.getString((c.getColumnIndex("M_dTideSpeed"))), Utills.getWindSetiingPref(this));
								fishmodel.setTide_speed(tide_speed);
							}


							fishmodel.setTide_direction(c.getString(c.getColumnIndex("M_iTideDirection")));

							fishmodel.setTide_rigingfalling_unit(c.getString(c.getColumnIndex("M_sTideRisingOrFalling")));
							fishmodel.setTide_state_unit(c.getString(c.getColumnIndex("M_iTideState")));
							fishmodel.setTide_springneap_unit(c.getString(c.getColumnIndex("M_iTideSpringOrNeap")));
							fishmodel.setTide_comment(c.getString(c.getColumnIndex("M_sCommentTide")));

							/*T A C K L E   G E A R   M O D E L*/

							fishmodel.setGear_Guid(c.getString(c.getColumnIndex("M_GuidForGear")));
							fishmodel.setGear_rodtype(c.getString(c.getColumnIndex("M_sRodType")));
							fishmodel.setGear_rodname(c.getString(c.getColumnIndex("M_sRodName")));
							fishmodel.setGear_rodlength("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dRodLengthInMeters")).equals("3.40282346638529E+38"))
							{
								// Rod length uses the length unit preference; line breaking strain
								// and gear weight below use the weight unit preference.
								String Length_rod=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dRodLengthInMeters"))), Utills.getLengthSettingPref(this));
								fishmodel.setGear_rodlength(Length_rod);
							}
							fishmodel.setGear_reeltype(c.getString(c.getColumnIndex("M_sReelType")));
							fishmodel.setGear_reelname(c.getString(c.getColumnIndex("M_sReelName")));
							fishmodel.setGear_reeldrag(c.getString(c.getColumnIndex("M_sReelDrag")));
							fishmodel.setGear_netdetails(c.getString(c.getColumnIndex("M_sNetDetails")));
							fishmodel.setGear_linetype(c.getString(c.getColumnIndex("M_sLineType")));

							fishmodel.setGear_linebreaking("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dLineBreakingStrainInKg")).equals("3.40282346638529E+38"))
							{
								String line_breke=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dLineBreakingStrainInKg"))), Utills.getWeightSetiingPref(this));
								fishmodel.setGear_linebreaking(line_breke);
							}
							fishmodel.setGear_leaderdetails(c.getString(c.getColumnIndex("M_sLeaderDetails")));
							fishmodel.setGear_floatdetails(c.getString(c.getColumnIndex("M_sFloatDetails")));
							fishmodel.setGear_rigdetails(c.getString(c.getColumnIndex("M_sRigDetails")));
							fishmodel.setGear_weighttype(c.getString(c.getColumnIndex("M_sWeightType")));

							fishmodel.setGear_weight("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dWeightInKg")).equals("3.40282346638529E+38"))
							{
								String gear_weight=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dWeightInKg"))), Utills.getWeightSetiingPref(this));
								fishmodel.setGear_weight(gear_weight);
							}
							fishmodel.setGear_hooktype(c.getString(c.getColumnIndex("M_sHookType")));
							fishmodel.setGear_hookvalue(c.getString(c.getColumnIndex("M_sHookSize")));
							fishmodel.setGear_comment(c.getString(c.getColumnIndex("M_sCommentGear")));

							/* B A I T   M O D E L */
							fishmodel.setBait_type(c.getString(c.getColumnIndex("M_sBaitType")));
							fishmodel.setBait_details(c.getString(c.getColumnIndex("M_sBaitDetails")));
							fishmodel.setBait_feedtype(c.getString(c.getColumnIndex("M_sGroundBaitType")));
							fishmodel.setBait_feeddetails(c.getString(c.getColumnIndex("M_sGroundBaitDetails")));
							fishmodel.setBait_feedmanufacture(c.getString(c.getColumnIndex("M_sGroundBaitManufacturer")));
							fishmodel.setBait_comment(c.getString(c.getColumnIndex("M_sCommentBait")));


							/* M E T H O D   M O D E L */
							fishmodel.setMethod_fishing(c.getString(c.getColumnIndex("M_sFishingMethod")));
							fishmodel.setMethod_location(c.getString(c.getColumnIndex("M_sFishingLocation")));
							fishmodel.setMethod_boatspeed("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dBoatSpeed")).equals("3.40282346638529E+38"))
							{
								String boat_speed=Commonclass.Edit_KNOTS_WINDSPEED_to_Units_server(c.getString((c.getColumnIndex("M_dBoatSpeed"))), Utills.getWindSetiingPref(this));
								fishmodel.setMethod_boatspeed(boat_speed);
							}

							fishmodel.setMethod_boatheading(c.getString(c.getColumnIndex("M_dBoatHeading")));
							fishmodel.setMethod_comment(c.getString(c.getColumnIndex("M_sCommentFishingMethod")));

							/* T R I P   M O D E L */
							fishmodel.setTrip_guid(c.getString(c.getColumnIndex("M_GuidForTrip")));

							fishmodel.setTrip_type(c.getString(c.getColumnIndex("M_sTripType")));
							fishmodel.setTrip_timefished(c.getString(c.getColumnIndex("M_iTimeFishedInMinutes")));
							fishmodel.setTrip_competitionname(c.getString(c.getColumnIndex("M_sCompetitionName")));
							// Winning weight uses "0" as its unset value instead of the float-max
							// text, and a stored "0" is shown as "0" without conversion.
							fishmodel.setTrip_winningweight("0");
							if(!c.getString(c.getColumnIndex("M_dWinningFishWeightInKgs")).equals("0"))
							{
								String winningWeight=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dWinningFishWeightInKgs"))), Utills.getWeightSetiingPref(this));
								fishmodel.setTrip_winningweight(winningWeight);
							}

							fishmodel.setTrip_fishingpartner(c.getString(c.getColumnIndex("M_sFishingPartners")));
							fishmodel.setTrip_comment(c.getString(c.getColumnIndex("M_sCommentTrip")));
							fishmodel.setTrip_icon1(c.getString(c.getColumnIndex("M_iIcon1")));
							fishmodel.setTrip_icon2(c.getString(c.getColumnIndex("M_iIcon2")));
							fishmodel.setTrip_displayflag(c.getString(c.getColumnIndex("M_iDisplayFlags")));
							// The Id column carries the sync state: CheckCatchListOfflineList
							// picks rows with 10000 or 10001, methodUploadcreteOfflinecatch
							// branches on it, and the upload tasks set it to 9999 once a catch has
							// gone through.
							fishmodel.setId_assigned(c.getInt(c.getColumnIndex("Id")));
							// The device setting is read from the IsDeleted column; the upload
							// tasks send privacy 0 only when it reads "My Devices".
							fishmodel.setIs_My_ThisDevice((c.getString(c.getColumnIndex("IsDeleted"))));
							cat_list.add(fishmodel);
						}
					}
				}while(c.moveToNext());
			}
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Each call returns a new list; callers either copy it into fishArrayList or assign it.
		return cat_list;
	}

    //This method opens the filter option pop up
    public void clickMenu(View view){
        // A new dialog view is inflated each time it opens. The date pickers and the apply button
        // read from filterDialogView, so they work on whichever filter dialog was opened last.
        AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        filterDialogView = getLayoutInflater().inflate(R.layout.filter_dialog,null);
        builder.setView(filterDialogView);
        filterDialog=builder.create();
        filterDialog.show();
    }

    /**
     * DatePicker months count from 0, hence the +1, and both parts are zero-padded. Month 0 and
     * day 5 give "-01-05" after the year, the yyyy-MM-dd form that getFishArrayListFilteredByDate
     * parses.
     */
    private String getDateStringFromCalendarDialog(int year,int month, int dayOfMonth) {
        return year+"-"+String.format("%02d",(month + 1))+"-"+String.format("%02d",dayOfMonth);
    }

    /**
     * The picker opens on today's date. The chosen date is stored in filterDataFrom and written
     * into the open dialog's fromDate view.
     */
    public void clickFromDate(View view){
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                filterDataFrom = getDateStringFromCalendarDialog(year,month,dayOfMonth);
                mDisplayDateFrom = (TextView) filterDialogView.findViewById(R.id.fromDate);
                mDisplayDateFrom.setText(filterDataFrom);
            }
        };

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // The Holo light dialog theme is used with a transparent window background, so only the
        // picker itself is drawn.
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                mDateSetListener,
                year,month,day);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Same as clickFromDate, but the date goes to filterDataTo and the dialog's toDate view.
     */
    public void clickToDate(View view){
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                filterDataTo = getDateStringFromCalendarDialog(year,month,dayOfMonth);
                mDisplayDateTo = (TextView) filterDialogView.findViewById(R.id.toDate);
                mDisplayDateTo.setText(filterDataTo);
            }
        };

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                mDateSetListener,
                year,month,day);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    //Filter dialog box apply button functionality
    public void clickApplyFilter(View view){
        // Applies the date filter when both dates are set, then the species filter either on the
        // date result or on the full list. When neither is set, filteredFishList keeps its
        // previous value, and the code below shows that earlier result again if it is not null.
        EditText species = (EditText)filterDialogView.findViewById(R.id.editText_species);
        Boolean dateFilter=false,speciesFilter=false;
        filterSpecies = species.getText().toString();
        // A single date does nothing; both ends of the range are needed.
        if(filterDataTo.length()>0 && filterDataFrom.length()>0) {
            filteredFishList = getFishArrayListFilteredByDate(fishArrayList, filterDataFrom, filterDataTo);
            filterOn=true;
            dateFilter=true;
        }
        // With both filters set, the species is matched only within the date result, so a catch
        // must pass both.
        if(filterSpecies.length()>0 && dateFilter){
            filteredFishList =getFishArrayListFilteredBySpecies(filteredFishList, filterSpecies);
            speciesFilter=false;
        }
        else if(filterSpecies.length()>0){
            filteredFishList =getFishArrayListFilteredBySpecies(fishArrayList, filterSpecies);
            filterOn=true;
        }

        // An empty result hides the grid and shows a message while the adapter keeps its old rows.
        // The remove-filter controls appear in both cases.
        if(filteredFishList != null){
            if(filteredFishList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                no_catchData.setVisibility(View.VISIBLE);
                no_catchData.setText("No catch found");
                removeFilters.setVisibility(View.VISIBLE);
                removeFiltersCross.setVisibility(View.VISIBLE);
            } else {
                rcAdapter.refreshadapter(filteredFishList);
                recyclerView.setVisibility(View.VISIBLE);
                no_catchData.setVisibility(View.GONE);
                removeFilters.setVisibility(View.VISIBLE);
                removeFiltersCross.setVisibility(View.VISIBLE);
            }
        }

        // The dates are cleared so the next apply starts without a range; the species text is read
        // afresh every time.
        filterDataFrom="";
        filterDataTo="";
        // cancel closes the dialog; a new one is inflated on the next clickMenu.
        filterDialog.cancel();
    }

    //Removing the filter that been applied
    public void removeAppliedFilters(View view){
        // Shows the full list again. If the full list is empty, the grid and the message keep the
        // visibility the filter gave them.
        filterOn=false;
        rcAdapter.refreshadapter(fishArrayList);
        if(fishArrayList.size() != 0){
            recyclerView.setVisibility(View.VISIBLE);
            no_catchData.setVisibility(View.GONE);
        }
        removeFilters.setVisibility(View.GONE);
        removeFiltersCross.setVisibility(View.GONE);
    }

    /**
     * Handles the toolbar logout and settings buttons and the upgrade card.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_logout: {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click_logout").build());
                AlertDialog.Builder alertDialogBuilder;
                alertDialogBuilder = new AlertDialog.Builder(this);
                // The dialog cannot be closed by tapping outside it or pressing back; only Yes or
                // No closes it.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Are you sure you want to logout?");
                alertDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Logout clears the stored identity, puts the last sync date back
                                // to its fixed start value and empties the first sync date, so
                                // onStart treats the next login as a first sync.
                                Utills.setUserIDPref(MainActivity.this, "");
                                Utills.setEmaillPref(MainActivity.this, "");
                                Utills.setPasswordPref(MainActivity.this, "");
                                Utills.setTermCondition(MainActivity.this, "");
                                Utills.setUserNamePref(MainActivity.this, "");
                                Utills.setLastSyncDatePref(MainActivity.this, "1971-01-01T00:00:00");
                                Utills.setFirstSyncDatePref(MainActivity.this, "");
                                // The activity finishes, so pressing back on the login screen does
                                // not return to this list.
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                finish();
                            }
                        });
                alertDialogBuilder.setNegativeButton("No ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
            break;

            case R.id.card_view_playpaid: {
                try {
                    // Opens the pro listing in the store app. When no app handles that address,
                    // the catch opens the web listing in a browser instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.winning_fishing_pro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.winning_fishing_pro")));
                }
            }
            break;

            case R.id.toolbar_setting:
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
        }

    }

    /**
     * Returns true only when a user name, an email and a depth unit are all stored. The first
     * missing one is named in a toast and the rest are not checked.
     */
    private boolean validate() {
        if (Utills.getUserNamePref(this).equals("")) {
            Utills.DisplayToast(this, "Please enter the user name in setting page");
            return false;

        } else if (Utills.getEmaillPref(this).equals("")) {
            Utills.DisplayToast(this, "Please enter the email in setting page");
            return false;

        } else if (Utills.getDepthSetiingPref(this).equals("")) {
            Utills.DisplayToast(this, "Please go to setting and save the units after that you can go for the create catch");
            return false;

        } else {
            return true;
        }
    }


    //Syncs the catches from the server when needed, otherwise shows the local catch list
    @Override
    protected void onStart() {
        // Chooses between a network sync and the local list. Signed in and online with the last
        // sync date still at its start value means a first sync: the current time is saved as the
        // first sync date and GetCatchCountAPI runs. Otherwise the stored first and last sync
        // dates are compared by calendar day and then by HH:mm, and a sync runs only when the
        // first is earlier than the last.
        super.onStart();
        // With no user name stored nothing is loaded at all.
        if (!Utills.getUserNamePref(this).equals("")) {
            count = 0;
            if (Commonclass.hasInternetConnection(MainActivity.this)) {
                SyncFirstDate = getCurrentUTC();
                // Logout writes this fixed start value into the last sync date, which is what
                // marks a first sync here.
                if (Utills.getLastSyncDatePref(this).equals("1971-01-01T00:00:00")) {
                    Utills.setFirstSyncDatePref(MainActivity.this, SyncFirstDate);
                    Utills.setLastSyncDatePref(MainActivity.this, "1971-01-01T00:00:00");
                    new GetCatchCountAPI(MainActivity.this).execute();
                } else {
                    String date1 = "", time1 = "";
                    // The stored text is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and then
                    // split into an MM/dd/yyyy day and an HH:mm time.
                    DateFormat dffirst = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    DateFormat firstformat = new SimpleDateFormat("MM/dd/yyyy");
                    DateFormat firsttime = new SimpleDateFormat("HH:mm");
                    String firstDate = Utills.getFirstSyncDatePref(MainActivity.this);
                    Date firstdt = null;
                    try {
                        firstdt = dffirst.parse(firstDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    date1 = firstformat.format(firstdt);
                    time1 = firsttime.format(firstdt);
                    SimpleDateFormat dateforfirstdts = new SimpleDateFormat("MM/dd/yyyy");
                    Date firstdt1 = null;
                    try {
                        // Parsing the day text back gives midnight of that day, so the compare
                        // below ignores the time of day.
                        firstdt1 = dateforfirstdts.parse(date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String date2 = "", time2 = "";
                    DateFormat second = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    DateFormat secondformat = new SimpleDateFormat("MM/dd/yyyy");
                    DateFormat secondtime = new SimpleDateFormat("HH:mm");
                    String secondDate = Utills.getLastSyncDatePref(MainActivity.this);
                    Date seconddt = null;
                    try {
                        seconddt = second.parse(secondDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    date2 = secondformat.format(seconddt);
                    time2 = secondtime.format(seconddt);
                    SimpleDateFormat dateforfirstdtss = new SimpleDateFormat("MM/dd/yyyy");
                    Date seconddt1 = null;
                    try {
                        seconddt1 = dateforfirstdtss.parse(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // After a finished sync both preferences hold the same SyncFirstDate, so value
                    // is 0, checktimings receives equal times and returns false, and the local
                    // list is shown without any network call.
                    int value = firstdt1.compareTo(seconddt1);
                    // The first date lies on an earlier day than the last one, so a sync runs.
                    if (value < 0) {
                        new GetCatchCountAPI(MainActivity.this).execute();
                    } else if (value == 0) {
                        // Same day: a sync runs only when the first time is strictly earlier, e.g.
                        // "10:15" against "10:40"; equal times do not sync.
                        if (checktimings(time1, time2)) {
                            new GetCatchCountAPI(MainActivity.this).execute();
                        } else {
                            // Local list path: rows are read again from the database, and the
                            // empty message appears when there are none.
                            fishArrayList.clear();
                            fishArrayList = showCatchLitDetails();
                            rcAdapter.refreshadapter(fishArrayList);
                            if (fishArrayList.size() != 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                no_catchData.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                no_catchData.setVisibility(View.VISIBLE);
                                no_catchData.setText("No catch list item found. Please create the catch items");
                            }
                        }
                    } else {
                        // The first date lies on a later day than the last one, so no sync runs.
                        fishArrayList.clear();
                        fishArrayList = showCatchLitDetails();
                        rcAdapter.refreshadapter(fishArrayList);
                        if (fishArrayList.size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            no_catchData.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            no_catchData.setVisibility(View.VISIBLE);
                            no_catchData.setText("No catch list item found. Please create the catch items");
                        }
                    }
                }
            } else {
                // Offline: only the rows already in the database are shown.
                fishArrayList.clear();
                fishArrayList = showCatchLitDetails();
                rcAdapter.refreshadapter(fishArrayList);
                if (fishArrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_catchData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_catchData.setVisibility(View.VISIBLE);
                    no_catchData.setText("No catch list item found. Please create the catch items");
                }
            }
        } else {
            // With no user name stored the list stays empty and only this prompt appears.
            Utills.DisplayToast(this, "Please enter the details on catch setting");
        }
        // An active filter overrides the list set above. Tasks started above may refresh the
        // adapter again when they finish.
        if(filterOn){
            rcAdapter.refreshadapter(filteredFishList);
        }
    }

    /**
     * Nothing extra happens on stop; running tasks keep going.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    //Returns true when the first HH:mm time is before the second one
    private boolean checktimings(String date1, String date2) {
        // Both strings are parsed as HH:mm, which puts them on the same base day, so before()
        // compares only hours and minutes. A parse failure returns false, which means no sync.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        boolean timevalues = false;
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);

            // Equal times give false, so a sync is requested only when the first time is strictly
            // earlier.
            if (d1.before(d2)) {
                timevalues = true;
            } else {
                timevalues = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timevalues;
    }

    /**
     * The ad view calls run only when mAdView has been set.
     */
    @Override
    public void onPause() {
        System.gc();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The database helpers are set up again each time the screen comes back.
        preInitializaion();
        if (mAdView != null) {
            mAdView.resume();
        }

        // Each return to the screen sends a screen view under the full class name.
        if (mTracker != null) {
            mTracker.setScreenName(getClass().getName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Coming back from another screen restores either the filter result or the full list,
        // without reading the database.
        if(filterOn){
            rcAdapter.refreshadapter(filteredFishList);
        }
        else {
            rcAdapter.refreshadapter(fishArrayList);
        }

    }

    @Override
    public void onDestroy() {
        System.gc();
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reads one column of the first row in table sQuery whose column sQueryName equals sName. The
     * name is bound as a query argument, while the table and column names are joined into the SQL
     * text, so those two must come from code. The result is an empty string when no row matches.
     */
    public String getIds(DataBaseHelperSpecies dbHelperSpecies, String sQuery, String sName, String sQueryName, String sTableValues) {
        Cursor cursor = null;
        String sValue = "";
        try {
            cursor = DataBaseHelperSpecies.rawQuery("SELECT * FROM " + sQuery + " WHERE " + sQueryName + "=?", sName);
            // Only the first row the cursor returns is read, even if the name appears more than
            // once.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                sValue = cursor.getString(cursor.getColumnIndex(sTableValues));
            }
        } finally {
            // The cursor is closed in finally, whether or not a row was found.
            cursor.close();
        }
        return sValue;
    }


    /**
     * Downloads the catch whose GUID is at index count, or, once count has passed the last GUID,
     * writes every downloaded catch into fish_table and refreshes the list. GetCatchAPI calls it
     * again after raising count, so the catches are fetched one after another.
     */
    private void methodDownloadcatch() {
        if (fishGUIDArrayList.size() != 0) {
            // count at or past the end means every GUID has already been requested.
            if (count < fishGUIDArrayList.size()) {
                Log.e(TAG, "fishGUIDArrayList 1" + fishGUIDArrayList.size());
                Log.e(TAG, "fishArrayList 1" + fishArrayList.size());
                Log.e(TAG, "count 1" + count);
                // Only one download runs at a time; the next index is requested from GetCatchAPI's
                // onPostExecute.
                new GetCatchAPI(this, fishGUIDArrayList.get(count)).execute();
            } else {
                Log.e(TAG, "fishGUIDArrayList 2" + fishGUIDArrayList.size());
                Log.e(TAG, "fishArrayList 2" + fishArrayList.size());
                Log.e(TAG, "count 2" + count);
                // An empty local view means a first download, so every catch is inserted without
                // the per-GUID existence check.
                if (showCatchLitDetails().size() != 0) {
                    if (fishArrayList.size() != 0) {
                        for (int i = 0; i < fishArrayList.size(); i++) {
                            String Guid = fishArrayList.get(i).getM_Guid();
                            // A GUID already in the table is updated in place and a new one is
                            // inserted, so a catch changed on the server replaces the local copy.
                            Boolean result = DataBaseHelperCatches.CheckIsDataAlreadyInDBorNot("SELECT * FROM fish_table WHERE M_Guid='" + Guid + "'");
                            if (result == true) {
                                UpdateCatchMethod(fishArrayList.get(i), Guid);
                            } else {
                                InsertCatchMethod(fishArrayList.get(i), Guid);
                            }
                        }
                    }
                } else {
                    // this condition is checking the first time cact item created condition;
                    if (fishArrayList.size() != 0) {
                        for (int i = 0; i < fishArrayList.size(); i++) {
                            String Guid = fishArrayList.get(i).getM_Guid();
                            InsertCatchMethod(fishArrayList.get(i), Guid);
                        }
                    }
                }
                // The list is rebuilt from the database rather than shown as downloaded, so units
                // are converted and other users' rows are dropped.
                ArrayList<FishModel> getdata = showCatchLitDetails();
                fishArrayList.clear();
                fishArrayList.addAll(getdata);
                rcAdapter.refreshadapter(fishArrayList);
                if (fishArrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_catchData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_catchData.setVisibility(View.VISIBLE);
                    no_catchData.setText("No catch list item found. Please create the catch items");
                }

            }
        }
    }

    //This method is used to insert the downloaded catch into local catch db

    private void InsertCatchMethod(final FishModel myClass, final String guid) {
        // Adds one downloaded catch as a new fish_table row. The statement names no columns, so
        // the 99 values must follow the table's column order exactly. The Id column is written as
        // "9999", which keeps the new row out of the 10000/10001 set that
        // CheckCatchListOfflineList reads, so a downloaded catch is not uploaded back.
        Log.e(TAG, "InsertCatchMethod called");
        Log.e(TAG, "getM_sAssociatedFile1 : " + myClass.getM_sAssociatedFile1());
        Log.e(TAG, "getM_sAssociatedFile2 : " + myClass.getM_sAssociatedFile2());
        Random rn = new Random();
        // nextInt(100001) gives a number from 0 to 100000 inclusive.
        int dummyid = (rn.nextInt(100001));
        // the downloaded values are bound, not written into the SQL, so a quote in them is stored as typed
        Boolean result = DataBaseHelperCatches.execute("INSERT INTO fish_table VALUES(" + TextUtils.join(",", Collections.nCopies(99, "?")) + ")",
                dummyid, myClass.getM_Guid(), myClass.getM_UserGuid(), myClass.getM_iSecurityFlags(),
                myClass.getM_GuidSecurityAdditionalInformation1(), myClass.getM_GuidSecurityAdditionalInformation2(),
                myClass.getM_dLng(), myClass.getM_dLat(), myClass.getM_CTDateCatchAddedModified(), myClass.getM_sSpeciesType(),
                myClass.getM_sSpecies(), myClass.getM_sSpeciesSub(), myClass.getM_dFishWeightInKg(),
                myClass.getM_dFishLengthInMeters(), myClass.getM_dFishGirthInMeters(), myClass.getM_iNumberCaught(),
                myClass.getM_dFishTotalWeightInKg(), myClass.getM_sDriveAndDirectoryOrUrl(), myClass.getM_sAssociatedFile1(),
                myClass.getM_sAssociatedFile2(), myClass.getM_sFileSpare1(), myClass.getM_sFileSpare2(),
                myClass.getM_sFileSpare3(), myClass.getM_sFileSpare4(), myClass.getM_CDateAndTimeOfCatchInLocalTime(),
                myClass.getM_sCommentSpecies(), myClass.getLoc_areaname(), myClass.getLoc_watername(), myClass.getLoc_scenario(),
                myClass.getLoc_waterdepth(), myClass.getLoc_fishingdepth(), myClass.getLoc_bottomcondition(),
                myClass.getLoc_weedcondition(), myClass.getLoc_waterclarity(), myClass.getLoc_waterflow(),
                myClass.getLoc_commentlocation(), myClass.getEnv_airtemprature(), myClass.getEnv_airpressure(),
                myClass.getEnv_humidity(), myClass.getEnv_cloadcovervalue(), myClass.getEnv_cloadcovername(),
                myClass.getEnv_preciptationvalue(), myClass.getEnv_preciptationname(), myClass.getEnv_windspeed(),
                myClass.getEnv_windangle(), myClass.getEnv_watertemperature(), myClass.getEnv_waveheight(),
                myClass.getEnv_visibilityvalue(), myClass.getEnv_visibilityname(), myClass.getEnv_moonname(),
                myClass.getEnv_sunname(), myClass.getEnv_comment(), myClass.getTide_speed(), myClass.getTide_direction(),
                myClass.getTide_rigingfalling_unit(), myClass.getTide_state_unit(), myClass.getTide_springneap_unit(),
                myClass.getTide_comment(), myClass.getGear_Guid(), myClass.getGear_rodtype(), myClass.getGear_rodname(),
                myClass.getGear_rodlength(), myClass.getGear_reeltype(), myClass.getGear_reelname(), myClass.getGear_reeldrag(),
                myClass.getGear_netdetails(), myClass.getGear_linetype(), myClass.getGear_linebreaking(),
                myClass.getGear_leaderdetails(), myClass.getGear_floatdetails(), myClass.getGear_rigdetails(),
                myClass.getGear_weighttype(), myClass.getGear_weight(), myClass.getGear_hooktype(), myClass.getGear_hookvalue(),
                myClass.getGear_comment(), myClass.getBait_type(), myClass.getBait_details(), myClass.getBait_feedtype(),
                myClass.getBait_feeddetails(), myClass.getBait_feedmanufacture(), myClass.getBait_comment(),
                myClass.getMethod_fishing(), myClass.getMethod_location(), myClass.getMethod_boatspeed(),
                myClass.getMethod_boatheading(), myClass.getMethod_comment(), myClass.getTrip_guid(), myClass.getTrip_type(),
                myClass.getTrip_timefished(), myClass.getTrip_competitionname(), myClass.getTrip_winningweight(),
                myClass.getTrip_fishingpartner(), myClass.getTrip_comment(), myClass.getTrip_icon1(), myClass.getTrip_icon2(),
                myClass.getTrip_displayflag(), "9999", myClass.getIs_My_ThisDevice());
        // The outcome is only logged; a failed insert does not stop the loop over the remaining
        // catches.
        if (result == true) {
            Log.e(TAG, "Catch added in DB true " + guid);
        } else {
            Log.e(TAG, "Catch added in DB false " + guid);
        }
    }

    /**
     * Overwrites every column of the row whose M_Guid equals GuidBackTo with the model's values;
     * dummyid and M_Guid keep their stored values. Each value passes through escapeSqlValue, so
     * quotes in text survive the SQL literal, and Id and IsDeleted are overwritten too, so the
     * row's sync state becomes whatever the model holds.
     */
    private void UpdateCatchMethod(FishModel item, String GuidBackTo) {
        // An image path or the first associated file is noted in imageFilePost for the duration of
        // the update; from a comma-separated path list only the first entry is taken.
        final String unSyncImage=item.getM_sDriveAndDirectoryOrUrl();
        if(!unSyncImage.equals("")){
            List<String> unsyncImageList = new ArrayList<String>(Arrays.asList(unSyncImage.split(",")));
            if(unsyncImageList.size()!=0){
                File file = new File(unsyncImageList.get(0));
                if(file.exists()){
                    imageFilePost=file.toString();
                }else{
                    imageFilePost=file.toString();
                }
            }
        }else{
            if(!item.getM_sAssociatedFile1().equals("")){
                imageFilePost=item.getM_sAssociatedFile1();
            }
        }

        if(DataBaseHelperCatches.execute(" UPDATE fish_table set M_UserGuid='"+escapeSqlValue(item.getM_UserGuid())+"' " +
                ", M_iSecurityFlags='"+escapeSqlValue(item.getM_iSecurityFlags())+"' " +
                ", M_GuidSecurityAdditionalInformation1='"+escapeSqlValue(item.getM_GuidSecurityAdditionalInformation1())+"' " +
                ", M_GuidSecurityAdditionalInformation2='"+escapeSqlValue(item.getM_GuidSecurityAdditionalInformation2())+"' " +
                ", M_dLng='"+escapeSqlValue(item.getM_dLng())+"' " +
                ", M_dLat='"+escapeSqlValue(item.getM_dLat())+"' "+
                ", M_CTDateCatchAddedModified='"+escapeSqlValue(item.getM_CTDateCatchAddedModified())+"' "+
                ", M_sSpeciesType='"+escapeSqlValue(item.getM_sSpeciesType())+"' " +
                ", M_sSpecies='"+escapeSqlValue(item.getM_sSpecies())+"' " +
                ", M_sSpeciesSub='"+escapeSqlValue(item.getM_sSpeciesSub())+"' " +
                ", M_dFishWeightInKg='"+escapeSqlValue(item.getM_dFishWeightInKg())+"' " +
                ", M_dFishLengthInMeters='"+escapeSqlValue(item.getM_dFishLengthInMeters())+"' " +
                ", M_dFishGirthInMeters='"+escapeSqlValue(item.getM_dFishGirthInMeters())+"' " +
                ", M_iNumberCaught='"+escapeSqlValue(item.getM_iNumberCaught())+"' " +
                ", M_dFishTotalWeightInKg='"+escapeSqlValue(item.getM_dFishTotalWeightInKg())+"' " +
                ", M_sDriveAndDirectoryOrUrl='"+escapeSqlValue(item.getM_sDriveAndDirectoryOrUrl())+"' " +
                ", M_sAssociatedFile1='"+escapeSqlValue(item.getM_sAssociatedFile1())+"' " +
                ", M_sAssociatedFile2='"+escapeSqlValue(item.getM_sAssociatedFile2())+"' " +
                ", M_sFileSpare1='"+escapeSqlValue(item.getM_sFileSpare1())+"' " +
                ", M_sFileSpare2='"+escapeSqlValue(item.getM_sFileSpare2())+"' " +
                ", M_sFileSpare3='"+escapeSqlValue(item.getM_sFileSpare3())+"' " +
                ", M_sFileSpare4='"+escapeSqlValue(item.getM_sFileSpare4())+"' " +
                ", M_CDateAndTimeOfCatchInLocalTime='"+escapeSqlValue(item.getM_CDateAndTimeOfCatchInLocalTime())+"' " +
                ", M_sCommentSpecies='"+escapeSqlValue(item.getM_sCommentSpecies())+"' " +

                ", M_sAreaName='"+escapeSqlValue(item.getLoc_areaname())+"' " +
                ", M_sBodyOfWaterName='"+escapeSqlValue(item.getLoc_watername())+"' " +
                ", M_sScenario='"+escapeSqlValue(item.getLoc_scenario())+"' " +
                ", M_dWaterDepth='"+escapeSqlValue(item.getLoc_waterdepth())+"' " +
                ", M_dFishingDepth='"+escapeSqlValue(item.getLoc_fishingdepth())+"' " +
                ", M_sBottomCondition='"+escapeSqlValue(item.getLoc_bottomcondition())+"' " +
                ", M_sWeedCondition='"+escapeSqlValue(item.getLoc_weedcondition())+"' " +
                ", M_sWaterClarity='"+escapeSqlValue(item.getLoc_waterclarity())+"' " +
                ", M_sWaterFlow='"+escapeSqlValue(item.getLoc_waterflow())+"' " +
                ", M_sCommentLocation='"+escapeSqlValue(item.getLoc_commentlocation())+"' " +

                ", M_dAirTemperatureOutside='"+escapeSqlValue(item.getEnv_airtemprature())+"' " +
                ", M_iAirPressureInHpa='"+escapeSqlValue(item.getEnv_airpressure())+"' " +
                ", M_iRelativeHumidityInPercent='"+escapeSqlValue(item.getEnv_humidity())+"' " +
                ", M_iCloudCoverInPercent='"+escapeSqlValue(item.getEnv_cloadcovervalue())+"' " +
                ", M_sCloudCover='"+escapeSqlValue(item.getEnv_cloadcovername())+"' " +
                ", M_dPrecipitationRate='"+escapeSqlValue(item.getEnv_preciptationvalue())+"' " +
                ", M_sPrecipitationRate='"+escapeSqlValue(item.getEnv_preciptationname())+"' " +

                ", M_dWindSpeed='"+escapeSqlValue(item.getEnv_windspeed())+"' " +
                ", M_dWindAngle='"+escapeSqlValue(item.getEnv_windangle())+"' " +
                ", M_dWaterTemperature='"+escapeSqlValue(item.getEnv_watertemperature())+"' " +
                ", M_dSignificantWaveHeightInMeters='"+escapeSqlValue(item.getEnv_waveheight())+"' " +
                ", M_dVisibilityInNMiles='"+escapeSqlValue(item.getEnv_visibilityvalue())+"' " +
                ", M_sVisibility='"+escapeSqlValue(item.getEnv_visibilityname())+"' " +

                ", M_sMoon='"+escapeSqlValue(item.getEnv_moonname())+"' " +
                ", M_sSun='"+escapeSqlValue(item.getEnv_sunname())+"' " +
                ", M_sCommentEnvironmental='"+escapeSqlValue(item.getEnv_comment())+"' " +
                ", M_dTideSpeed='"+escapeSqlValue(item.getTide_speed())+"' " +
                ", M_iTideDirection='"+escapeSqlValue(item.getTide_direction())+"' " +
                ", M_sTideRisingOrFalling='"+escapeSqlValue(item.getTide_rigingfalling_unit())+"' " +
                ", M_iTideState='"+escapeSqlValue(item.getTide_state_unit())+"' " +
                ", M_iTideSpringOrNeap='"+escapeSqlValue(item.getTide_springneap_unit())+"' " +
                ", M_sCommentTide='"+escapeSqlValue(item.getTide_comment())+"' " +
                ", M_GuidForGear='"+escapeSqlValue(item.getGear_Guid())+"' " +
                ", M_sRodType='"+escapeSqlValue(item.getGear_rodtype())+"' " +
                ", M_sRodName='"+escapeSqlValue(item.getGear_rodname())+"' " +
                ", M_dRodLengthInMeters='"+escapeSqlValue(item.getGear_rodlength())+"' " +
                ", M_sReelType='"+escapeSqlValue(item.getGear_reeltype())+"' " +
                ", M_sReelName='"+escapeSqlValue(item.getGear_reelname())+"' " +
                ", M_sReelDrag='"+escapeSqlValue(item.getGear_reeldrag())+"' " +
                ", M_sNetDetails='"+ escapeSqlValue(item.getGear_netdetails())+"' " +
                ", M_sLineType='"+escapeSqlValue(item.getGear_linetype())+"' " +
                ", M_dLineBreakingStrainInKg='"+escapeSqlValue(item.getGear_linebreaking())+"' " +
                ", M_sLeaderDetails='"+escapeSqlValue(item.getGear_leaderdetails())+"' " +
                ", M_sFloatDetails='"+escapeSqlValue(item.getGear_floatdetails())+"' " +
                ", M_sRigDetails='"+escapeSqlValue(item.getGear_rigdetails())+"' " +
                ", M_sWeightType='"+escapeSqlValue(item.getGear_weighttype())+"' " +
                ", M_dWeightInKg='"+escapeSqlValue(item.getGear_weight())+"' " +
                ", M_sHookType='"+escapeSqlValue(item.getGear_hooktype())+"' " +
                ", M_sHookSize='"+escapeSqlValue(item.getGear_hookvalue())+"' " +
                ", M_sCommentGear='"+escapeSqlValue(item.getGear_comment())+"' " +

                ", M_sBaitType='"+escapeSqlValue(item.getBait_type())+"' " +
                ", M_sBaitDetails='"+escapeSqlValue(item.getBait_details())+"' " +
                ", M_sGroundBaitType='"+escapeSqlValue(item.getBait_feedtype())+"' " +
                ", M_sGroundBaitDetails='"+escapeSqlValue(item.getBait_feeddetails())+"' " +
                ", M_sGroundBaitManufacturer='"+escapeSqlValue(item.getBait_feedmanufacture())+"' " +
                ", M_sCommentBait='"+escapeSqlValue(item.getBait_comment())+"' " +
                ", M_sFishingMethod='"+escapeSqlValue(item.getMethod_fishing())+"' " +
                ", M_sFishingLocation='"+escapeSqlValue(item.getMethod_location())+"' " +
                ", M_dBoatSpeed='"+escapeSqlValue(item.getMethod_boatspeed())+"' " +
                ", M_dBoatHeading='"+escapeSqlValue(item.getMethod_boatheading())+"' " +
                ", M_sCommentFishingMethod='"+escapeSqlValue(item.getMethod_comment())+"' " +
                ", M_GuidForTrip='"+escapeSqlValue(item.getTrip_guid())+"' " +
                ", M_sTripType='"+escapeSqlValue(item.getTrip_type())+"' " +
                ", M_iTimeFishedInMinutes='"+escapeSqlValue(item.getTrip_timefished())+"' " +
                ", M_sCompetitionName='"+escapeSqlValue(item.getTrip_competitionname())+"' " +
                ", M_dWinningFishWeightInKgs='"+escapeSqlValue(item.getTrip_winningweight())+"' " +
                ", M_sFishingPartners='"+escapeSqlValue(item.getTrip_fishingpartner())+"' " +
                ", M_sCommentTrip='"+escapeSqlValue(item.getTrip_comment())+"' " +
                ", M_iIcon1='"+escapeSqlValue(item.getTrip_icon1())+"' " +
                ", M_iIcon2='"+escapeSqlValue(item.getTrip_icon2())+"' " +
                ", M_iDisplayFlags='"+escapeSqlValue(item.getTrip_displayflag())+"' " +
                ", Id='"+escapeSqlValue(item.getId_assigned())+"' " +
                ", IsDeleted='"+escapeSqlValue(item.getIs_My_ThisDevice())+"' " +
                "where M_Guid='"+escapeSqlValue(GuidBackTo)+"' ") )
        {
            // Both outcomes clear imageFilePost, so no path carries over to the next catch.
            imageFilePost="";
        }
        else{
            imageFilePost="";
        }
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal.
    private static String escapeSqlValue(Object value) {
        // Numbers and other objects are turned into text first. "it's" becomes "it''s", and a null
        // value becomes the four letters null.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Reads the image file and returns ImageCompressor's result for the decoded bitmap; the image
     * upload tasks send that result as param_filecontent.
     */
    private String encodeImageString(String path) {
        File imagefile = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagefile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return ImageCompressor.execute(BitmapFactory.decodeStream(fis));

    }

    /**
     * Loads the current user's rows whose Id is 10000 or 10001, with every column copied as
     * stored. Unlike showCatchLitDetails it converts no units and keeps the markers, so the upload
     * tasks send the values exactly as they sit in the table.
     */
    private ArrayList<FishModel> CheckCatchListOfflineList() {
        // The user id goes through escapeSqlValue because it is written into the SQL text.
        Cursor cursor = DataBaseHelperCatches.rawQuery("SELECT  * FROM fish_table " +
                "WHERE M_UserGuid" + " = '" + escapeSqlValue(Utills.getUserIDPref(MainActivity.this)) + "' AND (Id = '10000' OR Id = '10001')");
        ArrayList<FishModel> groupdatalist = new ArrayList<>();
        // No matching rows gives an empty list, and the sync button then goes straight to the
        // download.
        if (cursor != null && cursor.getCount()!= 0)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                    FishModel model = new FishModel();
                    model.setDummyid(cursor.getInt(cursor.getColumnIndex("dummyid")) );
                        model.setM_Guid(cursor.getString(cursor.getColumnIndex("M_Guid")) );
                        model.setM_UserGuid(cursor.getString(cursor.getColumnIndex("M_UserGuid")) );
                        model.setM_iSecurityFlags(cursor.getString(cursor.getColumnIndex("M_iSecurityFlags")) );
                        model.setM_GuidSecurityAdditionalInformation1(cursor.getString(cursor.getColumnIndex("M_GuidSecurityAdditionalInformation1")) );
                        model.setM_GuidSecurityAdditionalInformation2(cursor.getString(cursor.getColumnIndex("M_GuidSecurityAdditionalInformation2")) );
                        model.setM_dLng(cursor.getString(cursor.getColumnIndex("M_dLng")) );
                        model.setM_dLat(cursor.getString(cursor.getColumnIndex("M_dLat")) );
                        model.setM_CTDateCatchAddedModified(cursor.getString(cursor.getColumnIndex("M_CTDateCatchAddedModified")) );
                        model.setM_sSpeciesType(cursor.getString(cursor.getColumnIndex("M_sSpeciesType")) );
                        model.setM_sSpecies(cursor.getString(cursor.getColumnIndex("M_sSpecies")) );
                        model.setM_sSpeciesSub(cursor.getString(cursor.getColumnIndex("M_sSpeciesSub")) );
                        model.setM_dFishWeightInKg(cursor.getString(cursor.getColumnIndex("M_dFishWeightInKg")) );
                        model.setM_dFishLengthInMeters(cursor.getString(cursor.getColumnIndex("M_dFishLengthInMeters")) );
                        model.setM_dFishGirthInMeters(cursor.getString(cursor.getColumnIndex("M_dFishGirthInMeters")) );
                        model.setM_iNumberCaught(cursor.getString(cursor.getColumnIndex("M_iNumberCaught")) );
                        model.setM_dFishTotalWeightInKg(cursor.getString(cursor.getColumnIndex("M_dFishTotalWeightInKg")) );
                        model.setM_sDriveAndDirectoryOrUrl(cursor.getString(cursor.getColumnIndex("M_sDriveAndDirectoryOrUrl")) );
                        model.setM_sAssociatedFile1(cursor.getString(cursor.getColumnIndex("M_sAssociatedFile1")) );
                        model.setM_sAssociatedFile2(cursor.getString(cursor.getColumnIndex("M_sAssociatedFile2")) );
                        model.setM_sFileSpare1(cursor.getString(cursor.getColumnIndex("M_sFileSpare1")) );
                        model.setM_sFileSpare2(cursor.getString(cursor.getColumnIndex("M_sFileSpare2")) );
                        model.setM_sFileSpare3(cursor.getString(cursor.getColumnIndex("M_sFileSpare3")) );
                        model.setM_sFileSpare4(cursor.getString(cursor.getColumnIndex("M_sFileSpare4")) );
                        model.setM_CDateAndTimeOfCatchInLocalTime(cursor.getString(cursor.getColumnIndex("M_CDateAndTimeOfCatchInLocalTime")) );
                        model.setM_sCommentSpecies(cursor.getString(cursor.getColumnIndex("M_sCommentSpecies")) );

                        model.setLoc_areaname(cursor.getString(cursor.getColumnIndex("M_sAreaName")) );
                        model.setLoc_watername(cursor.getString(cursor.getColumnIndex("M_sBodyOfWaterName")) );
                        model.setLoc_scenario(cursor.getString(cursor.getColumnIndex("M_sScenario")) );
                        model.setLoc_waterdepth(cursor.getString(cursor.getColumnIndex("M_dWaterDepth")) );
                        model.setLoc_fishingdepth(cursor.getString(cursor.getColumnIndex("M_dFishingDepth")) );
                        model.setLoc_bottomcondition(cursor.getString(cursor.getColumnIndex("M_sBottomCondition")) );
                        model.setLoc_weedcondition(cursor.getString(cursor.getColumnIndex("M_sWeedCondition")) );
                        model.setLoc_waterclarity(cursor.getString(cursor.getColumnIndex("M_sWaterClarity")) );
                        model.setLoc_waterflow(cursor.getString(cursor.getColumnIndex("M_sWaterFlow")) );
                        model.setLoc_commentlocation(cursor.getString(cursor.getColumnIndex("M_sCommentLocation")) );
                        model.setEnv_airtemprature(cursor.getString(cursor.getColumnIndex("M_dAirTemperatureOutside")) );

                        model.setEnv_airpressure(cursor.getString(cursor.getColumnIndex("M_iAirPressureInHpa")) );
                        model.setEnv_humidity(cursor.getString(cursor.getColumnIndex("M_iRelativeHumidityInPercent")) );
                        model.setEnv_cloadcovervalue(cursor.getString(cursor.getColumnIndex("M_iCloudCoverInPercent")) );
                        model.setEnv_cloadcovername(cursor.getString(cursor.getColumnIndex("M_sCloudCover")) );
                        model.setEnv_preciptationvalue(cursor.getString(cursor.getColumnIndex("M_dPrecipitationRate")) );
                        model.setEnv_preciptationname(cursor.getString(cursor.getColumnIndex("M_sPrecipitationRate")) );

                        model.setEnv_windspeed(cursor.getString(cursor.getColumnIndex("M_dWindSpeed")) );
                        model.setEnv_windangle(cursor.getString(cursor.getColumnIndex("M_dWindAngle")) );
                        model.setEnv_watertemperature(cursor.getString(cursor.getColumnIndex("M_dWaterTemperature")) );
                        model.setEnv_waveheight(cursor.getString(cursor.getColumnIndex("M_dSignificantWaveHeightInMeters")) );
                        model.setEnv_visibilityvalue(cursor.getString(cursor.getColumnIndex("M_dVisibilityInNMiles")) );
                        model.setEnv_visibilityname(cursor.getString(cursor.getColumnIndex("M_sVisibility")) );

                        model.setEnv_moonname(cursor.getString(cursor.getColumnIndex("M_sMoon")) );
                        model.setEnv_sunname(cursor.getString(cursor.getColumnIndex("M_sSun")) );
                        model.setEnv_comment(cursor.getString(cursor.getColumnIndex("M_sCommentEnvironmental")) );
                        model.setTide_speed(cursor.getString(cursor.getColumnIndex("M_dTideSpeed")) );
                        model.setTide_direction(cursor.getString(cursor.getColumnIndex("M_iTideDirection")) );

                        model.setTide_rigingfalling_unit(cursor.getString(cursor.getColumnIndex("M_sTideRisingOrFalling")) );
                        model.setTide_state_unit(cursor.getString(cursor.getColumnIndex("M_iTideState")) );
                        model.setTide_springneap_unit(cursor.getString(cursor.getColumnIndex("M_iTideSpringOrNeap")) );
                        model.setTide_comment(cursor.getString(cursor.getColumnIndex("M_sCommentTide")) );

                        model.setGear_Guid(cursor.getString(cursor.getColumnIndex("M_GuidForGear")) );
                        model.setGear_rodtype(cursor.getString(cursor.getColumnIndex("M_sRodType")) );
                        model.setGear_rodname(cursor.getString(cursor.getColumnIndex("M_sRodName")) );
                        model.setGear_rodlength(cursor.getString(cursor.getColumnIndex("M_dRodLengthInMeters")) );
                        model.setGear_reeltype(cursor.getString(cursor.getColumnIndex("M_sReelType")) );

                        model.setGear_reelname(cursor.getString(cursor.getColumnIndex("M_sReelName")) );
                        model.setGear_reeldrag(cursor.getString(cursor.getColumnIndex("M_sReelDrag")) );
                        model.setGear_netdetails(cursor.getString(cursor.getColumnIndex("M_sNetDetails")) );
                        model.setGear_linetype(cursor.getString(cursor.getColumnIndex("M_sLineType")) );
                        model.setGear_linebreaking(cursor.getString(cursor.getColumnIndex("M_dLineBreakingStrainInKg")) );

                        model.setGear_leaderdetails(cursor.getString(cursor.getColumnIndex("M_sLeaderDetails")) );
                        model.setGear_floatdetails(cursor.getString(cursor.getColumnIndex("M_sFloatDetails")) );
                        model.setGear_rigdetails(cursor.getString(cursor.getColumnIndex("M_sRigDetails")) );
                        model.setGear_weighttype(cursor.getString(cursor.getColumnIndex("M_sWeightType")) );
                        model.setGear_weight(cursor.getString(cursor.getColumnIndex("M_dWeightInKg")) );

                        model.setGear_hooktype(cursor.getString(cursor.getColumnIndex("M_sHookType")) );
                        model.setGear_hookvalue(cursor.getString(cursor.getColumnIndex("M_sHookSize")) );
                        model.setGear_comment(cursor.getString(cursor.getColumnIndex("M_sCommentGear")) );
                        model.setBait_type(cursor.getString(cursor.getColumnIndex("M_sBaitType")) );
                        model.setBait_details(cursor.getString(cursor.getColumnIndex("M_sBaitDetails")) );
                        model.setBait_feedtype(cursor.getString(cursor.getColumnIndex("M_sGroundBaitType")) );

                        model.setBait_feeddetails(cursor.getString(cursor.getColumnIndex("M_sGroundBaitDetails")) );
                        model.setBait_feedmanufacture(cursor.getString(cursor.getColumnIndex("M_sGroundBaitManufacturer")) );
                        model.setBait_comment(cursor.getString(cursor.getColumnIndex("M_sCommentBait")) );
                        model.setMethod_fishing(cursor.getString(cursor.getColumnIndex("M_sFishingMethod")) );
                        model.setMethod_location(cursor.getString(cursor.getColumnIndex("M_sFishingLocation")) );
                        model.setMethod_boatspeed(cursor.getString(cursor.getColumnIndex("M_dBoatSpeed")) );
                        model.setMethod_boatheading(cursor.getString(cursor.getColumnIndex("M_dBoatHeading")) );

                        model.setMethod_comment(cursor.getString(cursor.getColumnIndex("M_sCommentFishingMethod")) );
                        model.setTrip_guid(cursor.getString(cursor.getColumnIndex("M_GuidForTrip")) );
                        model.setTrip_type(cursor.getString(cursor.getColumnIndex("M_sTripType")) );
                        model.setTrip_timefished(cursor.getString(cursor.getColumnIndex("M_iTimeFishedInMinutes")) );
                        model.setTrip_competitionname(cursor.getString(cursor.getColumnIndex("M_sCompetitionName")) );

                        model.setTrip_winningweight(cursor.getString(cursor.getColumnIndex("M_dWinningFishWeightInKgs")) );
                        model.setTrip_fishingpartner(cursor.getString(cursor.getColumnIndex("M_sFishingPartners")) );
                        model.setTrip_comment(cursor.getString(cursor.getColumnIndex("M_sCommentTrip")) );
                        model.setTrip_icon1(cursor.getString(cursor.getColumnIndex("M_iIcon1")) );
                        model.setTrip_icon2(cursor.getString(cursor.getColumnIndex("M_iIcon2")) );
                        model.setTrip_displayflag(cursor.getString(cursor.getColumnIndex("M_iDisplayFlags")) );
                        // This Id decides which branch methodUploadcreteOfflinecatch takes for the
                        // row.
                        model.setId_assigned(cursor.getInt(cursor.getColumnIndex("Id")) );

                        model.setIs_My_ThisDevice(cursor.getString(cursor.getColumnIndex("IsDeleted")) );
                    groupdatalist.add(model);
                } while (cursor.moveToNext());
            }
            try {
                cursor.close();
            } catch (Exception e) { e.printStackTrace(); }
        }

        return groupdatalist;
    }

    //magage your catch offline methods start

    private void methodUploadcreteOfflinecatch() {
        // Sends the catch at count_offline, choosing by its Id: 10000 goes to CreateCatch, 10001
        // to UpdateCatch, and any other value to UplaodImageforCreatedCatch or UpdateCatch. The
        // started task calls this method again from onPostExecute after raising count_offline.
        // Once the index reaches the end of the list it is reset to 0 and the download side starts
        // with GetCatchCountAPI.
        if (fishArrayListOffline.size() != 0) {
            if (count_offline < fishArrayListOffline.size()) {

                // Stored in the activity field because DeleteMediaAsyncTask and the image tasks
                // read the catch GUID from it.
                model = fishArrayListOffline.get(count_offline);

                if (model.getId_assigned() != 10000 && model.getId_assigned() != 10001) {
                    // Existing catch: upload its first image if present, otherwise update it
                    if (!model.getM_sDriveAndDirectoryOrUrl().equals("")) {

                        String allImages = model.getM_sDriveAndDirectoryOrUrl();
                        // Image paths are stored comma-separated; only the first is considered in
                        // this branch.
                        ArrayList<String> listImages = new ArrayList<String>(Arrays.asList(allImages.split(",")));

                        if (listImages.size() != 0) {

                            File imgFile = new File(listImages.get(0));

                            // When the first file no longer exists, only the catch data is sent.
                            if (imgFile.exists()) {

                                // On success this task starts UpdateCatch itself; on failure it
                                // moves on to the next catch.
                                UplaodImageforCreatedCatch uploadImage = new UplaodImageforCreatedCatch(imgFile.toString());
                                uploadImage.execute();

                            } else {
                                UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                                updateOfflineCatch.execute();
                            }
                        }

                    } else {

                        UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                        updateOfflineCatch.execute();
                    }

                } else if (model.getId_assigned() == 10000) {
                    // CREATE Offline Catch

                    if (!fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl().equals("")) {

                        if (!fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl().equals("")) {

                            String allImages = fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl();
                            ArrayList<String> listImages = new ArrayList<String>(Arrays.asList(allImages.split(",")));

                            if (listImages.size() != 0) {

                                if (listImages.size() != 0) {

                                    ArrayList<String> listNewImages = new ArrayList<String>();

                                    // Paths whose file no longer exists are dropped; the first
                                    // file that still exists becomes the image to send.
                                    for (int i = 0; i < listImages.size(); i++) {
                                        File imgFile = new File(listImages.get(i));
                                        if (imgFile.exists()) {
                                            listNewImages.add(imgFile.toString());
                                        }
                                    }

                                    if (listNewImages.size() != 0) {


                                        // CreateCatch sets imagefile_local again in doInBackground
                                        // from the first stored path, so that value is the one the
                                        // upload after creation uses.
                                        imagefile_local = listNewImages.get(0);

                                        CreateCatch cOfflineCatch = new CreateCatch(model);
                                        cOfflineCatch.execute();

                                    } else {
                                        CreateCatch cOfflineCatch = new CreateCatch(model);
                                        cOfflineCatch.execute();
                                    }
                                }

                            }
                        }

                    } else {

                        // With no stored image paths the catch is created without an image.
                        CreateCatch cOfflineCatch = new CreateCatch(model);
                        cOfflineCatch.execute();
                    }

                } else if (model.getId_assigned() == 10001) {
                    // UPDATE Offline Catch
                    if (!fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl().equals("")) {
                        if (!fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl().equals("")) {

                            String allImages = fishArrayListOffline.get(count_offline).getM_sDriveAndDirectoryOrUrl();
                            ArrayList<String> listImages = new ArrayList<String>(Arrays.asList(allImages.split(",")));

                            if (listImages.size() != 0) {

                                ArrayList<String> listNewImages = new ArrayList<String>();

                                // As for new catches, only files that still exist are kept.
                                for (int i = 0; i < listImages.size(); i++) {
                                    File imgFile = new File(listImages.get(i));
                                    if (imgFile.exists()) {
                                        listNewImages.add(imgFile.toString());
                                    }
                                }
                                if (listNewImages.size() != 0) {


                                    File imgFile = new File(listNewImages.get(0));
                                    if (imgFile.exists()) {


                                        // UpdateCatch reads imagefile_local to name the image and,
                                        // after a result of "2", to upload it or delete the old
                                        // one.
                                        imagefile_local = imgFile.toString();

                                        UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                                        updateOfflineCatch.execute();

                                    } else {
                                        UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                                        updateOfflineCatch.execute();
                                    }

                                }else {
                                    // No stored file exists any more, so only the catch data is
                                    // sent.
                                    UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                                    updateOfflineCatch.execute();
                                }

                            }
                        }

                    } else {

                        UpdateCatch updateOfflineCatch = new UpdateCatch(model);
                        updateOfflineCatch.execute();
                    }

                }
            } else {

                // Reset so the next sync starts again at the first pending row.
                count_offline = 0;
                // Taken after the uploads, so the time saved at the end of this sync is later than
                // every upload in it.
                SyncFirstDate = getCurrentUTC();

                // The download side starts even when some uploads returned "false" and were
                // skipped.
                GetCatchCountAPI ccaAPI = new GetCatchCountAPI(this);
                ccaAPI.execute();
            }
        }

    }

    //magage your catch offline methods ends



    public String getCurrentUTC(){
        // Returns the current instant written as yyyy-MM-dd'T'HH:mm:ss in the Europe/London zone,
        // so during British Summer Time the text is one hour ahead of UTC. The Calendar steps hand
        // back the same instant and do not change the result.
        Date date = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        Date currentLocalTime = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/London"));

        String currentDateTime = sdf.format(currentLocalTime);

        Log.e(TAG, "currentDateTime : " + currentDateTime);
        return currentDateTime;

    }

    /**
     * Asks before closing the screen; No leaves it open.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Asks the media service to delete one file of the current catch. On a "0" result it clears
     * the image state, marks the catch as sent by setting its Id to 9999, and moves on to the next
     * pending catch. The catch GUID comes from the activity's model field, not from the
     * constructor.
     */
    private class DeleteMediaAsyncTask extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;
        /**
         * Name of the file to delete, as chosen by the caller.
         */
        private String filenameURL = "";
        private Context context;

        public DeleteMediaAsyncTask(Context context, String filenameURL)
        {
            this.filenameURL = filenameURL;
            this.context = context;
            // Built on the UI thread with the task and shown from onPreExecute.
            mProgressDialog= new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Deleing Image...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();

        }
        @Override
        protected String doInBackground(String... urls) {

            SoapObject request = new SoapObject("http://www.catchlog.example/", "DeleteMedia");

            request.addProperty("param_userguid",Utills.getUserIDPref(MainActivity.this));

            // The signature is the MD5 hex of the user id with a fixed text appended.
            String signature=encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "YOUR_SIGNATURE_SALT");

            request.addProperty("param_signature", signature);
            request.addProperty("param_catchguid", model.getM_Guid());

            request.addProperty("param_filename", filenameURL );

            // A SOAP 1.1 envelope.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE androidHttpTransport = new HttpTransportSE("https://www.catchlog.example/servicev2.asmx?WSDL");
            // dotNet mode makes ksoap2 write the request in the form used by .NET web services.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransport.debug = true;
                // Lets byte arrays be written as base64 in this envelope.
                MarshalBase64 marshal = new MarshalBase64();
                marshal.register(envelope); // serialization

                androidHttpTransport.call("http://www.catchlog.example/DeleteMedia", envelope);

                System.out.println("aht requestDump is :"+androidHttpTransport.requestDump);
                System.out.println("aht responseDump is :"+androidHttpTransport.responseDump);
                // A fault's text becomes the result and reaches onPostExecute, which acts only on
                // "0".
                if (envelope.bodyIn instanceof SoapFault) {

                    String str_error=((SoapFault) envelope.bodyIn).faultstring;
                    Log.i(TAG, ""+str_error);

                    StrResponseoffline=str_error;
                }
                else
                {
                    SoapObject sresponse = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + sresponse.toString());
                    String result = sresponse.getProperty("Result").toString();
                    // ksoap2 renders an empty element as "anyType{}"; removing that text turns an
                    // empty field into an empty string.
                    result =result.replace("anyType{}", "");
                    StrResponseoffline=result.toString();

                    System.out.println("Result" + result);


                    // The Message text is kept in the activity's Message field.
                    Message=sresponse.getProperty("Message").toString();
                    Message=Message.replace("anyType{}", "");

                    System.out.println("Message"+Message);
                }
            } catch (Exception e) {

                System.out.println("Error "+e);

                // An exception result starts with "Error ", which never equals "0".
                StrResponseoffline = "Error " + e;
            }

            return StrResponseoffline;

        }
        @Override
        protected void onPostExecute(String result) {

            // The dialog closes before the next step starts its own.
            mProgressDialog.dismiss();
            // Only "0" moves the chain on. Any other result leaves count_offline unchanged, and no
            // further catch is sent until the next sync starts the chain again.
            if(result.equals("0"))
            {

                    // The image names are cleared so the next catch starts without this one's
                    // files.
                    imagefile_local= "";
                    strFileName= "";
                    FileUDIDname= "";
                    driverdirectory_image= "";

                // sqlEscapeString wraps the GUID in single quotes itself, which is why no quotes
                // surround it in the SQL text.
                DataBaseHelperCatches.execute(" UPDATE fish_table set Id='"+9999+"' where M_Guid="+DatabaseUtils.sqlEscapeString(model.getM_Guid())+" ");
                imagefile_Server= "";

                // Next pending catch.
                count_offline++;
                methodUploadcreteOfflinecatch();
            }
            else if(result.contains("-"))
            {

            }
        }

    }

    /**
     * Shown when an upload returns "-16". Yes opens the upgrade page with the user id appended to
     * its address; No closes the dialog with a toast. Either way the upload chain does not
     * continue in this sync.
     */
    private void showAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Subscription Expired!");
        builder.setMessage("Your Catch Sync limit exceeded, Do you want to increase it now!!");

        builder.setIcon(R.mipmap.ic_launcher);

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                String url = "http://www.catchlog.example/upgrade.aspx?guid=" + Utills.getUserIDPref(MainActivity.this);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);



            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

        builder.show();
    }
    /**
     * Shows a dialog that closes itself after LOADER_TIME_IN_MILLIS (18 s) from a background
     * thread. Nothing else in the class dismisses it, so it may close before or after the work it
     * was shown for has ended; the user can also cancel it.
     */
    public void showLoader(String message) {
        final ProgressDialog mProgressDialog;



        mProgressDialog = new ProgressDialog(MainActivity.this);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();


        // Dismisses the loader after LOADER_TIME_IN_MILLIS
        thread = new Thread(){
            @Override
            public void run() {
                try {
                    // The sleep runs on its own thread, not the UI thread, so the screen keeps
                    // responding.
                    sleep(LOADER_TIME_IN_MILLIS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally{
                    // finally dismisses the dialog even when the sleep is interrupted.
                    mProgressDialog.dismiss();
                }
            }
        };
        // Each call starts a new thread, and the thread field then refers to the latest one.
        thread.start();
    }

    // Filtering start
    public ArrayList<FishModel> getFishArrayListFilteredBySpecies(ArrayList<FishModel> arrayList, String SpeciesName) {

        // Keeps the catches whose species name equals SpeciesName ignoring case: "pike" matches
        // "Pike" but not "Northern pike". An empty list gives an empty result.
        ArrayList<FishModel> filteredArrayList = new ArrayList<FishModel>();

        // Both sides are lower-cased so the match ignores case.
        SpeciesName = SpeciesName.toLowerCase();
        for (FishModel fishModel : arrayList) {

            if (fishModel.getM_sSpecies().toLowerCase().equals(SpeciesName)) {
                filteredArrayList.add(fishModel);
            }
        }
        return filteredArrayList;
    }

    /**
     * Keeps the catches whose local catch date falls between StartDate and EndDate, both ends
     * included, all read with the yyyy-MM-dd pattern. parse stops after the date part and ignores
     * the rest of the text, so the time of day of a catch does not matter.
     */
    public ArrayList<FishModel> getFishArrayListFilteredByDate(ArrayList<FishModel> arrayList, String StartDate, String EndDate) {

        ArrayList<FishModel> filteredArrayList = new ArrayList<FishModel>();

        Date CatchesDate;
        Date fromDate;
        Date toDate;

        // One formatter is shared by the three parses in each pass.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        for (FishModel fishModel : arrayList) {

            String dateStr = fishModel.getM_CDateAndTimeOfCatchInLocalTime();
            // Each Date starts as the current time. When a parse throws, the parses after it in
            // the try are skipped, so those dates keep the current time for this catch.
            CatchesDate = new Date();
            fromDate = new Date();
            toDate = new Date();

            try {
                CatchesDate = simpleDateFormat.parse(dateStr);
                fromDate = simpleDateFormat.parse(StartDate);
                toDate = simpleDateFormat.parse(EndDate);

            } catch (Exception ex) {
                Log.e(TAG, "Wrong date format");
            }


            // Both bounds are inclusive: the start and end dates are midnight of their day, and a
            // catch on either day compares as equal and passes.
            if (CatchesDate.compareTo(fromDate) >= 0 && CatchesDate.compareTo(toDate) <= 0) {
                filteredArrayList.add(fishModel);
            }
        }
        return filteredArrayList;
    }
    // Filtering over

    public class UpdateCatch extends AsyncTask<String, String, String> {
        /**
         * Sends one catch to the UploadCatch operation, then, depending on the result and
         * imagefile_local, uploads the image, deletes the old one, or marks the row as sent and
         * moves on. Empty numeric fields are first replaced with the values the service reads as
         * unset, because the strings are parsed with Integer.valueOf and Double.valueOf. Results:
         * "2" continues the chain, "-16" shows the subscription dialog, "false" skips the catch.
         */
        ProgressDialog mProgressDialog;
        /**
         * This model is the one passed in. methodUploadcreteOfflinecatch and
         * UplaodImageforCreatedCatch pass the same object the activity holds in its model field.
         */
        private FishModel model;

        public UpdateCatch(FishModel model) {
            this.model = model;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Updateing Catch...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String M_Guid = model.getM_Guid();
            String is_My_ThisDevice = model.getIs_My_ThisDevice();
            String M_iSecurityFlags = model.getM_iSecurityFlags();
            String M_CTDateCatchAddedModified = model.getM_CTDateCatchAddedModified();
            String M_sSpeciesType = model.getM_sSpeciesType();
            String M_sSpecies = model.getM_sSpecies();
            String M_sSpeciesSub = model.getM_sSpeciesSub();

            // An empty weight, length, girth or total weight goes as 0 and an empty count as 1, so
            // the parses below receive numbers for these fields.
            String M_dFishWeightInKg = model.getM_dFishWeightInKg();
            if (M_dFishWeightInKg.equals("")) {
                M_dFishWeightInKg = "0";
            }

            String M_dFishLengthInMeters = model.getM_dFishLengthInMeters();

            if (M_dFishLengthInMeters.equals("")) {
                M_dFishLengthInMeters = "0";
            }

            String M_dFishGirthInMeters = model.getM_dFishGirthInMeters();

            if (M_dFishGirthInMeters.equals("")) {
                M_dFishGirthInMeters = "0";
            }

            // int
            String M_iNumberCaught = model.getM_iNumberCaught();
            if (M_iNumberCaught.equals("")) {
                M_iNumberCaught = "1";
            }

            // double
            String M_dFishTotalWeightInKg = model.getM_dFishTotalWeightInKg();
            if (M_dFishTotalWeightInKg.equals("")) {
                M_dFishTotalWeightInKg = "0";
            }

            // The drive path is always sent empty; the image name goes in M_sAssociatedFile1
            // instead.
            String M_sDriveAndDirectoryOrUrl = "";
            String M_sAssociatedFile2 = model.getM_sAssociatedFile2();
            String M_sFileSpare1 = model.getM_sFileSpare1();
            String M_sFileSpare2 = model.getM_sFileSpare2();
            String M_sFileSpare3 = model.getM_sFileSpare3();
            String M_sFileSpare4 = model.getM_sFileSpare4();


            String M_CDateAndTimeOfCatchInLocalTime = model.getM_CDateAndTimeOfCatchInLocalTime();
            String M_sCommentSpecies = model.getM_sCommentSpecies();

            String loc_areaname = model.getLoc_areaname();
            String loc_watername = model.getLoc_watername();
            String loc_scenario = model.getLoc_scenario();
            // double
            String M_dWaterDepth = model.getLoc_waterdepth();
            // Optional doubles fall back to the float-max marker. Optional integers fall back to
            // Integer.MAX_VALUE (2147483647) or to -1, depending on the field.
            if (M_dWaterDepth.equals("")) {
                M_dWaterDepth = "" + 3.40282346638529E+38;
            }
            String M_dFishingDepth = model.getLoc_fishingdepth();
            if (M_dFishingDepth.equals("")) {
                M_dFishingDepth = "" + 3.40282346638529E+38;
            }

            String M_sBottomCondition = model.getLoc_bottomcondition();
            String M_sWeedCondition = model.getLoc_weedcondition();
            String M_sWaterClarity = model.getLoc_waterclarity();
            String M_sWaterFlow = model.getLoc_waterflow();
            String M_sCommentLocation = model.getLoc_commentlocation();

            // double
            String M_dAirTemperatureOutside = model.getEnv_airtemprature();
            if (M_dAirTemperatureOutside.equals("")) {
                M_dAirTemperatureOutside = "" + 3.40282346638529E+38;
            }
            //int
            String M_iAirPressureInHpa = model.getEnv_airpressure();

            // Air pressure and tide direction use Integer.MAX_VALUE as their unset value.
            if (M_iAirPressureInHpa.equals("")) {
                M_iAirPressureInHpa = "" + Integer.MAX_VALUE;
            }

            String M_iRelativeHumidityInPercent = model.getEnv_humidity();
            if (M_iRelativeHumidityInPercent.equals("")) {
                // Humidity, cloud cover, tide state and spring/neap use -1 as their unset value.
                M_iRelativeHumidityInPercent = "-1";
            }


            String M_iCloudCoverInPercent = model.getEnv_cloadcovervalue();
            if (M_iCloudCoverInPercent.equals("")) {
                M_iCloudCoverInPercent = "-1";
            }

            String M_sCloudCover = model.getEnv_cloadcovername();


            String M_dPrecipitationRate = model.getEnv_preciptationvalue();
            if (M_dPrecipitationRate.equals("")) {
                M_dPrecipitationRate = "" + 3.40282346638529E+38;
            }
            String M_sPrecipitationRate = model.getEnv_preciptationname();
            String M_dWindSpeed = model.getEnv_windspeed();

            if (M_dWindSpeed.equals("")) {
                M_dWindSpeed = "" + 3.40282346638529E+38;
            }


            String M_dWindAngle = model.getEnv_windangle();
            if (M_dWindAngle.equals("")) {
                M_dWindAngle = "" + 3.40282346638529E+38;
            }
            String M_dWaterTemperature = model.getEnv_watertemperature();

            if (M_dWaterTemperature.equals("")) {
                M_dWaterTemperature = "" + 3.40282346638529E+38;
            }
            String M_dSignificantWaveHeightInMeters = model.getEnv_waveheight();

            if (M_dSignificantWaveHeightInMeters.equals("")) {
                M_dSignificantWaveHeightInMeters = "" + 3.40282346638529E+38;
            }


            String M_dVisibilityInNMiles = model.getEnv_visibilityvalue();
            if (M_dVisibilityInNMiles.equals("")) {
                M_dVisibilityInNMiles = "" + 3.40282346638529E+38;
            }

            String M_sVisibility = model.getEnv_visibilityname();
            String M_sMoon = model.getEnv_moonname();
            String M_sSun = model.getEnv_sunname();
            String M_sCommentEnvironmental = model.getEnv_comment();
            String M_dTideSpeed = model.getTide_speed();

            if (M_dTideSpeed.equals("")) {
                M_dTideSpeed = "" + 3.40282346638529E+38;
            }
            String M_iTideDirection = model.getTide_direction();
            if (M_iTideDirection.equals("")) {
                M_iTideDirection = "" + Integer.MAX_VALUE;
            }
            String M_sTideRisingOrFalling = model.getTide_rigingfalling_unit();
            String M_iTideState = model.getTide_state_unit();
            if (M_iTideState.equals("")) {
                M_iTideState = "-1";
            }

            String M_iTideSpringOrNeap = model.getTide_springneap_unit();
            if (M_iTideSpringOrNeap.equals("")) {
                M_iTideSpringOrNeap = "-1";
            }

            String M_sCommentTide = model.getTide_comment();


            String M_sRodType = model.getGear_rodtype();
            String M_sRodName = model.getGear_rodname();
            // double
            String M_dRodLengthInMeters = model.getGear_rodlength();
            if (M_dRodLengthInMeters.equals("")) {
                M_dRodLengthInMeters = "" + 3.40282346638529E+38;
            }
            String M_sReelType = model.getGear_reeltype();
            String M_sReelName = model.getGear_reelname();
            String M_sReelDrag = model.getGear_reeldrag();
            String M_sNetDetails = model.getGear_netdetails();
            String M_sLineType = model.getGear_linetype();
            // double
            String M_dLineBreakingStrainInKg = model.getGear_linebreaking();
            if (M_dLineBreakingStrainInKg.equals("")) {
                M_dLineBreakingStrainInKg = "" + 3.40282346638529E+38;
            }

            String M_sLeaderDetails = model.getGear_leaderdetails();
            String M_sFloatDetails = model.getGear_floatdetails();
            String M_sRigDetails = model.getGear_rigdetails();
            String M_sWeightType = model.getGear_weighttype();

            //double
            String M_dWeightInKg = model.getGear_weight();

            if (M_dWeightInKg.equals("")) {
                M_dWeightInKg = "" + 3.40282346638529E+38;
            }

            String M_sHookType = model.getGear_hooktype();
            String M_sHookSize = model.getGear_hookvalue();
            String M_sCommentGear = model.getGear_comment();
            String M_sBaitType = model.getBait_type();
            String M_sBaitDetails = model.getBait_details();
            String M_sGroundBaitType = model.getBait_feedtype();
            String M_sGroundBaitDetails = model.getBait_feeddetails();
            String M_sGroundBaitManufacturer = model.getBait_feedmanufacture();
            String M_sCommentBait = model.getBait_comment();
            String M_sFishingMethod = model.getMethod_fishing();
            String M_sFishingLocation = model.getMethod_location();
            //double
            String M_dBoatSpeed = model.getMethod_boatspeed();
            if (M_dBoatSpeed.equals("")) {
                M_dBoatSpeed = "" + 3.40282346638529E+38;
            }

            String M_dBoatHeading = model.getMethod_boatheading();
            if (M_dBoatHeading.equals("")) {
                M_dBoatHeading = "" + 3.40282346638529E+38;
            }

            String M_sCommentFishingMethod = model.getMethod_comment();
            String M_sTripType = model.getTrip_type();

            String M_iTimeFishedInMinutes = model.getTrip_timefished();
            if (M_iTimeFishedInMinutes.equals("")) {
                M_iTimeFishedInMinutes = "0";
            }
            String M_sCompetitionName = model.getTrip_competitionname();
            //double
            String M_dWinningFishWeightInKgs = model.getTrip_winningweight();
            if (M_dWinningFishWeightInKgs.equals("")) {
                M_dWinningFishWeightInKgs = "0";
            }
            String M_sFishingPartners = model.getTrip_fishingpartner();
            String M_sCommentTrip = model.getTrip_comment();
            // Icons and display flags default to 0 when empty.
            String M_iIcon1 = model.getTrip_icon1().equals("") ? "0" : model.getTrip_icon1();

            String M_iIcon2 = model.getTrip_icon2().equals("") ? "0" : model.getTrip_icon2();
            String M_iDisplayFlags = model.getTrip_displayflag().equals("") ? "0" : model.getTrip_displayflag();


            // The device text decides how the image is named and where driverdirectory_image
            // points.
            if (is_My_ThisDevice.equals("My Devices")) {
                PrivacySetting = 0;

            } else {
                PrivacySetting = 1;
            }

            // The Integer.MIN_VALUE text is passed through as itself; every other value except "0"
            // becomes 1.
            if (M_iSecurityFlags.equals("0")) {
                PublicSetting = 0;
            } else if (M_iSecurityFlags.equals(String.valueOf(Integer.MIN_VALUE))) {
                PublicSetting = Integer.MIN_VALUE;
            } else {
                PublicSetting = 1;
            }

            // Without a local image the stored file name is sent unchanged.
            FileUDIDname = model.getM_sAssociatedFile1();
            if (!imagefile_local.equals("")) {
                File f = new File(imagefile_local);
                strFileName = f.getName();

                if (PrivacySetting == 0) {
                    // A local path that contains the catch GUID is taken as an image already named
                    // for this catch. Its file name is sent, and the stored name is kept in
                    // strFileName for the delete that follows a "2" result.
                    if (imagefile_local.contains(model.getM_Guid())) {
                        FileUDIDname = strFileName;
                        strFileName = model.getM_sAssociatedFile1();

                    } else {
                        UUID uuid = UUID.randomUUID();
                        // A random UUID, upper-cased with its four dashes removed, gives 32 hex
                        // characters; with ".jpg" the name is 36 characters long.
                        FileUDIDname = (uuid.toString().toUpperCase()).replace("-", "") + ".jpg";
                    }

                    // Server path: user id, catch GUID and file name joined by "/".
                    driverdirectory_image = Utills.getUserIDPref(MainActivity.this) + "/" + model.getM_Guid() + "/" + FileUDIDname;
                } else {
                    UUID uuid = UUID.randomUUID();
                    FileUDIDname = (uuid.toString().toUpperCase()).replace("-", "") + ".jpg";
                    // For any other device setting the local path is kept as it is.
                    driverdirectory_image = imagefile_local;
                }
            }

            // UploadCatch wraps the catch object as param_catch, together with the user id and a
            // signature.
            SoapObject request = new SoapObject("http://www.catchlog.example/", "UploadCatch");

            SoapObject soapObject = new SoapObject("http://www.catchlog.example/", "WinningFishingCatchV2");

            soapObject.addProperty("M_Guid", M_Guid);
            soapObject.addProperty("M_UserGuid", Utills.getUserIDPref(MainActivity.this));
            // PublicSetting is sent as the security flag, not the stored text.
            soapObject.addProperty("M_iSecurityFlags", Integer.valueOf(PublicSetting));//Public=1
            soapObject.addProperty("M_GuidSecurityAdditionalInformation1", "00000000-0000-0000-0000-000000000000");// all-zero GUID
            soapObject.addProperty("M_GuidSecurityAdditionalInformation2", "00000000-0000-0000-0000-000000000000");// all-zero GUID
            // Latitude and longitude are parsed as they are, so they must hold number text.
            soapObject.addProperty("M_dLng", Double.valueOf(model.getM_dLng()));
            soapObject.addProperty("M_dLat", Double.valueOf(model.getM_dLat()));
            soapObject.addProperty("M_CTDateCatchAddedModified", M_CTDateCatchAddedModified);
            soapObject.addProperty("M_sSpeciesType", M_sSpeciesType);
            soapObject.addProperty("M_sSpecies", M_sSpecies);
            soapObject.addProperty("M_sSpeciesSub", M_sSpeciesSub);
            soapObject.addProperty("M_dFishWeightInKg", Double.valueOf(M_dFishWeightInKg));
            soapObject.addProperty("M_dFishLengthInMeters", Double.valueOf(M_dFishLengthInMeters));
            soapObject.addProperty("M_dFishGirthInMeters", Double.valueOf(M_dFishGirthInMeters));
            soapObject.addProperty("M_iNumberCaught", Integer.valueOf(M_iNumberCaught));
            soapObject.addProperty("M_dFishTotalWeightInKg", Double.valueOf(M_dFishTotalWeightInKg));
            soapObject.addProperty("M_sDriveAndDirectoryOrUrl", M_sDriveAndDirectoryOrUrl);// sent empty
            // The image name chosen above, not necessarily the stored one, is what the service
            // records.
            soapObject.addProperty("M_sAssociatedFile1", FileUDIDname);
            soapObject.addProperty("M_sAssociatedFile2", M_sAssociatedFile2);
            soapObject.addProperty("M_sFileSpare1", M_sFileSpare1);
            soapObject.addProperty("M_sFileSpare2", M_sFileSpare2);
            soapObject.addProperty("M_sFileSpare3", M_sFileSpare3);
            soapObject.addProperty("M_sFileSpare4", M_sFileSpare4);

            soapObject.addProperty("M_CDateAndTimeOfCatchInLocalTime", M_CDateAndTimeOfCatchInLocalTime);
            soapObject.addProperty("M_sCommentSpecies", M_sCommentSpecies);
            soapObject.addProperty("M_sAreaName", loc_areaname);
            soapObject.addProperty("M_sBodyOfWaterName", loc_watername);
            soapObject.addProperty("M_sScenario", loc_scenario);
            soapObject.addProperty("M_dWaterDepth", Double.valueOf(M_dWaterDepth));
            soapObject.addProperty("M_dFishingDepth", Double.valueOf(M_dFishingDepth));
            soapObject.addProperty("M_sBottomCondition", M_sBottomCondition);
            soapObject.addProperty("M_sWeedCondition", M_sWeedCondition);
            soapObject.addProperty("M_sWaterClarity", M_sWaterClarity);
            soapObject.addProperty("M_sWaterFlow", M_sWaterFlow);
            soapObject.addProperty("M_sCommentLocation", M_sCommentLocation);
            soapObject.addProperty("M_dAirTemperatureOutside", Double.valueOf(M_dAirTemperatureOutside));
            soapObject.addProperty("M_iAirPressureInHpa", Integer.valueOf(M_iAirPressureInHpa));
            soapObject.addProperty("M_iRelativeHumidityInPercent", Integer.valueOf(M_iRelativeHumidityInPercent));
            soapObject.addProperty("M_iCloudCoverInPercent", Integer.valueOf(M_iCloudCoverInPercent));
            soapObject.addProperty("M_sCloudCover", M_sCloudCover);
            soapObject.addProperty("M_dPrecipitationRate", Double.valueOf(M_dPrecipitationRate));
            soapObject.addProperty("M_sPrecipitationRate", M_sPrecipitationRate);
            soapObject.addProperty("M_dWindSpeed", Double.valueOf(M_dWindSpeed));
            soapObject.addProperty("M_dWindAngle", Double.valueOf(M_dWindAngle));
            soapObject.addProperty("M_dWaterTemperature", Double.valueOf(M_dWaterTemperature));
            soapObject.addProperty("M_dSignificantWaveHeightInMeters", Double.valueOf(M_dSignificantWaveHeightInMeters));
            soapObject.addProperty("M_dVisibilityInNMiles", Double.valueOf(M_dVisibilityInNMiles));
            soapObject.addProperty("M_sVisibility", M_sVisibility);
            soapObject.addProperty("M_sMoon", M_sMoon);
            soapObject.addProperty("M_sSun", M_sSun);
            soapObject.addProperty("M_sCommentEnvironmental", M_sCommentEnvironmental);
            soapObject.addProperty("M_dTideSpeed", Double.valueOf(M_dTideSpeed));
            soapObject.addProperty("M_iTideDirection", Integer.valueOf(M_iTideDirection));
            soapObject.addProperty("M_sTideRisingOrFalling", M_sTideRisingOrFalling);
            soapObject.addProperty("M_iTideState", Integer.valueOf(M_iTideState));
            soapObject.addProperty("M_iTideSpringOrNeap", Integer.valueOf(M_iTideSpringOrNeap));
            soapObject.addProperty("M_sCommentTide", M_sCommentTide);
            soapObject.addProperty("M_GuidForGear", "00000000-0000-0000-0000-000000000000");
            soapObject.addProperty("M_sRodType", M_sRodType);
            soapObject.addProperty("M_sRodName", M_sRodName);
            soapObject.addProperty("M_dRodLengthInMeters", Double.valueOf(M_dRodLengthInMeters));
            soapObject.addProperty("M_sReelType", M_sReelType);
            soapObject.addProperty("M_sReelName", M_sReelName);
            soapObject.addProperty("M_sReelDrag", M_sReelDrag);
            soapObject.addProperty("M_sNetDetails", M_sNetDetails);
            soapObject.addProperty("M_sLineType", M_sLineType);
            soapObject.addProperty("M_dLineBreakingStrainInKg", Double.valueOf(M_dLineBreakingStrainInKg));
            soapObject.addProperty("M_sLeaderDetails", M_sLeaderDetails);
            soapObject.addProperty("M_sFloatDetails", M_sFloatDetails);
            soapObject.addProperty("M_sRigDetails", M_sRigDetails);
            soapObject.addProperty("M_sWeightType", M_sWeightType);
            soapObject.addProperty("M_dWeightInKg", Double.valueOf(M_dWeightInKg));
            soapObject.addProperty("M_sHookType", M_sHookType);
            soapObject.addProperty("M_sHookSize", M_sHookSize);
            soapObject.addProperty("M_sCommentGear", M_sCommentGear);
            soapObject.addProperty("M_sBaitType", M_sBaitType);
            soapObject.addProperty("M_sBaitDetails", M_sBaitDetails);
            soapObject.addProperty("M_sGroundBaitType", M_sGroundBaitType);
            soapObject.addProperty("M_sGroundBaitDetails", M_sGroundBaitDetails);
            soapObject.addProperty("M_sGroundBaitManufacturer", M_sGroundBaitManufacturer);
            soapObject.addProperty("M_sCommentBait", M_sCommentBait);
            soapObject.addProperty("M_sFishingMethod", M_sFishingMethod);
            soapObject.addProperty("M_sFishingLocation", M_sFishingLocation);
            soapObject.addProperty("M_dBoatSpeed", Double.valueOf(M_dBoatSpeed));
            soapObject.addProperty("M_dBoatHeading", Double.valueOf(M_dBoatHeading));// double
            soapObject.addProperty("M_sCommentFishingMethod", M_sCommentFishingMethod);
            soapObject.addProperty("M_GuidForTrip", "00000000-0000-0000-0000-000000000000");
            soapObject.addProperty("M_sTripType", M_sTripType);
            soapObject.addProperty("M_iTimeFishedInMinutes", Integer.valueOf(M_iTimeFishedInMinutes));
            soapObject.addProperty("M_sCompetitionName", M_sCompetitionName);
            soapObject.addProperty("M_dWinningFishWeightInKgs", Double.valueOf(M_dWinningFishWeightInKgs));
            soapObject.addProperty("M_sFishingPartners", M_sFishingPartners);
            soapObject.addProperty("M_sCommentTrip", M_sCommentTrip);
            soapObject.addProperty("M_iIcon1", Integer.valueOf(M_iIcon1));
            soapObject.addProperty("M_iIcon2", Integer.valueOf(M_iIcon2));
            soapObject.addProperty("M_iDisplayFlags", Integer.valueOf(M_iDisplayFlags));


            // The nested object is added as one property; ksoap2 writes properties in the order
            // they were added.
            request.addProperty("param_catch", soapObject);
            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));

            // Request signature
            try {
                // A signing failure sends an empty signature instead of stopping the upload.
                request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this)+"SIGNATURE_SALT"));

            } catch (Exception e) {
                e.printStackTrace();
                request.addProperty("param_signature", "");
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE transport = new HttpTransportSE("https://www.catchlog.example/servicev2.asmx?WSDL");

            // dotNet mode, as in the other requests to this service.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                transport.debug = true;
                MarshalBase64 objmarshal = new MarshalBase64();
                objmarshal.register(envelope);

                MarshalDate marshalDate = new MarshalDate();
                marshalDate.register(envelope);

                MarshalFloat objMarsefloat = new MarshalFloat();// send large double values
                objMarsefloat.register(envelope);

                // The call blocks this background thread until the reply or an exception arrives.
                transport.call("http://www.catchlog.example/UploadCatch", envelope);

                System.out.println("aht requestDump is :" + transport.requestDump);
                System.out.println("aht responseDump is :" + transport.responseDump);

                // A fault's text is returned as it is. onPostExecute acts only on "2", "-16" and
                // "false", so a fault ends the chain for this sync.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e(TAG, "" + str);
                    StrResponseoffline = str;

                } else {
                    // getResponse gives the first child of the reply body; Result and Message are
                    // read from it.
                    SoapObject result = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + result.toString());
                    Object status = result.getProperty("Result").toString().replace("anyType{}", "");
                    StrResponseoffline = status.toString();
                    System.out.println("Result" + status);
                    Message = result.getProperty("Message").toString().replace("anyType{}", "");
                    System.out.println("Message" + Message);

                }


            } catch (Exception e) {
                System.out.println("Error" + e);
                // Any exception in the call gives "false", which onPostExecute treats as "skip
                // this catch".
                StrResponseoffline = "false";
            }

            return StrResponseoffline;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog closes before the next task opens its own.
            mProgressDialog.dismiss();

            // On "2", a local image is either deleted from the service (when its path contains the
            // catch GUID) or uploaded. Without an image the row is marked with Id 9999 and the
            // next catch starts.
            if (s.equals("2")) {
                if (!imagefile_local.equals("")) {
                    if (imagefile_local.contains(model.getM_Guid())) {
                        // strFileName holds the stored file name that doInBackground swapped in,
                        // so that is the name deleted.
                        FileUDIDname = strFileName;
                        new DeleteMediaAsyncTask(MainActivity.this, FileUDIDname).execute();

                    } else {
                        // UplaodImage marks the row and moves the chain on when it finishes.
                        new UplaodImage(imagefile_local).execute();
                    }
                } else {
                    // Id 9999 takes the row out of the 10000/10001 set that
                    // CheckCatchListOfflineList reads.
                    DataBaseHelperCatches.execute(" UPDATE fish_table set Id='9999' where M_Guid='" + model.getM_Guid() + "' ");
                imagefile_Server = "";
                    count_offline++;
                    methodUploadcreteOfflinecatch();
                }

            } else if (s.equals("-16")) {
                // The chain stops here; the remaining catches wait for the next sync.
                showAlert();
            } else if (s.equals("false")) {
                // a failed call leaves the catch pending and goes on with the next one
                imagefile_local = "";
                count_offline++;
                methodUploadcreteOfflinecatch();

            }

        }
    }

    /**
     * Sends one image to UploadMedia under the name in FileUDIDname and the GUID from the
     * activity's model. A "0" result marks the catch as sent with Id 9999; any other result leaves
     * it pending. Both outcomes move on to the next catch.
     */
    private class UplaodImage extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;
        private String filename = "";

        /**
         * The dialog is built on the UI thread together with the task and shown in onPreExecute.
         */
        UplaodImage(String filename) {
            this.filename = filename;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Upload Image...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            File sourceFile = new File(filename);
            // strFileName is overwritten with the name of the file being sent.
            strFileName = sourceFile.getName();

            SoapObject request = new SoapObject("http://www.catchservice.example/",
                    "UploadMedia");
            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "YOUR_SIGNATURE_SALT"));
            request.addProperty("param_catchguid", model.getM_Guid());
            // FileUDIDname was chosen by CreateCatch or UpdateCatch before this task started, so
            // it must not change in between.
            request.addProperty("param_filename", FileUDIDname);
            // The file is read and encoded here on the background thread.
            request.addProperty("param_filecontent", encodeImageString(filename));
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "https://www.catchservice.example/catchservice.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                androidHttpTransport.debug = true;
                MarshalBase64 mmb = new MarshalBase64();
                mmb.register(envelope);
                androidHttpTransport.call(
                        "http://www.catchservice.example/UploadMedia", envelope);
                System.out.println("aht responseDump is :"
                        + androidHttpTransport.responseDump);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e(TAG, "" + str);
                    StrResponseoffline = str;
                } else {
                    SoapObject root = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + root.toString());
                    Object property = root.getProperty("Result");
                    String returnStatus = property.toString().replace("anyType{}", "");
                    StrResponseoffline = returnStatus.toString();

                    System.out.println("Result" + returnStatus);
                    property = root.getProperty("Message");
                    Message = property.toString().replace("anyType{}", "");
                    Log.e(TAG, "Message :" + Message);
                    property = root.getProperty("SubDirectoryPath");
                    SubDirectoryPath = property.toString().replace("anyType{}", "");
                    Log.e(TAG, "Message" + SubDirectoryPath);
                }

            } catch (Exception e) {
                System.out.println("Error " + e);
                // An exception result never equals "0", so the catch stays pending.
                StrResponseoffline = "Error " + e;
            }
            return StrResponseoffline;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Cleared first, so the next catch does not reuse this path.
            imagefile_local = "";
            if (result.equals("0")) {
                // sqlEscapeString adds the quotes around the GUID.
                DataBaseHelperCatches.execute(" UPDATE fish_table set Id='" + 9999 + "' where M_Guid=" + DatabaseUtils.sqlEscapeString(String.valueOf(model.getM_Guid())) + " ");
                imagefile_Server = "";
                count_offline++;
                methodUploadcreteOfflinecatch();
            } else {
                // the photo did not arrive: the catch stays pending, so the next sync sends it again
                imagefile_Server = "";
                count_offline++;
                methodUploadcreteOfflinecatch();
            }

        }


    }

    /**
     * Image upload used for rows whose Id is neither 10000 nor 10001. On "0" it keeps the returned
     * sub-directory and sends the catch data with UpdateCatch, which then moves the chain on;
     * otherwise it skips to the next catch.
     */
    private class UplaodImageforCreatedCatch extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;
        private String filename = "";

        public UplaodImageforCreatedCatch(String filename) {
            this.filename = filename;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Uploading Image...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            File sourceFile = new File(filename);
            // Same overwrite of strFileName as in UplaodImage.
            strFileName = sourceFile.getName();

            SoapObject request = new SoapObject("http://www.catchservice.example/",
                    "UploadMedia");
            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "YOUR_SIGNATURE_SALT"));
            // The catch GUID comes from the activity's model field.
            request.addProperty("param_catchguid", model.getM_Guid());
            request.addProperty("param_filename", FileUDIDname);
            request.addProperty("param_filecontent", encodeImageString(filename));
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "https://www.catchservice.example/catchservice.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                androidHttpTransport.debug = true;
                MarshalBase64 mmb = new MarshalBase64();
                mmb.register(envelope);
                androidHttpTransport.call(
                        "http://www.catchservice.example/UploadMedia", envelope);
                System.out.println("aht responseDump is :"
                        + androidHttpTransport.responseDump);
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e(TAG, "" + str);
                    StrResponseoffline = str;
                } else {
                    SoapObject root = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + root.toString());
                    Object property = root.getProperty("Result");
                    String returnStatus = property.toString().replace("anyType{}", "");
                    StrResponseoffline = returnStatus.toString();

                    System.out.println("Result" + returnStatus);
                    property = root.getProperty("Message");
                    Message = property.toString().replace("anyType{}", "");
                    System.out.println("Message" + Message);
                    property = root.getProperty("SubDirectoryPath");
                    SubDirectoryPath = property.toString().replace("anyType{}", "");
                    System.out.println("Message" + SubDirectoryPath);
                }

            } catch (Exception e) {
                System.out.println("Error " + e);
                StrResponseoffline = "Error " + e;
            }
            return StrResponseoffline;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if (result.equals("0")) {
                // The returned sub-directory is kept in imagefile_Server before UpdateCatch runs.
                imagefile_Server = SubDirectoryPath;
                // UpdateCatch takes over raising count_offline, so this branch must not raise it
                // as well.
                new UpdateCatch(model).execute();
            } else {
                // A failed image upload skips the catch data as well; the row keeps its Id and is
                // tried again on the next sync.
                count_offline++;
                methodUploadcreteOfflinecatch();
            }

        }


    }

    /**
     * Sends a catch created offline to UploadCatch. It defaults empty fields like UpdateCatch,
     * with some differences: an empty wind speed goes as 0, the security flag is only ever 0 or 1,
     * and a new image always gets a fresh random name. On "1" the image is uploaded if there is
     * one; "2" is handled as in UpdateCatch; with no image the row gets Id 9999 and the next catch
     * starts.
     */
    public class CreateCatch extends AsyncTask<String, String, String> {
        private FishModel model;
        ProgressDialog mProgressDialog;

        public CreateCatch(FishModel model) {
            this.model = model;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Uploading New Catch");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String Is_My_ThisDevice = model.getIs_My_ThisDevice();
            String SecurityFlags = model.getM_iSecurityFlags();
            String Sp_type = model.getM_sSpeciesType();
            String Species = model.getM_sSpecies();
            String Species_sub = model.getM_sSpeciesSub();
            String Fish_wt = model.getM_dFishWeightInKg();
            if (Fish_wt.equals("")) {
                Fish_wt = "0";
            }
            String Fish_len = model.getM_dFishLengthInMeters();
            if (Fish_len.equals("")) {
                Fish_len = "0";
            }
            String Fish_girth = model.getM_dFishGirthInMeters();
            if (Fish_girth.equals("")) {
                Fish_girth = "0";
            }
            String Fish_catch = model.getM_iNumberCaught();
            if (Fish_catch.equals("")) {
                Fish_catch = "1";
            }
            String Fish_total_wt = model.getM_dFishTotalWeightInKg();
            if (Fish_total_wt.equals("")) {
                Fish_total_wt = "0";
            }
            String Fish_image2 = model.getM_sAssociatedFile2();
            String Fish_spare1 = model.getM_sFileSpare1();
            String Fish_spare2 = model.getM_sFileSpare2();
            String Fish_spare3 = model.getM_sFileSpare3();
            String Fish_spare4 = model.getM_sFileSpare4();
            String recorddatefish = model.getM_CDateAndTimeOfCatchInLocalTime();
            String comment = model.getM_sCommentSpecies();
            String Location_area_name = model.getLoc_areaname();
            String Location_water_name = model.getLoc_watername();
            String Location_scenerio_body = model.getLoc_scenario();
            // Empty values are sent as the service's "not set" markers (float max, int max or -1)
            String Location_water_depth = model.getLoc_waterdepth();
            // Same float-max marker as UpdateCatch for the optional doubles.
            if (Location_water_depth.equals("")) {
                Location_water_depth = "3.40282346638529E+38";
            }
            String Location_fish_depth = model.getLoc_fishingdepth();
            if (Location_fish_depth.equals("")) {
                Location_fish_depth = "3.40282346638529E+38";
            }
            String Location_bottom_cond = model.getLoc_bottomcondition();
            String Location_weed_cond = model.getLoc_weedcondition();
            String Location_clarity_water = model.getLoc_waterclarity();
            String Location_flow_water = model.getLoc_waterflow();
            String Location_comment = model.getLoc_commentlocation();
            String Env_air_temp = model.getEnv_airtemprature();
            if (Env_air_temp.equals("")) {
                Env_air_temp = "3.40282346638529E+38";
            }
            String Env_air_press = model.getEnv_airpressure();
            if (Env_air_press.equals("")) {
                Env_air_press = Integer.MAX_VALUE + "";
            }
            String Env_humidity = model.getEnv_humidity();
            if (Env_humidity.equals("")) {
                Env_humidity = -1 + "";
            }
            String Env_wind_speed = model.getEnv_windspeed();
            // An empty wind speed is sent as 0 here, where UpdateCatch sends the float-max marker.
            if (Env_wind_speed.equals("")) {
                Env_wind_speed = 0 + "";
            }
            String Env_wind_angle = model.getEnv_windangle();
            if (Env_wind_angle.equals("")) {
                Env_wind_angle = "3.40282346638529E+38";
            }
            String Env_cloud_cover = model.getEnv_cloadcovervalue();
            if (Env_cloud_cover.equals("")) {
                Env_cloud_cover = -1 + "";
            }
            String Env_cloud_cover_text = model.getEnv_cloadcovername();
            String Env_precp = model.getEnv_preciptationvalue();
            if (Env_precp.equals("")) {
                Env_precp = "3.40282346638529E+38";
            }
            String Env_precp_rate = model.getEnv_preciptationname();
            String Env_water_temp = model.getEnv_watertemperature();
            if (Env_water_temp.equals("")) {
                Env_water_temp = "3.40282346638529E+38";
            }
            String Env_wave_ht = model.getEnv_waveheight();
            if (Env_wave_ht.equals("")) {
                Env_wave_ht = "3.40282346638529E+38";
            }
            String Env_visbility = model.getEnv_visibilityvalue();
            if (Env_visbility.equals("")) {
                Env_visbility = "3.40282346638529E+38";
            }
            String Env_visbility_text = model.getEnv_visibilityname();
            String Env_moon = model.getEnv_moonname();
            String Env_sun = model.getEnv_sunname();
            String Env_comment = model.getEnv_comment();
            String Tide_spring_neap = model.getTide_springneap_unit();
            if (Tide_spring_neap.equals("")) {
                Tide_spring_neap = -1 + "";
            }
            String Tide_speed = model.getTide_speed();
            if (Tide_speed.equals("")) {
                Tide_speed = "3.40282346638529E+38";
            }
            String Tide_direction = model.getTide_direction();
            if (Tide_direction.equals("")) {
                Tide_direction = Integer.MAX_VALUE + "";
            }
            String Tide_riging_falling = model.getTide_rigingfalling_unit();
            String Tide_state = model.getTide_state_unit();
            if (Tide_state.equals("")) {
                Tide_state = -1 + "";
            }
            String Tide_state_comment = model.getTide_comment();
            String Gear_rod_type = model.getGear_rodtype();
            String Gear_rod_name = model.getGear_rodname();
            String Gear_rod_length = model.getGear_rodlength();
            if (Gear_rod_length.equals("")) {
                Gear_rod_length = "3.40282346638529E+38";
            }
            String Gear_reel_type = model.getGear_reeltype();
            String Gear_reel_make = model.getGear_reelname();
            String Gear_reel_drag = model.getGear_reeldrag();
            String Gear_net_details = model.getGear_netdetails();
            String Gear_lines_text = model.getGear_linetype();
            String Gear_lines_weigh = model.getGear_linebreaking();
            if (Gear_lines_weigh.equals("")) {
                Gear_lines_weigh = "3.40282346638529E+38";
            }
            String Gear_leader_details = model.getGear_leaderdetails();
            String Gear_float_details = model.getGear_floatdetails();
            String Gear_rig_details = model.getGear_rigdetails();
            String Gear_weight_type_text = model.getGear_weighttype();
            String Gear_weight = model.getGear_weight();
            if (Gear_weight.equals("")) {
                Gear_weight = "3.40282346638529E+38";
            }
            String Gear_hook_type = model.getGear_hooktype();
            String Gear_hook_size = model.getGear_hookvalue();
            String Gear_comment = model.getGear_comment();
            String Bait_text = model.getBait_type();
            String Bait_details = model.getBait_details();
            String Bait_feed_text = model.getBait_feedtype();
            String Bait_feed_details = model.getBait_feeddetails();
            String Bait_feed_make = model.getBait_feedmanufacture();
            String Bait_comment = model.getBait_comment();
            String Method_type = model.getMethod_fishing();
            String Method_location = model.getMethod_location();
            String Method_boat_speed = model.getMethod_boatspeed();
            if (Method_boat_speed.equals("")) {
                Method_boat_speed = "3.40282346638529E+38";
            }
            String Method_boat_head = model.getMethod_boatheading();
            if (Method_boat_head.equals("")) {
                Method_boat_head = "3.40282346638529E+38";
            }
            String Method_comment = model.getMethod_comment();
            String Trip_type = model.getTrip_type();
            String Trip_time_fish = model.getTrip_timefished();
            if (Trip_time_fish.equals("")) {
                Trip_time_fish = 0 + "";
            }
            String Trip_comp_name = model.getTrip_competitionname();
            String Trip_comp_wt = model.getTrip_winningweight();
            if (Trip_comp_wt.equals("")) {
                Trip_comp_wt = 0 + "";
            }
            String Trip_partner = model.getTrip_fishingpartner();
            String Trip_comment = model.getTrip_comment();
            String Trip_icon1 = model.getTrip_icon1().equals("") ? "0" : model.getTrip_icon1();
            String Trip_icon2 = model.getTrip_icon2().equals("") ? "0" : model.getTrip_icon2();
            String Trip_display_flage = model.getTrip_displayflag().equals("") ? "0" : model.getTrip_displayflag();
            // Privacy is worked out as in UpdateCatch, but the naming below does not depend on it.
            if (Is_My_ThisDevice.equals("My Devices")) {
                PrivacySetting = 0;
            } else {
                PrivacySetting = 1;
            }
            // Only "0" stays 0; every other flag, including the Integer.MIN_VALUE text, becomes 1.
            if (SecurityFlags.equals("0")) {
                PublicSetting = 0;
            } else {
                PublicSetting = 1;
            }
            // Takes the first stored path whether or not the file still exists. An empty field
            // still works, because "".split(",") returns one empty string.
            imagefile_local = model.getM_sDriveAndDirectoryOrUrl().split(",")[0];
            FileUDIDname = model.getM_sAssociatedFile1();
            if (!imagefile_local.equals("")) {
                File mFile = new File(imagefile_local);
                strFileName = mFile.getName();
                // A random UUID, upper-cased with its dashes removed and ".jpg" added, gives a
                // 36-character name.
                UUID uuid = UUID.randomUUID();
                FileUDIDname = uuid.toString().toUpperCase();
                FileUDIDname = FileUDIDname.replace("-", "");
                FileUDIDname = FileUDIDname + ".jpg";
                // Server path of the image: user id, catch GUID and the new name joined by "/".
                driverdirectory_image = Utills.getUserIDPref(MainActivity.this) + "/" + model.getM_Guid() + "/" + FileUDIDname;
            }
            SoapObject request = new SoapObject("http://www.fishlog.example/", "UploadCatch");
            SoapObject soapCatch = new SoapObject("http://www.fishlog.example/", "WinningFishingCatchV2");
            soapCatch.addProperty("M_Guid", model.getM_Guid());
            soapCatch.addProperty("M_UserGuid", Utills.getUserIDPref(MainActivity.this));
            soapCatch.addProperty("M_iSecurityFlags", PublicSetting);
            soapCatch.addProperty("M_GuidSecurityAdditionalInformation1", "00000000-0000-0000-0000-000000000000");
            soapCatch.addProperty("M_GuidSecurityAdditionalInformation2", "00000000-0000-0000-0000-000000000000");
            soapCatch.addProperty("M_dLng", Double.valueOf(model.getM_dLng()));
            soapCatch.addProperty("M_dLat", Double.valueOf(model.getM_dLat()));
            soapCatch.addProperty("M_CTDateCatchAddedModified", model.getM_CTDateCatchAddedModified());
            soapCatch.addProperty("M_sSpeciesType", Sp_type);
            soapCatch.addProperty("M_sSpecies", Species);
            soapCatch.addProperty("M_sSpeciesSub", Species_sub);
            soapCatch.addProperty("M_dFishWeightInKg", Double.valueOf(Fish_wt));
            soapCatch.addProperty("M_dFishLengthInMeters", Double.valueOf(Fish_len));
            soapCatch.addProperty("M_dFishGirthInMeters", Double.valueOf(Fish_girth));
            soapCatch.addProperty("M_iNumberCaught", Integer.valueOf(Fish_catch));
            soapCatch.addProperty("M_dFishTotalWeightInKg", Double.valueOf(Fish_total_wt));

            // The drive path goes empty; the chosen name is sent in M_sAssociatedFile1.
            soapCatch.addProperty("M_sDriveAndDirectoryOrUrl", "");
            soapCatch.addProperty("M_sAssociatedFile1", FileUDIDname);

            soapCatch.addProperty("M_sAssociatedFile2", Fish_image2);
            soapCatch.addProperty("M_sFileSpare1", Fish_spare1);
            soapCatch.addProperty("M_sFileSpare2", Fish_spare2);
            soapCatch.addProperty("M_sFileSpare3", Fish_spare3);
            soapCatch.addProperty("M_sFileSpare4", Fish_spare4);
            soapCatch.addProperty("M_CDateAndTimeOfCatchInLocalTime", recorddatefish);
            soapCatch.addProperty("M_sCommentSpecies", comment);
            soapCatch.addProperty("M_sAreaName", Location_area_name);
            soapCatch.addProperty("M_sBodyOfWaterName", Location_water_name);
            soapCatch.addProperty("M_sScenario", Location_scenerio_body);
            soapCatch.addProperty("M_dWaterDepth", Double.valueOf(Location_water_depth));
            soapCatch.addProperty("M_dFishingDepth", Double.valueOf(Location_fish_depth));
            soapCatch.addProperty("M_sBottomCondition", Location_bottom_cond);
            soapCatch.addProperty("M_sWeedCondition", Location_weed_cond);
            soapCatch.addProperty("M_sWaterClarity", Location_clarity_water);
            soapCatch.addProperty("M_sWaterFlow", Location_flow_water);
            soapCatch.addProperty("M_sCommentLocation", Location_comment);
            soapCatch.addProperty("M_dAirTemperatureOutside", Double.valueOf(Env_air_temp));
            soapCatch.addProperty("M_iAirPressureInHpa", Integer.valueOf(Env_air_press));
            soapCatch.addProperty("M_iRelativeHumidityInPercent", Integer.valueOf(Env_humidity));
            soapCatch.addProperty("M_iCloudCoverInPercent", Integer.valueOf(Env_cloud_cover));
            soapCatch.addProperty("M_sCloudCover", Env_cloud_cover_text);
            soapCatch.addProperty("M_dPrecipitationRate", Double.valueOf(Env_precp));
            soapCatch.addProperty("M_sPrecipitationRate", Env_precp_rate);
            soapCatch.addProperty("M_dWindSpeed", Double.valueOf(Env_wind_speed));
            soapCatch.addProperty("M_dWindAngle", Double.valueOf(Env_wind_angle));
            soapCatch.addProperty("M_dWaterTemperature", Double.valueOf(Env_water_temp));
            soapCatch.addProperty("M_dSignificantWaveHeightInMeters", Double.valueOf(Env_wave_ht));
            soapCatch.addProperty("M_dVisibilityInNMiles", Double.valueOf(Env_visbility));
            soapCatch.addProperty("M_sVisibility", Env_visbility_text);
            soapCatch.addProperty("M_sMoon", Env_moon);
            soapCatch.addProperty("M_sSun", Env_sun);
            soapCatch.addProperty("M_sCommentEnvironmental", Env_comment);
            soapCatch.addProperty("M_dTideSpeed", Double.valueOf(Tide_speed));
            soapCatch.addProperty("M_iTideDirection", Integer.valueOf(Tide_direction));
            soapCatch.addProperty("M_sTideRisingOrFalling", Tide_riging_falling);
            soapCatch.addProperty("M_iTideState", Integer.valueOf(Tide_state));
            soapCatch.addProperty("M_iTideSpringOrNeap", Integer.valueOf(Tide_spring_neap));
            soapCatch.addProperty("M_sCommentTide", Tide_state_comment);
            soapCatch.addProperty("M_dTideSpeed", Double.valueOf(Tide_speed));
            soapCatch.addProperty("M_iTideDirection", Integer.valueOf(Tide_direction));
            soapCatch.addProperty("M_sTideRisingOrFalling", Tide_riging_falling);
            soapCatch.addProperty("M_iTideState", Integer.valueOf(Tide_state));
            soapCatch.addProperty("M_iTideSpringOrNeap", Integer.valueOf(Tide_spring_neap));
            soapCatch.addProperty("M_sCommentTide", Tide_state_comment);
            soapCatch.addProperty("M_GuidForGear", "00000000-0000-0000-0000-000000000000");
            soapCatch.addProperty("M_sRodType", Gear_rod_type);
            soapCatch.addProperty("M_sRodName", Gear_rod_name);
            soapCatch.addProperty("M_dRodLengthInMeters", Double.valueOf(Gear_rod_length));
            soapCatch.addProperty("M_sReelType", Gear_reel_type);
            soapCatch.addProperty("M_sReelName", Gear_reel_make);
            soapCatch.addProperty("M_sReelDrag", Gear_reel_drag);
            soapCatch.addProperty("M_sNetDetails", Gear_net_details);
            soapCatch.addProperty("M_sLineType", Gear_lines_text);
            soapCatch.addProperty("M_dLineBreakingStrainInKg", Double.valueOf(Gear_lines_weigh));
            soapCatch.addProperty("M_sLeaderDetails", Gear_leader_details);
            soapCatch.addProperty("M_sFloatDetails", Gear_float_details);
            soapCatch.addProperty("M_sRigDetails", Gear_rig_details);
            soapCatch.addProperty("M_sWeightType", Gear_weight_type_text);
            soapCatch.addProperty("M_dWeightInKg", Double.valueOf(Gear_weight));
            soapCatch.addProperty("M_sHookType", Gear_hook_type);
            soapCatch.addProperty("M_sHookSize", Gear_hook_size);
            soapCatch.addProperty("M_sCommentGear", Gear_comment);
            soapCatch.addProperty("M_sBaitType", Bait_text);
            soapCatch.addProperty("M_sBaitDetails", Bait_details);
            soapCatch.addProperty("M_sGroundBaitType", Bait_feed_text);
            soapCatch.addProperty("M_sGroundBaitDetails", Bait_feed_details);
            soapCatch.addProperty("M_sGroundBaitManufacturer", Bait_feed_make);
            soapCatch.addProperty("M_sCommentBait", Bait_comment);
            soapCatch.addProperty("M_sFishingMethod", Method_type);
            soapCatch.addProperty("M_sFishingLocation", Method_location);
            soapCatch.addProperty("M_dBoatSpeed", Double.valueOf(Method_boat_speed));
            soapCatch.addProperty("M_dBoatHeading", Double.valueOf(Method_boat_head));
            soapCatch.addProperty("M_sCommentFishingMethod", Method_comment);
            soapCatch.addProperty("M_GuidForTrip", "00000000-0000-0000-0000-000000000000");
            soapCatch.addProperty("M_sTripType", Trip_type);
            soapCatch.addProperty("M_iTimeFishedInMinutes", Integer.valueOf(Trip_time_fish));
            soapCatch.addProperty("M_sCompetitionName", Trip_comp_name);
            soapCatch.addProperty("M_dWinningFishWeightInKgs", Double.valueOf(Trip_comp_wt));
            soapCatch.addProperty("M_sFishingPartners", Trip_partner);
            soapCatch.addProperty("M_sCommentTrip", Trip_comment);
            soapCatch.addProperty("M_iIcon1", Integer.valueOf(Trip_icon1));
            soapCatch.addProperty("M_iIcon2", Integer.valueOf(Trip_icon2));
            soapCatch.addProperty("M_iDisplayFlags", Integer.valueOf(Trip_display_flage));

            // The catch goes as param_catch together with the user id and the signature.
            request.addProperty("param_catch", soapCatch);
            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            try {
                // A signing failure falls back to an empty signature, as in UpdateCatch.
                request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "SIGNATURE_SALT"));
            } catch (Exception e) {
                e.printStackTrace();
                request.addProperty("param_signature", "");
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "https://www.fishlog.example/servicev2.asmx?WSDL");

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                androidHttpTransport.debug = true;

                new MarshalBase64().register(envelope); // serialization
                new MarshalDate().register(envelope);
                // Base64, date and float marshals are registered so byte arrays, dates and double
                // values can be written.
                new MarshalFloat().register(envelope);

                androidHttpTransport.call("http://www.fishlog.example/UploadCatch", envelope);
                System.out.println("aht requestDump is :" + androidHttpTransport.requestDump);
                System.out.println("aht responseDump is :" + androidHttpTransport.responseDump);


                // A fault's text becomes the result; "Invalid Signature" is matched in
                // onPostExecute, and other fault texts match no branch.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e(TAG, "" + str);
                    StrResponseoffline = str;
                } else {

                    SoapObject response = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + response.toString());
                    String result = response.getProperty("Result").toString().replace("anyType{}", "");
                    StrResponseoffline = result.toString();
                    Log.e(TAG, "Result" + result);
                    Message = response.getProperty("Message").toString().replace("anyType{}", "");
                    Log.e(TAG, "Message" + Message);
                }
            } catch (Exception exception) {
                System.out.println("Error" + exception);
                // Exceptions in the call give "false", so the catch is skipped and keeps its
                // pending Id.
                StrResponseoffline = "false";
            }
            return StrResponseoffline;
        }

        @Override
        protected void onPostExecute(String response) {
            // On "1" the image, if any, is uploaded; otherwise the row is marked with Id 9999 and
            // the next catch starts.
            if (response.equals("1")) {
                if (!imagefile_local.equals("")) {
                    new UplaodImage(imagefile_local).execute();
                } else {
                    DataBaseHelperCatches.execute(" UPDATE fish_table set Id='9999' where M_Guid='" + model.getM_Guid() + "' ");
                    imagefile_Server = "";
                    count_offline++;
                    methodUploadcreteOfflinecatch();
                }
            } else if (response.equals("-16")) {
                // Shows the subscription dialog; the chain stops here.
                showAlert();
            } else if (response.equals("2")) {
                // Same image handling as UpdateCatch's "2" case.
                if (!imagefile_local.equals("")) {
                    if (imagefile_local.contains(model.getM_Guid())) {
                        FileUDIDname = strFileName;
                        new DeleteMediaAsyncTask(MainActivity.this, FileUDIDname).execute();
                    } else {
                        new UplaodImage(imagefile_local).execute();
                    }
                } else {
                    DataBaseHelperCatches.execute(" UPDATE fish_table set Id='9999' where M_Guid='" + model.getM_Guid() + "' ");
                    imagefile_Server = "";
                    count_offline++;
                    methodUploadcreteOfflinecatch();
                }
            } else if (response.equals("Invalid Signature")) {

            } else if (response.equals("false")) {
                // a failed call leaves the catch pending and goes on with the next one
                imagefile_local = "";
                count_offline++;
                methodUploadcreteOfflinecatch();
            }
            // The dialog is dismissed last, after the next task has already been started.
            this.mProgressDialog.dismiss();
        }
    }

    // Stores the downloaded catches locally and refreshes the catch list.
    private class GetCatchAPI extends AsyncTask<String, Void, String> {
        /**
         * Downloads one catch by GUID and turns each property into a FishModel field, mapping
         * unset numbers to the markers or defaults below before appending it to fishArrayList.
         * onPostExecute either asks for the next GUID or, once fishArrayList is as long as
         * fishGUIDArrayList, writes all the catches into the database and refreshes the list.
         */
        private ProgressDialog mProgressDialog;
        private Context context;
        /**
         * GUID of the catch to fetch, taken from fishGUIDArrayList at index count.
         */
        private String guid = "";

        public GetCatchAPI(Context context, String guid) {
            this.context = context;
            this.guid = guid;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // These local constants hide the class constants of the same names inside this method.
            final String NAMESPACE = "http://service.example/";
            final String URL = "https://service.example/fishingv2.asmx?WSDL";

            final String SOAP_ACTION = NAMESPACE + "DownloadCatch";
            endDate = getCurrentUTC();

            Log.e(TAG, "Alex GetCatchAPI param_userguid :" + Utills.getUserIDPref(MainActivity.this));
            Log.e(TAG, "Alex GetCatchAPI param_catchguid :" + guid);

            SoapObject request = new SoapObject(NAMESPACE, "DownloadCatch");

            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            request.addProperty("param_catchguid", guid);
            try {
                request.addProperty("param_signature", MainActivity.encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "YOUR_SIGNATURE_SALT"));
            } catch (Exception e) {
                e.printStackTrace();
                request.addProperty("param_signature", "");
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE requestHttp = new HttpTransportSE(URL);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                requestHttp.debug = true;
                // Registers Date handling for the envelope.
                new MarshalDate().register(envelope);
                requestHttp.call(SOAP_ACTION, envelope);
                System.out.println("aht responseDump is :" + requestHttp.responseDump);

                // A fault or an exception returns an empty string; onPostExecute then shows the
                // local list and starts no further download.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.i(TAG, "" + str);
                    StrResponse = "";
                } else {
                    SoapObject result = (SoapObject) envelope.getResponse();
                    System.out.println(result.toString());
                    // The catch sits in the CatchResult child of the response.
                    SoapObject catchObject = (SoapObject) result.getProperty("CatchResult");
                    FishModel fishModel = new FishModel();
                    // Every text value has the empty-element form "anyType{}" removed, so an empty
                    // element becomes an empty string.
                    fishModel.setM_Guid(catchObject.getProperty("M_Guid").toString().replace("anyType{}", ""));
                    fishModel.setM_UserGuid(catchObject.getProperty("M_UserGuid").toString().replace("anyType{}", ""));
                    fishModel.setM_iSecurityFlags(catchObject.getProperty("M_iSecurityFlags").toString().replace("anyType{}", ""));
                    fishModel.setM_GuidSecurityAdditionalInformation1(catchObject.getProperty("M_GuidSecurityAdditionalInformation1").toString().replace("anyType{}", ""));
                    fishModel.setM_GuidSecurityAdditionalInformation2(catchObject.getProperty("M_GuidSecurityAdditionalInformation2").toString().replace("anyType{}", ""));
                    fishModel.setM_dLng(catchObject.getProperty("M_dLng").toString().replace("anyType{}", ""));
                    fishModel.setM_dLat(catchObject.getProperty("M_dLat").toString().replace("anyType{}", ""));
                    fishModel.setM_CTDateCatchAddedModified(catchObject.getProperty("M_CTDateCatchAddedModified").toString().replace("anyType{}", ""));
                    fishModel.setM_sSpeciesType(catchObject.getProperty("M_sSpeciesType").toString().replace("anyType{}", ""));
                    fishModel.setM_sSpecies(catchObject.getProperty("M_sSpecies").toString().replace("anyType{}", ""));
                    fishModel.setM_sSpeciesSub(catchObject.getProperty("M_sSpeciesSub").toString().replace("anyType{}", ""));

                    // Empty weight, length and girth stay empty strings.
                    fishModel.setM_dFishWeightInKg("");
                    if (!catchObject.getProperty("M_dFishWeightInKg").toString().replace("anyType{}", "").equals(""))
                        fishModel.setM_dFishWeightInKg(catchObject.getProperty("M_dFishWeightInKg").toString().replace("anyType{}", ""));

                    fishModel.setM_dFishLengthInMeters("");
                    if (!catchObject.getProperty("M_dFishLengthInMeters").toString().replace("anyType{}", "").equals(""))
                        fishModel.setM_dFishLengthInMeters(catchObject.getProperty("M_dFishLengthInMeters").toString().replace("anyType{}", ""));

                    fishModel.setM_dFishGirthInMeters("");
                    if (!catchObject.getProperty("M_dFishGirthInMeters").toString().replace("anyType{}", "").equals(""))
                        fishModel.setM_dFishGirthInMeters(catchObject.getProperty("M_dFishGirthInMeters").toString().replace("anyType{}", ""));

                    fishModel.setM_iNumberCaught(catchObject.getProperty("M_iNumberCaught").toString().replace("anyType{}", ""));

                    // The total weight ends up empty when the service sends nothing, the marker or
                    // zero: "0.0" parses to 0.0 and is blanked, while "2.5" is kept. Any other
                    // text that is not a number makes Double.valueOf throw, and the whole download
                    // then fails.
                    fishModel.setM_dFishTotalWeightInKg("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dFishTotalWeightInKg").toString().replace("anyType{}", "").equals(""))
                        fishModel.setM_dFishTotalWeightInKg(catchObject.getProperty("M_dFishTotalWeightInKg").toString().replace("anyType{}", ""));


                    // The server sends float max for "no value"; zero is treated as empty too
                    if (!catchObject.getProperty("M_dFishTotalWeightInKg").toString().replace("anyType{}", "").equals("")) {
                        String totalfishaverage = catchObject.getProperty("M_dFishTotalWeightInKg").toString().replace("anyType{}", "");
                        Log.e(TAG, "Alex totalfishaverage :" + totalfishaverage);
                        if (totalfishaverage.equalsIgnoreCase("3.40282346638529E+38")) {
                            Log.e(TAG, "Sam totalfishaverage if :" + totalfishaverage);
                            fishModel.setM_dFishTotalWeightInKg("");
                        } else if (totalfishaverage.equalsIgnoreCase("0") || Double.valueOf(totalfishaverage) == 0.0 || totalfishaverage.equalsIgnoreCase("")) {
                            Log.e(TAG, "Sam totalfishaverage else if :" + totalfishaverage);
                            fishModel.setM_dFishTotalWeightInKg("");
                        } else {
                            Log.e(TAG, "Alex totalfishaverage else :" + totalfishaverage);
                            fishModel.setM_dFishTotalWeightInKg(totalfishaverage);
                        }
                    }

                    fishModel.setM_sDriveAndDirectoryOrUrl(catchObject.getProperty("M_sDriveAndDirectoryOrUrl").toString().replace("anyType{}", ""));
                    fishModel.setM_sAssociatedFile1(catchObject.getProperty("M_sAssociatedFile1").toString().replace("anyType{}", ""));
                    fishModel.setM_sAssociatedFile2(catchObject.getProperty("M_sAssociatedFile2").toString().replace("anyType{}", ""));
                    fishModel.setM_sFileSpare1(catchObject.getProperty("M_sFileSpare1").toString().replace("anyType{}", ""));
                    fishModel.setM_sFileSpare2(catchObject.getProperty("M_sFileSpare2").toString().replace("anyType{}", ""));
                    fishModel.setM_sFileSpare3(catchObject.getProperty("M_sFileSpare3").toString().replace("anyType{}", ""));
                    fishModel.setM_sFileSpare4(catchObject.getProperty("M_sFileSpare4").toString().replace("anyType{}", ""));
                    fishModel.setM_CDateAndTimeOfCatchInLocalTime(catchObject.getProperty("M_CDateAndTimeOfCatchInLocalTime").toString().replace("anyType{}", ""));
                    fishModel.setM_sCommentSpecies(catchObject.getProperty("M_sCommentSpecies").toString().replace("anyType{}", ""));

                    fishModel.setLoc_areaname(catchObject.getProperty("M_sAreaName").toString().replace("anyType{}", ""));
                    fishModel.setLoc_watername(catchObject.getProperty("M_sBodyOfWaterName").toString().replace("anyType{}", ""));
                    fishModel.setLoc_scenario(catchObject.getProperty("M_sScenario").toString().replace("anyType{}", ""));

                    fishModel.setLoc_waterdepth("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dWaterDepth").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setLoc_waterdepth(catchObject.getProperty("M_dWaterDepth").toString().replace("anyType{}", ""));

                    fishModel.setLoc_fishingdepth("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dFishingDepth").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setLoc_fishingdepth(catchObject.getProperty("M_dFishingDepth").toString().replace("anyType{}", ""));
                    fishModel.setLoc_bottomcondition(catchObject.getProperty("M_sBottomCondition").toString().replace("anyType{}", ""));
                    fishModel.setLoc_weedcondition(catchObject.getProperty("M_sWeedCondition").toString().replace("anyType{}", ""));
                    fishModel.setLoc_waterclarity(catchObject.getProperty("M_sWaterClarity").toString().replace("anyType{}", ""));
                    fishModel.setLoc_waterflow(catchObject.getProperty("M_sWaterFlow").toString().replace("anyType{}", ""));
                    fishModel.setLoc_commentlocation(catchObject.getProperty("M_sCommentLocation").toString().replace("anyType{}", ""));

                    fishModel.setEnv_airtemprature("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dAirTemperatureOutside").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_airtemprature(catchObject.getProperty("M_dAirTemperatureOutside").toString().replace("anyType{}", ""));

                    // Air pressure and tide direction use 2147483647 (Integer.MAX_VALUE) as their
                    // unset value and keep it as text.
                    fishModel.setEnv_airpressure("2147483647");
                    if (!catchObject.getProperty("M_iAirPressureInHpa").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setEnv_airpressure(catchObject.getProperty("M_iAirPressureInHpa").toString().replace("anyType{}", ""));

                    // Humidity starts at -1 and takes the service value unless that value is
                    // 2147483647; cloud cover below instead keeps -1 only when the service itself
                    // sends -1.
                    fishModel.setEnv_humidity("-1");
                    if (!catchObject.getProperty("M_iRelativeHumidityInPercent").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setEnv_humidity(catchObject.getProperty("M_iRelativeHumidityInPercent").toString().replace("anyType{}", ""));

                    fishModel.setEnv_cloadcovervalue("-1");
                    if (!catchObject.getProperty("M_iCloudCoverInPercent").toString().replace("anyType{}", "").equals("-1"))
                        fishModel.setEnv_cloadcovervalue(catchObject.getProperty("M_iCloudCoverInPercent").toString().replace("anyType{}", ""));

                    fishModel.setEnv_cloadcovername(catchObject.getProperty("M_sCloudCover").toString().replace("anyType{}", ""));

                    fishModel.setEnv_preciptationvalue("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dPrecipitationRate").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_preciptationvalue(catchObject.getProperty("M_dPrecipitationRate").toString().replace("anyType{}", ""));

                    fishModel.setEnv_preciptationname(catchObject.getProperty("M_sPrecipitationRate").toString().replace("anyType{}", ""));

                    fishModel.setEnv_windspeed("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dWindSpeed").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_windspeed(catchObject.getProperty("M_dWindSpeed").toString().replace("anyType{}", ""));

                    fishModel.setEnv_windangle("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dWindAngle").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_windangle(catchObject.getProperty("M_dWindAngle").toString().replace("anyType{}", ""));

                    fishModel.setEnv_watertemperature("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dWaterTemperature").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_watertemperature(catchObject.getProperty("M_dWaterTemperature").toString().replace("anyType{}", ""));

                    fishModel.setEnv_waveheight("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dSignificantWaveHeightInMeters").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_waveheight(catchObject.getProperty("M_dSignificantWaveHeightInMeters").toString().replace("anyType{}", ""));

                    fishModel.setEnv_visibilityvalue("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dVisibilityInNMiles").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_visibilityvalue(catchObject.getProperty("M_dVisibilityInNMiles").toString().replace("anyType{}", ""));

                    fishModel.setEnv_visibilityname(catchObject.getProperty("M_sVisibility").toString().replace("anyType{}", ""));
                    fishModel.setEnv_moonname(catchObject.getProperty("M_sMoon").toString().replace("anyType{}", ""));
                    fishModel.setEnv_sunname(catchObject.getProperty("M_sSun").toString().replace("anyType{}", ""));
                    fishModel.setEnv_comment(catchObject.getProperty("M_sCommentEnvironmental").toString().replace("anyType{}", ""));

                    fishModel.setTide_speed("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dTideSpeed").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setTide_speed(catchObject.getProperty("M_dTideSpeed").toString().replace("anyType{}", ""));

                    fishModel.setTide_direction("2147483647");
                    if (!catchObject.getProperty("M_iTideDirection").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setTide_direction(catchObject.getProperty("M_iTideDirection").toString().replace("anyType{}", ""));

                    fishModel.setTide_rigingfalling_unit(catchObject.getProperty("M_sTideRisingOrFalling").toString().replace("anyType{}", ""));

                    // Tide state and spring/neap start at -1 and take the service value unless it
                    // is 2147483647.
                    fishModel.setTide_state_unit("-1");
                    if (!catchObject.getProperty("M_iTideState").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setTide_state_unit(catchObject.getProperty("M_iTideState").toString().replace("anyType{}", ""));

                    fishModel.setTide_springneap_unit("-1");
                    if (!catchObject.getProperty("M_iTideSpringOrNeap").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setTide_springneap_unit(catchObject.getProperty("M_iTideSpringOrNeap").toString().replace("anyType{}", ""));

                    fishModel.setTide_comment(catchObject.getProperty("M_sCommentTide").toString().replace("anyType{}", ""));
                    fishModel.setGear_Guid(catchObject.getProperty("M_GuidForGear").toString().replace("anyType{}", ""));
                    fishModel.setGear_rodtype(catchObject.getProperty("M_sRodType").toString().replace("anyType{}", ""));
                    fishModel.setGear_rodname(catchObject.getProperty("M_sRodName").toString().replace("anyType{}", ""));

                    fishModel.setGear_rodlength("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dRodLengthInMeters").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setGear_rodlength(catchObject.getProperty("M_dRodLengthInMeters").toString().replace("anyType{}", ""));

                    fishModel.setGear_reeltype(catchObject.getProperty("M_sReelType").toString().replace("anyType{}", ""));
                    fishModel.setGear_reelname(catchObject.getProperty("M_sReelName").toString().replace("anyType{}", ""));
                    fishModel.setGear_reeldrag(catchObject.getProperty("M_sReelDrag").toString().replace("anyType{}", ""));
                    fishModel.setGear_netdetails(catchObject.getProperty("M_sNetDetails").toString().replace("anyType{}", ""));
                    fishModel.setGear_linetype(catchObject.getProperty("M_sLineType").toString().replace("anyType{}", ""));

                    fishModel.setGear_linebreaking("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dLineBreakingStrainInKg").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setGear_linebreaking(catchObject.getProperty("M_dLineBreakingStrainInKg").toString().replace("anyType{}", ""));

                    fishModel.setGear_leaderdetails(catchObject.getProperty("M_sLeaderDetails").toString().replace("anyType{}", ""));
                    fishModel.setGear_floatdetails(catchObject.getProperty("M_sFloatDetails").toString().replace("anyType{}", ""));
                    fishModel.setGear_rigdetails(catchObject.getProperty("M_sRigDetails").toString().replace("anyType{}", ""));
                    fishModel.setGear_weighttype(catchObject.getProperty("M_sWeightType").toString().replace("anyType{}", ""));

                    fishModel.setGear_weight("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dWeightInKg").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setGear_weight(catchObject.getProperty("M_dWeightInKg").toString().replace("anyType{}", ""));

                    fishModel.setGear_hooktype(catchObject.getProperty("M_sHookType").toString().replace("anyType{}", ""));
                    fishModel.setGear_hookvalue(catchObject.getProperty("M_sHookSize").toString().replace("anyType{}", ""));
                    fishModel.setGear_comment(catchObject.getProperty("M_sCommentGear").toString().replace("anyType{}", ""));
                    fishModel.setBait_type(catchObject.getProperty("M_sBaitType").toString().replace("anyType{}", ""));
                    fishModel.setBait_details(catchObject.getProperty("M_sBaitDetails").toString().replace("anyType{}", ""));
                    fishModel.setBait_feedtype(catchObject.getProperty("M_sGroundBaitType").toString().replace("anyType{}", ""));
                    fishModel.setBait_feeddetails(catchObject.getProperty("M_sGroundBaitDetails").toString().replace("anyType{}", ""));
                    fishModel.setBait_feedmanufacture(catchObject.getProperty("M_sGroundBaitManufacturer").toString().replace("anyType{}", ""));
                    fishModel.setBait_comment(catchObject.getProperty("M_sCommentBait").toString().replace("anyType{}", ""));
                    fishModel.setMethod_fishing(catchObject.getProperty("M_sFishingMethod").toString().replace("anyType{}", ""));
                    fishModel.setMethod_location(catchObject.getProperty("M_sFishingLocation").toString().replace("anyType{}", ""));

                    fishModel.setMethod_boatspeed("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dBoatSpeed").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setMethod_boatspeed(catchObject.getProperty("M_dBoatSpeed").toString().replace("anyType{}", ""));

                    fishModel.setMethod_boatheading("3.40282346638529E+38");
                    if (!catchObject.getProperty("M_dBoatHeading").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setMethod_boatheading(catchObject.getProperty("M_dBoatHeading").toString().replace("anyType{}", ""));

                    fishModel.setMethod_comment(catchObject.getProperty("M_sCommentFishingMethod").toString().replace("anyType{}", ""));
                    fishModel.setTrip_guid(catchObject.getProperty("M_GuidForTrip").toString().replace("anyType{}", ""));
                    fishModel.setTrip_type(catchObject.getProperty("M_sTripType").toString().replace("anyType{}", ""));
                    fishModel.setTrip_timefished(catchObject.getProperty("M_iTimeFishedInMinutes").toString().replace("anyType{}", ""));
                    fishModel.setTrip_competitionname(catchObject.getProperty("M_sCompetitionName").toString().replace("anyType{}", ""));

                    // Winning weight stays "0" for zero, becomes empty for the marker, and keeps
                    // any other value.
                    fishModel.setTrip_winningweight("0");
                    if (!catchObject.getProperty("M_dWinningFishWeightInKgs").toString().replace("anyType{}", "").equals("0")) {
                        String winningweight = catchObject.getProperty("M_dWinningFishWeightInKgs").toString().replace("anyType{}", "");
                        Log.e(TAG, "Alex winningweight :" + winningweight);
                        if (winningweight.equalsIgnoreCase("3.40282346638529E+38")) {
                            Log.e(TAG, "Sam winningweight if :" + winningweight);
                            fishModel.setTrip_winningweight("");
                        } else {
                            Log.e(TAG, "Alex winningweight else :" + winningweight);
                            fishModel.setTrip_winningweight(winningweight);
                        }

                    }
                    fishModel.setTrip_fishingpartner(catchObject.getProperty("M_sFishingPartners").toString().replace("anyType{}", ""));
                    fishModel.setTrip_comment(catchObject.getProperty("M_sCommentTrip").toString().replace("anyType{}", ""));
                    fishModel.setTrip_icon1(catchObject.getProperty("M_iIcon1").toString().replace("anyType{}", ""));
                    fishModel.setTrip_icon2(catchObject.getProperty("M_iIcon2").toString().replace("anyType{}", ""));
                    fishModel.setTrip_displayflag(catchObject.getProperty("M_iDisplayFlags").toString().replace("anyType{}", ""));
                    // Downloaded catches get "0" as their device setting, so a later UpdateCatch
                    // treats them as not "My Devices".
                    fishModel.setIs_My_ThisDevice("0");
                    // The length of fishArrayList is what onPostExecute compares with
                    // fishGUIDArrayList to know when every catch has arrived.
                    fishArrayList.add(fishModel);

                    StrResponse = "true";
                }
            } catch (Exception e) {
                System.out.println("Error " + e);
                e.printStackTrace();
                StrResponse = "";
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {

            // With 3 GUIDs, for example: after the first download the list holds 1 of 3, so count
            // becomes 1 and the second GUID is fetched; after the third download the sizes match
            // and the catches are written.
            if (result.equals("true")) {



                Log.e(TAG,"fishGUIDArrayList 3"+fishGUIDArrayList.size());
                Log.e(TAG,"fishArrayList 3"+fishArrayList.size());
                Log.e(TAG,"count 3"+count);
                // Only store once every GUID has been downloaded; otherwise fetch again.
                if(fishArrayList.size()==fishGUIDArrayList.size()){

                    // This size check runs showCatchLitDetails, which also adds any missing
                    // species names.
                    if (showCatchLitDetails().size() != 0) {
                        if (fishArrayList.size() != 0) {
                            for (int i = 0; i < fishArrayList.size(); i++) {
                                String m_GUID = fishArrayList.get(i).getM_Guid();

                                String selectQuery = "";
                                // sqlEscapeString quotes the GUID for the existence check.
                                selectQuery = "SELECT * FROM fish_table WHERE M_Guid=" + DatabaseUtils.sqlEscapeString(m_GUID);

                                boolean b = DataBaseHelperCatches.CheckIsDataAlreadyInDBorNot(selectQuery);
                                if (b) {

                                    UpdateCatchMethod(fishArrayList.get(i), m_GUID);
                                } else {
                                    InsertCatchMethod(fishArrayList.get(i), m_GUID);

                                }
                            }
                        }
                    } else {


                        if (fishArrayList.size() != 0) {
                            for (int i = 0; i < fishArrayList.size(); i++) {
                                String m_GUID = fishArrayList.get(i).getM_Guid();

                                InsertCatchMethod(fishArrayList.get(i), m_GUID);

                            }
                        }
                    }





                    ArrayList<FishModel> list = showCatchLitDetails();

                    fishArrayList.clear();
                    fishArrayList.addAll(list);

                    rcAdapter.refreshadapter(fishArrayList);

                    rcAdapter.notifyDataSetChanged();

                    // The sync dates are saved only when the rebuilt list is not empty; an empty
                    // result leaves them as they were, so the next sync asks for the same window
                    // again.
                    if (fishArrayList.size() != 0) {



                        // Both dates get the time taken before the sync, which makes onStart skip
                        // the network until the dates differ again.
                        Utills.setFirstSyncDatePref(MainActivity.this, SyncFirstDate);
                        Utills.setLastSyncDatePref(MainActivity.this, SyncFirstDate);

                        recyclerView.setVisibility(View.VISIBLE);
                        no_catchData.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        no_catchData.setVisibility(View.VISIBLE);
                        no_catchData.setText("No catch list item found. Please create the catch items");
                    }
                }else {
                    // Not every GUID has been fetched yet, so the next index is requested.
                    count++;
                    methodDownloadcatch();

                }



            } else {

                // A failed download: the list falls back to the database rows, count stays where
                // it was, and the sync dates are not saved, so the same window is asked for on the
                // next sync.
                Log.e(TAG,"fishGUIDArrayList 4"+fishGUIDArrayList.size());
                Log.e(TAG,"fishArrayList 4"+fishArrayList.size());
                Log.e(TAG,"count 4"+count);

                ArrayList<FishModel> list = showCatchLitDetails();

                fishArrayList.clear();
                fishArrayList.addAll(list);


                rcAdapter.refreshadapter(fishArrayList);



                if (fishArrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_catchData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_catchData.setVisibility(View.VISIBLE);
                    no_catchData.setText("No catch list item found. Please create the catch items");
                }


            }


            // Dismissed after the next download, if any, has been started; that task shows its own
            // dialog.
            mProgressDialog.dismiss();





        }
    }

    // Downloads the GUIDs of the catches changed since the last sync.
    private class GetCatchIDAPI extends AsyncTask<String, Void, String> {
        /**
         * Asks DownloadCatchGuids for the GUIDs of catches changed between the last sync date and
         * now, in block mLoadedItems of size fixcount, and stores them in fishGUIDArrayList.
         * onPostExecute clears fishArrayList and starts the per-GUID download, or shows the local
         * list when no GUID came back.
         */
        private Context context;

        public GetCatchIDAPI(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected String doInBackground(String... strings) {

            endDate = getCurrentUTC();
            Log.e(TAG, "Robin GetCatchIDAPI param_userguid :" + Utills.getUserIDPref(context));
            Log.e(TAG, "Robin GetCatchIDAPI param_startdate :" + Utills.getLastSyncDatePref(MainActivity.this));
            Log.e(TAG, "Robin GetCatchIDAPI param_enddate :" + endDate);
            Log.e(TAG, "Robin GetCatchIDAPI param_blocksize :64");
            Log.e(TAG, "Robin GetCatchIDAPI param_blocknumber :" + mLoadedItems);
            Log.e(TAG, "Robin GetCatchIDAPI param_operation :0");

            SoapObject Request = new SoapObject("http://www.catchservice.example/", "DownloadCatchGuids");

            Request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            // The window starts at the last saved sync date and ends at the time just stored in
            // endDate.
            Request.addProperty("param_startdate", Utills.getLastSyncDatePref(MainActivity.this));
            Request.addProperty("param_enddate", endDate);
            Request.addProperty("param_blocksize", fixcount);
            Request.addProperty("param_blocknumber", mLoadedItems);
            Request.addProperty("param_operation", 0);
            try {
                Request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "SIGNATURE_SECRET"));
            } catch (Exception e) {
                e.printStackTrace();
                Request.addProperty("param_signature", "");
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE aht = new HttpTransportSE("https://www.catchservice.example/service.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            try {
                aht.debug = true;
                MarshalDate md = new MarshalDate();
                md.register(envelope);
                aht.call("http://www.catchservice.example/DownloadCatchGuids", envelope);
                Log.e(TAG, "aht requestDump is :" + aht.requestDump);
                Log.e(TAG, "aht responseDump is :" + aht.responseDump);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.i(TAG, "" + str);
                    StrResponse = str;
                } else {
                    SoapObject Response = (SoapObject) envelope.getResponse();
                    Log.e(TAG, "Response::" + Response.toString());
                    String responseText = Response.getProperty("Result").toString();

                    String sub = responseText.replace("anyType{}", "");

                    StrResponse = sub.toString();

                    Log.e(TAG, "Result" + sub);

                    // The old GUIDs are removed only once a reply has arrived, just before the new
                    // ones are added.
                    fishGUIDArrayList.clear();

                    // ListOfGuid holds one child per changed catch.
                    SoapObject responsegridNames = (SoapObject) Response.getProperty("ListOfGuid");

                    ArrayList newlist = new ArrayList(responsegridNames.getPropertyCount());

                    // The text form of each child is stored as the GUID.
                    for (int i = 0; i < responsegridNames.getPropertyCount(); i++) {
                        newlist.add(responsegridNames.getProperty(i).toString());


                    }


                    fishGUIDArrayList.addAll(newlist);


                }


            } catch (Exception e) {
                System.out.println("Error" + e);
                StrResponse = "Error" + e;
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {




            // Cleared so that only this run's downloads are counted against fishGUIDArrayList.
            fishArrayList.clear();
            Log.e(TAG, "Robin onPostExecute fishGUIDArrayList" + String.valueOf(fishGUIDArrayList));


            // Any GUID starts the per-catch download at index count, which the caller set to 0.
            if (fishGUIDArrayList.size()!= 0) {

                methodDownloadcatch();

            } else {

                // No changed GUIDs: the database rows are shown, and the sync dates are not saved
                // on this path.
                fishArrayList = showCatchLitDetails();


                rcAdapter.refreshadapter(fishArrayList);


                if (fishArrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_catchData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_catchData.setVisibility(View.VISIBLE);
                    no_catchData.setText("No catch list item found. Please create the catch items");

                    Utills.DisplayToast(MainActivity.this, "No catch list item found. Please create the cacth items");

                }

            }


        }


    }


    // Asks the service how many catches changed since the last sync.
    private class GetCatchCountAPI extends AsyncTask<String, Void, String> {
        /**
         * Asks CatchCount how many catches changed between the last sync date and now. A result of
         * exactly "0" saves SyncFirstDate as both sync dates and shows the local list; any other
         * text, including fault and error text, goes on to GetCatchIDAPI.
         */
        private Context context;
        ProgressDialog mProgressDialog;

        public GetCatchCountAPI(Context context) {
            this.context = context;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            // progress_msg is read when the task is built, so after a sync button press the dialog
            // shows "Synchronising...".
            mProgressDialog.setMessage(progress_msg);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... strings) {

            endDate = getCurrentUTC();
            Log.e(TAG, "Robin GetCatchCountAPI param_userguid :" + Utills.getUserIDPref(context));
            Log.e(TAG, "Robin GetCatchCountAPI param_startdate :" + Utills.getLastSyncDatePref(MainActivity.this));
            Log.e(TAG, "Robin GetCatchCountAPI param_enddate :" + endDate);
            Log.e(TAG, "Robin GetCatchCountAPI param_operation :0");

            SoapObject Request = new SoapObject("http://www.catchservice.example/", "CatchCount");

            Request.addProperty("param_userguid", Utills.getUserIDPref(context));
            Request.addProperty("param_startdate", Utills.getLastSyncDatePref(MainActivity.this));
            Request.addProperty("param_enddate", endDate);
            Request.addProperty("param_operation", 0);
            try {
                Request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "SIGNATURE_SECRET"));
            } catch (Exception e) {
                e.printStackTrace();
                Request.addProperty("param_signature", "");
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            HttpTransportSE aht = new HttpTransportSE("https://www.catchservice.example/service.asmx?WSDL");
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            try {
                aht.debug = true;
                MarshalDate md = new MarshalDate();
                md.register(envelope);
                aht.call("http://www.catchservice.example/CatchCount", envelope);
                System.out.println("aht requestDump is :" + aht.requestDump);
                System.out.println("aht responseDump is :" + aht.responseDump);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("" + str);
                    StrResponse = str;
                } else {
                    SoapObject Response = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + Response.toString());
                    String responseText = Response.getProperty("Result").toString();

                    String sub = responseText.replace("anyType{}", "");

                    StrResponse = sub.toString();
                    // Kept in message_giuldlist as well as returned.
                    message_giuldlist = sub.toString();



                    System.out.println("Result" + sub);


                }


            } catch (Exception e) {
                System.out.println("Error" + e);
                // Error text differs from "0", so a failed count still leads to the GUID request.
                StrResponse = "Error" + e;
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // Any count other than exactly "0" moves on to fetch the changed GUIDs.
            if (!result.equals("0")) {
                new GetCatchIDAPI(MainActivity.this).execute();


            } else {

                // Nothing changed on the server, so the window is closed by saving the time taken
                // before this sync started.
                Utills.setFirstSyncDatePref(MainActivity.this, SyncFirstDate);
                Utills.setLastSyncDatePref(MainActivity.this, SyncFirstDate);

                // The list is rebuilt from the database, so any uploads made earlier in this sync
                // are shown with converted units.
                ArrayList<FishModel> list = showCatchLitDetails();

                fishArrayList.clear();
                fishArrayList.addAll(list);


                rcAdapter.refreshadapter(fishArrayList);

                rcAdapter.notifyDataSetChanged();

                if (fishArrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_catchData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    no_catchData.setVisibility(View.VISIBLE);
                    no_catchData.setText("No catch list item found. Please create the catch items");
                }


            }



            // The dialog is dismissed after GetCatchIDAPI, if needed, has been started; that task
            // shows no dialog of its own.
            mProgressDialog.dismiss();


        }
    }
}

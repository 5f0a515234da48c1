package com.app.winningfishing;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import com.app.utils.Utills;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;
import java.security.MessageDigest;
import java.util.ArrayList;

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
    private static final String URL = "http://www.catchlog.example/servicev2.asmx?WSDL";
    private int PrivacySetting;
    private int PublicSetting;
    private Context context;
    private AlertDialog filterDialog;
    private View filterDialogView;
    private Intent intent;
    private AdView mAdView;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private TextView mDisplayDateFrom;
    private TextView mDisplayDateTo;
    private ArrayList<FishModel> fishArrayList = null;
    private ArrayList<FishModel> filteredFishList = null;
    private ArrayList<String> fishGUIDArrayList = null;
    private RecyclerView recyclerView;
    private FishModel model;
    private FishRecyclerViewAdapter rcAdapter;
    private TextView removeFilters;
    private TextView removeFiltersCross;
    private String StrResponse = "";
    private String endDate = "";
    private String imageFilePost = "";
    private TextView no_catchData;
    private Tracker mTracker = null;
    private String TAG = getClass().getName();
    /**
     * The GUID list message starts as "0" rather than empty.
     */
    private String message_giuldlist = "0";
    private int count = 0;
    private String SyncFirstDate = "";
    private String Message = "";
    private String SubDirectoryPath = "";
    private int count_offline = 0;
    private ArrayList<FishModel> fishArrayListOffline = null;
    /**
     * The offline upload response starts as "false" until an upload reports back.
     */
    private String StrResponseoffline = "false";
    private String location = "";
    private String imagefile_local = "";
    private String FileUDIDname = "";
    private String driverdirectory_image = "";
    private String strFileName = "";
    private String imagefile_Server = "";
    private int mLoadedItems = 1;
    /**
     * fixcount and mLoadedItems are counters used when loading items.
     */
    private int fixcount = 64;
    /**
     * Loader timeout of 18000 ms, which is 18 seconds.
     */
    int LOADER_TIME_IN_MILLIS = 18000;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Returns the MD5 digest of s as lowercase hex, or an empty string if hashing throws.
     */
    private static String encryptSignatureMD5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on devices with other defaults.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte is masked to 0..255, then 0x100 is added so the value is always three hex
            // digits; dropping the first digit keeps two. Example: byte 0x0A gives 0x10A, "10a",
            // then "0a".
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
            Log.e("MainActivity", "Digest(in hex format):: " + hexString.toString());
            // This builds the same lowercase hex string a second way: toHexString gives one digit
            // for values under 16, so a '0' is added. A 16-byte MD5 digest therefore always gives
            // 32 characters.
            StringBuffer digest1 = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String hex = Integer.toHexString(0xff & messageDigest[i]);
                if (hex.length() == 1)
                    digest1.append('0');
                digest1.append(hex);
            }
            Log.e("MainActivity", "Digest(in hex format):: " + digest1.toString());
            // Only the second encoding is returned; the first is just logged. Any exception, such
            // as MD5 being unavailable, returns an empty string.
            return digest1.toString();
        } catch (Exception ex1) {
            return "";
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        CardView cardViewPlayPaid;
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle("");
        Log.e(TAG, "onCreate");
        // progress_msg is an instance field initialised where it is declared, so it already reads
        // "Loading..." here even though its declaration appears lower in the class.
        showLoader(progress_msg);
        // The database helpers are set up right after the loader, before the views and list below
        // are built.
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
        cardViewPlayPaid.setVisibility(View.VISIBLE);

        TextView btnSetting = (TextView) mToolbar.findViewById(R.id.toolbar_setting);
        btnSetting.setOnClickListener(this);
        btnSetting.setVisibility(View.VISIBLE);

        TextView btnLogout = (TextView) mToolbar.findViewById(R.id.toolbar_logout);
        btnLogout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_main);

        // Two columns in a vertical staggered grid, so cards of different heights pack without
        // gaps.
        int spanCount = 2;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        no_catchData = (TextView) findViewById(R.id.no_catch);
        no_catchData.setVisibility(View.GONE);
        fishGUIDArrayList = new ArrayList<>();
        fishArrayList = new ArrayList<>();
        // The adapter holds this same fishArrayList instance, so later changes must go into this
        // list and then notify the adapter.
        rcAdapter = new FishRecyclerViewAdapter(MainActivity.this, fishArrayList);
        recyclerView.setAdapter(rcAdapter);
        rcAdapter.notifyDataSetChanged();


        BottomNavigationView bottomNavBar = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);

        BottomNavigationViewHelper.removeShiftMode(bottomNavBar);
        bottomNavBar.getMenu().getItem(0).setChecked(true);
        bottomNavBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nb_add_catch:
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

                            // Quick catch passes the first catch in the list, if there is one, so
                            // HomeActivity can start from it. An empty list sends no
                            // "fishModelLast" extra.
                            if (fishArrayList.size() > 0) {
                                FishModel fishModel = fishArrayList.get(0);
                                intent.putExtra("fishModelLast", fishModel);
                            }
                            // The static flag is set before HomeActivity starts, so
                            // SpeciesFragment can tell this launch came from quick catch.
                            SpeciesFragment.RUN_QUICK_CATCH = true;
                            startActivity(intent);
                        }
                        break;
                    case R.id.nb_sync:
                        progress_msg = "Synchronising...";
                        showLoader(progress_msg);
                        if (Commonclass.hasInternetConnection(MainActivity.this)) {
                            // The sync counter is reset before each sync so counts from an earlier
                            // run are not added to this one.
                            count = 0;
                            fishArrayListOffline = new ArrayList<>();
                            ArrayList<FishModel> fishArrayList_test = CheckCatchListOfflineList();
                            if (fishArrayList_test.size() != 0) {
                                for (int r = 0; r < fishArrayList_test.size(); r++) {
                                    // Catches whose assigned id is 10005 are left out of the
                                    // offline upload list; all others are queued.
                                    if (fishArrayList_test.get(r).getId_assigned() != 10005) {
                                        fishArrayListOffline.add(fishArrayList_test.get(r));
                                    }
                                }
                            }
                            // Pending offline catches are uploaded first. The catch count download
                            // starts only when nothing is pending, with SyncFirstDate set to the
                            // current UTC time just before it.
                            if (fishArrayListOffline.size() != 0) {
                                methodUploadcreteOfflinecatch();
                            } else {
                                SyncFirstDate = getCurrentUTC();
                                new GetCatchCountAPI(MainActivity.this).execute();
                            }
                        } else {
                            // When offline, the loader shown above is not dismissed in this
                            // branch.
                            Toast.makeText(MainActivity.this, "Please check your internet connection or try again later", Toast.LENGTH_SHORT).show();
                        }
                        // Removing filter
                        filterOn = false;
                        // removeFilters is looked up only at the end of onCreate. This listener
                        // runs later on a user tap, so the view is assigned by then.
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
                // Returning false means the tapped item is not shown as selected; item 0 stays the
                // checked tab.
                return false;
            }
        });

        // Each unit preference gets a default only when it is empty, so a value the user already
        // chose is never overwritten. Defaults: in, lbs, m, mph, ft, ℃, cm/hr.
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

        removeFilters = (TextView) findViewById(R.id.remove_filter);
        removeFiltersCross = (TextView) findViewById(R.id.remove_filter_cross);
        removeFilters.setVisibility(View.GONE);
        removeFiltersCross.setVisibility(View.GONE);
    }

    Thread thread;

    String progress_msg = "Loading...";

    private void preInitializaion() {
        Commonclass.createInstance(MainActivity.this);
        // This helper is built only for its constructor's side effects; the instance is not kept.
        new DatabasehelperSpeciesnew(getApplicationContext());
        DataBaseHelperSpecies.getInstance(MainActivity.this, "species_db.db");
        // Each helper is obtained with the file or database name it opens; the catches database is
        // named without a .db suffix.
        DataBaseHelperCatches.getInstance(MainActivity.this, "WININGFISHING_DB_NEW");
        DataBaseHelperSpeciesCopy.getInstance(MainActivity.this, "species_db_copy.db");
    }

    private Boolean filterOn = false;
    private String filterDataFrom = "";
    private String filterDataTo = "";
    private String filterSpecies = "";
}

/*
 * Hosts the catch-entry screen: a toolbar, a Facebook banner ad and one fragment container whose
 * first form is a SpeciesFragment. On a fresh start it builds that form from a FishModel passed in
 * the intent when quick mode is "Yes", and otherwise from the activity's own modelData. It also
 * looks up rows in fish_table whose date_time equals today's date in dd-MM-yyyy form. The public
 * method_ and method… setters each fill one public ModelData field per form section. Permission
 * and activity results go to the current fragment, and back navigation walks the fragment back
 * stack before closing the screen.
 */
package com.app.winningfishing;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.database.DataBaseHelperCatches;
import com.app.fragment.SpeciesFragment;
import com.app.model.FishModel;
import com.app.model.ModelData;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Home Screen
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Set from the current clock in onCreate; day, month and year build the key for the same-date
     * lookup.
     */
    private int year, month, day, hour, minute;

    public TextView toolbar_submit, toolbarDetailstitle;
    /**
     * Section holders stay null until their setter below runs, and each setter swaps in a new
     * ModelData rather than updating the old one.
     */
    public ModelData modeldata_Initial = null, modeldata_Location = null, modeldata_Environ = null, modeldata_Tidal = null
            , modeldata_GearRig = null, modeldata_BaitLure = null, modeldata_Method = null, modeldata_Trip = null;
    /**
     * Fragment currently in view_container. Permission and activity results are forwarded to it,
     * so it must be set before either callback arrives.
     */
    private Fragment fragment = null;

    /**
     * Reused by every same-date lookup. It is cleared at the start of each query and returned as
     * is, so a list returned earlier changes when a later query runs.
     */
    private ArrayList<FishModel> fishSameDAteArrayList = null;

    /**
     * First same-date catch found in onCreate, or null when there is none; it seeds
     * SpeciesFragment outside quick mode.
     */
    private FishModel modelData = null;
    private Calendar calendar;

    /**
     * Static, so it is shared by every HomeActivity and reachable without an instance. onCreate
     * overwrites it from the intent, and onBackPressed sets it to "No".
     */
    public static String isNew = "";
    /**
     * Static like isNew, but normalised to "" in onCreate when the extra is absent.
     */
    public static String isQuick = "";
    private Tracker mTracker = null;

    /**
     * Catch passed in under "fishModelLast". It seeds the form only when isQuick is "Yes".
     */
    private FishModel fishModelLast = null;

    private int mYear, mMonth, mDay, mHour, mMinute;

    public Toolbar actionBar;

    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_home);

        // getStringExtra returns null for a missing extra, and unlike isQuick, isNew is left null
        // in that case.
        isNew = getIntent().getStringExtra("isNew");
        isQuick = getIntent().getStringExtra("isQuick");
        if (isQuick == null)
            isQuick = "";
        fishModelLast = (FishModel) getIntent().getSerializableExtra("fishModelLast");
        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // Kept so onResume can report a screen view on every return to the foreground.
        mTracker = application.getDefaultTracker();

        // Banner uses the fixed 50dp-high format. It is attached to banner_container before
        // loadAd, so the request runs on a view already in the layout.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //added Toolbar
        actionBar = (Toolbar) findViewById(R.id.tool_bar_addnew);

        setSupportActionBar(actionBar);
        // Shows the toolbar's navigation icon, and the empty title below keeps the default title
        // text from appearing beside the toolbar's own TextViews.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.setTitle("");
        // The up arrow reuses onBackPressed, so it pops forms or closes the screen by the same
        // rules as the system back key.
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both views come from the toolbar layout and are public fields, readable by any class
        // holding this activity.
        toolbarDetailstitle = (TextView) actionBar.findViewById(R.id.toolbar_Detailstitle);
        toolbar_submit = (TextView) actionBar.findViewById(R.id.toolbar_submit);
        //Assign value; a recreated screen gets its form back from the fragment manager
        if (savedInstanceState == null) {
            fragmentcall(0);
        } else {
            // Without this lookup, fragment would stay null after recreation, and the forwarding
            // in onRequestPermissionsResult and onActivityResult would throw a
            // NullPointerException.
            fragment = getSupportFragmentManager().findFragmentById(R.id.view_container);
        }

        fishSameDAteArrayList = new ArrayList<>();

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);


        // Pads day and month to two digits and shifts Calendar's zero-based month up by one. For
        // example, day 5 with Calendar month 2 gives "05" and "03", so the key is "05-03-"
        // followed by the year.
        String dayInString = String.valueOf(day);
        if (day < 10) {
            dayInString = String.valueOf("0" + day);
        }
        String monthInString = String.valueOf(month + 1);
        if ((month + 1) < 10) {
            monthInString = String.valueOf("0" + (month + 1));
        }
        String dateCurrent = dayInString + "-" + monthInString + "-" + year;
        // The query compares date_time as exact text, so only rows stored in this same dd-MM-yyyy
        // form are found.
        ArrayList<FishModel> fetchSameFishData = showCatchLitSameDate(dateCurrent + "");
        if (fetchSameFishData != null && fetchSameFishData.size() != 0) {
            // get(0) runs only on a non-empty list. With no same-day row, modelData keeps its
            // null.
            modelData = fetchSameFishData.get(0); //get first fishData
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // No handling of its own: the current fragment decides what a permission answer means.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from started activities are routed only to the current fragment.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only val 0 picks a new fragment. Any other value re-adds whatever fragment already holds,
     * and does nothing if it is null.
     */
    public void fragmentcall(int val) {

        if (val == 0) {
            // Quick mode "Yes" seeds the form with the intent's fishModelLast; any other value,
            // including "", uses modelData.
            if (isQuick != null && isQuick.equals("Yes")) {
                fragment = SpeciesFragment.newInstance(fishModelLast);
            } else
                fragment = SpeciesFragment.newInstance(modelData);
        }

        if (fragment != null) {
            AddFragment(fragment);
        }
    }

    //Init
    public void method_Initialdata(String ImageFile, String Publicprivate, String Latitude, String Longitude,
                                   String Date, String Time, String Speciestype_name,
                                   String Species_name, String Subspecies_name, String Weight, String Length,
                                   String Girth, String Fishescought, String Fishaverage, String Comment_species, String Mydevice_thisdevice) {
        // Each call builds a fresh holder, so only the values from the latest call are kept.
        modeldata_Initial = new ModelData();
        modeldata_Initial.setInit_imagefile(ImageFile);
        modeldata_Initial.setInit_publicprivate(Publicprivate);

        modeldata_Initial.setInit_latitude(Latitude);
        modeldata_Initial.setInit_longitude(Longitude);
        modeldata_Initial.setInit_date(Date);
        modeldata_Initial.setInit_time(Time);

        modeldata_Initial.setInit_speciestype_name(Speciestype_name);
        modeldata_Initial.setInit_species_name(Species_name);
        modeldata_Initial.setInit_subspecies_name(Subspecies_name);
        modeldata_Initial.setInit_weight(Weight);
        modeldata_Initial.setInit_length(Length);
        modeldata_Initial.setInit_girth(Girth);
        modeldata_Initial.setInit_fishescought(Fishescought);
        modeldata_Initial.setInit_fishaverage(Fishaverage);
        modeldata_Initial.setInit_comment_species(Comment_species);
        modeldata_Initial.setInit_Mydevice_thisdevice(Mydevice_thisdevice);
    }

    //Location
    public void method_Locationdata(String Areaname, String Watername, String Scenario, String Waterdepth,
                                    String Fishingdepth, String Bottomcondition,
                                    String Weedcondition, String Waterclarity, String Waterflow, String Commentlocation) {
        // As with the other section setters, earlier location values are dropped on each call
        // rather than merged.
        modeldata_Location = new ModelData();
        modeldata_Location.setLoc_areaname(Areaname);
        modeldata_Location.setLoc_watername(Watername);

        modeldata_Location.setLoc_scenario(Scenario);
        modeldata_Location.setLoc_waterdepth(Waterdepth);
        modeldata_Location.setLoc_fishingdepth(Fishingdepth);
        modeldata_Location.setLoc_bottomcondition(Bottomcondition);

        modeldata_Location.setLoc_weedcondition(Weedcondition);
        modeldata_Location.setLoc_waterclarity(Waterclarity);
        modeldata_Location.setLoc_waterflow(Waterflow);
        modeldata_Location.setLoc_commentlocation(Commentlocation);

    }

    // Environment
    public void method_Environmentdata(String Airtemprature, String Airpressure, String Humidity,
                                       String Cloadcovervalue, String Cloadcovername,
                                       String Preciptationvalue, String Preciptationname,
                                       String Windspeed, String Windangle, String Watertemperature,
                                       String Waveheight, String Visibilityvalue, String Visibilityname,
                                       String Moonname, String Sunname, String Comment) {
        // Both a value and a name are stored for cloud cover, precipitation and visibility, each
        // taken as given with no check between them.
        modeldata_Environ = new ModelData();
        modeldata_Environ.setEnv_airtemprature(Airtemprature);
        modeldata_Environ.setEnv_airpressure(Airpressure);
        modeldata_Environ.setEnv_humidity(Humidity);
        modeldata_Environ.setEnv_cloadcovervalue(Cloadcovervalue);
        modeldata_Environ.setEnv_cloadcovername(Cloadcovername);

        modeldata_Environ.setEnv_preciptationvalue(Preciptationvalue);
        modeldata_Environ.setEnv_preciptationname(Preciptationname);
        modeldata_Environ.setEnv_windspeed(Windspeed);
        modeldata_Environ.setEnv_windangle(Windangle);
        modeldata_Environ.setEnv_watertemperature(Watertemperature);

        modeldata_Environ.setEnv_waveheight(Waveheight);
        modeldata_Environ.setEnv_visibilityvalue(Visibilityvalue);
        modeldata_Environ.setEnv_visibilityname(Visibilityname);
        modeldata_Environ.setEnv_moonname(Moonname);
        modeldata_Environ.setEnv_sunname(Sunname);
        modeldata_Environ.setEnv_comment(Comment);
    }

    // Tidal
    public void method_Tidaldata(String Tidespeed, String Tidedirection, String RigingfallingUNIT, String TidestateUNIT, String SpringneapUNIT, String Tidecomment) {
        // Tidal values are stored exactly as passed, with no parsing or unit conversion.
        modeldata_Tidal = new ModelData();
        modeldata_Tidal.setTide_tidespeed(Tidespeed);
        modeldata_Tidal.setTide_tidedirection(Tidedirection);
        modeldata_Tidal.setTide_rigingfallingUNIT(RigingfallingUNIT);
        modeldata_Tidal.setTide_tidestateUNIT(TidestateUNIT);
        modeldata_Tidal.setTide_springneapUNIT(SpringneapUNIT);
        modeldata_Tidal.setTide_tidecomment(Tidecomment);
    }

    // Gear
    public void methodGearRigdata(String GearRodtype, String GearRodname, String GearRodlength,
                                  String GearReeltype, String GearReelname, String GearReeldrag,
                                  String GearNetdetails, String GearLinetype, String GearLinebreaking,
                                  String GearLeaderdetails, String GearFloatdetails, String GearRigdetails,
                                  String GearWeighttype, String GearWeight, String GearHooktype,
                                  String GearHookvalue, String GearComment) {
        // Gear values are copied one-to-one into a new holder; a later call replaces all of them
        // together.
        modeldata_GearRig = new ModelData();
        modeldata_GearRig.setGear_rodtype(GearRodtype);
        modeldata_GearRig.setGear_rodname(GearRodname);
        modeldata_GearRig.setGear_rodlength(GearRodlength);
        modeldata_GearRig.setGear_reeltype(GearReeltype);
        modeldata_GearRig.setGear_reelname(GearReelname);
        modeldata_GearRig.setGear_reeldrag(GearReeldrag);
        modeldata_GearRig.setGear_netdetails(GearNetdetails);
        modeldata_GearRig.setGear_linetype(GearLinetype);
        modeldata_GearRig.setGear_linebreaking(GearLinebreaking);
        modeldata_GearRig.setGear_leaderdetails(GearLeaderdetails);
        modeldata_GearRig.setGear_floatdetails(GearFloatdetails);
        modeldata_GearRig.setGear_rigdetails(GearRigdetails);
        modeldata_GearRig.setGear_weighttype(GearWeighttype);
        modeldata_GearRig.setGear_weight(GearWeight);
        modeldata_GearRig.setGear_hooktype(GearHooktype);
        modeldata_GearRig.setGear_hookvalue(GearHookvalue);
        modeldata_GearRig.setGear_comment(GearComment);
    }

    // BaitAndLure
    public void methodBaitLuredata(String BaitType, String BaitDetails, String BaitFeedType, String BaitFeedDetails, String BaitFeedManufactrue, String BaitComment) {
        // A new holder per call, so bait details from a previous call are not carried over.
        modeldata_BaitLure = new ModelData();
        modeldata_BaitLure.setBait_type(BaitType);
        modeldata_BaitLure.setBait_details(BaitDetails);
        modeldata_BaitLure.setBait_feedtype(BaitFeedType);
        modeldata_BaitLure.setBait_feeddetails(BaitFeedDetails);
        modeldata_BaitLure.setBait_feedmanufacture(BaitFeedManufactrue);
        modeldata_BaitLure.setBait_comment(BaitComment);
    }

    // Method
    public void methodMethoddata(String METHOD_Fishing, String METHOD_Location,
                                 String METHOD_Boatspeed, String METHOD_Boatheading, String METHOD_Comment) {
        // Same replace-on-call rule as the other section setters.
        modeldata_Method = new ModelData();

        modeldata_Method.setMethod_fishing(METHOD_Fishing);
        modeldata_Method.setMethod_location(METHOD_Location);
        modeldata_Method.setMethod_boatspeed(METHOD_Boatspeed);
        modeldata_Method.setMethod_boatheading(METHOD_Boatheading);
        modeldata_Method.setMethod_comment(METHOD_Comment);
    }

    private ArrayList<FishModel> showCatchLitSameDate(String dateCurrent) {
        // The shared list is cleared first, so a call with no matches returns an empty list rather
        // than stale entries.
        fishSameDAteArrayList.clear();
        FishModel modelFishData = null;
        // The date is placed inside single quotes in the SQL text and matched for exact equality.
        String selectQuery = "SELECT * FROM fish_table WHERE date_time='" + dateCurrent + "'";
        Cursor cursor = DataBaseHelperCatches.rawQuery(selectQuery);
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    // One FishModel per matching row, with no cursor columns read, so the list
                    // length equals the row count and each entry holds FishModel's defaults.
                    modelFishData = new FishModel();
                    fishSameDAteArrayList.add(modelFishData);
                } while (cursor.moveToNext());

            }
            // The cursor is closed after its rows have been walked.
            cursor.close();
        }
        // Returns the shared field itself; it is empty, never null, when the cursor is null or has
        // no rows.
        return fishSameDAteArrayList;
    }

    // fragment
    public void AddFragment(Fragment fragment) {

        // Replace swaps out whatever is in view_container, and the back-stack entry, named by the
        // class, lets back restore the previous form. commit schedules the change rather than
        // applying it at once, and committing after state is saved throws IllegalStateException.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Replace current fragment by this new one
        ft.replace(R.id.view_container, fragment);

        // Add the new one to BackStack
        ft.addToBackStack(fragment.getClass().getName());

        // Commit
        ft.commit();

    }

    @Override
    public void onBackPressed() {

        // The first form is itself on the back stack, so a count of one means only the first form
        // is showing.
        FragmentManager fragMgr = getSupportFragmentManager();
        // Above one entry, the top fragment is popped and the screen stays.
        if (fragMgr.getBackStackEntryCount() > 1) {
            Log.e("HomeActivity", "popping backstack");
            // The activity stays open and the previous form returns.
            fragMgr.popBackStack();
        }
        else if (fragMgr.getBackStackEntryCount() == 1) {
            Log.e("HomeActivity ==1", "popping backstack");
            // Leaving the first form clears the shared image list and SpeciesFragment's static
            // image view, and sets isNew to "No". These statics outlive this activity, so the next
            // entry starts without the old images.
            RotateImage.fetchListImage.clear();
            isNew = "No";
            SpeciesFragment.ivSecond.setImageDrawable(null);
            finish();
        } else {
            Log.e("HomeActivity", "nothing on backstack, calling super");
            // Reached when nothing is on the back stack, for example before the first commit has
            // run.
            super.onBackPressed();
            finish();
        }

    }

    @Override
    public void onPause() {
        // The banner is paused only if it has been assigned; the null check keeps this safe when
        // it never was.
        if (mAdView != null)
            mAdView.pause();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
        // Reports a screen view under the class's full name each time the screen resumes.
        if (mTracker != null) {
            mTracker.setScreenName(getClass().getName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

    }

    /**
     * Shows the interstitial ad as soon as it has loaded.
     */
    class InterstitialAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            // Shows the interstitial as soon as it loads, checking isLoaded again just before
            // show.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    }

    /**
     * Requests a new interstitial ad.
     */
    private class LoadAdRunnable implements Runnable {
        @Override
        public void run() {
            // Builds a default request with no extra parameters; as a Runnable it can be posted or
            // scheduled.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity itself, and only if it has been assigned.
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }


}

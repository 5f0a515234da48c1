/*
 * Lets the user edit an existing catch record, passed in as a FishModel under the "user" extra,
 * with the "isNew2" extra kept in a static field. onCreate adds a Facebook banner, sets up the
 * toolbar and places EditSpeciesFragment in view_container, and each later fragment goes on the
 * back stack through AddFragment. The public method_/method* setters each store one section of the
 * form (catch, location, environment, tide, gear, bait, method) as its own ModelData object in a
 * public field. Permission and activity results go to the fragment held in the fragment field.
 * Back navigation pops fragments until one remains, then clears shared static state and closes the
 * screen.
 */
package com.app.winningfishing;

import android.content.Intent;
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

import com.app.fragment.EditSpeciesFragment;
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

public class EditHomeActivity extends AppCompatActivity {
	public Toolbar actionBar;
	/**
	 * Each field holds one section of the record and stays null until its setter below runs; each
	 * setter call builds a new ModelData, so a second call replaces the whole section rather than
	 * merging fields.
	 */
	public ModelData modeldata_Initial = null, modeldata_Location = null,
			modeldata_Environ = null, modeldata_Tidal = null,
			modeldata_GearRig = null, modeldata_BaitLure = null,modeldata_Method= null;
	public TextView toolbarDetailstitle, toolbar_submit;
	private Fragment fragment = null;
	private Tracker mTracker=null;
	private FishModel model;
	/**
	 * Static, so the value outlives this activity instance; onCreate overwrites it from the intent
	 * and the last back press resets it to "No".
	 */
	public static String isNew2 = "";

	/** The Interstitial ad. */
	private InterstitialAd mInterstitialAd;

	/** The Ad view. */
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.activity_home_edit);


		// getStringExtra returns null when the caller sent no "isNew2" extra, so the field can be
		// null, not only "" or a set value.
		isNew2 = getIntent().getStringExtra("isNew2");
		// Obtain the shared Tracker instance.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		mTracker = application.getDefaultTracker();
		// Null when the extra is absent, and that null is passed on unchanged to
		// EditSpeciesFragment.newInstance; a different Serializable type under this key fails the
		// cast.
		model = (FishModel) getIntent().getSerializableExtra("user");
		com.facebook.ads.AdView adView;

		// Instantiate an AdView view
		adView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

		// Add the ad view to your activity layout
		adContainer.addView(adView);

		// Request an ad
		adView.loadAd();



		actionBar = (Toolbar) findViewById(R.id.tool_bar_addnew);
		setSupportActionBar(actionBar);
		// setDisplayOptions replaces all display flags with just DISPLAY_HOME_AS_UP, and
		// setTitle("") blanks the built-in title, so text on the bar comes only from the custom
		// toolbar_Detailstitle view.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle("");

		// The toolbar's up arrow runs the same back logic as the system back key, so popping
		// fragments and the final cleanup apply to both.
		actionBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		toolbarDetailstitle = (TextView) actionBar
				.findViewById(R.id.toolbar_Detailstitle);
		toolbar_submit = (TextView) actionBar.findViewById(R.id.toolbar_submit);
		// Shows the first fragment. This must run after the toolbar views are found, because
		// fragments may use toolbarDetailstitle or toolbar_submit. A recreated screen gets its
		// form back from the fragment manager instead.
		if (savedInstanceState == null) {
			fragmentcall(0);
		} else {
			// Rebinding the field lets the result forwarding below reach the fragment the system
			// recreated.
			fragment = getSupportFragmentManager().findFragmentById(R.id.view_container);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
// The activity does not handle permission results itself; it passes them to the fragment held in
// the fragment field.
fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super is not called, so only the held fragment receives the result.
		fragment.onActivityResult(requestCode, resultCode, data);


	}

	/**
	 * Position 0 builds an EditSpeciesFragment for model; any other position builds nothing new,
	 * and the fragment field, if non-null, is then shown through AddFragment.
	 */
	public void fragmentcall(int position) {
		switch (position) {
		case 0:
			fragment = new EditSpeciesFragment();
			// The object from newInstance replaces the one made on the line above, so only this
			// instance is shown.
			fragment = EditSpeciesFragment.newInstance(model);
			break;

		default:
			break;
		}

		if (fragment != null) {
			AddFragment(fragment);
		}
	}

	/**
	 * Stores the catch details exactly as the strings passed in, with no parsing or checks; a
	 * weight of "2.5" stays the text "2.5".
	 */
	public void method_Initialdata(String imgfile, String publicprivate,
								   String latitude, String longitude, String date, String time,
								   String speciestype_name, String species_name,
								   String subspecies_name, String weight, String length,
								   String girth, String fishescought, String fishaverage,
								   String comment_species, String mydevice_thisdevice) {
		modeldata_Initial = new ModelData();

		modeldata_Initial.setInit_imagefile(imgfile);
		modeldata_Initial.setInit_publicprivate(publicprivate);
		modeldata_Initial.setInit_latitude(latitude);
		modeldata_Initial.setInit_longitude(longitude);
		modeldata_Initial.setInit_date(date);
		modeldata_Initial.setInit_time(time);
		modeldata_Initial.setInit_speciestype_name(speciestype_name);
		modeldata_Initial.setInit_species_name(species_name);
		modeldata_Initial.setInit_subspecies_name(subspecies_name);

		modeldata_Initial.setInit_weight(weight);
		modeldata_Initial.setInit_length(length);
		modeldata_Initial.setInit_girth(girth);
		modeldata_Initial.setInit_fishescought(fishescought);
		modeldata_Initial.setInit_fishaverage(fishaverage);
		modeldata_Initial.setInit_comment_species(comment_species);
		modeldata_Initial.setInit_Mydevice_thisdevice(mydevice_thisdevice);

	}

	/**
	 * Like the other section setters, this keeps the caller's strings unchanged in a fresh
	 * ModelData under the loc_ setters.
	 */
	public void method_Locationdata(String areaname,
			String watername, String Scenario, String Waterdepth,
			String fishingdepth, String bottomcondition, String weedcondition,
			String waterclarity, String Waterflow, String Commentlocation) {
		modeldata_Location = new ModelData();

		modeldata_Location.setLoc_areaname(areaname);
		modeldata_Location.setLoc_watername(watername);
		modeldata_Location.setLoc_scenario(Scenario);
		modeldata_Location.setLoc_waterdepth(Waterdepth);
		modeldata_Location.setLoc_fishingdepth(fishingdepth);
		modeldata_Location.setLoc_bottomcondition(bottomcondition);
		modeldata_Location.setLoc_weedcondition(weedcondition);
		modeldata_Location.setLoc_waterclarity(waterclarity);
		modeldata_Location.setLoc_waterflow(Waterflow);
		modeldata_Location.setLoc_commentlocation(Commentlocation);

	}

	/**
	 * Numeric readings such as temperature, pressure and wind angle arrive as strings and are
	 * stored without conversion.
	 */
	public void method_Environmentdata(String Airtemperature,
			String Airpressure, String humidity, String cloudcovervalue,
			String cloudcovername, String precipitationvalue,
			String precipitationname, String windspeed, String windangle,
			String WaterTemperature, String waveheightdata,
			String visibilityvalue, String visibilityname, String Moonname,
			String Sunname, String environcomment) {
		modeldata_Environ = new ModelData();

		modeldata_Environ.setEnv_airtemprature(Airtemperature);
		modeldata_Environ.setEnv_airpressure(Airpressure);
		modeldata_Environ.setEnv_humidity(humidity);
		modeldata_Environ.setEnv_cloadcovervalue(cloudcovervalue);
		modeldata_Environ.setEnv_cloadcovername(cloudcovername);
		modeldata_Environ.setEnv_preciptationvalue(precipitationvalue);
		modeldata_Environ.setEnv_preciptationname(precipitationname);
		modeldata_Environ.setEnv_windspeed(windspeed);
		modeldata_Environ.setEnv_windangle(windangle);
		modeldata_Environ.setEnv_watertemperature(WaterTemperature);
		modeldata_Environ.setEnv_waveheight(waveheightdata);
		modeldata_Environ.setEnv_visibilityvalue(visibilityvalue);
		modeldata_Environ.setEnv_visibilityname(visibilityname);
		modeldata_Environ.setEnv_moonname(Moonname);
		modeldata_Environ.setEnv_sunname(Sunname);
		modeldata_Environ.setEnv_comment(environcomment);

	}

	/**
	 * The three *UNIT values are saved as given; this method does not check or convert them.
	 */
	public void method_Tidaldata(String tidespeed, String tidedirection,
			String risingfallingUNIT, String tidestateUNIT,
			String springneapUNIT, String tidecoment) {
		modeldata_Tidal = new ModelData();

		modeldata_Tidal.setTide_tidespeed(tidespeed);
		modeldata_Tidal.setTide_tidedirection(tidedirection);
		modeldata_Tidal.setTide_rigingfallingUNIT(risingfallingUNIT);
		modeldata_Tidal.setTide_tidestateUNIT(tidestateUNIT);
		modeldata_Tidal.setTide_springneapUNIT(springneapUNIT);
		modeldata_Tidal.setTide_tidecomment(tidecoment);

	}

	/**
	 * Rod, reel, line and hook details go into one new ModelData, replacing any earlier gear
	 * section.
	 */
	public void methodGearRigdata(String rodtype, String rodname,
			String rodlength, String reeltype, String reelename,
			String reeldrag, String netdetails, String linetype,
			String linebreaking, String leaderdetail, String floatdetail,
			String rigdetails, String weighttype, String weight,
			String hooktype, String hookvalue, String gearrigcomment) {
		modeldata_GearRig = new ModelData();

		modeldata_GearRig.setGear_rodtype(rodtype);
		modeldata_GearRig.setGear_rodname(rodname);
		modeldata_GearRig.setGear_rodlength(rodlength);
		modeldata_GearRig.setGear_reeltype(reeltype);
		modeldata_GearRig.setGear_reelname(reelename);
		modeldata_GearRig.setGear_reeldrag(reeldrag);
		modeldata_GearRig.setGear_netdetails(netdetails);

		modeldata_GearRig.setGear_linetype(linetype);
		modeldata_GearRig.setGear_linebreaking(linebreaking);
		modeldata_GearRig.setGear_leaderdetails(leaderdetail);
		modeldata_GearRig.setGear_floatdetails(floatdetail);
		modeldata_GearRig.setGear_rigdetails(rigdetails);
		modeldata_GearRig.setGear_weighttype(weighttype);
		modeldata_GearRig.setGear_weight(weight);
		modeldata_GearRig.setGear_hooktype(hooktype);
		modeldata_GearRig.setGear_hookvalue(hookvalue);
		modeldata_GearRig.setGear_comment(gearrigcomment);

	}

	/**
	 * Bait and feed details are kept in their own ModelData object, separate from the gear
	 * section.
	 */
	public void methodBaitLuredata(String baittype, String baitdetails,
			String feedtype, String feeddetails, String feedmanufacture,
			String baitcomment) {
		modeldata_BaitLure = new ModelData();

		modeldata_BaitLure.setBait_type(baittype);
		modeldata_BaitLure.setBait_details(baitdetails);
		modeldata_BaitLure.setBait_feedtype(feedtype);
		modeldata_BaitLure.setBait_feeddetails(feeddetails);
		modeldata_BaitLure.setBait_feedmanufacture(feedmanufacture);
		modeldata_BaitLure.setBait_comment(baitcomment);

	}

	/**
	 * Last section setter; like the rest, it replaces modeldata_Method with a new object on every
	 * call.
	 */
	public void methodMethoddata(String fishing, String location,
			String boatspped, String boatheading, String comment) {
		modeldata_Method = new ModelData();

		modeldata_Method.setMethod_fishing(fishing);
		modeldata_Method.setMethod_location(location);
		modeldata_Method.setMethod_boatspeed(boatspped);
		modeldata_Method.setMethod_boatheading(boatheading);
		modeldata_Method.setMethod_comment(comment);

	}

	/**
	 * replace swaps the content of view_container, and addToBackStack records the swap under the
	 * fragment's class name. Because the first fragment is also pushed, the stack count is 1 while
	 * only EditSpeciesFragment shows, which is why onBackPressed closes the screen at 1 instead of
	 * popping to an empty container. commit is asynchronous, so the count rises only after the
	 * transaction runs.
	 */
	public void AddFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.view_container, fragment); 
		fragmentTransaction.addToBackStack(fragment.getClass().getName());
		fragmentTransaction.commit();
	}

	@Override
	public void onBackPressed() {

		// With more than one entry, the top fragment is popped and the screen stays.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			Log.e("EditHomeActivity > 1", "popping backstack");
			getSupportFragmentManager().popBackStack();
		}
		else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			Log.e("EditHomeActivity ==1", "popping backstack");
			// These statics outlive the activity and are cleared so the next edit session starts
			// with no leftover images and isNew2 set to "No".
			RotateImage.fetchListImage.clear();
			isNew2 = "No";
			EditSpeciesFragment.ivSecond.setImageDrawable(null);
			finish();

			return;
		} else {
			Log.e("EditHomeActivity", "nothing on backstack, calling super");
			// Reached when the count is 0.
			super.onBackPressed();
			finish();
		}
	}

	@Override
	public void onPause() {
		// Only mAdView is managed here; the action runs only when that field is non-null.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();

		if (mAdView != null) {
			mAdView.resume();
		}

		// Each resume sends one screen-view hit named with this class's full name.
		if (mTracker!=null) {
			// set screen name
			mTracker.setScreenName(getClass().getName());

			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	//=============Background Thread for Admob Interstitial Ad =======================================/////////////
	/**
	 * This task is used to load the next interstitial ad in the background.
	 */
	private class LoadAdTask implements Runnable {
		/**
		 * Requests a new interstitial into mInterstitialAd, which must already be assigned when
		 * run() is called.
		 */
		@Override
		public void run() {
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Shows the interstitial ad once it has loaded.
	 */
	class AdLoadedListener extends AdListener {
		/**
		 * Load failures are ignored, and nothing retries the request.
		 */
		@Override
		public void onAdFailedToLoad(int errorCode) {
		}

		@Override
		public void onAdLoaded() {
			// The ad is shown as soon as it finishes loading, without waiting for any user action.
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
		}
	}
	//======================================================================================
}

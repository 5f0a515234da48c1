/*
 * Shows one saved catch, passed in as a serialized FishModel under the "user" extra, and offers
 * edit, delete and a photo upload to a WordPress media endpoint. onCreate fills the toolbar,
 * measurements, photo pager and the location, environment, tide, gear, bait, method and trip rows,
 * revealing a row when its field is non-empty and, for many numeric fields, not the placeholder
 * DeleteCatch writes for a missing number. Delete runs a confirm dialog, then DeleteCatch, which
 * calls the SOAP UploadCatch method or just prepares SQL, and its onPostExecute runs that SQL,
 * sometimes after DeleteMediaAsyncTask. Both tasks pass results through shared fields such as
 * StrResponse, deleteQuery and FileUDIDname.
 */
package com.app.winningfishing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.adapter.ViewPagerDetailsAdapter;
import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.model.FishModel;
import com.app.model.SpeciesSubTable;
import com.app.model.SpeciesTable;
import com.app.model.SpeciesTypeTable;
import com.app.utils.CallWordpressAPI;
import com.app.utils.Commonclass;
import com.app.utils.ImageCompressor;
import com.app.utils.Utills;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.viewpagerindicator.CirclePageIndicator;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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

public class DetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Media endpoint handed to CallWordpressAPI as its first argument when the user confirms the
     * direct-upload dialog; the image, credentials, file name and description follow it in that
     * order.
     */
    private static final String WORDPRESS_URL ="https://blog.example/uk/wp-json/wp/v2/media/";
    /**
     * Passed to CallWordpressAPI as the third argument, straight after the Base64 image, so the
     * argument order in the upload call must stay as it is.
     */
    private static final String WORDPRESS_USERNAME ="WORDPRESS_USERNAME";
    /**
     * Passed to CallWordpressAPI as the fourth argument; like the user name it is not used
     * anywhere else in this class.
     */
    private static final String WORDPRESS_PASSWORD ="WORDPRESS_PASSWORD";
    /**
     * Namespace shared by both SOAP requests and by the nested WinningFishingCatchV2 object, so
     * the request and its catch payload are serialized under the same namespace.
     */
    private static final String NAMESPACE = "http://service.example/";
    /**
     * Endpoint HttpTransportSE posts to for both the UploadCatch call in DeleteCatch and the
     * DeleteMedia call in DeleteMediaAsyncTask.
     */
    private static final String URL = "https://service.example/service.asmx?WSDL";
    /**
     * Method name and SOAP action must be used as a pair: DeleteMediaAsyncTask builds its
     * SoapObject with this name and calls transport.call with the matching action.
     */
    private static final String METHOD_NAME_DELETEMEDIA = "DeleteMedia";
    private static final String SOAP_ACTION_DELETEMEDIA = "http://service.example/DeleteMedia";
    /**
     * DeleteCatch reuses this upload method for deleting: it sends the whole catch with
     * M_iSecurityFlags set to Integer.MIN_VALUE instead of calling a separate delete method.
     */
    private static final String METHOD_NAME = "UploadCatch";
    private static final String SOAP_ACTION = "http://service.example/UploadCatch";
    /**
     * StrResponse carries a task's outcome from doInBackground to onPostExecute; its start value
     * "false" maps to the generic error toast. deleteQuery holds the DELETE or UPDATE statement
     * DeleteCatch prepares and that onPostExecute, or DeleteMediaAsyncTask, later runs against the
     * catches database.
     */
    private String StrResponse = "false",deleteQuery = "";
    /**
     * Set once in onCreate from the intent extra and read by nearly every method and both tasks;
     * the launching intent must carry it, because onCreate calls its getters straight away.
     */
    private FishModel model;

    /**
     * Obtained from the application in onCreate; the edit and delete clicks send events through
     * it, while onResume checks it for null before sending the screen view.
     */
    private Tracker mTracker = null;
    /**
     * PrivacySetting is 0 when the model says the catch is not only on this device
     * (is_My_ThisDevice equals "0") and 1 otherwise; DeleteCatch uses it to choose between a
     * server call and a purely local delete.
     */
    private int PrivacySetting,PublicSetting;

    /**
     * Written into the Id column of the local UPDATE statement: 10001 on the offline update path,
     * 10005 on the delete paths, and its default 0 when the online path builds the UPDATE.
     */
    private int id_updated;
    /**
     * Inflated afresh on every direct-upload click, so the image and description views always
     * belong to the dialog currently shown.
     */
    private View dialogDirectUploadView;
    private AlertDialog directUploadDialog;

    /**
     * Copy of the catch GUID taken in DeleteCatch; it is the WHERE key of the UPDATE statement and
     * the marker used to tell whether an image path already sits in this catch's server folder.
     */
    String catchGuid = "";
    /**
     * imagefile_local is the model's drive-and-directory value, FileUDIDname the image file name
     * on the server, driverdirectory_image the user/catch/file path (or the local path),
     * strFileName the last path segment, and Message the server text that DeleteMediaAsyncTask
     * shows when its result contains a minus sign.
     */
    private String imagefile_local = "", FileUDIDname = "",
            driverdirectory_image = "", strFileName = "",Message="";
    /**
     * Timestamp from getCurrentUTC, sent as M_CTDateCatchAddedModified, stored in the local
     * UPDATE, and saved as the last sync date by SuccessfulMethodToast; it stays "" if
     * getCurrentUTC throws.
     */
    private String modifiedDate = "";
    String TAG = getClass().getSimpleName(); // DetailsActivity

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    /**
     * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex characters,
     * or "" if any step throws; both SOAP requests use it to sign the user id followed by a fixed
     * suffix.
     */
    private static String encryptSignatureMD5(String args) {
        try {
            // MessageDigest instance for MD5
            MessageDigest m = MessageDigest.getInstance("MD5");

            // Add plain-text bytes to digest using MD5 update() method.
            m.update(args.getBytes());

            // Convert the hash value into bytes
            byte[] bytes = m.digest();

            //convert the byte to hex format method
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff turns a negative byte into its unsigned value, so a byte of -1
                // becomes "ff" instead of the eight-digit "ffffffff" that Integer.toHexString
                // would give for the sign-extended int.
                String hex = Integer.toHexString(0xff & bytes[i]);
                // Integer.toHexString drops leading zeros, so a byte of 10 gives "a"; the zero pad
                // makes it "0a" and keeps every byte at exactly two characters.
                if(hex.length()==1) sb.append('0');
                sb.append(hex);
            }

            return sb.toString();
        } catch (Exception e) {
            // An empty signature is then sent as param_signature; the server reply to it reaches
            // the user through StrResponse.
            return "";
        }
    }

    /**
     * Doubles each single quote so the value stays inside the quoted SQL literal it is pasted
     * into: it's becomes it''s. String.valueOf turns a null value into the text "null" rather than
     * throwing.
     */
    private static String escapeSqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before the layout is inflated, so failures during the long
        // setup below are reported too.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_details);

        // The tracker comes from the application object, so the cast requires the manifest to use
        // AnalyticsApplication as the application class.
        mTracker = ((AnalyticsApplication) getApplication())
                .getDefaultTracker();

        // The Facebook banner is created in code and added to banner_container, so the layout
        // needs only the empty container.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer  = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_details);
        // Clearing the activity title leaves the toolbar's own title and time views as the only
        // heading text.
        setTitle("");
        ImageView toolbar_email = (ImageView) toolbar.findViewById(R.id.toolbar_email);
        toolbar_email.setOnClickListener(DetailsActivity.this);
        // The email button is hidden, yet its click handler stays wired to exportDatabse, so
        // making it visible again is enough to re-enable the database export.
        toolbar_email.setVisibility(View.GONE);
        Intent in = getIntent();
        // The catch arrives serialized under the "user" key; the edit button later sends the same
        // object on under the same key.
        model = (FishModel) in.getSerializableExtra("user");

        LinearLayout detail_main = (LinearLayout) findViewById(R.id.details_layout);
        // Returning true consumes touches that reach the details layout itself, so taps that fall
        // through its children stop here instead of reaching anything behind it.
        detail_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        TextView toolbar_Detailstitle = (TextView) toolbar.findViewById(R.id.toolbar_Detailstitle);
        // The toolbar title shows the stored user name, upper-cased, not anything taken from the
        // catch.
        toolbar_Detailstitle.setText(Utills.getUserNamePref(this).toUpperCase());
        TextView toolbar_Detailstime = (TextView) toolbar.findViewById(R.id.toolbar_Detailstime);

        /**Set time**/
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The catch time is stored as yyyy-MM-dd'T'HH:mm:ss and shown as day, short month name,
        // year and hour:minute; both formatters use the device's default time zone, so no zone
        // shift happens between parsing and printing.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm");
        String date = model.getM_CDateAndTimeOfCatchInLocalTime();
        Date formatr2 = null;
        try {
            formatr2 = sdf2.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // a time that does not parse is shown as stored, as the list does
        toolbar_Detailstime.setText(formatr2 != null ? sdf.format(formatr2) : date);

        // convert weight,length,girth,average weight
        TextView details_weight = (TextView) findViewById(R.id.details_weight);
        // Each measured row starts at "0 <unit>" and is replaced only when the model holds a
        // value; Commonclass.Edit_KG_METER_Units receives the stored value and the user's unit
        // preference, and the same preference text is appended as the suffix.
        details_weight.setText("0 " + Utills.getWeightSetiingPref(DetailsActivity.this));
        if (!model.getM_dFishWeightInKg().equals("")) {
            details_weight.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getM_dFishWeightInKg(), Utills.getWeightSetiingPref(DetailsActivity.this))
                    + " " + Utills.getWeightSetiingPref(DetailsActivity.this));
        }

        TextView details_length = (TextView) findViewById(R.id.details_length);
        details_length.setText("0 " + Utills.getLengthSettingPref(DetailsActivity.this));
        // Length and girth both use the length preference, so changing that setting changes both
        // rows together.
        if (!model.getM_dFishLengthInMeters().equals("")) {
            details_length.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getM_dFishLengthInMeters(), Utills.getLengthSettingPref(DetailsActivity.this)) + " " + Utills.getLengthSettingPref(DetailsActivity.this));
        }

        TextView details_girth = (TextView) findViewById(R.id.details_girth);
        details_girth.setText("0 " + Utills.getLengthSettingPref(DetailsActivity.this));
        if (!model.getM_dFishGirthInMeters().equals("")) {
            details_girth.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getM_dFishGirthInMeters(), Utills.getLengthSettingPref(DetailsActivity.this)) + " " + Utills.getLengthSettingPref(DetailsActivity.this));
        }

        TextView details_spices_type = (TextView) findViewById(R.id.details_spices_type);
        TextView details_spices = (TextView) findViewById(R.id.details_spices);
        // Species type, species and sub-species are shown as stored text, and the species name
        // fills both details_spices and the details_name heading.
        details_spices_type.setText(model.getM_sSpeciesType());
        details_spices.setText(model.getM_sSpecies());
        TextView details_name = (TextView) findViewById(R.id.details_name);
        LinearLayout species_layout = (LinearLayout) findViewById(R.id.species_layout);
        details_name.setText(model.getM_sSpecies());
        species_layout.setVisibility(View.VISIBLE);
        TextView details_subspices_type = (TextView) findViewById(R.id.details_subspices_type);
        LinearLayout subspecies_layout = (LinearLayout) findViewById(R.id.subspecies_layout);
        details_subspices_type.setText(model.getM_sSpeciesSub());
        subspecies_layout.setVisibility(View.VISIBLE);
        TextView details_numberoffishing = (TextView) findViewById(R.id.details_numberoffishing);
        details_numberoffishing.setText(model.getM_iNumberCaught());
        // location
        TextView details_location = (TextView) findViewById(R.id.details_location);

        // Latitude and longitude are joined with ", " because MethodLocation splits on the comma;
        // Double.valueOf there tolerates the leading space.
        details_location.setText(MethodLocation(model.getM_dLat()+", "+model.getM_dLng()));

        LinearLayout details_averageweight_layout = (LinearLayout) findViewById(R.id.details_averageweight_layout);
        details_averageweight_layout.setVisibility(View.GONE);

        // The average-weight row appears only for more than one fish and shows the total weight
        // field; the count must be a plain integer string, since Integer.valueOf throws
        // NumberFormatException otherwise.
        if (!model.getM_iNumberCaught().equals("") && Integer.valueOf(model.getM_iNumberCaught()) > 1) {
            details_averageweight_layout.setVisibility(View.VISIBLE);
            TextView details_averageweight = (TextView) findViewById(R.id.details_averageweight);
            details_averageweight.setText("0 " + Utills.getWeightSetiingPref(DetailsActivity.this));
            if (!model.getM_dFishTotalWeightInKg().equals("")) {
                details_averageweight.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getM_dFishTotalWeightInKg(), Utills.getWeightSetiingPref(DetailsActivity.this)) + " " + Utills.getWeightSetiingPref(DetailsActivity.this));
            }
        }

        // The description block stays in its layout default state unless the species comment is
        // non-empty.
        if (!model.getM_sCommentSpecies().equals("")) {
            LinearLayout details_description_layout = (LinearLayout) findViewById(R.id.details_description_layout);
            details_description_layout.setVisibility(View.VISIBLE);
            TextView details_description = (TextView) findViewById(R.id.details_description);
            details_description.setText(model.getM_sCommentSpecies());
        }

        TextView showMap = (TextView) findViewById(R.id.showMap);
        showMap.setOnClickListener(DetailsActivity.this);
        // The map button is hidden, although its handler still opens BrinotorMapActivity with this
        // catch if it is shown.
        showMap.setVisibility(View.GONE);

        TextView directUploadButton = (TextView) findViewById(R.id.directUploadButton);
        directUploadButton.setOnClickListener(DetailsActivity.this);

        TextView details_edit = (TextView) findViewById(R.id.details_edit);
        details_edit.setOnClickListener(DetailsActivity.this);
        TextView details_delete = (TextView) findViewById(R.id.details_delete);
        details_delete.setOnClickListener(DetailsActivity.this);
        details_delete.setVisibility(View.VISIBLE);

      /*
      * Image Layout*/
        final RelativeLayout view_layout = (RelativeLayout) findViewById(R.id.view_layout);
        // The image area stays hidden unless one of the branches below finds something to show.
        view_layout.setVisibility(View.GONE);

        String images = model.getM_sDriveAndDirectoryOrUrl();
        Log.e(TAG,"getM_sDriveAndDirectoryOrUrl :"+model.getM_sDriveAndDirectoryOrUrl());

      // The drive-and-directory field is a comma-separated list of local paths; only paths that
      // still exist on the device go to the pager. For "a.jpg,b.jpg" where only b.jpg exists, the
      // pager shows one page.
      if(!images.equals("")) {
          ArrayList<String> imgeListAll = new ArrayList<String>(Arrays.asList(images.split(",")));
          // split can still return an empty array: a value of just "," splits into no parts, so
          // this check guards that case.
          if (imgeListAll.size() != 0) {

              ArrayList<String> imgeList = new ArrayList<String>();

              for (int i = 0; i < imgeListAll.size(); i++) {


                  File file = new File(imgeListAll.get(i));
                  if (file.exists()) {
                      imgeList.add(file.toString());
                  }
              }

              if(imgeList.size() !=0)
              {
                  view_layout.setVisibility(View.VISIBLE);
                  ViewPager viewpager_deatils = (ViewPager) findViewById(R.id.viewpager_deatils);
                  viewpager_deatils.setAdapter(new ViewPagerDetailsAdapter(this, imgeList));
                  CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_details);
                  indicator.setViewPager(viewpager_deatils);

              }
              else {
                  // When none of the local files exists, the pager falls back to the
                  // server-relative path userId/catchGuid/AssociatedFile1, the same path the
                  // upload dialog loads through Glide.
                  ArrayList<String> images1 = new ArrayList<String>();
                  images1.add(Utills.getUserIDPref(DetailsActivity.this) + "/" + model.getM_Guid() + "/" + model.getM_sAssociatedFile1());
                  view_layout.setVisibility(View.VISIBLE);
                  ViewPager viewpager_deatils = (ViewPager) findViewById(R.id.viewpager_deatils);
                  viewpager_deatils.setAdapter(new ViewPagerDetailsAdapter(this, images1));
                  CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_details);
                  indicator.setViewPager(viewpager_deatils);

              }
          }


      }else
      {
          Log.e(TAG,"model.getM_sAssociatedFile1() : "+model.getM_sAssociatedFile1());
          Log.e(TAG,"complete url model.getM_sAssociatedFile1() : "+Utills.getUserIDPref(DetailsActivity.this) + "/" + model.getM_Guid() + "/" + model.getM_sAssociatedFile1());

          // With no local path list, a server image is shown only when AssociatedFile1 names a
          // file.
          if (!model.getM_sAssociatedFile1().equals("")) {

              ArrayList<String> images1 = new ArrayList<String>();
              images1.add(Utills.getUserIDPref(DetailsActivity.this) + "/" + model.getM_Guid() + "/" + model.getM_sAssociatedFile1());
              view_layout.setVisibility(View.VISIBLE);
              ViewPager viewpager_deatils = (ViewPager) findViewById(R.id.viewpager_deatils);
              viewpager_deatils.setAdapter(new ViewPagerDetailsAdapter(this, images1));
              CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_details);
              indicator.setViewPager(viewpager_deatils);

          }
      }
        // Each group header (view_location, view_environment, view_tidal, view_gearrig,
        // view_baitlure, view_method, view_trip) is made visible by whichever of its rows has
        // data, so a group with no data keeps its layout default.
        if (!model.getLoc_areaname().equals("")) {

            findViewById(R.id.view_location).setVisibility(View.VISIBLE);
            LinearLayout edt_areaname_layout = (LinearLayout) findViewById(R.id.edt_areaname_layout);
            edt_areaname_layout.setVisibility(View.VISIBLE);
            TextView edt_areaname = (TextView) findViewById(R.id.edt_areaname);
            edt_areaname.setText(model.getLoc_areaname());

        }
        if (!model.getLoc_watername().equals("")) {
            findViewById(R.id.view_location).setVisibility(View.VISIBLE);
            LinearLayout edt_watername_layout = (LinearLayout) findViewById(R.id.edt_watername_layout);
            edt_watername_layout.setVisibility(View.VISIBLE);
            TextView edt_watername = (TextView) findViewById(R.id.edt_watername);
            edt_watername.setText(model.getLoc_watername());

        }
        if (!model.getLoc_scenario().equals("")) {
            findViewById(R.id.view_location).setVisibility(View.VISIBLE);
            LinearLayout edt_scenario_layout = (LinearLayout) findViewById(R.id.edt_scenario_layout);
            edt_scenario_layout.setVisibility(View.VISIBLE);
            TextView edt_scenario = (TextView) findViewById(R.id.edt_scenario);
            edt_scenario.setText(model.getLoc_scenario());
        }
        // "3.40282346638529E+38" is the text DeleteCatch writes into empty floating-point fields
        // before saving, so a field holding it is treated as absent and its row stays hidden.
        if (!model.getLoc_waterdepth().equals("") && !model.getLoc_waterdepth().equals("3.40282346638529E+38")) {
            findViewById(R.id.view_location).setVisibility(View.VISIBLE);
            LinearLayout edt_waterdepth_layout = (LinearLayout) findViewById(R.id.edt_waterdepth_layout);
            edt_waterdepth_layout.setVisibility(View.VISIBLE);
            TextView edt_waterdepth = (TextView) findViewById(R.id.edt_waterdepth);
            edt_waterdepth.setText("0 " + Utills.getDepthSetiingPref(DetailsActivity.this));
            if (!model.getLoc_waterdepth().equals("")) {
                edt_waterdepth.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getLoc_waterdepth(), Utills.getDepthSetiingPref(DetailsActivity.this)) + " " + Utills.getDepthSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getLoc_fishingdepth().equals("") && !model.getLoc_fishingdepth().equals("3.40282346638529E+38")) {
            findViewById(R.id.view_location).setVisibility(View.VISIBLE);
            LinearLayout edt_fishingdepth_layout = (LinearLayout) findViewById(R.id.edt_fishingdepth_layout);
            edt_fishingdepth_layout.setVisibility(View.VISIBLE);
            TextView edt_fishingdepth = (TextView) findViewById(R.id.edt_fishingdepth);
            edt_fishingdepth.setText("0 " + Utills.getDepthSetiingPref(DetailsActivity.this));
            if (!model.getLoc_fishingdepth().equals("")) {
                edt_fishingdepth.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getLoc_fishingdepth(), Utills.getDepthSetiingPref(DetailsActivity.this)) + " " + Utills.getDepthSetiingPref(DetailsActivity.this));
            }
        }
        if (!model.getLoc_bottomcondition().equals("")) {


            LinearLayout edt_bottomcondition_layout = (LinearLayout) findViewById(R.id.edt_bottomcondition_layout);
            edt_bottomcondition_layout.setVisibility(View.VISIBLE);
            TextView edt_bottomcondition = (TextView) findViewById(R.id.edt_bottomcondition);
            edt_bottomcondition.setText(model.getLoc_bottomcondition());
        }
        if (!model.getLoc_weedcondition().equals("")) {

            LinearLayout edt_weedcondition_layout = (LinearLayout) findViewById(R.id.edt_weedcondition_layout);
            edt_weedcondition_layout.setVisibility(View.VISIBLE);
            TextView edt_weedcondition = (TextView) findViewById(R.id.edt_weedcondition);
            edt_weedcondition.setText(model.getLoc_weedcondition());
        }

        if (!model.getLoc_waterclarity().equals("")) {

            findViewById(R.id.view_location).setVisibility(View.VISIBLE);
            LinearLayout edt_waterclarity_layout = (LinearLayout) findViewById(R.id.edt_waterclarity_layout);
            edt_waterclarity_layout.setVisibility(View.VISIBLE);
            TextView edt_waterclarity = (TextView) findViewById(R.id.edt_waterclarity);
            edt_waterclarity.setText(model.getLoc_waterclarity());
        }
        if (!model.getLoc_waterflow().equals("")) {

            findViewById(R.id.view_location).setVisibility(View.VISIBLE);
            LinearLayout edt_waterflow_layout = (LinearLayout) findViewById(R.id.edt_waterflow_layout);
            edt_waterflow_layout.setVisibility(View.VISIBLE);
            TextView edt_waterflow = (TextView) findViewById(R.id.edt_waterflow);
            edt_waterflow.setText(model.getLoc_waterflow());
        }
        // A comment holding only a newline counts as empty here, so an otherwise blank multi-line
        // entry does not reveal the row.
        if (!model.getLoc_commentlocation().equals("") && !model.getLoc_commentlocation().equals("\n")) {

            findViewById(R.id.view_location).setVisibility(View.VISIBLE);
            LinearLayout edt_commentlocation_layout = (LinearLayout) findViewById(R.id.edt_commentlocation_layout);
            edt_commentlocation_layout.setVisibility(View.VISIBLE);
            TextView edt_commentlocation = (TextView) findViewById(R.id.edt_commentlocation);
            edt_commentlocation.setText(model.getLoc_commentlocation());
        }
        if (!model.getEnv_airtemprature().equals("") && !model.getEnv_airtemprature().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);
            LinearLayout edt_airtemprature_layout = (LinearLayout) findViewById(R.id.edt_airtemprature_layout);
            edt_airtemprature_layout.setVisibility(View.VISIBLE);
            TextView edt_airtemprature = (TextView) findViewById(R.id.edt_airtemprature);

            edt_airtemprature.setText("0 " + Utills.getTempSetiingPref(DetailsActivity.this));
            if (!model.getEnv_airtemprature().equals("")) {
                // Temperatures use Edit_TempratureUnits with the temperature preference rather
                // than the weight/length converter used above.
                edt_airtemprature.setText(Commonclass.getInstance().Edit_TempratureUnits(model.getEnv_airtemprature(), Utills.getTempSetiingPref(DetailsActivity.this)) + " " + Utills.getTempSetiingPref(DetailsActivity.this));
            }

        }

        // "2147483647" is the text of Integer.MAX_VALUE, which DeleteCatch writes for an empty air
        // pressure, so that value hides the row; other values are shown unconverted with a fixed "
        // Hg" suffix.
        if (!model.getEnv_airpressure().equals("") && !model.getEnv_airpressure().equals("2147483647")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_airpressure_layout = (LinearLayout) findViewById(R.id.edt_airpressure_layout);
            edt_airpressure_layout.setVisibility(View.VISIBLE);
            TextView edt_airpressure = (TextView) findViewById(R.id.edt_airpressure);
            edt_airpressure.setText(model.getEnv_airpressure() + " Hg");

        }
        // Humidity, cloud cover, tide state and spring/neap also hide "-1", the value DeleteCatch
        // substitutes when those fields are empty.
        if (!model.getEnv_humidity().equals("") && !model.getEnv_humidity().equals("2147483647") && !model.getEnv_humidity().equals("-1")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_humidity_layout = (LinearLayout) findViewById(R.id.edt_humidity_layout);
            edt_humidity_layout.setVisibility(View.VISIBLE);
            TextView edt_humidity = (TextView) findViewById(R.id.edt_humidity);
            edt_humidity.setText(model.getEnv_humidity() + " %");

        }
        if (!model.getEnv_cloadcovervalue().equals("") && !model.getEnv_cloadcovervalue().equals("2147483647") && !model.getEnv_cloadcovervalue().equals("-1")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_cloadcovervalue_layout = (LinearLayout) findViewById(R.id.edt_cloadcovervalue_layout);
            edt_cloadcovervalue_layout.setVisibility(View.VISIBLE);
            TextView edt_cloadcovervalue = (TextView) findViewById(R.id.edt_cloadcovervalue);
            edt_cloadcovervalue.setText(model.getEnv_cloadcovervalue() + " %");
        }
        if (!model.getEnv_cloadcovername().equals("")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_cloadcovername_layout = (LinearLayout) findViewById(R.id.edt_cloadcovername_layout);
            edt_cloadcovername_layout.setVisibility(View.VISIBLE);
            TextView edt_cloadcovername = (TextView) findViewById(R.id.edt_cloadcovername);
            edt_cloadcovername.setText(model.getEnv_cloadcovername());
        }
        if (!model.getEnv_preciptationvalue().equals("") && !model.getEnv_preciptationvalue().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_preciptaionvalue_layout = (LinearLayout) findViewById(R.id.edt_preciptaionvalue_layout);
            edt_preciptaionvalue_layout.setVisibility(View.VISIBLE);
            TextView edt_preciptaionvalue = (TextView) findViewById(R.id.edt_preciptaionvalue);
            edt_preciptaionvalue.setText("0 " + Utills.getPreciptationSetiingPref(DetailsActivity.this));
            if (!model.getEnv_preciptationvalue().equals("")) {
                // Precipitation goes through its own converter and preference, so its unit can
                // differ from the depth and distance units on the same screen.
                edt_preciptaionvalue.setText(Commonclass.getInstance().Edit_PreciptateUnits(model.getEnv_preciptationvalue(), Utills.getPreciptationSetiingPref(DetailsActivity.this)) + " " + Utills.getPreciptationSetiingPref(DetailsActivity.this));
            }
        }
        if (!model.getEnv_preciptationname().equals("")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_preciptationname_layout = (LinearLayout) findViewById(R.id.edt_preciptationname_layout);
            edt_preciptationname_layout.setVisibility(View.VISIBLE);
            TextView edt_preciptationname = (TextView) findViewById(R.id.edt_preciptationname);
            edt_preciptationname.setText(model.getEnv_preciptationname());
        }
        if (!model.getEnv_windspeed().equals("") && !model.getEnv_windspeed().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_windspeed_layout = (LinearLayout) findViewById(R.id.edt_windspeed_layout);
            edt_windspeed_layout.setVisibility(View.VISIBLE);
            TextView edt_windspeed = (TextView) findViewById(R.id.edt_windspeed);

            edt_windspeed.setText("0 " + Utills.getWindSetiingPref(DetailsActivity.this));
            if (!model.getEnv_windspeed().equals("")) {
                // Wind speed, tide speed and boat speed all share the wind-speed preference and
                // Edit_KNOTS_WINDSPEEDUnits.
                edt_windspeed.setText(Commonclass.getInstance().Edit_KNOTS_WINDSPEEDUnits(model.getEnv_windspeed(), Utills.getWindSetiingPref(DetailsActivity.this)) + " " + Utills.getWindSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getEnv_windangle().equals("") && !model.getEnv_windangle().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_windangle_layout = (LinearLayout) findViewById(R.id.edt_windangle_layout);
            edt_windangle_layout.setVisibility(View.VISIBLE);
            TextView edt_windangle = (TextView) findViewById(R.id.edt_windangle);
            edt_windangle.setText("0");
            if (!model.getEnv_windangle().equals("")) {
                // Wind angle is shown as stored with a degree sign appended; no unit conversion
                // applies to angles.
                edt_windangle.setText(model.getEnv_windangle() + "\u00B0");
            }
        }
        if (!model.getEnv_watertemperature().equals("") && !model.getEnv_watertemperature().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_watertemprature_layout = (LinearLayout) findViewById(R.id.edt_watertemprature_layout);
            edt_watertemprature_layout.setVisibility(View.VISIBLE);
            TextView edt_watertemprature = (TextView) findViewById(R.id.edt_watertemprature);
            edt_watertemprature.setText("0 " + Utills.getTempSetiingPref(DetailsActivity.this));
            if (!model.getEnv_watertemperature().equals("")) {
                edt_watertemprature.setText(Commonclass.getInstance().Edit_TempratureUnits(model.getEnv_watertemperature(), Utills.getTempSetiingPref(DetailsActivity.this)) + " " + Utills.getTempSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getEnv_waveheight().equals("") && !model.getEnv_waveheight().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_waveheight_layout = (LinearLayout) findViewById(R.id.edt_waveheight_layout);
            edt_waveheight_layout.setVisibility(View.VISIBLE);
            TextView edt_waveheight = (TextView) findViewById(R.id.edt_waveheight);
            edt_waveheight.setText("0 " + Utills.getDepthSetiingPref(DetailsActivity.this));
            if (!model.getEnv_waveheight().equals("")) {
                // Wave height reuses the depth preference and the weight/length converter.
                edt_waveheight.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getEnv_waveheight(), Utills.getDepthSetiingPref(DetailsActivity.this)) + " " + Utills.getDepthSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getEnv_visibilityvalue().equals("") && !model.getEnv_visibilityvalue().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_visibilityvalue_layout = (LinearLayout) findViewById(R.id.edt_visibilityvalue_layout);
            edt_visibilityvalue_layout.setVisibility(View.VISIBLE);
            TextView edt_visibilityvalue = (TextView) findViewById(R.id.edt_visibilityvalue);
            edt_visibilityvalue.setText("0 " + Utills.getDistanceSetiingPref(DetailsActivity.this));
            if (!model.getEnv_visibilityvalue().equals("")) {
                // Visibility distance uses the distance preference and Edit_DistanceMilesUnits.
                edt_visibilityvalue.setText(Commonclass.getInstance().Edit_DistanceMilesUnits(model.getEnv_visibilityvalue(), Utills.getDistanceSetiingPref(DetailsActivity.this)) + " " + Utills.getDistanceSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getEnv_visibilityname().equals("")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_visibilityname_layout = (LinearLayout) findViewById(R.id.edt_visibilityname_layout);
            edt_visibilityname_layout.setVisibility(View.VISIBLE);
            TextView edt_visibilityname = (TextView) findViewById(R.id.edt_visibilityname);
            edt_visibilityname.setText(model.getEnv_visibilityname());
        }
        if (!model.getEnv_moonname().equals("")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_moon_layout = (LinearLayout) findViewById(R.id.edt_moon_layout);
            edt_moon_layout.setVisibility(View.VISIBLE);
            TextView edt_moon_name = (TextView) findViewById(R.id.edt_moon_name);
            edt_moon_name.setText(model.getEnv_moonname());
        }
        if (!model.getEnv_sunname().equals("")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_sun_layout = (LinearLayout) findViewById(R.id.edt_sun_layout);
            edt_sun_layout.setVisibility(View.VISIBLE);
            TextView edt_sun_name = (TextView) findViewById(R.id.edt_sun_name);
            edt_sun_name.setText(model.getEnv_sunname());
        }
        if (!model.getEnv_comment().equals("")) {

            findViewById(R.id.view_environment).setVisibility(View.VISIBLE);

            LinearLayout edt_commentenvironmental_layout = (LinearLayout) findViewById(R.id.edt_commentenvironmental_layout);
            edt_commentenvironmental_layout.setVisibility(View.VISIBLE);
            TextView edt_commentenvironmental = (TextView) findViewById(R.id.edt_commentenvironmental);
            edt_commentenvironmental.setText(model.getEnv_comment());
        }
        if (!model.getTide_speed().equals("") && !model.getTide_speed().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_tidal).setVisibility(View.VISIBLE);

            LinearLayout edt_tidespeed_layout = (LinearLayout) findViewById(R.id.edt_tidespeed_layout);
            edt_tidespeed_layout.setVisibility(View.VISIBLE);
            TextView edt_tidespeed = (TextView) findViewById(R.id.edt_tidespeed);
            edt_tidespeed.setText("0 " + Utills.getWindSetiingPref(DetailsActivity.this));
            if (!model.getTide_speed().equals("") && !model.getTide_speed().equals("3.40282346638529E+38")) {
                edt_tidespeed.setText(Commonclass.getInstance().Edit_KNOTS_WINDSPEEDUnits(model.getTide_speed(), Utills.getWindSetiingPref(DetailsActivity.this)) + " " + Utills.getWindSetiingPref(DetailsActivity.this));
            }

        }
        // Tide direction is an integer field, so its placeholder is the Integer.MAX_VALUE text
        // rather than the floating-point one.
        if (!model.getTide_direction().equals("") && !model.getTide_direction().equals("2147483647")) {

            findViewById(R.id.view_tidal).setVisibility(View.VISIBLE);

            LinearLayout edt_tidedirection_layout = (LinearLayout) findViewById(R.id.edt_tidedirection_layout);
            edt_tidedirection_layout.setVisibility(View.VISIBLE);
            TextView edt_tidedirection = (TextView) findViewById(R.id.edt_tidedirection);
            edt_tidedirection.setText("0");
            if (!model.getTide_direction().equals("") && !model.getTide_direction().equals("2147483647")) {
                edt_tidedirection.setText(model.getTide_direction() + "\u00B0");
            }


        }
        if (!model.getTide_rigingfalling_unit().equals("")) {

            findViewById(R.id.view_tidal).setVisibility(View.VISIBLE);

            LinearLayout edt_risingfalling_layout = (LinearLayout) findViewById(R.id.edt_risingfalling_layout);
            edt_risingfalling_layout.setVisibility(View.VISIBLE);
            TextView edt_risingfalling = (TextView) findViewById(R.id.edt_risingfalling);
            edt_risingfalling.setText(model.getTide_rigingfalling_unit());
        }
        if (!model.getTide_state_unit().equals("") && !model.getTide_state_unit().equals("2147483647") && !model.getTide_state_unit().equals("-1")) {

            findViewById(R.id.view_tidal).setVisibility(View.VISIBLE);

            LinearLayout edt_tidestate_layout = (LinearLayout) findViewById(R.id.edt_tidestate_layout);
            edt_tidestate_layout.setVisibility(View.VISIBLE);
            TextView edt_tidestate = (TextView) findViewById(R.id.edt_tidestate);
            // Tide state and spring/neap are shown raw with a percent suffix.
            edt_tidestate.setText(model.getTide_state_unit() + " %");
        }
        if (!model.getTide_springneap_unit().equals("") && !model.getTide_springneap_unit().equals("2147483647") && !model.getTide_springneap_unit().equals("-1")) {

            findViewById(R.id.view_tidal).setVisibility(View.VISIBLE);

            LinearLayout edt_springneap_layout = (LinearLayout) findViewById(R.id.edt_springneap_layout);
            edt_springneap_layout.setVisibility(View.VISIBLE);
            TextView edt_springneap = (TextView) findViewById(R.id.edt_springneap);
            edt_springneap.setText(model.getTide_springneap_unit() + " %");
        }
        if (!model.getTide_comment().equals("")) {

            findViewById(R.id.view_tidal).setVisibility(View.VISIBLE);

            LinearLayout edt_tidecomment_layout = (LinearLayout) findViewById(R.id.edt_tidecomment_layout);
            edt_tidecomment_layout.setVisibility(View.VISIBLE);
            TextView edt_tidecomment = (TextView) findViewById(R.id.edt_tidecomment);
            edt_tidecomment.setText(model.getTide_comment());
        }
        if (!model.getGear_rodtype().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_rodtype_layout = (LinearLayout) findViewById(R.id.edt_rodtype_layout);
            edt_rodtype_layout.setVisibility(View.VISIBLE);
            TextView edt_rodtype = (TextView) findViewById(R.id.edt_rodtype);
            edt_rodtype.setText(model.getGear_rodtype());
        }
        if (!model.getGear_rodname().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_roadname_layout = (LinearLayout) findViewById(R.id.edt_roadname_layout);
            edt_roadname_layout.setVisibility(View.VISIBLE);
            TextView edt_roadname = (TextView) findViewById(R.id.edt_roadname);
            edt_roadname.setText(model.getGear_rodname());
        }
        if (!model.getGear_rodlength().equals("") && !model.getGear_rodlength().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_roadlength_layout = (LinearLayout) findViewById(R.id.edt_roadlength_layout);
            edt_roadlength_layout.setVisibility(View.VISIBLE);
            TextView edt_roadlength = (TextView) findViewById(R.id.edt_roadlength);
            edt_roadlength.setText("0 " + Utills.getLengthSettingPref(DetailsActivity.this));
            if (!model.getGear_rodlength().equals("")) {
                // Rod length uses the length preference, like fish length and girth.
                edt_roadlength.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getGear_rodlength(), Utills.getLengthSettingPref(DetailsActivity.this)) + " " + Utills.getLengthSettingPref(DetailsActivity.this));
            }
        }
        if (!model.getGear_reeltype().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_reeltype_layout = (LinearLayout) findViewById(R.id.edt_reeltype_layout);
            edt_reeltype_layout.setVisibility(View.VISIBLE);
            TextView edt_reeltype = (TextView) findViewById(R.id.edt_reeltype);
            edt_reeltype.setText(model.getGear_reeltype());
        }
        if (!model.getGear_reelname().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_reelname_layout = (LinearLayout) findViewById(R.id.edt_reelname_layout);
            edt_reelname_layout.setVisibility(View.VISIBLE);
            TextView edt_reelname = (TextView) findViewById(R.id.edt_reelname);
            edt_reelname.setText(model.getGear_reelname());
        }
        if (!model.getGear_reeldrag().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_reeldrag_layout = (LinearLayout) findViewById(R.id.edt_reeldrag_layout);
            edt_reeldrag_layout.setVisibility(View.VISIBLE);
            TextView edt_reeldrag = (TextView) findViewById(R.id.edt_reeldrag);
            edt_reeldrag.setText(model.getGear_reeldrag());
        }
        if (!model.getGear_netdetails().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_netdetails_layout = (LinearLayout) findViewById(R.id.edt_netdetails_layout);
            edt_netdetails_layout.setVisibility(View.VISIBLE);
            TextView edt_netdetails = (TextView) findViewById(R.id.edt_netdetails);
            edt_netdetails.setText(model.getGear_netdetails());
        }
        if (!model.getGear_linetype().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_linetype_layout = (LinearLayout) findViewById(R.id.edt_linetype_layout);
            edt_linetype_layout.setVisibility(View.VISIBLE);
            TextView edt_linetype = (TextView) findViewById(R.id.edt_linetype);
            edt_linetype.setText(model.getGear_linetype());
        }
        if (!model.getGear_linebreaking().equals("") && !model.getGear_linebreaking().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_linebreaking_layout = (LinearLayout) findViewById(R.id.edt_linebreaking_layout);
            edt_linebreaking_layout.setVisibility(View.VISIBLE);
            TextView edt_linebreaking = (TextView) findViewById(R.id.edt_linebreaking);
            edt_linebreaking.setText("0 " + Utills.getWeightSetiingPref(DetailsActivity.this));
            if (!model.getGear_linebreaking().equals("")) {
                // Line breaking strain and rig weight use the weight preference, like fish weight.
                edt_linebreaking.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getGear_linebreaking(), Utills.getWeightSetiingPref(DetailsActivity.this)) + " " + Utills.getWeightSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getGear_leaderdetails().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_leaderdetails_layout = (LinearLayout) findViewById(R.id.edt_leaderdetails_layout);
            edt_leaderdetails_layout.setVisibility(View.VISIBLE);
            TextView edt_leaderdetails = (TextView) findViewById(R.id.edt_leaderdetails);
            edt_leaderdetails.setText(model.getGear_leaderdetails());
        }
        if (!model.getGear_floatdetails().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_floatdetails_layout = (LinearLayout) findViewById(R.id.edt_floatdetails_layout);
            edt_floatdetails_layout.setVisibility(View.VISIBLE);
            TextView edt_floatdetails = (TextView) findViewById(R.id.edt_floatdetails);
            edt_floatdetails.setText(model.getGear_floatdetails());
        }
        if (!model.getGear_rigdetails().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_rigdetails_layout = (LinearLayout) findViewById(R.id.edt_rigdetails_layout);
            edt_rigdetails_layout.setVisibility(View.VISIBLE);
            TextView edt_rigdetails = (TextView) findViewById(R.id.edt_rigdetails);
            edt_rigdetails.setText(model.getGear_rigdetails());
        }
        if (!model.getGear_weighttype().equals("")) {


            LinearLayout edt_weighttype_rig_layout = (LinearLayout) findViewById(R.id.edt_weighttype_rig_layout);
            edt_weighttype_rig_layout.setVisibility(View.VISIBLE);
            TextView edt_weighttype_rig = (TextView) findViewById(R.id.edt_weighttype_rig);
            edt_weighttype_rig.setText(model.getGear_weighttype());
        }
        if (!model.getGear_weight().equals("") && !model.getGear_weight().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_weight_rig_layout = (LinearLayout) findViewById(R.id.edt_weight_rig_layout);
            edt_weight_rig_layout.setVisibility(View.VISIBLE);
            TextView edt_weight_rig = (TextView) findViewById(R.id.edt_weight_rig);
            edt_weight_rig.setText("0 " + Utills.getWeightSetiingPref(DetailsActivity.this));
            if (!model.getGear_weight().equals("")) {
                edt_weight_rig.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getGear_weight(), Utills.getWeightSetiingPref(DetailsActivity.this)) + " " + Utills.getWeightSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getGear_hooktype().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_hooktype_layout = (LinearLayout) findViewById(R.id.edt_hooktype_layout);
            edt_hooktype_layout.setVisibility(View.VISIBLE);
            TextView edt_hooktype = (TextView) findViewById(R.id.edt_hooktype);
            edt_hooktype.setText(model.getGear_hooktype());
        }
        if (!model.getGear_hookvalue().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_hooksize_layout = (LinearLayout) findViewById(R.id.edt_hooksize_layout);
            edt_hooksize_layout.setVisibility(View.VISIBLE);
            TextView edt_hooksize = (TextView) findViewById(R.id.edt_hooksize);
            edt_hooksize.setText(model.getGear_hookvalue());
        }
        if (!model.getGear_comment().equals("")) {

            findViewById(R.id.view_gearrig).setVisibility(View.VISIBLE);

            LinearLayout edt_gearcomment_layout = (LinearLayout) findViewById(R.id.edt_gearcomment_layout);
            edt_gearcomment_layout.setVisibility(View.VISIBLE);
            TextView edt_gearcomment = (TextView) findViewById(R.id.edt_gearcomment);
            edt_gearcomment.setText(model.getGear_comment());
        }
        if (!model.getBait_type().equals("")) {

            findViewById(R.id.view_baitlure).setVisibility(View.VISIBLE);

            LinearLayout edt_baittype_layout = (LinearLayout) findViewById(R.id.edt_baittype_layout);
            edt_baittype_layout.setVisibility(View.VISIBLE);
            TextView edt_baittype = (TextView) findViewById(R.id.edt_baittype);
            edt_baittype.setText(model.getBait_type());
        }
        if (!model.getBait_details().equals("")) {

            findViewById(R.id.view_baitlure).setVisibility(View.VISIBLE);

            LinearLayout edt_baitdetails_layout = (LinearLayout) findViewById(R.id.edt_baitdetails_layout);
            edt_baitdetails_layout.setVisibility(View.VISIBLE);
            TextView edt_baitdetails = (TextView) findViewById(R.id.edt_baitdetails);
            edt_baitdetails.setText(model.getBait_details());
        }
        if (!model.getBait_feedtype().equals("")) {

            findViewById(R.id.view_baitlure).setVisibility(View.VISIBLE);

            LinearLayout edt_baitfeedtype_layout = (LinearLayout) findViewById(R.id.edt_baitfeedtype_layout);
            edt_baitfeedtype_layout.setVisibility(View.VISIBLE);
            TextView edt_baitfeedtype = (TextView) findViewById(R.id.edt_baitfeedtype);
            edt_baitfeedtype.setText(model.getBait_feedtype());
        }
        if (!model.getBait_feeddetails().equals("")) {

            findViewById(R.id.view_baitlure).setVisibility(View.VISIBLE);

            LinearLayout edt_baitfeeddetails_layout = (LinearLayout) findViewById(R.id.edt_baitfeeddetails_layout);
            edt_baitfeeddetails_layout.setVisibility(View.VISIBLE);
            TextView edt_baitfeeddetails = (TextView) findViewById(R.id.edt_baitfeeddetails);
            edt_baitfeeddetails.setText(model.getBait_feeddetails());
        }
        if (!model.getBait_feedmanufacture().equals("")) {

            findViewById(R.id.view_baitlure).setVisibility(View.VISIBLE);

            LinearLayout edt_baitfeedmanufacture_layout = (LinearLayout) findViewById(R.id.edt_baitfeedmanufacture_layout);
            edt_baitfeedmanufacture_layout.setVisibility(View.VISIBLE);
            TextView edt_baitfeedmanufacture = (TextView) findViewById(R.id.edt_baitfeedmanufacture);
            edt_baitfeedmanufacture.setText(model.getBait_feedmanufacture());
        }
        if (!model.getBait_comment().equals("")) {

            findViewById(R.id.view_baitlure).setVisibility(View.VISIBLE);

            LinearLayout edt_baitcomment_layout = (LinearLayout) findViewById(R.id.edt_baitcomment_layout);
            edt_baitcomment_layout.setVisibility(View.VISIBLE);
            TextView edt_baitcomment = (TextView) findViewById(R.id.edt_baitcomment);
            edt_baitcomment.setText(model.getBait_comment());
        }
        if (!model.getMethod_fishing().equals("")) {

            findViewById(R.id.view_method).setVisibility(View.VISIBLE);

            LinearLayout edt_fishingmethod_layout = (LinearLayout) findViewById(R.id.edt_fishingmethod_layout);
            edt_fishingmethod_layout.setVisibility(View.VISIBLE);
            TextView edt_fishingmethod = (TextView) findViewById(R.id.edt_fishingmethod);
            edt_fishingmethod.setText(model.getMethod_fishing());
        }
        if (!model.getMethod_location().equals("")) {

            findViewById(R.id.view_method).setVisibility(View.VISIBLE);

            LinearLayout edt_fishinglocation_layout = (LinearLayout) findViewById(R.id.edt_fishinglocation_layout);
            edt_fishinglocation_layout.setVisibility(View.VISIBLE);
            TextView edt_fishinglocation = (TextView) findViewById(R.id.edt_fishinglocation);
            edt_fishinglocation.setText(model.getMethod_location());
        }
        if (!model.getMethod_boatspeed().equals("") && !model.getMethod_boatspeed().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_method).setVisibility(View.VISIBLE);

            LinearLayout edt_boatspeed_layout = (LinearLayout) findViewById(R.id.edt_boatspeed_layout);
            edt_boatspeed_layout.setVisibility(View.VISIBLE);
            TextView edt_boatspeed = (TextView) findViewById(R.id.edt_boatspeed);
            edt_boatspeed.setText("0 " + Utills.getWindSetiingPref(DetailsActivity.this));
            if (!model.getMethod_boatspeed().equals("")) {
                // Boat speed is converted like wind speed; boat heading below is shown raw with a
                // degree sign.
                edt_boatspeed.setText(Commonclass.getInstance().Edit_KNOTS_WINDSPEEDUnits(model.getMethod_boatspeed(), Utills.getWindSetiingPref(DetailsActivity.this)) + " " + Utills.getWindSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getMethod_boatheading().equals("") && !model.getMethod_boatheading().equals("3.40282346638529E+38")) {

            findViewById(R.id.view_method).setVisibility(View.VISIBLE);

            LinearLayout edt_boatheading_layout = (LinearLayout) findViewById(R.id.edt_boatheading_layout);
            edt_boatheading_layout.setVisibility(View.VISIBLE);
            TextView edt_boatheading = (TextView) findViewById(R.id.edt_boatheading);
            edt_boatheading.setText("0");
            if (!model.getMethod_boatheading().equals("")) {

                edt_boatheading.setText(model.getMethod_boatheading() + "\u00B0");

            }
        }
        if (!model.getMethod_comment().equals("")) {

            findViewById(R.id.view_method).setVisibility(View.VISIBLE);

            LinearLayout edt_fishingcomment_layout = (LinearLayout) findViewById(R.id.edt_fishingcomment_layout);
            edt_fishingcomment_layout.setVisibility(View.VISIBLE);
            TextView edt_fishingcomment = (TextView) findViewById(R.id.edt_fishingcomment);
            edt_fishingcomment.setText(model.getMethod_comment());
        }
        if (!model.getTrip_type().equals("")) {

            findViewById(R.id.view_trip).setVisibility(View.VISIBLE);

            LinearLayout edt_triptype_layout = (LinearLayout) findViewById(R.id.edt_triptype_layout);
            edt_triptype_layout.setVisibility(View.VISIBLE);
            TextView edt_triptype = (TextView) findViewById(R.id.edt_triptype);
            edt_triptype.setText(model.getTrip_type());
        }
        // Time fished and winning weight hide "0", the value DeleteCatch substitutes for an empty
        // time fished; time is shown in minutes without conversion.
        if (!model.getTrip_timefished().equals("") && !model.getTrip_timefished().equals("0")) {

            findViewById(R.id.view_trip).setVisibility(View.VISIBLE);

            LinearLayout edt_timefished_layout = (LinearLayout) findViewById(R.id.edt_timefished_layout);
            edt_timefished_layout.setVisibility(View.VISIBLE);
            TextView edt_timefished = (TextView) findViewById(R.id.edt_timefished);
            edt_timefished.setText(model.getTrip_timefished() + " min");
        }
        if (!model.getTrip_competitionname().equals("")) {

            findViewById(R.id.view_trip).setVisibility(View.VISIBLE);

            LinearLayout edt_competition_layout = (LinearLayout) findViewById(R.id.edt_competition_layout);
            edt_competition_layout.setVisibility(View.VISIBLE);
            TextView edt_competition = (TextView) findViewById(R.id.edt_competition);
            edt_competition.setText(model.getTrip_competitionname());
        }
        if (!model.getTrip_winningweight().equals("") && !model.getTrip_winningweight().equals("0")) {

            findViewById(R.id.view_trip).setVisibility(View.VISIBLE);

            LinearLayout edt_winningfish_layout = (LinearLayout) findViewById(R.id.edt_winningfish_layout);
            edt_winningfish_layout.setVisibility(View.VISIBLE);
            TextView edt_winningfish = (TextView) findViewById(R.id.edt_winningfish);


            // These two log lines repeat the preference and the converted value that the row below
            // displays.
            Log.e("Detail", "getWeightSetiingPref 1 : " + Utills.getWeightSetiingPref(DetailsActivity.this));
            Log.e("Detail", "getWeightSetiingPref 2 : " + Commonclass.getInstance().Edit_KG_METER_Units(model.getTrip_winningweight(), Utills.getWeightSetiingPref(DetailsActivity.this)) + " " + Utills.getWeightSetiingPref(DetailsActivity.this));

            edt_winningfish.setText("0 " + Utills.getWeightSetiingPref(DetailsActivity.this));
            if (!model.getTrip_winningweight().equals("")) {
                edt_winningfish.setText(Commonclass.getInstance().Edit_KG_METER_Units(model.getTrip_winningweight(), Utills.getWeightSetiingPref(DetailsActivity.this)) + " " + Utills.getWeightSetiingPref(DetailsActivity.this));
            }

        }
        if (!model.getTrip_fishingpartner().equals("")) {

            findViewById(R.id.view_trip).setVisibility(View.VISIBLE);

            LinearLayout edt_fishingpartner_layout = (LinearLayout) findViewById(R.id.edt_fishingpartner_layout);
            edt_fishingpartner_layout.setVisibility(View.VISIBLE);
            TextView edt_fishingpartner = (TextView) findViewById(R.id.edt_fishingpartner);
            edt_fishingpartner.setText(model.getTrip_fishingpartner());
        }

        if (!model.getTrip_comment().equals("")) {

            findViewById(R.id.view_trip).setVisibility(View.VISIBLE);

            LinearLayout edt_tripcomment_layout = (LinearLayout) findViewById(R.id.edt_tripcomment_layout);
            edt_tripcomment_layout.setVisibility(View.VISIBLE);
            TextView edt_tripcomment = (TextView) findViewById(R.id.edt_tripcomment);
            edt_tripcomment.setText(model.getTrip_comment());
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home item closes this screen; other items fall through to the default
        // handling.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.details_delete:

                // AskOption only builds the dialog; the delete itself starts from its positive
                // button.
                AskOption().show();

                break;
            case R.id.details_edit:
                // Tracker events are sent for edit and delete clicks only, not for upload or map.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Click_details_edithome")
                        .build());

                // The edit screen receives the same catch under "user" plus the flag isNew2 =
                // "Yes"; finish runs before startActivity so this details screen is not left
                // underneath it.
                Intent inEd = new Intent(DetailsActivity.this, EditHomeActivity.class);
                Bundle insert = new Bundle();
                insert.putSerializable("user", model);
                inEd.putExtras(insert);
                inEd.putExtra("isNew2", "Yes");
                finish();
                startActivity(inEd);
                break;
            case R.id.directUploadButton:
                // The dialog, its view and its button handlers are rebuilt on every click, and
                // directUploadDialog keeps a reference to the latest one.
                AlertDialog.Builder directUploadBuilder = new AlertDialog.Builder(this);
                dialogDirectUploadView = getLayoutInflater().inflate(R.layout.direct_upload_dialog, null);
                final ImageView imageDirectUpload = (ImageView) dialogDirectUploadView.findViewById(R.id.imageViewDirectUpload);
                final EditText descriptionTitle = (EditText)dialogDirectUploadView.findViewById(R.id.descriptionEditText);
                // just the first image is uploaded
                if (model.getM_sAssociatedFile1().length() > 0) {
                    // Only the first associated file is offered for upload; the path is
                    // userId/catchGuid/fileName, appended to Commonclass.BASEIMAGE_URL for Glide.
                    String imageAdd = Utills.getUserIDPref(DetailsActivity.this) + "/"
                            + model.getM_Guid() + "/" + model.getM_sAssociatedFile1();
                    // Glide loads a 400×400 version and caches it on disk, so the preview and the
                    // bitmap uploaded below come from this resized image.
                    Glide.with(this)
                            .load(Commonclass.BASEIMAGE_URL + imageAdd)
                            .override(400, 400)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageDirectUpload);
                    directUploadBuilder.setView(dialogDirectUploadView);

                    directUploadBuilder.setPositiveButton("Upload", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // the photo is there only once Glide has loaded it
                            if (!(imageDirectUpload.getDrawable() instanceof GlideBitmapDrawable)) {
                                // The cast on the next step needs a GlideBitmapDrawable, so while
                                // the image is still loading or has failed the upload is refused
                                // with a toast instead.
                                Utills.DisplayToast(DetailsActivity.this, "The image has not loaded. Please try again");
                                return;
                            }
                            // ImageCompressor turns the displayed bitmap into the Base64 text
                            // handed to CallWordpressAPI, together with the file name and the
                            // description the user typed.
                            String base64Image = ImageCompressor.execute(((GlideBitmapDrawable) imageDirectUpload.getDrawable()).getBitmap());
                            new CallWordpressAPI(DetailsActivity.this).execute(WORDPRESS_URL, base64Image, WORDPRESS_USERNAME, WORDPRESS_PASSWORD, model.getM_sAssociatedFile1(), descriptionTitle.getText().toString());
                        }
                    });
                    // Cancel does nothing itself; the dialog closes through the default button
                    // behaviour.
                    directUploadBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    directUploadDialog = directUploadBuilder.create();
                    directUploadDialog.show();
                } else
                    Utills.DisplayToast(DetailsActivity.this, "There is no image to upload!");
                break;
            case R.id.showMap:

                // The map screen expects a list of catches under "fisharraylist", so this single
                // catch is wrapped in a one-element list.
                ArrayList<FishModel> fishModelList = new ArrayList<FishModel>(1);
               fishModelList.add(model);
                Intent intent = new Intent(DetailsActivity.this , BrinotorMapActivity.class);
                intent.putExtra("fisharraylist",fishModelList);
                startActivity(intent);

                break;
            case R.id.toolbar_email:
                // The database name passed here must match the catches database file under the
                // app's databases folder, or exportDatabse finds nothing to copy.
                exportDatabse("WININGFISHING_DB_NEW");

                break;
        }
    }

    private AlertDialog AskOption() {
        // Returns the dialog without showing it; the caller decides when to call show.
        AlertDialog myQuittingDialogBox = new AlertDialog.Builder(this)
                // set message, title, and icon
                .setTitle("Delete").setMessage("Do you want to Delete?")
                .setIcon(android.R.drawable.ic_menu_delete)

                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Action")
                                .setAction("Click_details_delete")
                                .build());

                        // The task is given the catch GUID, but it reads all other values,
                        // including that GUID again, from the shared model field.
                        new DeleteCatch(DetailsActivity.this, model.getM_Guid()).execute();
                        dialog.dismiss();
                    }
                })

                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return myQuittingDialogBox;

    }


    /**
     * Copies the named database file from the app's private databases folder to backupwinfish.db
     * at the root of external storage, replacing any earlier copy; nothing happens when external
     * storage is not writable or the database file does not exist, and exceptions are only logged.
     */
    public void exportDatabse(String databaseName) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                // The doubled slashes collapse inside File, so this resolves to
                // <data>/data/<package>/databases/<name>.
                String currentDBPath = "//data//" + getPackageName()
                        + "//databases//" + databaseName;
                String backupDBPath = "backupwinfish.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {


                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // transferFrom copies from position 0 for the full source size, so the backup
                    // is a byte-for-byte copy of the database file.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {

            Log.e("Exception backup", e.toString());

        }
    }

    @Override
    public void onPause() {
        // The ad view is paused before the activity pauses and resumed after it resumes, the usual
        // ordering for banner ads.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }


        // The screen name is set to this class's full name and a screen view is sent each time the
        // activity resumes, so returning to the screen counts again.
        if (mTracker != null) {
            mTracker.setScreenName(getClass().getName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating a menu leaves the options menu empty.
        return true;
    }

    class InterstitialListener extends AdListener {
        @Override
        public void onAdLoaded() {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    }
    private class InterstitialLoader implements Runnable {
        @Override
        public void run() {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Runs the delete for one catch: doInBackground gathers the model's fields, decides between a
     * server call and a local-only change, and leaves the SQL in deleteQuery; onPostExecute runs
     * that SQL or first deletes the server image through DeleteMediaAsyncTask.
     */
    private class DeleteCatch extends AsyncTask<String, Void, String> {
        private ProgressDialog mProgressDialog;
        private String uniqueid = "";
        private Context context;


        /**
         * The progress dialog is built here on the caller's thread and cannot be cancelled, so the
         * user waits until onPostExecute dismisses it.
         */
        public DeleteCatch(Context con, String id) {
            uniqueid = id;
            context = con;
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Deleting...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // is_My_ThisDevice decides PrivacySetting below; it is also written into the IsDeleted
            // column of the local UPDATE.
            String is_web = model.getIs_My_ThisDevice();

            String SecurityFlags = model.getM_iSecurityFlags();

            String spc_type = model.getM_sSpeciesType();
            String spc_spc = model.getM_sSpecies();
            String spc_subspc = model.getM_sSpeciesSub();

            String spc_M_dFishWeightInKg = model.getM_dFishWeightInKg();
            // Empty measurements become "0" and an empty count becomes "1", so the Integer.valueOf
            // and Double.valueOf calls in the request never see an empty string for these fields.
            if (spc_M_dFishWeightInKg.equals("")) {
                spc_M_dFishWeightInKg = "0";
            }
            String spc_M_dFishLengthInMeters = model
                    .getM_dFishLengthInMeters();
            if (spc_M_dFishLengthInMeters.equals("")) {
                spc_M_dFishLengthInMeters = "0";
            }
            String spc_M_dFishGirthInMeters = model
                    .getM_dFishGirthInMeters();
            if (spc_M_dFishGirthInMeters.equals("")) {
                spc_M_dFishGirthInMeters = "0";
            }

            String spc_M_iNumberCaught = model.getM_iNumberCaught();
            if (spc_M_iNumberCaught.equals("")) {
                // The count defaults to one fish rather than zero.
                spc_M_iNumberCaught = "1";
            }

            String spc_M_dFishTotalWeightInKg = model
                    .getM_dFishTotalWeightInKg();
            if (spc_M_dFishTotalWeightInKg.equals("")) {
                spc_M_dFishTotalWeightInKg = "0";
            }

            String spc_M_sCommentSpecies = model
                    .getM_sCommentSpecies();

            String loc_areaname = model.getLoc_areaname();
            String loc_watername = model.getLoc_watername();
            String loc_scenario = model.getLoc_scenario();
            String loc_waterdepth = model.getLoc_waterdepth();
            if (loc_waterdepth.equals("")) {
                // Empty optional floating-point fields are replaced with "3.40282346638529E+38",
                // the same text onCreate checks for to hide a row, so a value saved here stays
                // hidden when the catch is displayed again.
                loc_waterdepth = "3.40282346638529E+38";
            }
            String loc_fishingdepth = model.getLoc_fishingdepth();
            if (loc_fishingdepth.equals("")) {
                loc_fishingdepth = "3.40282346638529E+38";
            }
            String loc_bottomcondition = model.getLoc_bottomcondition();
            String loc_weedcondition = model.getLoc_weedcondition();
            String loc_waterclarity = model.getLoc_waterclarity();
            String loc_waterflow = model.getLoc_waterflow();
            String loc_commentlocation = model.getLoc_commentlocation();

            String env_airtemprature = model.getEnv_airtemprature();
            if (env_airtemprature.equals("")) {
                env_airtemprature = "3.40282346638529E+38";
            }

            String env_airpressure = model.getEnv_airpressure();
            if (env_airpressure.equals("")) {
                // "" + Integer.MAX_VALUE gives "2147483647", the integer placeholder onCreate
                // hides; Integer.valueOf later turns it back into the int for the request.
                env_airpressure = "" + Integer.MAX_VALUE;
            }

            String env_humidity = model.getEnv_humidity();
            if (env_humidity.equals("")) {
                // Humidity, cloud cover, tide state and spring/neap default to "-1" instead, which
                // onCreate also hides.
                env_humidity = "-1";
            }
            String env_cloadcovervalue = model.getEnv_cloadcovervalue();
            if (env_cloadcovervalue.equals("")) {
                env_cloadcovervalue = "-1";
            }
            String env_cloadcovername = model.getEnv_cloadcovername();
            String env_preciptationvalue = model.getEnv_preciptationvalue();
            if (env_preciptationvalue.equals("")) {
                env_preciptationvalue = "3.40282346638529E+38";
            }
            String env_preciptationname = model.getEnv_preciptationname();
            String env_windspeed = model.getEnv_windspeed();
            if (env_windspeed.equals("")) {
                env_windspeed = "3.40282346638529E+38";
            }
            String env_windangle = model.getEnv_windangle();
            if (env_windangle.equals("")) {
                env_windangle = "3.40282346638529E+38";
            }
            String env_watertemperature = model.getEnv_watertemperature();
            if (env_watertemperature.equals("")) {
                env_watertemperature = "3.40282346638529E+38";
            }
            String env_waveheight = model.getEnv_waveheight();
            if (env_waveheight.equals("")) {
                env_waveheight = "3.40282346638529E+38";
            }
            String env_visibilityvalue = model.getEnv_visibilityvalue();
            if (env_visibilityvalue.equals("")) {
                env_visibilityvalue = "3.40282346638529E+38";
            }
            String env_visibilityname = model.getEnv_visibilityname();
            String env_moonname = model.getEnv_moonname();
            String env_sunname = model.getEnv_sunname();
            String env_comment = model.getEnv_comment();

            String tide_speed = model.getTide_speed();
            if (tide_speed.equals("")) {
                tide_speed = "3.40282346638529E+38";
            }
            String tide_direction = model.getTide_direction();
            if (tide_direction.equals("")) {
                tide_direction = "" + Integer.MAX_VALUE;
            }
            String tide_rigingfalling_unit = model.getTide_rigingfalling_unit();
            String tide_state_unit = model.getTide_state_unit();
            if (tide_state_unit.equals("")) {
                tide_state_unit = "-1";
            }
            String tide_springneap_unit = model.getTide_springneap_unit();
            if (tide_springneap_unit.equals("")) {
                tide_springneap_unit = "-1";
            }
            String tide_comment = model.getTide_comment();

            String gear_rodtype = model.getGear_rodtype();
            String gear_rodname = model.getGear_rodname();
            String gear_rodlength = model.getGear_rodlength();
            if (gear_rodlength.equals("")) {
                gear_rodlength = "3.40282346638529E+38";
            }
            String gear_reeltype = model.getGear_reeltype();
            String gear_reelname = model.getGear_reelname();
            String gear_reeldrag = model.getGear_reeldrag();
            String gear_netdetails = model.getGear_netdetails();
            String gear_linetype = model.getGear_linetype();
            String gear_linebreaking = model.getGear_linebreaking();
            if (gear_linebreaking.equals("")) {
                gear_linebreaking = "3.40282346638529E+38";
            }
            String gear_leaderdetails = model.getGear_leaderdetails();
            String gear_floatdetails = model.getGear_floatdetails();
            String gear_rigdetails = model.getGear_rigdetails();
            String gear_weighttype = model.getGear_weighttype();
            String gear_weight = model.getGear_weight();
            if (gear_weight.equals("")) {
                gear_weight = "3.40282346638529E+38";
            }
            String gear_hooktype = model.getGear_hooktype();
            String gear_hookvalue = model.getGear_hookvalue();

            String gear_comment = model.getGear_comment();

            String bait_type = model.getBait_type();
            String bait_details = model.getBait_details();
            String bait_feedtype = model.getBait_feedtype();
            String bait_feeddetails = model.getBait_feeddetails();
            String bait_feedmanufacture = model
                    .getBait_feedmanufacture();
            String bait_comment = model.getBait_comment();

            String method_fishing = model.getMethod_fishing();
            String method_location = model.getMethod_location();
            String method_boatspeed = model.getMethod_boatspeed();
            if (method_boatspeed.equals("")) {
                method_boatspeed = "3.40282346638529E+38";
            }
            String method_boatheading = model.getMethod_boatheading();
            if (method_boatheading.equals("")) {
                method_boatheading = "3.40282346638529E+38";
            }
            String method_comment = model.getMethod_comment();

            String trip_type = model.getTrip_type();
            String trip_timefished = model.getTrip_timefished();
            if (trip_timefished.equals("")) {
                // An empty time fished becomes "0", which onCreate treats as no value.
                trip_timefished = "0";
            }
            String trip_competitionname = model
                    .getTrip_competitionname();
            String trip_winningweight = model
                    .getTrip_winningweight();
            if (trip_winningweight.equals("")) {
                trip_winningweight = "";
            }
            String trip_fishingpartner = model
                    .getTrip_fishingpartner();

            String trip_comment = model.getTrip_comment();
            String trip_icon1 = model.getTrip_icon1();
            String trip_icon2 = model.getTrip_icon2();
            String trip_displayflag = model.getTrip_displayflag();

            /***for image catch guid**/
            imagefile_local = model.getM_sDriveAndDirectoryOrUrl();

            // is_My_ThisDevice "0" gives PrivacySetting 0, the only value that leads to a server
            // call or to keeping the row; any other value ends in a plain local DELETE.
            if (is_web.equals("0")) {
                PrivacySetting = 0;
            } else {
                PrivacySetting = 1;
            }

            if(SecurityFlags.equals("Private"))
            {
                PublicSetting = 0;
            }
            else {
                PublicSetting = 1;
            }
            catchGuid = model.getM_Guid();
            // An image path decides the server file name: if the path already contains this
            // catch's GUID its last segment is reused and strFileName switches to AssociatedFile1;
            // otherwise a fresh name is made. Either way driverdirectory_image becomes
            // userId/catchGuid/name, unless PrivacySetting is 1, where the local path is kept.
            if (!imagefile_local.equals("")) {

                File file = new File(imagefile_local);
                strFileName = file.getName();
                if (PrivacySetting == 0) {
                    if (imagefile_local.contains(catchGuid)) {
                        FileUDIDname = strFileName;
                        strFileName = model.getM_sAssociatedFile1();
                    } else {
                        // A random UUID is upper-cased and its four dashes removed, giving 32 hex
                        // characters, then ".jpg" is appended.
                        UUID uid = UUID.randomUUID();
                        FileUDIDname = uid.toString().toUpperCase()
                                .replace("-", "")
                                + ".jpg";
                    }
                    driverdirectory_image = Utills.getUserIDPref(DetailsActivity.this) + "/"
                            + catchGuid + "/" + FileUDIDname;
                } else {
                    driverdirectory_image = imagefile_local;
                }
            }

            try {
                // The timestamp is taken before either branch below, so the server request, the
                // local UPDATE and the saved sync date share one value.
                modifiedDate = getCurrentUTC();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Four outcomes follow: online with PrivacySetting 0 calls UploadCatch; online with 1
            // returns "3" with a local DELETE; offline with 0 returns "3" with a DELETE when the
            // catch's assigned id is 10000 and an UPDATE otherwise; offline with 1 returns "3"
            // with a DELETE.
            if (Commonclass.hasInternetConnection(DetailsActivity.this)) {

                if (PrivacySetting == 0) {

                    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                    // The nested object's type name must match the service's catch type; every
                    // addProperty below becomes one element of it, in this order.
                    SoapObject tripDetailsObject = new SoapObject(NAMESPACE,"WinningFishingCatchV2");

                    tripDetailsObject.addProperty("M_Guid",model.getM_Guid());
                    tripDetailsObject.addProperty("M_UserGuid",
                            Utills.getUserIDPref(DetailsActivity.this));
                    // Integer.MIN_VALUE in the security flags is what turns this upload into a
                    // delete request; the local UPDATE below stores the same value.
                    tripDetailsObject.addProperty("M_iSecurityFlags",Integer.MIN_VALUE);
                    tripDetailsObject.addProperty("M_GuidSecurityAdditionalInformation1","00000000-0000-0000-0000-000000000000");
                    tripDetailsObject.addProperty("M_GuidSecurityAdditionalInformation2","00000000-0000-0000-0000-000000000000");

                    tripDetailsObject.addProperty("M_dLng",Double.valueOf(model.getM_dLng()));
                    tripDetailsObject.addProperty("M_dLat", Double.valueOf(model.getM_dLat()));
                    tripDetailsObject.addProperty("M_CTDateCatchAddedModified", modifiedDate);

                    tripDetailsObject.addProperty("M_sSpeciesType", spc_type);
                    tripDetailsObject.addProperty("M_sSpecies", spc_spc);
                    tripDetailsObject.addProperty("M_sSpeciesSub", spc_subspc);

                    // The measured values share one pattern: the placeholder is sent unchanged as
                    // a double, anything else goes through Commonclass.convertKG_METER_Units (or
                    // the matching converter) with the same unit preference onCreate used to
                    // display it.
                    if(spc_M_dFishWeightInKg.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dFishWeightInKg", Double.valueOf(spc_M_dFishWeightInKg));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dFishWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(spc_M_dFishWeightInKg, Utills.getWeightSetiingPref(DetailsActivity.this))));
                    }
                    if(spc_M_dFishLengthInMeters.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dFishLengthInMeters", Double.valueOf(spc_M_dFishLengthInMeters));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dFishLengthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(spc_M_dFishLengthInMeters, Utills.getLengthSettingPref(DetailsActivity.this))));
                    }
                    if(spc_M_dFishGirthInMeters.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dFishGirthInMeters", Double.valueOf(spc_M_dFishGirthInMeters));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dFishGirthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(spc_M_dFishGirthInMeters, Utills.getLengthSettingPref(DetailsActivity.this))));
                    }

                    // The count has already been defaulted to "1", so Integer.valueOf receives a
                    // number unless the stored text is not an integer.
                    tripDetailsObject.addProperty("M_iNumberCaught", Integer.valueOf(spc_M_iNumberCaught));
                    if(spc_M_dFishTotalWeightInKg.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dFishTotalWeightInKg", Double.valueOf(spc_M_dFishTotalWeightInKg));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dFishTotalWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(spc_M_dFishTotalWeightInKg, Utills.getWeightSetiingPref(DetailsActivity.this))));
                    }

                    // The server gets no local path, only the file name chosen above, which is ""
                    // when the catch has no image path.
                    tripDetailsObject.addProperty("M_sDriveAndDirectoryOrUrl", "");
                    tripDetailsObject.addProperty("M_sAssociatedFile1",FileUDIDname);

                    tripDetailsObject.addProperty("M_sAssociatedFile2","");
                    tripDetailsObject.addProperty("M_sFileSpare1","");
                    tripDetailsObject.addProperty("M_sFileSpare2","");
                    tripDetailsObject.addProperty("M_sFileSpare3","");
                    tripDetailsObject.addProperty("M_sFileSpare4","");

                    tripDetailsObject.addProperty("M_CDateAndTimeOfCatchInLocalTime",model.getM_CDateAndTimeOfCatchInLocalTime());
                    tripDetailsObject.addProperty("M_sCommentSpecies", spc_M_sCommentSpecies);

                    tripDetailsObject.addProperty("M_sAreaName",loc_areaname);
                    tripDetailsObject.addProperty("M_sBodyOfWaterName",loc_watername);
                    tripDetailsObject.addProperty("M_sScenario",loc_scenario);
                    if(loc_waterdepth.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dWaterDepth", Double.valueOf(loc_waterdepth));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dWaterDepth", Double.valueOf(Commonclass.convertKG_METER_Units(loc_waterdepth, Utills.getDepthSetiingPref(DetailsActivity.this))));
                    }
                    if(loc_fishingdepth.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dFishingDepth", Double.valueOf(loc_fishingdepth));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dFishingDepth", Double.valueOf(Commonclass.convertKG_METER_Units(loc_fishingdepth, Utills.getDepthSetiingPref(DetailsActivity.this))));
                    }

                    tripDetailsObject.addProperty("M_sBottomCondition",loc_bottomcondition);
                    tripDetailsObject.addProperty("M_sWeedCondition",loc_weedcondition);
                    tripDetailsObject.addProperty("M_sWaterClarity",loc_waterclarity);
                    tripDetailsObject.addProperty("M_sWaterFlow",loc_waterflow);
                    tripDetailsObject.addProperty("M_sCommentLocation",loc_commentlocation);

                    if(env_airtemprature.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dAirTemperatureOutside", Double.valueOf(env_airtemprature));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dAirTemperatureOutside", Double.valueOf(Commonclass.convertTempratureUnits(env_airtemprature, Utills.getTempSetiingPref(DetailsActivity.this))));
                    }

                    // The integer fields go out as ints, including the Integer.MAX_VALUE and -1
                    // placeholders substituted above.
                    tripDetailsObject.addProperty("M_iAirPressureInHpa",Integer.valueOf(env_airpressure));
                    tripDetailsObject.addProperty("M_iRelativeHumidityInPercent",Integer.valueOf(env_humidity));
                    tripDetailsObject.addProperty("M_iCloudCoverInPercent",Integer.valueOf(env_cloadcovervalue));
                    tripDetailsObject.addProperty("M_sCloudCover",env_cloadcovername);
                    if(env_preciptationvalue.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dPrecipitationRate", Double.valueOf(env_preciptationvalue));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dPrecipitationRate", Double.valueOf(Commonclass.convertPreciptateUnits(env_preciptationvalue,Utills.getPreciptationSetiingPref(DetailsActivity.this))));
                    }
                    tripDetailsObject.addProperty("M_sPrecipitationRate",env_preciptationname);
                    if(env_windspeed.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dWindSpeed", Double.valueOf(env_windspeed));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dWindSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(env_windspeed, Utills.getWindSetiingPref(DetailsActivity.this))));
                    }
                    // Wind angle, like boat heading below, is sent as a double without unit
                    // conversion.
                    tripDetailsObject.addProperty("M_dWindAngle",Double.valueOf(env_windangle));
                    if(env_watertemperature.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dWaterTemperature", Double.valueOf(env_watertemperature));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dWaterTemperature", Double.valueOf(Commonclass.convertTempratureUnits(env_watertemperature, Utills.getTempSetiingPref(DetailsActivity.this))));
                    }
                    if(env_waveheight.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dSignificantWaveHeightInMeters", Double.valueOf(env_waveheight));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dSignificantWaveHeightInMeters",Double.valueOf(Commonclass.convertKG_METER_Units(env_waveheight, Utills.getDepthSetiingPref(DetailsActivity.this))));
                    }
                    if(env_visibilityvalue.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dVisibilityInNMiles", Double.valueOf(env_visibilityvalue));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dVisibilityInNMiles", Double.valueOf(Commonclass.convertDistanceMilesUnits(env_visibilityvalue,Utills.getDistanceSetiingPref(DetailsActivity.this))));
                    }
                    tripDetailsObject.addProperty("M_sVisibility",env_visibilityname);
                    tripDetailsObject.addProperty("M_sMoon",env_moonname);
                    tripDetailsObject.addProperty("M_sSun",env_sunname);
                    tripDetailsObject.addProperty("M_sCommentEnvironmental",env_comment);

                    if(tide_speed.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dTideSpeed", Double.valueOf(tide_speed));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dTideSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(tide_speed, Utills.getWindSetiingPref(DetailsActivity.this))));
                    }

                    // Tide direction uses the integer placeholder when empty, so Integer.valueOf
                    // succeeds on it.
                    tripDetailsObject.addProperty("M_iTideDirection",Integer.valueOf(tide_direction));
                    tripDetailsObject.addProperty("M_sTideRisingOrFalling",tide_rigingfalling_unit);
                    tripDetailsObject.addProperty("M_iTideState",Integer.valueOf(tide_state_unit));
                    tripDetailsObject.addProperty("M_iTideSpringOrNeap",Integer.valueOf(tide_springneap_unit));
                    tripDetailsObject.addProperty("M_sCommentTide",tide_comment);

                    tripDetailsObject.addProperty("M_GuidForGear","00000000-0000-0000-0000-000000000000");
                    tripDetailsObject.addProperty("M_sRodType",gear_rodtype);
                    tripDetailsObject.addProperty("M_sRodName",gear_rodname);

                    if(gear_rodlength.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dRodLengthInMeters", Double.valueOf(gear_rodlength));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dRodLengthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(gear_rodlength, Utills.getLengthSettingPref(DetailsActivity.this))));
                    }

                    tripDetailsObject.addProperty("M_sReelType",gear_reeltype);
                    tripDetailsObject.addProperty("M_sReelName",gear_reelname);
                    tripDetailsObject.addProperty("M_sReelDrag",gear_reeldrag);
                    tripDetailsObject.addProperty("M_sNetDetails",gear_netdetails);
                    tripDetailsObject.addProperty("M_sLineType",gear_linetype);
                    if(gear_linebreaking.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dLineBreakingStrainInKg", Double.valueOf(gear_linebreaking));

                    }
                    else {
                        tripDetailsObject.addProperty("M_dLineBreakingStrainInKg", Double.valueOf(Commonclass.convertKG_METER_Units(gear_linebreaking, Utills.getWeightSetiingPref(DetailsActivity.this))));
                    }


                    tripDetailsObject.addProperty("M_sLeaderDetails",gear_leaderdetails);
                    tripDetailsObject.addProperty("M_sFloatDetails",gear_floatdetails);
                    tripDetailsObject.addProperty("M_sRigDetails",gear_rigdetails);
                    tripDetailsObject.addProperty("M_sWeightType",gear_weighttype);
                    if(gear_weight.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dWeightInKg", Double.valueOf(gear_weight));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(gear_weight, Utills.getWeightSetiingPref(DetailsActivity.this))));
                    }
                    tripDetailsObject.addProperty("M_sHookType",gear_hooktype);
                    tripDetailsObject.addProperty("M_sHookSize",gear_hookvalue);
                    tripDetailsObject.addProperty("M_sCommentGear",gear_comment);

                    tripDetailsObject.addProperty("M_sBaitType",bait_type);
                    tripDetailsObject.addProperty("M_sBaitDetails",bait_details);
                    tripDetailsObject.addProperty("M_sGroundBaitType",bait_feedtype);
                    tripDetailsObject.addProperty("M_sGroundBaitDetails",bait_feeddetails);
                    tripDetailsObject.addProperty("M_sGroundBaitManufacturer",bait_feedmanufacture);
                    tripDetailsObject.addProperty("M_sCommentBait",bait_comment);

                    tripDetailsObject.addProperty("M_sFishingMethod",method_fishing);
                    tripDetailsObject.addProperty("M_sFishingLocation",method_location);

                    if(method_boatspeed.equals("3.40282346638529E+38"))
                    {
                        tripDetailsObject.addProperty("M_dBoatSpeed", Double.valueOf(method_boatspeed));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dBoatSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(method_boatspeed, Utills.getWindSetiingPref(DetailsActivity.this))));
                    }
                    tripDetailsObject.addProperty("M_dBoatHeading",Double.valueOf(method_boatheading));
                    tripDetailsObject.addProperty("M_sCommentFishingMethod",method_comment);

                    tripDetailsObject.addProperty("M_GuidForTrip","00000000-0000-0000-0000-000000000000");
                    tripDetailsObject.addProperty("M_sTripType",trip_type);
                    tripDetailsObject.addProperty("M_iTimeFishedInMinutes",Integer.valueOf(trip_timefished));
                    tripDetailsObject.addProperty("M_sCompetitionName",trip_competitionname);
                    // A winning weight of "0" is sent as 0.0 directly; any other value goes
                    // through the weight conversion with the weight preference.
                    if(trip_winningweight.equals("0"))
                    {
                        tripDetailsObject.addProperty("M_dWinningFishWeightInKgs", Double.valueOf(trip_winningweight));
                    }
                    else {
                        tripDetailsObject.addProperty("M_dWinningFishWeightInKgs", Double.valueOf(Commonclass.convertKG_METER_Units(trip_winningweight, Utills.getWeightSetiingPref(DetailsActivity.this))));
                    }
                    tripDetailsObject.addProperty("M_sFishingPartners",trip_fishingpartner);
                    tripDetailsObject.addProperty("M_sCommentTrip",trip_comment);

                    // Icon and display-flag fields are passed through Integer.valueOf, so the
                    // model must hold integer text for them.
                    tripDetailsObject.addProperty("M_iIcon1",Integer.valueOf(trip_icon1));
                    tripDetailsObject.addProperty("M_iIcon2",Integer.valueOf(trip_icon2));
                    tripDetailsObject.addProperty("M_iDisplayFlags",Integer.valueOf(trip_displayflag));

                    // The request carries the catch object, the user GUID and the signature as
                    // three separate parameters.
                    request.addProperty("param_catch", tripDetailsObject);
                    request.addProperty("param_userguid", Utills.getUserIDPref(DetailsActivity.this));

                    try {
                        // The signature is the MD5 hex of the user id followed by a fixed suffix;
                        // if building it throws, an empty signature is sent instead.
                        String singnature = encryptSignatureMD5(Utills.getUserIDPref(DetailsActivity.this) + "SIGNATURE_SALT");
                        request.addProperty("param_signature", singnature);
                    } catch (Exception es) {
                        es.printStackTrace();
                        request.addProperty("param_signature", "");
                    }

                    // SOAP 1.1 with dotNet set matches the .NET-style service; registering the
                    // Base64, date and float marshals lets those value types serialize inside the
                    // envelope.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    HttpTransportSE transport = new HttpTransportSE(URL);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    try {
                        transport.debug = true;
                        new MarshalBase64().register(envelope);
                        new MarshalDate().register(envelope);
                        new MarshalFloat().register(envelope);
                        // This call blocks, which is acceptable only because doInBackground runs
                        // off the main thread.
                        transport.call(SOAP_ACTION, envelope);
                        System.out.println("aht responseDump is :"
                                + transport.responseDump);
                        // A SOAP fault's text becomes the task result, so onPostExecute shows it
                        // as a toast unless it is exactly "Invalid Signature" or "false".
                        if (envelope.bodyIn instanceof SoapFault) {
                            String str = ((SoapFault) envelope.bodyIn).faultstring;
                            Log.i("", str);
                            StrResponse = str;
                        } else {
                            SoapObject result = (SoapObject) envelope
                                    .getResponse();
                            System.out.println("Response::" + result.toString());

                            // ksoap2 renders an empty element as "anyType{}", so removing it turns
                            // an empty Result into ""; the remaining text drives onPostExecute,
                            // where "2" leads to the local update or delete.
                            String val = result.getProperty("Result").toString()
                                    .replace("anyType{}", "");
                            StrResponse = val;
                            Log.d("Result", val);

                            // With an image, the row is kept and rewritten by an UPDATE rather
                            // than deleted, because onPostExecute may still need the server image
                            // removed; DeleteMediaAsyncTask later replaces this statement with its
                            // own DELETE.
                            if (!driverdirectory_image.equals("")) {

                                // Every value is quoted and passed through escapeSqlText, numeric
                                // columns included, and the placeholders substituted above are
                                // stored as they are, so the row reloads with the same hidden
                                // fields.
                                deleteQuery = " UPDATE fish_table set M_UserGuid= '" + escapeSqlText(model.getM_UserGuid())
                                        + "' , M_iSecurityFlags= '" + Integer.MIN_VALUE
                                        + "' , M_GuidSecurityAdditionalInformation1= '" + escapeSqlText(model.getM_GuidSecurityAdditionalInformation1())
                                        + "' , M_GuidSecurityAdditionalInformation2= '" + escapeSqlText(model.getM_GuidSecurityAdditionalInformation2())
                                        + "' , M_dLng= '" + Double.valueOf(model.getM_dLng())
                                        + "' , M_dLat= '" + Double.valueOf(model.getM_dLat())
                                        + "' , M_CTDateCatchAddedModified= '" + escapeSqlText(modifiedDate)
                                        + "' , M_sSpeciesType= '" + escapeSqlText(spc_type)
                                        + "' , M_sSpecies= '" + escapeSqlText(spc_spc)
                                        + "' , M_sSpeciesSub= '" + escapeSqlText(spc_subspc)
                                        + "' , M_dFishWeightInKg= '" + escapeSqlText(spc_M_dFishWeightInKg)
                                        + "' , M_dFishLengthInMeters= '" + escapeSqlText(spc_M_dFishLengthInMeters)
                                        + "' , M_dFishGirthInMeters= '" + escapeSqlText(spc_M_dFishGirthInMeters)
                                        + "' , M_iNumberCaught= '" + escapeSqlText(spc_M_iNumberCaught)
                                        + "' , M_dFishTotalWeightInKg= '" + escapeSqlText(spc_M_dFishTotalWeightInKg)
                                        + "' , M_sDriveAndDirectoryOrUrl= '" + escapeSqlText(driverdirectory_image)
                                        + "' , M_sAssociatedFile1= '" + escapeSqlText(FileUDIDname)
                                        + "' , M_sAssociatedFile2= '" + escapeSqlText(model.getM_sAssociatedFile2())
                                        + "' , M_sFileSpare1= '" + escapeSqlText(model.getM_sFileSpare1())
                                        + "' , M_sFileSpare2= '" + escapeSqlText(model.getM_sFileSpare2())
                                        + "' , M_sFileSpare3= '" + escapeSqlText(model.getM_sFileSpare3())
                                        + "' , M_sFileSpare4= '" + escapeSqlText(model.getM_sFileSpare4())
                                        + "' , M_CDateAndTimeOfCatchInLocalTime= '" + escapeSqlText(model.getM_CDateAndTimeOfCatchInLocalTime())
                                        + "' , M_sCommentSpecies= '" + escapeSqlText(spc_M_sCommentSpecies)
                                        + "' , M_sAreaName= '" + escapeSqlText(loc_areaname)
                                        + "' , M_sBodyOfWaterName= '" + escapeSqlText(loc_watername)
                                        + "' , M_sScenario= '" + escapeSqlText(loc_scenario)
                                        + "' , M_dWaterDepth= '" + escapeSqlText(loc_waterdepth)
                                        + "' , M_dFishingDepth= '" + escapeSqlText(loc_fishingdepth)
                                        + "' , M_sBottomCondition= '" + escapeSqlText(loc_bottomcondition)
                                        + "' , M_sWeedCondition= '" + escapeSqlText(loc_weedcondition)
                                        + "' , M_sWaterClarity= '" + escapeSqlText(loc_waterclarity)
                                        + "' , M_sWaterFlow= '" + escapeSqlText(loc_waterflow)
                                        + "' , M_sCommentLocation= '" + escapeSqlText(loc_commentlocation)
                                        + "' , M_dAirTemperatureOutside= '" + escapeSqlText(env_airtemprature)
                                        + "' , M_iAirPressureInHpa= '" + escapeSqlText(env_airpressure)
                                        + "' , M_iRelativeHumidityInPercent= '" + escapeSqlText(env_humidity)
                                        + "' , M_iCloudCoverInPercent= '" + escapeSqlText(env_cloadcovervalue)
                                        + "' , M_sCloudCover= '" + escapeSqlText(env_cloadcovername)
                                        + "' , M_dPrecipitationRate= '" + escapeSqlText(env_preciptationvalue)
                                        + "' , M_sPrecipitationRate= '" + escapeSqlText(env_preciptationname)
                                        + "' , M_dWindSpeed= '" + escapeSqlText(env_windspeed)
                                        + "' , M_dWindAngle= '" + escapeSqlText(env_windangle)
                                        + "' , M_dWaterTemperature= '" + escapeSqlText(env_watertemperature)
                                        + "' , M_dSignificantWaveHeightInMeters= '" + escapeSqlText(env_waveheight)
                                        + "' , M_dVisibilityInNMiles= '" + escapeSqlText(env_visibilityvalue)
                                        + "' , M_sVisibility= '" + escapeSqlText(env_visibilityname)
                                        + "' , M_sMoon= '" + escapeSqlText(env_moonname)
                                        + "' , M_sSun= '" + escapeSqlText(env_sunname)
                                        + "' , M_sCommentEnvironmental= '" + escapeSqlText(env_comment)
                                        + "' , M_dTideSpeed= '" + escapeSqlText(tide_speed)
                                        + "' , M_iTideDirection= '" + escapeSqlText(tide_direction)
                                        + "' , M_sTideRisingOrFalling= '" + escapeSqlText(tide_rigingfalling_unit)
                                        + "' , M_iTideState= '" + escapeSqlText(tide_state_unit)
                                        + "' , M_iTideSpringOrNeap= '" + escapeSqlText(tide_springneap_unit)
                                        + "' , M_sCommentTide= '" + escapeSqlText(tide_comment)
                                        + "' , M_GuidForGear= '00000000-0000-0000-0000-000000000000"
                                        + "' , M_sRodType= '" + escapeSqlText(gear_rodtype)
                                        + "' , M_sRodName= '" + escapeSqlText(gear_rodname)
                                        + "' , M_dRodLengthInMeters= '" + escapeSqlText(gear_rodlength)
                                        + "' , M_sReelType= '" + escapeSqlText(gear_reeltype)
                                        + "' , M_sReelName= '" + escapeSqlText(gear_reelname)
                                        + "' , M_sReelDrag= '" + escapeSqlText(gear_reeldrag)
                                        + "' , M_sNetDetails= '" + escapeSqlText(gear_netdetails)
                                        + "' , M_sLineType= '" + escapeSqlText(gear_linetype)
                                        + "' , M_dLineBreakingStrainInKg= '" + escapeSqlText(gear_linebreaking)
                                        + "' , M_sLeaderDetails= '" + escapeSqlText(gear_leaderdetails)
                                        + "' , M_sFloatDetails= '" + escapeSqlText(gear_floatdetails)
                                        + "' , M_sRigDetails= '" + escapeSqlText(gear_rigdetails)
                                        + "' , M_sWeightType= '" + escapeSqlText(gear_weighttype)
                                        + "' , M_dWeightInKg= '" + escapeSqlText(gear_weight)
                                        + "' , M_sHookType= '" + escapeSqlText(gear_hooktype)
                                        + "' , M_sHookSize= '" + escapeSqlText(gear_hookvalue)
                                        + "' , M_sCommentGear= '" + escapeSqlText(gear_comment)
                                        + "' , M_sBaitType= '" + escapeSqlText(bait_type)
                                        + "' , M_sBaitDetails= '" + escapeSqlText(bait_details)
                                        + "' , M_sGroundBaitType= '" + escapeSqlText(bait_feedtype)
                                        + "' , M_sGroundBaitDetails= '" + escapeSqlText(bait_feeddetails)
                                        + "' , M_sGroundBaitManufacturer= '" + escapeSqlText(bait_feedmanufacture)
                                        + "' , M_sCommentBait= '" + escapeSqlText(bait_comment)
                                        + "' , M_sFishingMethod= '" + escapeSqlText(method_fishing)
                                        + "' , M_sFishingLocation= '" + escapeSqlText(method_location)
                                        + "' , M_dBoatSpeed= '" + escapeSqlText(method_boatspeed)
                                        + "' , M_dBoatHeading= '" + escapeSqlText(method_boatheading)
                                        + "' , M_sCommentFishingMethod= '" + escapeSqlText(method_comment)
                                        + "' , M_GuidForTrip= '00000000-0000-0000-0000-000000000000"
                                        + "' , M_sTripType= '" + escapeSqlText(trip_type)
                                        + "' , M_iTimeFishedInMinutes= '" + escapeSqlText(trip_timefished)
                                        + "' , M_sCompetitionName= '" + escapeSqlText(trip_competitionname)
                                        + "' , M_dWinningFishWeightInKgs= '" + escapeSqlText(trip_winningweight)
                                        + "' , M_sFishingPartners= '" + escapeSqlText(trip_fishingpartner)
                                        + "' , M_sCommentTrip= '" + escapeSqlText(trip_comment)
                                        + "' , M_iIcon1= '" + escapeSqlText(trip_icon1)
                                        + "' , M_iIcon2= '" + escapeSqlText(trip_icon2)
                                        + "' , M_iDisplayFlags= '" + escapeSqlText(trip_displayflag)
                                        + "' , Id= '" + id_updated
                                        + "' , IsDeleted= '" + escapeSqlText(model.getIs_My_ThisDevice()) + "' where M_Guid= '"
                                        + escapeSqlText(catchGuid) + "' ";

                            } else {
                                // Without an image there is nothing to remove on the server, so
                                // the local row is simply deleted.
                                deleteQuery = "DELETE FROM fish_table WHERE M_Guid= '"
                                        + escapeSqlText(model.getM_Guid())
                                        + "'";
                            }

                        }
                    } catch (Exception e) {
                        System.out.println("Error" + e);
                        // Any exception in the call or in reading the response sets "false", which
                        // onPostExecute reports with the generic error toast.
                        StrResponse = "false";
                    }
                }

                else {
                    // For a catch with PrivacySetting 1 no server call is made; "3" tells
                    // onPostExecute to run the DELETE straight away.
                    id_updated = 10005;
                    StrResponse = "3";
                    deleteQuery = "DELETE FROM fish_table WHERE M_Guid= '"
                            + escapeSqlText(model.getM_Guid())
                            + "'";
                }
            } else {

                if (PrivacySetting == 0) {

                    // Offline, a catch whose assigned id is 10000 is deleted outright; any other
                    // value keeps the row and rewrites it through the UPDATE with Id 10001.
                    if( model.getId_assigned()==10000){

                        id_updated = 10005;
                        StrResponse = "3";
                        deleteQuery = "DELETE FROM fish_table WHERE M_Guid= '"
                                + escapeSqlText(model.getM_Guid())
                                + "'";
                    }
                    else {

                        // The UPDATE text below has the same columns and escaping as the online
                        // one; only Id differs, taking the 10001 set here.
                        id_updated = 10001;
                        StrResponse = "3";

                        deleteQuery = " UPDATE fish_table set M_UserGuid= '" + escapeSqlText(model.getM_UserGuid())
                                + "' , M_iSecurityFlags= '" + Integer.MIN_VALUE
                                + "' , M_GuidSecurityAdditionalInformation1= '" + escapeSqlText(model.getM_GuidSecurityAdditionalInformation1())
                                + "' , M_GuidSecurityAdditionalInformation2= '" + escapeSqlText(model.getM_GuidSecurityAdditionalInformation2())
                                + "' , M_dLng= '" + Double.valueOf(model.getM_dLng())
                                + "' , M_dLat= '" + Double.valueOf(model.getM_dLat())
                                + "' , M_CTDateCatchAddedModified= '" + escapeSqlText(modifiedDate)
                                + "' , M_sSpeciesType= '" + escapeSqlText(spc_type)
                                + "' , M_sSpecies= '" + escapeSqlText(spc_spc)
                                + "' , M_sSpeciesSub= '" + escapeSqlText(spc_subspc)
                                + "' , M_dFishWeightInKg= '" + escapeSqlText(spc_M_dFishWeightInKg)
                                + "' , M_dFishLengthInMeters= '" + escapeSqlText(spc_M_dFishLengthInMeters)
                                + "' , M_dFishGirthInMeters= '" + escapeSqlText(spc_M_dFishGirthInMeters)
                                + "' , M_iNumberCaught= '" + escapeSqlText(spc_M_iNumberCaught)
                                + "' , M_dFishTotalWeightInKg= '" + escapeSqlText(spc_M_dFishTotalWeightInKg)
                                + "' , M_sDriveAndDirectoryOrUrl= '" + escapeSqlText(driverdirectory_image)
                                + "' , M_sAssociatedFile1= '" + escapeSqlText(FileUDIDname)
                                + "' , M_sAssociatedFile2= '" + escapeSqlText(model.getM_sAssociatedFile2())
                                + "' , M_sFileSpare1= '" + escapeSqlText(model.getM_sFileSpare1())
                                + "' , M_sFileSpare2= '" + escapeSqlText(model.getM_sFileSpare2())
                                + "' , M_sFileSpare3= '" + escapeSqlText(model.getM_sFileSpare3())
                                + "' , M_sFileSpare4= '" + escapeSqlText(model.getM_sFileSpare4())
                                + "' , M_CDateAndTimeOfCatchInLocalTime= '" + escapeSqlText(model.getM_CDateAndTimeOfCatchInLocalTime())
                                + "' , M_sCommentSpecies= '" + escapeSqlText(spc_M_sCommentSpecies)
                                + "' , M_sAreaName= '" + escapeSqlText(loc_areaname)
                                + "' , M_sBodyOfWaterName= '" + escapeSqlText(loc_watername)
                                + "' , M_sScenario= '" + escapeSqlText(loc_scenario)
                                + "' , M_dWaterDepth= '" + escapeSqlText(loc_waterdepth)
                                + "' , M_dFishingDepth= '" + escapeSqlText(loc_fishingdepth)
                                + "' , M_sBottomCondition= '" + escapeSqlText(loc_bottomcondition)
                                + "' , M_sWeedCondition= '" + escapeSqlText(loc_weedcondition)
                                + "' , M_sWaterClarity= '" + escapeSqlText(loc_waterclarity)
                                + "' , M_sWaterFlow= '" + escapeSqlText(loc_waterflow)
                                + "' , M_sCommentLocation= '" + escapeSqlText(loc_commentlocation)
                                + "' , M_dAirTemperatureOutside= '" + escapeSqlText(env_airtemprature)
                                + "' , M_iAirPressureInHpa= '" + escapeSqlText(env_airpressure)
                                + "' , M_iRelativeHumidityInPercent= '" + escapeSqlText(env_humidity)
                                + "' , M_iCloudCoverInPercent= '" + escapeSqlText(env_cloadcovervalue)
                                + "' , M_sCloudCover= '" + escapeSqlText(env_cloadcovername)
                                + "' , M_dPrecipitationRate= '" + escapeSqlText(env_preciptationvalue)
                                + "' , M_sPrecipitationRate= '" + escapeSqlText(env_preciptationname)
                                + "' , M_dWindSpeed= '" + escapeSqlText(env_windspeed)
                                + "' , M_dWindAngle= '" + escapeSqlText(env_windangle)
                                + "' , M_dWaterTemperature= '" + escapeSqlText(env_watertemperature)
                                + "' , M_dSignificantWaveHeightInMeters= '" + escapeSqlText(env_waveheight)
                                + "' , M_dVisibilityInNMiles= '" + escapeSqlText(env_visibilityvalue)
                                + "' , M_sVisibility= '" + escapeSqlText(env_visibilityname)
                                + "' , M_sMoon= '" + escapeSqlText(env_moonname)
                                + "' , M_sSun= '" + escapeSqlText(env_sunname)
                                + "' , M_sCommentEnvironmental= '" + escapeSqlText(env_comment)
                                + "' , M_dTideSpeed= '" + escapeSqlText(tide_speed)
                                + "' , M_iTideDirection= '" + escapeSqlText(tide_direction)
                                + "' , M_sTideRisingOrFalling= '" + escapeSqlText(tide_rigingfalling_unit)
                                + "' , M_iTideState= '" + escapeSqlText(tide_state_unit)
                                + "' , M_iTideSpringOrNeap= '" + escapeSqlText(tide_springneap_unit)
                                + "' , M_sCommentTide= '" + escapeSqlText(tide_comment)
                                + "' , M_GuidForGear= '00000000-0000-0000-0000-000000000000"
                                + "' , M_sRodType= '" + escapeSqlText(gear_rodtype)
                                + "' , M_sRodName= '" + escapeSqlText(gear_rodname)
                                + "' , M_dRodLengthInMeters= '" + escapeSqlText(gear_rodlength)
                                + "' , M_sReelType= '" + escapeSqlText(gear_reeltype)
                                + "' , M_sReelName= '" + escapeSqlText(gear_reelname)
                                + "' , M_sReelDrag= '" + escapeSqlText(gear_reeldrag)
                                + "' , M_sNetDetails= '" + escapeSqlText(gear_netdetails)
                                + "' , M_sLineType= '" + escapeSqlText(gear_linetype)
                                + "' , M_dLineBreakingStrainInKg= '" + escapeSqlText(gear_linebreaking)
                                + "' , M_sLeaderDetails= '" + escapeSqlText(gear_leaderdetails)
                                + "' , M_sFloatDetails= '" + escapeSqlText(gear_floatdetails)
                                + "' , M_sRigDetails= '" + escapeSqlText(gear_rigdetails)
                                + "' , M_sWeightType= '" + escapeSqlText(gear_weighttype)
                                + "' , M_dWeightInKg= '" + escapeSqlText(gear_weight)
                                + "' , M_sHookType= '" + escapeSqlText(gear_hooktype)
                                + "' , M_sHookSize= '" + escapeSqlText(gear_hookvalue)
                                + "' , M_sCommentGear= '" + escapeSqlText(gear_comment)
                                + "' , M_sBaitType= '" + escapeSqlText(bait_type)
                                + "' , M_sBaitDetails= '" + escapeSqlText(bait_details)
                                + "' , M_sGroundBaitType= '" + escapeSqlText(bait_feedtype)
                                + "' , M_sGroundBaitDetails= '" + escapeSqlText(bait_feeddetails)
                                + "' , M_sGroundBaitManufacturer= '" + escapeSqlText(bait_feedmanufacture)
                                + "' , M_sCommentBait= '" + escapeSqlText(bait_comment)
                                + "' , M_sFishingMethod= '" + escapeSqlText(method_fishing)
                                + "' , M_sFishingLocation= '" + escapeSqlText(method_location)
                                + "' , M_dBoatSpeed= '" + escapeSqlText(method_boatspeed)
                                + "' , M_dBoatHeading= '" + escapeSqlText(method_boatheading)
                                + "' , M_sCommentFishingMethod= '" + escapeSqlText(method_comment)
                                + "' , M_GuidForTrip= '00000000-0000-0000-0000-000000000000"
                                + "' , M_sTripType= '" + escapeSqlText(trip_type)
                                + "' , M_iTimeFishedInMinutes= '" + escapeSqlText(trip_timefished)
                                + "' , M_sCompetitionName= '" + escapeSqlText(trip_competitionname)
                                + "' , M_dWinningFishWeightInKgs= '" + escapeSqlText(trip_winningweight)
                                + "' , M_sFishingPartners= '" + escapeSqlText(trip_fishingpartner)
                                + "' , M_sCommentTrip= '" + escapeSqlText(trip_comment)
                                + "' , M_iIcon1= '" + escapeSqlText(trip_icon1)
                                + "' , M_iIcon2= '" + escapeSqlText(trip_icon2)
                                + "' , M_iDisplayFlags= '" + escapeSqlText(trip_displayflag)
                                + "' , Id= '" + id_updated
                                + "' , IsDeleted= '" + escapeSqlText(model.getIs_My_ThisDevice()) + "' where M_Guid= '"
                                + escapeSqlText(catchGuid) + "' ";
                    }

                }
                else {
                    id_updated = 10005;
                    StrResponse = "3";
                    deleteQuery = "DELETE FROM fish_table WHERE M_Guid= '"
                            + escapeSqlText(model.getM_Guid())
                            + "'";
                }

            }

            // StrResponse is returned and left in the field, so onPostExecute can read either one.
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress dialog is dismissed before any branch, including those that finish the
            // activity.
            mProgressDialog.dismiss();
            // For result "2" with an image and a connection, the server file is deleted first;
            // without a connection the prepared UPDATE runs locally. Without an image the prepared
            // DELETE runs.
            if (result.equals("2")) {

                if (!driverdirectory_image.equals("")) {
                    if (Commonclass.hasInternetConnection(DetailsActivity.this)) {
                        if (!driverdirectory_image.equals("")) {
                            // When the stored path lies in this catch's server folder, its last
                            // segment replaces FileUDIDname, so DeleteMediaAsyncTask is sent the
                            // name as it appears in that path.
                            File file = new File(driverdirectory_image);
                            strFileName = file.getName();

                            if (driverdirectory_image.contains(catchGuid)) {
                                FileUDIDname = strFileName;
                            }
                        }
                        // The local row is not touched here; DeleteMediaAsyncTask runs its own
                        // DELETE when the server replies "0".
                        new DeleteMediaAsyncTask(DetailsActivity.this, FileUDIDname).execute();

                    } else {
                        // Offline, the UPDATE built in doInBackground runs; success saves the sync
                        // date and closes the screen.
                        if (DataBaseHelperCatches.execute(deleteQuery)) {
                            SuccessfulMethodToast();
                        } else {
                            Utills.DisplayToast(DetailsActivity.this,
                                    "Error in catch item. Please try again");
                        }
                    }

                } else {
                    // delete only catch
                    if (DataBaseHelperCatches.execute(deleteQuery)) {
                        SuccessfulMethodToast();
                    } else {
                        Utills.DisplayToast(DetailsActivity.this,
                                "Error in catch item. Please try again");
                    }
                }
            } else if (result.equals("3")) {
                // "3" comes from the local-only paths, so the prepared statement runs without any
                // server reply.
                if (DataBaseHelperCatches.execute(deleteQuery)) {
                    SuccessfulMethodToast();
                } else {
                    Utills.DisplayToast(DetailsActivity.this,
                            "Error in catch item. Please try again");
                }
            } else if (StrResponse.equals("Invalid Signature")) {
                // StrResponse still holds the value doInBackground returned, so these checks test
                // the same text as result.
                Utills.DisplayToast(DetailsActivity.this, StrResponse);

            } else if (StrResponse.equals("false")) {
                Utills.DisplayToast(DetailsActivity.this,
                        "Error in catch item. Please try again");
            } else {
                // Any other text, such as a server Result other than "2" or a SOAP fault string,
                // is shown to the user as it is.
                Utills.DisplayToast(DetailsActivity.this, StrResponse);
            }

        }
    }


    /**
     * Asks the server to delete one image file of the catch through DeleteMedia; a "0" reply, or
     * having no connection, leads to deleting the catch row locally.
     */
    private class DeleteMediaAsyncTask extends AsyncTask<String, Void, String> {

        private ProgressDialog mProgressDialog;
        private Context context;

        private String filenameURL = "";

        /**
         * The file name sent as param_filename is fixed at construction; DeleteCatch passes
         * FileUDIDname.
         */
        public DeleteMediaAsyncTask(Context con,String filename) {
            filenameURL = filename;

            context = con;
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Deleting image...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_DELETEMEDIA);
            // Without a connection no request is sent and the result is "0", which onPostExecute
            // handles like a successful server reply and deletes the local row.
            if (Commonclass.hasInternetConnection(DetailsActivity.this)) {

                request.addProperty("param_userguid", Utills.getUserIDPref(DetailsActivity.this));
                // The signature is built the same way as in DeleteCatch: the MD5 hex of the user
                // id followed by the fixed suffix.
                request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(DetailsActivity.this) + "SIGNATURE_SALT"));

                request.addProperty("param_catchguid", model.getM_Guid());
                request.addProperty("param_filename", filenameURL);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                HttpTransportSE transport =  new HttpTransportSE(URL);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                try {
                    transport.debug = true;
                    new MarshalBase64().register(envelope);
                    // Unlike the upload call, only the Base64 marshal is registered, since this
                    // request carries strings only.
                    transport.call(SOAP_ACTION_DELETEMEDIA, envelope);
                    System.out.println("aht responseDump is :"+ transport.responseDump);
                    if (envelope.bodyIn instanceof SoapFault) {
                        String str = ((SoapFault) envelope.bodyIn).faultstring;
                        Log.i("", str);
                        // A fault string becomes the result; the minus-sign branch in
                        // onPostExecute then shows Message, which this path does not set.
                        StrResponse = str;

                    } else {
                        SoapObject result = (SoapObject) envelope.getResponse();

                        System.out.println("Response::"+ result.toString());

                        // As in DeleteCatch, an empty Result element reaches here as "anyType{}"
                        // and is reduced to "".
                        String val = result.getProperty("Result").toString().replace("anyType{}", "");

                        StrResponse = val;

                        Log.d("Result", val);

                        // Message is read only from a successful response and kept in the activity
                        // field for the toast in onPostExecute.
                        Message = result.getProperty("Message").toString().replace("anyType{}", "");

                        Log.d("Message", Message);

                    }
                } catch (Exception e) {
                    System.out.println("Error "+ e);
                    // The exception text is prefixed with "Error ", which does not equal "0", so
                    // the local row is kept.
                    StrResponse = "Error "+e;
                }

            } else {
                StrResponse = "0";

            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();

            // "0" clears the shared image fields and replaces whatever DeleteCatch left in
            // deleteQuery with a plain DELETE, so the UPDATE prepared earlier is never run on this
            // path.
            if (result.equals("0")) {

                imagefile_local = "";
                strFileName = "";
                FileUDIDname = "";
                driverdirectory_image = "";

                deleteQuery = "DELETE FROM fish_table WHERE M_Guid= '"
                        + escapeSqlText(model.getM_Guid())
                        + "'";
                if (DataBaseHelperCatches.execute(deleteQuery)) {
                    SuccessfulMethodToast();
                } else {
                    // failed delete catch from local db
                    Utills.DisplayToast(DetailsActivity.this,
                            "Error in catch item. Please try again");
                }
            } else if(result.contains("-")){
                // A result containing a minus sign, such as "-1", shows the server's Message text
                // instead of a fixed error.
                Utills.DisplayToast(DetailsActivity.this,Message);
            }
            else {
                // delete failed
                Utills.DisplayToast(DetailsActivity.this,"Image delete process failed");

            }
        }
    }

    private ArrayList<SpeciesTypeTable> Method_SpeciesType1() {

        ArrayList<SpeciesTypeTable> fish_array = new ArrayList<SpeciesTypeTable>();
        String SELECT = "SELECT * FROM SpeciesType";
        Cursor cursor = DataBaseHelperSpecies.rawQuery(SELECT);
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    SpeciesTypeTable objfish = new SpeciesTypeTable();
                    objfish.setSpeciestype_id(cursor.getString(cursor.getColumnIndex("m_ROWID")));
                    objfish.setSpeciestype_name(cursor.getString(cursor.getColumnIndex("SPECIESTYPENAME")));
                    fish_array.add(objfish);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return fish_array;
    }

    private ArrayList<SpeciesTable> Method_Species2(String selectspeciesType) {
        ArrayList<SpeciesTable> fish_array = new ArrayList<SpeciesTable>();

        String SELECT = "SELECT * FROM Species";
        Cursor cursor = DataBaseHelperSpecies.rawQuery(SELECT);
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    SpeciesTable objfish = new SpeciesTable();

                    objfish.setSpecies_id(cursor.getString(cursor.getColumnIndex("m_ROWID")));
                    objfish.setSpecies_name(cursor.getString(cursor.getColumnIndex("SPECIESNAME")));
                    objfish.setSpeies_linkforenkey(cursor.getString(cursor.getColumnIndex("m_iLinkToUpperLevel")));
                    fish_array.add(objfish);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return fish_array;
    }

    public ArrayList<SpeciesSubTable> Method_SpeciesSub3(
            String selectspeciesspecies) {

        ArrayList<SpeciesSubTable> fish_array = new ArrayList<SpeciesSubTable>();

        String SELECT = "SELECT * FROM SubSpecies";
        Cursor cursor = DataBaseHelperSpecies.rawQuery(SELECT);
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    SpeciesSubTable objfish = new SpeciesSubTable();

                    objfish.setSpeciessub_id(cursor.getString(cursor.getColumnIndex("m_ROWID")));
                    objfish.setSpeciessub_name(cursor.getString(cursor.getColumnIndex("SUBSPECIESNAME")));
                    objfish.setSpeiessub_linkforenkey(cursor.getString(cursor.getColumnIndex("m_iLinkToUpperLevel")));
                    fish_array.add(objfish);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return fish_array;
    }

    // Formats "lat, lng" as degrees, minutes and seconds with hemisphere letters.
    private String MethodLocation(String LatLngString){
        // The input is "lat, lng"; both parts are parsed twice, once kept with their sign for the
        // hemisphere letters and once made positive for the degree, minute and second arithmetic.
        String[] Loc_Lat_Lng = LatLngString.split(",");
        double Latitude_Original = Double.valueOf(Loc_Lat_Lng[0]);
        double Longitude_Original = Double.valueOf(Loc_Lat_Lng[1]);
        double Latitude = Double.valueOf(Loc_Lat_Lng[0]);
        double Longitude = Double.valueOf(Loc_Lat_Lng[1]);
        // The minus sign is removed from the printed number to get the absolute value, so -33.9
        // becomes 33.9 while Latitude_Original keeps the sign.
        String Latitude_Absolben_Value = String.valueOf(Latitude);
        String first_char_Lati = String.valueOf(Latitude_Absolben_Value.charAt(0));
        if(first_char_Lati.equals("-")){
            Latitude = Double.valueOf(""+Latitude_Absolben_Value.substring(1,Latitude_Absolben_Value.length()));
        }
        String Longitude_Absolben_Value = String.valueOf(Longitude);
        String first_char_Longi = String.valueOf(Longitude_Absolben_Value.charAt(0));
        if(first_char_Longi.equals("-")){
            Longitude = Double.valueOf(""+Longitude_Absolben_Value.substring(1,Longitude_Absolben_Value.length()));
        }

        // Casting truncates toward zero, so 51.5 gives 51 degrees and a fraction of 0.5.
        int d = (int)Latitude;
        try{
            String DMS_LatitudeDegree = (""+d).replace("-","");
            double Lat_Fraction = Latitude - d;
            // Minutes are the fraction times 60, truncated: 0.5 gives 30 minutes, leaving no
            // seconds.
            int lm = (int)(Lat_Fraction * 60);
            String DMS_LatitudeMinute = (""+lm).replace("-","");
            // This formatter truncates to at most ten decimals and forces a dot as the separator,
            // so Double.valueOf can read its output in any locale.
            DecimalFormat sec_del = new DecimalFormat(".##########");
            sec_del.setRoundingMode(RoundingMode.DOWN);
            // Create Symbol
            DecimalFormatSymbols dfs = sec_del.getDecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            //Set DecimalFormatSymbols to this format
            sec_del.setDecimalFormatSymbols(dfs);
            // Seconds are what is left after the whole minutes, times 3600. For 10.1 the stored
            // fraction is just under 0.1, so the minutes truncate to 5 and the seconds come to
            // about 59.99999999999872.
            double Lat_Seconds = (Lat_Fraction - lm/60.0)*3600;
            // ls is the ten-decimal truncation of the seconds taken before the rollover check
            // below, and it is the value the string comparisons use.
            double ls = Double.valueOf(sec_del.format(Lat_Seconds));
            String Latitude_Hemisphere;
            // Zero counts as north, and the sign taken from the original value decides the letter,
            // not the stripped copy.
            if(Latitude_Original >= 0){
                Latitude_Hemisphere = "N";
            }
            else {
                Latitude_Hemisphere = "S";
            }
            // Floating-point error can leave the seconds just short of 60; at 59.9995 or more the
            // minute goes up and the seconds become 0, so 10.1 prints as 10°6'0.0" N rather than
            // 10°5'59.99…".
            if(Lat_Seconds >= 59.9995){
                lm = lm+1;
                DMS_LatitudeMinute = (""+lm).replace("-","");
                Lat_Seconds = 0;
            }
            // lm is an int, so this holds only at 60, which happens when the rollover above lifts
            // 59 minutes; the degree then goes up by one and the minute prints as 0.
            if(lm >= 59.5){
                DMS_LatitudeDegree = (""+(d+1)).replace("-","");
                DMS_LatitudeMinute = "0";
            }
            // Double.toString prints values below 0.001 in E notation, such as "2.0E-4", so the
            // branches below match particular tiny second values by their exact text and rewrite
            // them.
            String latiSecond = ls+"";
            BigDecimal b = new BigDecimal(ls);
            String DMS_LatitudeSecond;
            if(latiSecond.equals("-9.99999E-5") || latiSecond.equals("9.99999E-5") || latiSecond.equals("-2.0E-4") || latiSecond.equals("2.0E-4") || latiSecond.equals("-3.0E-4") || latiSecond.equals("3.0E-4") ||
                    latiSecond.equals("-3.999999E-4") || latiSecond.equals("3.999999E-4") || latiSecond.equals("-5.0E-4") || latiSecond.equals("5.0E-4") || latiSecond.equals("-6.0E-4") || latiSecond.equals("6.0E-4")
                    || latiSecond.equals("-6.999999E-4") || latiSecond.equals("6.999999E-4") || latiSecond.equals("-8.0E-4") || latiSecond.equals("8.0E-4") || latiSecond.equals("-7.999999E-4") || latiSecond.equals("7.999999E-4")
                    || latiSecond.equals("-8.999999E-4") || latiSecond.equals("8.999999E-4")
            ){
                // BigDecimal rounding to two places half-up turns a value like 2.0E-4 into "0.00"
                // instead of printing its E notation.
                DMS_LatitudeSecond = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else if(latiSecond.equals("-9.99999E-6") || latiSecond.equals("9.9999E-6")){
                DMS_LatitudeSecond = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else if(latiSecond.equals("-0.0099999999") || latiSecond.equals("0.0099999999") || latiSecond.equals("-0.0399999999") || latiSecond.equals("0.0399999999") || latiSecond.equals("-0.0699999999")
                    || latiSecond.equals("0.0699999999") || latiSecond.equals("-0.0799999999") || latiSecond.equals("0.0799999999")){
                DMS_LatitudeSecond = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else if(latiSecond.equals("-1.0E-4") || latiSecond.equals("1.0E-4") || latiSecond.equals("-4.0E-4") || latiSecond.equals("4.0E-4") || latiSecond.equals("-7.0E-4") || latiSecond.equals("7.0E-4") || latiSecond.equals("-9.0E-4")
                    || latiSecond.equals("9.0E-4") || latiSecond.equals("-1.999999E-4") ||latiSecond.equals("1.999999E-4") || latiSecond.equals("-2.999999E-4") ||latiSecond.equals("2.999999E-4")
                    || latiSecond.equals("-5.999999E-4") ||latiSecond.equals("5.999999E-4")){
                DMS_LatitudeSecond = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else if(latiSecond.equals("-1.0E-5") || latiSecond.equals("1.0E-5")){
                // These exact tiny values are replaced by fixed strings without a leading zero, so
                // 1.0E-5 prints as ".00001".
                DMS_LatitudeSecond = ".00001";
            }
            else if(latiSecond.equals("-2.0E-5") || latiSecond.equals("2.0E-5")){
                DMS_LatitudeSecond = ".00002";
            }
            else if(latiSecond.equals("-3.0E-5") || latiSecond.equals("3.0E-5")){
                DMS_LatitudeSecond = ".00003";
            }
            else if(latiSecond.equals("-4.0E-5") || latiSecond.equals("4.0E-5")){
                DMS_LatitudeSecond = ".00004";
            }
            else if(latiSecond.equals("-5.0E-5") || latiSecond.equals("5.0E-5")){
                DMS_LatitudeSecond = ".00005";
            }
            else if(latiSecond.equals("-6.0E-5") || latiSecond.equals("6.0E-5")){
                DMS_LatitudeSecond = ".00006";
            }
            else if(latiSecond.equals("-7.0E-5") || latiSecond.equals("7.0E-5")){
                DMS_LatitudeSecond = ".00007";
            }
            else if(latiSecond.equals("-7.99999E-5") || latiSecond.equals("7.99999E-5") || latiSecond.equals("-8.0E-5") || latiSecond.equals("8.0E-5")){
                DMS_LatitudeSecond = ".00008";
            }
            else if(latiSecond.equals("-8.99999E-5") || latiSecond.equals("8.99999E-5") || latiSecond.equals("-9.0E-5") ||latiSecond.equals("9.0E-5")){
                DMS_LatitudeSecond = ".00009";
            }
            else if(latiSecond.equals("-0.0059999999") || latiSecond.equals("0.0059999999") || latiSecond.equals("-0.0079999999") || latiSecond.equals("0.0079999999")){
                // These values are rounded to three places, so 0.0059999999 prints as "0.006".
                DMS_LatitudeSecond = "" + b.setScale(3, BigDecimal.ROUND_HALF_UP);
            }
            else if(latiSecond.equals("-0.001") || latiSecond.equals("0.001") || latiSecond.equals("-0.002") || latiSecond.equals("0.002") || latiSecond.equals("-0.003") || latiSecond.equals("0.003") || latiSecond.equals("-0.004") ||
                    latiSecond.equals("0.004") || latiSecond.equals("-0.005") || latiSecond.equals("0.005") || latiSecond.equals("-0.007") ||  latiSecond.equals("0.007") || latiSecond.equals("-0.008") ||
                    latiSecond.equals("0.008") || latiSecond.equals("-0.009") ||  latiSecond.equals("0.009")){
                // Values from 0.001 up already print without E notation, so they are shown as they
                // are.
                DMS_LatitudeSecond = "" + ls;
            }
            else if(latiSecond.equals("-0.22222") || latiSecond.equals("0.22222") || latiSecond.equals("-0.33333") || latiSecond.equals("0.33333") || latiSecond.equals("-0.44444") || latiSecond.equals("0.44444") || latiSecond.equals("-0.55555") ||
                    latiSecond.equals("0.55555") || latiSecond.equals("-0.66666") || latiSecond.equals("0.66666") || latiSecond.equals("-0.77777") ||  latiSecond.equals("0.77777") || latiSecond.equals("-0.88888") ||
                    latiSecond.equals("0.88888") || latiSecond.equals("-0.99999") ||  latiSecond.equals("0.99999")){
                DMS_LatitudeSecond = "" + ls;
            }
            else if(latiSecond.equals("-1.9E-4") || latiSecond.equals("1.9E-4") || latiSecond.equals("-2.9E-4") || latiSecond.equals("2.9E-4") || latiSecond.equals("-2.899999E-4") || latiSecond.equals("2.899999E-4") ||latiSecond.equals("-3.9E-4") || latiSecond.equals("3.9E-4")
                    || latiSecond.equals("-3.899999E-4") || latiSecond.equals("3.899999E-4") ||latiSecond.equals("-4.9E-4") || latiSecond.equals("4.9E-4") || latiSecond.equals("-5.9E-4") || latiSecond.equals("5.9E-4") ||latiSecond.equals("-6.9E-4") || latiSecond.equals("6.9E-4")
                    || latiSecond.equals("-7.9E-4") || latiSecond.equals("7.9E-4") || latiSecond.equals("-8.9E-4") ||latiSecond.equals("8.9E-4") || latiSecond.equals("-9.9E-4") ||latiSecond.equals("9.9E-4")){
                DMS_LatitudeSecond = "" + b.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else {
                // The general case formats the seconds, not ls, to at most five decimals and
                // parses them back, so 12.3456789 seconds prints as 12.34568; after a rollover the
                // seconds are 0 and print as "0.0".
                DecimalFormat sec_delf = new DecimalFormat(".#####");
                sec_del.setRoundingMode(RoundingMode.DOWN);
                // Create Symbol
                DecimalFormatSymbols dfss = sec_delf.getDecimalFormatSymbols();
                dfss.setDecimalSeparator('.');
                //Set DecimalFormatSymbols to this format
                sec_delf.setDecimalFormatSymbols(dfss);
                double Lat_Sec = Double.valueOf(sec_delf.format(Lat_Seconds));
                DMS_LatitudeSecond = "" +Lat_Sec;
            }
            // Negative signs are removed from the seconds text, since the hemisphere letter
            // already carries the sign.
            DMS_LatitudeSecond = DMS_LatitudeSecond.replace("-", "");

            //Longitude to DMS

            int ld = (int)Longitude;
            // Longitude follows the same steps as latitude: truncated degrees, truncated minutes,
            // then seconds from the remainder. A longitude of -0.25 becomes 0.25, giving 0
            // degrees, 15 minutes and 0 seconds with W.
            String DMS_LongitudeDegree = (""+ld).replace("-","");
            double Lng_Fraction = Longitude - ld;
            int lgm = (int)(Lng_Fraction * 60);
            String DMS_LongtitudeMinute = (""+lgm).replace("-","");
            DecimalFormat sec_lon = new DecimalFormat(".##########");
            dfs = sec_lon.getDecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            sec_lon.setDecimalFormatSymbols(dfs);
            sec_lon.setRoundingMode(RoundingMode.DOWN);
            // The same rollover checks follow, so a seconds value at 59.9995 or more adds a
            // minute, and 60 minutes add a degree.
            double Lng_Seconds = (Lng_Fraction - lgm/60.0)*3600;
            double ll = Double.valueOf(sec_lon.format(Lng_Seconds));
            String Longitude_Hemisphere;
            if(Longitude_Original >= 0){
                Longitude_Hemisphere = "E";
            }
            else {
                Longitude_Hemisphere = "W";
            }
            if(Lng_Seconds >= 59.9995){
                lgm = lgm+1;
                DMS_LongtitudeMinute = (""+lgm).replace("-","");
                Lng_Seconds = 0;
            }
            if(lgm >= 59.5){
                DMS_LongitudeDegree = (""+(ld+1)).replace("-","");
                DMS_LongtitudeMinute = "0";
            }
            String lonjitude_Second = ""+ll;
            BigDecimal b1 = new BigDecimal(ll);
            String DMS_LongtitudeSecond;
            // The longitude lists include some values the latitude lists lack, such as 4.999999E-4
            // and 1.99999E-5, so the same tiny second value can print differently on the two
            // lines.
            if(lonjitude_Second.equals("-9.99999E-5") || lonjitude_Second.equals("9.99999E-5") || lonjitude_Second.equals("-2.0E-4") || lonjitude_Second.equals("2.0E-4") || lonjitude_Second.equals("-3.0E-4") || lonjitude_Second.equals("3.0E-4") ||
                    lonjitude_Second.equals("-3.999999E-4") || lonjitude_Second.equals("3.999999E-4") || lonjitude_Second.equals("-5.0E-4") || lonjitude_Second.equals("5.0E-4") || lonjitude_Second.equals("-4.999999E-4") || lonjitude_Second.equals("4.999999E-4")
                    || lonjitude_Second.equals("-6.0E-4") || lonjitude_Second.equals("6.0E-4") || lonjitude_Second.equals("-6.999999E-4") || lonjitude_Second.equals("6.999999E-4") || lonjitude_Second.equals("-8.0E-4") || lonjitude_Second.equals("8.0E-4")
                    || lonjitude_Second.equals("-7.999999E-4") || lonjitude_Second.equals("7.999999E-4") || lonjitude_Second.equals("-8.999999E-4") || lonjitude_Second.equals("8.999999E-4")){
                DMS_LongtitudeSecond = "" + b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else if(lonjitude_Second.equals("-9.99999E-6") || lonjitude_Second.equals("9.9999E-6")){
                DMS_LongtitudeSecond = "" + b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else if(lonjitude_Second.equals("-0.0099999999") || lonjitude_Second.equals("0.0099999999") || lonjitude_Second.equals("-0.0399999999") || lonjitude_Second.equals("0.0399999999") || lonjitude_Second.equals("-0.0699999999")
                    || lonjitude_Second.equals("0.0699999999") || lonjitude_Second.equals("-0.0799999999") || lonjitude_Second.equals("0.0799999999")){
                DMS_LongtitudeSecond = "" + b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else if(lonjitude_Second.equals("-1.0E-4") || lonjitude_Second.equals("1.0E-4") || lonjitude_Second.equals("-4.0E-4") || lonjitude_Second.equals("4.0E-4") || lonjitude_Second.equals("-7.0E-4") || lonjitude_Second.equals("7.0E-4") || lonjitude_Second.equals("-9.0E-4")
                    || lonjitude_Second.equals("9.0E-4") || lonjitude_Second.equals("-1.999999E-4") ||lonjitude_Second.equals("1.999999E-4") || lonjitude_Second.equals("-2.999999E-4") ||lonjitude_Second.equals("2.999999E-4")
                    || lonjitude_Second.equals("-5.999999E-4") ||lonjitude_Second.equals("5.999999E-4")){
                DMS_LongtitudeSecond = "" + b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else if(lonjitude_Second.equals("-1.0E-5") || lonjitude_Second.equals("1.0E-5")){
                DMS_LongtitudeSecond = ".00001";
            }
            else if(lonjitude_Second.equals("-2.0E-5") || lonjitude_Second.equals("2.0E-5") || lonjitude_Second.equals("-1.99999E-5") || lonjitude_Second.equals("1.99999E-5")){
                DMS_LongtitudeSecond = ".00002";
            }
            else if(lonjitude_Second.equals("-3.0E-5") || lonjitude_Second.equals("3.0E-5") || lonjitude_Second.equals("-2.99999E-5") || lonjitude_Second.equals("2.99999E-5")){
                DMS_LongtitudeSecond = ".00003";
            }
            else if(lonjitude_Second.equals("-4.0E-5") || lonjitude_Second.equals("4.0E-5") || lonjitude_Second.equals("-3.99999E-5") || lonjitude_Second.equals("3.99999E-5")){
                DMS_LongtitudeSecond = ".00004";
            }
            else if(lonjitude_Second.equals("-5.0E-5") || lonjitude_Second.equals("5.0E-5") || lonjitude_Second.equals("-4.99999E-5") || lonjitude_Second.equals("4.99999E-5")){
                DMS_LongtitudeSecond = ".00005";
            }
            else if(lonjitude_Second.equals("-6.0E-5") || lonjitude_Second.equals("6.0E-5") || lonjitude_Second.equals("-5.99999E-5") || lonjitude_Second.equals("5.99999E-5")){
                DMS_LongtitudeSecond = ".00006";
            }
            else if(lonjitude_Second.equals("-7.0E-5") || lonjitude_Second.equals("7.0E-5") || lonjitude_Second.equals("-6.99999E-5") || lonjitude_Second.equals("6.99999E-5")){
                DMS_LongtitudeSecond = ".00007";
            }
            else if(lonjitude_Second.equals("-7.99999E-5") || lonjitude_Second.equals("7.99999E-5") || lonjitude_Second.equals("-8.0E-5") || lonjitude_Second.equals("8.0E-5") || lonjitude_Second.equals("-7.99999E-5") || lonjitude_Second.equals("7.99999E-5")){
                DMS_LongtitudeSecond = ".00008";
            }
            else if(lonjitude_Second.equals("-8.99999E-5") || lonjitude_Second.equals("8.99999E-5") || lonjitude_Second.equals("-9.0E-5") ||lonjitude_Second.equals("9.0E-5") || lonjitude_Second.equals("-8.99999E-5") || lonjitude_Second.equals("8.99999E-5")){
                DMS_LongtitudeSecond = ".00009";
            }
            else if(lonjitude_Second.equals("-0.0059999999") || lonjitude_Second.equals("0.0059999999") || lonjitude_Second.equals("-0.0079999999") || lonjitude_Second.equals("0.0079999999")){
                DMS_LongtitudeSecond = "" + b1.setScale(3, BigDecimal.ROUND_HALF_UP);
            }
            else if(lonjitude_Second.equals("-0.001") || lonjitude_Second.equals("0.001") || lonjitude_Second.equals("-0.002") || lonjitude_Second.equals("0.002") || lonjitude_Second.equals("-0.003") || lonjitude_Second.equals("0.003") || lonjitude_Second.equals("-0.004") ||
                    lonjitude_Second.equals("0.004") || lonjitude_Second.equals("-0.005") || lonjitude_Second.equals("0.005") || lonjitude_Second.equals("-0.007") ||  lonjitude_Second.equals("0.007") || lonjitude_Second.equals("-0.008") ||
                    lonjitude_Second.equals("0.008") || lonjitude_Second.equals("-0.009") ||  lonjitude_Second.equals("0.009")){
                DMS_LongtitudeSecond = "" + ll;
            }
            else if(lonjitude_Second.equals("-0.22222") || lonjitude_Second.equals("0.22222") || lonjitude_Second.equals("-0.33333") || lonjitude_Second.equals("0.33333") || lonjitude_Second.equals("-0.44444") || lonjitude_Second.equals("0.44444") || lonjitude_Second.equals("-0.55555") ||
                    lonjitude_Second.equals("0.55555") || lonjitude_Second.equals("-0.66666") || lonjitude_Second.equals("0.66666") || lonjitude_Second.equals("-0.77777") ||  lonjitude_Second.equals("0.77777") || lonjitude_Second.equals("-0.88888") ||
                    lonjitude_Second.equals("0.88888") || lonjitude_Second.equals("-0.99999") ||  lonjitude_Second.equals("0.99999")){
                DMS_LongtitudeSecond = "" + ll;
            }
            else if(lonjitude_Second.equals("-1.9E-4") || lonjitude_Second.equals("1.9E-4") || lonjitude_Second.equals("-2.9E-4") || lonjitude_Second.equals("2.9E-4") || lonjitude_Second.equals("-2.899999E-4") || lonjitude_Second.equals("2.899999E-4") ||lonjitude_Second.equals("-3.9E-4") || lonjitude_Second.equals("3.9E-4")
                    || lonjitude_Second.equals("-3.899999E-4") || lonjitude_Second.equals("3.899999E-4") ||lonjitude_Second.equals("-4.9E-4") || lonjitude_Second.equals("4.9E-4") || lonjitude_Second.equals("-5.9E-4") || lonjitude_Second.equals("5.9E-4") ||lonjitude_Second.equals("-6.9E-4") || lonjitude_Second.equals("6.9E-4")
                    || lonjitude_Second.equals("-7.9E-4") || lonjitude_Second.equals("7.9E-4") || lonjitude_Second.equals("-8.9E-4") ||lonjitude_Second.equals("8.9E-4") || lonjitude_Second.equals("-9.9E-4") ||lonjitude_Second.equals("9.9E-4")){
                DMS_LongtitudeSecond = "" + b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            else {
                // As for latitude, the general case formats the seconds to at most five decimals
                // after any rollover.
                DecimalFormat sec_delf = new DecimalFormat(".#####");
                sec_del.setRoundingMode(RoundingMode.DOWN);
                // Create Symbol
                DecimalFormatSymbols dfss = sec_delf.getDecimalFormatSymbols();
                dfss.setDecimalSeparator('.');
                //Set DecimalFormatSymbols to this format
                sec_delf.setDecimalFormatSymbols(dfss);
                double Lng_Sec = Double.valueOf(sec_delf.format(Lng_Seconds));
                DMS_LongtitudeSecond = "" +Lng_Sec;
            }

            // The result puts latitude and longitude on two lines, each as
            // degrees°minutes'seconds" followed by the hemisphere letter.
            return DMS_LatitudeDegree+"°"+DMS_LatitudeMinute+"'"+DMS_LatitudeSecond+"\""+" "+Latitude_Hemisphere+" \n"+DMS_LongitudeDegree+"°"+DMS_LongtitudeMinute+"'"+DMS_LongtitudeSecond.replace("-", "")+"\""+" "+Longitude_Hemisphere;
        }catch (Exception e){
            Log.v("longitude",e.toString());
            // If any formatting step throws, the two absolute values are printed with five
            // decimals in an eight-character field, with no hemisphere letters.
            return String.format("%8.5f",Latitude)+"  "+String.format("%8.5f",Longitude);
        }

    }

    private void SuccessfulMethodToast() {
        // The delete's timestamp is saved as the last sync date before the toast, then the screen
        // closes, so this runs only after a local statement succeeds.
        Utills.setLastSyncDatePref(DetailsActivity.this, modifiedDate);
        Utills.DisplayToast(DetailsActivity.this, "Your catch has been deleted successfully.");

        finish();
    }
    public String getCurrentUTC() throws ParseException{

        Date date=new Date();

        Calendar utcCal = Calendar.getInstance();
        // Setting the calendar to UTC does not move the instant, so utcDate is the same moment as
        // date.
        utcCal.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcCal.setTime(date);

        Date utcDate = utcCal.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The printed text is in Europe/London local time: 12:00 UTC formats as 12:00:00 in winter
        // and 13:00:00 while London is on summer time.
        formatter.setTimeZone(TimeZone.getTimeZone("Europe/London"));

        // The result has no zone suffix, matching the yyyy-MM-dd'T'HH:mm:ss form onCreate parses
        // for catch times.
        String currentTimeStamp = formatter.format(utcDate);
        System.out.println(currentTimeStamp);

        return currentTimeStamp;
    }
}

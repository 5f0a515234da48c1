package com.app.winningfishing;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.app.adapter.FishRecyclerViewAdapter;
import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.model.FishModel;
import com.app.utils.Commonclass;
import com.app.utils.Utills;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ArrayList<FishModel> fishArrayList = null;
    private ArrayList<FishModel> filteredFishList = null;
    private TextView no_catchData,removeFilters,removeFiltersCross;
    private RecyclerView recyclerView;
    private FishRecyclerViewAdapter rcAdapter;
    private ArrayList<String> fishGUIDArrayList = null;
    private Tracker mTracker = null;
    private AdView mAdView;
    private String TAG = getClass().getName();
    private int count = 0;
    private String SyncFirstDate = "";
    private Boolean filterOn=false;
    private AlertDialog filterDialog;
    private View filterDialogView;
    private String filterSpecies="";
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private String filterDataFrom="",filterDataTo="";
    private TextView mDisplayDateFrom,mDisplayDateTo;

    //This method opens the filter option pop up
    public void clickMenu(View view){
        AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        filterDialogView = getLayoutInflater().inflate(R.layout.filter_dialog,null);
        builder.setView(filterDialogView);
        filterDialog=builder.create();
        filterDialog.show();
    }

    private String getDateStringFromCalendarDialog(int year,int month, int dayOfMonth) {
        String date=year+"-"+String.format("%02d",(month + 1))+"-"+String.format("%02d",dayOfMonth);
        return date;
    }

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

        DatePickerDialog dialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                mDateSetListener,
                year,month,day);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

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
        EditText species = (EditText)filterDialogView.findViewById(R.id.editText_species);
        Boolean dateFilter=false,speciesFilter=false;
        filterSpecies = species.getText().toString();
        if(filterDataTo.length()>0 && filterDataFrom.length()>0) {
            filteredFishList = getFishArrayListFilteredByDate(fishArrayList, filterDataFrom, filterDataTo);
            filterOn=true;
            dateFilter=true;
        }
        if(filterSpecies.length()>0 && dateFilter){
            filteredFishList =getFishArrayListFilteredBySpecies(filteredFishList, filterSpecies);
            speciesFilter=false;
        }
        else if(filterSpecies.length()>0){
            filteredFishList =getFishArrayListFilteredBySpecies(fishArrayList, filterSpecies);
            filterOn=true;
        }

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

        filterDataFrom="";
        filterDataTo="";
        filterDialog.cancel();
    }

    //Removing the filter that been applied
    public void removeAppliedFilters(View view){
        filterOn=false;
        rcAdapter.refreshadapter(fishArrayList);
        if(fishArrayList.size() != 0){
            recyclerView.setVisibility(View.VISIBLE);
            no_catchData.setVisibility(View.GONE);
        }
        removeFilters.setVisibility(View.GONE);
        removeFiltersCross.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_logout: {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Click_logout").build());
                AlertDialog.Builder alertDialogBuilder;
                alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setTitle("Are you sure you want to logout?");
                alertDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Utills.setUserIDPref(MainActivity.this, "");
                                Utills.setEmaillPref(MainActivity.this, "");
                                Utills.setPasswordPref(MainActivity.this, "");
                                Utills.setTermCondition(MainActivity.this, "");
                                Utills.setUserNamePref(MainActivity.this, "");
                                Utills.setLastSyncDatePref(MainActivity.this, "1971-01-01T00:00:00");
                                Utills.setFirstSyncDatePref(MainActivity.this, "");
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
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.winning_fishing_pro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.winning_fishing_pro")));
                }
            }
            break;
        }

    }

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
        super.onStart();
        if (!Utills.getUserNamePref(this).equals("")) {
            count = 0;
            if (Commonclass.hasInternetConnection(MainActivity.this)) {
                SyncFirstDate = getCurrentUTC();
                if (Utills.getLastSyncDatePref(this).equals("1971-01-01T00:00:00")) {
                    Utills.setFirstSyncDatePref(MainActivity.this, SyncFirstDate);
                    Utills.setLastSyncDatePref(MainActivity.this, "1971-01-01T00:00:00");
                    new GetCatchCountAPI(MainActivity.this).execute();
                } else {
                    String date1 = "", time1 = "";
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
                    int value = firstdt1.compareTo(seconddt1);
                    if (value < 0) {
                        new GetCatchCountAPI(MainActivity.this).execute();
                    } else if (value == 0) {
                        if (checktimings(time1, time2)) {
                            new GetCatchCountAPI(MainActivity.this).execute();
                        } else {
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
            Utills.DisplayToast(this, "Please enter the details on catch setting");
        }
        if(filterOn){
            rcAdapter.refreshadapter(filteredFishList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //Returns true when the first HH:mm time is before the second one
    private boolean checktimings(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        boolean timevalues = false;
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);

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
        preInitializaion();
        if (mAdView != null) {
            mAdView.resume();
        }

        if (mTracker != null) {
            mTracker.setScreenName(getClass().getName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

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

    public String getIds(DataBaseHelperSpecies dbHelperSpecies, String sQuery, String sName, String sQueryName, String sTableValues) {
        Cursor cursor = null;
        String sValue = "";
        try {
            cursor = DataBaseHelperSpecies.rawQuery("SELECT * FROM " + sQuery + " WHERE " + sQueryName + "='" + sName + "'");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                sValue = cursor.getString(cursor.getColumnIndex(sTableValues));
            }
        } finally {
            cursor.close();
        }
        return sValue;
    }


    private void methodDownloadcatch() {
        if (fishGUIDArrayList.size() != 0) {
            if (count < fishGUIDArrayList.size()) {
                Log.e(TAG, "fishGUIDArrayList 1" + fishGUIDArrayList.size());
                Log.e(TAG, "fishArrayList 1" + fishArrayList.size());
                Log.e(TAG, "count 1" + count);
                new GetCatchAPI(this, fishGUIDArrayList.get(count)).execute();
            } else {
                Log.e(TAG, "fishGUIDArrayList 2" + fishGUIDArrayList.size());
                Log.e(TAG, "fishArrayList 2" + fishArrayList.size());
                Log.e(TAG, "count 2" + count);
                if (showCatchLitDetails().size() != 0) {
                    if (fishArrayList.size() != 0) {
                        for (int i = 0; i < fishArrayList.size(); i++) {
                            String Guid = fishArrayList.get(i).getM_Guid();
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

    private void InsertCatchMethod(final FishModel myClass, final String getM_Guid) {
        Log.e(TAG, "InsertCatchMethod called");
        Log.e(TAG, "getM_sAssociatedFile1 : " + myClass.getM_sAssociatedFile1());
        Log.e(TAG, "getM_sAssociatedFile2 : " + myClass.getM_sAssociatedFile2());
        Random rn = new Random();
        int answer = (rn.nextInt(100001));
        Boolean result = DataBaseHelperCatches.execute("INSERT INTO fish_table VALUES('" + answer + "','" + myClass.getM_Guid() +
                "','" + myClass.getM_UserGuid() + "','" + myClass.getM_iSecurityFlags() + "','" +
                myClass.getM_GuidSecurityAdditionalInformation1() + "','" + myClass.getM_GuidSecurityAdditionalInformation2() + "','" +
                myClass.getM_dLng() + "','" + myClass.getM_dLat() + "','" + myClass.getM_CTDateCatchAddedModified() + "','" +
                myClass.getM_sSpeciesType() + "','" + myClass.getM_sSpecies() + "','" +
                myClass.getM_sSpeciesSub() + "','" + myClass.getM_dFishWeightInKg() + "','" + myClass.getM_dFishLengthInMeters() + "','" +
                myClass.getM_dFishGirthInMeters() + "','" + myClass.getM_iNumberCaught() + "','" + myClass.getM_dFishTotalWeightInKg()
                + "','" + myClass.getM_sDriveAndDirectoryOrUrl() + "','" + myClass.getM_sAssociatedFile1() + "','" + myClass.getM_sAssociatedFile2() + "','" + myClass.getM_sFileSpare1() + "','" + myClass.getM_sFileSpare2() + "','" +
                myClass.getM_sFileSpare3() + "','" + myClass.getM_sFileSpare4() + "','" + myClass.getM_CDateAndTimeOfCatchInLocalTime() + "','" +
                myClass.getM_sCommentSpecies() + "','" + myClass.getLoc_areaname() + "','" + myClass.getLoc_watername() + "','" + myClass.getLoc_scenario() + "','" + myClass.getLoc_waterdepth() + "','" + myClass.getLoc_fishingdepth() + "','" + myClass.getLoc_bottomcondition() + "','" + myClass.getLoc_weedcondition() + "','" + myClass.getLoc_waterclarity() + "','" + myClass.getLoc_waterflow() + "','" + myClass.getLoc_commentlocation() + "','" + myClass.getEnv_airtemprature() + "','" + myClass.getEnv_airpressure() + "','" + myClass.getEnv_humidity() + "','" + myClass.getEnv_cloadcovervalue() + "','" + myClass.getEnv_cloadcovername() + "','" + myClass.getEnv_preciptationvalue() + "','" + myClass.getEnv_preciptationname() + "','" + myClass.getEnv_windspeed() + "','" + myClass.getEnv_windangle() + "','" + myClass.getEnv_watertemperature() + "','" + myClass.getEnv_waveheight() + "','" + myClass.getEnv_visibilityvalue() + "','" + myClass.getEnv_visibilityname() + "','" + myClass.getEnv_moonname() + "','" + myClass.getEnv_sunname() + "','" + myClass.getEnv_comment() + "','" + myClass.getTide_speed() + "','" + myClass.getTide_direction() + "','" + myClass.getTide_rigingfalling_unit() + "','" + myClass.getTide_state_unit() + "','" + myClass.getTide_springneap_unit() + "','" + myClass.getTide_comment() + "','" + myClass.getGear_Guid() + "','" + myClass.getGear_rodtype() + "','" + myClass.getGear_rodname() + "','" + myClass.getGear_rodlength() + "','" + myClass.getGear_reeltype() + "','" + myClass.getGear_reelname() + "','" + myClass.getGear_reeldrag() + "','" + myClass.getGear_netdetails() + "','" + myClass.getGear_linetype() + "','" + myClass.getGear_linebreaking() + "','" + myClass.getGear_leaderdetails() + "','" + myClass.getGear_floatdetails() + "','" + myClass.getGear_rigdetails() + "','" + myClass.getGear_weighttype() + "','" + myClass.getGear_weight() + "','" + myClass.getGear_hooktype() + "','" + myClass.getGear_hookvalue() + "','" + myClass.getGear_comment() + "','" + myClass.getBait_type() + "','" + myClass.getBait_details() + "','" + myClass.getBait_feedtype() + "','" + myClass.getBait_feeddetails() + "','" + myClass.getBait_feedmanufacture() + "','" + myClass.getBait_comment() + "','" + myClass.getMethod_fishing() + "','" + myClass.getMethod_location() + "','" + myClass.getMethod_boatspeed() + "','" + myClass.getMethod_boatheading() + "','" + myClass.getMethod_comment() + "','" + myClass.getTrip_guid() + "','" + myClass.getTrip_type() + "','" + myClass.getTrip_timefished() + "','" + myClass.getTrip_competitionname() + "','" + myClass.getTrip_winningweight() + "','" + myClass.getTrip_fishingpartner() + "','" + myClass.getTrip_comment() + "','" + myClass.getTrip_icon1() + "','" + myClass.getTrip_icon2() + "','" + myClass.getTrip_displayflag()+ "','" +"9999"+ "','" + myClass.getIs_My_ThisDevice()+"')");
        if (result == true) {
            Log.e(TAG, "Catch added in DB true " + getM_Guid);
        } else {
            Log.e(TAG, "Catch added in DB false " + getM_Guid);
        }
    }

}

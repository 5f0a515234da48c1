/*
 * Pushes catches from the local fish_table to a SOAP web service, one catch at a time.
 * CheckCatchListOfflineList copies rows into FishModel objects. methodUploadcreteOfflinecatch
 * takes the catch at index count from fishArrayList and starts CreateCatch, UpdateCatch or an
 * image upload, depending on the catch's Id. Each AsyncTask builds and sends a ksoap2 request off
 * the main thread. In onPostExecute it either starts the next step for the same catch (image
 * upload or old-media delete) or increments count and calls the driver again. All steps share the
 * receiver's fields: the current model, the image path and names, and the last response text.
 */
package com.app.winningfishing;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.app.database.DataBaseHelperCatches;
import com.app.model.FishModel;
import com.app.utils.Commonclass;
import com.app.utils.ImageCompressor;
import com.app.utils.Utills;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The instance fields of this receiver hold all the state that passes between steps. The tasks are
 * non-static inner classes, so they read and write count, model, StrResponse and the image names
 * directly. Each step is started from the previous step's onPostExecute, which AsyncTask runs on
 * the main thread. So at most one step of a chain works on these fields at any moment, and each
 * step sees the values its predecessor left behind.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Each task passes its SOAPAction to HttpTransportSE.call and names its SoapObject with the
     * matching method name. Every action string here is NAMESPACE followed by the method name, so
     * the namespace, action and method name have to change together or the request and header
     * disagree.
     */
    private static final String SOAP_ACTION_UPLOAD = "http://catchlog.example/UploadMedia";
    private static final String METHOD_NAME_UPLOAD = "UploadMedia";

    /**
     * Create and update call the same UploadCatch operation with the same kind of record. The two
     * callbacks differ in the Result text they accept ("1" after CreateCatch, "2" after
     * UpdateCatch) and in what they do with the image afterwards.
     */
    private static final String SOAP_ACTION_UPDATE = "http://catchlog.example/UploadCatch";
    private static final String METHOD_NAME_UPDATE = "UploadCatch";
    private static final String SOAP_ACTION_DELETEMEDIA = "http://catchlog.example/DeleteMedia";
    private static final String METHOD_NAME_DELETEMEDIA = "DeleteMedia";
    private static final String SOAP_ACTION_CREATE = "http://catchlog.example/UploadCatch";
    private static final String METHOD_NAME_CREATE = "UploadCatch";
    /**
     * Every request object is created in this namespace and every transport posts to this one
     * endpoint. Only the action and method name differ between the three operations.
     */
    private static final String NAMESPACE = "http://catchlog.example/";
    private static final String URL = "https://catchlog.example/service.asmx?WSDL";
    // Value sent for decimal fields that were left empty
    private static final String EMPTY_DOUBLE = "3.40282346638529E+38";
    /**
     * The catch the chain is working on. The driver stores it before starting a step. UplaodImage,
     * UplaodImageforCreatedCatch and DeleteMediaAsyncTask read the catch guid from it. UplaodImage
     * and DeleteMediaAsyncTask call setId_assigned(9999) on it when their reply is "0".
     */
    private FishModel model;
    /**
     * Message text of the most recent service reply. Every task overwrites it on a non-fault
     * answer; within this class it is only logged.
     */
    private String Message = "";
    /**
     * SubDirectoryPath from the last successful media reply. UplaodImageforCreatedCatch copies it
     * into imagefile_Server before starting UpdateCatch for the same catch.
     */
    private String SubDirectoryPath = "";
    /**
     * Index into fishArrayList of the catch being processed. It is incremented only inside
     * onPostExecute callbacks, each time right before the driver is called again. So the list is
     * walked front to back, one catch per finished chain of steps, and the driver does nothing
     * once count reaches the list size.
     */
    private int count = 0;
    /**
     * Stored by onReceive. The tasks pass it to Utills to read the user id and the unit
     * preferences used for conversions.
     */
    private Context context;
    /**
     * Set per catch by CreateCatch and UpdateCatch from the model's IsDeleted text. 0 means the
     * exact text "My Devices"; UpdateCatch uses 0 to decide that the image gets a server-side
     * name.
     */
    private int PrivacySetting;
    /**
     * Set per catch from the stored M_iSecurityFlags text: 0 for "0" and 1 for anything else. This
     * derived number, not the stored text, is what goes out as M_iSecurityFlags.
     */
    private int PublicSetting;
    /**
     * Catches to push, walked by index count. The driver calls size() on it at once, so it has to
     * be assigned before the first call.
     */
    private ArrayList<FishModel> fishArrayList = null;
    /**
     * Result text of the last SOAP call, shared by all tasks. It holds the reply's Result value, a
     * SOAP fault string, or a marker set on an exception: "false" in the catch tasks, "Error ..."
     * in the media tasks. Each doInBackground returns it to its own onPostExecute, which decides
     * the next step by comparing it with fixed strings.
     */
    private String StrResponse = "false";
    private String location = "";
    /**
     * Local path of the image for the current catch, or empty when there is none. The driver sets
     * it, CreateCatch replaces it from the model, and UpdateCatch reads it without resetting it.
     * It is cleared after UplaodImage, after a successful delete and when a catch call fails, so a
     * later UpdateCatch for an image-less catch does not inherit it.
     */
    private String imagefile_local = "";
    /**
     * Server-side name of the image. It goes out as M_sAssociatedFile1 inside the catch record and
     * as param_filename in the upload, so the catch task must set it before the upload step reads
     * it. That keeps the record and the stored file under one name.
     */
    private String FileUDIDname = "";
    /**
     * The user id, catch guid and file name joined with '/'. When UpdateCatch runs with
     * PrivacySetting 1 it holds the local image path instead.
     */
    private String driverdirectory_image = "";
    /**
     * Bare file name of the local image. UpdateCatch reuses it to hold the previously stored
     * associated name, which its callback then hands to DeleteMediaAsyncTask.
     */
    private String strFileName = "";
    /**
     * Server path of an image uploaded ahead of an update, taken from SubDirectoryPath. It is
     * reset to empty whenever a catch is finished or skipped after an upload.
     */
    private String imagefile_Server = "";


    /**
     * Hashes the text's bytes with MD5 and returns the 16-byte digest as 32 lowercase hex digits,
     * or an empty string if any exception occurs. Every request in this class signs itself with
     * this hash of the user id followed by a fixed suffix. A change to the suffix, the charset or
     * the hex format therefore changes every signature sent.
     */
    private static String encryptSignatureMD5(String signature) {
        String Messagedigest = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android. A user id
            // made only of ASCII characters gives the same bytes under any common charset.
            md.update(signature.getBytes());

            byte byteData[] = md.digest();

            //convert the byte to hex format method 1
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }

            //convert the byte to hex format method 2
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255 before formatting. Byte -1
                // becomes 255 and prints "ff" instead of "ffffffff", and byte -128 prints "80".
                String hex = Integer.toHexString(0xff & byteData[i]);
                // toHexString drops a leading zero, so byte 0x0A gives "a" and is padded to "0a".
                // With the padding each of the 16 bytes adds exactly two characters, which gives
                // the fixed length of 32.
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }


            // Only the padded second form is returned. If MessageDigest throws before this point,
            // Messagedigest keeps its empty initial value and the caller sends an empty signature.
            Messagedigest = hexString.toString();
        } catch (Exception e) {
        }
        return Messagedigest;
    }

    /**
     * Opens the file at path, decodes it into a Bitmap and returns whatever string ImageCompressor
     * produces from it. The upload tasks send that string as param_filecontent. The path comes
     * from a filename the driver checked with File.exists() before starting the step.
     */
    private String encodeImageString(String path) {
        File imagefile = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imagefile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(fis);
        return ImageCompressor.execute(bm);
    }

    /**
     * Loads every fish_table row whose Id is 10000 or 10001 and copies each column into a new
     * FishModel, in cursor order. It returns an empty list when the helper gives back a null
     * cursor or a cursor with no rows. Every column is looked up by name, so the table's column
     * order does not matter, but each name must exist: getColumnIndex returns -1 for an unknown
     * column.
     */
    private ArrayList<FishModel> CheckCatchListOfflineList() {
        Cursor cCursor = null;
        // The Id values are quoted. If the Id column has numeric affinity, SQLite converts the
        // quoted literals to numbers before comparing, so rows holding the integers 10000 and
        // 10001 still match.
        final String MY_QUERY = "SELECT  * FROM fish_table WHERE Id = '10000' OR Id = '10001'";
        cCursor = DataBaseHelperCatches.rawQuery(MY_QUERY);
        ArrayList<FishModel> fishOfflineArrayList = new ArrayList<FishModel>();


        if (cCursor != null) {
            if (cCursor.getCount() != 0) {
                // moveToFirst can still return false on a non-empty count if the cursor cannot be
                // positioned. In that case no model is added and the list comes back empty.
                if (cCursor.moveToFirst()) {

                    do {
                        FishModel offline_model = new FishModel();
                        // dummyid and Id are read with getInt; every other field is read with
                        // getString. Numeric parsing and empty-value defaults happen later, in
                        // CreateCatch and UpdateCatch.
                        offline_model.setDummyid(cCursor.getInt(cCursor.getColumnIndex("dummyid")));
                        offline_model.setM_Guid(cCursor.getString(cCursor.getColumnIndex("M_Guid")));
                        offline_model.setM_UserGuid(cCursor.getString(cCursor.getColumnIndex("M_UserGuid")));
                        offline_model.setM_iSecurityFlags(cCursor.getString(cCursor.getColumnIndex("M_iSecurityFlags")));
                        offline_model.setM_GuidSecurityAdditionalInformation1(cCursor.getString(cCursor.getColumnIndex("M_GuidSecurityAdditionalInformation1")));
                        offline_model.setM_GuidSecurityAdditionalInformation2(cCursor.getString(cCursor.getColumnIndex("M_GuidSecurityAdditionalInformation2")));
                        offline_model.setM_dLng(cCursor.getString(cCursor.getColumnIndex("M_dLng")));
                        offline_model.setM_dLat(cCursor.getString(cCursor.getColumnIndex("M_dLat")));
                        offline_model.setM_CTDateCatchAddedModified(cCursor.getString(cCursor.getColumnIndex("M_CTDateCatchAddedModified")));
                        offline_model.setM_sSpeciesType(cCursor.getString(cCursor.getColumnIndex("M_sSpeciesType")));
                        offline_model.setM_sSpecies(cCursor.getString(cCursor.getColumnIndex("M_sSpecies")));
                        offline_model.setM_sSpeciesSub(cCursor.getString(cCursor.getColumnIndex("M_sSpeciesSub")));
                        offline_model.setM_dFishWeightInKg(cCursor.getString(cCursor.getColumnIndex("M_dFishWeightInKg")));
                        offline_model.setM_dFishLengthInMeters(cCursor.getString(cCursor.getColumnIndex("M_dFishLengthInMeters")));
                        offline_model.setM_dFishGirthInMeters(cCursor.getString(cCursor.getColumnIndex("M_dFishGirthInMeters")));
                        offline_model.setM_iNumberCaught(cCursor.getString(cCursor.getColumnIndex("M_iNumberCaught")));
                        offline_model.setM_dFishTotalWeightInKg(cCursor.getString(cCursor.getColumnIndex("M_dFishTotalWeightInKg")));
                        offline_model.setM_sDriveAndDirectoryOrUrl(cCursor.getString(cCursor.getColumnIndex("M_sDriveAndDirectoryOrUrl")));
                        offline_model.setM_sAssociatedFile1(cCursor.getString(cCursor.getColumnIndex("M_sAssociatedFile1")));
                        offline_model.setM_sAssociatedFile2(cCursor.getString(cCursor.getColumnIndex("M_sAssociatedFile2")));
                        offline_model.setM_sFileSpare1(cCursor.getString(cCursor.getColumnIndex("M_sFileSpare1")));
                        offline_model.setM_sFileSpare2(cCursor.getString(cCursor.getColumnIndex("M_sFileSpare2")));
                        offline_model.setM_sFileSpare3(cCursor.getString(cCursor.getColumnIndex("M_sFileSpare3")));
                        offline_model.setM_sFileSpare4(cCursor.getString(cCursor.getColumnIndex("M_sFileSpare4")));
                        offline_model.setM_CDateAndTimeOfCatchInLocalTime(cCursor.getString(cCursor.getColumnIndex("M_CDateAndTimeOfCatchInLocalTime")));
                        offline_model.setM_sCommentSpecies(cCursor.getString(cCursor.getColumnIndex("M_sCommentSpecies")));


                        //--------------Location--------
                        offline_model.setLoc_areaname(cCursor.getString(cCursor.getColumnIndex("M_sAreaName")));
                        offline_model.setLoc_watername(cCursor.getString(cCursor.getColumnIndex("M_sBodyOfWaterName")));
                        offline_model.setLoc_scenario(cCursor.getString(cCursor.getColumnIndex("M_sScenario")));
                        offline_model.setLoc_waterdepth(cCursor.getString(cCursor.getColumnIndex("M_dWaterDepth")));
                        offline_model.setLoc_fishingdepth(cCursor.getString(cCursor.getColumnIndex("M_dFishingDepth")));
                        offline_model.setLoc_bottomcondition(cCursor.getString(cCursor.getColumnIndex("M_sBottomCondition")));
                        offline_model.setLoc_weedcondition(cCursor.getString(cCursor.getColumnIndex("M_sWeedCondition")));
                        offline_model.setLoc_waterclarity(cCursor.getString(cCursor.getColumnIndex("M_sWaterClarity")));
                        offline_model.setLoc_waterflow(cCursor.getString(cCursor.getColumnIndex("M_sWaterFlow")));
                        offline_model.setLoc_commentlocation(cCursor.getString(cCursor.getColumnIndex("M_sCommentLocation")));


                        //--------------Environmental--------
                        offline_model.setEnv_airtemprature(cCursor.getString(cCursor.getColumnIndex("M_dAirTemperatureOutside")));
                        offline_model.setEnv_airpressure(cCursor.getString(cCursor.getColumnIndex("M_iAirPressureInHpa")));
                        offline_model.setEnv_humidity(cCursor.getString(cCursor.getColumnIndex("M_iRelativeHumidityInPercent")));
                        offline_model.setEnv_cloadcovervalue(cCursor.getString(cCursor.getColumnIndex("M_iCloudCoverInPercent")));
                        offline_model.setEnv_cloadcovername(cCursor.getString(cCursor.getColumnIndex("M_sCloudCover")));
                        offline_model.setEnv_preciptationvalue(cCursor.getString(cCursor.getColumnIndex("M_dPrecipitationRate")));
                        offline_model.setEnv_preciptationname(cCursor.getString(cCursor.getColumnIndex("M_sPrecipitationRate")));
                        offline_model.setEnv_windspeed(cCursor.getString(cCursor.getColumnIndex("M_dWindSpeed")));
                        offline_model.setEnv_windangle(cCursor.getString(cCursor.getColumnIndex("M_dWindAngle")));
                        offline_model.setEnv_watertemperature(cCursor.getString(cCursor.getColumnIndex("M_dWaterTemperature")));
                        offline_model.setEnv_waveheight(cCursor.getString(cCursor.getColumnIndex("M_dSignificantWaveHeightInMeters")));
                        offline_model.setEnv_visibilityvalue(cCursor.getString(cCursor.getColumnIndex("M_dVisibilityInNMiles")));
                        offline_model.setEnv_visibilityname(cCursor.getString(cCursor.getColumnIndex("M_sVisibility")));

                        offline_model.setEnv_moonname(cCursor.getString(cCursor.getColumnIndex("M_sMoon")));
                        offline_model.setEnv_sunname(cCursor.getString(cCursor.getColumnIndex("M_sSun")));
                        offline_model.setEnv_comment(cCursor.getString(cCursor.getColumnIndex("M_sCommentEnvironmental")));


                        //--------------Tide--------
                        offline_model.setTide_speed(cCursor.getString(cCursor.getColumnIndex("M_dTideSpeed")));
                        offline_model.setTide_direction(cCursor.getString(cCursor.getColumnIndex("M_iTideDirection")));
                        offline_model.setTide_rigingfalling_unit(cCursor.getString(cCursor.getColumnIndex("M_sTideRisingOrFalling")));
                        offline_model.setTide_state_unit(cCursor.getString(cCursor.getColumnIndex("M_iTideState")));
                        offline_model.setTide_springneap_unit(cCursor.getString(cCursor.getColumnIndex("M_iTideSpringOrNeap")));
                        offline_model.setTide_comment(cCursor.getString(cCursor.getColumnIndex("M_sCommentTide")));


                        //--------------Gear--------
                        offline_model.setGear_Guid(cCursor.getString(cCursor.getColumnIndex("M_GuidForGear")));
                        offline_model.setGear_rodtype(cCursor.getString(cCursor.getColumnIndex("M_sRodType")));
                        offline_model.setGear_rodname(cCursor.getString(cCursor.getColumnIndex("M_sRodName")));
                        offline_model.setGear_rodlength(cCursor.getString(cCursor.getColumnIndex("M_dRodLengthInMeters")));
                        offline_model.setGear_reeltype(cCursor.getString(cCursor.getColumnIndex("M_sReelType")));
                        offline_model.setGear_reelname(cCursor.getString(cCursor.getColumnIndex("M_sReelName")));
                        offline_model.setGear_reeldrag(cCursor.getString(cCursor.getColumnIndex("M_sReelDrag")));
                        offline_model.setGear_netdetails(cCursor.getString(cCursor.getColumnIndex("M_sNetDetails")));
                        offline_model.setGear_linetype(cCursor.getString(cCursor.getColumnIndex("M_sLineType")));
                        offline_model.setGear_linebreaking(cCursor.getString(cCursor.getColumnIndex("M_dLineBreakingStrainInKg")));
                        offline_model.setGear_leaderdetails(cCursor.getString(cCursor.getColumnIndex("M_sLeaderDetails")));
                        offline_model.setGear_floatdetails(cCursor.getString(cCursor.getColumnIndex("M_sFloatDetails")));
                        offline_model.setGear_rigdetails(cCursor.getString(cCursor.getColumnIndex("M_sRigDetails")));
                        offline_model.setGear_weighttype(cCursor.getString(cCursor.getColumnIndex("M_sWeightType")));
                        offline_model.setGear_weight(cCursor.getString(cCursor.getColumnIndex("M_dWeightInKg")));
                        offline_model.setGear_hooktype(cCursor.getString(cCursor.getColumnIndex("M_sHookType")));
                        offline_model.setGear_hookvalue(cCursor.getString(cCursor.getColumnIndex("M_sHookSize")));
                        offline_model.setGear_comment(cCursor.getString(cCursor.getColumnIndex("M_sCommentGear")));


                        //--------------Bait and Feed--------
                        offline_model.setBait_type(cCursor.getString(cCursor.getColumnIndex("M_sBaitType")));
                        offline_model.setBait_details(cCursor.getString(cCursor.getColumnIndex("M_sBaitDetails")));
                        offline_model.setBait_feedtype(cCursor.getString(cCursor.getColumnIndex("M_sGroundBaitType")));
                        offline_model.setBait_feeddetails(cCursor.getString(cCursor.getColumnIndex("M_sGroundBaitDetails")));
                        offline_model.setBait_feedmanufacture(cCursor.getString(cCursor.getColumnIndex("M_sGroundBaitManufacturer")));
                        offline_model.setBait_comment(cCursor.getString(cCursor.getColumnIndex("M_sCommentBait")));


                        //--------------Fishing Method--------
                        offline_model.setMethod_fishing(cCursor.getString(cCursor.getColumnIndex("M_sFishingMethod")));
                        offline_model.setMethod_location(cCursor.getString(cCursor.getColumnIndex("M_sFishingLocation")));
                        offline_model.setMethod_boatspeed(cCursor.getString(cCursor.getColumnIndex("M_dBoatSpeed")));
                        offline_model.setMethod_boatheading(cCursor.getString(cCursor.getColumnIndex("M_dBoatHeading")));
                        offline_model.setMethod_comment(cCursor.getString(cCursor.getColumnIndex("M_sCommentFishingMethod")));

                        //--------------Trip Details--------
                        offline_model.setTrip_guid(cCursor.getString(cCursor.getColumnIndex("M_GuidForTrip")));
                        offline_model.setTrip_type(cCursor.getString(cCursor.getColumnIndex("M_sTripType")));
                        offline_model.setTrip_timefished(cCursor.getString(cCursor.getColumnIndex("M_iTimeFishedInMinutes")));
                        offline_model.setTrip_competitionname(cCursor.getString(cCursor.getColumnIndex("M_sCompetitionName")));
                        offline_model.setTrip_winningweight(cCursor.getString(cCursor.getColumnIndex("M_dWinningFishWeightInKgs")));
                        offline_model.setTrip_fishingpartner(cCursor.getString(cCursor.getColumnIndex("M_sFishingPartners")));
                        offline_model.setTrip_comment(cCursor.getString(cCursor.getColumnIndex("M_sCommentTrip")));
                        offline_model.setTrip_icon1(cCursor.getString(cCursor.getColumnIndex("M_iIcon1")));
                        offline_model.setTrip_icon2(cCursor.getString(cCursor.getColumnIndex("M_iIcon2")));
                        offline_model.setTrip_displayflag(cCursor.getString(cCursor.getColumnIndex("M_iDisplayFlags")));
                        // The row's Id becomes id_assigned, which the driver reads to choose the
                        // step: 10000 starts CreateCatch and 10001 starts UpdateCatch.
                        offline_model.setId_assigned(cCursor.getInt(cCursor.getColumnIndex("Id")));
                        // The IsDeleted column is copied into Is_My_ThisDevice. The catch tasks
                        // compare that value with "My Devices" to set PrivacySetting, which in
                        // turn steers how UpdateCatch names the image.
                        offline_model.setIs_My_ThisDevice(cCursor.getString(cCursor.getColumnIndex("IsDeleted")));

                        fishOfflineArrayList.add(offline_model);


                    } while (cCursor.moveToNext());
                }

                // The cursor is closed after all rows have been copied. The returned models hold
                // plain strings and do not keep a reference to it.
                cCursor.close();
            }
        }

        return fishOfflineArrayList;
    }

    /**
     * Runs for each broadcast this receiver gets and stores the supplied Context in the shared
     * field. The tasks later pass that field to Utills for the user id and unit preferences.
     */
    @Override
    public void onReceive(Context mContext, Intent intent) {

        context = mContext;

    }

    /**
     * Handles the single catch at index count and returns; the next call comes from the started
     * task's onPostExecute. Id 10000 starts CreateCatch and Id 10001 starts UpdateCatch. Any other
     * id starts UplaodImageforCreatedCatch when its first listed image exists, and UpdateCatch
     * otherwise. Nothing is started when the list is empty or count has reached its end, which
     * ends the pass.
     */
    private void methodUploadcreteOfflinecatch() {
        if (fishArrayList.size() != 0) {
            if (count < fishArrayList.size()) {
                model = fishArrayList.get(count);
                // Ids 10000 and 10001 take the create or update path with an image search over
                // every listed path. Any other id takes the branch further down, which checks only
                // the first path.
                if (model.getId_assigned() == 10000 || model.getId_assigned() == 10001) {
                    if (model.getId_assigned() == 10000) {

                        if (!fishArrayList.get(count).getM_sDriveAndDirectoryOrUrl().equals("")) {
                            if (!fishArrayList.get(count).getM_sDriveAndDirectoryOrUrl().equals("")) {
                                String Commasepimageval = fishArrayList.get(count).getM_sDriveAndDirectoryOrUrl();
                                // The path field can hold several comma-separated paths. Example:
                                // "/a.jpg,/b.jpg" with only /b.jpg on disk gives IMG_array
                                // ["/b.jpg"], so imagefile_local becomes "/b.jpg".
                                ArrayList<String> items = new ArrayList<String>(Arrays.asList(Commasepimageval.split(",")));
                                if (items.size() != 0) {

                                    if (items.size() != 0) {
                                        //-------------Image--------
                                        ArrayList<String> IMG_array = new ArrayList();
                                        for (int i = 0; i < items.size(); i++) {
                                            File imgFile = new File(items.get(i));
                                            // Paths whose file no longer exists are dropped here,
                                            // so a photo deleted from the device is not offered as
                                            // this catch's image.
                                            if (imgFile.exists()) {
                                                IMG_array.add(imgFile.toString());
                                            }
                                        }

                                        // Only the first existing image is chosen; later ones are
                                        // ignored. CreateCatch runs in both branches. Inside
                                        // doInBackground it replaces imagefile_local with the
                                        // first entry of the model's path field.
                                        if (IMG_array.size() != 0) {
                                            imagefile_local = IMG_array.get(0);
                                            new CreateCatch(model).execute();
                                        } else {
                                            new CreateCatch(model).execute();
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty path field means the catch has no image, and it is created
                            // without one.
                            new CreateCatch(model).execute();
                        }


                    } else if (model.getId_assigned() == 10001) {

                        if (!fishArrayList.get(count).getM_sDriveAndDirectoryOrUrl().equals("")) {
                            if (!fishArrayList.get(count).getM_sDriveAndDirectoryOrUrl().equals("")) {
                                String Commasepimageval = fishArrayList.get(count).getM_sDriveAndDirectoryOrUrl();
                                // Same search as the create branch. Here the result is not
                                // recomputed later: UpdateCatch reads imagefile_local exactly as
                                // this method leaves it.
                                ArrayList<String> items = new ArrayList<String>(Arrays.asList(Commasepimageval.split(",")));
                                if (items.size() != 0) {

                                    if (items.size() != 0) {
                                        //-------------Image--------
                                        ArrayList<String> IMG_array = new ArrayList();
                                        for (int i = 0; i < items.size(); i++) {
                                            File imgFile = new File(items.get(i));
                                            if (imgFile.exists()) {
                                                IMG_array.add(imgFile.toString());
                                            }
                                        }

                                        if (IMG_array.size() != 0) {
                                            // The existence check is repeated on the chosen entry.
                                            // Both outcomes start UpdateCatch; they differ only in
                                            // whether imagefile_local is set for this catch first.
                                            File imgFileexits = new File(IMG_array.get(0));
                                            if (imgFileexits.exists()) {
                                                imagefile_local = imgFileexits.toString();
                                                new UpdateCatch(model).execute();
                                            } else {
                                                new UpdateCatch(model).execute();
                                            }
                                        } else {
                                            new UpdateCatch(model).execute();
                                        }
                                    }
                                }
                            }
                        } else {
                            // With an empty path field the catch is updated without an image.
                            // imagefile_local keeps whatever an earlier step left, and the
                            // callbacks clear it whenever a catch finishes.
                            new UpdateCatch(model).execute();
                        }

                    }
                } else {
                    // For other ids only the first listed path is checked. If that file exists,
                    // the image is uploaded first, and UpdateCatch follows only after the upload
                    // answers "0".
                    if (!model.getM_sDriveAndDirectoryOrUrl().equals("")) {
                        String Commasepimageval = model.getM_sDriveAndDirectoryOrUrl();

                        ArrayList<String> items = new ArrayList<String>(Arrays.asList(Commasepimageval.split(",")));
                        if (items.size() != 0) {
                            File imgFile = new File(items.get(0));
                            if (imgFile.exists()) {
                                new UplaodImageforCreatedCatch(imgFile.toString()).execute();
                            } else {
                                // The first path no longer exists, so the catch is updated
                                // directly without any upload.
                                new UpdateCatch(model).execute();
                            }
                        }
                    } else {
                        new UpdateCatch(model).execute();

                    }

                }
            }
        }

    }


    /**
     * Formats the current instant as yyyy-MM-dd'T'HH:mm:ss with no zone suffix, in Europe/London
     * local time. The UTC Calendar step returns the same instant it was given, so only the
     * formatter's zone decides the digits. For example, 12:00:00 UTC prints as "...T12:00:00" in
     * winter and "...T13:00:00" while London is on summer time.
     */
    @SuppressLint("SimpleDateFormat")
    public String getCurrentUTC() throws ParseException {
        Date currentDate = new Date();
        Calendar cal = Calendar.getInstance();

        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTime(currentDate);


        Date utcDate = cal.getTime();


        // SimpleDateFormat is not thread-safe. Creating a new instance on each call keeps
        // concurrent callers from sharing its internal calendar.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/London"));
        String formattedDate = sdf.format(utcDate);
        System.out.println(formattedDate);

        return formattedDate;
    }


    /**
     * Uploads the current catch's image once CreateCatch has answered "1", or UpdateCatch has
     * answered "2" for an image not yet named for the catch. It sends FileUDIDname, which that
     * catch task set, so the stored file carries the name the catch record references. Its
     * callback is the last step for the catch, whatever the reply.
     */
    private class UplaodImage extends AsyncTask<String, Void, String> {
        private String filename = "";

        public UplaodImage(String filename) {
            this.filename = filename;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {


            File imgUIDFile = new File(filename);
            // strFileName keeps only the bare local name. The request's file name is FileUDIDname,
            // not this value.
            strFileName = imgUIDFile.getName();

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_UPLOAD);

            // The user id comes from preferences through the shared context, so onReceive must
            // have stored a context before this runs.
            request.addProperty("param_userguid", Utills.getUserIDPref(context));
            // The signature is the MD5 hex of the user id followed by a fixed suffix, the same
            // value every request in this class sends.
            request.addProperty("param_signature", encryptSignatureMD5((Utills.getUserIDPref(context)) + "SIGNATURE_SALT_PLACEHOLDER"));
            request.addProperty("param_catchguid", model.getM_Guid());
            request.addProperty("param_filename", FileUDIDname);
            // The image is read and compressed while the request is built, before the try block
            // below. A failure while encoding is therefore not turned into an "Error" result.
            request.addProperty("param_filecontent", encodeImageString(filename));


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // dotNet makes ksoap2 write the request in the style ASP.NET web services expect, with
            // qualified element names and no explicit type attributes.
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransport.debug = true;
                // MarshalBase64 lets the envelope serialise byte[] values as base64 text. It is
                // registered before the call so the envelope can use it when writing.
                MarshalBase64 marshal = new MarshalBase64();
                marshal.register(envelope);
                androidHttpTransport.call(SOAP_ACTION_UPLOAD, envelope);

                // responseDump is filled only because debug was set to true on the transport
                // above.
                System.out.println("aht responseDump is :" + androidHttpTransport.responseDump);

                // A SOAP fault arrives as bodyIn instead of a normal response. Its faultstring
                // becomes the result, and onPostExecute treats it as a failed upload unless the
                // text is exactly "0".
                if (envelope.bodyIn instanceof org.ksoap2.SoapFault) {
                    String str = ((org.ksoap2.SoapFault) envelope.bodyIn).faultstring;
                    Log.i("", str);

                    StrResponse = str;

                } else {
                    SoapObject result = (SoapObject) envelope.getResponse();

                    System.out.println("Response::" + result.toString());

                    // ksoap2 prints an empty element as "anyType{}". Stripping that marker turns
                    // an empty Result into "" instead of the literal marker text.
                    String sResult = result.getProperty("Result").toString().replace("anyType{}", "");
                    StrResponse = sResult;
                    Log.d("Result", sResult);


                    Message = result.getProperty("Message").toString().replace("anyType{}", "");
                    Log.d("Message", Message);


                    SubDirectoryPath = result.getProperty("SubDirectoryPath").toString().replace("anyType{}", "");
                    Log.d("Message", SubDirectoryPath);

                }
            } catch (final Exception e) {

                System.out.println("Error " + e);
                // The "Error " prefix means the result can never equal "0", so a network or
                // parsing exception always takes the failure branch.
                StrResponse = "Error " + e;
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // The image is finished with, whatever the reply. Clearing the path keeps a later
            // UpdateCatch, which reads this field instead of the model, from sending this catch's
            // image again.
            imagefile_local = "";
            if (result.equals("0")) {
                //------------Notify Image Upload---------------
                model.setId_assigned(9999);
                imagefile_Server = "";
                // count moves on in both branches, so a failed image upload does not stop the
                // remaining catches from being processed.
                count++;
                methodUploadcreteOfflinecatch();


            } else {
                // the photo did not arrive: the catch stays pending
                imagefile_Server = "";
                count++;
                methodUploadcreteOfflinecatch();
            }
        }
    }
    //-----Uplod Image upload for created catch from offline----
    private  class UplaodImageforCreatedCatch extends AsyncTask<String, Void, String> {
        private String filename = "";

        public UplaodImageforCreatedCatch(String filename) {
            this.filename = filename;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {


            File imgUIDFile = new File(filename);
            strFileName = imgUIDFile.getName();

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_UPLOAD);

            request.addProperty("param_userguid", Utills.getUserIDPref(context));
            request.addProperty("param_signature", encryptSignatureMD5((Utills.getUserIDPref(context)) + "SIGNATURE_SALT_PLACEHOLDER"));
            // The guid is read from the outer model field, which the driver set to this catch just
            // before starting the task.
            request.addProperty("param_catchguid", model.getM_Guid());
            request.addProperty("param_filename", FileUDIDname);
            request.addProperty("param_filecontent", encodeImageString(filename));


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransport.debug = true;
                MarshalBase64 marshal = new MarshalBase64();
                marshal.register(envelope);
                androidHttpTransport.call(SOAP_ACTION_UPLOAD, envelope);

                System.out.println("aht responseDump is :" + androidHttpTransport.responseDump);

                if (envelope.bodyIn instanceof org.ksoap2.SoapFault) {
                    String str = ((org.ksoap2.SoapFault) envelope.bodyIn).faultstring;
                    Log.i("", str);

                    StrResponse = str;

                } else {
                    SoapObject result = (SoapObject) envelope.getResponse();

                    System.out.println("Response::" + result.toString());

                    String sResult = result.getProperty("Result").toString().replace("anyType{}", "");
                    StrResponse = sResult;
                    Log.d("Result", sResult);


                    Message = result.getProperty("Message").toString().replace("anyType{}", "");
                    Log.d("Message", Message);


                    // SubDirectoryPath is read only from a non-fault reply. On a fault or an
                    // exception, the field keeps its previous value, but onPostExecute then takes
                    // the failure branch and ignores it.
                    SubDirectoryPath = result.getProperty("SubDirectoryPath").toString().replace("anyType{}", "");
                    Log.d("Message", SubDirectoryPath);

                }
            } catch (final Exception e) {

                System.out.println("Error " + e);
                StrResponse = "Error " + e;
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("0")) {
                // count is not advanced here, because UpdateCatch for the same model follows and
                // its own callback moves to the next catch. imagefile_local is still unset for
                // this catch, so that update sends no image step of its own.
                imagefile_Server=SubDirectoryPath;
                new UpdateCatch(model).execute();

            } else {
                // A failed upload skips the update as well, and this catch gets no further step in
                // the current pass.
                count++;
                methodUploadcreteOfflinecatch();
            }
        }
    }
    //---------CreateCatch-------
    public class CreateCatch extends AsyncTask<String, String, String> {

        /**
         * Holds the catch passed in. The driver passes the same object it stored in the outer
         * model field, so both fields refer to one catch while this task runs.
         */
        private FishModel model;

        public CreateCatch(FishModel model) {
            this.model = model;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {



            int Id = model.getDummyid();
            String PrivacySettings_S = model.getIs_My_ThisDevice();
            String PublicSettings_S = model.getM_iSecurityFlags();

            String Species_Type = model.getM_sSpeciesType();
            String Species_typespecies_S = model.getM_sSpecies();
            String Species_typesubspecies_S = model.getM_sSpeciesSub();
            // Empty species measures default to "0", which differs from EMPTY_DOUBLE and so still
            // goes through unit conversion below. For example, "" becomes "0", which is then
            // passed to convertKG_METER_Units("0", weight preference).
            String Species_fishweight_S = model.getM_dFishWeightInKg();
            if (Species_fishweight_S.equals("")) {
                Species_fishweight_S = "0";
            }
            String Species_fishlength_S = model.getM_dFishLengthInMeters();
            if (Species_fishlength_S.equals("")) {
                Species_fishlength_S = "0";
            }
            String Species_fishgirth_S = model.getM_dFishGirthInMeters();
            if (Species_fishgirth_S.equals("")) {
                Species_fishgirth_S = "0";
            }
            // An empty count defaults to one fish caught. Integer.valueOf later needs whole-number
            // text, so a stored value such as "2.0" would throw.
            String Species_iNumberCaught_S = model.getM_iNumberCaught();
            if (Species_iNumberCaught_S.equals("")) {
                Species_iNumberCaught_S = "1";
            }
            String Species_dFishTotalWeightInKg_S = model.getM_dFishTotalWeightInKg();
            if (Species_dFishTotalWeightInKg_S.equals("")) {
                Species_dFishTotalWeightInKg_S = "0";
            }
            String Species_Comment_S = model.getM_sCommentSpecies();


            String Location_areaname_S = model.getLoc_areaname();
            String Location_watername_S = model.getLoc_watername();
            String Location_scenario_S = model.getLoc_scenario();

            // Empty optional decimals take the EMPTY_DOUBLE text. The equals check further down
            // then sends them as that number without unit conversion.
            String Location_waterdepth_S = model.getLoc_waterdepth();
            if (Location_waterdepth_S.equals("")) {
                Location_waterdepth_S = EMPTY_DOUBLE;
            }

            String Location_fishingdepth_S = model.getLoc_fishingdepth();
            if (Location_fishingdepth_S.equals("")) {
                Location_fishingdepth_S = EMPTY_DOUBLE;
            }

            String Location_bottomcondition_S = model.getLoc_bottomcondition();
            String Location_weedcondition_S = model.getLoc_weedcondition();
            String Location_waterclarity_S = model.getLoc_waterclarity();
            String Location_waterflow_S = model.getLoc_waterflow();
            String Location_Comment_S = model.getLoc_commentlocation();


            String Environmental_airtemp_S = model.getEnv_airtemprature();
            if (Environmental_airtemp_S.equals("")) {
                Environmental_airtemp_S = EMPTY_DOUBLE;
            }

            // Whole-number fields have no EMPTY_DOUBLE form, so empty pressure is sent as
            // Integer.MAX_VALUE. Non-empty text must parse as an int: "1013.5" makes parseInt
            // throw NumberFormatException, and with no try around it doInBackground ends with that
            // exception.
            int Environmental_airpressure_I;
            String Environmental_airpressure_S = model.getEnv_airpressure();
            if (Environmental_airpressure_S.equals("")) {
                Environmental_airpressure_I = Integer.MAX_VALUE;
            } else {
                Environmental_airpressure_I = Integer.parseInt(Environmental_airpressure_S);
            }

            int Environmental_relativehumidity_I;
            String Environmental_relativehumidity_S = model.getEnv_humidity();
            if (Environmental_relativehumidity_S.equals("")) {
                Environmental_relativehumidity_I = Integer.MAX_VALUE;
            } else {
                Environmental_relativehumidity_I = Integer.parseInt(Environmental_relativehumidity_S);
            }

            int Environmental_cloudcover_value_I;
            String Environmental_cloudcover_value_S = model.getEnv_cloadcovervalue();
            if (Environmental_cloudcover_value_S.equals("")) {
                // Cloud cover uses -1 for an empty value, unlike the other whole-number fields,
                // which use Integer.MAX_VALUE.
                Environmental_cloudcover_value_I =-1;
            } else {
                Environmental_cloudcover_value_I = Integer.parseInt(Environmental_cloudcover_value_S);
            }
            String Environmental_cloudcover_S = model.getEnv_cloadcovername();

            String Environmental_preciptation_value_S = model.getEnv_preciptationvalue();
            if (Environmental_preciptation_value_S.equals("")) {
                Environmental_preciptation_value_S = EMPTY_DOUBLE;
            }

            String Environmental_preciptation_value_typestring_S = model.getEnv_preciptationname();


            String Environmental_windspeed_S = model.getEnv_windspeed();
            if (Environmental_windspeed_S.equals("")) {
                // Here an empty wind speed becomes "0", which differs from EMPTY_DOUBLE, so it is
                // still converted with the wind preference below instead of being sent as the
                // empty marker.
                Environmental_windspeed_S = "0";
            }


            // Wind angle and boat heading are never unit-converted. Below they go through
            // Double.valueOf directly, whether they hold a real value or EMPTY_DOUBLE.
            String Environmental_windangle_S = model.getEnv_windangle();
            if (Environmental_windangle_S.equals("")) {
                Environmental_windangle_S = EMPTY_DOUBLE;
            }

            String Environmental_watertemperature_S = model.getEnv_watertemperature();
            if (Environmental_watertemperature_S.equals("")) {
                Environmental_watertemperature_S = EMPTY_DOUBLE;
            }


            String Environmental_waveheight_S = model.getEnv_waveheight();
            if (Environmental_waveheight_S.equals("")) {
                Environmental_waveheight_S = EMPTY_DOUBLE;
            }

            String Environmental_visibilityvalue_S = model.getEnv_visibilityvalue();
            if (Environmental_visibilityvalue_S.equals("")) {
                Environmental_visibilityvalue_S = EMPTY_DOUBLE;
            }


            String Environmental_visibility_typestring_S = model.getEnv_visibilityname();
            String Environmental_moon_typestring_S = model.getEnv_moonname();
            String Environmental_sun_typestring_S = model.getEnv_sunname();
            String Environmental_Comment_S = model.getEnv_comment();


            String Tide_tidespeed_S = model.getTide_speed();
            if (Tide_tidespeed_S.equals("")) {
                Tide_tidespeed_S = EMPTY_DOUBLE;
            }

            int Tide_tidedirection_I;
            String Tide_tidedirection_S = model.getTide_direction();
            if (Tide_tidedirection_S.equals("")) {
                // The tide direction, tide state and spring/neap fields follow the same rule:
                // empty text becomes Integer.MAX_VALUE, and any other text must parse as an int.
                Tide_tidedirection_I = Integer.MAX_VALUE;
            } else {
                Tide_tidedirection_I = Integer.parseInt(Tide_tidedirection_S);
            }

            String Tide_tidetypefall_S = model.getTide_rigingfalling_unit();

            int Tide_tidestate_I;
            String Tide_tidestate_S = model.getTide_state_unit();
            if (Tide_tidestate_S.equals("")) {
                Tide_tidestate_I = Integer.MAX_VALUE;
            } else {
                Tide_tidestate_I = Integer.parseInt(Tide_tidestate_S);
            }

            int Tide_springtide_I;
            String Tide_springtidestate_S = model.getTide_springneap_unit();
            if (Tide_springtidestate_S.equals("")) {
                Tide_springtide_I = Integer.MAX_VALUE;
            } else {
                Tide_springtide_I = Integer.parseInt(Tide_springtidestate_S);
            }

            String Tide_Comment_S = model.getTide_comment();


            String Gear_rodtype_S = model.getGear_rodtype();
            String Gear_rodname_S = model.getGear_rodname();

            String Gear_rod_length_S = model.getGear_rodlength();
            if (Gear_rod_length_S.equals("")) {
                Gear_rod_length_S = EMPTY_DOUBLE;
            }

            String Gear_reeltype_S = model.getGear_reeltype();
            String Gear_reeltypename_S = model.getGear_reelname();
            String Gear_reeldrag_S = model.getGear_reeldrag();
            String Gear_netdetial_S = model.getGear_netdetails();
            String Gear_linetype_S = model.getGear_linetype();


            String Gear_linetypebreaking_S = model.getGear_linebreaking();
            if (Gear_linetypebreaking_S.equals("")) {
                Gear_linetypebreaking_S = EMPTY_DOUBLE;
            }

            String Gear_leader_S = model.getGear_leaderdetails();
            String Gear_float_S = model.getGear_floatdetails();
            String Gear_rigdetail_S = model.getGear_rigdetails();
            String Gear_weighttype_S = model.getGear_weighttype();


            String Gear_weight_S = model.getGear_weight();
            if (Gear_weight_S.equals("")) {
                Gear_weight_S = EMPTY_DOUBLE;
            }

            String Gear_hooktype_S = model.getGear_hooktype();
            String Gear_hooktypesize_S = model.getGear_hookvalue();
            String Gear_comment_S = model.getGear_comment();


            String Bait_baittype_S = model.getBait_type();
            String Bait_baitdetail_S = model.getBait_details();
            String Bait_ground_S = model.getBait_feedtype();
            String Bait_grounddetails_S = model.getBait_feeddetails();
            String Bait_groundmanu_S = model.getBait_feedmanufacture();
            String Bait_comment_S = model.getBait_comment();


            String Fishingmethod_S = model.getMethod_fishing();
            String Fishingloc_s = model.getMethod_location();

            String Fishingboat_speed_S = model.getMethod_boatspeed();
            if (Fishingboat_speed_S.equals("")) {
                Fishingboat_speed_S = EMPTY_DOUBLE;
            }


            String Fishingboat_heading_S = model.getMethod_boatheading();
            if (Fishingboat_heading_S.equals("")) {
                Fishingboat_heading_S = EMPTY_DOUBLE;
            }

            String Fishingcomment_S = model.getMethod_comment();


            String Tripdetails_S = model.getTrip_type();

            int Tripdetails_timefished_I;
            String Tripdetails_timefished_S = model.getTrip_timefished();
            if (Tripdetails_timefished_S.equals("")) {
                // An empty time fished means 0 minutes rather than Integer.MAX_VALUE.
                Tripdetails_timefished_I = 0;
            } else {
                Tripdetails_timefished_I = Integer.parseInt(Tripdetails_timefished_S);
            }

            String Tripdetails_competitionname_S = model.getTrip_competitionname();

            String Tripdetats_winningweight_S = model.getTrip_winningweight();
            if (Tripdetats_winningweight_S.equals("")) {
                Tripdetats_winningweight_S = EMPTY_DOUBLE;
            }


            String Tripdetails_fishingpartners_S = model.getTrip_fishingpartner();
            String Tripdetails_comment_S = model.getTrip_comment();
            // The icon and display-flag strings get no default. Integer.valueOf below needs
            // numeric text, and an empty value throws NumberFormatException.
            String Tripdetails_icon1_S = model.getTrip_icon1();
            String Tripdetails_icon2_S = model.getTrip_icon2();
            String Tripdetails_displayflag_S = model.getTrip_displayflag();


            //---------Privacy Setting------------
            if (PrivacySettings_S.equals("My Devices")) {
                PrivacySetting = 0;
            } else {
                // PrivacySetting is 0 only for the exact text "My Devices"; any other text,
                // including a different letter case or an empty string, gives 1.
                PrivacySetting = 1;
            }


            //---------Public Setting: stored flag "0" is private------------
            if (PublicSettings_S.equals("0")) {
                PublicSetting = 0;
            } else {
                // Any flag text other than "0", such as "2" or an empty string, is sent as 1.
                PublicSetting = 1;
            }


            //-------------Image--------

            imagefile_local = model.getM_sDriveAndDirectoryOrUrl().split(",")[0];
            // imagefile_local was just replaced with the first comma-separated entry of the path
            // field, without an existence check. "".split(",") yields [""], so an empty field
            // leaves it empty. FileUDIDname starts as the stored associated name and keeps it when
            // there is no image.
            FileUDIDname = model.getM_sAssociatedFile1();

            if (!imagefile_local.equals("")) {
                File imgFile = new File(imagefile_local);
                strFileName = imgFile.getName();

                UUID uuid = UUID.randomUUID();
                String myRandom = uuid.toString();

                // Each create that has an image gets a fresh name: the random UUID in upper case
                // with its dashes removed, plus ".jpg". For example,
                // 123e4567-e89b-12d3-a456-426614174000 becomes
                // 123E4567E89B12D3A456426614174000.jpg. UplaodImage later sends this same field.
                FileUDIDname = myRandom.toUpperCase().replace("-", "") + ".jpg";


                // The directory string joins the user id, the catch guid and the new file name
                // with '/' characters.
                driverdirectory_image = Utills.getUserIDPref(context) + '/' + model.getM_Guid() + '/' + FileUDIDname;
            }


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_CREATE);
            // The record travels as one WinningFishingCatchV2 object under param_catch. Its
            // property names are the wire names of that object's fields, so renaming one changes
            // what the service receives.
            SoapObject inputDetails = new SoapObject(NAMESPACE, "WinningFishingCatchV2");

            inputDetails.addProperty("M_Guid", model.getM_Guid());
            inputDetails.addProperty("M_UserGuid", Utills.getUserIDPref(context));
            inputDetails.addProperty("M_iSecurityFlags", PublicSetting);
            inputDetails.addProperty("M_GuidSecurityAdditionalInformation1", "00000000-0000-0000-0000-000000000000");
            inputDetails.addProperty("M_GuidSecurityAdditionalInformation2", "00000000-0000-0000-0000-000000000000");
            // Longitude and latitude have no empty default. Double.valueOf needs numeric text and
            // throws NumberFormatException on an empty string.
            inputDetails.addProperty("M_dLng", Double.valueOf(model.getM_dLng()));
            inputDetails.addProperty("M_dLat", Double.valueOf(model.getM_dLat()));
            inputDetails.addProperty("M_CTDateCatchAddedModified", model.getM_CTDateCatchAddedModified());
            inputDetails.addProperty("M_sSpeciesType", Species_Type);
            inputDetails.addProperty("M_sSpecies", Species_typespecies_S);
            inputDetails.addProperty("M_sSpeciesSub", Species_typesubspecies_S);


            // This pattern repeats for each measured decimal. The EMPTY_DOUBLE text is sent as it
            // is. Any other value is converted from the user's chosen unit through Commonclass,
            // using the matching preference: weight, length, depth, temperature, precipitation,
            // wind or distance.
            if (Species_fishweight_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishWeightInKg", Double.valueOf(Species_fishweight_S));
            } else {
                inputDetails.addProperty("M_dFishWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(Species_fishweight_S, Utills.getWeightSetiingPref(context))));
            }


            if (Species_fishlength_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishLengthInMeters", Double.valueOf(Species_fishlength_S));
            } else {
                inputDetails.addProperty("M_dFishLengthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(Species_fishlength_S, Utills.getLengthSettingPref(context))));
            }

            if (Species_fishgirth_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishGirthInMeters", Double.valueOf(Species_fishgirth_S));
            } else {
                inputDetails.addProperty("M_dFishGirthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(Species_fishgirth_S, Utills.getLengthSettingPref(context))));
            }


            inputDetails.addProperty("M_iNumberCaught", Integer.valueOf(Species_iNumberCaught_S));


            if (Species_dFishTotalWeightInKg_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishTotalWeightInKg", Double.valueOf(Species_dFishTotalWeightInKg_S));
            } else {
                inputDetails.addProperty("M_dFishTotalWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(Species_dFishTotalWeightInKg_S, Utills.getWeightSetiingPref(context))));
            }


            // The path field is always sent empty. The image name travels in M_sAssociatedFile1
            // instead, so that field and the upload's param_filename must carry the same name.
            inputDetails.addProperty("M_sDriveAndDirectoryOrUrl", "");
            inputDetails.addProperty("M_sAssociatedFile1", FileUDIDname);
            inputDetails.addProperty("M_sAssociatedFile2", model.getM_sAssociatedFile2());
            inputDetails.addProperty("M_sFileSpare1", model.getM_sFileSpare1());
            inputDetails.addProperty("M_sFileSpare2", model.getM_sFileSpare2());
            inputDetails.addProperty("M_sFileSpare3", model.getM_sFileSpare3());
            inputDetails.addProperty("M_sFileSpare4", model.getM_sFileSpare4());
            inputDetails.addProperty("M_CDateAndTimeOfCatchInLocalTime", model.getM_CDateAndTimeOfCatchInLocalTime());
            inputDetails.addProperty("M_sCommentSpecies", Species_Comment_S);


            inputDetails.addProperty("M_sAreaName", Location_areaname_S);
            inputDetails.addProperty("M_sBodyOfWaterName", Location_watername_S);
            inputDetails.addProperty("M_sScenario", Location_scenario_S);


            if (Location_waterdepth_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWaterDepth", Double.valueOf(Location_waterdepth_S));
            } else {
                inputDetails.addProperty("M_dWaterDepth", Double.valueOf(Commonclass.convertKG_METER_Units(Location_waterdepth_S, Utills.getDepthSetiingPref(context))));
            }


            if (Location_fishingdepth_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishingDepth", Double.valueOf(Location_fishingdepth_S));
            } else {
                inputDetails.addProperty("M_dFishingDepth", Double.valueOf(Commonclass.convertKG_METER_Units(Location_fishingdepth_S, Utills.getDepthSetiingPref(context))));
            }

            inputDetails.addProperty("M_sBottomCondition", Location_bottomcondition_S);
            inputDetails.addProperty("M_sWeedCondition", Location_weedcondition_S);
            inputDetails.addProperty("M_sWaterClarity", Location_waterclarity_S);
            inputDetails.addProperty("M_sWaterFlow", Location_waterflow_S);
            inputDetails.addProperty("M_sCommentLocation", Location_Comment_S);

            if (Environmental_airtemp_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dAirTemperatureOutside", Double.valueOf(Environmental_airtemp_S));
            } else {
                // Air and water temperature both use convertTempratureUnits with the temperature
                // preference.
                inputDetails.addProperty("M_dAirTemperatureOutside", Double.valueOf(Commonclass.convertTempratureUnits(Environmental_airtemp_S, Utills.getTempSetiingPref(context))));
            }


            // The whole-number sentinels chosen above (Integer.MAX_VALUE, or -1 for cloud cover)
            // go out unchanged.
            inputDetails.addProperty("M_iAirPressureInHpa", Environmental_airpressure_I);
            inputDetails.addProperty("M_iRelativeHumidityInPercent", Environmental_relativehumidity_I);
            inputDetails.addProperty("M_iCloudCoverInPercent", Environmental_cloudcover_value_I);
            inputDetails.addProperty("M_sCloudCover", Environmental_cloudcover_S);


            if (Environmental_preciptation_value_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dPrecipitationRate", Double.valueOf(Environmental_preciptation_value_S));
            } else {
                inputDetails.addProperty("M_dPrecipitationRate", Double.valueOf(Commonclass.convertPreciptateUnits(Environmental_preciptation_value_S, Utills.getPreciptationSetiingPref(context))));
            }

            inputDetails.addProperty("M_sPrecipitationRate", Environmental_preciptation_value_typestring_S);


            if (Environmental_windspeed_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWindSpeed", Double.valueOf(Environmental_windspeed_S));
            } else {
                inputDetails.addProperty("M_dWindSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(Environmental_windspeed_S, Utills.getWindSetiingPref(context))));
            }


            inputDetails.addProperty("M_dWindAngle", Double.valueOf(Environmental_windangle_S));


            if (Environmental_watertemperature_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWaterTemperature", Double.valueOf(Environmental_watertemperature_S));
            } else {
                inputDetails.addProperty("M_dWaterTemperature", Double.valueOf(Commonclass.convertTempratureUnits(Environmental_watertemperature_S, Utills.getTempSetiingPref(context))));
            }


            if (Environmental_waveheight_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dSignificantWaveHeightInMeters", Double.valueOf(Environmental_waveheight_S));
            } else {
                // Wave height is converted with the depth preference, the same preference used for
                // water and fishing depth.
                inputDetails.addProperty("M_dSignificantWaveHeightInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(Environmental_waveheight_S, Utills.getDepthSetiingPref(context))));
            }


            if (Environmental_visibilityvalue_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dVisibilityInNMiles", Double.valueOf(Environmental_visibilityvalue_S));
            } else {
                // Visibility is converted with the distance preference through
                // convertDistanceMilesUnits.
                inputDetails.addProperty("M_dVisibilityInNMiles", Double.valueOf(Commonclass.convertDistanceMilesUnits(Environmental_visibilityvalue_S, Utills.getDistanceSetiingPref(context))));
            }

            inputDetails.addProperty("M_sVisibility", Environmental_visibility_typestring_S);
            inputDetails.addProperty("M_sMoon", Environmental_moon_typestring_S);
            inputDetails.addProperty("M_sSun", Environmental_sun_typestring_S);
            inputDetails.addProperty("M_sCommentEnvironmental", Environmental_Comment_S);


            if (Tide_tidespeed_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dTideSpeed", Double.valueOf(Tide_tidespeed_S));
            } else {
                // Tide speed is converted with the wind preference, as are wind speed and boat
                // speed.
                inputDetails.addProperty("M_dTideSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(Tide_tidespeed_S, Utills.getWindSetiingPref(context))));
            }


            inputDetails.addProperty("M_iTideDirection", Tide_tidedirection_I);
            inputDetails.addProperty("M_sTideRisingOrFalling", Tide_tidetypefall_S);
            inputDetails.addProperty("M_iTideState", Tide_tidestate_I);
            inputDetails.addProperty("M_iTideSpringOrNeap", Tide_springtide_I);
            inputDetails.addProperty("M_sCommentTide", Tide_Comment_S);


            if (Tide_tidespeed_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dTideSpeed", Double.valueOf(Tide_tidespeed_S));
            } else {
                inputDetails.addProperty("M_dTideSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(Tide_tidespeed_S, Utills.getWindSetiingPref(context))));
            }

            inputDetails.addProperty("M_iTideDirection", Tide_tidedirection_I);
            inputDetails.addProperty("M_sTideRisingOrFalling", Tide_tidetypefall_S);
            inputDetails.addProperty("M_iTideState", Tide_tidestate_I);
            inputDetails.addProperty("M_iTideSpringOrNeap", Tide_springtide_I);
            inputDetails.addProperty("M_sCommentTide", Tide_Comment_S);


            inputDetails.addProperty("M_GuidForGear", "00000000-0000-0000-0000-000000000000");
            inputDetails.addProperty("M_sRodType", Gear_rodtype_S);
            inputDetails.addProperty("M_sRodName", Gear_rodname_S);


            if (Gear_rod_length_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dRodLengthInMeters", Double.valueOf(Gear_rod_length_S));
            } else {
                inputDetails.addProperty("M_dRodLengthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(Gear_rod_length_S, Utills.getLengthSettingPref(context))));
            }

            inputDetails.addProperty("M_sReelType", Gear_reeltype_S);
            inputDetails.addProperty("M_sReelName", Gear_reeltypename_S);
            inputDetails.addProperty("M_sReelDrag", Gear_reeldrag_S);
            inputDetails.addProperty("M_sNetDetails", Gear_netdetial_S);
            inputDetails.addProperty("M_sLineType", Gear_linetype_S);


            if (Gear_linetypebreaking_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dLineBreakingStrainInKg", Double.valueOf(Gear_linetypebreaking_S));
            } else {
                inputDetails.addProperty("M_dLineBreakingStrainInKg", Double.valueOf(Commonclass.convertKG_METER_Units(Gear_linetypebreaking_S, Utills.getWeightSetiingPref(context))));
            }


            inputDetails.addProperty("M_sLeaderDetails", Gear_leader_S);
            inputDetails.addProperty("M_sFloatDetails", Gear_float_S);
            inputDetails.addProperty("M_sRigDetails", Gear_rigdetail_S);
            inputDetails.addProperty("M_sWeightType", Gear_weighttype_S);


            if (Gear_weight_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWeightInKg", Double.valueOf(Gear_weight_S));
            } else {
                inputDetails.addProperty("M_dWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(Gear_weight_S, Utills.getWeightSetiingPref(context))));
            }

            inputDetails.addProperty("M_sHookType", Gear_hooktype_S);
            inputDetails.addProperty("M_sHookSize", Gear_hooktypesize_S);
            inputDetails.addProperty("M_sCommentGear", Gear_comment_S);


            inputDetails.addProperty("M_sBaitType", Bait_baittype_S);
            inputDetails.addProperty("M_sBaitDetails", Bait_baitdetail_S);
            inputDetails.addProperty("M_sGroundBaitType", Bait_ground_S);
            inputDetails.addProperty("M_sGroundBaitDetails", Bait_grounddetails_S);
            inputDetails.addProperty("M_sGroundBaitManufacturer", Bait_groundmanu_S);
            inputDetails.addProperty("M_sCommentBait", Bait_comment_S);


            inputDetails.addProperty("M_sFishingMethod", Fishingmethod_S);
            inputDetails.addProperty("M_sFishingLocation", Fishingloc_s);


            if (Fishingboat_speed_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dBoatSpeed", Double.valueOf(Fishingboat_speed_S));
            } else {
                inputDetails.addProperty("M_dBoatSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(Fishingboat_speed_S, Utills.getWindSetiingPref(context))));
            }

            inputDetails.addProperty("M_dBoatHeading", Double.valueOf(Fishingboat_heading_S));
            inputDetails.addProperty("M_sCommentFishingMethod", Fishingcomment_S);


            inputDetails.addProperty("M_GuidForTrip", "00000000-0000-0000-0000-000000000000");
            inputDetails.addProperty("M_sTripType", Tripdetails_S);
            inputDetails.addProperty("M_iTimeFishedInMinutes", Tripdetails_timefished_I);
            inputDetails.addProperty("M_sCompetitionName", Tripdetails_competitionname_S);


            if (Tripdetats_winningweight_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWinningFishWeightInKgs", Double.valueOf(Tripdetats_winningweight_S));
            } else {
                inputDetails.addProperty("M_dWinningFishWeightInKgs", Double.valueOf(Commonclass.convertKG_METER_Units(Tripdetats_winningweight_S, Utills.getWeightSetiingPref(context))));
            }
            inputDetails.addProperty("M_sFishingPartners", Tripdetails_fishingpartners_S);
            inputDetails.addProperty("M_sCommentTrip", Tripdetails_comment_S);
            inputDetails.addProperty("M_iIcon1", Integer.valueOf(Tripdetails_icon1_S));
            inputDetails.addProperty("M_iIcon2", Integer.valueOf(Tripdetails_icon2_S));
            inputDetails.addProperty("M_iDisplayFlags", Integer.valueOf(Tripdetails_displayflag_S));
            // The finished record becomes param_catch. The user id and signature are added beside
            // it on the request, not inside the record.
            request.addProperty("param_catch", inputDetails);

            request.addProperty("param_userguid", Utills.getUserIDPref(context));

            String signature = "";

            try {
                // The signature is built from the same user id and suffix as in the media tasks.
                // If anything in this block throws, an empty signature is sent instead.
                signature = (Utills.getUserIDPref(context)) + "SIGNATURE_SALT_PLACEHOLDER";
                request.addProperty("param_signature", encryptSignatureMD5(signature));

            } catch (Exception e) {
                e.printStackTrace();
                request.addProperty("param_signature", "");
            }


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransport.debug = true;
                MarshalBase64 marshal = new MarshalBase64();
                marshal.register(envelope);
                // MarshalDate and MarshalFloat are registered next to MarshalBase64. ksoap2 cannot
                // serialise Double properties without MarshalFloat, and the record carries many of
                // them.
                MarshalDate date = new MarshalDate();
                date.register(envelope);
                MarshalFloat mFloat = new MarshalFloat();
                mFloat.register(envelope);
                androidHttpTransport.call(SOAP_ACTION_CREATE, envelope);

                System.out.println("aht responseDump is :" + androidHttpTransport.responseDump);

                if (envelope.bodyIn instanceof org.ksoap2.SoapFault) {
                    String str = ((org.ksoap2.SoapFault) envelope.bodyIn).faultstring;
                    Log.i("", str);

                    StrResponse = str;

                } else {
                    // For a non-fault answer, the first child of the body is read as a SoapObject,
                    // and Result and Message are taken from it.
                    SoapObject result = (SoapObject) envelope.getResponse();

                    System.out.println("Response::" + result.toString());

                    String sResult = result.getProperty("Result").toString().replace("anyType{}", "");
                    StrResponse = sResult;
                    Log.d("Result", sResult);


                    Message = result.getProperty("Message").toString().replace("anyType{}", "");
                    Log.d("Message", Message);

                }
            } catch (final Exception e) {

                System.out.println("Error" + e);
                // Any exception, a network failure included, becomes "false", the value
                // onPostExecute treats as a failed create.
                StrResponse = "false";
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // CreateCatch succeeds on "1". If there is an image, the chain continues with
            // UplaodImage for the same catch, and count advances only in that upload's callback.
            if (result.equals("1")) {
                if (!imagefile_local.equals("")) {
                    new UplaodImage(imagefile_local).execute();
                } else {
                    // Without an image the catch is complete. It is marked 9999 in memory, and the
                    // driver is called for the next index.
                    model.setId_assigned(9999);
                    imagefile_Server = "";
                    count++;
                    methodUploadcreteOfflinecatch();

                }
            } else if (result.equals("Invalid Signature")) {

            } else if (result.equals("false")) {
                // a failed call leaves the catch pending and goes on with the next one
                imagefile_local = "";
                // Clearing the path first keeps a following UpdateCatch, which reads
                // imagefile_local instead of the model, from reusing this catch's image.
                count++;
                methodUploadcreteOfflinecatch();
            }

        }
    }
    //---------UpdateCatch-----------
    public class UpdateCatch extends AsyncTask<String, String, String> {

        private FishModel model;

        public UpdateCatch(FishModel model) {
            this.model = model;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {


            int Id = model.getDummyid();
            String PrivacySettings_S = model.getIs_My_ThisDevice();
            String PublicSettings_S = model.getM_iSecurityFlags();

            String Species_Type = model.getM_sSpeciesType();
            String Species_typespecies_S = model.getM_sSpecies();
            String Species_typesubspecies_S = model.getM_sSpeciesSub();
            String Species_fishweight_S = model.getM_dFishWeightInKg();
            if (Species_fishweight_S.equals("")) {
                Species_fishweight_S = "0";
            }
            String Species_fishlength_S = model.getM_dFishLengthInMeters();
            if (Species_fishlength_S.equals("")) {
                Species_fishlength_S = "0";
            }
            String Species_fishgirth_S = model.getM_dFishGirthInMeters();
            if (Species_fishgirth_S.equals("")) {
                Species_fishgirth_S = "0";
            }
            String Species_iNumberCaught_S = model.getM_iNumberCaught();
            if (Species_iNumberCaught_S.equals("")) {
                Species_iNumberCaught_S = "1";
            }
            String Species_dFishTotalWeightInKg_S = model.getM_dFishTotalWeightInKg();
            if (Species_dFishTotalWeightInKg_S.equals("")) {
                Species_dFishTotalWeightInKg_S = "0";
            }
            String Species_Comment_S = model.getM_sCommentSpecies();


            String Location_areaname_S = model.getLoc_areaname();
            String Location_watername_S = model.getLoc_watername();
            String Location_scenario_S = model.getLoc_scenario();

            String Location_waterdepth_S = model.getLoc_waterdepth();
            if (Location_waterdepth_S.equals("")) {
                Location_waterdepth_S = EMPTY_DOUBLE;
            }

            String Location_fishingdepth_S = model.getLoc_fishingdepth();
            if (Location_fishingdepth_S.equals("")) {
                Location_fishingdepth_S = EMPTY_DOUBLE;
            }

            String Location_bottomcondition_S = model.getLoc_bottomcondition();
            String Location_weedcondition_S = model.getLoc_weedcondition();
            String Location_waterclarity_S = model.getLoc_waterclarity();
            String Location_waterflow_S = model.getLoc_waterflow();
            String Location_Comment_S = model.getLoc_commentlocation();


            String Environmental_airtemp_S = model.getEnv_airtemprature();
            if (Environmental_airtemp_S.equals("")) {
                Environmental_airtemp_S = EMPTY_DOUBLE;
            }

            int Environmental_airpressure_I;
            String Environmental_airpressure_S = model.getEnv_airpressure();
            if (Environmental_airpressure_S.equals("")) {
                Environmental_airpressure_I = Integer.MAX_VALUE;
            } else {
                Environmental_airpressure_I = Integer.parseInt(Environmental_airpressure_S);
            }

            int Environmental_relativehumidity_I;
            String Environmental_relativehumidity_S = model.getEnv_humidity();
            if (Environmental_relativehumidity_S.equals("")) {
                Environmental_relativehumidity_I = Integer.MAX_VALUE;
            } else {
                Environmental_relativehumidity_I = Integer.parseInt(Environmental_relativehumidity_S);
            }

            int Environmental_cloudcover_value_I;
            String Environmental_cloudcover_value_S = model.getEnv_cloadcovervalue();
            if (Environmental_cloudcover_value_S.equals("")) {
                Environmental_cloudcover_value_I = -1;
            } else {
                Environmental_cloudcover_value_I = Integer.parseInt(Environmental_cloudcover_value_S);
            }
            String Environmental_cloudcover_S = model.getEnv_cloadcovername();

            String Environmental_preciptation_value_S = model.getEnv_preciptationvalue();
            if (Environmental_preciptation_value_S.equals("")) {
                Environmental_preciptation_value_S = EMPTY_DOUBLE;
            }

            String Environmental_preciptation_value_typestring_S = model.getEnv_preciptationname();


            String Environmental_windspeed_S = model.getEnv_windspeed();
            if (Environmental_windspeed_S.equals("")) {
                // Unlike CreateCatch, an empty wind speed becomes EMPTY_DOUBLE here and is
                // therefore sent unconverted.
                Environmental_windspeed_S = EMPTY_DOUBLE;
            }


            String Environmental_windangle_S = model.getEnv_windangle();
            if (Environmental_windangle_S.equals("")) {
                Environmental_windangle_S = EMPTY_DOUBLE;
            }

            String Environmental_watertemperature_S = model.getEnv_watertemperature();
            if (Environmental_watertemperature_S.equals("")) {
                Environmental_watertemperature_S = EMPTY_DOUBLE;
            }


            String Environmental_waveheight_S = model.getEnv_waveheight();
            if (Environmental_waveheight_S.equals("")) {
                Environmental_waveheight_S = EMPTY_DOUBLE;
            }

            String Environmental_visibilityvalue_S = model.getEnv_visibilityvalue();
            if (Environmental_visibilityvalue_S.equals("")) {
                Environmental_visibilityvalue_S = EMPTY_DOUBLE;
            }


            String Environmental_visibility_typestring_S = model.getEnv_visibilityname();
            String Environmental_moon_typestring_S = model.getEnv_moonname();
            String Environmental_sun_typestring_S = model.getEnv_sunname();
            String Environmental_Comment_S = model.getEnv_comment();


            String Tide_tidespeed_S = model.getTide_speed();
            if (Tide_tidespeed_S.equals("")) {
                Tide_tidespeed_S = EMPTY_DOUBLE;
            }

            int Tide_tidedirection_I;
            String Tide_tidedirection_S = model.getTide_direction();
            if (Tide_tidedirection_S.equals("")) {
                Tide_tidedirection_I = Integer.MAX_VALUE;
            } else {
                Tide_tidedirection_I = Integer.parseInt(Tide_tidedirection_S);
            }

            String Tide_tidetypefall_S = model.getTide_rigingfalling_unit();

            int Tide_tidestate_I;
            String Tide_tidestate_S = model.getTide_state_unit();
            if (Tide_tidestate_S.equals("")) {
                Tide_tidestate_I = Integer.MAX_VALUE;
            } else {
                Tide_tidestate_I = Integer.parseInt(Tide_tidestate_S);
            }

            int Tide_springtide_I;
            String Tide_springtidestate_S = model.getTide_springneap_unit();
            if (Tide_springtidestate_S.equals("")) {
                Tide_springtide_I = Integer.MAX_VALUE;
            } else {
                Tide_springtide_I = Integer.parseInt(Tide_springtidestate_S);
            }

            String Tide_Comment_S = model.getTide_comment();


            String Gear_rodtype_S = model.getGear_rodtype();
            String Gear_rodname_S = model.getGear_rodname();

            String Gear_rod_length_S = model.getGear_rodlength();
            if (Gear_rod_length_S.equals("")) {
                Gear_rod_length_S = EMPTY_DOUBLE;
            }

            String Gear_reeltype_S = model.getGear_reeltype();
            String Gear_reeltypename_S = model.getGear_reelname();
            String Gear_reeldrag_S = model.getGear_reeldrag();
            String Gear_netdetial_S = model.getGear_netdetails();
            String Gear_linetype_S = model.getGear_linetype();


            String Gear_linetypebreaking_S = model.getGear_linebreaking();
            if (Gear_linetypebreaking_S.equals("")) {
                Gear_linetypebreaking_S = EMPTY_DOUBLE;
            }

            String Gear_leader_S = model.getGear_leaderdetails();
            String Gear_float_S = model.getGear_floatdetails();
            String Gear_rigdetail_S = model.getGear_rigdetails();
            String Gear_weighttype_S = model.getGear_weighttype();


            String Gear_weight_S = model.getGear_weight();
            if (Gear_weight_S.equals("")) {
                Gear_weight_S = EMPTY_DOUBLE;
            }

            String Gear_hooktype_S = model.getGear_hooktype();
            String Gear_hooktypesize_S = model.getGear_hookvalue();
            String Gear_comment_S = model.getGear_comment();


            String Bait_baittype_S = model.getBait_type();
            String Bait_baitdetail_S = model.getBait_details();
            String Bait_ground_S = model.getBait_feedtype();
            String Bait_grounddetails_S = model.getBait_feeddetails();
            String Bait_groundmanu_S = model.getBait_feedmanufacture();
            String Bait_comment_S = model.getBait_comment();


            String Fishingmethod_S = model.getMethod_fishing();
            String Fishingloc_s = model.getMethod_location();

            String Fishingboat_speed_S = model.getMethod_boatspeed();
            if (Fishingboat_speed_S.equals("")) {
                Fishingboat_speed_S = EMPTY_DOUBLE;
            }


            String Fishingboat_heading_S = model.getMethod_boatheading();
            if (Fishingboat_heading_S.equals("")) {
                Fishingboat_heading_S = EMPTY_DOUBLE;
            }

            String Fishingcomment_S = model.getMethod_comment();


            String Tripdetails_S = model.getTrip_type();

            int Tripdetails_timefished_I;
            String Tripdetails_timefished_S = model.getTrip_timefished();
            if (Tripdetails_timefished_S.equals("")) {
                Tripdetails_timefished_I = 0;
            } else {
                Tripdetails_timefished_I = Integer.parseInt(Tripdetails_timefished_S);
            }

            String Tripdetails_competitionname_S = model.getTrip_competitionname();

            String Tripdetats_winningweight_S = model.getTrip_winningweight();
            if (Tripdetats_winningweight_S.equals("")) {
                Tripdetats_winningweight_S = EMPTY_DOUBLE;
            }


            String Tripdetails_fishingpartners_S = model.getTrip_fishingpartner();
            String Tripdetails_comment_S = model.getTrip_comment();
            String Tripdetails_icon1_S = model.getTrip_icon1();
            String Tripdetails_icon2_S = model.getTrip_icon2();
            String Tripdetails_displayflag_S = model.getTrip_displayflag();


            //---------Privacy Setting------------
            if (PrivacySettings_S.equals("My Devices")) {
                PrivacySetting = 0;
            } else {
                PrivacySetting = 1;
            }


            //---------Public Setting: stored flag "0" is private------------
            if (PublicSettings_S.equals("0")) {
                PublicSetting = 0;
            } else {
                PublicSetting = 1;
            }


            //-------------Image--------

            FileUDIDname = model.getM_sAssociatedFile1();
            // FileUDIDname has just been set to the stored associated name. With no image it stays
            // that way, and the record is sent with the name it already had.
            if (!imagefile_local.equals("")) {
                File imgFile = new File(imagefile_local);
                strFileName = imgFile.getName();

                // PrivacySetting 0 (the exact "My Devices" text) gives the image a server-side
                // name. Any other setting keeps the stored name and records the local path as
                // driverdirectory_image.
                if (PrivacySetting == 0) {


                    // A local path that contains the catch guid is treated as an image already
                    // named for this catch. Example: path ".../GUID/new.jpg" with stored name
                    // "old.jpg" gives FileUDIDname "new.jpg" and strFileName "old.jpg". The record
                    // goes out with "new.jpg", and after "2" the file "old.jpg" is deleted.
                    if (imagefile_local.contains(model.getM_Guid())) {
                        FileUDIDname = strFileName;
                        strFileName = model.getM_sAssociatedFile1();
                    } else {
                        UUID uuid = UUID.randomUUID();
                        String myRandom = uuid.toString();
                        // Otherwise a new UUID-based name is made, as in CreateCatch, and the
                        // callback uploads the image under that name after the update succeeds.
                        FileUDIDname = myRandom.toUpperCase().replace("-", "") + ".jpg";
                    }


                    driverdirectory_image = Utills.getUserIDPref(context) + '/' + model.getM_Guid() + '/' + FileUDIDname;

                } else {
                    driverdirectory_image = imagefile_local;
                }


            }


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_UPDATE);
            SoapObject inputDetails = new SoapObject(NAMESPACE, "WinningFishingCatchV2");

            inputDetails.addProperty("M_Guid", model.getM_Guid());
            inputDetails.addProperty("M_UserGuid", Utills.getUserIDPref(context));
            inputDetails.addProperty("M_iSecurityFlags", PublicSetting);
            inputDetails.addProperty("M_GuidSecurityAdditionalInformation1", "00000000-0000-0000-0000-000000000000");
            inputDetails.addProperty("M_GuidSecurityAdditionalInformation2", "00000000-0000-0000-0000-000000000000");
            inputDetails.addProperty("M_dLng", Double.valueOf(model.getM_dLng()));
            inputDetails.addProperty("M_dLat", Double.valueOf(model.getM_dLat()));
            inputDetails.addProperty("M_CTDateCatchAddedModified", model.getM_CTDateCatchAddedModified());
            inputDetails.addProperty("M_sSpeciesType", Species_Type);
            inputDetails.addProperty("M_sSpecies", Species_typespecies_S);
            inputDetails.addProperty("M_sSpeciesSub", Species_typesubspecies_S);


            if (Species_fishweight_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishWeightInKg", Double.valueOf(Species_fishweight_S));
            } else {
                inputDetails.addProperty("M_dFishWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(Species_fishweight_S, Utills.getWeightSetiingPref(context))));
            }


            if (Species_fishlength_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishLengthInMeters", Double.valueOf(Species_fishlength_S));
            } else {
                inputDetails.addProperty("M_dFishLengthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(Species_fishlength_S, Utills.getLengthSettingPref(context))));
            }

            if (Species_fishgirth_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishGirthInMeters", Double.valueOf(Species_fishgirth_S));
            } else {
                inputDetails.addProperty("M_dFishGirthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(Species_fishgirth_S, Utills.getLengthSettingPref(context))));
            }


            inputDetails.addProperty("M_iNumberCaught", Integer.valueOf(Species_iNumberCaught_S));


            if (Species_dFishTotalWeightInKg_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishTotalWeightInKg", Double.valueOf(Species_dFishTotalWeightInKg_S));
            } else {
                inputDetails.addProperty("M_dFishTotalWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(Species_dFishTotalWeightInKg_S, Utills.getWeightSetiingPref(context))));
            }


            // As in CreateCatch, the path field is sent empty, and FileUDIDname, chosen above, is
            // the only image reference in the record.
            inputDetails.addProperty("M_sDriveAndDirectoryOrUrl", "");
            inputDetails.addProperty("M_sAssociatedFile1", FileUDIDname);
            inputDetails.addProperty("M_sAssociatedFile2", model.getM_sAssociatedFile2());
            inputDetails.addProperty("M_sFileSpare1", model.getM_sFileSpare1());
            inputDetails.addProperty("M_sFileSpare2", model.getM_sFileSpare2());
            inputDetails.addProperty("M_sFileSpare3", model.getM_sFileSpare3());
            inputDetails.addProperty("M_sFileSpare4", model.getM_sFileSpare4());
            inputDetails.addProperty("M_CDateAndTimeOfCatchInLocalTime", model.getM_CDateAndTimeOfCatchInLocalTime());
            inputDetails.addProperty("M_sCommentSpecies", Species_Comment_S);


            inputDetails.addProperty("M_sAreaName", Location_areaname_S);
            inputDetails.addProperty("M_sBodyOfWaterName", Location_watername_S);
            inputDetails.addProperty("M_sScenario", Location_scenario_S);


            if (Location_waterdepth_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWaterDepth", Double.valueOf(Location_waterdepth_S));
            } else {
                inputDetails.addProperty("M_dWaterDepth", Double.valueOf(Commonclass.convertKG_METER_Units(Location_waterdepth_S, Utills.getDepthSetiingPref(context))));
            }


            if (Location_fishingdepth_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dFishingDepth", Double.valueOf(Location_fishingdepth_S));
            } else {
                inputDetails.addProperty("M_dFishingDepth", Double.valueOf(Commonclass.convertKG_METER_Units(Location_fishingdepth_S, Utills.getDepthSetiingPref(context))));
            }

            inputDetails.addProperty("M_sBottomCondition", Location_bottomcondition_S);
            inputDetails.addProperty("M_sWeedCondition", Location_weedcondition_S);
            inputDetails.addProperty("M_sWaterClarity", Location_waterclarity_S);
            inputDetails.addProperty("M_sWaterFlow", Location_waterflow_S);
            inputDetails.addProperty("M_sCommentLocation", Location_Comment_S);

            if (Environmental_airtemp_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dAirTemperatureOutside", Double.valueOf(Environmental_airtemp_S));
            } else {
                inputDetails.addProperty("M_dAirTemperatureOutside", Double.valueOf(Commonclass.convertTempratureUnits(Environmental_airtemp_S, Utills.getTempSetiingPref(context))));
            }


            inputDetails.addProperty("M_iAirPressureInHpa", Environmental_airpressure_I);
            inputDetails.addProperty("M_iRelativeHumidityInPercent", Environmental_relativehumidity_I);
            inputDetails.addProperty("M_iCloudCoverInPercent", Environmental_cloudcover_value_I);
            inputDetails.addProperty("M_sCloudCover", Environmental_cloudcover_S);


            if (Environmental_preciptation_value_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dPrecipitationRate", Double.valueOf(Environmental_preciptation_value_S));
            } else {
                inputDetails.addProperty("M_dPrecipitationRate", Double.valueOf(Commonclass.convertPreciptateUnits(Environmental_preciptation_value_S, Utills.getPreciptationSetiingPref(context))));
            }

            inputDetails.addProperty("M_sPrecipitationRate", Environmental_preciptation_value_typestring_S);


            if (Environmental_windspeed_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWindSpeed", Double.valueOf(Environmental_windspeed_S));
            } else {
                inputDetails.addProperty("M_dWindSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(Environmental_windspeed_S, Utills.getWindSetiingPref(context))));
            }


            inputDetails.addProperty("M_dWindAngle", Double.valueOf(Environmental_windangle_S));


            if (Environmental_watertemperature_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWaterTemperature", Double.valueOf(Environmental_watertemperature_S));
            } else {
                inputDetails.addProperty("M_dWaterTemperature", Double.valueOf(Commonclass.convertTempratureUnits(Environmental_watertemperature_S, Utills.getTempSetiingPref(context))));
            }


            if (Environmental_waveheight_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dSignificantWaveHeightInMeters", Double.valueOf(Environmental_waveheight_S));
            } else {
                inputDetails.addProperty("M_dSignificantWaveHeightInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(Environmental_waveheight_S, Utills.getDepthSetiingPref(context))));
            }


            if (Environmental_visibilityvalue_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dVisibilityInNMiles", Double.valueOf(Environmental_visibilityvalue_S));
            } else {
                inputDetails.addProperty("M_dVisibilityInNMiles", Double.valueOf(Commonclass.convertDistanceMilesUnits(Environmental_visibilityvalue_S, Utills.getDistanceSetiingPref(context))));
            }

            inputDetails.addProperty("M_sVisibility", Environmental_visibility_typestring_S);
            inputDetails.addProperty("M_sMoon", Environmental_moon_typestring_S);
            inputDetails.addProperty("M_sSun", Environmental_sun_typestring_S);
            inputDetails.addProperty("M_sCommentEnvironmental", Environmental_Comment_S);


            if (Tide_tidespeed_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dTideSpeed", Double.valueOf(Tide_tidespeed_S));
            } else {
                inputDetails.addProperty("M_dTideSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(Tide_tidespeed_S, Utills.getWindSetiingPref(context))));
            }


            inputDetails.addProperty("M_iTideDirection", Tide_tidedirection_I);
            inputDetails.addProperty("M_sTideRisingOrFalling", Tide_tidetypefall_S);
            inputDetails.addProperty("M_iTideState", Tide_tidestate_I);
            inputDetails.addProperty("M_iTideSpringOrNeap", Tide_springtide_I);
            inputDetails.addProperty("M_sCommentTide", Tide_Comment_S);


            inputDetails.addProperty("M_GuidForGear", "00000000-0000-0000-0000-000000000000");
            inputDetails.addProperty("M_sRodType", Gear_rodtype_S);
            inputDetails.addProperty("M_sRodName", Gear_rodname_S);


            if (Gear_rod_length_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dRodLengthInMeters", Double.valueOf(Gear_rod_length_S));
            } else {
                inputDetails.addProperty("M_dRodLengthInMeters", Double.valueOf(Commonclass.convertKG_METER_Units(Gear_rod_length_S, Utills.getLengthSettingPref(context))));
            }

            inputDetails.addProperty("M_sReelType", Gear_reeltype_S);
            inputDetails.addProperty("M_sReelName", Gear_reeltypename_S);
            inputDetails.addProperty("M_sReelDrag", Gear_reeldrag_S);
            inputDetails.addProperty("M_sNetDetails", Gear_netdetial_S);
            inputDetails.addProperty("M_sLineType", Gear_linetype_S);


            if (Gear_linetypebreaking_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dLineBreakingStrainInKg", Double.valueOf(Gear_linetypebreaking_S));
            } else {
                inputDetails.addProperty("M_dLineBreakingStrainInKg", Double.valueOf(Commonclass.convertKG_METER_Units(Gear_linetypebreaking_S, Utills.getWeightSetiingPref(context))));
            }


            inputDetails.addProperty("M_sLeaderDetails", Gear_leader_S);
            inputDetails.addProperty("M_sFloatDetails", Gear_float_S);
            inputDetails.addProperty("M_sRigDetails", Gear_rigdetail_S);
            inputDetails.addProperty("M_sWeightType", Gear_weighttype_S);


            if (Gear_weight_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWeightInKg", Double.valueOf(Gear_weight_S));
            } else {
                inputDetails.addProperty("M_dWeightInKg", Double.valueOf(Commonclass.convertKG_METER_Units(Gear_weight_S, Utills.getWeightSetiingPref(context))));
            }

            inputDetails.addProperty("M_sHookType", Gear_hooktype_S);
            inputDetails.addProperty("M_sHookSize", Gear_hooktypesize_S);
            inputDetails.addProperty("M_sCommentGear", Gear_comment_S);


            inputDetails.addProperty("M_sBaitType", Bait_baittype_S);
            inputDetails.addProperty("M_sBaitDetails", Bait_baitdetail_S);
            inputDetails.addProperty("M_sGroundBaitType", Bait_ground_S);
            inputDetails.addProperty("M_sGroundBaitDetails", Bait_grounddetails_S);
            inputDetails.addProperty("M_sGroundBaitManufacturer", Bait_groundmanu_S);
            inputDetails.addProperty("M_sCommentBait", Bait_comment_S);


            inputDetails.addProperty("M_sFishingMethod", Fishingmethod_S);
            inputDetails.addProperty("M_sFishingLocation", Fishingloc_s);


            if (Fishingboat_speed_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dBoatSpeed", Double.valueOf(Fishingboat_speed_S));
            } else {
                inputDetails.addProperty("M_dBoatSpeed", Double.valueOf(Commonclass.convertKNOTS_WINDSPEEDUnits(Fishingboat_speed_S, Utills.getWindSetiingPref(context))));
            }

            inputDetails.addProperty("M_dBoatHeading", Double.valueOf(Fishingboat_heading_S));
            inputDetails.addProperty("M_sCommentFishingMethod", Fishingcomment_S);


            inputDetails.addProperty("M_GuidForTrip", "00000000-0000-0000-0000-000000000000");
            inputDetails.addProperty("M_sTripType", Tripdetails_S);
            inputDetails.addProperty("M_iTimeFishedInMinutes", Tripdetails_timefished_I);
            inputDetails.addProperty("M_sCompetitionName", Tripdetails_competitionname_S);


            if (Tripdetats_winningweight_S.equals(EMPTY_DOUBLE)) {
                inputDetails.addProperty("M_dWinningFishWeightInKgs", Double.valueOf(Tripdetats_winningweight_S));
            } else {
                inputDetails.addProperty("M_dWinningFishWeightInKgs", Double.valueOf(Commonclass.convertKG_METER_Units(Tripdetats_winningweight_S, Utills.getWeightSetiingPref(context))));
            }
            inputDetails.addProperty("M_sFishingPartners", Tripdetails_fishingpartners_S);
            inputDetails.addProperty("M_sCommentTrip", Tripdetails_comment_S);
            inputDetails.addProperty("M_iIcon1", Integer.valueOf(Tripdetails_icon1_S));
            inputDetails.addProperty("M_iIcon2", Integer.valueOf(Tripdetails_icon2_S));
            inputDetails.addProperty("M_iDisplayFlags", Integer.valueOf(Tripdetails_displayflag_S));
            request.addProperty("param_catch", inputDetails);

            request.addProperty("param_userguid", Utills.getUserIDPref(context));

            String signature = "";

            try {
                signature = (Utills.getUserIDPref(context)) + "SIGNATURE_SALT_PLACEHOLDER";
                request.addProperty("param_signature", encryptSignatureMD5(signature));

            } catch (Exception e) {
                e.printStackTrace();
                request.addProperty("param_signature", "");
            }


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransport.debug = true;
                MarshalBase64 marshal = new MarshalBase64();
                marshal.register(envelope);
                MarshalDate date = new MarshalDate();
                date.register(envelope);
                MarshalFloat mFloat = new MarshalFloat();
                mFloat.register(envelope);
                androidHttpTransport.call(SOAP_ACTION_UPDATE, envelope);

                System.out.println("aht responseDump is :" + androidHttpTransport.responseDump);

                if (envelope.bodyIn instanceof org.ksoap2.SoapFault) {
                    String str = ((org.ksoap2.SoapFault) envelope.bodyIn).faultstring;
                    Log.i("", str);

                    StrResponse = str;

                } else {
                    SoapObject result = (SoapObject) envelope.getResponse();

                    System.out.println("Response::" + result.toString());

                    String sResult = result.getProperty("Result").toString().replace("anyType{}", "");
                    StrResponse = sResult;
                    Log.d("Result", sResult);


                    Message = result.getProperty("Message").toString().replace("anyType{}", "");
                    Log.d("Message", Message);

                }
            } catch (final Exception e) {

                System.out.println("Error" + e);
                // Any exception becomes "false", which onPostExecute treats as a failed update,
                // moving on to the next catch.
                StrResponse = "false";
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // UpdateCatch succeeds on "2". When there is no image, the catch is finished right
            // here. Otherwise the image step that follows finishes it.
            if (result.equals("2")) {
                //------------image upload Notification---------------
                if (!imagefile_local.equals("")) {

                    // This is the same guid test as in doInBackground. Such an image is not
                    // uploaded again. Instead the previous file, whose name is in strFileName, is
                    // deleted, and the delete's callback finishes the catch.
                    if (imagefile_local.contains(model.getM_Guid())) {
                        FileUDIDname = strFileName;


                        new DeleteMediaAsyncTask(context, FileUDIDname).execute();

                    } else {

                        // An image without the catch guid in its path is uploaded under
                        // FileUDIDname, and UplaodImage's callback finishes the catch.
                        new UplaodImage(imagefile_local).execute();
                    }

                } else {
                    // No image is pending, so the catch is marked 9999 in memory and the driver
                    // moves to the next index.
                    model.setId_assigned(9999);
                    imagefile_Server = "";
                    count++;
                    methodUploadcreteOfflinecatch();

                }

            } else if (result.equals("Invalid Signature")) {

            } else if (result.equals("false")) {
                // a failed call leaves the catch pending and goes on with the next one
                imagefile_local = "";
                // The shared path is cleared above before count moves on, so the next UpdateCatch
                // cannot send this catch's image.
                count++;
                methodUploadcreteOfflinecatch();
            }
        }
    }

    /**
     * Calls the service's DeleteMedia operation to remove one file, identified by the outer
     * model's catch guid and the given name. UpdateCatch starts it after an update whose image
     * path already contained the catch guid. Only a "0" reply clears the shared image fields and
     * finishes the catch.
     */
    private class DeleteMediaAsyncTask extends AsyncTask<String, Void, String> {
        private String filenameURL = "";
        /**
         * The task keeps its own Context, which shadows the receiver's field. UpdateCatch passes
         * the receiver's context, so both fields hold the same value.
         */
        private Context context;

        public DeleteMediaAsyncTask(Context context, String filenameURL) {
            this.filenameURL = filenameURL;

            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_DELETEMEDIA);

            request.addProperty("param_userguid", Utills.getUserIDPref(context));
            request.addProperty("param_signature", encryptSignatureMD5((Utills.getUserIDPref(context)) + "SIGNATURE_SALT_PLACEHOLDER"));
            request.addProperty("param_catchguid", model.getM_Guid());
            // filenameURL is the previously stored associated file name that UpdateCatch placed in
            // strFileName.
            request.addProperty("param_filename", filenameURL);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);

            try {
                androidHttpTransport.debug = true;
                MarshalBase64 marshal = new MarshalBase64();
                marshal.register(envelope);

                androidHttpTransport.call(SOAP_ACTION_DELETEMEDIA, envelope);

                System.out.println("aht responseDump is :" + androidHttpTransport.responseDump);

                if (envelope.bodyIn instanceof org.ksoap2.SoapFault) {
                    String str = ((org.ksoap2.SoapFault) envelope.bodyIn).faultstring;
                    Log.i("", str);

                    StrResponse = str;

                } else {
                    SoapObject result = (SoapObject) envelope.getResponse();

                    System.out.println("Response::" + result.toString());

                    String sResult = result.getProperty("Result").toString().replace("anyType{}", "");
                    StrResponse = sResult;
                    Log.d("Result", sResult);


                    Message = result.getProperty("Message").toString().replace("anyType{}", "");
                    Log.d("Message", Message);

                }
            } catch (final Exception e) {

                System.out.println("Error " + e);
                // As in the uploads, the "Error " prefix keeps an exception from ever matching
                // "0".
                StrResponse = "Error " + e;
            }
            return StrResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("0")) {
                // All per-catch image state is reset, so the next catch starts without a path,
                // file names or a server path left over from this one.
                imagefile_local = "";
                strFileName = "";
                FileUDIDname = "";
                driverdirectory_image = "";

                // The record update and the removal of the old file have both been accepted, so
                // the catch is marked 9999 and the driver moves on.
                model.setId_assigned(9999);
                imagefile_Server = "";
                count++;
                methodUploadcreteOfflinecatch();
            } else if (result.contains("-")) {
            }
        }
    }
}

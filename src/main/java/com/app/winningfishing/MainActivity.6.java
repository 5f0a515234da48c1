package com.app.winningfishing;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import com.app.database.DataBaseHelperCatches;
import com.app.model.FishModel;
import com.app.utils.Utills;

import java.io.File;
import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = getClass().getName();
    private int PrivacySetting;
    private int PublicSetting;



    private FishModel model;


    private String Message = "";
    private int count_offline = 0;

    private String StrResponseoffline = "false";
    private String imagefile_local="";
    private String FileUDIDname="";
    private String driverdirectory_image="";
    private String strFileName="";
    private String imagefile_Server = "";

    public class UpdateCatch extends AsyncTask<String, String, String> {
        ProgressDialog mProgressDialog;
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

            if (M_iAirPressureInHpa.equals("")) {
                M_iAirPressureInHpa = "" + (+Integer.MAX_VALUE);
            }

            String M_iRelativeHumidityInPercent = model.getEnv_humidity();
            if (M_iRelativeHumidityInPercent.equals("")) {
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
                M_iTideDirection = "" + (+Integer.MAX_VALUE);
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
            String M_iIcon1 = model.getTrip_icon1();

            String M_iIcon2 = model.getTrip_icon2();
            String M_iDisplayFlags = model.getTrip_displayflag();


            if (is_My_ThisDevice.equals("My Devices")) {
                PrivacySetting = 0;

            } else {
                PrivacySetting = 1;
            }

            if (M_iSecurityFlags.equals("Private")) {
                PublicSetting = 0;
            } else {
                PublicSetting = 1;
            }

            if (!imagefile_local.equals("")) {
                File f = new File(imagefile_local);
                strFileName = f.getName();

                if (PrivacySetting == 0) {
                    if (imagefile_local.contains(model.getM_Guid())) {
                        FileUDIDname = strFileName;
                        strFileName = model.getM_sAssociatedFile1();

                    } else {
                        UUID uuid = UUID.randomUUID();
                        FileUDIDname = (uuid.toString().toUpperCase()).replace("-", "") + ".jpg";
                    }

                    driverdirectory_image = Utills.getUserIDPref(MainActivity.this) + "/" + model.getM_Guid() + "/" + FileUDIDname;
                } else {
                    UUID uuid = UUID.randomUUID();
                    FileUDIDname = (uuid.toString().toUpperCase()).replace("-", "") + ".jpg";
                    driverdirectory_image = imagefile_local;
                }
            }

            SoapObject request = new SoapObject("http://www.catchlog.example/", "UploadCatch");

            SoapObject soapObject = new SoapObject("http://www.catchlog.example/", "WinningFishingCatchV2");

            soapObject.addProperty("M_Guid", M_Guid);
            soapObject.addProperty("M_UserGuid", Utills.getUserIDPref(MainActivity.this));
            soapObject.addProperty("M_iSecurityFlags", Integer.valueOf(PublicSetting));//Public=1
            soapObject.addProperty("M_GuidSecurityAdditionalInformation1", "00000000-0000-0000-0000-000000000000");// all-zero GUID
            soapObject.addProperty("M_GuidSecurityAdditionalInformation2", "00000000-0000-0000-0000-000000000000");// all-zero GUID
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


            request.addProperty("param_catch", soapObject);
            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));

            // Request signature
            try {
                request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this)+"SIGNATURE_SALT"));

            } catch (Exception e) {
                e.printStackTrace();
                request.addProperty("param_signature", "");
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER110);
            HttpTransportSE transport = new HttpTransportSE("http://www.catchlog.example/servicev2.asmx?WSDL");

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

                transport.call("http://www.catchlog.example/UploadCatch", envelope);

                System.out.println("aht requestDump is :" + transport.requestDump);
                System.out.println("aht responseDump is :" + transport.responseDump);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e(TAG, "" + str);
                    StrResponseoffline = str;

                } else {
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
                StrResponseoffline = "false";
            }

            return StrResponseoffline;
        }

        @Override
        protected void onPostExecute(String s) {
            mProgressDialog.dismiss();

            if (s.equals("2")) {
                if (!imagefile_local.equals("")) {
                    if (imagefile_local.contains(model.getM_Guid())) {
                        FileUDIDname = strFileName;
                        String fileUDIDname = FileUDIDname;
                        new DeleteMediaAsyncTask(MainActivity.this, fileUDIDname).execute();

                    } else {
                        new UplaodImage(imagefile_local).execute();
                    }
                } else {
                    DataBaseHelperCatches.execute(" UPDATE fish_table set Id='9999' where M_Guid='" + model.getM_Guid() + "' ");
                imagefile_Server = "";
                    count_offline++;
                    methodUploadcreteOfflinecatch();
                }

            } else if (s.equals("false")) {
                methodUploadcreteOfflinecatch();

            }

        }
    }


}

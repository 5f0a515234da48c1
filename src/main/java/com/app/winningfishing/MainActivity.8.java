package com.app.winningfishing;

import android.app.ProgressDialog;
import android.content.Context;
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

    private int PrivacySetting, PublicSetting;
    private FishModel model;
    private Context context;
    private String Message = "";
    private int count_offline = 0;
    private String StrResponseoffline = "false";

    private String TAG = getClass().getName();

    private String imagefile_local = "";
    private String FileUDIDname = "";
    private String driverdirectory_image = "";
    private String strFileName = "";
    private String imagefile_Server = "";

    public class CreateCatch extends AsyncTask<String, String, String> {
        ProgressDialog mProgressDialog;
        private FishModel model;

        @Override
        protected String doInBackground(String... params) {

            model.getDummyid();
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
            String Gear_rod = model.getGear_rodtype();
            String Gear_rod_type = model.getGear_rodname();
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
            String Trip_icon1 = model.getTrip_icon1();
            String Trip_icon2 = model.getTrip_icon2();
            String Trip_display_flage = model.getTrip_displayflag();
            if (Is_My_ThisDevice.equals("My Devices")) {
                PrivacySetting = 0;
            } else {
                PrivacySetting = 1;
            }
            if (SecurityFlags.equals("Private")) {
                PublicSetting = 0;
            } else {
                PublicSetting = 1;
            }
            imagefile_local = model.getM_sDriveAndDirectoryOrUrl();
            if (!imagefile_local.equals("")) {
                File mFile = new File(imagefile_local);
                strFileName = mFile.getName();
                UUID uuid = UUID.randomUUID();
                FileUDIDname = uuid.toString().toUpperCase();
                FileUDIDname = FileUDIDname.replace("-", "");
                FileUDIDname = FileUDIDname + ".jpg";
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
            soapCatch.addProperty("M_sRodType", Gear_rod);
            soapCatch.addProperty("M_sRodName", Gear_rod_type);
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

            request.addProperty("param_catch", soapCatch);
            request.addProperty("param_userguid", Utills.getUserIDPref(MainActivity.this));
            try {
                request.addProperty("param_signature", encryptSignatureMD5(Utills.getUserIDPref(MainActivity.this) + "SIGNATURE_SALT"));
            } catch (Exception e) {
                e.printStackTrace();
                request.addProperty("param_signature", "");
            }

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "http://www.fishlog.example/servicev2.asmx?WSDL");

            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                androidHttpTransport.debug = true;

                new MarshalBase64().register(envelope); // serialization
                new MarshalDate().register(envelope);
                new MarshalFloat().register(envelope);

                androidHttpTransport.call("http://www.fishlog.example/UploadCatch", envelope);
                System.out.println("aht requestDump is :" + androidHttpTransport.requestDump);
                System.out.println("aht responseDump is :" + androidHttpTransport.responseDump);


                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e(TAG, "" + str);
                    StrResponseoffline = str;
                } else {

                    SoapObject response = (SoapObject) envelope.getResponse();
                    System.out.println("Response::" + response.toString());
                    String sdd = response.getProperty("Result").toString().replace("anyType{}", "");
                    StrResponseoffline = sdd.toString();
                    Log.e(TAG, "Result" + sdd);
                    Message = response.getProperty("Message").toString().replace("anyType{}", "");
                    Log.e(TAG, "Message" + Message);
                }
            } catch (Exception exception) {
                System.out.println("Error" + exception);
                StrResponseoffline = "false";
            }
            return StrResponseoffline;
        }

        @Override
        protected void onPostExecute(String response) {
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
                showAlert();
            } else if (response.equals("2")) {
                if (!imagefile_local.equals("")) {
                    if (imagefile_local.contains(model.getM_Guid())) {
                        FileUDIDname = strFileName;
                        String file_name = FileUDIDname;
                        new DeleteMediaAsyncTask(MainActivity.this, file_name).execute();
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
                methodUploadcreteOfflinecatch();
            }
            this.mProgressDialog.dismiss();
        }
    }

    private class GetCatchAPI extends AsyncTask<String, Void, String> {
        private ProgressDialog mProgressDialog;
        private Context context;
        private String guid = "";

        public GetCatchAPI(Context context, String guid) {
            this.context = context;
            this.guid = guid;
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}

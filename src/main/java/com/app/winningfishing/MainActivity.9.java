package com.app.winningfishing;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import com.app.model.FishModel;
import com.app.utils.Utills;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = this.getClass().getName();
    private ArrayList<FishModel> fishArrayList = null;
    private FishModel model;
    private String StrResponse = "";

    private String endDate = "";

    private class GetCatchAPI extends AsyncTask<String, Void, String> {

        private ProgressDialog mProgressDialog;
        private String guid = "";

        @Override
        protected void onPreExecute() {
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            final String NAMESPACE = "http://service.example/";
            final String URL = "http://service.example/fishingv2.asmx?WSDL";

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
                new MarshalDate().register(envelope);
                requestHttp.call(SOAP_ACTION, envelope);
                System.out.println("aht responseDump is :" + requestHttp.responseDump);

                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.i(TAG, "" + str);
                    StrResponse = "";
                } else {
                    SoapObject result = (SoapObject) envelope.getResponse();
                    System.out.println(result.toString());
                    SoapObject jsonObject = (SoapObject) result.getProperty("CatchResult");
                    FishModel fishModel = new FishModel();
                    fishModel.setM_Guid(jsonObject.getProperty("M_Guid").toString().replace("anyType{}", ""));
                    fishModel.setM_UserGuid(jsonObject.getProperty("M_UserGuid").toString().replace("anyType{}", ""));
                    fishModel.setM_iSecurityFlags(jsonObject.getProperty("M_iSecurityFlags").toString().replace("anyType{}", ""));
                    fishModel.setM_GuidSecurityAdditionalInformation1(jsonObject.getProperty("M_GuidSecurityAdditionalInformation1").toString().replace("anyType{}", ""));
                    fishModel.setM_GuidSecurityAdditionalInformation2(jsonObject.getProperty("M_GuidSecurityAdditionalInformation2").toString().replace("anyType{}", ""));
                    fishModel.setM_dLng(jsonObject.getProperty("M_dLng").toString().replace("anyType{}", ""));
                    fishModel.setM_dLat(jsonObject.getProperty("M_dLat").toString().replace("anyType{}", ""));
                    fishModel.setM_CTDateCatchAddedModified(jsonObject.getProperty("M_CTDateCatchAddedModified").toString().replace("anyType{}", ""));
                    fishModel.setM_sSpeciesType(jsonObject.getProperty("M_sSpeciesType").toString().replace("anyType{}", ""));
                    fishModel.setM_sSpecies(jsonObject.getProperty("M_sSpecies").toString().replace("anyType{}", ""));
                    fishModel.setM_sSpeciesSub(jsonObject.getProperty("M_sSpeciesSub").toString().replace("anyType{}", ""));

                    fishModel.setM_dFishWeightInKg("");
                    if (!jsonObject.getProperty("M_dFishWeightInKg").toString().replace("anyType{}", "").equals(""))
                        fishModel.setM_dFishWeightInKg(jsonObject.getProperty("M_dFishWeightInKg").toString().replace("anyType{}", ""));

                    fishModel.setM_dFishLengthInMeters("");
                    if (!jsonObject.getProperty("M_dFishLengthInMeters").toString().replace("anyType{}", "").equals(""))
                        fishModel.setM_dFishLengthInMeters(jsonObject.getProperty("M_dFishLengthInMeters").toString().replace("anyType{}", ""));

                    fishModel.setM_dFishGirthInMeters("");
                    if (!jsonObject.getProperty("M_dFishGirthInMeters").toString().replace("anyType{}", "").equals(""))
                        fishModel.setM_dFishGirthInMeters(jsonObject.getProperty("M_dFishGirthInMeters").toString().replace("anyType{}", ""));

                    fishModel.setM_iNumberCaught(jsonObject.getProperty("M_iNumberCaught").toString().replace("anyType{}", ""));

                    fishModel.setM_dFishTotalWeightInKg("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dFishTotalWeightInKg").toString().replace("anyType{}", "").equals(""))
                        fishModel.setM_dFishTotalWeightInKg(jsonObject.getProperty("M_dFishTotalWeightInKg").toString().replace("anyType{}", ""));


                    // The server sends float max for "no value"; zero is treated as empty too
                    if (!jsonObject.getProperty("M_dFishTotalWeightInKg").toString().replace("anyType{}", "").equals("")) {
                        String totalfishaverage = jsonObject.getProperty("M_dFishTotalWeightInKg").toString().replace("anyType{}", "");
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

                    fishModel.setM_sDriveAndDirectoryOrUrl(jsonObject.getProperty("M_sDriveAndDirectoryOrUrl").toString().replace("anyType{}", ""));
                    fishModel.setM_sAssociatedFile1(jsonObject.getProperty("M_sAssociatedFile1").toString().replace("anyType{}", ""));
                    fishModel.setM_sAssociatedFile2(jsonObject.getProperty("M_sAssociatedFile2").toString().replace("anyType{}", ""));
                    fishModel.setM_sFileSpare1(jsonObject.getProperty("M_sFileSpare1").toString().replace("anyType{}", ""));
                    fishModel.setM_sFileSpare2(jsonObject.getProperty("M_sFileSpare2").toString().replace("anyType{}", ""));
                    fishModel.setM_sFileSpare3(jsonObject.getProperty("M_sFileSpare3").toString().replace("anyType{}", ""));
                    fishModel.setM_sFileSpare4(jsonObject.getProperty("M_sFileSpare4").toString().replace("anyType{}", ""));
                    fishModel.setM_CDateAndTimeOfCatchInLocalTime(jsonObject.getProperty("M_CDateAndTimeOfCatchInLocalTime").toString().replace("anyType{}", ""));
                    fishModel.setM_sCommentSpecies(jsonObject.getProperty("M_sCommentSpecies").toString().replace("anyType{}", ""));

                    fishModel.setLoc_areaname(jsonObject.getProperty("M_sAreaName").toString().replace("anyType{}", ""));
                    fishModel.setLoc_watername(jsonObject.getProperty("M_sBodyOfWaterName").toString().replace("anyType{}", ""));
                    fishModel.setLoc_scenario(jsonObject.getProperty("M_sScenario").toString().replace("anyType{}", ""));

                    fishModel.setLoc_waterdepth("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dWaterDepth").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setLoc_waterdepth(jsonObject.getProperty("M_dWaterDepth").toString().replace("anyType{}", ""));

                    fishModel.setLoc_fishingdepth("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dFishingDepth").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setLoc_fishingdepth(jsonObject.getProperty("M_dFishingDepth").toString().replace("anyType{}", ""));
                    fishModel.setLoc_bottomcondition(jsonObject.getProperty("M_sBottomCondition").toString().replace("anyType{}", ""));
                    fishModel.setLoc_weedcondition(jsonObject.getProperty("M_sWeedCondition").toString().replace("anyType{}", ""));
                    fishModel.setLoc_waterclarity(jsonObject.getProperty("M_sWaterClarity").toString().replace("anyType{}", ""));
                    fishModel.setLoc_waterflow(jsonObject.getProperty("M_sWaterFlow").toString().replace("anyType{}", ""));
                    fishModel.setLoc_commentlocation(jsonObject.getProperty("M_sCommentLocation").toString().replace("anyType{}", ""));

                    fishModel.setEnv_airtemprature("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dAirTemperatureOutside").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_airtemprature(jsonObject.getProperty("M_dAirTemperatureOutside").toString().replace("anyType{}", ""));

                    fishModel.setEnv_airpressure("2147483647");
                    if (!jsonObject.getProperty("M_iAirPressureInHpa").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setEnv_airpressure(jsonObject.getProperty("M_iAirPressureInHpa").toString().replace("anyType{}", ""));

                    fishModel.setEnv_humidity("-1");
                    if (!jsonObject.getProperty("M_iRelativeHumidityInPercent").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setEnv_humidity(jsonObject.getProperty("M_iRelativeHumidityInPercent").toString().replace("anyType{}", ""));

                    fishModel.setEnv_cloadcovervalue("-1");
                    if (!jsonObject.getProperty("M_iCloudCoverInPercent").toString().replace("anyType{}", "").equals("-1"))
                        fishModel.setEnv_cloadcovervalue(jsonObject.getProperty("M_iCloudCoverInPercent").toString().replace("anyType{}", ""));

                    fishModel.setEnv_cloadcovername(jsonObject.getProperty("M_sCloudCover").toString().replace("anyType{}", ""));

                    fishModel.setEnv_preciptationvalue("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dPrecipitationRate").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_preciptationvalue(jsonObject.getProperty("M_dPrecipitationRate").toString().replace("anyType{}", ""));

                    fishModel.setEnv_preciptationname(jsonObject.getProperty("M_sPrecipitationRate").toString().replace("anyType{}", ""));

                    fishModel.setEnv_windspeed("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dWindSpeed").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_windspeed(jsonObject.getProperty("M_dWindSpeed").toString().replace("anyType{}", ""));

                    fishModel.setEnv_windangle("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dWindAngle").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_windangle(jsonObject.getProperty("M_dWindAngle").toString().replace("anyType{}", ""));

                    fishModel.setEnv_watertemperature("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dWaterTemperature").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_watertemperature(jsonObject.getProperty("M_dWaterTemperature").toString().replace("anyType{}", ""));

                    fishModel.setEnv_waveheight("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dSignificantWaveHeightInMeters").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_waveheight(jsonObject.getProperty("M_dSignificantWaveHeightInMeters").toString().replace("anyType{}", ""));

                    fishModel.setEnv_visibilityvalue("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dVisibilityInNMiles").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setEnv_visibilityvalue(jsonObject.getProperty("M_dVisibilityInNMiles").toString().replace("anyType{}", ""));

                    fishModel.setEnv_visibilityname(jsonObject.getProperty("M_sVisibility").toString().replace("anyType{}", ""));
                    fishModel.setEnv_moonname(jsonObject.getProperty("M_sMoon").toString().replace("anyType{}", ""));
                    fishModel.setEnv_sunname(jsonObject.getProperty("M_sSun").toString().replace("anyType{}", ""));
                    fishModel.setEnv_comment(jsonObject.getProperty("M_sCommentEnvironmental").toString().replace("anyType{}", ""));

                    fishModel.setTide_speed("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dTideSpeed").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setTide_speed(jsonObject.getProperty("M_dTideSpeed").toString().replace("anyType{}", ""));

                    fishModel.setTide_direction("2147483647");
                    if (!jsonObject.getProperty("M_iTideDirection").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setTide_direction(jsonObject.getProperty("M_iTideDirection").toString().replace("anyType{}", ""));

                    fishModel.setTide_rigingfalling_unit(jsonObject.getProperty("M_sTideRisingOrFalling").toString().replace("anyType{}", ""));

                    fishModel.setTide_state_unit("-1");
                    if (!jsonObject.getProperty("M_iTideState").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setTide_state_unit(jsonObject.getProperty("M_iTideState").toString().replace("anyType{}", ""));

                    fishModel.setTide_springneap_unit("-1");
                    if (!jsonObject.getProperty("M_iTideSpringOrNeap").toString().replace("anyType{}", "").equals("2147483647"))
                        fishModel.setTide_springneap_unit(jsonObject.getProperty("M_iTideSpringOrNeap").toString().replace("anyType{}", ""));

                    fishModel.setTide_comment(jsonObject.getProperty("M_sCommentTide").toString().replace("anyType{}", ""));
                    fishModel.setGear_Guid(jsonObject.getProperty("M_GuidForGear").toString().replace("anyType{}", ""));
                    fishModel.setGear_rodtype(jsonObject.getProperty("M_sRodType").toString().replace("anyType{}", ""));
                    fishModel.setGear_rodname(jsonObject.getProperty("M_sRodName").toString().replace("anyType{}", ""));

                    fishModel.setGear_rodlength("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dRodLengthInMeters").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setGear_rodlength(jsonObject.getProperty("M_dRodLengthInMeters").toString().replace("anyType{}", ""));

                    fishModel.setGear_reeltype(jsonObject.getProperty("M_sReelType").toString().replace("anyType{}", ""));
                    fishModel.setGear_reelname(jsonObject.getProperty("M_sReelName").toString().replace("anyType{}", ""));
                    fishModel.setGear_reeldrag(jsonObject.getProperty("M_sReelDrag").toString().replace("anyType{}", ""));
                    fishModel.setGear_netdetails(jsonObject.getProperty("M_sNetDetails").toString().replace("anyType{}", ""));
                    fishModel.setGear_linetype(jsonObject.getProperty("M_sLineType").toString().replace("anyType{}", ""));

                    fishModel.setGear_linebreaking("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dLineBreakingStrainInKg").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setGear_linebreaking(jsonObject.getProperty("M_dLineBreakingStrainInKg").toString().replace("anyType{}", ""));

                    fishModel.setGear_leaderdetails(jsonObject.getProperty("M_sLeaderDetails").toString().replace("anyType{}", ""));
                    fishModel.setGear_floatdetails(jsonObject.getProperty("M_sFloatDetails").toString().replace("anyType{}", ""));
                    fishModel.setGear_rigdetails(jsonObject.getProperty("M_sRigDetails").toString().replace("anyType{}", ""));
                    fishModel.setGear_weighttype(jsonObject.getProperty("M_sWeightType").toString().replace("anyType{}", ""));

                    fishModel.setGear_weight("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dWeightInKg").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setGear_weight(jsonObject.getProperty("M_dWeightInKg").toString().replace("anyType{}", ""));

                    fishModel.setGear_hooktype(jsonObject.getProperty("M_sHookType").toString().replace("anyType{}", ""));
                    fishModel.setGear_hookvalue(jsonObject.getProperty("M_sHookSize").toString().replace("anyType{}", ""));
                    fishModel.setGear_comment(jsonObject.getProperty("M_sCommentGear").toString().replace("anyType{}", ""));
                    fishModel.setBait_type(jsonObject.getProperty("M_sBaitType").toString().replace("anyType{}", ""));
                    fishModel.setBait_details(jsonObject.getProperty("M_sBaitDetails").toString().replace("anyType{}", ""));
                    fishModel.setBait_feedtype(jsonObject.getProperty("M_sGroundBaitType").toString().replace("anyType{}", ""));
                    fishModel.setBait_feeddetails(jsonObject.getProperty("M_sGroundBaitDetails").toString().replace("anyType{}", ""));
                    fishModel.setBait_feedmanufacture(jsonObject.getProperty("M_sGroundBaitManufacturer").toString().replace("anyType{}", ""));
                    fishModel.setBait_comment(jsonObject.getProperty("M_sCommentBait").toString().replace("anyType{}", ""));
                    fishModel.setMethod_fishing(jsonObject.getProperty("M_sFishingMethod").toString().replace("anyType{}", ""));
                    fishModel.setMethod_location(jsonObject.getProperty("M_sFishingLocation").toString().replace("anyType{}", ""));

                    fishModel.setMethod_boatspeed("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dBoatSpeed").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setMethod_boatspeed(jsonObject.getProperty("M_dBoatSpeed").toString().replace("anyType{}", ""));

                    fishModel.setMethod_boatheading("3.40282346638529E+38");
                    if (!jsonObject.getProperty("M_dBoatHeading").toString().replace("anyType{}", "").equals("3.40282346638529E+38"))
                        fishModel.setMethod_boatheading(jsonObject.getProperty("M_dBoatHeading").toString().replace("anyType{}", ""));

                    fishModel.setMethod_comment(jsonObject.getProperty("M_sCommentFishingMethod").toString().replace("anyType{}", ""));
                    fishModel.setTrip_guid(jsonObject.getProperty("M_GuidForTrip").toString().replace("anyType{}", ""));
                    fishModel.setTrip_type(jsonObject.getProperty("M_sTripType").toString().replace("anyType{}", ""));
                    fishModel.setTrip_timefished(jsonObject.getProperty("M_iTimeFishedInMinutes").toString().replace("anyType{}", ""));
                    fishModel.setTrip_competitionname(jsonObject.getProperty("M_sCompetitionName").toString().replace("anyType{}", ""));

                    fishModel.setTrip_winningweight("0");
                    if (!jsonObject.getProperty("M_dWinningFishWeightInKgs").toString().replace("anyType{}", "").equals("0")) {
                        String winningweight = jsonObject.getProperty("M_dWinningFishWeightInKgs").toString().replace("anyType{}", "");
                        Log.e(TAG, "Alex winningweight :" + winningweight);
                        if (winningweight.equalsIgnoreCase("3.40282346638529E+38")) {
                            Log.e(TAG, "Sam winningweight if :" + winningweight);
                            fishModel.setTrip_winningweight("");
                        } else {
                            Log.e(TAG, "Alex winningweight else :" + winningweight);
                            fishModel.setTrip_winningweight(winningweight);
                        }

                    }
                    fishModel.setTrip_fishingpartner(jsonObject.getProperty("M_sFishingPartners").toString().replace("anyType{}", ""));
                    fishModel.setTrip_comment(jsonObject.getProperty("M_sCommentTrip").toString().replace("anyType{}", ""));
                    fishModel.setTrip_icon1(jsonObject.getProperty("M_iIcon1").toString().replace("anyType{}", ""));
                    fishModel.setTrip_icon2(jsonObject.getProperty("M_iIcon2").toString().replace("anyType{}", ""));
                    fishModel.setTrip_displayflag(jsonObject.getProperty("M_iDisplayFlags").toString().replace("anyType{}", ""));
                    fishModel.setIs_My_ThisDevice("0");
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

    }
}

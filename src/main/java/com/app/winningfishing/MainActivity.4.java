package com.app.winningfishing;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import com.app.database.DataBaseHelperCatches;
import com.app.model.FishModel;
import com.app.utils.ImageCompressor;
import com.app.utils.Utills;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private FishModel model;
    private String imageFilePost="";


    private void UpdateCatchMethod(FishModel item, String GuidBackTo) {
        final String unSyncImage=item.getM_sDriveAndDirectoryOrUrl();
        // A non-empty M_sDriveAndDirectoryOrUrl takes priority. M_sAssociatedFile1 is only
        // consulted when it is the empty string. A null value here would throw at equals, so
        // callers must supply non-null strings.
        if(!unSyncImage.equals("")){
            // Only the first comma-separated entry is used as the image path. An entry list such
            // as "a.jpg,b.jpg" yields "a.jpg", and the other entries are ignored here.
            List<String> unsyncImageList = new ArrayList<String>(Arrays.asList(unSyncImage.split(",")));
            // split never returns an empty array for a non-empty string, so this check always
            // passes once the outer check has passed.
            if(unsyncImageList.size()!=0){
                File file = new File(unsyncImageList.get(0));
                if(file.exists()){
                    imageFilePost=file.toString();
                }else{
                    imageFilePost=file.toString();
                }
            }
        }else{
            // With no drive-or-URL value, the first associated file name is used as the image
            // reference, provided it is non-empty.
            if(!item.getM_sAssociatedFile1().equals("")){
                imageFilePost=item.getM_sAssociatedFile1();
            }
        }

        // Every column is written from the model and matched on GuidBackTo rather than on the
        // model's own M_Guid. This lets a row be rewritten under a different key. Each value is
        // quoted as a text literal, including numeric and date columns, so the stored text is
        // whatever String.valueOf produces for the getter result.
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
            // imageFilePost is cleared whether or not execute reports success, so the path picked
            // above does not outlive this call.
            imageFilePost="";
        }
        else{
            imageFilePost="";
        }
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal.
    private static String escapeSqlValue(Object value) {
        // A null value becomes the text "null" through String.valueOf, so a null model field is
        // stored as that four-letter string rather than as SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Opens the file at path, decodes it into a bitmap and passes it to ImageCompressor.execute.
     * If the file is missing, the stack trace is printed and fis stays null, and that null stream
     * is still passed to decodeStream.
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
     * Builds one FishModel per matching row. The list is empty when the cursor is null or has no
     * rows, and it is never null.
     */
    private ArrayList<FishModel> CheckCatchListOfflineList() {
        // Selects only the current user's rows whose Id is '10000' or '10001'. The user id comes
        // from preferences and is quote-doubled so that an apostrophe cannot end the literal.
        Cursor cursor = DataBaseHelperCatches.rawQuery("SELECT  * FROM fish_table " +
                "WHERE M_UserGuid" + " = '" + escapeSqlValue(Utills.getUserIDPref(MainActivity.this)) + "' AND (Id = '10000' OR Id = '10001')");
        ArrayList<FishModel> groupdatalist = new ArrayList<>();
        // getColumnIndex returns -1 for an unknown name. Each column name below must therefore
        // exist in fish_table, or the getString and getInt calls will fail on that index.
        if (cursor != null && cursor.getCount()!= 0)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                    // This local model shadows the field of the same name, so loading rows never
                    // changes the activity's own model.
                    FishModel model = new FishModel();
                    // dummyid is read into the model here but is not part of the UPDATE, so it is
                    // never written back by UpdateCatchMethod.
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

                        // From here on, the column names differ from the setter names, for example
                        // M_sAreaName feeds Loc_areaname. Each pairing here must match the pairing
                        // in the UPDATE statement, or a save followed by a reload will move data
                        // between fields.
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
                        // Id is read as an int, while the query compares it as the quoted text
                        // '10000' or '10001'. The UPDATE in UpdateCatchMethod writes it back from
                        // getId_assigned.
                        model.setId_assigned(cursor.getInt(cursor.getColumnIndex("Id")) );

                        // The IsDeleted column is loaded into the Is_My_ThisDevice field.
                        // UpdateCatchMethod writes the same field back to IsDeleted, so the two
                        // mappings must stay paired.
                        model.setIs_My_ThisDevice(cursor.getString(cursor.getColumnIndex("IsDeleted")) );
                    groupdatalist.add(model);
                } while (cursor.moveToNext());
            }
            // The cursor is closed only inside this branch, after every row has been copied into a
            // model. Any failure on close is printed and the collected list is still returned.
            try {
                cursor.close();
            } catch (Exception e) { e.printStackTrace(); }
        }

        return groupdatalist;
    }


}

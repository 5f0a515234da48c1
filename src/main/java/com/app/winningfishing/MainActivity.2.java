package com.app.winningfishing;

import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.model.FishModel;
import com.app.utils.Commonclass;
import com.app.utils.Utills;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
private String TAG = this.getClass().getName();
private FishModel model;
	/**
	 * This method builds the catch list for the current user and, as a side effect, adds each
	 * catch's species type, species and subspecies names to the species database.
	 */
	private ArrayList<FishModel> showCatchLitDetails(){

		// Rows come newest first by the added or modified date, and the returned list keeps that
		// order.
		Cursor c = DataBaseHelperCatches.rawQuery("SELECT * FROM fish_table ORDER BY M_CTDateCatchAddedModified DESC");

		ArrayList<FishModel> cat_list = new ArrayList<FishModel>();

		// An empty or null cursor skips the loop and the close, and an empty list is returned.
		if(c != null && c.getCount()!=0){
			if(c.moveToFirst()){
				do{
					// Only catches whose M_UserGuid equals the stored user id are listed; rows of
					// other users are skipped without being touched.
					if(c.getString(c.getColumnIndex("M_UserGuid")).equals(Utills.getUserIDPref(this)))
					{
						// Only rows whose security flag is the string "1" or "0" are used; any
						// other flag value drops the row.
						if(c.getString(c.getColumnIndex("M_iSecurityFlags")).equals("1")
                       || c.getString(c.getColumnIndex("M_iSecurityFlags")).equals("0")){
							FishModel fishmodel = new FishModel();

							// Before the catch is mapped, its species type, species and subspecies
							// are added to the species database so that the three levels exist
							// there as a linked chain.
							String sSpeciesType=c.getString(c.getColumnIndex("M_sSpeciesType"));

							// single quotes are doubled so names like "O'Brien" stay valid SQL literals
							boolean isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SpeciesType (SPECIESTYPENAME) VALUES('"+(sSpeciesType == null ? null : sSpeciesType.replace("'", "''"))+"');");

							// When the insert of the species type is refused, the row id is still
							// looked up, so an existing type is reused and its species and
							// subspecies are still linked beneath it.
							if (isSpecies_Inserted) {
								// The type's row id becomes m_iLinkToUpperLevel of the species
								// inserted next, so this lookup must run after the type insert and
								// before the species insert.
								String m_ROWIDForSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SpeciesType",sSpeciesType,"SPECIESTYPENAME","m_ROWID");

								String sSpecies=c.getString(c.getColumnIndex("M_sSpecies"));
								// An empty species name ends the chain, so no species or
								// subspecies is added for this row.
								if (!sSpecies.equals("")) {
									isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO Species (SPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpecies.replace("'", "''")+"', '"+m_ROWIDForSpecies+"');");

									if (isSpecies_Inserted) {
										// The species row id links the subspecies inserted next; a
										// subspecies is only added when the species name is
										// non-empty.
										String mROWIDForSubSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"Species",sSpecies,"SPECIESNAME","m_ROWID");

										String sSpeciesSub=c.getString(c.getColumnIndex("M_sSpeciesSub"));

										// An empty subspecies name adds nothing at the lowest
										// level.
										if (!sSpeciesSub.equals("")) {
											isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpeciesSub.replace("'", "''")+"', '"+mROWIDForSubSpecies+"');");

											if (isSpecies_Inserted) {
												// The returned id is not kept; only the side effect
												// of the insert chain matters here.
												getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SubSpecies",sSpeciesSub,"SUBSPECIESNAME","m_ROWID");
											}
										}
									} else {
										String mROWIDForSubSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"Species",sSpecies,"SPECIESNAME","m_ROWID");

										String sSpeciesSub=c.getString(c.getColumnIndex("M_sSpeciesSub"));

										if (!sSpeciesSub.equals("")) {
											isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpeciesSub.replace("'", "''")+"', '"+mROWIDForSubSpecies+"');");

											if (isSpecies_Inserted) {
												getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SubSpecies",sSpeciesSub,"SUBSPECIESNAME","m_ROWID");
											}
										}
									}
								}
							} else {
								String m_ROWIDForSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SpeciesType",sSpeciesType,"SPECIESTYPENAME","m_ROWID");

								String sSpecies=c.getString(c.getColumnIndex("M_sSpecies"));
								if (!sSpecies.equals("")) {
									isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO Species (SPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpecies.replace("'", "''")+"', '"+m_ROWIDForSpecies+"');");

									if (isSpecies_Inserted) {
										String mROWIDForSubSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"Species",sSpecies,"SPECIESNAME","m_ROWID");

										String sSpeciesSub=c.getString(c.getColumnIndex("M_sSpeciesSub"));

										if (!sSpeciesSub.equals("")) {
											isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpeciesSub.replace("'", "''")+"', '"+mROWIDForSubSpecies+"');");

											if (isSpecies_Inserted) {
												getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SubSpecies",sSpeciesSub,"SUBSPECIESNAME","m_ROWID");
											}
										}
									} else {
										String mROWIDForSubSpecies=getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"Species",sSpecies,"SPECIESNAME","m_ROWID");

										String sSpeciesSub=c.getString(c.getColumnIndex("M_sSpeciesSub"));

										if (!sSpeciesSub.equals("")) {
											isSpecies_Inserted=DataBaseHelperSpecies.execute("INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('"+sSpeciesSub.replace("'", "''")+"', '"+mROWIDForSubSpecies+"');");

											if (isSpecies_Inserted) {
												getIds(DataBaseHelperSpecies.getInstance(this,"species_db.db"),"SubSpecies",sSpeciesSub,"SUBSPECIESNAME","m_ROWID");
											}
										}
									}
								}
							}

							// From here on the model is filled straight from the cursor columns.
							// Only numeric measurements go through a unit conversion, chosen by
							// the matching user preference.
							fishmodel.setDummyid(c.getInt(c.getColumnIndex("dummyid")));
							fishmodel.setM_Guid(c.getString(c.getColumnIndex("M_Guid")));
							// security related guid
							fishmodel.setM_UserGuid(c.getString(c.getColumnIndex("M_UserGuid")));
							fishmodel.setM_iSecurityFlags(c.getString(c.getColumnIndex("M_iSecurityFlags")));
							fishmodel.setM_GuidSecurityAdditionalInformation1(c.getString(c.getColumnIndex("M_GuidSecurityAdditionalInformation1")));
							fishmodel.setM_GuidSecurityAdditionalInformation2(c.getString(c.getColumnIndex("M_GuidSecurityAdditionalInformation2")));
							// location related details

							fishmodel.setM_dLng(c.getString(c.getColumnIndex("M_dLng")));
							fishmodel.setM_dLat(c.getString(c.getColumnIndex("M_dLat")));

							// catch related details
							fishmodel.setM_CTDateCatchAddedModified(c.getString(c.getColumnIndex("M_CTDateCatchAddedModified")));
							fishmodel.setM_sSpeciesType(c.getString(c.getColumnIndex("M_sSpeciesType")));
							fishmodel.setM_sSpecies(c.getString(c.getColumnIndex("M_sSpecies")));
							fishmodel.setM_sSpeciesSub(c.getString(c.getColumnIndex("M_sSpeciesSub")));

							// The weight defaults to the empty string. It stays empty when the
							// column is empty or holds the sentinel string, and is converted to
							// the user's weight unit otherwise.
							fishmodel.setM_dFishWeightInKg("");
							if(!c.getString(c.getColumnIndex("M_dFishWeightInKg")).equals(""))
							{
								// The sentinel string is compared as exact text, so a value
								// written in any other form is converted like a real number.
								if(!c.getString(c.getColumnIndex("M_dFishWeightInKg")).equals("3.40282346638529E+38"))
								{
									String weight=Commonclass.Edit_KG_to_Units_server(c.getString(c.getColumnIndex("M_dFishWeightInKg")), Utills.getWeightSetiingPref(this));
									fishmodel.setM_dFishWeightInKg(weight);
								}
								Log.e(TAG, "fishmodel.getM_dFishWeightInKg(); "+fishmodel.getM_dFishWeightInKg());
							}

							fishmodel.setM_dFishLengthInMeters("");
							// Length and girth follow the same rule as weight: empty or sentinel
							// gives "", and anything else is converted with the length setting.
							if(!c.getString(c.getColumnIndex("M_dFishLengthInMeters")).equals(""))
							{
								if(!c.getString(c.getColumnIndex("M_dFishLengthInMeters")).equals("3.40282346638529E+38"))
								{
									String Length=Commonclass.Edit_KG_to_Units_server(c.getString(c.getColumnIndex("M_dFishLengthInMeters")), Utills.getLengthSettingPref(this));
									fishmodel.setM_dFishLengthInMeters(Length);
								}
							}

							fishmodel.setM_dFishGirthInMeters("");
							if(!c.getString(c.getColumnIndex("M_dFishGirthInMeters")).equals(""))
							{
								if(!c.getString(c.getColumnIndex("M_dFishGirthInMeters")).equals("3.40282346638529E+38"))
								{
									String Length=Commonclass.Edit_KG_to_Units_server(c.getString(c.getColumnIndex("M_dFishGirthInMeters")), Utills.getLengthSettingPref(this));
									fishmodel.setM_dFishGirthInMeters(Length);
								}
							}
							fishmodel.setM_iNumberCaught(c.getString(c.getColumnIndex("M_iNumberCaught")));


							// The total weight has no sentinel check; any non-empty value is
							// converted.
							fishmodel.setM_dFishTotalWeightInKg("");
							if(!c.getString(c.getColumnIndex("M_dFishTotalWeightInKg")).equals("")){

								String weight_t=Commonclass.Edit_KG_to_Units_server(c.getString(c.getColumnIndex("M_dFishTotalWeightInKg")), Utills.getWeightSetiingPref(this));
								fishmodel.setM_dFishTotalWeightInKg(weight_t);
							}
							// File path and file name columns are copied unchanged.
							fishmodel.setM_sDriveAndDirectoryOrUrl(c.getString(c.getColumnIndex("M_sDriveAndDirectoryOrUrl")));
							fishmodel.setM_sAssociatedFile1(c.getString(c.getColumnIndex("M_sAssociatedFile1")));
							fishmodel.setM_sAssociatedFile2(c.getString(c.getColumnIndex("M_sAssociatedFile2")));

							fishmodel.setM_sFileSpare1(c.getString(c.getColumnIndex("M_sFileSpare1")));
							fishmodel.setM_sFileSpare2(c.getString(c.getColumnIndex("M_sFileSpare2")));
							fishmodel.setM_sFileSpare3(c.getString(c.getColumnIndex("M_sFileSpare3")));
							fishmodel.setM_sFileSpare4(c.getString(c.getColumnIndex("M_sFileSpare4")));
							fishmodel.setM_CDateAndTimeOfCatchInLocalTime(c.getString(c.getColumnIndex("M_CDateAndTimeOfCatchInLocalTime")));
							fishmodel.setM_sCommentSpecies(c.getString(c.getColumnIndex("M_sCommentSpecies")));

							//location
							fishmodel.setLoc_areaname(c.getString(c.getColumnIndex("M_sAreaName")));
							fishmodel.setLoc_watername(c.getString(c.getColumnIndex("M_sBodyOfWaterName")));
							fishmodel.setLoc_scenario(c.getString(c.getColumnIndex("M_sScenario")));
							// Depth and environmental fields default to the sentinel string itself
							// rather than "", so screens reading them must treat that text as "no
							// value".
							fishmodel.setLoc_waterdepth("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dWaterDepth")).equals("3.40282346638529E+38"))
							{
								// Depth is converted with the depth setting, and so is the wave
								// height further down.
								String waterdepth=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dWaterDepth"))), Utills.getDepthSetiingPref(this));
								fishmodel.setLoc_waterdepth(waterdepth);
							}
							fishmodel.setLoc_fishingdepth("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dFishingDepth")).equals("3.40282346638529E+38"))
							{
								String Fishdepth=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dFishingDepth"))), Utills.getDepthSetiingPref(this));
								fishmodel.setLoc_fishingdepth(Fishdepth);
							}
							fishmodel.setLoc_bottomcondition(c.getString(c.getColumnIndex("M_sBottomCondition")));
							fishmodel.setLoc_weedcondition(c.getString(c.getColumnIndex("M_sWeedCondition")));
							fishmodel.setLoc_waterclarity(c.getString(c.getColumnIndex("M_sWaterClarity")));
							fishmodel.setLoc_waterflow(c.getString(c.getColumnIndex("M_sWaterFlow")));
							fishmodel.setLoc_commentlocation(c.getString(c.getColumnIndex("M_sCommentLocation")));

							// E N V I R O N M E N T A L
							fishmodel.setEnv_airtemprature("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dAirTemperatureOutside")).equals("3.40282346638529E+38"))
							{
								// Both air and water temperature use the temperature setting.
								String temp=Commonclass.Edit_Temprature_to_Units_server(c.getString((c.getColumnIndex("M_dAirTemperatureOutside"))), Utills.getTempSetiingPref(this));
								fishmodel.setEnv_airtemprature(temp);
							}
							fishmodel.setEnv_airpressure(c.getString(c.getColumnIndex("M_iAirPressureInHpa")));
							fishmodel.setEnv_humidity(c.getString(c.getColumnIndex("M_iRelativeHumidityInPercent")));
							fishmodel.setEnv_cloadcovervalue(c.getString(c.getColumnIndex("M_iCloudCoverInPercent")));
							fishmodel.setEnv_cloadcovername(c.getString(c.getColumnIndex("M_sCloudCover")));
							fishmodel.setEnv_preciptationvalue("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dPrecipitationRate")).equals("3.40282346638529E+38"))
							{
								String presition_rate=Commonclass.Edit_Preciptate_to_Units_server(c.getString((c.getColumnIndex("M_dPrecipitationRate"))), Utills.getPreciptationSetiingPref(this));
								fishmodel.setEnv_preciptationvalue(presition_rate);
							}
							fishmodel.setEnv_preciptationname(c.getString(c.getColumnIndex("M_sPrecipitationRate")));
							fishmodel.setEnv_windspeed("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dWindSpeed")).equals("3.40282346638529E+38"))
							{
								// Wind speed, tide speed and boat speed all use the wind setting
								// and the same conversion.
								String wind_s=Commonclass.Edit_KNOTS_WINDSPEED_to_Units_server(c.getString(c.getColumnIndex("M_dWindSpeed")), Utills.getWindSetiingPref(this));
								fishmodel.setEnv_windspeed(wind_s);
							}
							fishmodel.setEnv_windangle(c.getString(c.getColumnIndex("M_dWindAngle")));
							fishmodel.setEnv_watertemperature("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dWaterTemperature")).equals("3.40282346638529E+38"))
							{
								String water_temp=Commonclass.Edit_Temprature_to_Units_server(c.getString((c.getColumnIndex("M_dWaterTemperature"))), Utills.getTempSetiingPref(this));
								fishmodel.setEnv_watertemperature(water_temp);
							}
							fishmodel.setEnv_waveheight("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dSignificantWaveHeightInMeters")).equals("3.40282346638529E+38"))
							{
								// Wave height is converted as a depth, with the depth unit
								// setting.
								String wave_height=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dSignificantWaveHeightInMeters"))), Utills.getDepthSetiingPref(this));
								fishmodel.setEnv_waveheight(wave_height);
							}

							fishmodel.setEnv_visibilityvalue("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dVisibilityInNMiles")).equals("3.40282346638529E+38"))
							{
								// Visibility uses the distance setting.
								String Visibity_D=Commonclass.Edit_DistanceMiles_to_Units_server(c.getString((c.getColumnIndex("M_dVisibilityInNMiles"))), Utills.getDistanceSetiingPref(this));
								fishmodel.setEnv_visibilityvalue(Visibity_D);
							}
							fishmodel.setEnv_visibilityname(c.getString(c.getColumnIndex("M_sVisibility")));
							fishmodel.setEnv_moonname(c.getString(c.getColumnIndex("M_sMoon")));
							fishmodel.setEnv_sunname(c.getString(c.getColumnIndex("M_sSun")));
							fishmodel.setEnv_comment(c.getString(c.getColumnIndex("M_sCommentEnvironmental")));


							/*TIDE MODEL*/

							fishmodel.setTide_speed("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dTideSpeed")).equals("3.40282346638529E+38"))
							{
								String tide_speed=Commonclass.Edit_KNOTS_WINDSPEED_to_Units_server(c.getString((c.getColumnIndex("M_dTideSpeed"))), Utills.getWindSetiingPref(this));
								fishmodel.setTide_speed(tide_speed);
							}


							fishmodel.setTide_direction(c.getString(c.getColumnIndex("M_iTideDirection")));

							fishmodel.setTide_rigingfalling_unit(c.getString(c.getColumnIndex("M_sTideRisingOrFalling")));
							fishmodel.setTide_state_unit(c.getString(c.getColumnIndex("M_iTideState")));
							fishmodel.setTide_springneap_unit(c.getString(c.getColumnIndex("M_iTideSpringOrNeap")));
							fishmodel.setTide_comment(c.getString(c.getColumnIndex("M_sCommentTide")));

							/*T A C K L E   G E A R   M O D E L*/

							fishmodel.setGear_Guid(c.getString(c.getColumnIndex("M_GuidForGear")));
							fishmodel.setGear_rodtype(c.getString(c.getColumnIndex("M_sRodType")));
							fishmodel.setGear_rodname(c.getString(c.getColumnIndex("M_sRodName")));
							fishmodel.setGear_rodlength("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dRodLengthInMeters")).equals("3.40282346638529E+38"))
							{
								// The rod length uses the length setting, while line strain and
								// gear weight below use the weight setting.
								String Length_rod=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dRodLengthInMeters"))), Utills.getLengthSettingPref(this));
								fishmodel.setGear_rodlength(Length_rod);
							}
							fishmodel.setGear_reeltype(c.getString(c.getColumnIndex("M_sReelType")));
							fishmodel.setGear_reelname(c.getString(c.getColumnIndex("M_sReelName")));
							fishmodel.setGear_reeldrag(c.getString(c.getColumnIndex("M_sReelDrag")));
							fishmodel.setGear_netdetails(c.getString(c.getColumnIndex("M_sNetDetails")));
							fishmodel.setGear_linetype(c.getString(c.getColumnIndex("M_sLineType")));

							fishmodel.setGear_linebreaking("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dLineBreakingStrainInKg")).equals("3.40282346638529E+38"))
							{
								String line_breke=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dLineBreakingStrainInKg"))), Utills.getWeightSetiingPref(this));
								fishmodel.setGear_linebreaking(line_breke);
							}
							fishmodel.setGear_leaderdetails(c.getString(c.getColumnIndex("M_sLeaderDetails")));
							fishmodel.setGear_floatdetails(c.getString(c.getColumnIndex("M_sFloatDetails")));
							fishmodel.setGear_rigdetails(c.getString(c.getColumnIndex("M_sRigDetails")));
							fishmodel.setGear_weighttype(c.getString(c.getColumnIndex("M_sWeightType")));

							fishmodel.setGear_weight("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dWeightInKg")).equals("3.40282346638529E+38"))
							{
								String gear_weight=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dWeightInKg"))), Utills.getWeightSetiingPref(this));
								fishmodel.setGear_weight(gear_weight);
							}
							fishmodel.setGear_hooktype(c.getString(c.getColumnIndex("M_sHookType")));
							fishmodel.setGear_hookvalue(c.getString(c.getColumnIndex("M_sHookSize")));
							fishmodel.setGear_comment(c.getString(c.getColumnIndex("M_sCommentGear")));

							/* B A I T   M O D E L */
							fishmodel.setBait_type(c.getString(c.getColumnIndex("M_sBaitType")));
							fishmodel.setBait_details(c.getString(c.getColumnIndex("M_sBaitDetails")));
							fishmodel.setBait_feedtype(c.getString(c.getColumnIndex("M_sGroundBaitType")));
							fishmodel.setBait_feeddetails(c.getString(c.getColumnIndex("M_sGroundBaitDetails")));
							fishmodel.setBait_feedmanufacture(c.getString(c.getColumnIndex("M_sGroundBaitManufacturer")));
							fishmodel.setBait_comment(c.getString(c.getColumnIndex("M_sCommentBait")));


							/* M E T H O D   M O D E L */
							fishmodel.setMethod_fishing(c.getString(c.getColumnIndex("M_sFishingMethod")));
							fishmodel.setMethod_location(c.getString(c.getColumnIndex("M_sFishingLocation")));
							fishmodel.setMethod_boatspeed("3.40282346638529E+38");
							if(!c.getString(c.getColumnIndex("M_dBoatSpeed")).equals("3.40282346638529E+38"))
							{
								String boat_speed=Commonclass.Edit_KNOTS_WINDSPEED_to_Units_server(c.getString((c.getColumnIndex("M_dBoatSpeed"))), Utills.getWindSetiingPref(this));
								fishmodel.setMethod_boatspeed(boat_speed);
							}

							fishmodel.setMethod_boatheading(c.getString(c.getColumnIndex("M_dBoatHeading")));
							fishmodel.setMethod_comment(c.getString(c.getColumnIndex("M_sCommentFishingMethod")));

							/* T R I P   M O D E L */
							fishmodel.setTrip_guid(c.getString(c.getColumnIndex("M_GuidForTrip")));

							fishmodel.setTrip_type(c.getString(c.getColumnIndex("M_sTripType")));
							fishmodel.setTrip_timefished(c.getString(c.getColumnIndex("M_iTimeFishedInMinutes")));
							fishmodel.setTrip_competitionname(c.getString(c.getColumnIndex("M_sCompetitionName")));
							// The winning weight uses "0" instead of the sentinel to mean "no
							// value", and only a value other than "0" is converted.
							fishmodel.setTrip_winningweight("0");
							if(!c.getString(c.getColumnIndex("M_dWinningFishWeightInKgs")).equals("0"))
							{
								String setes=Commonclass.Edit_KG_to_Units_server(c.getString((c.getColumnIndex("M_dWinningFishWeightInKgs"))), Utills.getWeightSetiingPref(this));
								fishmodel.setTrip_winningweight(setes);
							}

							fishmodel.setTrip_fishingpartner(c.getString(c.getColumnIndex("M_sFishingPartners")));
							fishmodel.setTrip_comment(c.getString(c.getColumnIndex("M_sCommentTrip")));
							fishmodel.setTrip_icon1(c.getString(c.getColumnIndex("M_iIcon1")));
							fishmodel.setTrip_icon2(c.getString(c.getColumnIndex("M_iIcon2")));
							fishmodel.setTrip_displayflag(c.getString(c.getColumnIndex("M_iDisplayFlags")));
							// The Id column is read as an int into the assigned id, alongside the
							// separate dummyid.
							fishmodel.setId_assigned(c.getInt(c.getColumnIndex("Id")));
							// The IsDeleted column is stored into the IsMyThisDevice field of the
							// model.
							fishmodel.setIs_My_ThisDevice((c.getString(c.getColumnIndex("IsDeleted"))));
							cat_list.add(fishmodel);
						}
					}
				}while(c.moveToNext());
			}
			// An exception from closing the cursor is printed and ignored, so the list built so
			// far is still returned.
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The list holds one model per matching row, in cursor order, with measurements already
		// converted to the user's units as strings.
		return cat_list;
	}

}

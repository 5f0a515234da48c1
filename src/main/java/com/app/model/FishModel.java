/*
 * Holds one record of text attributes as a mutable JavaBean that can go through Java
 * serialization. Each value sits in a private field with a get/set pair. The setter stores the
 * reference as given and the getter returns it unchanged, with no validation, conversion, defaults
 * or rules across fields. No call order is needed: every String field starts as null, the two int
 * fields start as 0, and any field can be set in any sequence. Declarations are split between the
 * top block and a block after the accessors, which Java allows because a field's scope is the
 * whole class body.
 */
package com.app.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime computes one from
 * the class name, its fields and its non-private methods. Adding, removing or renaming any field
 * or accessor therefore changes that value, and reading back an instance serialized before the
 * change fails with InvalidClassException. No field is static or transient, so every one is
 * written. No constructor is declared, so callers get the implicit no-argument one. Since equals
 * and hashCode are not overridden, two instances holding identical values are equal only when they
 * are the same object.
 */
public class FishModel implements Serializable {

	/**
	 * Both the computed serialVersionUID and the default serialized field layout sort fields by
	 * name. Moving a declaration between this block and the one after the accessors therefore
	 * changes neither.
	 */
	private String m_Guid;
	private String tide_direction;
	private String tide_springneap_unit;
	private String tide_state_unit;
	private String tide_rigingfalling_unit;
	private String tide_comment;
	private String method_boatheading;
	private String method_boatspeed;
	private String env_moonname;
	private String gear_comment;
	private String env_sunname;
	private String env_airtemprature;
	private String env_airpressure;
	private String env_humidity;
	private String env_cloadcovervalue;
	private String env_cloadcovername;
	private String env_preciptationvalue;
	private String env_preciptationname;
	private String env_windangle;
	private String env_windspeed;
	private String env_watertemperature;
	private String env_waveheight;
	private String env_visibilityvalue;
	private String env_visibilityname;
	private String env_comment;

	/**
	 * java.beans.Introspector derives the property name by lowercasing the first letter after
	 * "get" unless the second letter is also uppercase. Here "M_Guid" becomes "m_Guid", so the
	 * bean property name matches the field name. Until setM_Guid runs this returns null, because
	 * nothing in the class assigns an identifier itself.
	 */
	public String getM_Guid() {
		return m_Guid;
	}

	/**
	 * Stores whatever reference is passed, so null and "" are both accepted and stay distinct from
	 * each other. A second call simply overwrites the first, and no earlier value is kept.
	 */
	public void setM_Guid(String m_Guid) {
		this.m_Guid = m_Guid;
	}

	/**
	 * Reads a field declared further down the class. Java resolves field names across the whole
	 * class body, so declaration position does not matter here.
	 */
	public String getM_UserGuid() {
		return m_UserGuid;
	}

	public void setM_UserGuid(String m_UserGuid) {
		this.m_UserGuid = m_UserGuid;
	}

	/**
	 * Returned as the raw String that was stored. Nothing in this class parses, splits or combines
	 * it, so any interpretation happens wherever a caller reads it.
	 */
	public String getM_iSecurityFlags() {
		return m_iSecurityFlags;
	}

	public void setM_iSecurityFlags(String m_iSecurityFlags) {
		this.m_iSecurityFlags = m_iSecurityFlags;
	}

	public String getM_GuidSecurityAdditionalInformation1() {
		return m_GuidSecurityAdditionalInformation1;
	}

	public void setM_GuidSecurityAdditionalInformation1(String m_GuidSecurityAdditionalInformation1) {
		this.m_GuidSecurityAdditionalInformation1 = m_GuidSecurityAdditionalInformation1;
	}

	public String getM_GuidSecurityAdditionalInformation2() {
		return m_GuidSecurityAdditionalInformation2;
	}

	public void setM_GuidSecurityAdditionalInformation2(String m_GuidSecurityAdditionalInformation2) {
		this.m_GuidSecurityAdditionalInformation2 = m_GuidSecurityAdditionalInformation2;
	}

	/**
	 * Kept as text like every other value, so a malformed number is stored as is. It only surfaces
	 * where a caller converts it, for example Double.parseDouble("abc") throws
	 * NumberFormatException there, not here.
	 */
	public String getM_dLng() {
		return m_dLng;
	}

	public void setM_dLng(String m_dLng) {
		this.m_dLng = m_dLng;
	}

	/**
	 * Set and read independently of m_dLng. The class does not require both to be present, so a
	 * record can carry one while the other stays null.
	 */
	public String getM_dLat() {
		return m_dLat;
	}

	public void setM_dLat(String m_dLat) {
		this.m_dLat = m_dLat;
	}

	/**
	 * Because this is a plain String, comparing two values with compareTo follows character order.
	 * For example "9" sorts after "10". Chronological order results only when every writer uses
	 * one fixed-width format.
	 */
	public String getM_CTDateCatchAddedModified() {
		return m_CTDateCatchAddedModified;
	}

	public void setM_CTDateCatchAddedModified(String m_CTDateCatchAddedModified) {
		this.m_CTDateCatchAddedModified = m_CTDateCatchAddedModified;
	}

	public String getM_sSpeciesType() {
		return m_sSpeciesType;
	}

	public void setM_sSpeciesType(String m_sSpeciesType) {
		this.m_sSpeciesType = m_sSpeciesType;
	}

	public String getM_sSpecies() {
		return m_sSpecies;
	}

	public void setM_sSpecies(String m_sSpecies) {
		this.m_sSpecies = m_sSpecies;
	}

	public String getM_sSpeciesSub() {
		return m_sSpeciesSub;
	}

	public void setM_sSpeciesSub(String m_sSpeciesSub) {
		this.m_sSpeciesSub = m_sSpeciesSub;
	}

	/**
	 * No numeric checks are made, so a negative value, a value with a comma as decimal separator,
	 * or a value with a unit suffix is kept verbatim.
	 */
	public String getM_dFishWeightInKg() {
		return m_dFishWeightInKg;
	}

	public void setM_dFishWeightInKg(String m_dFishWeightInKg) {
		this.m_dFishWeightInKg = m_dFishWeightInKg;
	}

	public String getM_dFishLengthInMeters() {
		return m_dFishLengthInMeters;
	}

	public void setM_dFishLengthInMeters(String m_dFishLengthInMeters) {
		this.m_dFishLengthInMeters = m_dFishLengthInMeters;
	}

	public String getM_dFishGirthInMeters() {
		return m_dFishGirthInMeters;
	}

	public void setM_dFishGirthInMeters(String m_dFishGirthInMeters) {
		this.m_dFishGirthInMeters = m_dFishGirthInMeters;
	}

	/**
	 * Stored as text, so "4" and "04" are different values for equals. Integer.parseInt in a
	 * caller would throw NumberFormatException on null, on "" and on "4.0".
	 */
	public String getM_iNumberCaught() {
		return m_iNumberCaught;
	}

	public void setM_iNumberCaught(String m_iNumberCaught) {
		this.m_iNumberCaught = m_iNumberCaught;
	}

	/**
	 * Not derived from the other fields. Setting m_dFishWeightInKg to "2.5" and m_iNumberCaught to
	 * "4" leaves this getter returning null until setM_dFishTotalWeightInKg is called with its own
	 * value.
	 */
	public String getM_dFishTotalWeightInKg() {
		return m_dFishTotalWeightInKg;
	}

	public void setM_dFishTotalWeightInKg(String m_dFishTotalWeightInKg) {
		this.m_dFishTotalWeightInKg = m_dFishTotalWeightInKg;
	}

	/**
	 * Holds the text as given. No path joining, URL encoding or existence check happens, so
	 * combining it with m_sAssociatedFile1 or m_sAssociatedFile2 is left entirely to callers.
	 */
	public String getM_sDriveAndDirectoryOrUrl() {
		return m_sDriveAndDirectoryOrUrl;
	}

	public void setM_sDriveAndDirectoryOrUrl(String m_sDriveAndDirectoryOrUrl) {
		this.m_sDriveAndDirectoryOrUrl = m_sDriveAndDirectoryOrUrl;
	}

	public String getM_sAssociatedFile1() {
		return m_sAssociatedFile1;
	}

	public void setM_sAssociatedFile1(String m_sAssociatedFile1) {
		this.m_sAssociatedFile1 = m_sAssociatedFile1;
	}

	public String getM_sAssociatedFile2() {
		return m_sAssociatedFile2;
	}

	public void setM_sAssociatedFile2(String m_sAssociatedFile2) {
		this.m_sAssociatedFile2 = m_sAssociatedFile2;
	}

	/**
	 * Each of the four m_sFileSpare fields is stored independently, and none is filled from
	 * another or checked against the associated file fields.
	 */
	public String getM_sFileSpare1() {
		return m_sFileSpare1;
	}

	public void setM_sFileSpare1(String m_sFileSpare1) {
		this.m_sFileSpare1 = m_sFileSpare1;
	}

	public String getM_sFileSpare2() {
		return m_sFileSpare2;
	}

	public void setM_sFileSpare2(String m_sFileSpare2) {
		this.m_sFileSpare2 = m_sFileSpare2;
	}

	public String getM_sFileSpare3() {
		return m_sFileSpare3;
	}

	public void setM_sFileSpare3(String m_sFileSpare3) {
		this.m_sFileSpare3 = m_sFileSpare3;
	}

	public String getM_sFileSpare4() {
		return m_sFileSpare4;
	}

	public void setM_sFileSpare4(String m_sFileSpare4) {
		this.m_sFileSpare4 = m_sFileSpare4;
	}

	/**
	 * No time zone conversion or parsing occurs, so the stored text is returned exactly as
	 * written. Any local-time meaning depends on how writers formatted it.
	 */
	public String getM_CDateAndTimeOfCatchInLocalTime() {
		return m_CDateAndTimeOfCatchInLocalTime;
	}

	public void setM_CDateAndTimeOfCatchInLocalTime(String m_CDateAndTimeOfCatchInLocalTime) {
		this.m_CDateAndTimeOfCatchInLocalTime = m_CDateAndTimeOfCatchInLocalTime;
	}

	/**
	 * Like the other comment-style fields, it has no length limit. Very long text is kept whole
	 * and is included in full in the serialized form.
	 */
	public String getM_sCommentSpecies() {
		return m_sCommentSpecies;
	}

	public void setM_sCommentSpecies(String m_sCommentSpecies) {
		this.m_sCommentSpecies = m_sCommentSpecies;
	}

	/**
	 * Its field is declared further down, next to the loc_ fields rather than the other tide_
	 * fields. That grouping has no effect on behaviour or on serialization.
	 */
	public String getTide_speed() {
		return tide_speed;
	}

	public void setTide_speed(String tide_speed) {
		this.tide_speed = tide_speed;
	}

	public String getLoc_areaname() {
		return loc_areaname;
	}

	public void setLoc_areaname(String loc_areaname) {
		this.loc_areaname = loc_areaname;
	}

	public String getLoc_watername() {
		return loc_watername;
	}

	public void setLoc_watername(String loc_watername) {
		this.loc_watername = loc_watername;
	}

	public String getLoc_scenario() {
		return loc_scenario;
	}

	public void setLoc_scenario(String loc_scenario) {
		this.loc_scenario = loc_scenario;
	}

	public String getLoc_waterdepth() {
		return loc_waterdepth;
	}

	public void setLoc_waterdepth(String loc_waterdepth) {
		this.loc_waterdepth = loc_waterdepth;
	}

	public String getLoc_fishingdepth() {
		return loc_fishingdepth;
	}

	public void setLoc_fishingdepth(String loc_fishingdepth) {
		this.loc_fishingdepth = loc_fishingdepth;
	}

	public String getLoc_bottomcondition() {
		return loc_bottomcondition;
	}

	public void setLoc_bottomcondition(String loc_bottomcondition) {
		this.loc_bottomcondition = loc_bottomcondition;
	}

	public String getLoc_weedcondition() {
		return loc_weedcondition;
	}

	public void setLoc_weedcondition(String loc_weedcondition) {
		this.loc_weedcondition = loc_weedcondition;
	}

	public String getLoc_waterclarity() {
		return loc_waterclarity;
	}

	public void setLoc_waterclarity(String loc_waterclarity) {
		this.loc_waterclarity = loc_waterclarity;
	}

	public String getLoc_waterflow() {
		return loc_waterflow;
	}

	public void setLoc_waterflow(String loc_waterflow) {
		this.loc_waterflow = loc_waterflow;
	}

	public String getLoc_commentlocation() {
		return loc_commentlocation;
	}

	public void setLoc_commentlocation(String loc_commentlocation) {
		this.loc_commentlocation = loc_commentlocation;
	}

	/**
	 * The tide_ accessors from here on are independent of tide_speed and of each other. Setting
	 * one never clears or derives another.
	 */
	public String getTide_direction() {
		return tide_direction;
	}

	public void setTide_direction(String tide_direction) {
		this.tide_direction = tide_direction;
	}

	public String getTide_springneap_unit() {
		return tide_springneap_unit;
	}

	public void setTide_springneap_unit(String tide_springneap_unit) {
		this.tide_springneap_unit = tide_springneap_unit;
	}

	public String getTide_state_unit() {
		return tide_state_unit;
	}

	public void setTide_state_unit(String tide_state_unit) {
		this.tide_state_unit = tide_state_unit;
	}

	public String getTide_rigingfalling_unit() {
		return tide_rigingfalling_unit;
	}

	public void setTide_rigingfalling_unit(String tide_rigingfalling_unit) {
		this.tide_rigingfalling_unit = tide_rigingfalling_unit;
	}

	public String getTide_comment() {
		return tide_comment;
	}

	public void setTide_comment(String tide_comment) {
		this.tide_comment = tide_comment;
	}

	/**
	 * The method_ fields are split across both declaration blocks (method_boatheading and
	 * method_boatspeed at the top, method_fishing, method_comment and method_location lower down).
	 * All of them behave the same way.
	 */
	public String getMethod_boatheading() {
		return method_boatheading;
	}

	public void setMethod_boatheading(String method_boatheading) {
		this.method_boatheading = method_boatheading;
	}

	/**
	 * This accessor for gear_comment sits among the method_ accessors, while the other gear_
	 * fields are reached through accessors further down. Its field is declared in the top block.
	 */
	public String getGear_comment() {
		return gear_comment;
	}

	public void setGear_comment(String gear_comment) {
		this.gear_comment = gear_comment;
	}

	public String getMethod_boatspeed() {
		return method_boatspeed;
	}

	public void setMethod_boatspeed(String method_boatspeed) {
		this.method_boatspeed = method_boatspeed;
	}

	public String getEnv_moonname() {
		return env_moonname;
	}

	public void setEnv_moonname(String env_moonname) {
		this.env_moonname = env_moonname;
	}

	public String getEnv_sunname() {
		return env_sunname;
	}

	public void setEnv_sunname(String env_sunname) {
		this.env_sunname = env_sunname;
	}

	public String getEnv_airtemprature() {
		return env_airtemprature;
	}

	public void setEnv_airtemprature(String env_airtemprature) {
		this.env_airtemprature = env_airtemprature;
	}

	public String getEnv_airpressure() {
		return env_airpressure;
	}

	public void setEnv_airpressure(String env_airpressure) {
		this.env_airpressure = env_airpressure;
	}

	public String getEnv_humidity() {
		return env_humidity;
	}

	public void setEnv_humidity(String env_humidity) {
		this.env_humidity = env_humidity;
	}

	/**
	 * The "value" and "name" fields for cloud cover, precipitation and visibility are separate
	 * Strings. Setting env_cloadcovervalue does not update env_cloadcovername, so the pair can
	 * disagree or one can stay null.
	 */
	public String getEnv_cloadcovervalue() {
		return env_cloadcovervalue;
	}

	public void setEnv_cloadcovervalue(String env_cloadcovervalue) {
		this.env_cloadcovervalue = env_cloadcovervalue;
	}

	public String getEnv_cloadcovername() {
		return env_cloadcovername;
	}

	public void setEnv_cloadcovername(String env_cloadcovername) {
		this.env_cloadcovername = env_cloadcovername;
	}

	public String getEnv_preciptationvalue() {
		return env_preciptationvalue;
	}

	public void setEnv_preciptationvalue(String env_preciptationvalue) {
		this.env_preciptationvalue = env_preciptationvalue;
	}

	public String getEnv_preciptationname() {
		return env_preciptationname;
	}

	public void setEnv_preciptationname(String env_preciptationname) {
		this.env_preciptationname = env_preciptationname;
	}

	public String getEnv_windangle() {
		return env_windangle;
	}

	public void setEnv_windangle(String env_windangle) {
		this.env_windangle = env_windangle;
	}

	public String getEnv_windspeed() {
		return env_windspeed;
	}

	public void setEnv_windspeed(String env_windspeed) {
		this.env_windspeed = env_windspeed;
	}

	public String getEnv_watertemperature() {
		return env_watertemperature;
	}

	public void setEnv_watertemperature(String env_watertemperature) {
		this.env_watertemperature = env_watertemperature;
	}

	public String getEnv_waveheight() {
		return env_waveheight;
	}

	public void setEnv_waveheight(String env_waveheight) {
		this.env_waveheight = env_waveheight;
	}

	public String getEnv_visibilityvalue() {
		return env_visibilityvalue;
	}

	public void setEnv_visibilityvalue(String env_visibilityvalue) {
		this.env_visibilityvalue = env_visibilityvalue;
	}

	public String getEnv_visibilityname() {
		return env_visibilityname;
	}

	public void setEnv_visibilityname(String env_visibilityname) {
		this.env_visibilityname = env_visibilityname;
	}

	public String getEnv_comment() {
		return env_comment;
	}

	public void setEnv_comment(String env_comment) {
		this.env_comment = env_comment;
	}

	/**
	 * gear_Guid is a separate field from m_Guid and trip_guid. The class never links, copies or
	 * compares these identifiers, so keeping them consistent is up to callers.
	 */
	public String getGear_Guid() {
		return gear_Guid;
	}

	public void setGear_Guid(String gear_Guid) {
		this.gear_Guid = gear_Guid;
	}

	public String getGear_rodtype() {
		return gear_rodtype;
	}

	public void setGear_rodtype(String gear_rodtype) {
		this.gear_rodtype = gear_rodtype;
	}

	public String getGear_rodname() {
		return gear_rodname;
	}

	public void setGear_rodname(String gear_rodname) {
		this.gear_rodname = gear_rodname;
	}

	public String getGear_rodlength() {
		return gear_rodlength;
	}

	public void setGear_rodlength(String gear_rodlength) {
		this.gear_rodlength = gear_rodlength;
	}

	public String getGear_reeltype() {
		return gear_reeltype;
	}

	public void setGear_reeltype(String gear_reeltype) {
		this.gear_reeltype = gear_reeltype;
	}

	public String getGear_reelname() {
		return gear_reelname;
	}

	public void setGear_reelname(String gear_reelname) {
		this.gear_reelname = gear_reelname;
	}

	public String getGear_reeldrag() {
		return gear_reeldrag;
	}

	public void setGear_reeldrag(String gear_reeldrag) {
		this.gear_reeldrag = gear_reeldrag;
	}

	public String getGear_netdetails() {
		return gear_netdetails;
	}

	public void setGear_netdetails(String gear_netdetails) {
		this.gear_netdetails = gear_netdetails;
	}

	public String getGear_linetype() {
		return gear_linetype;
	}

	public void setGear_linetype(String gear_linetype) {
		this.gear_linetype = gear_linetype;
	}

	public String getGear_linebreaking() {
		return gear_linebreaking;
	}

	public void setGear_linebreaking(String gear_linebreaking) {
		this.gear_linebreaking = gear_linebreaking;
	}

	public String getGear_leaderdetails() {
		return gear_leaderdetails;
	}

	public void setGear_leaderdetails(String gear_leaderdetails) {
		this.gear_leaderdetails = gear_leaderdetails;
	}

	public String getGear_floatdetails() {
		return gear_floatdetails;
	}

	public void setGear_floatdetails(String gear_floatdetails) {
		this.gear_floatdetails = gear_floatdetails;
	}

	public String getGear_rigdetails() {
		return gear_rigdetails;
	}

	public void setGear_rigdetails(String gear_rigdetails) {
		this.gear_rigdetails = gear_rigdetails;
	}

	public String getGear_weighttype() {
		return gear_weighttype;
	}

	public void setGear_weighttype(String gear_weighttype) {
		this.gear_weighttype = gear_weighttype;
	}

	public String getGear_weight() {
		return gear_weight;
	}

	public void setGear_weight(String gear_weight) {
		this.gear_weight = gear_weight;
	}

	public String getGear_hooktype() {
		return gear_hooktype;
	}

	public void setGear_hooktype(String gear_hooktype) {
		this.gear_hooktype = gear_hooktype;
	}

	public String getGear_hookvalue() {
		return gear_hookvalue;
	}

	public void setGear_hookvalue(String gear_hookvalue) {
		this.gear_hookvalue = gear_hookvalue;
	}

	/**
	 * The bait_ fields follow the same plain store-and-return pattern, with no dependency between
	 * the bait type and its details.
	 */
	public String getBait_type() {
		return bait_type;
	}

	public void setBait_type(String bait_type) {
		this.bait_type = bait_type;
	}

	public String getBait_details() {
		return bait_details;
	}

	public void setBait_details(String bait_details) {
		this.bait_details = bait_details;
	}

	public String getBait_feedtype() {
		return bait_feedtype;
	}

	public void setBait_feedtype(String bait_feedtype) {
		this.bait_feedtype = bait_feedtype;
	}

	public String getBait_feeddetails() {
		return bait_feeddetails;
	}

	public void setBait_feeddetails(String bait_feeddetails) {
		this.bait_feeddetails = bait_feeddetails;
	}

	public String getBait_feedmanufacture() {
		return bait_feedmanufacture;
	}

	public void setBait_feedmanufacture(String bait_feedmanufacture) {
		this.bait_feedmanufacture = bait_feedmanufacture;
	}

	public String getBait_comment() {
		return bait_comment;
	}

	public void setBait_comment(String bait_comment) {
		this.bait_comment = bait_comment;
	}

	public String getMethod_fishing() {
		return method_fishing;
	}

	public void setMethod_fishing(String method_fishing) {
		this.method_fishing = method_fishing;
	}

	public String getMethod_comment() {
		return method_comment;
	}

	public void setMethod_comment(String method_comment) {
		this.method_comment = method_comment;
	}

	/**
	 * The trip_ fields are stored per record, so two records with the same trip_guid can hold
	 * differing trip_type or trip_comment values. Nothing here keeps them in sync.
	 */
	public String getTrip_guid() {
		return trip_guid;
	}

	public void setTrip_guid(String trip_guid) {
		this.trip_guid = trip_guid;
	}

	public String getTrip_type() {
		return trip_type;
	}

	public void setTrip_type(String trip_type) {
		this.trip_type = trip_type;
	}

	public String getTrip_timefished() {
		return trip_timefished;
	}

	public void setTrip_timefished(String trip_timefished) {
		this.trip_timefished = trip_timefished;
	}

	public String getTrip_competitionname() {
		return trip_competitionname;
	}

	public void setTrip_competitionname(String trip_competitionname) {
		this.trip_competitionname = trip_competitionname;
	}

	public String getTrip_winningweight() {
		return trip_winningweight;
	}

	public void setTrip_winningweight(String trip_winningweight) {
		this.trip_winningweight = trip_winningweight;
	}

	public String getTrip_fishingpartner() {
		return trip_fishingpartner;
	}

	public void setTrip_fishingpartner(String trip_fishingpartner) {
		this.trip_fishingpartner = trip_fishingpartner;
	}

	public String getTrip_comment() {
		return trip_comment;
	}

	public void setTrip_comment(String trip_comment) {
		this.trip_comment = trip_comment;
	}

	public String getTrip_icon1() {
		return trip_icon1;
	}

	public void setTrip_icon1(String trip_icon1) {
		this.trip_icon1 = trip_icon1;
	}

	public String getTrip_icon2() {
		return trip_icon2;
	}

	public void setTrip_icon2(String trip_icon2) {
		this.trip_icon2 = trip_icon2;
	}

	/**
	 * Returned as text. Nothing converts it to a boolean, so "true", "1" and "" are all just
	 * different strings to this class.
	 */
	public String getTrip_displayflag() {
		return trip_displayflag;
	}

	public void setTrip_displayflag(String trip_displayflag) {
		this.trip_displayflag = trip_displayflag;
	}

	/**
	 * Unlike the String fields, this is a primitive int. It defaults to 0 and can never be null,
	 * so a stored 0 cannot be told apart from a value that was never set.
	 */
	public int getId_assigned() {
		return id_assigned;
	}

	public void setId_assigned(int id_assigned) {
		this.id_assigned = id_assigned;
	}

	/**
	 * The second block of declarations. The accessors above reach these fields regardless of their
	 * position, and serialization treats them the same as the top block.
	 */
	private String m_UserGuid;
	private String m_iSecurityFlags;
	private String m_GuidSecurityAdditionalInformation1;
	private String m_GuidSecurityAdditionalInformation2;
	private String m_dLng;
	private String m_dLat;
	private String m_CTDateCatchAddedModified;
	private String m_sSpeciesType;
	private String m_sSpecies;
	private String m_sSpeciesSub;
	private String m_dFishWeightInKg;
	private String m_dFishLengthInMeters;
	private String m_dFishGirthInMeters;
	private String m_iNumberCaught;
	private String m_dFishTotalWeightInKg;
	private String m_sDriveAndDirectoryOrUrl;
	private String m_sAssociatedFile1;
	private String m_sAssociatedFile2;
	private String m_sFileSpare1;
	private String m_sFileSpare2;
	private String m_sFileSpare3;
	private String m_sFileSpare4;
	private String m_CDateAndTimeOfCatchInLocalTime;
	private String m_sCommentSpecies;

	private String loc_areaname;
	private String loc_watername;
	private String loc_scenario;
	private String loc_waterdepth;
	private String loc_fishingdepth;
	private String loc_bottomcondition;
	private String loc_weedcondition;
	private String loc_waterclarity;
	private String loc_waterflow;
	private String loc_commentlocation;
	/**
	 * tide_speed is declared here, away from the other tide_ fields. Because fields are matched by
	 * name, it serializes and behaves exactly like them.
	 */
	private String tide_speed;

	private String gear_Guid;
	private String gear_rodtype;
	private String gear_rodname;
	private String gear_rodlength;
	private String gear_reeltype;
	private String gear_reelname;
	private String gear_reeldrag;
	private String gear_netdetails;
	private String gear_linetype;
	private String gear_linebreaking;
	private String gear_leaderdetails;
	private String gear_floatdetails;
	private String gear_rigdetails;
	private String gear_weighttype;
	private String gear_weight;
	private String gear_hooktype;
	private String gear_hookvalue;

	private String bait_type;
	private String bait_details;
	private String bait_feedtype;
	private String bait_feeddetails;
	private String bait_feedmanufacture;
	private String bait_comment;

	private String method_fishing;
	private String method_comment;
	/**
	 * method_location is declared among the method_ fields, but its accessors appear at the very
	 * end of the class.
	 */
	private String method_location;
	private String trip_guid;
	private String trip_type;
	private String trip_timefished;
	private String trip_competitionname;
	private String trip_winningweight;
	private String trip_fishingpartner;
	private String trip_comment;
	private String trip_icon1;
	private String trip_icon2;
	private String trip_displayflag;

	/**
	 * Both ints are declared in one statement and each starts at 0. Splitting them into separate
	 * declarations would change neither their defaults nor their serialized form.
	 */
	private int dummyid, id_assigned;

	/**
	 * This is a String, not a boolean. The getter name starting "getIs" is therefore an ordinary
	 * getter, and Introspector exposes the property as is_My_ThisDevice.
	 */
	private String is_My_ThisDevice;

	public String getIs_My_ThisDevice() {
		return is_My_ThisDevice;
	}

	public void setIs_My_ThisDevice(String is_My_ThisDevice) {
		this.is_My_ThisDevice = is_My_ThisDevice;
	}

	/**
	 * Returns the primitive dummyid, which is 0 until setDummyid is called.
	 */
	public int getDummyid() {
		return dummyid;
	}

	public void setDummyid(int dummyid) {
		this.dummyid = dummyid;
	}

	/**
	 * Accessors for the method_location field declared in the second block. They follow the same
	 * unchecked store-and-return pattern as the rest of the class.
	 */
	public String getMethod_location() {
		return method_location;
	}

	public void setMethod_location(String method_location) {
		this.method_location = method_location;
	}

}

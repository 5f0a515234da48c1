/*
 * Holds one record as many public String fields grouped by name prefix (init_, loc_, env_, tide_,
 * gear_, bait_, method_ and trip_), with a getter and a setter for each field. The accessors only
 * read or assign their field. Code that touches the public fields directly and code that goes
 * through the accessors therefore share the same values, with no validation, conversion or change
 * notice on either path. Every field starts as the empty string, so a fresh instance returns no
 * null until null is stored. Because it is Serializable and holds only String fields, the whole
 * record can be passed as one object through Java serialization.
 */
package com.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape; adding, removing
 * or renaming any field or non-private method changes it, and a record serialized before such a
 * change then fails to deserialize with InvalidClassException.
 */
public class ModelData implements Serializable {

    /**
     * Runs only for new ModelData(); Java deserialization of this Serializable class skips both
     * this constructor and the field initializers below, so every field then holds exactly what
     * the stream carried.
     */
    public ModelData() {
        super();
    }

    /**
     * The init_ group mixes values that read as text and values that read as numbers, but all are
     * Strings and nothing here parses or checks them, so "abc" stored in init_weight is kept as is
     * and fails only where some caller converts it.
     */
    public String init_imagefile = "";
    public String init_publicprivate = "";
    /**
     * Coordinates are text, so a caller doing arithmetic must parse them and handle the empty
     * default first: Double.parseDouble("51.5") gives 51.5, while Double.parseDouble("") on a
     * fresh instance throws NumberFormatException.
     */
    public String init_latitude = "";
    public String init_longitude = "";
    /**
     * Date and time are two independent strings with no format enforced; setting one never touches
     * the other, so any combined timestamp has to be built and checked outside this class.
     */
    public String init_date = "";
    public String init_time = "";
    /**
     * These three keep names only, not the species_id, speciessub_id or speciestype_id values of
     * the table classes, so nothing stored in the record ties it to a table row.
     */
    public String init_speciestype_name = "";
    public String init_species_name = "";
    public String init_subspecies_name = "";
    public String init_weight = "";
    public String init_length = "";
    public String init_girth = "";
    /**
     * Counts and averages are text too: Integer.parseInt("3") yields 3, but the empty default or a
     * value like "3.5" throws NumberFormatException, so callers that total init_fishescought
     * across records must guard each value.
     */
    public String init_fishescought = "";
    public String init_fishaverage = "";
    public String init_comment_species = "";

    /**
     * Declared apart from the other init_ fields, yet it follows the same rules, and its accessors
     * sit between those of init_publicprivate and init_date rather than at the end of the group.
     */
    public String init_Mydevice_thisdevice = "";

    /**
     * Each loc_ field is independent: loc_waterdepth and loc_fishingdepth are two strings that
     * this class never compares, so any relation between them is left to callers.
     */
    public String loc_areaname = "";
    public String loc_watername = "";
    public String loc_scenario = "";
    public String loc_waterdepth = "";
    public String loc_fishingdepth = "";
    public String loc_bottomcondition = "";
    public String loc_weedcondition = "";
    public String loc_waterclarity = "";
    public String loc_waterflow = "";
    public String loc_commentlocation = "";

    /**
     * Several env_ entries come as a value and name pair (cloadcover, preciptation, visibility);
     * each half has its own field and setter, so setting env_visibilityvalue leaves
     * env_visibilityname unchanged and callers must keep the two in step.
     */
    public String env_airtemprature = "";
    public String env_airpressure = "";
    public String env_humidity = "";
    public String env_cloadcovervalue = "";
    public String env_cloadcovername = "";
    public String env_preciptationvalue = "";
    public String env_preciptationname = "";
    public String env_windspeed = "";
    public String env_windangle = "";
    public String env_watertemperature = "";
    public String env_waveheight = "";
    public String env_visibilityvalue = "";
    public String env_visibilityname = "";
    public String env_moonname = "";
    public String env_sunname = "";
    public String env_comment = "";

    /**
     * The tide_ fields, including the three ending in UNIT, are plain strings like the rest; the
     * suffix carries no behaviour in this class.
     */
    public String tide_tidespeed = "";
    public String tide_tidedirection = "";
    public String tide_tidecomment = "";
    public String tide_rigingfallingUNIT = "";
    public String tide_tidestateUNIT = "";
    public String tide_springneapUNIT = "";


    /**
     * gear_weight is a separate field from init_weight and trip_winningweight; each setter writes
     * only its own field, so the three can differ and none is derived from another.
     */
    public String gear_rodtype = "";
    public String gear_rodname = "";
    public String gear_rodlength = "";
    public String gear_reeltype = "";
    public String gear_reelname = "";
    public String gear_netdetails = "";
    public String gear_reeldrag = "";
    public String gear_linetype = "";
    public String gear_linebreaking = "";
    public String gear_leaderdetails = "";
    public String gear_floatdetails = "";
    public String gear_rigdetails = "";
    public String gear_weighttype = "";
    public String gear_weight = "";
    public String gear_hooktype = "";
    public String gear_hookvalue = "";
    public String gear_comment = "";

    /**
     * The bait_ and method_ fields follow the same rule: stored as given, empty until set, never
     * checked against each other.
     */
    public String bait_type = "";
    public String bait_details = "";
    public String bait_feedtype = "";
    public String bait_feeddetails = "";
    public String bait_feedmanufacture = "";
    public String bait_comment = "";

    public String method_fishing = "";
    public String method_location = "";
    public String method_comment = "";
    public String method_boatspeed = "";
    public String method_boatheading = "";

    /**
     * The trip_ fields close the record; like the rest, they change only through their setters or
     * by direct assignment to the public field, and Java serialization writes each one out
     * whatever its content.
     */
    public String trip_type = "";
    public String trip_timefished = "";
    public String trip_competitionname = "";
    public String trip_winningweight = "";
    public String trip_fishingpartmer = "";
    public String trip_comment = "";

    /**
     * Every getter returns the stored String reference; since String is immutable, a caller cannot
     * change the record through it and must call the setter or assign the field to replace a
     * value.
     */
    public String getInit_imagefile() {
        return init_imagefile;
    }

    /**
     * Every setter stores its argument unchecked, null included; after setInit_imagefile(null) the
     * getter returns null instead of the empty default, so callers that call length() or equals()
     * on a getter result must expect null once any setter has been given it.
     */
    public void setInit_imagefile(String init_imagefile) {
        this.init_imagefile = init_imagefile;
    }

    public String getInit_publicprivate() {
        return init_publicprivate;
    }

    public void setInit_publicprivate(String init_publicprivate) {
        this.init_publicprivate = init_publicprivate;
    }

    public String getInit_Mydevice_thisdevice() {
        return init_Mydevice_thisdevice;
    }

    public void setInit_Mydevice_thisdevice(String init_Mydevice_thisdevice) {
        this.init_Mydevice_thisdevice = init_Mydevice_thisdevice;
    }

    public String getInit_date() {
        return init_date;
    }

    public void setInit_date(String init_date) {
        this.init_date = init_date;
    }

    public String getInit_time() {
        return init_time;
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    public String getInit_latitude() {
        return init_latitude;
    }

    public void setInit_latitude(String init_latitude) {
        this.init_latitude = init_latitude;
    }

    public String getInit_longitude() {
        return init_longitude;
    }

    public void setInit_longitude(String init_longitude) {
        this.init_longitude = init_longitude;
    }

    public String getInit_speciestype_name() {
        return init_speciestype_name;
    }

    public void setInit_speciestype_name(String init_speciestype_name) {
        this.init_speciestype_name = init_speciestype_name;
    }

    public String getInit_species_name() {
        return init_species_name;
    }

    public void setInit_species_name(String init_species_name) {
        this.init_species_name = init_species_name;
    }

    public String getInit_subspecies_name() {
        return init_subspecies_name;
    }

    public void setInit_subspecies_name(String init_subspecies_name) {
        this.init_subspecies_name = init_subspecies_name;
    }


    public String getInit_weight() {
        return init_weight;
    }

    public void setInit_weight(String init_weight) {
        this.init_weight = init_weight;
    }

    public String getInit_length() {
        return init_length;
    }

    public void setInit_length(String init_length) {
        this.init_length = init_length;
    }

    public String getInit_girth() {
        return init_girth;
    }

    public void setInit_girth(String init_girth) {
        this.init_girth = init_girth;
    }

    public String getInit_fishescought() {
        return init_fishescought;
    }

    public void setInit_fishescought(String init_fishescought) {
        this.init_fishescought = init_fishescought;
    }

    public String getInit_fishaverage() {
        return init_fishaverage;
    }

    public void setInit_fishaverage(String init_fishaverage) {
        this.init_fishaverage = init_fishaverage;
    }

    public String getInit_comment_species() {
        return init_comment_species;
    }

    public void setInit_comment_species(String init_comment_species) {
        this.init_comment_species = init_comment_species;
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
     * Getter and setter names copy the field names exactly, spelling included (airtemprature,
     * cloadcover), so searching for a field's name also finds its accessors.
     */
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

    public String getEnv_windspeed() {
        return env_windspeed;
    }

    public void setEnv_windspeed(String env_windspeed) {
        this.env_windspeed = env_windspeed;
    }

    public String getEnv_windangle() {
        return env_windangle;
    }

    public void setEnv_windangle(String env_windangle) {
        this.env_windangle = env_windangle;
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

    /**
     * Like the other value halves, env_visibilityvalue is text; a numeric reading must be parsed
     * by the caller, and the empty default yields no number at all.
     */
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

    public String getEnv_comment() {
        return env_comment;
    }

    public void setEnv_comment(String env_comment) {
        this.env_comment = env_comment;
    }


    public String getTide_tidespeed() {
        return tide_tidespeed;
    }

    public void setTide_tidespeed(String tide_tidespeed) {
        this.tide_tidespeed = tide_tidespeed;
    }

    public String getTide_tidedirection() {
        return tide_tidedirection;
    }

    public void setTide_tidedirection(String tide_tidedirection) {
        this.tide_tidedirection = tide_tidedirection;
    }

    public String getTide_tidecomment() {
        return tide_tidecomment;
    }

    public void setTide_tidecomment(String tide_tidecomment) {
        this.tide_tidecomment = tide_tidecomment;
    }

    public String getTide_rigingfallingUNIT() {
        return tide_rigingfallingUNIT;
    }

    public void setTide_rigingfallingUNIT(String tide_rigingfallingUNIT) {
        this.tide_rigingfallingUNIT = tide_rigingfallingUNIT;
    }

    public String getTide_tidestateUNIT() {
        return tide_tidestateUNIT;
    }

    public void setTide_tidestateUNIT(String tide_tidestateUNIT) {
        this.tide_tidestateUNIT = tide_tidestateUNIT;
    }

    public String getTide_springneapUNIT() {
        return tide_springneapUNIT;
    }

    public void setTide_springneapUNIT(String tide_springneapUNIT) {
        this.tide_springneapUNIT = tide_springneapUNIT;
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

    public String getGear_netdetails() {
        return gear_netdetails;
    }

    public void setGear_netdetails(String gear_netdetails) {
        this.gear_netdetails = gear_netdetails;
    }

    public String getGear_reeldrag() {
        return gear_reeldrag;
    }

    public void setGear_reeldrag(String gear_reeldrag) {
        this.gear_reeldrag = gear_reeldrag;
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

    public String getGear_comment() {
        return gear_comment;
    }

    public void setGear_comment(String gear_comment) {
        this.gear_comment = gear_comment;
    }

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

    /**
     * method_location is its own field, independent of the loc_ group and of init_latitude and
     * init_longitude; setting it changes none of them.
     */
    public String getMethod_location() {
        return method_location;
    }

    public void setMethod_location(String method_location) {
        this.method_location = method_location;
    }

    public String getMethod_comment() {
        return method_comment;
    }

    public void setMethod_comment(String method_comment) {
        this.method_comment = method_comment;
    }

    public String getMethod_boatspeed() {
        return method_boatspeed;
    }

    public void setMethod_boatspeed(String method_boatspeed) {
        this.method_boatspeed = method_boatspeed;
    }

    public String getMethod_boatheading() {
        return method_boatheading;
    }

    public void setMethod_boatheading(String method_boatheading) {
        this.method_boatheading = method_boatheading;
    }

    /**
     * The trip_ accessors, like all others here, do nothing beyond the read or write, so calling
     * them in any order or any number of times leaves each field holding the value from its last
     * setter call.
     */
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

    public String getTrip_fishingpartmer() {
        return trip_fishingpartmer;
    }

    public void setTrip_fishingpartmer(String trip_fishingpartmer) {
        this.trip_fishingpartmer = trip_fishingpartmer;
    }

    public String getTrip_comment() {
        return trip_comment;
    }

    /**
     * Last accessor of the class; a field added after trip_comment needs its own hand-written
     * getter and setter, and adding it changes the serialized form and the default
     * serialVersionUID.
     */
    public void setTrip_comment(String trip_comment) {
        this.trip_comment = trip_comment;
    }

}

/*
 * Holds the key and column names for catch records and the species database, a lazily created
 * shared instance that keeps a Context, network and input checks, and unit converters. The static
 * convert* methods turn a value typed in a display unit into a base unit (knots, kilograms or
 * meters, miles, degrees Celsius, hectopascals, millimetres per hour) rounded to six decimals. The
 * static Edit_*_to_Units_server methods go from the base unit to a display unit, rounded to two
 * decimals. The instance Edit_* methods convert between a value's unit and the unit read from
 * preferences through Utills, so they depend on createInstance having stored a Context. All
 * converters take numbers as strings, turn a comma into a dot, and answer "0" for empty input.
 */
package com.app.utils;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Commonclass {

    /**
     * Database names: one for catches and two species database file names, a main one and a copy.
     */
    public static final String DB_NAME_CATCHES = "WININGFISHING_DB_NEW";
    public static final String DB_SPECIES = "species_db.db";
    public static final String DB_SPECIES_COPY = "species_db_copy.db";

    public static final String MAIN_TABLE = "fish_table";

    public static final String ID_ASSIGNED = "Id";
    public static final String ID_DUMMY = "dummyid";

    public static final String IS_DELETED = "IsDeleted";

    // Catch keys
    public static final String M_GUID = "M_Guid";
    /**
     * Most value strings start with M_ followed by a type letter (d for decimals, i for integers,
     * s for strings). Measured ones carry their unit, such as InMeters or InKg, matching the base
     * units that convertKG_METER_Units returns.
     */
    public static final String M_GUSERGUID = "M_UserGuid";
    public static final String M_GIRTH = "M_dFishGirthInMeters";
    public static final String M_LENGTH = "M_dFishLengthInMeters";
    public static final String M_WEIGHT = "M_dFishWeightInKg";
    public static final String M_TOTAL_WEIGHT = "M_dFishTotalWeightInKg";
    public static final String M_NUMBER_CAUGHT = "M_iNumberCaught";
    public static final String M_SPECIES = "M_sSpecies";
    public static final String M_SPEC_TYPE = "M_sSpeciesType";
    public static final String M_SPEC_SUB = "M_sSpeciesSub";
    public static final String M_GUIDSECURITYADDITIONAL1 = "M_GuidSecurityAdditionalInformation1";
    public static final String M_GUIDSECURITYADDITIONAL2 = "M_GuidSecurityAdditionalInformation2";
    public static final String M_SECURITYFLAGS = "M_iSecurityFlags";
    public static final String M_COMMENT_SPECIES = "M_sCommentSpecies";
    public static final String M_LATITUDE = "M_dLat";
    public static final String M_LONGITUDE = "M_dLng";
    public static final String M_CATCH_LOCALTIME = "M_CDateAndTimeOfCatchInLocalTime";
    public static final String M_CATCHTIME_MODIFIED = "M_CTDateCatchAddedModified";
    public static final String M_FILESPARE1 = "M_sFileSpare1";
    public static final String M_FILESPARE2 = "M_sFileSpare2";
    public static final String M_FILESPARE3 = "M_sFileSpare3";
    public static final String M_FILESPARE4 = "M_sFileSpare4";
    public static final String M_ASSOCIATEFILE1 = "M_sAssociatedFile1";
    public static final String M_ASSOCIATEFILE2 = "M_sAssociatedFile2";
    public static final String M_DRIVE_DIRECTORY_IMAGE = "M_sDriveAndDirectoryOrUrl";

    // Trip Data
    public static final String TRIP_GUID = "M_GuidForTrip";
    /**
     * Trip keys. As the value strings state, the winning weight is kept in kilograms and the time
     * fished in whole minutes.
     */
    public static final String TRIP_TYPE = "M_sTripType";
    public static final String TRIP_FISHINGPARTNER = "M_sFishingPartners";
    public static final String TRIP_COMPETITIONNAME = "M_sCompetitionName";
    public static final String TRIP_WINNINGWEIGHT = "M_dWinningFishWeightInKgs";
    public static final String TRIP_COMMENT = "M_sCommentTrip";
    public static final String TRIP_DISPLAYFLAG = "M_iDisplayFlags";
    public static final String TRIP_ICON1 = "M_iIcon1";
    public static final String TRIP_ICON2 = "M_iIcon2";
    public static final String TRIP_TIMEFISHED = "M_iTimeFishedInMinutes";

    // Method
    public static final String METHOD_FISHING = "M_sFishingMethod";
    public static final String METHOD_LOCATION = "M_sFishingLocation";
    public static final String METHOD_COMMENT = "M_sCommentFishingMethod";
    public static final String METHOD_BOATSPEED = "M_dBoatSpeed";
    public static final String METHOD_BOATHEADING = "M_dBoatHeading";


    //Fishing gear
    public static final String GEAR_GUID = "M_GuidForGear";
    /**
     * Gear keys. Weight, rod length and line breaking strain are named in kilograms or meters, the
     * base units of convertKG_METER_Units.
     */
    public static final String GEAR_WEIGHT = "M_dWeightInKg";
    public static final String GEAR_RODTYPE = "M_sRodType";
    public static final String GEAR_RODLENGTH = "M_dRodLengthInMeters";
    public static final String GEAR_RODNAME = "M_sRodName";
    public static final String GEAR_REELTYPE = "M_sReelType";
    public static final String GEAR_REELNAME = "M_sReelName";
    public static final String GEAR_REELDRAG = "M_sReelDrag";
    public static final String GEAR_LINETYPE = "M_sLineType";
    public static final String GEAR_LINEBREAKING = "M_dLineBreakingStrainInKg";
    public static final String GEAR_WEIGHTTYPE = "M_sWeightType";
    public static final String GEAR_HOOKTYPE = "M_sHookType";
    public static final String GEAR_HOOKVALUE = "M_sHookSize";
    public static final String GEAR_FLOADDETAILS = "M_sFloatDetails";
    public static final String GEAR_LEADERDETAILS = "M_sLeaderDetails";
    public static final String GEAR_NETDETAILS = "M_sNetDetails";
    public static final String GEAR_RIGDETAILS = "M_sRigDetails";
    public static final String GEAR_COMMENT = "M_sCommentGear";

    // Bait
    public static final String BAIT_TYPE = "M_sBaitType";
    public static final String BAIT_FEEDTYPE = "M_sGroundBaitType";
    public static final String BAIT_FEEDMANUFACTURE = "M_sGroundBaitManufacturer";
    public static final String BAIT_DETAILS = "M_sBaitDetails";
    public static final String BAIT_FEEDDETAILS = "M_sGroundBaitDetails";
    public static final String BAIT_COMMENT = "M_sCommentBait";

    /*------Location info------*/
    public static final String LOC_WATERNAME = "M_sBodyOfWaterName";
    public static final String LOC_AREANAME = "M_sAreaName";
    public static final String LOC_WATERDEPTH = "M_dWaterDepth";
    public static final String LOC_FISHINGDEPTH = "M_dFishingDepth";
    public static final String LOC_WATERCLARITY = "M_sWaterClarity";
    public static final String LOC_WATERFLOW = "M_sWaterFlow";
    public static final String LOC_BOTTOMCONDITION = "M_sBottomCondition";
    public static final String LOC_SCENARIO = "M_sScenario";
    public static final String LOC_WEEDCONDITON = "M_sWeedCondition";
    public static final String LOC_COMMENTLOCATION = "M_sCommentLocation";

    /*------Environmental info----*/

    public static final String ENV_AIRPRESSURE = "M_iAirPressureInHpa";
    /**
     * Environmental keys. Air pressure is named in hectopascals, the unit convertHgtoHPAUnits
     * returns, and visibility in nautical miles.
     */
    public static final String ENV_AIRTEMPRATURE = "M_dAirTemperatureOutside";
    public static final String ENV_WIND_SPEED = "M_dWindSpeed";
    public static final String ENV_WIND_ANGLE = "M_dWindAngle";
    public static final String ENV_WAVEHEIGHT = "M_dSignificantWaveHeightInMeters";
    public static final String ENV_WATERTEMPRATURE = "M_dWaterTemperature";
    public static final String ENV_HUMIDITY = "M_iRelativeHumidityInPercent";
    /**
     * Cloud cover, precipitation and visibility each have a numeric _VALUE key and a text _NAME
     * key, so a reading can be kept both as a number and as a label.
     */
    public static final String ENV_CLOADCOVER_VALUE = "M_iCloudCoverInPercent";
    public static final String ENV_CLOADCOVER_NAME = "M_sCloudCover";
    public static final String ENV_PRECIPTATION_VALUE = "M_dPrecipitationRate";
    public static final String ENV_PRECIPTATION_NAME = "M_sPrecipitationRate";
    public static final String ENV_VISIBILITY_VALUE = "M_dVisibilityInNMiles";
    public static final String ENV_VISIBILITY_NAME = "M_sVisibility";
    public static final String ENV_MOON = "M_sMoon";

    public static final String ENV_SUN = "M_sSun";
    public static final String ENV_COMMENT = "M_sCommentEnvironmental";
    /*-------Species database------*/

    public static final String TABLE_SPECIES = "Species";
    /**
     * Species database schema: three tables, Species, SubSpecies and SpeciesType, each with an
     * m_ROWID column. That is why the three ID constants share one value, and the two LINKFORENID
     * constants share m_iLinkToUpperLevel.
     */
    public static final String SPECIES_NAME = "SPECIESNAME";
    public static final String SPECIES_LINKFORENID = "m_iLinkToUpperLevel";
    public static final String SPECIES_ID = "m_ROWID";
    public static final String TABLE_SUBSPECIES = "SubSpecies";
    public static final String SUBSPECIES_NAME = "SUBSPECIESNAME";
    public static final String SUBSPECIES_LINKFORENID = "m_iLinkToUpperLevel";
    public static final String SUBSPECIES_ID = "m_ROWID";
    public static final String TABLE_SPECIESTYPE = "SpeciesType";
    public static final String SPECIESTYPE_NAME = "SPECIESTYPENAME";
    public static final String SPECIESTYPE_ID = "m_ROWID";


    /*--------Tidal info----*/

    public static final String TIDE_DIRECTION = "M_iTideDirection";
    public static final String TIDE_COMMENT = "M_sCommentTide";

    public static final String TIDE_SPRING_UNIT = "M_iTideSpringOrNeap";
    public static final String TIDE_SATE_UNIT = "M_iTideState";
    public static final String TIDE_RIGING_FALLING = "M_sTideRisingOrFalling";
    public static final String TIDE_SPEED = "M_dTideSpeed";

    public static String BASEIMAGE_URL = "http://www.catchrecords.example/images/";
    /**
     * Shared instance and Context. The context field is written only by createInstance and is read
     * by the instance Edit_* converters to fetch unit preferences.
     */
    public static Commonclass self = null;
    public static Context context;
    int max_int = Integer.MAX_VALUE;
    float max_float = Float.MAX_VALUE;

    /**
     * Returns the shared instance, creating a new one if it or the context is missing.
     */
    public static Commonclass getInstance() {

        // Without a stored context, this creates a fresh object on every call and replaces self,
        // because it never sets context itself. It also runs outside the lock that createInstance
        // takes.
        if (self == null || context == null) {
            self = new Commonclass();
        }
        return self;
    }

    /**
     * Creates the shared instance and stores the context, unless both are already set.
     */
    public static void createInstance(Context context) {
        // Locking on the class object makes the check-and-set atomic against other createInstance
        // calls. Once both fields are set, later calls keep the first context and ignore the one
        // passed. Passing null leaves the condition true, so the next call sets both again.
        synchronized (Commonclass.class) {
            if (self == null || Commonclass.context == null) {
                self = new Commonclass();
                Commonclass.context = context;
            }
        }

    }

    /**
     * Returns true as soon as Wi-Fi, then mobile, then the active network reports connected, and
     * false only when none does. Each result is null-checked because a lookup may return null, for
     * example when no network is active.
     */
    public static boolean hasInternetConnection(Context object) {
        ConnectivityManager connectivity = (ConnectivityManager) object
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null)
            if (wifiInfo.isConnected())
                return true;

        NetworkInfo mobileInfo = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null)
            if (mobileInfo.isConnected())
                return true;

        // getActiveNetworkInfo catches a connected network of another type, such as Ethernet, that
        // the two explicit lookups miss.
        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        if (activeInfo != null)
            if (activeInfo.isConnected())
                return true;

        return false;
    }

    public static boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        // The pattern is anchored with ^ and $, and matches() also needs the whole input, so
        // leading or trailing spaces make it fail.
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }

    /**
     * Checks length only: 5 to 15 characters inclusive, whatever they are. So abcd fails and abcde
     * passes. The length counts UTF-16 code units.
     */
    public static boolean isValidPassword(String password) {

        if (password.length() >= 5 && password.length() <= 15) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Converts a wind speed typed in settingsUnit into knots: 10 mph gives 8.6897 and 10 m/s gives
     * 19.44. The comma becomes a dot before the "0" test, so 0,0 is parsed and returns "0.0". An
     * unlisted unit leaves newValue at 0.0 and also returns "0.0". Double.valueOf throws
     * NumberFormatException on text that is not a number.
     */
    public static String convertKNOTS_WINDSPEEDUnits(String value, String settingsUnit) {
        double newValue = 0.0;
        value = value.replace(',', '.');
        if (!value.equals("") && !value.equals("0")) {

            if (settingsUnit.equals("knots")) {
                newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("mph")) {
                newValue = Double.valueOf(value) * 0.86897;
            } else if (settingsUnit.equals("kph")) {
                newValue = Double.valueOf(value) * 0.53996;
            } else if (settingsUnit.equals("m/s")) {
                newValue = Double.valueOf(value) * 1.944;
            }
            // Math.round returns a long, so the cast to double before dividing keeps the fraction.
            // Multiplying by 1000000 first keeps six decimals: 6.2137273 becomes 6213727 and then
            // 6.213727.
            return String.valueOf((double) Math.round(newValue * 1000000) / 1000000);
        }
        return "0";

    }

    /**
     * Converts a length into meters or a weight into kilograms; the unit alone decides which, and
     * kg and m pass through unchanged. Examples: 12 in gives 0.3048, 5 lbs gives 2.26796 and 2 ftm
     * gives 3.6576. Unlisted units return "0.0".
     */
    public static String convertKG_METER_Units(String value, String settingsUnit) {
        double newValue = 0.0;
        value = value.replace(',', '.');
        if (!value.equals("") && !value.equals("0")) {

            if (settingsUnit.equals("in")) {
                newValue = Double.valueOf(value) * 0.0254;
            } else if (settingsUnit.equals("cm")) {
                newValue = Double.valueOf(value) * 0.01;
            } else if (settingsUnit.equals("kg")) {
                newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("gm")) {
                newValue = Double.valueOf(value) * 0.001;
            } else if (settingsUnit.equals("lbs")) {
                newValue = Double.valueOf(value) * 0.453592;
            } else if (settingsUnit.equals("ozs")) {
                newValue = Double.valueOf(value) * 0.0283495;
            } else if (settingsUnit.equals("m")) {
                newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("ft")) {
                newValue = Double.valueOf(value) * 0.3048;
            } else if (settingsUnit.equals("ftm")) {
                newValue = Double.valueOf(value) * 1.8288;
            }
            return String.valueOf((double) Math.round(newValue * 1000000) / 1000000);
        }
        return "0";
    }

    /**
     * Converts a distance typed in settingsUnit into miles by dividing by the size of a mile in
     * that unit. Examples: 10 km gives 6.213727 and 1760 yd gives 1.0. Unlisted units return
     * "0.0".
     */
    public static String convertDistanceMilesUnits(String value, String settingsUnit) {
        double newValue = 0.0;
        value = value.replace(',', '.');

        if (!value.equals("") && !value.equals("0")) {
            if (settingsUnit.equals("mi")) {
                newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("km")) {
                newValue = Double.valueOf(value) / 1.60934;
            } else if (settingsUnit.equals("nm")) {
                newValue = Double.valueOf(value) / 0.868976;
            } else if (settingsUnit.equals("m")) {
                newValue = Double.valueOf(value) / 1609.34;
            } else if (settingsUnit.equals("yd")) {
                newValue = Double.valueOf(value) / 1760;
            }

            return String.valueOf((double) Math.round(newValue * 1000000) / 1000000);
        }
        return "0";
    }

    /**
     * Converts a temperature into degrees Celsius: ℃ passes through, and ℉ uses 5/9 × (F − 32). It
     * is written 5.0 / 9 because integer 5 / 9 would be 0. Unlike most converters, "0" is not
     * short-circuited, so 0 ℉ gives -17.777778 and 212 ℉ gives 100.0. The empty check runs before
     * the comma swap.
     */
    public static String convertTempratureUnits(String value, String settingsUnit) {
        if (!value.equals("")) {
            double newValue = 0.0;
            value = value.replace(',', '.');
            if (settingsUnit.equals("\u2103")) {
                newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("\u2109")) {
                newValue = 5.0 / 9 * (Double.valueOf(value) - 32);
            }
            return String.valueOf((double) Math.round(newValue * 1000000) / 1000000);
        }
        return "0";
    }

    /**
     * Converts a pressure in millimetres of mercury into hectopascals, e.g. 760 gives 1013.250164.
     * Empty or "0" returns "0". The comma is replaced after the "0" check, so "0,0" is parsed and
     * gives 0.0.
     */
    public static String convertHgtoHPAUnits(String value) {
        if (!value.equals("") && !value.equals("0")) {
            double newValue;
            value = value.replace(',', '.');
            // Dividing by 0.750061561303, the millimetres of mercury in one hectopascal, is the
            // same as multiplying by about 1.3332.
            newValue = Double.valueOf(value) / 0.750061561303;
            return String.valueOf((double) Math.round(newValue * 1000000) / 1000000);
        }
        return "0";
    }

    /**
     * Converts a precipitation rate into millimetres per hour: 2 in/hr gives 50.8 and 3 cm/hr
     * gives 30.0. Empty input and exactly "0" return "0". The "0" test runs after the comma swap,
     * so 0,0 is parsed and returns "0.0", as does an unlisted unit.
     */
    public static String convertPreciptateUnits(String value, String settingsUnit) {
        if (!value.equals("")) {
            double newValue = 0;
            value = value.replace(',', '.');
            if (!value.equals("0")) {
                if (settingsUnit.equals("in/hr")) {
                    newValue = Double.valueOf(value) * 25.4;
                } else if (settingsUnit.equals("cm/hr")) {
                    newValue = Double.valueOf(value) * 10;
                }
                return String.valueOf((double) Math.round(newValue * 1000000) / 1000000);
            }

        }
        return "0";
    }

    /**
     * Formats a position as degrees, minutes and seconds with hemisphere letters.
     *
     * @param latitude  double
     * @param longitude double
     *
     * @return String
     */
    public static String convert(double latitude, double longitude) {
        StringBuilder builder = new StringBuilder();

        // Location.convert with FORMAT_SECONDS yields degrees:minutes:seconds. The absolute value
        // is passed so no minus sign reaches the text; the hemisphere letter carries the sign
        // instead. Location.convert throws IllegalArgumentException for values outside -180 to
        // 180.
        String latitudeDegrees = Location.convert(Math.abs(latitude),
                Location.FORMAT_SECONDS);
        // Splitting on colons gives three parts, degrees, minutes and seconds, which are joined
        // back with °, ' and " marks.
        String[] latitudeSplit = latitudeDegrees.split(":");
        builder.append(latitudeSplit[0]);
        builder.append("°");
        builder.append(latitudeSplit[1]);
        builder.append("'");
        builder.append(latitudeSplit[2]);
        builder.append("\"");

        // Only a strictly negative latitude is marked S, so the equator reads N, and likewise a
        // longitude of 0 reads E below. For example, -33.5, 151.25 gives degrees 33 and minutes 30
        // marked S, then degrees 151 and minutes 15 marked E.
        if (latitude < 0) {
            builder.append(" S");
        } else {
            builder.append(" N");
        }

        builder.append(" ");

        String longitudeDegrees = Location.convert(Math.abs(longitude),
                Location.FORMAT_SECONDS);
        String[] longitudeSplit = longitudeDegrees.split(":");
        builder.append(longitudeSplit[0]);
        builder.append("°");
        builder.append(longitudeSplit[1]);
        builder.append("'");
        builder.append(longitudeSplit[2]);
        builder.append("\"");

        if (longitude < 0) {
            builder.append(" W");
        } else {
            builder.append(" E");
        }

        return builder.toString();
    }

    /**
     * Converts a base value in kilograms or meters into settingsUnit, the opposite direction to
     * convertKG_METER_Units, rounded to two decimals. Examples: 2 kg to lbs is 4.40924, rounded to
     * 4.41, and 1 kg to gm gives 1000.0. Unlisted units return "0.0".
     */
    public static String Edit_KG_to_Units_server(String value, String settingsUnit) {
        if (!value.equals("")) {
            double newValue = 0.0;
            value = value.replace(',', '.');
            // Both paths that skip conversion return "0". Here 0,0 has already become 0.0, so it
            // is parsed and returns "0.0".
            if (!value.equals("") && !value.equals("0")) {
                if (settingsUnit.equals("in")) {
                    newValue = Double.valueOf(value) * 39.3701;
                } else if (settingsUnit.equals("cm")) {
                    newValue = Double.valueOf(value) * 100;
                } else if (settingsUnit.equals("gm")) {
                    newValue = Double.valueOf(value) * 1000;
                } else if (settingsUnit.equals("kg")) {
                    newValue = Double.valueOf(value);
                } else if (settingsUnit.equals("lbs")) {
                    newValue = Double.valueOf(value) * 2.20462;
                } else if (settingsUnit.equals("ozs")) {
                    newValue = Double.valueOf(value) * 35.274;
                } else if (settingsUnit.equals("m")) {
                    newValue = Double.valueOf(value);
                } else if (settingsUnit.equals("ft")) {
                    newValue = Double.valueOf(value) * 3.28084;
                } else if (settingsUnit.equals("ftm")) {
                    newValue = Double.valueOf(value) * 0.546807;
                }

                // Uses the same long-to-double rounding as the six-decimal converters, but with
                // 100 for two decimals. String.valueOf prints no padding zeros, so 4.40 prints as
                // 4.4 and 1000 as 1000.0.
                return String.valueOf((double) Math.round(newValue * 100) / 100);
            }
            return "0";
        }
        return "0";
    }

    /**
     * Converts a Celsius value into settingsUnit: ℃ passes through, and ℉ uses 32 + C × 9 / 5. So
     * 100 gives 212.0, and 0 gives 32.0 because zero is not short-circuited. Any other unit
     * returns "0.0".
     */
    public static String Edit_Temprature_to_Units_server(String value, String settingsUnit) {
        if (!value.equals("")) {
            double newValue = 0.0;
            value = value.replace(',', '.');
            if (settingsUnit.equals("\u2103")) {
                newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("\u2109")) {
                newValue = 32 + (Double.valueOf(value) * 9) / 5;
            }

            return String.valueOf((double) Math.round(newValue * 100) / 100);
        }
        return "0";
    }

    /**
     * Converts a rate in millimetres per hour into in/hr or cm/hr, the opposite direction to
     * convertPreciptateUnits. Examples: 50.8 gives 2.0 in/hr and 25 gives 2.5 cm/hr. A small value
     * such as 0.5 to in/hr is 0.019685, which rounds to 0.02.
     */
    public static String Edit_Preciptate_to_Units_server(String value, String settingsUnit) {
        if (!value.equals("")) {
            double newValue = 0;
            value = value.replace(',', '.');
            if (!value.equals("0")) {
                if (settingsUnit.equals("in/hr")) {
                    newValue = Double.valueOf(value) / 25.4;
                } else if (settingsUnit.equals("cm/hr")) {
                    newValue = Double.valueOf(value) / 10;
                }

                return String.valueOf((double) Math.round(newValue * 100) / 100);
            }
        }
        return "0";
    }

    /**
     * Converts a speed in knots into settingsUnit. Examples: 10 knots gives 18.52 kph, 11.5078 mph
     * printed as 11.51, and 5.14444 m/s printed as 5.14. Here "0" is tested before the comma swap,
     * so 0,0 is parsed and yields "0.0".
     */
    public static String Edit_KNOTS_WINDSPEED_to_Units_server(String value, String settingsUnit) {
        if (!value.equals("") && !value.equals("0")) {
            double newValue = 0.0;
            value = value.replace(',', '.');

            if (settingsUnit.equals("knots")) {
                newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("mph")) {
                newValue = Double.valueOf(value) * 1.15078;
            } else if (settingsUnit.equals("kph")) {
                newValue = Double.valueOf(value) * 1.852;
            } else if (settingsUnit.equals("m/s")) {
                newValue = Double.valueOf(value) * 0.514444;
            }

            return String.valueOf((double) Math.round(newValue * 100) / 100);
        }
        return "0";
    }

    /**
     * Converts a distance in miles into settingsUnit, the opposite direction to
     * convertDistanceMilesUnits. Examples: 10 mi is 16.0934 km, rounded to 16.09, and 2 mi gives
     * 3520.0 yd. Unlisted units return "0.0".
     */
    public static String Edit_DistanceMiles_to_Units_server(String value, String settingsUnit) {
        if (!value.equals("") && !value.equals("0")) {
            double newValue = 0.0;
            value = value.replace(',', '.');
            if (settingsUnit.equals("mi")) {
                newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("km")) {
                newValue = Double.valueOf(value) * 1.60934;
            } else if (settingsUnit.equals("nm")) {
                newValue = Double.valueOf(value) * 0.868976;
            } else if (settingsUnit.equals("m")) {
                newValue = Double.valueOf(value) * 1609.34;
            } else if (settingsUnit.equals("yd")) {
                newValue = Double.valueOf(value) * 1760;
            }

            return String.valueOf((double) Math.round(newValue * 100) / 100);

        }
        return "0";
    }

    /**
     * Converts from the unit a value is shown in (settingsUnit) into the unit held in the matching
     * preference read through Utills. The length preference serves in and cm, the weight
     * preference gm, kg, lbs and ozs, and the depth preference m, ft and ftm. When the preference
     * names the same unit or one the branch does not list, the value passes through unchanged.
     * This is an instance method but reads only the static context, which only createInstance
     * sets.
     */
    public String Edit_KG_METER_Units(String value, String settingsUnit) {
        if (!value.equals("") && !value.equals("0")) {
            double newValue = 0.0;
            value = value.replace(',', '.');
            // With a cm length preference, 10 in gives 25.4, printed as 25.40. With an in
            // preference it stays 10.00.
            if (settingsUnit.equals("in")) {
                if (Utills.getLengthSettingPref(context).equals("cm"))
                    newValue = Double.valueOf(value) * 2.54;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("cm")) {
                if (Utills.getLengthSettingPref(context).equals("in"))
                    newValue = Double.valueOf(value) * 0.393701;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("gm")) {
                // With a lbs weight preference, 500 gm gives 1.10231, which rounds to 1.1 and
                // prints as 1.10.
                if (Utills.getWeightSetiingPref(context).equals("lbs"))
                    newValue = Double.valueOf(value) * 0.00220462;
                else if (Utills.getWeightSetiingPref(context).equals("ozs"))
                    newValue = Double.valueOf(value) * 0.035274;
                else if (Utills.getWeightSetiingPref(context).equals("kg"))
                    newValue = Double.valueOf(value) * 0.001;
                else
                    newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("kg")) {
                if (Utills.getWeightSetiingPref(context).equals("lbs"))
                    newValue = Double.valueOf(value) * 2.20462;
                else if (Utills.getWeightSetiingPref(context).equals("ozs"))
                    newValue = Double.valueOf(value) * 35.274;
                else if (Utills.getWeightSetiingPref(context).equals("gm"))
                    newValue = Double.valueOf(value) * 1000;
                else
                    newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("lbs")) {
                if (Utills.getWeightSetiingPref(context).equals("gm"))
                    newValue = Double.valueOf(value) * 453.592;
                else if (Utills.getWeightSetiingPref(context).equals("ozs"))
                    newValue = Double.valueOf(value) * 16;
                else if (Utills.getWeightSetiingPref(context).equals("kg"))
                    newValue = Double.valueOf(value) * 0.453592;
                else
                    newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("ozs")) {
                // With a lbs preference, 16 ozs gives 1.00 through the 0.0625 factor, one
                // sixteenth.
                if (Utills.getWeightSetiingPref(context).equals("gm"))
                    newValue = Double.valueOf(value) * 28.3495;
                else if (Utills.getWeightSetiingPref(context).equals("lbs"))
                    newValue = Double.valueOf(value) * 0.0625;
                else if (Utills.getWeightSetiingPref(context).equals("kg"))
                    newValue = Double.valueOf(value) * 0.0283495;
                else
                    newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("m")) {
                if (Utills.getDepthSetiingPref(context).equals("ft"))
                    newValue = Double.valueOf(value) * 3.28084;
                else if (Utills.getDepthSetiingPref(context).equals("ftm"))
                    newValue = Double.valueOf(value) * 0.546807;
                else
                    newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("ft")) {
                // With a ftm preference, 10 ft is multiplied by 0.166667, about one sixth, giving
                // 1.67.
                if (Utills.getDepthSetiingPref(context).equals("m"))
                    newValue = Double.valueOf(value) * 0.3048;
                else if (Utills.getDepthSetiingPref(context).equals("ftm"))
                    newValue = Double.valueOf(value) * 0.166667;
                else
                    newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("ftm")) {
                // With a ft preference, 2 ftm gives 12.00 through the factor of 6 feet per fathom.
                if (Utills.getDepthSetiingPref(context).equals("m"))
                    newValue = Double.valueOf(value) * 1.8288;
                else if (Utills.getDepthSetiingPref(context).equals("ft"))
                    newValue = Double.valueOf(value) * 6;
                else
                    newValue = Double.valueOf(value);
            }

            // Unlike the other converters this formats with %.2f, so the result always has two
            // decimals, such as 25.40. It uses the default locale's decimal separator.
            return String.format("%.2f", ((double) Math.round(newValue * 100) / 100));
        }
        return "0";
    }

    /**
     * Converts a distance from settingsUnit into the distance preference read through Utills. Each
     * source unit lists its own targets and passes the value through when the preference matches
     * or is not listed. Only yd, mi, nm, m and km are handled; any other settingsUnit returns
     * "0.0". For example, 500 m with a mi preference gives 0.3106855, rounded to 0.31.
     */
    public String Edit_DistanceMilesUnits(String value, String settingsUnit) {
        if (!value.equals("") && !value.equals("0")) {
            double newValue = 0.0;
            value = value.replace(',', '.');
            if (settingsUnit.equals("yd")) {
                // With a km preference, 100 yd gives 0.09144, which two-decimal rounding reduces
                // to 0.09.
                if (Utills.getDistanceSetiingPref(context).equals("m"))
                    newValue = Double.valueOf(value) * 0.9144;
                else if (Utills.getDistanceSetiingPref(context).equals("km"))
                    newValue = Double.valueOf(value) * 0.0009144;
                else if (Utills.getDistanceSetiingPref(context).equals("mi"))
                    newValue = Double.valueOf(value) * 0.000568182;
                else if (Utills.getDistanceSetiingPref(context).equals("nm"))
                    newValue = Double.valueOf(value) * 0.000493737;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("mi")) {
                // With a yd preference, 1 mi gives 1760.0. The nm branch below uses 2025.37 yd per
                // nautical mile, so 1 nm gives 2025.37.
                if (Utills.getDistanceSetiingPref(context).equals("km"))
                    newValue = Double.valueOf(value) * 1.60934;
                else if (Utills.getDistanceSetiingPref(context).equals("m"))
                    newValue = Double.valueOf(value) * 1609.34;
                else if (Utills.getDistanceSetiingPref(context).equals("nm"))
                    newValue = Double.valueOf(value) * 0.868976;
                else if (Utills.getDistanceSetiingPref(context).equals("yd"))
                    newValue = Double.valueOf(value) * 1760;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("nm")) {
                if (Utills.getDistanceSetiingPref(context).equals("km"))
                    newValue = Double.valueOf(value) * 1.852;
                else if (Utills.getDistanceSetiingPref(context).equals("mi"))
                    newValue = Double.valueOf(value) * 1.15078;
                else if (Utills.getDistanceSetiingPref(context).equals("m"))
                    newValue = Double.valueOf(value) * 1852;
                else if (Utills.getDistanceSetiingPref(context).equals("yd"))
                    newValue = Double.valueOf(value) * 2025.37;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("m")) {
                if (Utills.getDistanceSetiingPref(context).equals("km"))
                    newValue = Double.valueOf(value) * 0.001;
                else if (Utills.getDistanceSetiingPref(context).equals("mi"))
                    newValue = Double.valueOf(value) * 0.000621371;
                else if (Utills.getDistanceSetiingPref(context).equals("nm"))
                    newValue = Double.valueOf(value) * 0.000539957;
                else if (Utills.getDistanceSetiingPref(context).equals("yd"))
                    newValue = Double.valueOf(value) * 1.09361;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("km")) {
                if (Utills.getDistanceSetiingPref(context).equals("m"))
                    newValue = Double.valueOf(value) * 1000;
                else if (Utills.getDistanceSetiingPref(context).equals("mi"))
                    newValue = Double.valueOf(value) * 0.621371;
                else if (Utills.getDistanceSetiingPref(context).equals("nm"))
                    newValue = Double.valueOf(value) * 0.539957;
                else if (Utills.getDistanceSetiingPref(context).equals("yd"))
                    newValue = Double.valueOf(value) * 1093.61;
                else
                    newValue = Double.valueOf(value);

            }
            // Rounding here goes through String.valueOf, so whole results print as, for example,
            // 1000.0 rather than 1000.00.
            return String.valueOf((double) Math.round(newValue * 100) / 100);
        }
        return "0";
    }

    /**
     * Converts a wind speed from settingsUnit into the wind preference read through Utills. Each
     * of mph, kph, m/s and knots lists the other three and otherwise keeps the value unchanged.
     * Examples: 5 m/s with a knots preference gives 9.7192, printed 9.72. 36 kph with an m/s
     * preference gives 10.000008, printed 10.0.
     */
    public String Edit_KNOTS_WINDSPEEDUnits(String value, String settingsUnit) {
        if (!value.equals("") && !value.equals("0")) {
            double newValue = 0.0;
            value = value.replace(',', '.');
            if (settingsUnit.equals("mph")) {
                if (Utills.getWindSetiingPref(context).equals("kph"))
                    newValue = Double.valueOf(value) * 1.60934;
                else if (Utills.getWindSetiingPref(context).equals("m/s"))
                    newValue = Double.valueOf(value) * 0.44704;
                else if (Utills.getWindSetiingPref(context).equals("knots"))
                    newValue = Double.valueOf(value) * 0.868976;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("kph")) {
                if (Utills.getWindSetiingPref(context).equals("mph"))
                    newValue = Double.valueOf(value) * 0.621371;
                else if (Utills.getWindSetiingPref(context).equals("m/s"))
                    newValue = Double.valueOf(value) * 0.277778;
                else if (Utills.getWindSetiingPref(context).equals("knots"))
                    newValue = Double.valueOf(value) * 0.539957;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("m/s")) {
                if (Utills.getWindSetiingPref(context).equals("mph"))
                    newValue = Double.valueOf(value) * 2.23694;
                else if (Utills.getWindSetiingPref(context).equals("kph"))
                    newValue = Double.valueOf(value) * 3.6;
                else if (Utills.getWindSetiingPref(context).equals("knots"))
                    newValue = Double.valueOf(value) * 1.94384;
                else
                    newValue = Double.valueOf(value);

            } else if (settingsUnit.equals("knots")) {
                if (Utills.getWindSetiingPref(context).equals("mph"))
                    newValue = Double.valueOf(value) * 1.15078;
                else if (Utills.getWindSetiingPref(context).equals("kph"))
                    newValue = Double.valueOf(value) * 1.852;
                else if (Utills.getWindSetiingPref(context).equals("m/s"))
                    newValue = Double.valueOf(value) * 0.514444;
                else
                    newValue = Double.valueOf(value);

            }
            return String.valueOf((double) Math.round(newValue * 100) / 100);
        }
        return "0";

    }

    /**
     * Converts between ℃ and ℉ according to the temperature preference read through Utills. It has
     * no "0" shortcut, so 0 ℃ with a ℉ preference gives 32.0 and 20 ℃ gives 68.0. -40 gives -40.0
     * in either direction. A unit other than the two symbols returns "0.0".
     */
    public String Edit_TempratureUnits(String value, String settingsUnit) {
        if (!value.equals("")) {
            double newValue = 0.0;
            value = value.replace(',', '.');
            if (settingsUnit.equals("\u2103")) {
                if (Utills.getTempSetiingPref(context).equals("\u2109"))
                    newValue = 32 + (Double.valueOf(value) * 1.8);
                else
                    newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("\u2109")) {
                if (Utills.getTempSetiingPref(context).equals("\u2103"))
                    newValue = 5.0 / 9 * (Double.valueOf(value) - 32);
                else
                    newValue = Double.valueOf(value);
            }

            return String.valueOf((double) Math.round(newValue * 100) / 100);
        }
        return "0";

    }

    /**
     * Converts a rate between in/hr and cm/hr according to the precipitation preference read
     * through Utills. Examples: 1 in/hr with a cm/hr preference gives 2.54. 10 cm/hr with an in/hr
     * preference gives 3.93701, printed 3.94. Here "0" is tested before the comma swap, so 0,0 is
     * parsed.
     */
    public String Edit_PreciptateUnits(String value, String settingsUnit) {
        if (!value.equals("") && !value.equals("0")) {
            double newValue = 0.0;
            value = value.replace(',', '.');

            if (settingsUnit.equals("in/hr")) {
                if (Utills.getPreciptationSetiingPref(context).equals("cm/hr"))
                    newValue = Double.valueOf(value) * 2.54;
                else
                    newValue = Double.valueOf(value);
            } else if (settingsUnit.equals("cm/hr")) {
                if (Utills.getPreciptationSetiingPref(context).equals("in/hr"))
                    newValue = Double.valueOf(value) * 0.393701;
                else
                    newValue = Double.valueOf(value);
            }

            return String.valueOf((double) Math.round(newValue * 100) / 100);
        }
        return "0";

    }


}

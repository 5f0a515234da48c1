package com.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The user's catches (database WININGFISHING_DB_NEW, table fish_table). Columns stand in the order
 * of the positional INSERT of a downloaded catch. Every column is text: values are stored and
 * compared as written ("3.40282346638529E+38" marks no value), and none is left NULL.
 * getInstance opens the database; every other member works on that static state.
 */
public class DataBaseHelperCatches extends SQLiteOpenHelper {

    /**
     * This is the table's column order, which a positional INSERT must follow. onCreate alone uses
     * it, so editing the array never changes a database that already exists (version stays 1 and
     * onUpgrade is empty).
     */
    private static final String[] COLUMNS = {"dummyid", "M_Guid", "M_UserGuid", "M_iSecurityFlags",
            "M_GuidSecurityAdditionalInformation1", "M_GuidSecurityAdditionalInformation2", "M_dLng", "M_dLat",
            "M_CTDateCatchAddedModified", "M_sSpeciesType", "M_sSpecies", "M_sSpeciesSub", "M_dFishWeightInKg",
            "M_dFishLengthInMeters", "M_dFishGirthInMeters", "M_iNumberCaught", "M_dFishTotalWeightInKg",
            "M_sDriveAndDirectoryOrUrl", "M_sAssociatedFile1", "M_sAssociatedFile2", "M_sFileSpare1",
            "M_sFileSpare2", "M_sFileSpare3", "M_sFileSpare4", "M_CDateAndTimeOfCatchInLocalTime",
            "M_sCommentSpecies", "M_sAreaName", "M_sBodyOfWaterName", "M_sScenario", "M_dWaterDepth",
            "M_dFishingDepth", "M_sBottomCondition", "M_sWeedCondition", "M_sWaterClarity", "M_sWaterFlow",
            "M_sCommentLocation", "M_dAirTemperatureOutside", "M_iAirPressureInHpa", "M_iRelativeHumidityInPercent",
            "M_iCloudCoverInPercent", "M_sCloudCover", "M_dPrecipitationRate", "M_sPrecipitationRate",
            "M_dWindSpeed", "M_dWindAngle", "M_dWaterTemperature", "M_dSignificantWaveHeightInMeters",
            "M_dVisibilityInNMiles", "M_sVisibility", "M_sMoon", "M_sSun", "M_sCommentEnvironmental",
            "M_dTideSpeed", "M_iTideDirection", "M_sTideRisingOrFalling", "M_iTideState", "M_iTideSpringOrNeap",
            "M_sCommentTide", "M_GuidForGear", "M_sRodType", "M_sRodName", "M_dRodLengthInMeters", "M_sReelType",
            "M_sReelName", "M_sReelDrag", "M_sNetDetails", "M_sLineType", "M_dLineBreakingStrainInKg",
            "M_sLeaderDetails", "M_sFloatDetails", "M_sRigDetails", "M_sWeightType", "M_dWeightInKg",
            "M_sHookType", "M_sHookSize", "M_sCommentGear", "M_sBaitType", "M_sBaitDetails", "M_sGroundBaitType",
            "M_sGroundBaitDetails", "M_sGroundBaitManufacturer", "M_sCommentBait", "M_sFishingMethod",
            "M_sFishingLocation", "M_dBoatSpeed", "M_dBoatHeading", "M_sCommentFishingMethod", "M_GuidForTrip",
            "M_sTripType", "M_iTimeFishedInMinutes", "M_sCompetitionName", "M_dWinningFishWeightInKgs",
            "M_sFishingPartners", "M_sCommentTrip", "M_iIcon1", "M_iIcon2", "M_iDisplayFlags", "Id", "IsDeleted"};

    /**
     * Static state shared by every caller. execute and rawQuery use db, so getInstance must have
     * run first.
     */
    private static DataBaseHelperCatches instance;
    private static SQLiteDatabase db;
    private final Context context;

    private DataBaseHelperCatches(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
    }

    /** Opens the named database once per application, creating fish_table on first open. */
    public static synchronized DataBaseHelperCatches getInstance(Context context, String name) {
        Context app = context.getApplicationContext();
        // The application context is one object per process, so one helper is kept. A later call
        // with a different name still returns the first database.
        if (instance == null || instance.context != app) {
            instance = new DataBaseHelperCatches(app, name);
            // The first writable open of a new file runs onCreate.
            db = instance.getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE fish_table (");
        for (int i = 0; i < COLUMNS.length; i++) {
            // No separator before the first column, giving "CREATE TABLE fish_table (dummyid TEXT
            // NOT NULL DEFAULT '', M_Guid TEXT ...". An insert that omits a column stores '', and
            // an explicit NULL is refused.
            sql.append(i == 0 ? "" : ", ").append(COLUMNS[i]).append(" TEXT NOT NULL DEFAULT ''");
        }
        db.execSQL(sql.append(")").toString());
    }

    /**
     * Version is fixed at 1, so this never runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs one statement, its ? values bound as text (a null as "null"); false when SQLite refuses it. */
    public static boolean execute(String sql, Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // Every argument becomes text, for example 2.5 becomes "2.5" and null becomes "null".
            // The column order of ? marks must match values.
            args[i] = String.valueOf(values[i]);
        }
        try {
            // A SQLException, such as a constraint or syntax error, is logged and reported as
            // false, not thrown.
            db.execSQL(sql, args);
            return true;
        } catch (SQLException e) {
            Log.e("DataBaseHelperCatches", "execute failed: " + e.getMessage());
            return false;
        }
    }

    /** The rows of a query, or null when the query fails. */
    public static Cursor rawQuery(String sql) {
        try {
            // The caller owns the cursor and must close it. Null means the query did not compile
            // or run.
            return db.rawQuery(sql, null);
        } catch (SQLException e) {
            Log.e("DataBaseHelperCatches", "query failed: " + e.getMessage());
            return null;
        }
    }

    /** As rawQuery, through the readable database. */
    public static Cursor rawQueryRead(String sql) {
        try {
            // The readable database is normally the same object as the writable one that
            // getInstance opened.
            return instance.getReadableDatabase().rawQuery(sql, null);
        } catch (SQLException e) {
            Log.e("DataBaseHelperCatches", "query failed: " + e.getMessage());
            return null;
        }
    }

    /** True when the query gives at least one row. */
    public static boolean CheckIsDataAlreadyInDBorNot(String sql) {
        Cursor cursor = rawQuery(sql);
        if (cursor == null) {
            return false;
        }
        // getCount runs the query to its end. The cursor is closed here, so callers get only the
        // boolean.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }
}

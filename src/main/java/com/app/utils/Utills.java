/*
 * Groups app-wide helpers: a toast, a network check, removal of a file's MediaStore row, an
 * in-memory image Uri, and getter/setter pairs over one private SharedPreferences file. Every
 * setter writes synchronously with commit. Every getter supplies a default for a missing key: an
 * empty string, false, null, or a quick catch constant. setPasswordPref and isPasswordPref share
 * the salt:hash format built by hashPassword. The quick catch value passes through
 * QuickCatchOptions before it is stored.
 */
package com.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.app.constants.QuickCatchOptions;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Set;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * All members are static, and the only state held outside preferences is the imageUri field.
 */
public class Utills {


    /**
     * These strings are the keys in the shared file; renaming one leaves values already saved
     * under the old key unreachable.
     */
    private static String USERNAME_PREF = "username";
    private static String USERID_PREF = "userid";
    private static String TITLE_PREF = "title";
    private static String EMAIL_PREF = "email";
    private static String PASSWORD_PREF = "password";
    private static String SPECIES_PREF = "species";
    private static String SUBSPECIES_PREF = "subspecies";
    private static String SPECIESTYPE_PREF = "speciestype";
    private static String STEMP_PREF = "temprature";
    private static String SDEPTH_PREF = "depth";
    private static String SWIND_PREF = "windspeed";
    private static String SDISTANCE_PREF = "distance";
    /**
     * SWEIGHT_PREF and SLENGTH_PREF hold the same strings as WEIGHT_PREF and LENGTH_PREF, so each
     * pair addresses one stored entry.
     */
    private static String SWEIGHT_PREF = "weight";
    private static String SLENGTH_PREF = "length";
    private static String FAV_LOCATION_PREF = "fav_location";
    private static String FAV_ENVIRONMENT_PREF = "fav_environment";
    private static String FAV_TIDAL_PREF = "fav_tidal";
    private static String FAV_GEAR_PREF = "fav_gear";
    private static String FAV_BAIT_PREF = "fav_bait";
    private static String FAV_METHOD_PREF = "fav_method";
    private static String FAV_TRIP_PREF = "fav_trip";
    private static String LENGTH_PREF = "length";
    private static String WEIGHT_PREF = "weight";
    private static String GIRTH_PREF = "girth";
    private static String REMEBERME_PREF = "rememberme";
    private static String SPRECIPTATE_PREF = "precipate";
    private static String TERMANDCONDTION_PREF = "termconditions";
    private static String LASTNAME_PREF = "lastname";
    private static String LASTSYNCDATE_PREF = "lastsyncdate";
    private static String FIRSTSYNCDATE_PREF = "firstsyncdate";
    private static String QUICK_CATCH_DATA_PREF = "quick_catch_data";

    /**
     * Held only in memory and shared by every caller, so it is gone once the process ends.
     */
    private static Uri imageUri = null;

    /**
     * Toast.makeText needs a Context and should be called on the main thread; the long duration is
     * used for every message.
     */
    public static void DisplayToast(Context con, final String message) {

        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(con, message, duration);
        toast.show();

    }

    /**
     * Every accessor below opens this one named file, and MODE_PRIVATE keeps it readable only by
     * this app.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("AcrossApplication",
                Context.MODE_PRIVATE);
    }

    public static void setUserNamePref(Context context, String username) {
        // commit writes to storage before returning instead of in the background, and every setter
        // below does the same.
        getPrefs(context).edit().putString(USERNAME_PREF, username).commit();
    }

    public static String getUserNamePref(Context context) {
        // Returns an empty string when nothing was stored; most string getters here share that
        // default.
        return getPrefs(context).getString(USERNAME_PREF, "");
    }

    public static void setLastNamePref(Context context, String lastname) {
        getPrefs(context).edit().putString(LASTNAME_PREF, lastname).commit();
    }

    public static String getLastNamePref(Context context) {
        return getPrefs(context).getString(LASTNAME_PREF, "");
    }

    public static void setUserIDPref(Context context, String userId) {
        getPrefs(context).edit().putString(USERID_PREF, userId).commit();
    }

    public static String getUserIDPref(Context context) {
        return getPrefs(context).getString(USERID_PREF, "");
    }


    public static void setTitlePref(Context context, String title) {
        getPrefs(context).edit().putString(TITLE_PREF, title).commit();
    }

    public static String geTitlePref(Context context) {
        return getPrefs(context).getString(TITLE_PREF, "");
    }


    public static void setEmaillPref(Context context, String Email) {
        getPrefs(context).edit().putString(EMAIL_PREF, Email).commit();
    }

    public static String getEmaillPref(Context context) {
        return getPrefs(context).getString(EMAIL_PREF, "");
    }

    // Only a salted PBKDF2 hash ("salt:hash") is kept, never the password itself; "" clears it.
    public static void setPasswordPref(Context context, String password) {
        // Each call draws a fresh UUID salt, so saving the same password twice stores different
        // strings. A null password throws on equals.
        getPrefs(context).edit().putString(PASSWORD_PREF, password.equals("") ? "" : hashPassword(password, UUID.randomUUID().toString())).commit();
    }

    public static String getPasswordPref(Context context) {
        // The value is the salt:hash string or empty, never the plain password.
        return getPrefs(context).getString(PASSWORD_PREF, "");
    }

    /** True when password is the one last stored with setPasswordPref. */
    public static boolean isPasswordPref(Context context, String password) {
        String stored = getPasswordPref(context);
        // The salt is everything before the first colon, which works because a UUID has only hex
        // digits and hyphens. Example: stored "S:H" yields salt S, and hashPassword(candidate, S)
        // must reproduce "S:H" exactly. An empty store has no colon, so the method returns false.
        return stored.contains(":") && stored.equals(hashPassword(password, stored.substring(0, stored.indexOf(':'))));
    }

    private static String hashPassword(String password, String salt) {
        try {
            // The stored format depends on 10000 iterations, a 256-bit key and HMAC-SHA1; changing
            // any of these makes every saved hash stop matching.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            // NO_WRAP avoids a trailing newline, so the exact equals comparison in isPasswordPref
            // can succeed.
            return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wrapping the checked exception lets callers use the password methods without a try
            // block.
            throw new IllegalStateException(e);
        }
    }

    public static void setSpeciesType(Context context, Set<String> species) {
        getPrefs(context).edit().putStringSet(SPECIESTYPE_PREF, species).commit();
    }

    public static Set<String> getSpeciesType(Context context) {
        // Returns null rather than an empty set when nothing was saved, so callers must check
        // before iterating; the same applies to the two set getters below.
        return getPrefs(context).getStringSet(SPECIESTYPE_PREF, null);
    }

    public static void setSpecies(Context context, Set<String> species) {
        getPrefs(context).edit().putStringSet(SPECIES_PREF, species).commit();
    }

    public static Set<String> getSpecies(Context context) {
        return getPrefs(context).getStringSet(SPECIES_PREF, null);
    }

    public static void setSubSpecies(Context context, Set<String> subSpecies) {
        getPrefs(context).edit().putStringSet(SUBSPECIES_PREF, subSpecies).commit();
    }

    public static Set<String> getSubSpecies(Context context) {
        return getPrefs(context).getStringSet(SUBSPECIES_PREF, null);
    }


    public static void setFav_LocationPref(Context context, boolean favbool) {
        // Each favourite flag is its own boolean key and reads false until it has been set.
        getPrefs(context).edit().putBoolean(FAV_LOCATION_PREF, favbool).commit();
    }

    public static boolean getFav_LocationPref(Context context) {
        return getPrefs(context).getBoolean(FAV_LOCATION_PREF, false);
    }

    public static void setFav_EnvironmentPref(Context context, boolean favbool) {
        getPrefs(context).edit().putBoolean(FAV_ENVIRONMENT_PREF, favbool).commit();
    }

    public static boolean getFav_EnvironmentPref(Context context) {
        return getPrefs(context).getBoolean(FAV_ENVIRONMENT_PREF, false);
    }

    public static void setFav_TidalPref(Context context, boolean favbool) {
        getPrefs(context).edit().putBoolean(FAV_TIDAL_PREF, favbool).commit();
    }

    public static boolean getFav_TidalPref(Context context) {
        return getPrefs(context).getBoolean(FAV_TIDAL_PREF, false);
    }


    public static void setFav_GearPref(Context context, boolean favbool) {
        getPrefs(context).edit().putBoolean(FAV_GEAR_PREF, favbool).commit();
    }

    public static boolean getFav_GearPref(Context context) {
        return getPrefs(context).getBoolean(FAV_GEAR_PREF, false);
    }

    public static void setFav_BaitPref(Context context, boolean favbool) {
        getPrefs(context).edit().putBoolean(FAV_BAIT_PREF, favbool).commit();
    }

    public static boolean getFav_BaitPref(Context context) {
        return getPrefs(context).getBoolean(FAV_BAIT_PREF, false);
    }

    public static void setFav_MethodPref(Context context, boolean favbool) {
        getPrefs(context).edit().putBoolean(FAV_METHOD_PREF, favbool).commit();
    }

    public static boolean getFav_MethodPref(Context context) {
        return getPrefs(context).getBoolean(FAV_METHOD_PREF, false);
    }

    public static void setFav_TripPref(Context context, boolean favbool) {
        getPrefs(context).edit().putBoolean(FAV_TRIP_PREF, favbool).commit();
    }

    public static boolean getFav_TripPref(Context context) {
        return getPrefs(context).getBoolean(FAV_TRIP_PREF, false);
    }


    public static void setLengthSettingPref(Context context, String length) {
        // Stores whatever string is passed, without checking it; the unit getters below default to
        // an empty string.
        getPrefs(context).edit().putString(SLENGTH_PREF, length).commit();
    }

    public static String getLengthSettingPref(Context context) {
        return getPrefs(context).getString(SLENGTH_PREF, "");
    }

    public static void setWeightSetiingPref(Context context, String weight) {
        getPrefs(context).edit().putString(SWEIGHT_PREF, weight).commit();
    }

    public static String getWeightSetiingPref(Context context) {
        return getPrefs(context).getString(SWEIGHT_PREF, "");
    }

    public static void setDistanceSetiingPref(Context context, String distance) {
        getPrefs(context).edit().putString(SDISTANCE_PREF, distance).commit();
    }

    public static String getDistanceSetiingPref(Context context) {
        return getPrefs(context).getString(SDISTANCE_PREF, "");
    }


    public static void setWindSetiingPref(Context context, String wind) {
        getPrefs(context).edit().putString(SWIND_PREF, wind).commit();
    }

    public static String getWindSetiingPref(Context context) {
        return getPrefs(context).getString(SWIND_PREF, "");
    }


    public static void setDepthSetiingPref(Context context, String depth) {
        getPrefs(context).edit().putString(SDEPTH_PREF, depth).commit();
    }

    public static String getDepthSetiingPref(Context context) {
        return getPrefs(context).getString(SDEPTH_PREF, "");
    }

    public static void setTempSetiingPref(Context context, String temp) {
        getPrefs(context).edit().putString(STEMP_PREF, temp).commit();
    }

    public static String getTempSetiingPref(Context context) {
        return getPrefs(context).getString(STEMP_PREF, "");
    }

    public static void setQuickCatchDataSettingPref(Context context, String quickCatchInputData) {
        // The input is replaced by the entry of QuickCatchOptions.getOptions at the position
        // getOptionPosition returns for it, and that entry is what gets stored.
        quickCatchInputData = QuickCatchOptions.getOptions().get(QuickCatchOptions.getOptionPosition(quickCatchInputData));
        getPrefs(context).edit().putString(QUICK_CATCH_DATA_PREF, quickCatchInputData).commit();
    }

    public static String getQuickCatchDataSettingPref(Context context) {
        // Unlike the other string getters, an unset value reads as
        // QuickCatchOptions.PREVIOUS_CATCH rather than an empty string.
        return getPrefs(context).getString(QUICK_CATCH_DATA_PREF, QuickCatchOptions.PREVIOUS_CATCH);
    }

    public static void setPreciptationSetiingPref(Context context, String precipation) {
        getPrefs(context).edit().putString(SPRECIPTATE_PREF, precipation).commit();
    }

    public static String getPreciptationSetiingPref(Context context) {
        return getPrefs(context).getString(SPRECIPTATE_PREF, "");
    }

    public static void setTermCondition(Context context, String TermStatus) {
        // The status is kept as free text, so callers must agree on the values they compare
        // against.
        getPrefs(context).edit().putString(TERMANDCONDTION_PREF, TermStatus).commit();
    }

    public static String getTermCondition(Context context) {
        return getPrefs(context).getString(TERMANDCONDTION_PREF, "");
    }

    public static void setLastSyncDatePref(Context context, String lastsyncdate) {
        getPrefs(context).edit().putString(LASTSYNCDATE_PREF, lastsyncdate).commit();
    }

    public static String getLastSyncDatePref(Context context) {
        return getPrefs(context).getString(LASTSYNCDATE_PREF, "");
    }

    public static void setFirstSyncDatePref(Context context, String firstsyncdate) {
        getPrefs(context).edit().putString(FIRSTSYNCDATE_PREF, firstsyncdate).commit();
    }

    public static String getFirstSyncDatePref(Context context) {
        return getPrefs(context).getString(FIRSTSYNCDATE_PREF, "");
    }


    public static void setImageUri(Uri imageUriSet){
        // The value is neither copied nor persisted, so the last call wins.
        imageUri = imageUriSet;
    }

    public static Uri getImageUri(){
        return imageUri;
    }


    /**
     * Removes the MediaStore row whose DATA column equals the file's path. It tries the canonical
     * path first, then the absolute path only if nothing was deleted and the two paths differ.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
            Log.e("Utils", "deleteFileFromMediaStore" + canonicalPath);
        } catch (IOException e){
            // If the path cannot be resolved, the absolute path is used, and the fallback below is
            // then skipped because both paths are equal.
            canonicalPath = file.getAbsolutePath();
        }
        // The external Files table covers every media type, so a single query matches the file
        // whatever its kind.
        Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{ canonicalPath });
        // Example: a file reached through a symbolic link has different canonical and absolute
        // paths. If its row was stored under the link path, the first delete returns 0 and the
        // second one finds it.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{ absolutePath });
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why null is
        // checked before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}

/*
 * Holds, as a lazy singleton, the absolute directory paths used for charts, caches and unpacked
 * resources. getInstance() builds the object once and fills every path in init(), using the
 * Context from JNIHelper: chart paths lie under the app's external files directory plus the
 * package name, the rest under a writable cache directory. checkAndCreateAppDirs() then makes each
 * directory through checkAndCreateDir(), going from parents to children. Path fields are public
 * strings read directly by other classes such as JNIHelper.
 */
package com.brinotor.android.nms.core;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NMSApplicationPath {
    private static final String TAG = NMSApplicationPath.class.getSimpleName();

    /**
     * Created on the first getInstance() call and then reused.
     */
    private static NMSApplicationPath instance = null;
    /**
     * Path strings: some end in "/" (regions, basemap, bitmaps and others) while appPath, assets,
     * res, extPath and rootPath do not, so callers must add the separator themselves where needed.
     */
    public String appPath;
    public String regions;
    public String basemap;
    public String rpd;
    public String res;
    public String assets;
    public String textures;
    public String bitmaps;
    public String fonts;
    public String langDB;

    public String plotterRegions;
    public String cache;
    public String iconCache;
    public String plani;
    public String extPath;
    public String rootPath;
    Map<String, String> list = new HashMap<>();

    private NMSApplicationPath() {
    }

    /**
     * The first call builds and fills the instance; later calls return that same object without
     * recomputing any path.
     */
    public static NMSApplicationPath getInstance() {
        if (instance == null) {
            instance = new NMSApplicationPath();
            init(instance);
        }

        return instance;
    }

    // Returns a writable cache directory.
    public static File getDiskCacheDir(Context context) {
        // Use the external cache dir, fall back to the internal one,
        // and to the external files dir if the cache dir is not writable
        File cache = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable; then the internal
        // cache directory is used.
        if (cache == null || !cache.exists()) {
            cache = context.getCacheDir();
        }
        Log.d(TAG, "getDiskCacheDir: " + cache.getName());

        // When even that directory cannot be written, the external files directory (or internal
        // files directory) is returned without a further check.
        if (!cache.canWrite()) {
            cache = getExternalStorageDirectory(context);

        }
        return cache;
    }

    /**
     * Falls back to the internal files directory when getExternalFilesDir returns null.
     */
    public static File getExternalStorageDirectory(Context context) {
        File fl;

        fl = context.getExternalFilesDir(null);
        if (fl == null) {
            fl = context.getFilesDir();
        }
        Log.d(TAG, "getExternalStorageDirectory: " + fl.getName());
        return fl;
    }

    private static void init(NMSApplicationPath paths) {
        Context context = JNIHelper.getContext();
        String packageName = context.getPackageName();

        // Example: with an external files dir /sdcard/Android/data/p/files and package p, extPath
        // is that dir plus "/p" and appPath ends in "/p/Brinotor/Charts".
        paths.extPath = getExternalStorageDirectory(context) + "/" + packageName;
        paths.rootPath = paths.extPath + "/Brinotor";
        paths.appPath = paths.rootPath + "/Charts";
        paths.regions = paths.appPath + "/Regions/";
        paths.plotterRegions = paths.appPath + "/PlotterRegions/";
        paths.basemap = paths.appPath + "/MBM/";
        // With cache directory c, cache is c/Brinotor/ and iconCache is c/Brinotor/icons/; rpd,
        // plani, textures and res also sit directly under c.
        paths.cache = getDiskCacheDir(context).getAbsolutePath() + "/Brinotor/";
        paths.iconCache = paths.cache + "icons/";
        paths.rpd = getDiskCacheDir(context).getAbsolutePath() + "/rpd/";
        paths.plani = getDiskCacheDir(context).getAbsolutePath() + "/plani/";
        paths.assets = getDiskCacheDir(context).getAbsolutePath();
        paths.textures = paths.assets + "/textures/";
        // Gives the same path as the earlier plani assignment, because assets is the cache
        // directory's absolute path.
        paths.plani = paths.assets + "/plani/";
        paths.res = getDiskCacheDir(context).getAbsolutePath() + "/res";
        paths.bitmaps = paths.res + "/bitmaps/";
        paths.fonts = paths.res + "/fonts/";
        paths.langDB = paths.res + "/langDB/";

        // Storage state is only logged; the paths above are set either way.
        if (!isExternalStorageWritable()) {
            Log.w(TAG, "External Storage Not Writable");
        }
        if (!isExternalStorageReadable()) {
            Log.w(TAG, "External Storage Not Readable");
        }
    }

    /**
     * Returns false at the first directory that cannot be created, leaving the later ones
     * untouched; assets appears twice, and the second check just finds it existing.
     */
    public synchronized boolean checkAndCreateAppDirs() {

        ArrayList<File> checkList = new ArrayList<>(30);

        checkList.add(new File(extPath));

        checkList.add(new File(rootPath));

        checkList.add(new File(appPath));

        checkList.add(new File(assets));

        checkList.add(new File(regions));

        checkList.add(new File(plotterRegions));

        checkList.add(new File(basemap));

        checkList.add(new File(plani));

        checkList.add(new File(rpd));

        checkList.add(new File(res));

        checkList.add(new File(bitmaps));

        checkList.add(new File(textures));

        checkList.add(new File(cache));

        checkList.add(new File(iconCache));

        checkList.add(new File(assets));

        for (File fl : checkList) {
            if (!NMSApplicationPath.checkAndCreateDir(fl)) {
                Log.e(TAG, "Error creating folder:" + fl.getName());
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true only if the path ends up as an existing directory; a plain file at that path is
     * deleted first so a directory can take its place.
     */
    public static synchronized boolean checkAndCreateDir(File targetFolder) {

        Log.i(TAG, "Create folder:" + targetFolder.getAbsolutePath());

        // if the folder already exists then exit
        if (targetFolder.exists() && targetFolder.isDirectory()) {
            Log.i(TAG, "Folder exists:" + targetFolder.getName());
            return true;
        }

        //the folder exists, but it is a file - delete it
        if (targetFolder.exists()) {
            // The result of delete is not checked; if it fails, mkdir fails too and the final
            // check returns false.
            targetFolder.delete();
            Log.i(TAG, "Error folder is a file:" + targetFolder.getName());
        }

        if (!targetFolder.mkdir()) {
            Log.e(TAG, "Cannot create directory structure for:" + (targetFolder != null ? targetFolder.getName() : "null folder"));
        } else {
            Log.i(TAG, "Created folder:" + targetFolder.getName());
        }

        // mkdirs also creates missing parents; if mkdir above already made the folder, mkdirs
        // returns false and logs an error, but only the final check decides the result.
        if (!targetFolder.mkdirs()) {
            Log.e(TAG, "Cannot create directory structure for:" + (targetFolder != null ? targetFolder.getName() : "null folder"));
        } else {
            Log.i(TAG, "Created folder:" + targetFolder.getName());
        }

        // Check if the folder was created.
        if (!(targetFolder.exists() && targetFolder.isDirectory())) {
            Log.e(TAG, "Creation failed for " + targetFolder.getName());
        }

        return targetFolder.exists() && targetFolder.isDirectory();
    }

    /**
     * Writable only when the state is MEDIA_MOUNTED; the readable check below also accepts
     * MEDIA_MOUNTED_READ_ONLY.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

}

package com.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A second species database (species_db_copy.db) with the same three tables as species_db.db.
 * The app only opens it, so that it exists beside the first; the helper does not hold it open.
 */
public class DataBaseHelperSpeciesCopy extends SQLiteOpenHelper {

    private DataBaseHelperSpeciesCopy(Context context, String name) {
        super(context, name, null, 1);
    }

    public static DataBaseHelperSpeciesCopy getInstance(Context context, String name) {
        // A new helper is built on every call. Nothing is kept between calls.
        DataBaseHelperSpeciesCopy helper = new DataBaseHelperSpeciesCopy(context.getApplicationContext(), name);
        // Opening creates the file and its three tables only when the file is absent. An existing
        // file is left as it is.
        helper.getWritableDatabase();
        // Closed at once, so no connection stays open. The returned helper reopens if used.
        helper.close();
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DataBaseHelperSpecies.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

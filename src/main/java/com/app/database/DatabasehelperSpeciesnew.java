package com.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Makes species_db.db new: building it creates the file with its three empty tables when it is
 * not there yet, before DataBaseHelperSpecies opens it. The instance is not kept.
 */
public class DatabasehelperSpeciesnew extends SQLiteOpenHelper {

    public DatabasehelperSpeciesnew(Context context) {
        // The file name is fixed here, while DataBaseHelperSpecies takes its name from the caller.
        // Both must name the same file.
        super(context, "species_db.db", null, 1);
        // On a file that exists, onCreate does not run and nothing changes.
        getWritableDatabase().close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DataBaseHelperSpecies.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

package com.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The species names (species_db.db): SpeciesType, Species (linked to its type) and SubSpecies
 * (linked to its species) through m_iLinkToUpperLevel. A name stands once in its table, so a
 * repeated insert is refused and execute answers false. getInstance opens the database; the
 * static members work on that state.
 */
public class DataBaseHelperSpecies extends SQLiteOpenHelper {

    private static DataBaseHelperSpecies instance;
    private static SQLiteDatabase db;
    private final Context context;

    private DataBaseHelperSpecies(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
    }

    /** Opens the named database once per application, creating the three tables on first open. */
    public static synchronized DataBaseHelperSpecies getInstance(Context context, String name) {
        Context app = context.getApplicationContext();
        // The application context is one object per process, so one helper is kept. A later call
        // with a different name still returns the first database.
        if (instance == null || instance.context != app) {
            instance = new DataBaseHelperSpecies(app, name);
            db = instance.getWritableDatabase();
        }
        return instance;
    }

    /** The species schema, shared with the copy and the helper that makes the database new. */
    static void createTables(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses a row id, so a stored link keeps pointing at the same row or
        // at none.
        db.execSQL("CREATE TABLE SpeciesType (m_ROWID INTEGER PRIMARY KEY AUTOINCREMENT, SPECIESTYPENAME TEXT UNIQUE)");
        // SPECIESNAME is unique across all types, not per type. The same name under a second type
        // is refused, and the name stays under its first type.
        db.execSQL("CREATE TABLE Species (m_ROWID INTEGER PRIMARY KEY AUTOINCREMENT, SPECIESNAME TEXT UNIQUE, "
                + "m_iLinkToUpperLevel INTEGER)");
        // m_iLinkToUpperLevel holds the Species m_ROWID. No foreign key is declared, so nothing
        // checks it or removes rows with their parent.
        db.execSQL("CREATE TABLE SubSpecies (m_ROWID INTEGER PRIMARY KEY AUTOINCREMENT, SUBSPECIESNAME TEXT UNIQUE, "
                + "m_iLinkToUpperLevel INTEGER)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs one statement; false when SQLite refuses it, such as an insert of a name that stands. */
    public static boolean execute(String sql) {
        try {
            // Values are part of the SQL text here, so the caller must quote them.
            db.execSQL(sql);
            return true;
        } catch (SQLException e) {
            Log.e("DataBaseHelperSpecies", "execute failed: " + e.getMessage());
            return false;
        }
    }

    /** The rows of a query with its ? values bound, or null when the query fails. */
    public static Cursor rawQuery(String sql, String... args) {
        try {
            // args may be null when the query has no ? marks. The caller closes the cursor.
            return db.rawQuery(sql, args);
        } catch (SQLException e) {
            Log.e("DataBaseHelperSpecies", "query failed: " + e.getMessage());
            return null;
        }
    }
}

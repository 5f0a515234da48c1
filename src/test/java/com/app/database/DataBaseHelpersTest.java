/*
 * Runs the species and catches database helpers under Robolectric and checks them through raw SQL.
 * Repeating an insert into a species table is refused, failing statements give null or false
 * instead of throwing, and catch rows come back with exactly the text they were written with. Each
 * test first opens both helpers with getInstance and a database name. After that the tests use
 * only static calls, which assumes those calls reach the databases opened here.
 */
package com.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelpersTest {

    @Before
    public void open() {
        Context app = RuntimeEnvironment.getApplication();
        DataBaseHelperSpecies.getInstance(app, "species_db.db");
        // The export test in DetailsActivityTest reads this same name back through
        // getDatabasePath.
        DataBaseHelperCatches.getInstance(app, "WININGFISHING_DB_NEW");
    }

    @Test
    public void aNameStandsOnceInEachSpeciesTable() {
        String[] inserts = {"INSERT INTO SpeciesType (SPECIESTYPENAME) VALUES('Sea');",
                "INSERT INTO Species (SPECIESNAME, m_iLinkToUpperLevel) VALUES('Bass', '1');",
                "INSERT INTO SubSpecies (SUBSPECIESNAME, m_iLinkToUpperLevel) VALUES('Striped', '1');"};
        for (String insert : inserts) {
            // Each insert must succeed once and then report false when repeated, so a second row
            // with the same name is refused without an exception.
            assertTrue(insert, DataBaseHelperSpecies.execute(insert));
            assertFalse(insert, DataBaseHelperSpecies.execute(insert));
        }
        Cursor c = DataBaseHelperSpecies.rawQuery("SELECT * FROM Species WHERE SPECIESNAME='Bass'");
        // One Bass row shows that the refused repeat left nothing behind.
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void failingQueriesGiveNullAndExistenceChecksAnswer() {
        // rawQuery and rawQueryRead answer null when their statement fails, and execute answers
        // false.
        assertNull(DataBaseHelperCatches.rawQuery("SELECT * FROM fish_table WHERE date_time='2020-01-01'"));
        assertNull(DataBaseHelperCatches.rawQueryRead("SELECT * FROM no_table"));
        assertNull(DataBaseHelperSpecies.rawQuery("SELECT * FROM SpeciesType WHERE nothing=1"));
        assertFalse(DataBaseHelperCatches.execute("UPDATE no_table SET Id='9999'"));

        // CheckIsDataAlreadyInDBorNot turns a query into whether it finds a row: false before the
        // g1 insert and true after it.
        assertFalse(DataBaseHelperCatches.CheckIsDataAlreadyInDBorNot("SELECT * FROM fish_table WHERE M_Guid='g1'"));
        assertTrue(DataBaseHelperCatches.execute("INSERT INTO fish_table (M_Guid) VALUES('g1')"));
        assertTrue(DataBaseHelperCatches.CheckIsDataAlreadyInDBorNot("SELECT * FROM fish_table WHERE M_Guid='g1'"));
    }

    @Test
    public void aCatchRowKeepsItsTextInInsertOrder() {
        // the 99 values of a positional insert, as MainActivity writes a downloaded catch
        String[] values = new String[99];
        for (int i = 0; i < values.length; i++) {
            values[i] = "v" + i;
        }
        // These values test that text stays text: a huge float written as a string, a leading zero
        // in 007, an Id of 9999 in the second-to-last column and an empty last column must all
        // come back unchanged.
        values[0] = "4711";
        values[1] = "guid-1";
        values[12] = "3.40282346638529E+38";
        values[13] = "1.50";
        values[15] = "007";
        values[97] = "9999";
        values[98] = "";
        assertTrue(DataBaseHelperCatches.execute("INSERT INTO fish_table VALUES('" + String.join("','", values) + "')"));

        Cursor c = DataBaseHelperCatches.rawQueryRead("SELECT * FROM fish_table WHERE M_Guid='guid-1'");
        assertTrue(c.moveToFirst());
        // 99 columns matching 99 values means the positional insert filled every column in order.
        assertEquals(99, c.getColumnCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals(c.getColumnName(i), values[i], c.getString(i));
        }
        // Reading by name ties positions to columns: weight is column 12, count is 15, species
        // type is 9 (hence v9), display flags is 96 (v96) and Id is 97.
        assertEquals("3.40282346638529E+38", c.getString(c.getColumnIndex("M_dFishWeightInKg")));
        assertEquals("007", c.getString(c.getColumnIndex("M_iNumberCaught")));
        assertEquals("v9", c.getString(c.getColumnIndex("M_sSpeciesType")));
        assertEquals("v96", c.getString(c.getColumnIndex("M_iDisplayFlags")));
        assertEquals("9999", c.getString(c.getColumnIndex("Id")));
        c.close();

        // a row written by name gets '' in every other column, never NULL
        DataBaseHelperCatches.execute("INSERT INTO fish_table (M_Guid) VALUES('guid-2')");
        c = DataBaseHelperCatches.rawQuery("SELECT * FROM fish_table WHERE M_Guid='guid-2'");
        assertTrue(c.moveToFirst());
        assertEquals("", c.getString(c.getColumnIndex("M_sSpeciesSub")));
        c.close();
    }
}

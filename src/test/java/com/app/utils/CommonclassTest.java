/*
 * Checks the unit helpers in both directions. Typed values are converted into the stored units,
 * and stored values are converted back into the user's chosen units for display. Further tests
 * cover empty and zero input, taking the instance before it is created, and the email and password
 * rules.
 */
package com.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonclassTest {

    @Test
    public void typedValuesAreStoredInMetresKilogramsKnotsMilesAndCelsius() {
        // 2 ft × 0.3048 = 0.6096 m. The cm case shows that a comma decimal is accepted: 1,25 cm /
        // 100 = 0.0125 m.
        assertEquals("0.6096", Commonclass.convertKG_METER_Units("2", "ft"));
        assertEquals("0.453592", Commonclass.convertKG_METER_Units("1", "lbs"));
        assertEquals("0.0125", Commonclass.convertKG_METER_Units("1,25", "cm"));
        assertEquals("8.6897", Commonclass.convertKNOTS_WINDSPEEDUnits("10", "mph"));
        assertEquals("6.213727", Commonclass.convertDistanceMilesUnits("10", "km"));
        assertEquals("-17.777778", Commonclass.convertTempratureUnits("0", "\u2109"));
        assertEquals("25.4", Commonclass.convertPreciptateUnits("1", "in/hr"));
        assertEquals("1013.250164", Commonclass.convertHgtoHPAUnits("760"));
    }

    @Test
    public void storedValuesAreShownInTheUsersUnits() {
        // Display values are rounded to at most two decimals: 1 m gives 3.28 ft, 1 kg gives 2.2
        // lbs, and 10 knots gives 18.52 km/h.
        assertEquals("3.28", Commonclass.Edit_KG_to_Units_server("1", "ft"));
        assertEquals("2.2", Commonclass.Edit_KG_to_Units_server("1", "lbs"));
        assertEquals("18.52", Commonclass.Edit_KNOTS_WINDSPEED_to_Units_server("10", "kph"));
        assertEquals("1609.34", Commonclass.Edit_DistanceMiles_to_Units_server("1", "m"));
        assertEquals("32.0", Commonclass.Edit_Temprature_to_Units_server("0", "\u2109"));
        // The inverse of the 25.4 factor above: 25.4 turns back into 1.0 in/hr.
        assertEquals("1.0", Commonclass.Edit_Preciptate_to_Units_server("25.4", "in/hr"));
    }

    @Test
    public void emptyOrZeroInputIsStoredAsZero() {
        // Empty and zero input both give the plain string "0", with no decimals.
        assertEquals("0", Commonclass.convertKG_METER_Units("", "kg"));
        assertEquals("0", Commonclass.convertKG_METER_Units("0", "kg"));
        assertEquals("0", Commonclass.convertTempratureUnits("", "\u2103"));
        assertEquals("0", Commonclass.Edit_KG_to_Units_server("", "kg"));
        assertEquals("0", Commonclass.Edit_KNOTS_WINDSPEED_to_Units_server("0", "mph"));
    }

    @Test
    public void instanceTakenBeforeItIsCreatedStillReadsTheUnitSettings() {
        // Clearing self and context makes getInstance run before createInstance. The conversion
        // after that must still read the weight setting: 2 lbs × 0.453592 = 0.907, shown as 0.91
        // kg.
        Commonclass.self = null;
        Commonclass.context = null;
        Commonclass.getInstance();
        Commonclass.createInstance(RuntimeEnvironment.getApplication());
        Utills.setWeightSetiingPref(RuntimeEnvironment.getApplication(), "kg");
        assertEquals("0.91", Commonclass.getInstance().Edit_KG_METER_Units("2", "lbs"));
    }

    @Test
    public void emailAndPasswordRules() {
        // An address needs a dotted domain and no spaces, and a password is accepted only at 5 to
        // 15 characters.
        assertTrue(Commonclass.emailValidator("angler.one@lake.example"));
        assertTrue(Commonclass.emailValidator("angler@lake-district.example"));
        assertFalse(Commonclass.emailValidator("angler@lake"));
        assertFalse(Commonclass.emailValidator("no spaces@lake.example"));
        assertTrue(Commonclass.isValidPassword("12345"));
        assertTrue(Commonclass.isValidPassword("123456789012345"));
        assertFalse(Commonclass.isValidPassword("1234"));
        assertFalse(Commonclass.isValidPassword("1234567890123456"));
    }
}

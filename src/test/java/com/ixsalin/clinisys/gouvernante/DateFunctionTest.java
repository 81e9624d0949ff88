/*
 * Checks that DateFunction.timeConvert turns a count of minutes into text, and that days, once
 * present, bring hours and minutes with them even at zero.
 */
package com.ixsalin.clinisys.gouvernante;

import static org.junit.Assert.assertEquals;

import com.ixsalin.clinisys.gouvernante.helper.DateFunction;

import org.junit.Test;

/** The delays the unavailability lists show. */
public class DateFunctionTest {

    @Test
    public void timeConvertDonneJoursHeuresEtMinutes() {
        assertEquals("0 min", DateFunction.timeConvert(0));
        assertEquals("45 min", DateFunction.timeConvert(45));
        assertEquals("3 h 5 min", DateFunction.timeConvert(185));
        assertEquals("1 j 0 h 0 min", DateFunction.timeConvert(1440));
        // 2 × 1440 + 3 × 60 + 15 = 3075 minutes, which comes back as two days, three hours and
        // fifteen minutes.
        assertEquals("2 j 3 h 15 min", DateFunction.timeConvert(2 * 1440 + 3 * 60 + 15));
    }
}

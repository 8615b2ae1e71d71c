package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvevo.e_startup.helper.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

/** Helper's subscription and date rules that the consultant gate, the subscription and the chat lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void subscriptionDatesAndTheGateRule() {
        LocalDate today = LocalDate.now();

        // the gate: a subscription counts up to and including its expiry day
        assertTrue(Helper.checkTheSubcription(today.toString()));
        assertTrue(Helper.checkTheSubcription(today.plusDays(1).toString()));
        assertFalse(Helper.checkTheSubcription(today.minusDays(1).toString()));
        assertFalse(Helper.checkTheSubcription(""));
        assertFalse(Helper.checkTheSubcription("soon"));
        assertFalse(Helper.checkTheSubcription(null));

        // the plans of the subscription sheet: start today, one day / month / year ahead
        String[] day = Helper.getDates(450);
        String[] month = Helper.getDates(1000);
        String[] year = Helper.getDates(10000);
        assertEquals(today.toString(), day[0]);
        assertEquals(today.plusDays(1).toString(), day[1]);
        assertEquals(today.toString(), month[0]);
        assertEquals(1, ChronoUnit.MONTHS.between(today, LocalDate.parse(month[1])));
        assertEquals(today.toString(), year[0]);
        assertEquals(1, ChronoUnit.YEARS.between(today, LocalDate.parse(year[1])));
        assertTrue(Helper.checkTheSubcription(day[1]));
        // no other amount is a plan
        assertEquals("", Helper.getDates(500)[1]);

        // the stand-in's last-message date, as the business chat lists sort it
        String sortable = Helper.getFinalDate1("5 Mar 2021|08:07:09 PM");
        assertEquals("05-03-2021 08:07:09 PM", sortable);
        Date now = new Date();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH).format(now),
                Helper.getFinalDate1(new SimpleDateFormat("d MMM yyyy|hh:mm:ss a", Locale.ENGLISH).format(now)));
    }
}

/*
 * Robolectric tests that drive calculator screens through their views and compare the displayed
 * text. The helpers find views by id, type into EditTexts, and pick dates by clicking a view,
 * setting the newest DatePickerDialog and pressing its positive button. Idling the main looper
 * runs queued work, such as spinner listeners and dialog display, before the assertions. The age
 * test switches the default time zone to New York and restores it afterwards.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.utility.smarttoolkit.AgeCalculator.AgeActivity;
import com.utility.smarttoolkit.UnitConverter.UnitConverter;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The unit converter, BMI, age, add days, leap year and random number screens. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Runs every task queued on the main looper, so listener callbacks and dialogs started by a
     * selection or a click have happened before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Opens the date picker behind the given view and sets a date on it. */
    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        // Months are zero-based, as DatePickerDialog expects, so month 11 is December and month 0
        // is January.
        activity.findViewById(id).performClick();
        // getLatestDialog returns the most recently shown dialog, which the click is expected to
        // have opened as a DatePickerDialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void unitConverterConvertsOnUnitChangeDoneAndConvert() {
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        UnitConverter activity = Robolectric.buildActivity(UnitConverter.class).setup().get();
        idle();
        ((Spinner) activity.findViewById(R.id.spinnerCategory)).setSelection(2);
        idle();
        // Category index 2 with its default units converts Celsius to Fahrenheit: 100 °C = 212 °F.
        // Convert writes the result both to txtResult and to a result dialog.
        type(activity, R.id.input, "100");
        activity.findViewById(R.id.btnConvert).performClick();
        idle();
        assertEquals("100 °C = 212 °F", text(activity, R.id.txtResult));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("100 °C = 212 °F", ((TextView) dialog.findViewById(R.id.result)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        ((Spinner) activity.findViewById(R.id.spinnerCategory)).setSelection(0);
        idle();
        type(activity, R.id.input, "5");
        ((Spinner) activity.findViewById(R.id.spinnerUnitsResult)).setSelection(2);
        idle();
        // Back on category 0, choosing result unit 2 converts at once without Convert being
        // pressed, so 5 m shows as 500 cm.
        assertEquals("5 m = 500 cm", text(activity, R.id.txtResult));

        // The Done action on the keyboard also converts. No idle is needed, because onEditorAction
        // calls the listener directly.
        type(activity, R.id.input, "2.5");
        ((EditText) activity.findViewById(R.id.input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("2.5 m = 250 cm", text(activity, R.id.txtResult));
    }

    @Test
    public void unitConverterWithoutNumberShowsNotice() {
        UnitConverter activity = Robolectric.buildActivity(UnitConverter.class).setup().get();
        idle();
        // Convert with an empty input shows an AlertDialog carrying the noNumberError string
        // instead of a result.
        activity.findViewById(R.id.btnConvert).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.noNumberError), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void bmiShowsFigureAndCategoryInClosableDialog() {
        // BMI = 70 / 1.75² = 22.857..., shown to one decimal as 22.9, which falls in the Normal
        // weight category.
        BmiCalculatorActivity activity = Robolectric.buildActivity(BmiCalculatorActivity.class).setup().get();
        type(activity, R.id.weight, "70");
        type(activity, R.id.height, "175");
        activity.findViewById(R.id.calculate).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("22.9", ((TextView) dialog.findViewById(R.id.result)).getText().toString());
        assertEquals("Normal weight", ((TextView) dialog.findViewById(R.id.category)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Under America/New_York the dates below cross a daylight-saving change. The old default zone
     * is restored in finally, even when an assertion fails.
     */
    @Test
    public void ageTakesMonthLengthsFromTheRightMonthAndYear() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            ageInNewYork();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static void ageInNewYork() {
        AgeActivity activity = Robolectric.buildActivity(AgeActivity.class).setup().get();
        // 15 Dec 2000 to 10 Jan 2001 is 16 + 10 = 26 days, 3 whole weeks and 26 * 24 = 624 hours.
        // The next birthday, 15 Dec 2001, is 11 months and 5 days away.
        pickDate(activity, R.id.dateText, 2000, 11, 15);
        pickDate(activity, R.id.endDateText, 2001, 0, 10);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("0", text(activity, R.id.years));
        assertEquals("0", text(activity, R.id.months));
        assertEquals("26", text(activity, R.id.days));
        assertEquals("26", text(activity, R.id.totalDays));
        assertEquals("3", text(activity, R.id.totalWeeks));
        assertEquals("624", text(activity, R.id.hours));
        assertEquals("11", text(activity, R.id.birthMonth));
        assertEquals("5", text(activity, R.id.birthDays));
        assertTrue(text(activity, R.id.first).startsWith("15/Dec/2001    Saturday\n"));

        // 31 Jan 2001 to 2 Mar 2024 is 23 years, 1 month and 2 days, or 23 * 12 + 1 = 277 months.
        // The next birthday, 31 Jan 2025, is 10 months and 29 days from 2 Mar 2024.
        pickDate(activity, R.id.dateText, 2001, 0, 31);
        pickDate(activity, R.id.endDateText, 2024, 2, 2);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("23 1 2", text(activity, R.id.years) + " " + text(activity, R.id.months) + " " + text(activity, R.id.days));
        assertEquals("10 29", text(activity, R.id.birthMonth) + " " + text(activity, R.id.birthDays));
        assertEquals("277", text(activity, R.id.totalMonths));

        // 10 Mar 2000 to 20 Feb 2025 is 24 * 12 + 11 = 299 months. The next birthday is 8 days to
        // the end of the 28-day February plus 10, which is 18 days.
        pickDate(activity, R.id.dateText, 2000, 2, 10);
        pickDate(activity, R.id.endDateText, 2025, 1, 20);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("0 18", text(activity, R.id.birthMonth) + " " + text(activity, R.id.birthDays));
        assertEquals("299", text(activity, R.id.totalMonths));

        // 1 Mar 2024 to 31 Jan 2025 is 10 months and 30 days. The next birthday, 1 Mar 2025, is 1
        // month and 1 day away.
        pickDate(activity, R.id.dateText, 2024, 2, 1);
        pickDate(activity, R.id.endDateText, 2025, 0, 31);
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("0 10 30", text(activity, R.id.years) + " " + text(activity, R.id.months) + " " + text(activity, R.id.days));
        assertEquals("10 1 1", text(activity, R.id.totalMonths) + " " + text(activity, R.id.birthMonth) + " " + text(activity, R.id.birthDays));

        // daylight saving starts on 10 March 2024
        pickDate(activity, R.id.dateText, 2024, 2, 9);
        pickDate(activity, R.id.endDateText, 2024, 2, 11);
        activity.findViewById(R.id.calculate).performClick();
        // From midnight on 9 March to midnight on 11 March only 47 real hours pass, yet 48 is
        // expected, which is 2 days times 24.
        assertEquals("2 48", text(activity, R.id.totalDays) + " " + text(activity, R.id.hours));

        // a new screen computes from today to today
        activity = Robolectric.buildActivity(AgeActivity.class).setup().get();
        // No date is picked on this new screen, so both ends are the same day and every figure is
        // 0.
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("0 0 0 0", text(activity, R.id.years) + " " + text(activity, R.id.months) + " " + text(activity, R.id.days) + " " + text(activity, R.id.totalMonths));
    }

    @Test
    public void addDaysGivesDateAndWeekday() {
        AddDaysActivity activity = Robolectric.buildActivity(AddDaysActivity.class).setup().get();
        // Adding 2 days to 28 Feb 2024 passes the leap day and gives 1 March, shown day first with
        // the weekday on the next line.
        pickDate(activity, R.id.dateText, 2024, 1, 28);
        type(activity, R.id.days, "2");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("01/03/2024\nFriday", text(activity, R.id.result));
    }

    @Test
    public void leapYearFollowsCenturyRule() {
        // The result panel stays hidden until a year is typed. Typing alone fills it, with no
        // button press.
        LeapYearActivity activity = Robolectric.buildActivity(LeapYearActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.fullResult).getVisibility());
        type(activity, R.id.year, "2024");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fullResult).getVisibility());
        assertEquals(" This is a Leap Year", text(activity, R.id.isLeap));
        assertEquals("366", text(activity, R.id.noOfDays));
        assertEquals("29", text(activity, R.id.febDate));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400, so it is.
        type(activity, R.id.year, "1900");
        assertEquals(" This is not a leap Year", text(activity, R.id.isLeap));
        assertEquals("365", text(activity, R.id.noOfDays));
        assertEquals("28", text(activity, R.id.febDate));
        type(activity, R.id.year, "2000");
        assertEquals("366", text(activity, R.id.noOfDays));
    }

    @Test
    public void randomNumberFallsInRangeAfterAnimation() {
        // The range 7 to 8 yields only 7, so the upper bound is excluded. Idling 600 ms lets the
        // animation finish before the number is read.
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
        type(activity, R.id.fromNum, "7");
        type(activity, R.id.toNum, "8");
        activity.findViewById(R.id.btn_generate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("7", text(activity, R.id.tv_number));

        // 99999999999 is beyond int range, and the screen answers with a toast instead of a
        // number.
        type(activity, R.id.toNum, "99999999999");
        activity.findViewById(R.id.btn_generate).performClick();
        assertEquals("Please Add a Valid Value", ShadowToast.getTextOfLatestToast());

        // This range spans 4,000,000,000, more than Integer.MAX_VALUE, so the result is parsed as
        // a long and checked against from (inclusive) and to (exclusive).
        type(activity, R.id.fromNum, "-2000000000");
        type(activity, R.id.toNum, "2000000000");
        activity.findViewById(R.id.btn_generate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long value = Long.parseLong(text(activity, R.id.tv_number));
        assertTrue(value >= -2000000000 && value < 2000000000);
    }
}

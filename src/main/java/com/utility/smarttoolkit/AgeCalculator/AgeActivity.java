/*
 * Computes the span between two picked dates and shows it as years, months and days; as whole
 * totals of weeks, days, hours, minutes and seconds; as the time left until the next anniversary
 * of the start date; and as that date's weekday for seven years from the end date's year. Tapping
 * either date text opens a picker that writes a d/MM/yyyy string and the matching static calendar.
 * The calculate button parses the two strings and hands them to calculateAge. That method reads
 * the calendars for the calendar breakdowns and the parsed dates for the elapsed totals. The two
 * sources agree because each picker callback sets both and onCreate resets both to today.
 */
package com.utility.smarttoolkit.AgeCalculator;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.calendar.DateUtils2;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AgeActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout adFreeLayout;
    public com.facebook.ads.AdView adView;
    public TextView startDateText, endDateText, yearsText, monthsText, daysText, totalWeeksText, totalMonthsText, totalYearsText,
            totalDaysText, hoursText, minutesText, secondsText, birthMonthText, birthDaysText, upcomingDatesText;
    public Button calculateButton;
    /**
     * Day/month/year text parsed by callAgain. After a pick the day is unpadded and after onCreate
     * it is padded, and SimpleDateFormat parsing ignores digit counts for delimited numeric
     * fields, so both forms parse.
     */
    public String startDate, endDate;
    /**
     * Initial date for the picker dialog; onClick refills these with today before every dialog, so
     * a picker opens on the current date rather than on the last choice.
     */
    public int pickerYear, pickerMonth, pickerDay;
    /**
     * Last breakdown: year, month and day are read back for display, and the fourth argument holds
     * the day-number difference.
     */
    public DateUtils2 ageResult;
    /**
     * Groups digits in threes with the locale's separator and drops fractions, so 86400 shows as
     * 86,400 in an English locale.
     */
    public DecimalFormat numberFormat = new DecimalFormat("#,###,###");
    /**
     * Static; onCreate resets both to today along with the date strings. The picker callbacks
     * write these, and calculateAge reads them for every day, month and year breakdown.
     */
    public static Calendar startCalendar = Calendar.getInstance();
    public static Calendar endCalendar = Calendar.getInstance();


    /**
     * The static calendars drive the year/month/day breakdown and the birthday countdown, while
     * the two Date arguments feed only the elapsed totals and the year of the weekday list.
     */
    public void calculateAge(Date startDate, Date endDate) {

        // These take only year, month and day from the static calendars and keep the current time
        // of day from getInstance, so the ordering test below turns on the dates.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(AgeActivity.startCalendar.get(Calendar.YEAR),
                AgeActivity.startCalendar.get(Calendar.MONTH),
                AgeActivity.startCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(AgeActivity.endCalendar.get(Calendar.YEAR),
                AgeActivity.endCalendar.get(Calendar.MONTH),
                AgeActivity.endCalendar.get(Calendar.DAY_OF_MONTH)
        );
        Calendar early = (Calendar) startCalendar.clone();
        Calendar late = (Calendar) endCalendar.clone();

        // A start after the end is swapped, so the breakdown is never negative; the elapsed totals
        // further down do not swap.
        if (early.getTimeInMillis() > late.getTimeInMillis()) {
            early = (Calendar) endCalendar.clone();
            late = (Calendar) startCalendar.clone();
        }

        int d1 = early.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based; the +1 gives 1 to 12 for DateUtils2.
        int m1 = early.get(Calendar.MONTH) + 1;
        int y1 = early.get(Calendar.YEAR);
        int d2 = late.get(Calendar.DAY_OF_MONTH);
        int m2 = late.get(Calendar.MONTH) + 1;
        int y2 = late.get(Calendar.YEAR);

        // Stored in ageResult only; the total days shown come from diff below.
        int days = DateUtils2.dayNumber(y2, m2, d2) - DateUtils2.dayNumber(y1, m1, d1);
        // Example: for 10 Mar 2000 to 5 Aug 2024, years starts at 24 and months at 5.
        int years = y2 - y1;
        int months = m2 - m1;
        // An end month earlier in the year takes a year: 10 Oct 2000 to 15 Mar 2024 gives 3 - 10 =
        // -7, so 5 months and 23 years.
        if (months < 0) {
            months += 12;
            years -= 1;
        }
        int dayGap = d2 - d1;
        // A negative day gap borrows the length daysInMonth returns for the month before m2, or d1
        // when that month is shorter (31 Jan to 1 Mar 2023 is 1 month 1 day). In the example
        // above, -5 days borrows and the months drop from 5 to 4.
        if (dayGap < 0) {
            // If daysInMonth gives July's 31, 10 Mar 2000 to 5 Aug 2024 becomes -5 + 31 = 26 days,
            // for 24 years 4 months 26 days.
            dayGap += Math.max(DateUtils2.daysInMonth(m2 - 1, y2), d1);
            // With months already 0 the borrow takes a year: 20 Mar 2020 to 5 Mar 2024 starts at 4
            // years 0 months and ends at 3 years 11 months with -15 + 29 = 14 days.
            if (months > 0)
                months -= 1;
            else {
                months = 11;
                years -= 1;
            }
        }

        ageResult = new DateUtils2(years, months, dayGap, days);

        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
        String[] weekdays = new String[7];
        String[] dates = new String[7];
        String datesAndDays = "";

        // The deprecated Date constructor takes the year minus 1900, which getYear also returns,
        // so adding j moves ahead j years. Date normalizes overflowing days, so a 29 Feb start
        // falls on 1 Mar in a common year. Each line reads like 15/Mar/2024, four spaces, then the
        // weekday name in the default locale.
        for (int j = 0; j < 7; j++) {
            Date d = new Date(endDate.getYear() + j, AgeActivity.startCalendar.get(Calendar.MONTH), AgeActivity.startCalendar.get(Calendar.DAY_OF_MONTH));
            weekdays[j] = weekdayFormat.format(d);
            dates[j] = dateFormat.format(d);
            datesAndDays = datesAndDays + dates[j] + "    " + weekdays[j] + "\n";
        }
        upcomingDatesText.setText(datesAndDays);


        // All totals below truncate toward zero. The zone offsets keep diff whole days across a
        // daylight-saving change.
        long diff = endDate.getTime() - startDate.getTime() + TimeZone.getDefault().getOffset(endDate.getTime()) - TimeZone.getDefault().getOffset(startDate.getTime());
        long daysToBirthday, daysD, hoursD, minutesD, secondsD;

        // One day apart gives 86,400,000 ms, so 1 day, 24 hours, 1,440 minutes and 86,400 seconds;
        // an end before the start makes every total negative.
        daysD = diff / (1000 * 60 * 60 * 24L);
        hoursD = diff / (1000 * 60 * 60L);
        minutesD = diff / (1000 * 60L);
        secondsD = diff / 1000;
        // The breakdown's years and months, so 24 years 1 month gives 289.
        long totalMonths = ageResult.year * 12L + ageResult.month;
        totalMonthsText.setText(numberFormat.format(totalMonths));

        // Whole weeks only, so 20 days shows 2.
        long totalWeeks = daysD / 7;
        totalWeeksText.setText(numberFormat.format(totalWeeks));
        yearsText.setText(numberFormat.format(ageResult.year));
        // The total-years view shows the same whole-year count as the breakdown.
        totalYearsText.setText(numberFormat.format(ageResult.year));
        monthsText.setText(numberFormat.format(ageResult.month));
        daysText.setText(numberFormat.format(ageResult.day));
        totalDaysText.setText(numberFormat.format(daysD));
        hoursText.setText(numberFormat.format((hoursD)));
        minutesText.setText(numberFormat.format((minutesD)));
        secondsText.setText(numberFormat.format((secondsD)));


        Calendar.getInstance();
        Calendar diffCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        Calendar birthCalendar = Calendar.getInstance();

        // For the birthday countdown the end date acts as today and the start date as the
        // birthday.
        int endDay = AgeActivity.endCalendar.get(Calendar.DATE);
        String endDayText = "" + endDay;
        int endMonth = AgeActivity.endCalendar.get(Calendar.MONTH) + 1;
        String endMonthText = "" + endMonth;
        String endYearText = "" + AgeActivity.endCalendar.get(Calendar.YEAR);
        Log.d("Current", "day" + endDayText + " Month" + endMonthText + " Year" + endYearText);

        // The text round trip leaves the values unchanged, and set keeps the current time of day
        // on this fresh calendar.
        currentCalendar.set(Integer.parseInt(endYearText), Integer.parseInt(endMonthText) - 1, Integer.parseInt(endDayText));
        int startDay = AgeActivity.startCalendar.get(Calendar.DATE);
        String startDayText = "" + startDay;
        int startMonth = AgeActivity.startCalendar.get(Calendar.MONTH) + 1;
        String startMonthText = "" + startMonth;
        String startYearText = "" + AgeActivity.startCalendar.get(Calendar.YEAR);
        Log.d("Birth", "day" + startDayText + " Month" + startMonthText + " Year" + startYearText);

        birthCalendar.set(Integer.parseInt(startYearText), Integer.parseInt(startMonthText) - 1, Integer.parseInt(startDayText));
        long diffBirth = birthCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis();
        diffCalendar.setTimeInMillis(diffBirth);

        Calendar currentDate = (Calendar) currentCalendar.clone();
        Calendar birthDate = (Calendar) birthCalendar.clone();

        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentYear = currentDate.get(Calendar.YEAR);

        int birthDay = birthDate.get(Calendar.DAY_OF_MONTH);
        int birthMonth = birthDate.get(Calendar.MONTH) + 1;
        int monthsToBirthday;
        // Months to the birthday month wrap into 0 to 11: a May birthday seen from October gives 5
        // - 10 + 12 = 7.
        int monthGap = birthMonth - currentMonth;
        if (monthGap < 0) {
            monthsToBirthday = monthGap + 12;
        } else {
            monthsToBirthday = monthGap;

        }

        daysToBirthday = birthDay - currentDay;
        // Seen from 20 Mar with a 5 Mar birthday, months start at 0 and days at -15; the borrow
        // makes months 11 and, if daysInMonth gives February 28, days 13. A birthday on the end
        // date itself shows 0 months 0 days.
        if (daysToBirthday < 0) {
            if (monthsToBirthday > 0) {
                monthsToBirthday -= 1;
            } else {
                monthsToBirthday = 11;
            }
            // The month before the birthday, in the year of the next birthday, or currentDay when
            // that month is shorter.
            daysToBirthday += Math.max(DateUtils2.daysInMonth(birthMonth - 1, birthMonth > currentMonth ? currentYear : currentYear + 1), currentDay);
        }

        // Shown without numberFormat, unlike the other results.
        birthMonthText.setText("" + monthsToBirthday);
        birthDaysText.setText("" + daysToBirthday);
        Log.d("Value", "" + monthsToBirthday + "\n" + daysToBirthday + " chawwwww");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adFreeLayout = findViewById(R.id.adFree);
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            adView = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad
            adView.loadAd();

        }


        startDateText = findViewById(R.id.dateText);
        endDateText = findViewById(R.id.endDateText);


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDateandTime = simpleDateFormat.format(new Date());
        startDateText.setText(currentDateandTime);
        endDateText.setText(currentDateandTime);
        startDate = currentDateandTime;
        endDate = currentDateandTime;

        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);


        // Both calendars reset to today with the date strings.
        AgeActivity.startCalendar = Calendar.getInstance();
        AgeActivity.endCalendar = Calendar.getInstance();
        yearsText = findViewById(R.id.years);
        monthsText = findViewById(R.id.months);
        daysText = findViewById(R.id.days);
        totalDaysText = findViewById(R.id.totalDays);
        hoursText = findViewById(R.id.hours);
        minutesText = findViewById(R.id.minutes);
        secondsText = findViewById(R.id.seconds);
        totalYearsText = findViewById(R.id.totalYears);
        totalMonthsText = findViewById(R.id.totalMonths);
        totalWeeksText = findViewById(R.id.totalWeeks);
        upcomingDatesText = findViewById(R.id.first);
        birthMonthText = findViewById(R.id.birthMonth);
        birthDaysText = findViewById(R.id.birthDays);

        calculateButton = findViewById(R.id.calculate);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAgain();
            }
        });

    }

    /**
     * Runs calculateAge on the two parsed strings; a parse failure only prints the stack trace, so
     * every result view keeps its previous text.
     */
    private void callAgain(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date startD = simpleDateFormat.parse(startDate);
            Date endD = simpleDateFormat.parse(endDate);
            calculateAge(startD, endD);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both branches open a dialog on today's date; a chosen date updates the visible text, the
        // string callAgain parses and the static calendar together.
        if (v == startDateText) {
            Calendar calendar = Calendar.getInstance();
            pickerYear = calendar.get(Calendar.YEAR);
            pickerMonth = calendar.get(Calendar.MONTH);
            pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            int mon = monthOfYear + 1;
                            String dateText;
                            // Only the month is zero-padded, so 5 March 2024 becomes 5/03/2024.
                            if (mon < 10) {
                                dateText = "0" + mon;
                                dateText = dayOfMonth + "/" + dateText + "/" + year;
                            } else {
                                dateText = dayOfMonth + "/" + mon + "/" + year;
                            }


                            startDateText.setText(dateText);
                            startDate = dateText;

                            // set changes only the date fields, leaving this calendar's time of
                            // day.
                            startCalendar.set(year, monthOfYear, dayOfMonth);
                        }
                    }, pickerYear, pickerMonth, pickerDay);
            datePickerDialog.show();
        }

        if (v == endDateText) {
            Calendar calendar = Calendar.getInstance();
            pickerYear = calendar.get(Calendar.YEAR);
            pickerMonth = calendar.get(Calendar.MONTH);
            pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            int mon = monthOfYear + 1;
                            String dateText;
                            if (mon < 10) {
                                dateText = "0" + mon;
                                dateText = dayOfMonth + "/" + dateText + "/" + year;
                            } else {
                                dateText = dayOfMonth + "/" + mon + "/" + year;
                            }

                            endDateText.setText(dateText);
                            endDate = dateText;

                            AgeActivity.endCalendar.set(year, monthOfYear, dayOfMonth);
                        }
                    }, pickerYear, pickerMonth, pickerDay);
            datePickerDialog.show();
        }
    }


    //facebook ads
    @Override
    public void onDestroy() {
        // adView stays null in test mode, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}

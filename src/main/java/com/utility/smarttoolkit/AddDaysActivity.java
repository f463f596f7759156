/*
 * A screen that adds a typed number of days to a chosen start date. Tapping the date opens a
 * picker that updates startCalendar and its shown text. The calculate button copies that calendar,
 * moves the copy by the days and shows the resulting date with its weekday name. An ad banner
 * loads unless SplashActivity.isTestMode is set, in which case the ad area is hidden.
 */
package com.utility.smarttoolkit;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Adds a number of days (negative goes back) to a picked date and shows the resulting date and
 * its weekday.
 */
public class AddDaysActivity extends AppCompatActivity {

    public AdView adView;
    public LinearLayout adFreeLayout;
    public TextView dateText, resultText;
    public EditText daysInput;
    public Button calculateButton;
    /**
     * Starts as today; the picker sets it.
     */
    public Calendar startCalendar = Calendar.getInstance();
    /**
     * Formats in the default locale; the same pattern shows both the start date and the result.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_days);

        adFreeLayout = findViewById(R.id.adFree);
        // In test mode the ad area is hidden and the ad network is never initialized.
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        dateText = findViewById(R.id.dateText);
        daysInput = findViewById(R.id.days);
        resultText = findViewById(R.id.result);
        calculateButton = findViewById(R.id.calculate);

        dateText.setText(dateFormat.format(startCalendar.getTime()));
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(AddDaysActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                        // Replaces only the year, the month and the day. The month is 0-based, as
                        // both the picker and Calendar use it. The time of day stays the one from
                        // when the screen opened.
                        startCalendar.set(year, monthOfYear, dayOfMonth);
                        dateText.setText(dateFormat.format(startCalendar.getTime()));
                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Empty text, a decimal, or a value outside int range throws
                    // NumberFormatException and ends in the toast below. A leading minus counts
                    // back.
                    int days = Integer.parseInt(daysInput.getText().toString());
                    // Works on a copy so startCalendar stays the picked date and pressing again
                    // doesn't add the days twice.
                    Calendar result = (Calendar) startCalendar.clone();
                    // add() rolls over months and years: adding 3 to day 30 of a 31-day month
                    // gives day 2 of the next month.
                    result.add(Calendar.DAY_OF_MONTH, days);
                    // The second line is the full weekday name in the default locale.
                    resultText.setText(dateFormat.format(result.getTime()) + "\n"
                            + new SimpleDateFormat("EEEE").format(result.getTime()));
                } catch (NumberFormatException e) {
                    Toast.makeText(AddDaysActivity.this, "Please Add a Value", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity and closes this screen instead of popping the stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}

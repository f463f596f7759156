/*
 * Tells whether a typed year is a leap year, recomputing on every edit of the input field.
 * afterTextChanged parses the text, applies the Gregorian rules into isLeapYear, and fills three
 * texts with the verdict, the days in the year and the days in February. Input that does not parse
 * hides the result panel instead. A banner ad is added unless test mode is on, and onDestroy
 * releases it.
 */
package com.utility.smarttoolkit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class LeapYearActivity extends AppCompatActivity {

    public AdView adView;
    public LinearLayout adFreeLayout;

    public ImageView onBack;
    public TextView isLeapText,daysText,febDaysText;
    public LinearLayout resultLayout;
    /**
     * Holds the result of the latest successful parse, and is written and read only inside
     * afterTextChanged.
     */
    public boolean isLeapYear = false;
    public EditText yearInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leap_year);

        adFreeLayout = findViewById(R.id.adFree);
        if (SplashActivity.isTestMode){
            adFreeLayout.setVisibility(View.GONE);
        }else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        isLeapText = findViewById(R.id.isLeap);
        daysText = findViewById(R.id.noOfDays);
        febDaysText = findViewById(R.id.febDate);
        resultLayout = findViewById(R.id.fullResult);

        onBack = findViewById(R.id.onBack);
        onBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        yearInput = findViewById(R.id.year);
        yearInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The result panel is shown on every edit and hidden again when the input does not
                // parse.
                resultLayout.setVisibility(View.VISIBLE);
                try {
                    String yearText = yearInput.getText().toString();
                    // Empty, non-numeric or out-of-int-range text throws here. The catch then
                    // hides the panel, so no previous result stays shown.
                    int year = Integer.valueOf(yearText);

                    // A year divisible by 4 is leap unless it is divisible by 100, in which case
                    // it is leap only if also divisible by 400. So 2024 and 2000 are leap years,
                    // while 1900 and 2023 are not. Java's remainder keeps the year's sign, so a
                    // negative year divisible by 4 still yields 0.
                    if (year %4 == 0) {
                        if (year %100 == 0) {
                            if (year %400 == 0)
                                isLeapYear = true;
                            else
                                isLeapYear = false;
                        } else
                            isLeapYear = true;
                    } else
                        isLeapYear = false;

                    // Each branch sets all three texts, so no value from an earlier year stays on
                    // screen.
                    if (isLeapYear) {
                        isLeapText.setText(" This is a Leap Year");
                        daysText.setText("366");
                        febDaysText.setText("29");
                    }else {
                        isLeapText.setText(" This is not a leap Year");
                        daysText.setText("365");
                        febDaysText.setText("28");
                    }
                } catch (Exception ignored) {
                    resultLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back, from the toolbar icon or the device, starts the main activity and finishes this
        // one.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // adView is null in test mode, because onCreate then never creates it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}

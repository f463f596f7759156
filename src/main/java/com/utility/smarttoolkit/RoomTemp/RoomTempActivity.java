/*
 * Shows a temperature derived from the battery reading, plus the lowest and highest values seen,
 * as text and on a Thermometer view. onCreate restores the stored extremes from the "Temp"
 * preferences, then registers a battery-changed receiver. Each broadcast converts the reading,
 * moves the thermometer, widens the extremes if needed and saves any new extreme. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.utility.smarttoolkit.RoomTemp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

public class RoomTempActivity extends AppCompatActivity {

    public SharedPreferences prefs;

    public int savedMinTemp;
    public int savedMaxTemp;

    public Thermometer thermometer;

    public BroadcastReceiver tempReceiver = null;

    public TextView tempText, minTempText, maxTempText;

    public String fUnit = " \u00B0F", cUnit = " \u00B0C";
    
    /**
     * These start values let the first reading between 0 and 100 replace both: 29 is below 100 and
     * above 0, so it becomes minimum and maximum. Stored values override them in onCreate.
     */
    public int minTemp = 100, maxTemp = 0;

    public LinearLayout adFreeLayout;
    public ImageView backButton;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_temp);
        adFreeLayout = findViewById(R.id.adFree);
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        backButton = findViewById(R.id.onBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        thermometer = findViewById(R.id.thermometer);

        tempText = findViewById(R.id.temp);

        minTempText = findViewById(R.id.minTemp);

        maxTempText = findViewById(R.id.maxTemp);

        prefs = getSharedPreferences("Temp", Context.MODE_PRIVATE);
        // The receiver reuses this one editor for every write, and commit saves each new extreme
        // synchronously.
        final SharedPreferences.Editor editor = prefs.edit();

        if(prefs.contains("min")) {
            savedMinTemp = prefs.getInt("min", 100);
            minTemp = savedMinTemp;
        }

        if(prefs.contains("max")) {
            savedMaxTemp = prefs.getInt("max", 0);
            maxTemp = savedMaxTemp;
        }

        tempReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Battery temperature arrives in tenths of a degree Celsius
                float tempC = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;

                // Subtracts 6 and rounds to whole degrees, so an extra of 350 gives 35.0 and then
                // 29. A missing extra yields 0 and so -6.
                int temp = Math.round(tempC - 6);

                tempText.setText(temp + cUnit + " / " + toFahrenheit(temp) + fUnit);

                thermometer.setCurrentTemp(temp);

                // Only a new extreme is saved, but the labels are refreshed on every broadcast.
                if (temp > maxTemp) {
                    maxTemp = temp;

                    editor.putInt("max", maxTemp);
                    editor.commit();
                }

                maxTempText.setText(maxTemp + cUnit + " / " + toFahrenheit(maxTemp) + fUnit);

                if (temp < minTemp) {
                    minTemp = temp;

                    editor.putInt("min", minTemp);
                    editor.commit();
                }

                minTempText.setText(minTemp + cUnit + " / " + toFahrenheit(minTemp) + fUnit);
            }
        };

        // Battery-changed is a sticky broadcast, so the receiver gets the current state right
        // after registering and fills the labels at once.
        registerReceiver(tempReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    /**
     * Multiplies by 9 as an int, then divides by 5.0f, adds 32 and rounds: 29 gives 261 / 5.0 =
     * 52.2, plus 32 is 84.2, so 84.
     */
    public int toFahrenheit(int cTemp) {
        return Math.round((cTemp * 9 / 5.0f) + 32);
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity
        // and its views.
        unregisterReceiver(tempReceiver);
        super.onDestroy();
    }

}

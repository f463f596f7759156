/*
 * Shows a one-time snapshot of the battery. onCreate copies the charging flag, level, health,
 * temperature, technology and voltage from a Battery object into fields, then writes each one as
 * text into its own view. Nothing re-reads these values while the screen stays open. A banner ad
 * is built unless SplashActivity.isTestMode is set, in which case the ad area is hidden. onDestroy
 * releases the banner only if one was made.
 */
package com.utility.smarttoolkit.DeviceInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.an.deviceinfo.device.model.Battery;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

public class BatteryActivity extends AppCompatActivity {

    public LinearLayout adFreeLayout;
    public AdView bannerAd;
    public boolean charging;
    public int batteryLevel;
    public String health;
    public float temperature;
    public String technology;
    public int voltage;
    public TextView chargingView, percentView, healthView, tempView, technologyView, voltageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        adFreeLayout=findViewById(R.id.adFree);
        // In test mode the ad container is hidden and bannerAd is never assigned, so it stays
        // null; onDestroy relies on that.
        if(SplashActivity.isTestMode)
            adFreeLayout.setVisibility(View.GONE);
        else {
            // The ad SDK is initialized before the banner is built, then the banner is placed in
            // banner_container before loadAd is called.
            AudienceNetworkAds.initialize(this);
            bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every value is copied out of this object once, here; the fields keep those copies for
        // the life of the screen.
        Battery batteryInfo = new Battery(BatteryActivity.this);
        charging = batteryInfo.isPhoneCharging;
        batteryLevel = batteryInfo.batteryPercent;
        health = batteryInfo.batteryHealth;
        temperature = batteryInfo.batteryTemperature;
        technology = batteryInfo.batteryTechnology;
        voltage = batteryInfo.batteryVoltage;
        chargingView = findViewById(R.id.charging);
        percentView = findViewById(R.id.percent);
        healthView = findViewById(R.id.health);
        tempView = findViewById(R.id.temp);
        technologyView = findViewById(R.id.technology);
        voltageView = findViewById(R.id.voltage);
        // Values become text through string concatenation, so a null health or technology would
        // show as the word "null".
        chargingView.setText(charging+"");
        percentView.setText(batteryLevel+" %");
        healthView.setText(health+"");
        tempView.setText(temperature+" °C");
        // Millivolts to volts, so a reading of 4200 shows as "4.2 volts".
        voltageView.setText((voltage/1000.0)+" volts");
        technologyView.setText(technology+"");

    }

    @Override
    public void onDestroy() {
        // bannerAd is null in test mode, since only the non-test branch of onCreate creates it.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}

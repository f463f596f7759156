/*
 * Shows magnetic field strength from the default magnetic field sensor as a panel reading plus the
 * three axis values. Sensor events are received only between onResume and onPause; each event
 * rounds the axes, takes the vector length and writes it to the text views and the PanelView.
 * Outside test mode an Audience Network banner is initialized and loaded into the banner
 * container; in test mode the ad area is hidden. Back, from the on-screen button or the system
 * key, returns to MainActivity.
 */
package com.utility.smarttoolkit;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class MetalDetectorActivity extends AppCompatActivity implements SensorEventListener {



    public Sensor magneticSensor;
    public SensorManager sensorManager ;
    public PanelView panelView;
    public TextView xValueText, yValueText, zValueText, emfText;
    public AdView bannerAdView;
    public LinearLayout adFreeLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metal_detector);

        //Banner Audiance Network Ads
        adFreeLayout = findViewById(R.id.adFree);
        // SplashActivity.isTestMode decides whether any ad code runs at all.
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);

        } else {
            AudienceNetworkAds.initialize(this);
            bannerAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(bannerAdView);
            bannerAdView.loadAd();
        }


        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        xValueText = findViewById(R.id.xValue);
        yValueText = findViewById(R.id.yValue);
        zValueText = findViewById(R.id.zValue);
        panelView = findViewById(R.id.panelView);
        // Panel unit label is microtesla, the unit in which the magnetic field sensor reports its
        // values.
        panelView.setText("\u00b5T");
        emfText = findViewById(R.id.emf);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Null on devices without a magnetometer; onResume shows a toast in that case.
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Example: (30.4, -20.6, 40.2) rounds to 30, -21, 40, giving sqrt(900 + 441 + 1600) =
        // sqrt(2941) ≈ 54.2, which the int cast shows as 54.
        float x = Math.round(sensorEvent.values[0]);
        float y = Math.round(sensorEvent.values[1]);
        float z = Math.round(sensorEvent.values[2]);

        int v = (int) Math.sqrt((x*x + y*y + z*z)) ;

        emfText.setText(""+v);

        // The panel receives the same truncated magnitude shown in the text.
        panelView.setPercent(v);

        xValueText.setText(String.valueOf((int) x));
        yValueText.setText(String.valueOf((int) y));
        zValueText.setText(String.valueOf((int) z));

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onResume() {
        super.onResume();
            // Paired with unregisterListener in onPause, so events are only delivered while the
            // activity is resumed.
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
            if (magneticSensor == null) {
                Toast.makeText(this, "Light Sensor not Available in your Device", Toast.LENGTH_LONG).show();
            }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onPause() {

        super.onPause();
        sensorManager.unregisterListener(this);

    }
}

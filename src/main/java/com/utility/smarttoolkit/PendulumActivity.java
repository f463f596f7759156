/*
 * Shows device tilt as a rotating needle and a colored degree reading, driven by the
 * accelerometer. onResume registers the activity as the sensor listener and onPause unregisters
 * it, so onSensorChanged runs only while the screen is in front. Each event rotates the needle on
 * from the last stored angle and rewrites the label.
 */
package com.utility.smarttoolkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Locale;

public class PendulumActivity extends AppCompatActivity implements SensorEventListener {


    public ImageView needle;
    public SensorManager sensorManager;
    /**
     * Target angle of the last rotation, in degrees; the next animation starts from it, so the
     * needle moves on from where it stopped.
     */
    public float angle = 0f;
    public TextView valueText;
    public LinearLayout adFree;
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pendulum);



        adFree=findViewById(R.id.adFree);
        // In test mode the ad strip is hidden; otherwise the Audience Network SDK is initialized
        // before the banner is built, added to banner_container and loaded.
        if (SplashActivity.isTestMode){
            adFree.setVisibility(View.GONE);
        }else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                onBackPressed();
            }
        });



        needle = findViewById(R.id.sldpnt);
        valueText = findViewById(R.id.value);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

    }

    /**
     * Back starts MainActivity and finishes this activity instead of the default back behavior.
     */
    public void onBackPressed(){

        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }



    @Override
    public void onAccuracyChanged(Sensor sensor,int accuracy){}

    @Override
    public void onSensorChanged(SensorEvent event){
        float x = event.values[0];
        // Rounds the x-axis reading to one decimal, e.g. 2.34 gives round(23.4) = 23, then 2.3.
        float roundedX = (float) Math.round(x * 10) / 10;
        // Positive tilt maps to 4.5 degrees per unit, so 2.3 gives 10.35; zero or negative wraps
        // below 360, so -2.3 gives 360 - 10.35 = 349.65 and 0 gives 360.
        float newAngle = roundedX > 0 ? (roundedX*4.5f) : 360 - (roundedX * -1 * 4.5f);
        // Pivot at the absolute point (60, 0) of the needle view
        RotateAnimation rotateAnimation = new RotateAnimation(angle, newAngle, 60f, 0f);
        // Keeps the needle at the end angle after the animation instead of snapping back.
        rotateAnimation.setFillAfter(true);
        needle.startAnimation(rotateAnimation);
        angle = newAngle;

        // The label uses the raw, unrounded reading at 9 degrees per unit, e.g. x = 4 shows 36.0°.
        float degrees = x * 9;
        String label = String.format(Locale.getDefault(), "%.1f", degrees) + "\u00B0";

        // 30 and up is red, 5 up to 30 is orange, and anything lower is green, including every
        // negative reading.
        if (degrees >= 30) {
            valueText.setTextColor(Color.parseColor("#F44336"));
        } else if (degrees >= 5) {
            valueText.setTextColor(Color.parseColor("#FF9800"));
        } else {
            valueText.setTextColor(Color.parseColor("#8BC34A"));
        }

        valueText.setText(label);
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
    }
}

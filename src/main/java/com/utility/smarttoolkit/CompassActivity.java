/*
 * Shows a compass in which each orientation sensor reading sets a heading label and one of eight
 * direction names, and rotates the compass image to match. onResume registers this activity as the
 * listener and shows a toast when the device has no such sensor, and onPause unregisters it.
 * currentRotation carries the last applied angle between calls, so each rotation animation starts
 * where the previous one ended.
 */
package com.utility.smarttoolkit;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class CompassActivity extends AppCompatActivity implements SensorEventListener {

    public AdView adView;
    public LinearLayout adFreeLayout;

    public ImageView onBack,compassImage;
    public TextView headingText,directionText;
    public SensorManager sensorManager;
    /**
     * Angle in degrees that the compass image was last animated to; it starts at 0.
     */
    public float currentRotation = 0f;
    /**
     * Eight names in 45 degree steps clockwise from North. Their order must match the sector index
     * computed in onSensorChanged.
     */
    public String[] directionNames = new String[]{
            "North", "NorthEast", "East", "SouthEast",
            "South", "SouthWest", "West", "NorthWest"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        adFreeLayout = (LinearLayout) findViewById(R.id.adFree);
        if (SplashActivity.isTestMode){
            adFreeLayout.setVisibility(View.GONE);
        }else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        onBack = (ImageView) findViewById(R.id.onBack);
        onBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        compassImage = (ImageView) findViewById(R.id.imageViewCompass);
        headingText = (TextView) findViewById(R.id.tvHeading);
        directionText = (TextView) findViewById(R.id.direction);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is the heading in degrees, rounded to a whole number, so 100.4 becomes 100.
        float heading = Math.round(sensorEvent.values[0]);
        int degrees = (int) heading;
        // one of eight 45 degree sectors
        int sector = (int) Math.floor(degrees % 360 / 45);
        // Integer division picks the sector: 100 % 360 / 45 = 2 gives East. A reading of 359.6
        // rounds to 360, and 360 % 360 = 0 gives North.
        directionText.setText(directionNames[sector]);
        headingText.setText(Integer.valueOf(degrees) + " °");
        // The image turns by the negated heading about its centre, animating from the previous
        // angle over 210 ms and holding the end angle afterwards.
        float rotation = -heading;
        RotateAnimation rotateAnimation = new RotateAnimation(this.currentRotation, rotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(210);
        rotateAnimation.setFillAfter(true);
        compassImage.startAnimation(rotateAnimation);
        this.currentRotation = rotation;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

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

    @Override
    public void onResume() {
        super.onResume();
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        if (orientationSensor == null) {
            Toast.makeText(this, "Compass Sensor not Available in your Device", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Shows a bubble level in which each accelerometer reading moves three bubble images and updates a
 * tilt label. onCreate sizes a movement step from the screen, adds a banner ad unless test mode is
 * on, and looks up the views and the sensor manager. onResume and onPause register and unregister
 * this activity as the accelerometer listener. onSensorChanged rounds each reading, animates each
 * bubble from the previous reading's offset to the new one, keeps the reading for the next call,
 * and colours the label by tilt.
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
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Locale;

public class BubbleLevelerActivity extends AppCompatActivity implements SensorEventListener {

    public AdView adView;
    public LinearLayout adFreeLayout;

    public ImageView bubbleView,bubbleView2,bubbleView3;
    /**
     * cellWidth and cellHeight are pixels of bubble travel per unit of reading, and boundX and
     * boundY are the same values minus 3. lastX and lastY hold the previous rounded reading and
     * start at 0.
     */
    public float cellWidth,cellHeight,boundX,boundY,lastX,lastY;
    public TextView valueText;
    public SensorManager sensorManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubble_leveler);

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

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Example: a 1080 x 2340 screen gives cellWidth round(33.75)=34 and cellHeight
        // round(40.34)=40, so boundX is 31 and boundY is 37.
        this.cellWidth = Math.round(displaymetrics.widthPixels / 32.0f);
        this.cellHeight = Math.round(displaymetrics.heightPixels / 58.0f);
        this.boundX = this.cellWidth - 3.0f;
        this.boundY = this.cellHeight - 3.0f;

        bubbleView = (ImageView) findViewById(R.id.bub);
        bubbleView2 = (ImageView) findViewById(R.id.bub2);
        bubbleView3 = (ImageView) findViewById(R.id.bub3);
        valueText = (TextView) findViewById(R.id.value);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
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

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // work on a copy so the event's own values stay untouched
        float[] v = sensorEvent.values.clone();
        // Rounds each axis to one decimal, so 2.46 becomes round(24.6)/10 = 2.5.
        v[0] = Math.round(v[0] * 10.0f) / 10.0f;
        v[1] = Math.round(v[1] * 10.0f) / 10.0f;
        v[1] = v[1] * -1.0f;
        // Each animation starts at the previous reading's offset and ends at the new one. The
        // first bubble moves only sideways, the second only vertically, and the third moves on
        // both axes with the smaller bound step. With cellWidth 34 and v[0]=2.5, the first bubble
        // ends 85 px from its laid-out place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                this.lastX * this.cellWidth,
                this.cellWidth * v[0],
                0.0f,
                0.0f);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                0.0f,
                0.0f,
                this.lastY * this.cellHeight,
                this.cellHeight * v[1]);
        TranslateAnimation translateAnimation3 = new TranslateAnimation(
                this.lastX * this.boundX,
                this.boundX * v[0],
                this.lastY * this.boundY,
                this.boundY * v[1]);
        // Fill-after keeps each bubble at its end offset, so the next animation has to start from
        // lastX and lastY.
        translateAnimation.setFillAfter(true);
        translateAnimation2.setFillAfter(true);
        translateAnimation3.setFillAfter(true);
        bubbleView.startAnimation(translateAnimation);
        bubbleView2.startAnimation(translateAnimation2);
        bubbleView3.startAnimation(translateAnimation3);
        this.lastX = v[0];
        this.lastY = v[1];
        // The label shows the reading times 9 to one decimal, so v[0]=2.5 shows X=22.5°. Y is
        // negated again here, so it shows the raw sensor sign.
        String label = "X=" + String.format(Locale.getDefault(), "%.1f",
                v[0] * 9.0f) + "° , Y=" +
                String.format(Locale.getDefault(), "%.1f",
                        v[1] * 9.0f * -1.0f) + "°";
        // Absolute values choose the colour: 30 or more on either axis gives the first colour, 5
        // or more the second, and otherwise the third. For example, v[0]=0.4 and v[1]=-0.7 give
        // 3.6 and 6.3, which selects the second colour.
        float angleX = v[0] * 9.0f;
        float angleY = v[1] * 9.0f;
        if (angleX < 0.0f) {
            angleX *= -1.0f;
        }
        if (angleY < 0.0f) {
            angleY *= -1.0f;
        }
        if (angleX >= 30.0f || angleY >= 30.0f) {

            valueText.setTextColor(Color.parseColor("#F44336"));
        } else if (angleX >= 5.0f || angleY >= 5.0f) {

            valueText.setTextColor(Color.parseColor("#FF9800"));
        } else {

            valueText.setTextColor(Color.parseColor("#8BC34A"));
        }

        valueText.setText(label);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}

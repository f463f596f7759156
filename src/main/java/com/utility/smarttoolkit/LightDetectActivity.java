/*
 * Shows ambient light: each light sensor reading is written as lux, as a whole-number lux label
 * and as foot-candles, and is passed to a panel view multiplied by 5. The listener is registered
 * in onResume and removed in onPause. A toast warns when the device reports no light sensor.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class LightDetectActivity extends AppCompatActivity implements SensorEventListener{

    public TextView luxValueText, fcValueText,luxText;
    public SensorManager sensorManager;
    public Sensor lightSensor;
    public PanelView panelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_detect);

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        panelView = (PanelView) findViewById(R.id.panelView);
        panelView.setText("Lux");
        luxText = (TextView) findViewById(R.id.lux);
        luxValueText = (TextView) findViewById(R.id.mValueLux);
        fcValueText = (TextView) findViewById(R.id.mValueFC);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Looked up once here and reused on each resume; it is null when the device has no light
        // sensor.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (lightSensor == null) {
            Toast.makeText(this, "Light Sensor not Available in your Device", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only light events update the display; events of any other type are ignored.
        if (sensorEvent.sensor.getType()==Sensor.TYPE_LIGHT){
            luxValueText.setText( sensorEvent.values[0] + " Lux");
            // Example: 12.5 lux gives a percent of 62 and the label 12, both by truncation, and
            // round(12.5/10.8) = 1 FC.
            panelView.setPercent((int)(sensorEvent.values[0]*5));
            luxText.setText(""+(int)sensorEvent.values[0]);
            // lux to foot-candles
            fcValueText.setText(Math.round(sensorEvent.values[0]/10.8)+" FC");
        }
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
}

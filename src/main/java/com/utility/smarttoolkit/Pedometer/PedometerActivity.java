/*
 * Shows the live step count, approximate calories and distance, and a gauge against a daily
 * target. The target is stored in the "counter" SharedPreferences under "steps" and changed
 * through a radio-button dialog. The start button starts CounterServices with a "detect" action or
 * stops it, choosing by CounterServices.isRunning. Restart zeroes RecordingState.stepCount. While
 * the screen is resumed, a Timer reads RecordingState.stepCount every second and posts the values
 * to the UI thread. onPause cancels that timer, so onResume and onPause must stay paired.
 */
package com.utility.smarttoolkit.Pedometer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;

import app.service.RecordingState;

import util.text.StringFormatter;

import java.text.DecimalFormat;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public class PedometerActivity extends AppCompatActivity {
    public CustomGauge counter;
    public SharedPreferences prefs;
    public DecimalFormat decimalFormat = new DecimalFormat();
    public TextView stepsText,caloriesText,distanceText,totalStepText,buttonText;
    public RelativeLayout startButton;
    public ImageView restartButton,buttonImage;
    public double caloriesValue,distanceValue;
    public int totalSteps;
    public LinearLayout targetLayout;
    public Timer timer;

    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pedometer);
        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        this.prefs = this.getSharedPreferences("counter", Context.MODE_PRIVATE);
        this.totalStepText = this.findViewById(R.id.totalStep_txt);
        // With nothing stored yet, the target defaults to 1000 steps.
        this.totalSteps = this.prefs.getInt("steps", 1000);
        this.counter = this.findViewById(R.id.counter);
        // The gauge's end value is the target, so it reads full when stepCount equals the target.
        this.counter.setEndValue(this.totalSteps);
        this.totalStepText.setText("Current " + this.totalSteps + " steps");
        this.targetLayout = this.findViewById(R.id.setTargetSteps);
        this.targetLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(PedometerActivity.this);
                final View view = getLayoutInflater().inflate(R.layout.custom_step_dialog, null, false);
                builder.setView(view);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                final RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
                final Button doneButton = view.findViewById(R.id.doneBtn);
                // The editor is created when the dialog opens and is written only when Done is
                // tapped.
                final SharedPreferences.Editor edit = prefs.edit();
                doneButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        final int radioButtonID = radioGroup.getCheckedRadioButtonId();
                        final RadioButton radioButton = view.findViewById(radioButtonID);
                        String selectedText = null;
                        // With no button checked, the checked ID is -1 and the lookup yields null.
                        // The resulting NullPointerException is caught, selectedText stays null,
                        // and the target falls back to 1000.
                        try {
                            selectedText = (String) radioButton.getText();
                        }
                        catch (final NullPointerException ex) {}
                        // A label that matches none of these leaves totalSteps unchanged, and that
                        // value is still saved below.
                        if (selectedText == null || selectedText.equalsIgnoreCase("1000 Steps")) {
                            totalSteps = 1000;
                        }
                        else if (selectedText.equalsIgnoreCase("3000 Steps")) {
                            totalSteps = 3000;
                        }
                        else if (selectedText.equalsIgnoreCase("5000 Steps")) {
                            totalSteps = 5000;
                        }
                        else if (selectedText.equalsIgnoreCase("8000 Steps")) {
                            totalSteps = 8000;
                        }
                        else if (selectedText.equalsIgnoreCase("10000 Steps")) {
                            totalSteps = 10000;
                        }
                        edit.putInt("steps", totalSteps);
                        // commit writes synchronously, so the new target is stored before the
                        // dialog closes.
                        edit.commit();
                        counter.setEndValue(totalSteps);
                        totalStepText.setText("Current " + totalSteps + " steps");
                        dialog.dismiss();
                    }
                });
            }
        });
        this.buttonImage = this.findViewById(R.id.btnImg);
        this.buttonText = this.findViewById(R.id.btnTxt);
        this.decimalFormat.setMaximumFractionDigits(2);
        this.caloriesText = this.findViewById(R.id.calories);
        this.distanceText = this.findViewById(R.id.distance);
        this.stepsText = this.findViewById(R.id.steps);
        this.startButton = this.findViewById(R.id.btn_start);
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // The flag is static and owned by the service, so it reflects the service's
                // lifecycle rather than anything this activity tracks.
                if (!CounterServices.isRunning) {
                    final PedometerActivity activity = PedometerActivity.this;
                    Objects.requireNonNull(activity);
                    final Intent detectorIntent = new Intent(activity.getApplicationContext(), CounterServices.class);
                    detectorIntent.setAction("detect");
                    activity.startService(detectorIntent);
                    buttonText.setText("Stop Walking");
                    buttonImage.setImageResource(R.drawable.no_walk_red);
                }
                else {
                    // The service's onDestroy only clears isRunning, so the sensor listener is
                    // unregistered here before stopService.
                    CounterServices.sensorManager.unregisterListener(CounterServices.sensorListener, CounterServices.stepSensor);
                    stopService(new Intent(getApplicationContext(), CounterServices.class));
                    buttonText.setText("Start Walking");
                    buttonImage.setImageResource(R.drawable.final_green);
                }
            }
        });
        this.restartButton = this.findViewById(R.id.btn_restart);
        this.restartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Only the count is reset; the smoothing window and level and sign state in
                // RecordingState are kept.
                RecordingState.stepCount = 0;
            }
        });
        // When the screen reopens while the service runs, the button shows the stop state again.
        if (CounterServices.isRunning) {
            this.buttonText.setText("Stop Walking");
            this.buttonImage.setImageResource(R.drawable.no_walk_red);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // A new Timer is built on each resume because a cancelled Timer cannot schedule again;
            // schedule throws IllegalStateException in that case, and it is caught below.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The count is turned into text and parsed back. For example, 250 steps gives
                    // 250 × 0.045 = 11.25, shown as "11 kcal" after the int cast, and 250 ×
                    // 0.000762 = 0.1905 km, shown as "0.19 km" with two fraction digits.
                    final String[] steps = { StringFormatter.toText(new StringBuilder(), RecordingState.stepCount, "") };
                    caloriesValue = Integer.valueOf(steps[0]) * 0.045;
                    distanceValue = Integer.valueOf(steps[0]) * 0.000762;
                    // The TimerTask runs on the timer's own thread, so every view update is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stepsText.setText(steps[0]);
                            counter.setValue(RecordingState.stepCount);
                            caloriesText.setText((int) caloriesValue + " kcal (approx)");
                            distanceText.setText(decimalFormat.format(distanceValue) + " km (approx)");
                        }
                    });
                }
            }, 0L, 1000L);
        }
        catch (final IllegalStateException ex) {
            Log.i("Damn", "resume error");
        }
    }

    @Override
    public void onPause() {
        // Cancelling stops polling while the screen is not visible; onResume starts a new timer.
        timer.cancel();
        super.onPause();
    }
}

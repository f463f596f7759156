/*
 * Runs a countdown from hours, minutes and seconds typed into three fields. The start button's own
 * label holds the state. Start or Resume converts the fields to milliseconds and starts a new
 * CountdownTicker through the shared CountdownController, and Pause cancels it. The stop button
 * cancels the ticker and restores the fields. The controller gets this activity as host and
 * listener before any ticker exists, and onDestroy cancels any ticker that was made.
 */
package com.utility.smarttoolkit.CountDown;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.countdown.CancelDialogListener;
import app.countdown.CountdownListener;
import app.countdown.timer.CountdownController;
import app.countdown.timer.CountdownTicker;

import java.util.concurrent.TimeUnit;

public class CountdownActivity extends AppCompatActivity implements View.OnFocusChangeListener,
        View.OnClickListener, CountdownListener {

    public EditText hoursEditText;
    public EditText minutesEditText;
    public EditText secondsEditText;
    public static NotificationChannel channel;
    public LinearLayout adFreeLayout;
    public Button startPauseResumeButton, stopButton;
    /**
     * Holds the running ticker in timer; pause, stop and onDestroy all cancel through it.
     */
    public CountdownController countdownController;
    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);

        adFreeLayout = findViewById(R.id.adFree);
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            bannerAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);

            // Add the ad view to your activity layout

            adContainer.addView(bannerAdView);

            bannerAdView.loadAd();
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        countdownController = new CountdownController();
        countdownController.host = this;
        countdownController.listener = this;

        hoursEditText = findViewById(R.id.hoursEditText);
        minutesEditText = findViewById(R.id.minutesEditText);
        secondsEditText = findViewById(R.id.secondsEditText);

        startPauseResumeButton = findViewById(R.id.startPauseResumeButton);
        stopButton = findViewById(R.id.stopButton);

        // Stop stays disabled until a countdown starts, so the stop branch in onClick finds a
        // ticker to cancel.
        stopButton.setEnabled(false);

        hoursEditText.setOnFocusChangeListener(this);
        minutesEditText.setOnFocusChangeListener(this);
        secondsEditText.setOnFocusChangeListener(this);

        startPauseResumeButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
    }


    @Override
    public void onFocusChange(View view, boolean gotFocus) {
        EditText editText = (EditText) view;

        if (gotFocus) {
            editText.setText(null);
        }

        if (!gotFocus && editText.getText().toString().isEmpty()) {
            editText.setText(getResources().getString(R.string.initial_time_unit));
        }
    }


    @Override
    public void onClick(View view) {
        // Only the two buttons register this listener, so anything but the start button is handled
        // as stop.
        Button button = (Button) view;

        if (button.getId() == R.id.startPauseResumeButton) {
            String buttonTextRepresentation = button.getText().toString();

            // The label doubles as the state, so these strings must match the texts set below
            // exactly.
            if (buttonTextRepresentation.equals("Start") || buttonTextRepresentation.equals("Resume")) {

                String hours = hoursEditText.getText().toString();
                String minutes = minutesEditText.getText().toString();
                String seconds = secondsEditText.getText().toString();

                // A field that is still focused after being cleared is empty here, which shows the
                // hint instead of starting.
                if (hours.isEmpty() || minutes.isEmpty() || seconds.isEmpty()) {
                    Toast.makeText(CountdownActivity.this, "Click the Circle to add Number", Toast.LENGTH_LONG).show();
                } else {
                    // On Resume the ticker is rebuilt from the fields' current text, not from a
                    // stored remaining time.
                    int hoursValue = Integer.parseInt(hoursEditText.getText().toString());
                    int minutesValue = Integer.parseInt(minutesEditText.getText().toString());
                    int secondsValue = Integer.parseInt(secondsEditText.getText().toString());

                    long hoursToMilliseconds = TimeUnit.HOURS.toMillis(hoursValue);
                    long minutesToMilliseconds = TimeUnit.MINUTES.toMillis(minutesValue);
                    long secondsToMilliseconds = TimeUnit.SECONDS.toMillis(secondsValue);
                    // Example: 1 hour, 2 minutes and 3 seconds give 3,600,000 + 120,000 + 3,000 =
                    // 3,723,000 ms.
                    long timeToCountInMilliseconds = hoursToMilliseconds + minutesToMilliseconds + secondsToMilliseconds;

                    // A zero total opens a dialog instead of starting, and the fields stay
                    // editable.
                    if (timeToCountInMilliseconds == 0) {

                        CancelDialogListener cancelListener = new CancelDialogListener(CountdownActivity.this);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CountdownActivity.this);
                        alertDialogBuilder.setMessage(R.string.minimum_time_message);
                        alertDialogBuilder.setPositiveButton("Got it", cancelListener);
                        AlertDialog dialogTimeCanNotBeZero = alertDialogBuilder.create();
                        dialogTimeCanNotBeZero.show();

                    } else {
                        // Tick once per second until the requested time has elapsed
                        (countdownController.timer = new CountdownTicker(countdownController, timeToCountInMilliseconds, 1000)).start();
                        startPauseResumeButton.setText("Pause");
                        // Moves focus off the time fields before they are disabled.
                        findViewById(R.id.mainActivityRelativeLayout).requestFocus();
                        hoursEditText.setEnabled(false);
                        minutesEditText.setEnabled(false);
                        secondsEditText.setEnabled(false);
                        stopButton.setEnabled(true);
                    }
                }
            } else if (buttonTextRepresentation.equals("Pause")) {
                // Pause only cancels; the fields stay locked and Stop stays enabled.
                countdownController.timer.cancel();
                startPauseResumeButton.setText("Resume");
            }
        } else {
            // Cancels the ticker, resets all three fields to initial_time_unit and returns the
            // controls to their pre-start state.
            countdownController.timer.cancel();

            String unit = getResources().getString(R.string.initial_time_unit);
            hoursEditText.setText(unit);
            minutesEditText.setText(unit);
            secondsEditText.setText(unit);

            hoursEditText.setEnabled(true);
            minutesEditText.setEnabled(true);
            secondsEditText.setEnabled(true);
            stopButton.setEnabled(false);
            startPauseResumeButton.setText("Start");
        }
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // timer is null if no countdown was ever started.
        if (countdownController.timer != null) {
            countdownController.timer.cancel();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

}

package com.utility.smarttoolkit.StopWatch;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

/**
 * Stopwatch screen. Like the countdown screen, the state is held in the start button's label:
 * "Start" and "Resume" run the chronometer, "Pause" stops it and keeps the elapsed time.
 */
public class StopwatchActivity extends AppCompatActivity implements View.OnClickListener {

    public Chronometer chronometer;
    public Button startPauseResumeButton, resetButton;
    public LinearLayout adFreeLayout;
    public com.facebook.ads.AdView bannerAdView;
    // Elapsed milliseconds kept while paused.
    public long pausedElapsed = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopwatch);

        adFreeLayout = findViewById(R.id.adFree);
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            bannerAdView = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(bannerAdView);
            bannerAdView.loadAd();
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        chronometer = findViewById(R.id.chronometer);
        startPauseResumeButton = findViewById(R.id.startPauseResumeButton);
        resetButton = findViewById(R.id.resetButton);
        startPauseResumeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.startPauseResumeButton) {
            if (startPauseResumeButton.getText().toString().equals("Pause")) {
                chronometer.stop();
                pausedElapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
                startPauseResumeButton.setText("Resume");
            } else {
                // The base is moved back by the time already counted, so a resume continues it.
                chronometer.setBase(SystemClock.elapsedRealtime() - pausedElapsed);
                chronometer.start();
                startPauseResumeButton.setText("Pause");
            }
        } else {
            // Reset stops the chronometer and shows zero again.
            chronometer.stop();
            pausedElapsed = 0;
            chronometer.setBase(SystemClock.elapsedRealtime());
            startPauseResumeButton.setText("Start");
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}

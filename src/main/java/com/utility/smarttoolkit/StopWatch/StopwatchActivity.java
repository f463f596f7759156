package com.utility.smarttoolkit.StopWatch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

/**
 * Stopwatch screen. Like the countdown screen, the state is held in the start button's label:
 * "Start" and "Resume" run the stopwatch, "Pause" stops it and keeps the elapsed time.
 */
public class StopwatchActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView timeText;
    public Button startPauseResumeButton, resetButton;
    public LinearLayout adFreeLayout;
    public AdView bannerAdView;
    public Handler handler = new Handler(Looper.getMainLooper());
    // Elapsed milliseconds kept while paused, and the clock time the current run counts from.
    public long pausedElapsed = 0;
    public long startTime;

    // Shows the elapsed time once a second while running, e.g. "01:05".
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            timeText.setText(DateUtils.formatElapsedTime((SystemClock.elapsedRealtime() - startTime) / 1000));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopwatch);

        adFreeLayout = findViewById(R.id.adFree);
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
            public void onClick(View view) {
                onBackPressed();
            }
        });

        timeText = findViewById(R.id.timeText);
        startPauseResumeButton = findViewById(R.id.startPauseResumeButton);
        resetButton = findViewById(R.id.resetButton);
        startPauseResumeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.startPauseResumeButton) {
            if (startPauseResumeButton.getText().toString().equals("Pause")) {
                handler.removeCallbacks(ticker);
                pausedElapsed = SystemClock.elapsedRealtime() - startTime;
                timeText.setText(DateUtils.formatElapsedTime(pausedElapsed / 1000));
                startPauseResumeButton.setText("Resume");
            } else {
                // The start is moved back by the time already counted, so a resume continues it.
                startTime = SystemClock.elapsedRealtime() - pausedElapsed;
                handler.post(ticker);
                startPauseResumeButton.setText("Pause");
            }
        } else {
            // Reset stops the stopwatch and shows zero again.
            handler.removeCallbacks(ticker);
            pausedElapsed = 0;
            timeText.setText(DateUtils.formatElapsedTime(0));
            startPauseResumeButton.setText("Start");
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(ticker);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}

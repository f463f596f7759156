/*
 * Measures the microphone level and shows it as text and on the Speedometer view. onResume opens a
 * 44.1 kHz mono 16-bit AudioRecord when RECORD_AUDIO is granted and schedules levelReader. That
 * runnable reads the samples already recorded, takes the peak, stores its decibel value in the
 * static SpeedometerConstants.decibels, invalidates the Speedometer and reposts itself. onPause
 * cancels the loop and releases the recorder. Banner ads load unless SplashActivity.isTestMode is
 * set, and Back goes to MainActivity.
 */
package com.utility.smarttoolkit.SoundDetector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.main.sound.SpeedometerConstants;

/**
 * Shows the microphone's sound level in decibels on the Speedometer gauge. The level is read every
 * 200 ms while the screen is in front and the microphone permission is granted.
 */
public class SoundDetectorActivity extends AppCompatActivity {

    public AdView adView;
    public LinearLayout adFreeLayout;
    public Speedometer speedometer;
    public TextView levelText;
    public AudioRecord audioRecord;
    public short[] buffer;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper and depends on onResume having set audioRecord and buffer; onPause
     * removes it before nulling audioRecord.
     */
    public Runnable levelReader = new Runnable() {
        @Override
        public void run() {
            // Non-blocking, so the main thread only takes the samples already recorded.
            int read = audioRecord.read(buffer, 0, buffer.length, AudioRecord.READ_NON_BLOCKING);
            // Zero means no new samples and a negative count is an error code. In both cases the
            // display keeps its last value and polling goes on.
            if (read > 0) {
                // Starting at 1 keeps log10 away from 0, which would give negative infinity, so
                // silence reads 0 dB.
                int loudest = 1;
                for (int i = 0; i < read; i++) {
                    loudest = Math.max(loudest, Math.abs(buffer[i]));
                }
                // 20 * log10 of the loudest sample: full scale 32767 gives 90 dB, silence 0 dB.
                SpeedometerConstants.decibels = Math.round(20 * Math.log10(loudest));
                levelText.setText((int) SpeedometerConstants.decibels + " dB");
                speedometer.invalidate();
            }
            // Reposting at the end keeps the loop alive until onPause removes it.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_detector);

        adFreeLayout = (LinearLayout) findViewById(R.id.adFree);
        // In test mode the ad area is hidden and the ad SDK is never initialised, so adView stays
        // null.
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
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

        speedometer = (Speedometer) findViewById(R.id.soundMeter);
        levelText = (TextView) findViewById(R.id.soundLevel);

        // Asked once here; once granted, onResume starts reading when the screen comes back.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // The minimum size is in bytes. Using it as the length of a short array gives a buffer
            // twice that many bytes, so one read can take more than the minimum.
            int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            buffer = new short[bufferSize];
            audioRecord.startRecording();
            // The first read comes 200 ms after recording starts, so samples have built up by
            // then.
            handler.postDelayed(levelReader, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered in onResume and released here, so the microphone is only used while the
        // screen is in front.
        handler.removeCallbacks(levelReader);
        // The null check covers a pause when permission was never granted and no recorder was
        // made. Nulling the field afterwards makes the next onResume build a fresh recorder.
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen, whatever screen came before.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }
}

/*
 * One record button alternates between starting and stopping RecordingService, and updates the
 * chronometer, status text, screen-on flag and button icon to match. shouldStartRecording decides
 * which action the next tap takes. A folder button opens RecordListActivity. Both buttons act only
 * when microphone and storage permissions are granted, and those are requested once in onCreate.
 * Back opens MainActivity, and onDestroy stops the service, which ends and saves any recording in
 * progress.
 */
package com.utility.smarttoolkit.Recorder;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.utility.smarttoolkit.ApplicationClass;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.files.ChronometerTickListener;

import java.io.File;

public class RecorderActivity extends AppCompatActivity {

    public int requestCode = 1;
    /**
     * Both must be granted before either button acts.
     */
    public String[] permissions = {RECORD_AUDIO, WRITE_EXTERNAL_STORAGE};

    public ImageView folderButton;
    public FloatingActionButton recordButton = null;

    public TextView statusText;

    public int promptCount = 0;

    /**
     * True means the next permitted tap starts a recording; it flips after each permitted tap.
     */
    public boolean shouldStartRecording = true;

    public Chronometer chronometer = null;
    public AdView adView ;

    public LinearLayout adFreeLayout ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);


        adFreeLayout = findViewById( R.id.adFree) ;


        // In test mode the ad area is hidden and adView is never created.
        if(SplashActivity.isTestMode){
            adFreeLayout.setVisibility(View.GONE);
        } else{
            // Facebook banner ad
            // Initialize the Audience Network SDK.
            AudienceNetworkAds.initialize(this);
            // Instantiate an AdView object.
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad for the banner view.
            adView.loadAd();
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed is overridden below to open MainActivity instead of only
                // finishing.
                onBackPressed();
            }
        });

        // The answer arrives asynchronously, so each button checks permissions again at tap time.
        if(!hasPermissions(this,  permissions )){
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }


        ApplicationClass applicationClass = (ApplicationClass) getApplicationContext();
        folderButton = findViewById(R.id.folder);
        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A denied or still-pending request shows a toast instead of opening the list.
                if (hasPermissions(RecorderActivity.this, permissions)){
                    startActivity(new Intent(getApplicationContext(), RecordListActivity.class));
                } else {
                    Toast.makeText(RecorderActivity.this, "Permission not given", Toast.LENGTH_LONG).show();
                }
            }
        });

        chronometer = findViewById(R.id.chronometer);
        statusText = findViewById(R.id.recording_status_text);
        recordButton = findViewById(R.id.btnRecord);
        // Recording Starts, Stops here
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPermissions(RecorderActivity.this, permissions)){
                    // The same intent identifies the service for both starting and stopping.
                    Intent serviceIntent = new Intent(getApplicationContext(), RecordingService.class);
                    if (shouldStartRecording) {
                        recordButton.setImageResource(R.drawable.ic_baseline_stop_24);
                        Toast.makeText(getApplicationContext(), "Recording...", Toast.LENGTH_SHORT).show();
                        File folder = null;
                        // These folders match the paths RecordingService builds for its output
                        // file, so it has somewhere to write.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
                        } else {
                            folder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory("Music/Sound Recorder")));
                        }
                        if (!folder.exists()) {
                            // create the recordings folder if it is missing
                            folder.mkdir();
                        }
                        //start Chronometer
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                        chronometer.setOnChronometerTickListener(new ChronometerTickListener(RecorderActivity.this));
                        //start RecordingService
                        startService(serviceIntent);
                        //keep screen on while recording
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        statusText.setText("Recording.");
                        promptCount++;
                    } else {
                        recordButton.setImageResource(R.drawable.ic_round_mic_24);
                        //stop recording
                        chronometer.stop();
                        // Resetting the base to now makes the displayed elapsed time zero after
                        // stopping.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        statusText.setText(getString(R.string.record_prompt));
                        // Stopping the service runs RecordingService.onDestroy, which stops the
                        // recorder and records the file in the database.
                        stopService(serviceIntent);
                        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
                    }
                    // Flips only on a permitted tap, so a denied tap leaves the next action
                    // unchanged.
                    shouldStartRecording = !shouldStartRecording;
                } else {
                    Toast.makeText(RecorderActivity.this, "Permission not given", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Same rule as the QR screen's check: true below M, and also true for a null context or null
     * array; otherwise false at the first missing grant.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // Opens MainActivity and finishes this screen, so back never returns here.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // Stopping the service here means a recording in progress ends and is saved when this
        // screen is destroyed; the call has no effect if the service is not running.
        stopService(new Intent(getApplicationContext(), RecordingService.class));
        Log.d("Recording Activity", "On Destroy Called");
        super.onDestroy();   
    }
}

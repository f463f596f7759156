/*
 * Runs a strobing flashlight screen. Tapping the switch starts a Runnable on scheduleHandler that
 * turns the torch on and reposts itself every interval milliseconds, until the switch is tapped
 * again, Back is pressed or the activity is destroyed. On API 23 and up each tick sets torch mode
 * on camera id "0" through CameraManager and posts a TorchOffTask on cameraHandler 50 ms later. On
 * older versions it opens the legacy Camera in torch flash mode, starts a preview and posts a
 * PreviewStopper instead. The seek bar sets interval, flashOn records whether the loop is
 * scheduled, turnOffFlash releases whichever camera path was used, and a banner ad loads unless
 * SplashActivity.isTestMode is set.
 */
package com.utility.smarttoolkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import app.billing.PreviewStopper;
import app.billing.TorchOffTask;

import java.io.IOException;

public class TorchActivity extends AppCompatActivity {

    //ads views
    public LinearLayout adFreeLayout;
    public AdView bannerAd;

    public LinearLayout switchLayout;
    public Camera camera = null;
    /**
     * True while the strobe loop is scheduled; the switch click handler reads it to choose between
     * starting and stopping, and flips it once that is done.
     */
    public boolean flashOn = false;
    /**
     * Recreated on every switch-on; the same reference is needed later to take it off
     * scheduleHandler.
     */
    public Runnable torchRunnable;
    /**
     * Both handlers use the no-argument constructor while the activity is being constructed, so
     * they post to the main thread's looper and every tick runs on the UI thread.
     */
    public Handler cameraHandler = new Handler();
    public final Handler scheduleHandler = new Handler();
    /**
     * Strobe period in milliseconds; it stays 500 until the seek bar is first moved.
     */
    public int interval = 500;
    public SeekBar intervalSeekBar;
    /**
     * Set only on API 23 and up, by each tick; turnOffFlash treats null as nothing to switch off
     * and clears it afterwards.
     */
    public CameraManager cameraManager ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torch);

        findViewById(R.id.onBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        onBackPressed();
                    }
                 });
        //---load ads--//
        adFreeLayout = (LinearLayout) findViewById(R.id.adFree);
        // In test mode the ad area is hidden and the ad SDK is never initialized, so bannerAd
        // stays null.
        if(SplashActivity.isTestMode){
            adFreeLayout.setVisibility(View.GONE);
        }else {
            AudienceNetworkAds.initialize(this);
            bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }

        intervalSeekBar = (SeekBar) findViewById(R.id.seekBar);
        intervalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
              interval = 50;
              // Each seek bar step is 10 ms: progress 25 gives a 250 ms period, and progress 0
              // gives 0, so the runnable reposts with no delay. The runnable reads the new value
              // at its next repost, so a running strobe changes speed without restarting.
              interval =  10 * progress;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // called when the user first touches the SeekBar
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // called after the user finishes moving the SeekBar
            }
        });


        switchLayout = (LinearLayout) findViewById(R.id.mSwitch);
        switchLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        if (!flashOn) {
                            // getDrawable(int) and setBackground need API 21; on older devices the
                            // background stays unchanged, but the toast and the loop still run.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                switchLayout.setBackground(getDrawable(R.drawable.btn_round_on));
                            }
                            Toast.makeText(TorchActivity.this,"Flash ON",Toast.LENGTH_SHORT).show();
                            torchRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The feature check repeats on every tick; on a device without
                                    // a camera or flash no torch call is made, yet the runnable
                                    // still reposts itself below.
                                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                                            && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                                        try {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                                    cameraManager = (CameraManager)
                                                            getSystemService(Context.CAMERA_SERVICE);
                                                    String cameraId;
                                                    cameraId = "0";
                                                    // setTorchMode switches the flash without opening
                                                    // the camera; the TorchOffTask posted next runs on
                                                    // cameraHandler 50 ms later, whatever the strobe
                                                    // period is.
                                                    cameraManager.setTorchMode(cameraId, true);
                                                    cameraHandler.postDelayed(new TorchOffTask(TorchActivity.this), 50);

                                            }
                                            else {
                                                camera = Camera.open();
                                                Camera.Parameters parameters = camera.getParameters();
                                                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                                camera.setParameters(parameters);
                                                // The legacy API needs a preview target before
                                                // startPreview, so a SurfaceTexture with texture
                                                // name 0 is supplied; if attaching it fails, the
                                                // IOException is only logged and startPreview is
                                                // still called.
                                                SurfaceTexture mSurfaceTexture = new SurfaceTexture(0);
                                                try {
                                                    camera.setPreviewTexture(mSurfaceTexture);
                                                } catch (IOException ex) {
                                                    Log.d("FLASH EXCEPTION", ex.toString());
                                                }
                                                camera.startPreview();
                                                cameraHandler.postDelayed(new PreviewStopper(TorchActivity.this), 50);
                                            }
                                        } catch (Exception e) {
                                            // Any other failure on either path, such as the camera
                                            // being busy, is logged, and the tick still reposts.
                                            Log.d("Feature FLASH EXCEPTION", e.toString());
                                        }
                                    }
                                    // Reposting at the end of run keeps the loop going; it stops
                                    // only when removeCallbacks takes this reference off
                                    // scheduleHandler.
                                    scheduleHandler.postDelayed(torchRunnable, interval);
                                }
                            };
                            // The first tick waits one full interval, so the torch does not light
                            // at the moment of the tap.
                            scheduleHandler.postDelayed(torchRunnable,interval);
                            flashOn = true;
                        } else {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                switchLayout.setBackground(getDrawable(R.drawable.btn_round));
                            }
                            Toast.makeText(TorchActivity.this,"Flash OFF",Toast.LENGTH_SHORT).show();
                            // turnOffFlash runs first to release the current camera state, then
                            // the pending tick is removed so no new tick switches it back on.
                            turnOffFlash();
                            scheduleHandler.removeCallbacks(torchRunnable);
                            flashOn = false;
                        }
                    }
                });
    }

    /**
     * Undoes whichever path the last tick used. On API 23 and up it clears torch mode on camera
     * "0" and drops cameraManager; below that it stops the preview and releases the Camera. Null
     * fields mean nothing is on, so calling this twice, or before any tick, does nothing, and
     * exceptions are logged rather than rethrown.
     */
    public void turnOffFlash() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (null != cameraManager) {
                    String cameraId;
                    cameraId = "0"; // Usually for the rear facing cameras.
                    cameraManager.setTorchMode(cameraId, false);
                    cameraManager = null;
                }
            } else if (null!= camera) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception ex) {
            Log.d("EXCEPTION TRY FLASH", ex.toString());
        }
    }

    @Override
    public void onBackPressed(){
        // Back stops the flash and the loop, then opens MainActivity and finishes this screen
        // instead of relying on the back stack.
        turnOffFlash();
        scheduleHandler.removeCallbacks(torchRunnable);
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * A rotation or a finish without Back ends the strobe loop too.
     */
    @Override
    public void onDestroy() {
        scheduleHandler.removeCallbacks(torchRunnable);
        super.onDestroy();
    }

}

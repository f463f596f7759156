/*
 * A foreground service that counts steps from the linear-acceleration sensor. onCreate marks it
 * running and posts an ongoing notification: tapping it opens PedometerActivity, and its Stop
 * action sends a "kill" intent back to this service. A "detect" intent registers SensorListener.
 * The listener smooths z-axis acceleration over a 30-sample weighted window, classifies the result
 * by level and sign, and increments RecordingState.stepCount on qualifying downward crossings. The
 * sensor fields and isRunning are static so PedometerActivity can check the flag and unregister
 * the listener directly.
 */
package com.utility.smarttoolkit.Pedometer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.utility.smarttoolkit.ApplicationClass;
import com.utility.smarttoolkit.R;

import app.service.LooperService;
import app.service.RecordingState;

public class CounterServices extends LooperService {

    /**
     * Set true in onCreate and false in onDestroy; PedometerActivity reads it to choose between
     * starting and stopping.
     */
    public static boolean isRunning = false;
    public static SensorManager sensorManager = null;
    public static SensorEventListener sensorListener = null;
    public static Sensor stepSensor = null;

    public CounterServices() {
        super(CounterServices.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        final Intent openIntent = new Intent(ApplicationClass.context, PedometerActivity.class);
        final Intent killIntent = new Intent(ApplicationClass.context, CounterServices.class);
        // This intent targets the service itself; onStartCommand recognises the "kill" action and
        // tears the service down.
        killIntent.setAction("kill");

        PendingIntent mainIntent;
        PendingIntent killedIntent;
        // PendingIntent.FLAG_IMMUTABLE exists only from API 23, so it is added only on M and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            killedIntent = PendingIntent.getService(ApplicationClass.context, 1, killIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mainIntent = PendingIntent.getActivity(ApplicationClass.context, 1, openIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            killedIntent = PendingIntent.getService(ApplicationClass.context, 1, killIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            mainIntent = PendingIntent.getActivity(ApplicationClass.context, 1, openIntent, 0);
        }
        final Notification.Builder builder = new Notification.Builder(ApplicationClass.context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setContentTitle("Step Counter")
                .setContentText("Click to open steps screen")
                .setContentIntent(mainIntent)
                .addAction(R.drawable.ic_baseline_stop_24, "Stop", killedIntent);
        // From Android O, notifications need a channel, so NotificationCompat is used with channel
        // "channel2". The plain builder above is used only on older versions. Both paths post with
        // ID 1, the same ID the kill path cancels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(this,"channel2");
            mNotificationBuilder.mNotification.icon  = R.mipmap.ic_launcher;
            mNotificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            mNotificationBuilder.setContentTitle("Step Counter");
            mNotificationBuilder.setContentText("Click to open steps screen");
            mNotificationBuilder.mActions.add(new NotificationCompat.Action(R.drawable.ic_baseline_stop_24, "Stop", killedIntent));
            mNotificationBuilder.mContentIntent = mainIntent;
            mNotificationBuilder.mPriority = 0;
            startForeground(1, mNotificationBuilder.build());
        } else {
            startForeground(1, builder.build());
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        try {
            // Any exception while handling the action, including one from a null intent, is caught
            // and ignored. The method still returns START_STICKY.
            final String action = intent.getAction();
            if ("detect".equals(action)) {
                startStepDetection();
            } else if ("kill".equals(action)) {
                stopForeground(true);
                // The listener and sensor are the static ones stored by startStepDetection.
                sensorManager.unregisterListener(sensorListener, stepSensor);
                this.stopSelf();
                ((NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
            }
        }
        catch (Exception ex) { }
        this.onStart(intent, startId);
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }
    public final void startStepDetection() {
        sensorManager = (SensorManager)this.getSystemService(Context.SENSOR_SERVICE);
        // Linear acceleration excludes gravity, so a phone at rest reads near zero on each axis.
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        sensorListener = new SensorListener();
        // The listener is registered before the null-sensor check, so the toast only reports the
        // missing sensor after registration is attempted.
        sensorManager.registerListener(sensorListener, stepSensor, SensorManager.SENSOR_DELAY_FASTEST);
        if (stepSensor == null) {
            Toast.makeText(this, "Step Counter Sensor not Available in your Device", Toast.LENGTH_LONG).show();
        }
        // If the service has already been marked stopped, the new registration is removed at once.
        if (!CounterServices.isRunning) {
            sensorManager.unregisterListener(CounterServices.sensorListener, CounterServices.stepSensor);
        }
    }
    @Override
    public void onDestroy() {
        CounterServices.isRunning = false;
        super.onDestroy();
    }
    public class SensorListener implements SensorEventListener {
        public void onSensorChanged(final SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                // Only the z axis, index 2, feeds the step filter.
                final float zValue = event.values[2];
                RecordingState.accelHistory.addLast(zValue);
                // The first 30 samples only fill the window. On the 31st add, removing the oldest
                // leaves exactly 30, and filtering runs from then on for every sample.
                if (++RecordingState.sampleCount > 30) {
                    RecordingState.accelHistory.removeFirst();
                    // Hamming-weighted average over the last 30 samples
                    float sum = 0.0f;
                    int i = 0;
                    for (final float val : RecordingState.accelHistory) {
                        // i runs 0 to 29, so the weight is 0.08 at both ends of the window and
                        // close to 1.0 in the middle; for i = 14, cos(3.03) is about -0.994,
                        // giving about 0.997.
                        final double weight = 0.54 - 0.46 * Math.cos(6.28 * i / (30 - 1));
                        sum = (float)(weight * val + sum);
                        ++i;
                    }
                    // The divisor is the window size, 30, not the sum of the weights, so the
                    // thresholds in RecordingState are compared against this scaled average.
                    sum /= 30;
                    RecordingState.magnitudeHistory.addLast(sum);
                    // levelState is 0 below slopeThreshold, 2 above
                    // highThreshold, and 1 between lowThreshold and highThreshold unless it is
                    // already 2.
                    if (sum < RecordingState.slopeThreshold) {
                        RecordingState.levelState = 0;
                    }
                    if (sum > RecordingState.highThreshold) {
                        RecordingState.levelState = 2;
                    }
                    if (sum > RecordingState.lowThreshold && sum < RecordingState.highThreshold && RecordingState.levelState != 2) {
                        RecordingState.levelState = 1;
                    }
                    // signState is 1 while the sum is positive, -2 on the first negative
                    // sample after a positive one, and -1 on later negatives. A sum of exactly
                    // zero leaves it unchanged.
                    if (sum > 0.0f) {
                        RecordingState.signState = 1;
                    }
                    else if (RecordingState.signState == 1 && sum < 0.0f) {
                        RecordingState.signState = -2;
                    }
                    else if (sum < 0.0f) {
                        RecordingState.signState = -1;
                    }
                }
            }
            // Runs on every event. A step counts only on the crossing sample, at the middle level,
            // after calibration. Resetting levelState keeps the same swing from counting twice.
            if (RecordingState.signState == -2 && RecordingState.levelState == 1 && RecordingState.isCalibrated) {
                RecordingState.levelState = 0;
                RecordingState.stepCount += 1;
            }
        }

        public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        }
    }
}

/*
 * Tests the step counter in two parts: choosing a target in the dialog, and a walk. In the walk,
 * CounterServices is built by hand from the intent the screen started, then fed synthetic
 * linear-acceleration events through the sensor shadow. The screen updates its labels on its own
 * timer, so checks on displayed counts go through waitForScreenText, which polls and idles the
 * main looper. The walking test shares state with CounterServices and RecordingState through
 * static fields, which it resets first.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.utility.smarttoolkit.Pedometer.CounterServices;
import com.utility.smarttoolkit.Pedometer.PedometerActivity;

import app.service.RecordingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/** Step counter screen: target dialog, and walking through CounterServices fed by the sensor shadow. */
@RunWith(RobolectricTestRunner.class)
public class PedometerTest {

    private static String text(PedometerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void targetDialogSavesChoiceAndSetsTargetText() {
        PedometerActivity activity = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        // Before any choice, the target label is expected to read 1000.
        assertEquals("Current 1000 steps", text(activity, R.id.totalStep_txt));
        activity.findViewById(R.id.setTargetSteps).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup group = dialog.findViewById(R.id.radioGroup);
        ((RadioButton) group.getChildAt(3)).setChecked(true);
        dialog.findViewById(R.id.doneBtn).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(8000, activity.getSharedPreferences("counter", 0).getInt("steps", 0));
        assertEquals("Current 8000 steps", text(activity, R.id.totalStep_txt));
        assertEquals(8000, ((CustomGauge) activity.findViewById(R.id.counter)).endValue);
    }

    @Test
    public void walkingCountsStepsFromLinearAcceleration() throws Exception {
        // RecordingState and CounterServices keep their state in static fields, which can carry
        // over from another test in the same run. The histories, counters and running flag are
        // cleared before walking.
        RecordingState.accelHistory.clear();
        RecordingState.magnitudeHistory.clear();
        RecordingState.sampleCount = RecordingState.levelState = RecordingState.signState = RecordingState.stepCount = 0;
        CounterServices.isRunning = false;
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        // A linear-acceleration sensor is registered in the shadow so the service finds one;
        // without it the service reports that none exists, as detectionWithoutSensorSaysSo checks.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        sensors.addSensor(sensor);
        ActivityController<PedometerActivity> controller = Robolectric.buildActivity(PedometerActivity.class).setup();
        PedometerActivity activity = controller.get();

        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("Stop Walking", text(activity, R.id.btnTxt));
        // Robolectric records started services but does not run them. The test therefore takes the
        // "detect" intent and builds CounterServices itself, running onCreate and then
        // onStartCommand with flags 0 and start id 1.
        Intent detect = shadowOf(activity).getNextStartedService();
        assertEquals("detect", detect.getAction());
        ServiceController<CounterServices> service = Robolectric.buildService(CounterServices.class, detect).create().startCommand(0, 1);
        // The service is expected to go foreground with a notification on channel "channel2".
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("channel2", foreground.getChannelId());

        // 40 swings of a 50-sample wave along values[2].
        for (int n = 0; n < 2000; n++) {
            // Only values[2] moves: a sine of amplitude 2.5 with a 50-sample period. So 2000
            // samples make 2000 / 50 = 40 full swings, each expected to count as one step.
            float value = (float) (2.5 * Math.sin(2 * Math.PI * n / 50));
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {0, 0, value}).build());
        }
        // The counter is checked directly first, then the screen, which picks it up only on a
        // timer tick. For 40 steps the screen is expected to show 1 kcal and 0.03 km.
        assertEquals(40, RecordingState.stepCount);
        waitForScreenText(activity, R.id.steps, "40");
        assertEquals("1 kcal (approx)", text(activity, R.id.calories));
        assertEquals("0.03 km (approx)", text(activity, R.id.distance));
        assertEquals(40, ((CustomGauge) activity.findViewById(R.id.counter)).value);

        // Restart is expected to bring the shown count back to 0.
        activity.findViewById(R.id.btn_restart).performClick();
        waitForScreenText(activity, R.id.steps, "0");

        // In the background the screen stops refreshing, and takes it up again on return.
        controller.pause();
        // The count is changed while the screen is paused. After 1.5 s, longer than one refresh
        // period, the label must still read 0, which shows refreshing stopped; once resumed it
        // must show 7.
        RecordingState.stepCount = 7;
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(activity, R.id.steps));
        controller.resume();
        waitForScreenText(activity, R.id.steps, "7");

        // A second tap on the start button stops walking. The label reverts, the shared sensor
        // listener is unregistered and a stop of CounterServices is requested; destroying the
        // service then clears isRunning.
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("Start Walking", text(activity, R.id.btnTxt));
        assertFalse(sensors.hasListener(CounterServices.sensorListener));
        assertEquals(CounterServices.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(CounterServices.isRunning);
    }

    @Test
    public void detectionWithoutSensorSaysSo() {
        // No sensor is added in this test, so creating and starting the service is expected to
        // toast that none is available; the service is then destroyed.
        Robolectric.buildService(CounterServices.class, new Intent("detect")).create().startCommand(0, 1).destroy();
        assertEquals("Step Counter Sensor not Available in your Device", ShadowToast.getTextOfLatestToast());
    }

    // The screen refreshes from a java.util.Timer thread once a second.
    private static void waitForScreenText(PedometerActivity activity, int id, String expected) throws InterruptedException {
        // Polls up to 30 times, 100 ms apart, about 3 s in total, idling the main looper each time
        // so updates posted to the main thread are applied. The final assertEquals reports the
        // last text seen if it never matched.
        for (int i = 0; i < 30 && !expected.equals(text(activity, id)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, text(activity, id));
    }
}

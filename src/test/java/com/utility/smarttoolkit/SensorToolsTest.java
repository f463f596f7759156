/*
 * Robolectric tests for the sensor-driven tools: compass, bubble level, pendulum, light meter,
 * metal detector, room thermometer, speedometer, sound detector, tone generator and Wi-Fi
 * strength. Sensor screens get a shadow sensor registered through sensor() before the activity is
 * built, then receive readings through feed(), which hands one built event to every registered
 * listener; screens built with no sensor registered are expected to toast instead. The other tools
 * are fed through their own shadows: battery broadcasts, simulated GPS fixes, a fixed microphone
 * source, a recording AudioTrack shadow and a preset Wi-Fi connection. Tests with background
 * threads poll with short sleeps before asserting.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioTrack;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.app.Application;

import com.utility.smarttoolkit.RoomTemp.RoomTempActivity;
import com.utility.smarttoolkit.SoundDetector.SoundDetectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.time.Duration;
import java.util.Arrays;

import app.main.sound.SpeedometerConstants;
import pl.pawelkleczkowski.customgauge.CustomGauge;

@RunWith(RobolectricTestRunner.class)
public class SensorToolsTest {

    /**
     * The context the helpers use to reach the sensor manager, Wi-Fi manager, permissions and
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Sensor sensor(int type) {
        // Each test registers its sensor here before building the activity under test.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        return sensor;
    }

    private void feed(Sensor sensor, float... values) {
        // Every event carries timestamp 1; only the sensor and its values change between tests.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void compassShowsHeadingAndTurnsDial() {
        Sensor orientation = sensor(Sensor.TYPE_ORIENTATION);
        CompassActivity activity = Robolectric.setupActivity(CompassActivity.class);
        // 100.4 degrees shows rounded to 100 and falls in the East sector; the dial is given a
        // rotate animation.
        feed(orientation, 100.4f, 0, 0);
        assertEquals("100 °", text(activity, R.id.tvHeading));
        assertEquals("East", text(activity, R.id.direction));
        assertTrue(((ImageView) activity.findViewById(R.id.imageViewCompass)).getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void compassWithoutSensorSaysSo() {
        Robolectric.setupActivity(CompassActivity.class);
        assertEquals("Compass Sensor not Available in your Device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bubbleLevelShowsAnglesInTheirBand() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        BubbleLevelerActivity activity = Robolectric.setupActivity(BubbleLevelerActivity.class);
        // The expected angles are nine times the first two readings (0.5 → 4.5, -0.6 → -5.4), and
        // this band's text colour is #FF9800.
        feed(accelerometer, 0.5f, -0.6f, 9.8f);
        TextView value = activity.findViewById(R.id.value);
        assertEquals("X=4.5° , Y=-5.4°", value.getText().toString());
        assertEquals(Color.parseColor("#FF9800"), value.getCurrentTextColor());
        assertTrue(activity.findViewById(R.id.bub3).getAnimation() != null);
    }

    @Test
    public void pendulumTurnsNeedleAndShowsAngle() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        PendulumActivity activity = Robolectric.setupActivity(PendulumActivity.class);
        // A reading of 2.34 on x gives 21.1°, again nine times the reading (21.06) rounded to one
        // decimal.
        feed(accelerometer, 2.34f, 0, 9.8f);
        assertEquals("21.1°", text(activity, R.id.value));
        assertTrue(activity.findViewById(R.id.sldpnt).getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void lightMeterShowsLuxFootCandlesAndPanel() {
        Sensor light = sensor(Sensor.TYPE_LIGHT);
        LightDetectActivity activity = Robolectric.setupActivity(LightDetectActivity.class);
        // 12.4 lux shows as 12 on the dial, as 12.4 Lux in full, and as 1 FC, since one
        // foot-candle is about 10.764 lux (12.4 / 10.764 ≈ 1.15); the panel expects 62 percent.
        feed(light, 12.4f);
        assertEquals("12", text(activity, R.id.lux));
        assertEquals("12.4 Lux", text(activity, R.id.mValueLux));
        assertEquals("1 FC", text(activity, R.id.mValueFC));
        assertEquals(62, ((PanelView) activity.findViewById(R.id.panelView)).percent);
    }

    @Test
    public void metalDetectorShowsAxesMagnitudeAndPanel() {
        Sensor magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        MetalDetectorActivity activity = Robolectric.setupActivity(MetalDetectorActivity.class);
        // The axes round to 30, 40 and 0; the field magnitude √(30.2² + 39.8²) ≈ 49.96 shows as
        // 50, and the panel expects 50 percent.
        feed(magnetic, 30.2f, 39.8f, 0f);
        assertEquals("30", text(activity, R.id.xValue));
        assertEquals("40", text(activity, R.id.yValue));
        assertEquals("0", text(activity, R.id.zValue));
        assertEquals("50", text(activity, R.id.emf));
        assertEquals(50, ((PanelView) activity.findViewById(R.id.panelView)).percent);
    }

    @Test
    public void metalDetectorWithoutSensorSaysSo() {
        Robolectric.setupActivity(MetalDetectorActivity.class);
        assertEquals("Light Sensor not Available in your Device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomTemperatureFollowsBatteryAndKeepsExtremes() {
        RoomTempActivity activity = Robolectric.setupActivity(RoomTempActivity.class);
        // Two battery broadcasts, each delivered after idling: the second, lower one sets the
        // current and minimum readings and the first stays the maximum, also kept in the Temp
        // preferences.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 357));
        idle();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        idle();
        // °F is °C × 9 / 5 + 32, so 24 shows as 75 and 30 as 86.
        assertEquals("24 °C / 75 °F", text(activity, R.id.temp));
        assertEquals("24 °C / 75 °F", text(activity, R.id.minTemp));
        assertEquals("30 °C / 86 °F", text(activity, R.id.maxTemp));
        assertEquals(24f, activity.thermometer.currentTemp, 0f);
        assertEquals(30, app.getSharedPreferences("Temp", 0).getInt("max", 0));
        assertEquals(24, app.getSharedPreferences("Temp", 0).getInt("min", 0));
    }

    /**
     * Sends one GPS fix at the given speed in metres per second, with bearing 100 and a fixed
     * position stamped with the current time, then idles so the listener's work finishes.
     */
    private static void fix(LocationManager locations, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setSpeed(speed);
        location.setBearing(100);
        location.setLatitude(48.858372);
        location.setLongitude(2.294481);
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
        idle();
    }

    @Test
    public void speedometerShowsFixesInPickedUnit() {
        // Runs AsyncTask work inline on the calling thread, so its results are in place when idle
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<SpeedometerActivity> controller = Robolectric.buildActivity(SpeedometerActivity.class).setup();
        idle();
        SpeedometerActivity activity = controller.get();
        // location is granted in the dialog the screen opens
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Answers the screen's own permission request, code 1, with the first permission denied
        // (-1) and the second granted (0).
        activity.onRequestPermissionsResult(1, activity.permissions, new int[] {-1, 0});
        idle();
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        fix(locations, 10);
        // the first fix is shown as it is, later ones are averaged with it
        assertEquals("36", text(activity, R.id.tvSpeed));
        fix(locations, 20);
        // 20 m/s is 72 km/h, averaged with 36 to give 54, while the maximum keeps 72; bearing 100
        // reads East and the coordinates show four decimals.
        assertEquals("54", text(activity, R.id.tvSpeed));
        assertEquals("72", text(activity, R.id.tvMaxSpeed));
        assertEquals("East", text(activity, R.id.tvHeading));
        assertEquals("48.8584", text(activity, R.id.tvLat));
        assertEquals("2.2945", text(activity, R.id.tvLon));

        activity.findViewById(R.id.setting).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup units = dialog.findViewById(R.id.radioGroup);
        // The second radio button picks mph; after done is clicked the activity is fetched again
        // from the controller.
        units.check(units.getChildAt(1).getId());
        dialog.findViewById(R.id.doneBtn).performClick();
        idle();
        activity = controller.get();
        assertEquals("mph", text(activity, R.id.tvUnitc));
        // the top speed outlives the new screen and shows in the new unit
        assertEquals("45", text(activity, R.id.tvMaxSpeed));
        fix(locations, 20);
        // A 20 m/s fix is about 44.7 mph, also shown as 45.
        assertEquals("45", text(activity, R.id.tvSpeed));
        // Only one location listener may remain registered after the new screen.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
    }

    @Test
    public void soundDetectorTurnsGaugeWithMicrophoneLevel() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every microphone read returns samples of 3162; the expected 70 dB matches 20 ×
        // log10(3162) ≈ 70.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 3162);
                return sizeInShorts;
            }
        });
        SoundDetectorActivity activity = Robolectric.setupActivity(SoundDetectorActivity.class);
        // 200 ms of looper time lets the detector's update reach both the text and the shared
        // decibels field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("70 dB", text(activity, R.id.soundLevel));
        assertEquals(70f, SpeedometerConstants.decibels, 0f);
    }

    @Implements(AudioTrack.class)
    public static class ShadowWrittenTrack extends ShadowAudioTrack {
        /**
         * Both fields are written on the audio thread and read by the test thread, hence volatile;
         * last holds a copy of the most recent buffer so later reuse of the array cannot change
         * it.
         */
        static volatile int writes;
        static volatile short[] last;

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            last = data.clone();
            writes++;
            return size;
        }
    }

    @Test
    @Config(shadows = ShadowWrittenTrack.class)
    public void soundGeneratorPlaysChosenToneAndStops() throws Exception {
        ActivityController<SoundGenActivity> controller = Robolectric.buildActivity(SoundGenActivity.class).setup();
        SoundGenActivity activity = controller.get();
        activity.findViewById(R.id.sdonoff).performClick();
        String tone = text(activity, R.id.txt);
        // The tone plays on its own thread, so the test waits up to about 10 s for the track to
        // report playing.
        for (int i = 0; i < 1000 && (activity.audioTrack == null || activity.audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING); i++) {
            Thread.sleep(10);
        }
        boolean trackPlaying = activity.audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
        // playState is 1 while playing and 0 after the button stops it.
        int playState = activity.playState.get();
        // Plus raises the tone by 1 Hz to 10001; tooth cycles the waveform, first to square, then
        // to saw.
        activity.findViewById(R.id.plus).performClick();
        activity.findViewById(R.id.tooth).performClick();
        String square = text(activity, R.id.toonam);
        activity.findViewById(R.id.tooth).performClick();
        // the second buffer from now starts after the switch to saw
        int writes = ShadowWrittenTrack.writes;
        // Waiting for two more writes ensures the captured buffer was generated after the switch.
        for (int i = 0; i < 1000 && ShadowWrittenTrack.writes < writes + 2; i++) {
            Thread.sleep(10);
        }
        short[] saw = Arrays.copyOf(ShadowWrittenTrack.last, 3);
        activity.findViewById(R.id.sdonoff).performClick();
        int stoppedState = activity.playState.get();
        // All values are captured first and asserted only after the tone is stopped and the
        // activity paused.
        controller.pause();
        assertEquals("10000 Hz", tone);
        assertTrue(trackPlaying);
        assertEquals(1, playState);
        assertEquals(0, stoppedState);
        assertEquals("10001 Hz", text(activity, R.id.txt));
        assertEquals("Square wave", square);
        assertEquals("Saw wave", text(activity, R.id.toonam));
        // a ramp from the bottom at 10001 Hz
        assertEquals("[-10000, -5464, -928]", Arrays.toString(saw));
        // Stopping swaps the button image back to the play arrow.
        assertEquals(R.drawable.ic_baseline_play_arrow_24,
                shadowOf(((ImageView) activity.findViewById(R.id.sdonoff)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wifiStrengthShowsNetworkAndSignal() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setFrequency(5180);
        shadowOf(info).setLinkSpeed(300);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // The screen is expected to render this gateway integer as 192.168.1.1.
        dhcp.gateway = 0x0101A8C0;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Robolectric's signal level ignores the RSSI and takes this share of 0..99: 66
        ShadowWifiManager.setSignalLevelInPercent(0.67f);
        ActivityController<WifiStrengthActivity> controller = Robolectric.buildActivity(WifiStrengthActivity.class).setup();
        WifiStrengthActivity activity = controller.get();
        // The name is expected wrapped in double quotes.
        assertEquals("\"Home\"", text(activity, R.id.wifiName));
        assertEquals("5180 MHZ", text(activity, R.id.frequency));
        // 5180 MHz is 5 GHz channel 36, as (5180 − 5000) / 5 = 36.
        assertEquals("36", text(activity, R.id.channel));
        assertEquals("300", text(activity, R.id.linkSpeed));
        assertEquals("192.168.1.1", text(activity, R.id.ipAddress));
        // The signal strength text fills in later, so the test sleeps and idles until it appears,
        // for up to about 10 s.
        for (int i = 0; i < 1000 && text(activity, R.id.strength).isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("66%", text(activity, R.id.strength));
        assertEquals(66, ((CustomGauge) activity.findViewById(R.id.gauge0)).value);
        // Closed without Back (rotation, the system), the screen's half-second timer stops too.
        controller.pause().stop().destroy();
        // After destroy, a lower signal level and 1.2 s of waiting, longer than two half-second
        // periods, must leave the old 66% in place.
        ShadowWifiManager.setSignalLevelInPercent(0.2f);
        Thread.sleep(1200);
        idle();
        assertEquals("66%", text(activity, R.id.strength));
    }
}

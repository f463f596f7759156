/*
 * Robolectric tests for the device-information and speech screens. Before each screen is created,
 * the tests put fake system state in place through shadows: a sticky battery broadcast, memory
 * info, StatFs figures, telephony values and a text-to-speech engine. They then compare the texts
 * the screen shows. The speech tests check the intent sent to the recogniser and how its result is
 * merged into the text.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.utility.smarttoolkit.DeviceInfo.BatteryActivity;
import com.utility.smarttoolkit.DeviceInfo.DeviceInfoActivity;
import com.utility.smarttoolkit.DeviceInfo.MemoryInfoActivity;
import com.utility.smarttoolkit.DeviceInfo.SimInfoActivity;
import com.utility.smarttoolkit.DeviceInfo.SystemInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Runs under Robolectric, so the activities and system services are simulated on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoSpeechTest {
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hubOpensScreensThatShowBatterySystemAndMemory() {
        // getNextStartedActivity removes each started intent as it returns it, so the loop checks
        // one hub button's target per click, in order.
        DeviceInfoActivity hub = Robolectric.setupActivity(DeviceInfoActivity.class);
        int[] buttons = {R.id.battery, R.id.system, R.id.memory};
        Class<?>[] screens = {BatteryActivity.class, SystemInfoActivity.class, MemoryInfoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }

        Context context = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so a registration made after it was sent still receives it.
        // Level 40 of scale 80 shows 50 %, 315 tenths of a degree shows 31.5 °C, and 4200 mV shows
        // 4.2 volts.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 80)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        Activity battery = Robolectric.setupActivity(BatteryActivity.class);
        assertEquals("true 50 % Good 31.5 °C Li-ion 4.2 volts", text(battery, R.id.charging) + " " + text(battery, R.id.percent)
                + " " + text(battery, R.id.health) + " " + text(battery, R.id.temp) + " "
                + text(battery, R.id.technology) + " " + text(battery, R.id.voltage));

        Activity system = Robolectric.setupActivity(SystemInfoActivity.class);
        // The expected SDK level 35 and the mdpi density are those of the simulated device.
        assertEquals(Build.MODEL + " 35 mdpi", text(system, R.id.model) + " " + text(system, R.id.sdkVersion)
                + " " + text(system, R.id.screenDensity));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3,000,000,000 bytes shows as 3.00 GB, so a GB here is 10^9 bytes.
        memory.totalMem = 3_000_000_000L;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With ShadowStatFs's 4096-byte blocks, 500,000 blocks are 2.048e9 bytes (2.05 GB) and
        // 250,000 available blocks are 1.024e9 bytes (1.02 GB). Removed external storage makes the
        // card field read No.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 500_000, 0, 250_000);
        Activity memoryInfo = Robolectric.setupActivity(MemoryInfoActivity.class);
        assertEquals("3.00 GB No 2.05 GB 1.02 GB", text(memoryInfo, R.id.ram) + " " + text(memoryInfo, R.id.card)
                + " " + text(memoryInfo, R.id.totalInternal) + " " + text(memoryInfo, R.id.availableInternal));
    }

    @Test
    public void simScreenShowsTelephonyOncePhoneStatePermissionIsGranted() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
        // The screen is expected to show these values as GSM, the 4G network class, LTE, and a SIM
        // lock of true for a PIN-locked card.
        telephony.setDeviceId("356938035643809");
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        telephony.setNetworkOperatorName("Carrier");
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        telephony.setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        ActivityController<SimInfoActivity> controller = Robolectric.buildActivity(SimInfoActivity.class).setup();
        // setup() makes the screen request READ_PHONE_STATE. The test grants it, then replays the
        // same request code and permissions as a successful result, as the system would after the
        // user accepts.
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Runs anything the permission result posted before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity sim = controller.get();
        assertEquals("356938035643809 GSM Carrier 4G LTE true", text(sim, R.id.imei) + " " + text(sim, R.id.phoneType)
                + " " + text(sim, R.id.operator) + " " + text(sim, R.id.networkClass) + " "
                + text(sim, R.id.networkType) + " " + text(sim, R.id.simLock));
    }

    @Test
    public void typedTextIsSpokenInUsEnglish() {
        // Marking US English as available lets the shadow engine accept Locale.US as its language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        TexttoSpeechActivity activity = Robolectric.setupActivity(TexttoSpeechActivity.class);
        ShadowTextToSpeech tts = shadowOf(activity.tts);
        // The test delivers the init callback itself with SUCCESS before Speak is pressed.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((EditText) activity.findViewById(R.id.mText)).setText("Hello there");
        activity.findViewById(R.id.speak).performClick();
        assertEquals("Hello there", tts.getLastSpokenText());
        assertEquals(Locale.US, tts.getCurrentLanguage());
    }

    @Test
    public void micStartsRecogniserAndResultIsAddedToText() {
        SpeechtoTextActivity activity = Robolectric.setupActivity(SpeechtoTextActivity.class);
        ((EditText) activity.findViewById(R.id.speechText)).setText("Note");
        // The mic button is expected to start speech recognition for a result.
        activity.findViewById(R.id.micBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        // Of the two returned candidates, only the first, "hello world", is added to the existing
        // text after a newline.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hello world", "yellow"))));
        assertEquals("Note\nhello world", text(activity, R.id.speechText));
    }
}

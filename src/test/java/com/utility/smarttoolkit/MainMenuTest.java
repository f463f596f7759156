/*
 * Drives the main menu under Robolectric. It checks that a paid flag set before the splash hides
 * the ad controls, and that each tool tile, a search suggestion and the popup menu start the
 * expected screens. It also checks that the remove-ads flow stores the product flag as false, and
 * that back must be pressed twice in quick succession to leave. Each test builds its own
 * MainActivity through main() and reads what it launched with started(), which consumes the queued
 * intent. The @Before method resets static ad and splash state and reports a Wi-Fi network, so
 * every test starts from the same conditions.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.PopupMenu;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Runs before each test. The two static fields are cleared because static state can outlive a
     * single test in the same run; a leftover AdManager.instance would carry one test's ad
     * settings, such as adsEnabled = false in the search test, into the next.
     */
    @Before
    public void unpaidOnline() {
        AdManager.instance = null;
        SplashActivity.isTestMode = false;
        // The active network gets capabilities with a Wi-Fi transport, so code that asks the
        // ConnectivityManager about the active network sees a connected device.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Creates a MainActivity, drives it through create, start and resume with setup(), and returns
     * the live instance.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the class name of the next activity this one started, or null when none is queued.
     * Robolectric removes the intent it hands back, so a second call yields the following start
     * rather than the same one again.
     */
    static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void paidSplashOpensMainWhichHidesAds() throws Exception {
        // commit() writes synchronously, so the flag is stored before SplashActivity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit().putBoolean("test_product", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Real time passes here, not looper time; by the end of the 2.3 second wait the splash is
        // expected to have started MainActivity.
        Thread.sleep(2300);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Robolectric only records the splash's start intent, so MainActivity is built here; it
        // shares the same application preferences.
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.removeAds).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adFree).getVisibility());
    }

    @Test
    public void eachTileOpensItsToolTheFirstDirectlyLaterOnesAfterTheFailedAd() {
        // Tiles and expected tool classes are paired by index, so both arrays must keep the same
        // length and order. Several tiles lead to one tool: r_sos and flash both expect
        // TorchActivity, and r_notes and notes both expect Notes.NoteActivity.
        int[] tiles = {R.id.r_sos, R.id.r_reminder, R.id.r_notes, R.id.r_scanner, R.id.r_converter, R.id.stopWatch,
                R.id.notes, R.id.deviceInfo, R.id.sound, R.id.countDown, R.id.ruler, R.id.protector, R.id.unitConvert,
                R.id.recorder, R.id.temp, R.id.soundDetetctor, R.id.leapYear, R.id.ageCalculator, R.id.addDateDays,
                R.id.qrScanner, R.id.qrGenerator, R.id.randomNumber, R.id.metalDetector, R.id.signalStrength,
                R.id.leveler, R.id.pendulum, R.id.tts, R.id.stt, R.id.speedometer, R.id.flash, R.id.pedometer,
                R.id.magnifier, R.id.lightDetect, R.id.compass, R.id.reminder, R.id.bmi};
        String[] tools = {"TorchActivity", "MyReminder.ReminderActivity", "Notes.NoteActivity", "QR.QrScannerActivity",
                "UnitConverter.UnitConverter", "StopWatch.StopwatchActivity", "Notes.NoteActivity",
                "DeviceInfo.DeviceInfoActivity", "SoundGenActivity", "CountDown.CountdownActivity", "Ruler.RulerActivity",
                "Ruler.ProtectorActivity", "UnitConverter.UnitConverter", "Recorder.RecorderActivity",
                "RoomTemp.RoomTempActivity", "SoundDetector.SoundDetectorActivity", "LeapYearActivity",
                "AgeCalculator.AgeActivity", "AddDaysActivity", "QR.QrScannerActivity", "QR.QrMenuActivity",
                "RandomActivity", "MetalDetectorActivity", "WifiStrengthActivity", "BubbleLevelerActivity",
                "PendulumActivity", "TexttoSpeechActivity", "SpeechtoTextActivity", "SpeedometerActivity",
                "TorchActivity", "Pedometer.PedometerActivity", "MagnifierActivity", "LightDetectActivity",
                "CompassActivity", "MyReminder.ReminderActivity", "BmiCalculatorActivity"};
        // A fresh MainActivity per tile keeps one tile's start intent out of the next check.
        // ShadowDialog.getShownDialogs() keeps growing across the loop, so the test expects i
        // dialogs after tile i: none for the first tile, then one more for each later tile. For
        // example, the third tile (i = 2) brings the total to 2.
        for (int i = 0; i < tiles.length; i++) {
            MainActivity main = main();
            main.findViewById(tiles[i]).performClick();
            // Idling the main looper runs the callbacks the click posted, such as showing and
            // dismissing the dialog, before anything is asserted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, ShadowDialog.getShownDialogs().size());
            // Only tiles after the first are expected to have shown a dialog, and it must already
            // be dismissed when the tool's start is checked.
            if (i > 0) {
                Dialog loading = ShadowDialog.getLatestDialog();
                assertTrue(shadowOf(loading).hasBeenDismissed());
            }
            assertEquals("com.utility.smarttoolkit." + tools[i], started(main));
        }
    }

    @Test
    public void searchSuggestsToolsAndOpensThePickedOne() throws Exception {
        // Ads are switched off on the shared AdManager before MainActivity is built, so this test
        // exercises only the search path.
        AdManager.getInstance(RuntimeEnvironment.getApplication()).adsEnabled = false;
        MainActivity main = main();
        AutoCompleteTextView search = main.findViewById(R.id.autoCom);
        search.requestFocus();
        search.setText("Comp");
        // The adapter's Filter publishes its results asynchronously, so the count is read only
        // after SplashTest.settle(); "Comp" is expected to match exactly one entry, "Compass".
        SplashTest.settle();
        assertEquals(1, search.getAdapter().getCount());
        assertEquals("Compass", search.getAdapter().getItem(0));
        // showDropDown and setListSelection(0) select the first row, and performCompletion commits
        // it as a tap would. Once the looper has run, this is expected to start CompassActivity.
        search.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        search.setListSelection(0);
        search.performCompletion();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.utility.smarttoolkit.CompassActivity", started(main));
    }

    @Test
    public void popupMenuRatesSharesAndOpensPrivacy() {
        MainActivity main = main();
        // Clicking the menu button shows a PopupMenu. Its listener is taken from the shadow and
        // called directly with items by position: 0 rate, 1 share, 2 privacy.
        main.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        // The rating is chosen by setting the dialog's RatingBar. A 2-star rating is expected to
        // end with a thank-you toast and no started activity. A 4.5-star rating is expected to
        // start a view intent whose data ends in the app's package id.
        listener.onMenuItemClick(popup.getMenu().getItem(0));
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(2f);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
        listener.onMenuItemClick(popup.getMenu().getItem(0));
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(4.5f);
        // getNextStartedActivity pops the rate intent, so the share check below sees only the
        // share intent.
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getData().toString().endsWith("id=com.utility.smarttoolkit"));

        listener.onMenuItemClick(popup.getMenu().getItem(1));
        Intent share = shadowOf(main).getNextStartedActivity();
        // Share arrives as a chooser; the ACTION_SEND intent itself is nested under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        listener.onMenuItemClick(popup.getMenu().getItem(2));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getData().toString().contains("privacy"));
    }

    @Test
    public void removeAdsEnablesOnTheProductAndThePurchaseEndsUnpaid() throws Exception {
        MainActivity main = main();
        View removeAds = main.findViewById(R.id.removeAds);
        // Enabled state is checked only after SplashTest.settle(), since the button is expected to
        // be enabled once pending work has finished.
        SplashTest.settle();
        assertTrue(removeAds.isEnabled());
        removeAds.performClick();
        SplashTest.settle();
        // The lookup default is true, so a false result proves test_product was stored as false
        // rather than merely absent.
        assertFalse(main.getSharedPreferences("myPref", Context.MODE_PRIVATE).getBoolean("test_product", true));
        // The remove-ads flow is expected not to start any activity.
        assertNull(started(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = main();
        // The first press only arms the exit; the activity stays.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Advancing the looper 2.1 seconds lets the two-second window lapse, so the next press
        // counts as a first press again and does not finish. Only the press right after it, with
        // no time passed, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

/*
 * Robolectric tests that click the countdown and stopwatch buttons and move the main looper's
 * clock forward with idleFor, so each per-second update runs without real waiting. The countdown
 * test follows 1:02 through its ticks, a pause, a resume to the end, the closing dialog and
 * notification, and stop. The stopwatch test checks the elapsed seconds across a pause and a
 * reset.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.utility.smarttoolkit.CountDown.CountdownActivity;
import com.utility.smarttoolkit.StopWatch.StopwatchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Countdown and stopwatch screens, driven through their buttons with the main looper's clock. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    /**
     * idleFor advances the simulated clock and runs every task due in that span.
     * SystemClock.elapsedRealtime follows the same clock, so the stopwatch's arithmetic sees the
     * skipped time.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void countdownCountsPausesResumesAndEndsWithDialogAndNotification() {
        CountdownActivity activity = Robolectric.buildActivity(CountdownActivity.class).setup().get();
        EditText hours = activity.findViewById(R.id.hoursEditText);
        EditText minutes = activity.findViewById(R.id.minutesEditText);
        EditText seconds = activity.findViewById(R.id.secondsEditText);
        Button start = activity.findViewById(R.id.startPauseResumeButton);
        Button stop = activity.findViewById(R.id.stopButton);
        minutes.setText("1");
        seconds.setText("2");

        // Starting disables the fields and turns the button into Pause. The fields show plain
        // numbers without zero padding.
        start.performClick();
        assertEquals("Pause", text(start));
        assertFalse(seconds.isEnabled());
        pass(1000);
        assertEquals("0", text(hours));
        assertEquals("1", text(minutes));
        assertEquals("0", text(seconds));
        pass(1000);
        assertEquals("0", text(minutes));
        assertEquals("59", text(seconds));

        // Pausing removes the pending tick, so 5 seconds pass with no change.
        start.performClick();
        assertEquals("Resume", text(start));
        pass(5000);
        assertEquals("59", text(seconds));

        // After the resume, 60 seconds more is past the 59 that remain, so the end dialog is
        // showing and notification 1 on channel "1" has been posted.
        start.performClick();
        assertEquals("Pause", text(start));
        pass(60000);
        Dialog finished = ShadowDialog.getLatestDialog();
        assertTrue(finished.isShowing());
        assertEquals("Countdown is Over", text(finished.findViewById(R.id.result)));
        finished.findViewById(R.id.cancel).performClick();
        assertFalse(finished.isShowing());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Countdown is Over", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("1", notification.getChannelId());

        // Stop restores the Start label, clears the seconds to 0, re-enables the fields and
        // disables the stop button itself.
        stop.performClick();
        assertEquals("Start", text(start));
        assertEquals("0", text(seconds));
        assertTrue(seconds.isEnabled());
        assertFalse(stop.isEnabled());
    }

    @Test
    public void countdownOfZeroShowsMinimumTimeDialog() {
        CountdownActivity activity = Robolectric.buildActivity(CountdownActivity.class).setup().get();
        Button start = activity.findViewById(R.id.startPauseResumeButton);
        // With every field empty, start shows the minimum-time AlertDialog and the button keeps
        // its Start label.
        start.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.minimum_time_message), shadowOf(dialog).getMessage().toString());
        assertEquals("Start", text(start));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button click queues its dismissal, so pass(0) runs the queued work before the
        // check.
        pass(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stopwatchStartsPausesResumesAndResets() {
        StopwatchActivity activity = Robolectric.buildActivity(StopwatchActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.timeText);
        Button start = activity.findViewById(R.id.startPauseResumeButton);

        // The first tick runs at once and then every second. At 3.5 s the last tick was at 3 s,
        // which shows 00:03.
        start.performClick();
        pass(3500);
        assertEquals("00:03", text(time));
        start.performClick();
        assertEquals("Resume", text(start));
        pass(5000);
        assertEquals("00:03", text(time));
        start.performClick();
        // After the resume, ticks fall at 0, 1, ..., 61 s, so the last one shows 3.5 + 61 = 64.5
        // s, cut to 64 as 01:04. The 5 paused seconds are not counted.
        pass(61500);
        assertEquals("01:04", text(time));

        activity.findViewById(R.id.resetButton).performClick();
        assertEquals("00:00", text(time));
        assertEquals("Start", text(start));
    }
}

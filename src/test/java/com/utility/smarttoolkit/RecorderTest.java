/*
 * Robolectric tests drive the sound recorder screens end to end. The record button starts and
 * stops the recording service, finished or failed recordings do or do not reach the recording
 * database, and the list screen shows, plays, shares, renames and deletes them. Most tests seed
 * files in the public music folder and rows in the database through saved(), open the list through
 * the recorder's folder button with openList(), and read rows through row() and text(). The main
 * looper's clock only moves when idle() is called, so every check of chronometer text or list
 * refresh follows an idle step.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.utility.smarttoolkit.Recorder.RecordListActivity;
import com.utility.smarttoolkit.Recorder.RecorderActivity;
import com.utility.smarttoolkit.Recorder.RecordingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.files.RecordingDatabase;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    Application app;
    /**
     * Files the tests create and check live in this public folder; saved() creates it on demand,
     * and the rename and delete checks look for files here.
     */
    File folder = Environment.getExternalStoragePublicDirectory("Music/Sound Recorder");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before each test, so neither the screen nor the service
        // stops at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void recordButtonRunsTheServiceAndSavesTheRecording() {
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.recording_status_text);
        // The window manager shows the window, so the chronometer ticks.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Runs what is already due on the main looper without moving the clock.
        idle(0);
        // The first click starts recording, and the status then reads "Recording." with one dot.
        activity.findViewById(R.id.btnRecord).performClick();
        assertEquals("Recording.", status.getText().toString());
        // Robolectric only records the started service intent, so the test builds the service
        // itself from that intent; startCommand(0, 1) passes no flags and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RecordingService.class.getName(), started.getComponent().getClassName());
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class, started).create().startCommand(0, 1);
        assertEquals("channel1", shadowOf(service.get()).getLastForegroundNotification().getChannelId());
        // One second later the ticking status has gained a second dot.
        idle(1000);
        assertEquals("Recording..", status.getText().toString());

        // A second click stops recording: the status returns to the prompt string and a stop of
        // the service is recorded.
        activity.findViewById(R.id.btnRecord).performClick();
        assertEquals(activity.getString(R.string.record_prompt), status.getText().toString());
        assertEquals(RecordingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service runs its teardown before the list is opened; the first saved
        // recording is expected as My Recordings_1.mp3.
        service.destroy();
        RecordListActivity list = openList();
        assertEquals("My Recordings_1.mp3", text(list, 0, R.id.file_name_text));
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aRecordingThatFailsIsNotSaved() {
        // microphone busy: start throws, the service ends itself
        FailingRecorder.busy = true;
        // With start throwing, the service is expected to call stopSelf during its start command.
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // stopped before any audio came: stop throws
        FailingRecorder.busy = false;
        // This second service starts fine but is destroyed with no audio, so the shadow's stop
        // throws; neither run may leave a database row.
        Robolectric.buildService(RecordingService.class).create().startCommand(0, 1).destroy();
        assertEquals(0, new RecordingDatabase(app).getCount());
    }

    /**
     * Replaces MediaRecorder's start and stop only for the test that names it in Config. Because
     * busy is static, the test sets it explicitly at each step; stop throws in every case.
     */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        static boolean busy;

        @Implementation
        protected void start() {
            if (busy) throw new RuntimeException("start failed.");
        }

        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed.");
        }
    }

    @Test
    public void listShowsEachRecordingNewestFirst() {
        // The recordings are saved in this order with lengths in milliseconds, so the later one
        // must come first; 125000 ms is 125 s, shown as 02:05.
        saved("Old.mp3", 5000);
        saved("New.mp3", 125000);
        RecordListActivity list = openList();
        assertEquals("New.mp3", text(list, 0, R.id.file_name_text));
        assertEquals("02:05", text(list, 0, R.id.file_length_text));
        // Only non-emptiness is checked, since the date text depends on when the row was added.
        assertFalse(text(list, 0, R.id.file_date_added_text).isEmpty());
        assertEquals("Old.mp3", text(list, 1, R.id.file_name_text));
    }

    @Test
    public void tappingARowPlaysAndPausesTheRecording() {
        File file = saved("Talk.mp3", 5000);
        // Registers a 5000 ms duration with no preparation delay for this path, so
        // ShadowMediaPlayer can prepare the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A one-slot array lets the lambda hand back the shadow of the player that the dialog
        // creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        row(openList(), 0).performClick();
        // Goes from the play button up to the dialog's root view to look up its other views.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.play_button).getRootView();
        assertEquals("Talk.mp3", ((TextView) dialog.findViewById(R.id.file_name_text_view)).getText().toString());
        // The play button toggles: the first click starts the player on the file's path, the
        // second pauses it.
        dialog.findViewById(R.id.play_button).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals(DataSource.toDataSource(file.getPath()), player[0].getDataSource());
        dialog.findViewById(R.id.play_button).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
    }

    @Test
    public void rowMenuSharesRenamesAndDeletes() {
        File file = saved("Memo.mp3", 5000);
        RecordListActivity list = openList();
        row(list, 0).findViewById(R.id.menu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        row(list, 0).findViewById(R.id.menu).performClick();
        // Item 1 renames; the typed name has no extension, and both the file and the row are
        // expected to gain .mp3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.new_name)).setText("Lecture");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the list's refresh run before the row is read.
        idle(0);
        assertTrue(new File(folder, "Lecture.mp3").exists());
        assertEquals("Lecture.mp3", text(list, 0, R.id.file_name_text));

        // consumed, so the release doesn't also open playback
        assertTrue(row(list, 0).performLongClick());
        // Item 2 of the long-press menu deletes after a confirming dialog; afterwards the file is
        // gone and no rows remain.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(new File(folder, "Lecture.mp3").exists());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount());
    }

    /**
     * Creates an empty file and a matching database row with the given length in milliseconds; IO
     * errors are rethrown unchecked so tests need no throws clause.
     */
    File saved(String name, long length) {
        File file = new File(folder, name);
        try {
            folder.mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        new RecordingDatabase(app).addRecording(name, file.getPath(), length);
        return file;
    }

    /**
     * Opens the list the way a user would, through the recorder's folder button, starts
     * RecordListActivity with the exact intent the recorder sent, then idles so the rows are
     * bound.
     */
    RecordListActivity openList() {
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        recorder.findViewById(R.id.folder).performClick();
        Intent intent = shadowOf(recorder).getNextStartedActivity();
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
        idle(0);
        return list;
    }

    /**
     * getChildAt counts attached row views, which matches the adapter position here because each
     * test has only a few rows and never scrolls.
     */
    static View row(RecordListActivity list, int index) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(index);
    }

    static String text(RecordListActivity list, int index, int id) {
        return ((TextView) row(list, index).findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper clock by ms and runs every task due by then.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

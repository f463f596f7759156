/*
 * Records microphone audio to a file while started, running as a foreground service with ongoing
 * notification id 1. onStartCommand picks a free file name from the database count, configures and
 * starts MediaRecorder, and stores fileName, filePath and startTime in fields. onDestroy reads
 * those fields to stop and release the recorder, and it adds the file and its duration to
 * RecordingDatabase only when stopping succeeds. The service is unbound; RecorderActivity controls
 * it with startService and stopService.
 */
package com.utility.smarttoolkit.Recorder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.utility.smarttoolkit.R;

import app.files.RecordingDatabase;

import java.io.File;
import java.io.IOException;

public class RecordingService extends Service {

    /**
     * Set by onStartCommand and read by onDestroy when saving the recording.
     */
    public String fileName = null;
    public String filePath = null;

    /**
     * Non-null only between a successful start and onDestroy; a failed start resets it to null.
     */
    public MediaRecorder recorder = null;

    /**
     * Wall-clock milliseconds taken just after the recorder starts.
     */
    public long startTime = 0;
    public long durationMs = 0;

    public RecordingDatabase recordingDatabase;

    public RecordingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On Android O and later the builder is rebuilt with channel id "channel1", because
     * notifications there are posted to a channel. The earlier builder serves only older versions.
     */
    public final void startForegroundNotification() {

        // small icon, title, text and the ongoing flag (2)
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), null);
        // The small icon is set on the builder's notification field directly.
        mBuilder.mNotification.icon = R.drawable.ic_round_mic_24;
        mBuilder.setContentTitle("Recording");
        mBuilder.setContentText("Voice is recording");
        mBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel1";

            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            mBuilder.mNotification.icon = R.drawable.ic_round_mic_24;
            mBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            mBuilder.setContentTitle("Recording");
            mBuilder.setContentText("Voice is recording");

        }

        // Id 1 is the id cancelled in onDestroy and by RecorderActivity.
        startForeground(1, mBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before the first onStartCommand, so the database is ready when the name
        // counter reads it.
        recordingDatabase = new RecordingDatabase(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // recorder is non-null only once onStartCommand has started it. stop comes before release.
        if (recorder != null) {
            boolean stopped = true;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop throws when no audio came yet, e.g. right after start; the file holds none.
                stopped = false;
                new File(filePath).delete();
            }
            // For example, starting at 1000 and stopping at 6000 gives 5000 ms.
            durationMs = System.currentTimeMillis() - startTime;
            recorder.release();
            // Shows the file path when saved, or a notice when the empty file was removed.
            Toast.makeText(this, stopped ? "Recording saved to " + filePath : "Nothing was recorded", Toast.LENGTH_LONG).show();
            recorder = null;
            try {
                if (stopped) recordingDatabase.addRecording(fileName, filePath, durationMs);
            } catch (Exception e) {
                Log.e("RecordingService", "exception", e);
            }
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        Log.d("RecordingService", "OnDestroyCalled");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // i starts at 1 and grows while names are taken. With a count of 3, it tries "My
        // Recordings_4.mp3", then _5, and so on.
        int i = 0;
        // find a file name that is not taken yet
        do {
            i++;
            fileName = "My Recordings_" + (recordingDatabase.getCount() + i) + ".mp3";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // The same folders RecorderActivity creates before starting this service.
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                filePath += "/SoundRecorder/" + fileName;
            } else {
                filePath = Environment.getExternalStoragePublicDirectory("Music").getAbsolutePath();
                filePath += "/Sound Recorder/" + fileName;
            }
            File f = new File(filePath);
            if (!f.exists() || f.isDirectory())
                break;
        } while (true);


        recorder = new MediaRecorder();
        // MediaRecorder requires the audio source before the output format, and the format before
        // the encoder and other settings.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // The container is MPEG-4 with AAC audio, whatever extension the file name carries.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        // The settings give mono audio at 44100 Hz encoded at 192000 bits per second.
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(192000);

        try {
            recorder.prepare();
            recorder.start();
            // The clock starts only after start succeeds, so the duration excludes prepare time.
            startTime = System.currentTimeMillis();
            startForegroundNotification();
        } catch (IOException | RuntimeException e) {
            Log.e("RecordingService", "prepare() failed");
            Log.e("RecordingService", e.getMessage());
            // Nothing records, so the service ends without adding a file.
            recorder.release();
            recorder = null;
            Toast.makeText(this, "Recording failed", Toast.LENGTH_LONG).show();
            // stopSelf leads to onDestroy with recorder null, so no database entry is added.
            stopSelf();
        }

        // If the process is killed, the system may recreate the service and call onStartCommand
        // again, which starts recording to a new file.
        return START_STICKY;
    }
}

package app.files;

import android.widget.Chronometer;

import com.utility.smarttoolkit.Recorder.RecorderActivity;

/**
 * Animates the status text while recording: each tick shows one, two or three dots in turn,
 * counted by promptCount. The count is not reset, so a later recording's dots go on from
 * where the last one stopped.
 */
public class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

    public final RecorderActivity activity;

    public ChronometerTickListener(RecorderActivity recorderActivity) {
        activity = recorderActivity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        activity.statusText.setText("Recording" + "...".substring(0, activity.promptCount % 3 + 1));
        activity.promptCount++;
    }
}

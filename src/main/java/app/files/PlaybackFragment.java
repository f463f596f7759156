/*
 * A dialog that plays one saved recording with MediaPlayer. onCreateDialog reads the item and
 * builds the views, and the play button drives onPlay, which moves between three states: no
 * player, playing and paused. While playing, progressUpdater reposts itself each second on the
 * main-thread handler to move the seek bar, and the bar's change listener refreshes the progress
 * text. stopPlaying is reached from completion or from dismissal; it cancels the updater, releases
 * the player and resets the bar.
 */
package app.files;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.utility.smarttoolkit.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Plays the recording handed in the "recording_item" argument. The button starts, pauses and
 * resumes it; the seek bar follows the position once a second and seeks when dragged. Closing the
 * dialog releases the player.
 */
public class PlaybackFragment extends DialogFragment {

    public RecordingItem item;
    /**
     * Null while nothing is loaded: before the first play, after a failed prepare and after
     * stopPlaying. onPlay and the listeners test it to tell this state from playing or paused.
     */
    public MediaPlayer mediaPlayer = null;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SeekBar seekBar;
    public TextView currentProgressText;
    public Button playButton;

    /**
     * Moves the bar to the player's position and reposts itself a second later. It ends on its own
     * once mediaPlayer is null, and pausing or stopping also removes any pending run.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        item = arguments.getParcelable("recording_item");

        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_media_playback, null);
        ((TextView) view.findViewById(R.id.file_name_text_view)).setText(item.name);
        ((TextView) view.findViewById(R.id.file_length_text_view)).setText(formatTime(item.length));
        currentProgressText = view.findViewById(R.id.current_progress_text_view);
        seekBar = view.findViewById(R.id.seekbar);
        // The bar counts milliseconds, the same unit as getCurrentPosition and seekTo, so its
        // progress passes straight between them.
        seekBar.setMax(item.length);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags seek the player. Changes made in code, such as the updater's moves or
                // the reset to 0, just refresh the text and don't seek the player onto its own
                // position.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
                currentProgressText.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        playButton = view.findViewById(R.id.play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlay();
            }
        });

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog by any route stops and releases the player.
                stopPlaying();
            }
        });
        return dialog;
    }

    /**
     * Starts playing when nothing plays, otherwise pauses or resumes.
     */
    public void onPlay() {
        if (mediaPlayer == null) {
            startPlaying();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            playButton.setText("Play");
        } else {
            mediaPlayer.start();
            handler.post(progressUpdater);
            playButton.setText("Pause");
        }
    }

    public void startPlaying() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(item.path);
            // prepare() runs synchronously, so the player is ready to seek and start straight
            // after it.
            mediaPlayer.prepare();
        } catch (IOException e) {
            Log.e("PlaybackFragment", "prepare() failed", e);
            // A player that failed to prepare is released and dropped, so the next press tries
            // again from scratch.
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end the player is released and the bar goes back to 0, so the next press
                // plays from the start.
                stopPlaying();
            }
        });
        // Starts from where the bar stands, so a drag before playing is kept.
        mediaPlayer.seekTo(seekBar.getProgress());
        mediaPlayer.start();
        handler.post(progressUpdater);
        playButton.setText("Pause");
    }

    public void stopPlaying() {
        // Cancelled first, so no pending tick runs after this.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Setting the bar to 0 also fires onProgressChanged, which shows 00:00.
        seekBar.setProgress(0);
        playButton.setText("Play");
    }

    /**
     * Milliseconds as mm:ss, e.g. 125000 gives "02:05".
     */
    public String formatTime(long ms) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ms);
        // Gives the seconds left after the whole minutes, truncated: 59999 ms gives 0 minutes and
        // 59 seconds, so "00:59". Past 99 minutes the minutes take more than two digits.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }
}

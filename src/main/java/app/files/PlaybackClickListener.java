package app.files;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class PlaybackClickListener implements View.OnClickListener {

    public final RecordingsAdapter adapter;
    public final RecordingsAdapter.ViewHolder item;

    public PlaybackClickListener(RecordingsAdapter adapter, RecordingsAdapter.ViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Opens the tapped recording in a PlaybackFragment tagged "dialog_playback". Any exception is
     * logged rather than thrown.
     */
    @Override
    public void onClick(View v) {
        try {
            // Returns null when the position has no row. The bundle then carries null.
            RecordingItem item = adapter.getRecording(this.item.getAdapterPosition());

            PlaybackFragment playbackFragment1 =
                    new PlaybackFragment();
            Bundle b = new Bundle();
            b.putParcelable("recording_item", item);
            // Arguments are attached before the transaction that shows the fragment.
            playbackFragment1.setArguments(b);

            FragmentManager fm = ((FragmentActivity) adapter.context).getSupportFragmentManager();
            Objects.requireNonNull(fm);
            BackStackRecord ft = new BackStackRecord(fm);

            playbackFragment1.mDismissed = false;
            playbackFragment1.mShownByMe = true;
            ft.add(playbackFragment1, "dialog_playback");
            playbackFragment1.mViewDestroyed = false;
            playbackFragment1.mBackStackId = ft.commit();
        } catch (Exception e) {
            // Logged under the same tag the adapter uses for its own failures.
            Log.e("FileViewerAdapter", "exception", e);
        }
    }
}

/*
 * On a card tap, loads that row's recording and shows it in a playback dialog fragment, passing
 * the item in the fragment's arguments. Any failure is logged rather than thrown.
 */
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
    public final RecordingsAdapter.ViewHolder holder;

    public PlaybackClickListener(RecordingsAdapter adapter, RecordingsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            RecordingItem item = adapter.getRecording(holder.getAdapterPosition());

            PlaybackFragment playbackFragment =
                    new PlaybackFragment();
            Bundle b = new Bundle();
            // The fragment gets the item from its arguments under the key recording_item.
            b.putParcelable("recording_item", item);
            playbackFragment.setArguments(b);

            FragmentManager fm = ((FragmentActivity) adapter.context).getSupportFragmentManager();
            Objects.requireNonNull(fm);
            BackStackRecord ft = new BackStackRecord(fm);

            // The fragment's shown and dismissed flags are set by hand around adding it with no
            // container under the tag dialog_playback. The id returned by commit is kept in
            // mBackStackId.
            playbackFragment.mDismissed = false;
            playbackFragment.mShownByMe = true;
            ft.add(playbackFragment, "dialog_playback");
            playbackFragment.mViewDestroyed = false;
            playbackFragment.mBackStackId = ft.commit();
        } catch (Exception e) {
            Log.e("FileViewerAdapter", "exception", e);
        }
    }
}

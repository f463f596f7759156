package app.files;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
            RecordingItem item = adapter.getRecording(this.item.f());

            PlaybackFragment playbackFragment1 =
                    new PlaybackFragment();
            Bundle b = new Bundle();
            b.putParcelable("recording_item", item);
            // Arguments are attached before the transaction that shows the fragment.
            playbackFragment1.X(b);

            c.n.a.k fm = (c.n.a.k) ((c.n.a.e_2) adapter.
                    context).w();
            Objects.requireNonNull(fm);
            c.n.a.a_2 ft = new c.n.a.a_2(fm);

            playbackFragment1.m0 = false;
            playbackFragment1.n0 = true;
            ft.b(playbackFragment1, "dialog_playback");
            playbackFragment1.l0 = false;
            playbackFragment1.j0 = ft.e();
        } catch (Exception e) {
            // Logged under the same tag the adapter uses for its own failures.
            Log.e("FileViewerAdapter", "exception", e);
        }
    }
}

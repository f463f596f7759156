/*
 * Shows saved audio recordings from the saved_recordings table as cards in a RecyclerView and
 * carries out share, rename and delete on them. Each row access reruns an unfiltered query and
 * moves to the requested position, so an adapter position is the row's index in query order and
 * nothing is cached between calls. Rename and delete change both the file on disk and the row,
 * then tell the RecyclerView which position changed.
 */
package app.files;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.StrictMode;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.utility.smarttoolkit.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives the base holder and
 * casts it to the nested ViewHolder made in onCreateViewHolder.
 */
public class RecordingsAdapter extends RecyclerView.Adapter implements AdapterListener{

    public Context context;
    /**
     * Holds only the row bound most recently; each bind overwrites it.
     */
    public RecordingItem boundItem;
    public RecordingDatabase dbHelper;
    public LinearLayoutManager layoutManager;

    public RecordingsAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        this.context = context;
        dbHelper = new RecordingDatabase(this.context);
        // The listener slot is static, so constructing another adapter replaces this one as the
        // registered listener.
        RecordingDatabase.onDatabaseChangedListener = this;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordingsAdapter.ViewHolder viewHolder = (RecordingsAdapter.ViewHolder) holder;

        boundItem = getRecording(position);

        long itemDuration = boundItem.length;

        // Splits milliseconds into whole minutes and leftover seconds. For example, 125000 ms
        // gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05. Minutes above 99 print with
        // more digits.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(itemDuration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(itemDuration)
                - TimeUnit.MINUTES.toSeconds(minutes);

        viewHolder.nameText.setText(boundItem.name);
        viewHolder.lengthText.setText(String.format(
                "%02d:%02d", minutes, seconds));

        viewHolder.dateText.setText(getDate(boundItem.dateAdded));
        // New listeners are attached on every bind and replace the ones from the holder's previous
        // row. Each keeps the holder, not the position.
        viewHolder.cardView.setOnClickListener(new PlaybackClickListener(this,viewHolder));
        viewHolder.menuButton.setOnClickListener(new OptionsClickListener(this,viewHolder));
        viewHolder.cardView.setOnLongClickListener(new OptionsLongClickListener(this,viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view, viewGroup, false);
        // Overwrites the constructor's context with the parent view's context, which the dialogs
        // and toasts below then use.
        context = viewGroup.getContext();
        return new ViewHolder(itemView);
    }

    /**
     * The query has no selection and no ORDER BY, so a position means the nth row in whatever
     * order SQLite returns. The result is null when the position is negative or past the last row.
     */
    public RecordingItem getRecording(int position) {
        RecordingItem item = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {
                "_id",
                "recording_name",
                "file_path",
                "length",
                "time_added"
        };

        Cursor c = db.query(
                "saved_recordings",
                projection,
                null,
                null,
                null,
                null,
                null
        );

        if (c.moveToPosition(position)) {
            item = new RecordingItem();
            item.id = c.getInt(c.getColumnIndex("_id"));
            item.name = c.getString(c.getColumnIndex("recording_name"));
            item.path = c.getString(c.getColumnIndex("file_path"));
            item.length = c.getInt(c.getColumnIndex("length"));
            item.dateAdded = c.getLong(c.getColumnIndex("time_added"));
        }
        // The cursor is closed before returning. The database handle from getReadableDatabase
        // stays with the helper for reuse.
        c.close();
        return item;
    }

    /**
     * Reads the row three times: for the file path, the toast name and the id. The toast and id
     * reads must come before the row delete below, because afterwards this position no longer
     * holds this recording.
     */
    public void deleteRecording(int position) {
        File file = new File(getRecording(position).path);
        file.delete();

        Toast.makeText(context, String.format("%1$s successfully deleted", getRecording(position).name), Toast.LENGTH_SHORT).show();

        int id = getRecording(position).id;
        // SQLite matches column names regardless of case, so _ID here refers to the _id column.
        dbHelper.getWritableDatabase().delete("saved_recordings", "_ID=?", new String[]{String.valueOf(id)});

        // Tells the RecyclerView that one item left at this position, so later cards shift up by
        // one.
        mObservable.notifyItemRangeRemoved(position, 1);
    }

    public void renameRecording(int position, String name) {
        // The new file goes in the folder that holds the old one. name already ends in ".mp3".
        String newFilePath = new File(getRecording(position).path).getParent() + "/" + name;

        File newFile = new File(newFilePath);
        // An existing file with the new name stops the rename with a toast. An existing directory
        // with that name does not stop it here.
        if(newFile.exists() && !newFile.isDirectory()) {
            Toast.makeText(context, String.format("The file %1$s already exists. Please choose a different file name", name), Toast.LENGTH_SHORT).show();
        } else
        {
            File oldFile = new File(getRecording(position).path);

            // The row is updated only when the file was renamed.
            if (!oldFile.renameTo(newFile)) {
                return;
            }

            // Read again only for the id. The row still holds the old name and path at this point.
            RecordingItem item = getRecording(position);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("recording_name", name);
            values.put("file_path", newFilePath);
            db.update("saved_recordings", values, "_id=" + item.id, null);

            // A registered listener is expected to be a RecordingsAdapter
            AdapterListener listener = RecordingDatabase.onDatabaseChangedListener;
            if (listener != null) {
                RecordingsAdapter adapter = (RecordingsAdapter) listener;
            }

            mObservable.notifyItemRangeChanged(position, 1);
        }
    }

    public void shareRecording(int position){
        StrictMode.VmPolicy.Builder builder = new
                StrictMode.
                        VmPolicy.

                        Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        Uri uri = Uri.fromFile(new File(getRecording(position).path));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        Log.d("My URI", String.valueOf(Uri.fromFile(new File(getRecording(position).path + ""))));
        share.setType("audio/mp4");

        context.startActivity(Intent.createChooser(share, "Send to"));
    }

    @Override
    public int getItemCount() {
        // The count comes from the database helper and has to agree with the rows returned by the
        // unfiltered query in getRecording.
        return dbHelper.getCount();
    }

    /**
     * Formats a millisecond timestamp as a numeric date with the year, plus the time, in the
     * device's locale and time format.
     */
    private String getDate(long date) {
        return DateUtils.formatDateTime(context, date,
                DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView lengthText;
        public TextView dateText;
        public View cardView;
        public ImageView menuButton;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.file_name_text);
            lengthText = itemView.findViewById(R.id.file_length_text);
            dateText = itemView.findViewById(R.id.file_date_added_text);
            cardView = itemView.findViewById(R.id.card_view);
            menuButton = itemView.findViewById(R.id.menu);
        }
    }

    public void confirmDelete(int pos) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Delete");
        alertDialog.setMessage("Really want to delete?");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // pos was captured when the option was picked. A failure while
                            // deleting is logged, and the dialog still closes.
                            deleteRecording(pos);
                        } catch (Exception e) {
                            Log.e("FileViewerAdapter", "exception", e);
                        }
                        dialog.cancel();
                    }
                });
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    public void showRenameDialog(int pos) {
        final EditText editText;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because setView makes the dialog its parent.
        View view = inflater.inflate(R.layout.dialog_rename_file,
                null);

        editText = view.findViewById(R.id.new_name);

        builder.setTitle("Rename");
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Trims the typed name and appends .mp3, so " memo " becomes memo.mp3 and an
                    // empty field becomes .mp3.
                    String value = editText.getText().toString().trim()+".mp3";
                    renameRecording(pos,value);
                } catch (Exception e) {
                    Log.e("FileViewerAdapter", "exception", e);
                }
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setView(view);
        AlertDialog alert = builder.create();
        alert.show();
    }

}

package app.files;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the saved recordings in table saved_recordings, one row per file, with its length in ms
 * and the time it was added in epoch ms.
 */
public class RecordingDatabase extends SQLiteOpenHelper {

    /**
     * The adapter showing the rows registers itself here.
     */
    public static AdapterListener onDatabaseChangedListener;

    public RecordingDatabase(Context context) {
        super(context, "saved_recordings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "recording_name TEXT, file_path TEXT, length INTEGER, time_added INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "saved_recordings");
    }

    public long addRecording(String recordingName, String filePath, long length) {
        ContentValues values = new ContentValues();
        values.put("recording_name", recordingName);
        values.put("file_path", filePath);
        values.put("length", length);
        values.put("time_added", System.currentTimeMillis());
        return getWritableDatabase().insert("saved_recordings", null, values);
    }
}

/*
 * Opens a local SQLite database file that holds one notes table, creating the table when the file
 * is first made. When the stored schema version is raised, the table is dropped and rebuilt empty,
 * so existing rows are not carried over.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotesDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notepadlite.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_NAME_NOTES = "notes";

    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_M_ID = "mID";
    public static final String COLUMN_NOTE = "NOTE";
    public static final String COLUMN_DATE = "DATE";

    /**
     * ID is an integer key that SQLite assigns on insert. mID, NOTE and DATE are free text with no
     * constraints.
     */
    public static final String CREATE_NOTES_TABLE = "CREATE TABLE "
            + TABLE_NAME_NOTES
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_M_ID + " TEXT, "
            + COLUMN_NOTE + " TEXT, "
            + COLUMN_DATE + " TEXT"
            + ")";

    public NotesDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NOTES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_NOTES);
        db.execSQL(CREATE_NOTES_TABLE);
    }
}

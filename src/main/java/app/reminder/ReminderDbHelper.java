/*
 * Opens the "remind" SQLite database at schema version 2, with one tasks table of text columns
 * keyed by an autoincrement _id.
 */
package app.reminder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReminderDbHelper extends SQLiteOpenHelper {
public ReminderDbHelper(Context context) {
	super(context, "remind", null, 2);
}

@Override
	public void onCreate (SQLiteDatabase database){
		database.execSQL("create table if not exists tasks ( _id integer primary key autoincrement, title text, description text, type text, time text, date text)");
	}
	@Override
	public void onUpgrade (SQLiteDatabase database,int oldVersion, int newVersion){

	// Any upgrade drops tasks and all its rows, then onCreate rebuilds it empty.
	database.execSQL("drop table tasks");
	onCreate(database);

	}
}

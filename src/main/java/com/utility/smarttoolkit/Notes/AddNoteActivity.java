/*
 * Creates a new note or edits an existing one in the "notes" SQLite table. The mode depends on the
 * launching intent's "content" extra. When it is present, the text is prefilled, the delete button
 * is shown, and Save updates the row whose ID matches the "ID" extra. When it is absent, Save
 * inserts a new row. Both save paths store the note with a formatted timestamp, then start
 * NoteActivity and finish this screen. A banner ad is loaded unless SplashActivity.isTestMode is
 * set.
 */
package com.utility.smarttoolkit.Notes;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.database.NotesDbHelper;

import util.text.StringFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddNoteActivity extends AppCompatActivity {

    public ImageView saveButton,deleteButton;
    public EditText noteEditText;
    public TextView dateText;
    public NotesDbHelper dbHelper;
    public AdView adView;
    public LinearLayout adFreeLayout;

    public AddNoteActivity() {
        // The helper is created in the constructor and exposed as a public field, so
        // DeleteClickListener and ConfirmDeleteListener can reach the same database through the
        // activity.
        this.dbHelper = new NotesDbHelper(this);
    }

    @Override
    public void onBackPressed(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        adFreeLayout = findViewById(R.id.adFree);
        boolean adFree = SplashActivity.isTestMode;
        // In test mode the ad container is hidden and no AdView is created, so adView stays null;
        // onDestroy checks for that.
        if (adFree) {
            adFreeLayout.setVisibility(View.GONE);
        }else{
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        final Intent intent = getIntent();
        // A non-null content means an existing note was opened and a null one means a new note.
        // This single value decides the save branch, the prefilled text and whether delete is
        // shown.
        final String content = intent.getStringExtra("content");
        final String noteId = intent.getStringExtra("ID");
        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dateText = findViewById(R.id.datenTime);
        final Date date = new Date();
        // Formats the day, the full month name and a four-digit year, then " at ", then 12-hour
        // time with an AM/PM marker. This value is taken once when the screen opens and is what
        // the insert path stores.
        final String dateTime = StringFormatter.join(new SimpleDateFormat("dd MMMM yyyy").format(date), " at ", new SimpleDateFormat("hh:mm a").format(date));
        dateText.setText(dateTime);
        noteEditText = findViewById(R.id.typeNote);
        noteEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteEditText.setCursorVisible(true);
            }
        });
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(content != null) {
                    // Editing refreshes the timestamp at save time rather than reusing the one
                    // shown when the screen opened.
                    final Date updateDate = new Date();
                    final String dateTimeInsert = StringFormatter.join(new SimpleDateFormat("dd MMMM yyyy").format(updateDate), " at ", new SimpleDateFormat("hh:mm a").format(updateDate));
                    final String noteText = noteEditText.getText().toString();
                    final SQLiteDatabase database = dbHelper.getWritableDatabase();
                    final ContentValues values = new ContentValues();
                    values.put("NOTE", noteText);
                    values.put("DATE", dateTimeInsert);
                    Log.d("Hell", "Operate Update Running");
                    // update returns the number of changed rows, so 0 means no row had this ID.
                    // Either outcome is only logged and navigation continues.
                    final long res = database.update("notes", values, "ID=?", new String[] { noteId });
                    String text;
                    if (res == 0) {
                        Log.d("Hell", "fail");
                        text = "Operate fail";
                    } else {
                        Log.d("Hell", "true");
                        text = "Operate true";
                    }
                    Log.w("Hell", text);
                }else {
                    final String noteText = noteEditText.getText().toString();
                    final SQLiteDatabase database = dbHelper.getWritableDatabase();
                    final ContentValues values = new ContentValues();
                    values.put("NOTE", noteText);
                    values.put("DATE", dateTime);
                    // insert returns the new row ID, or -1 if the row could not be written. The
                    // result is only logged.
                    final long id = database.insert("notes", null, values);
                    database.close();
                    final String successMsg = (id == -1L) ? "Not Inserted" : "Inserted";
                    Log.e("DATA INSERT", successMsg);
                }
                // NoteActivity reads the table only in onCreate, so starting a fresh instance is
                // what makes the saved change appear in the list.
                startActivity(new Intent(getApplicationContext(), NoteActivity.class));
                finish();
            }
        });
        deleteButton = findViewById(R.id.delete);
        // noteId is null for a new note; the delete button is made visible only when an existing
        // note was opened.
        deleteButton.setOnClickListener(new DeleteClickListener(this, noteId));
        if (content != null) {
            noteEditText.setText(content);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        // adView is null when ads were skipped in test mode.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}

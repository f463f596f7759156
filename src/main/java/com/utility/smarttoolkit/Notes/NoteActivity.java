/*
 * Shows every row of the "notes" table with the highest ID first, and is the entry point for
 * adding and editing notes. Rows are loaded once in onCreate into the notes list, and NoteAdapter
 * renders that list by position. Tapping a row starts AddNoteActivity with the note's text as
 * "content" and its ID as "ID", which puts that screen in edit mode. The add button starts it with
 * no extras, so it inserts. Because loading happens only in onCreate, the editing screens start a
 * new NoteActivity after changing data. Back returns to MainActivity.
 */
package com.utility.smarttoolkit.Notes;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.database.NoteItem;
import app.database.NotesDbHelper;

import java.util.ArrayList;

public class NoteActivity extends AppCompatActivity {

    public ListView notesList;
    public FloatingActionButton addButton;
    public ArrayList<NoteItem> notes;
    public TextView emptyText;
    public ImageView emptyImage;
    public NotesDbHelper dbHelper;
    public AdView adView;
    public LinearLayout adFreeLayout;

    public NoteActivity() {
        // The list is created in the constructor, so onCreate can clear and fill it without a null
        // case.
        this.notes = new ArrayList<>();
        this.dbHelper = new NotesDbHelper(this);
    }

    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_note);
        this.findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        adFreeLayout = findViewById(R.id.adFree);
        boolean adFree = SplashActivity.isTestMode;
        if (adFree) {
            adFreeLayout.setVisibility(View.GONE);
        }else{
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Descending ID order fixes the on-screen order, and list positions map one-to-one to
        // indexes in notes.
        final String query = "select * from notes ORDER BY ID DESC ";
        final Cursor cursor = db.rawQuery(query, null);
        if (!this.notes.equals(null)) {
            this.notes.clear();
        }
        while (cursor.moveToNext()) {
            final String noteText = cursor.getString(cursor.getColumnIndex("NOTE"));
            final String dateValue = cursor.getString(cursor.getColumnIndex("DATE"));
            // Column 0 of "select *" is read as the note ID; NOTE and DATE are looked up by name.
            final NoteItem item = new NoteItem(noteText, dateValue, cursor.getString(0));
            this.notes.add(item);
        }
        cursor.close();
        // The helper is closed once loading finishes; this activity does not touch the database
        // again.
        this.dbHelper.close();
        final NoteAdapter adapter = new NoteAdapter();
        this.notesList = this.findViewById(R.id.list);
        this.notesList.setAdapter(adapter);
        this.notesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final Intent intent = new Intent(NoteActivity.this, AddNoteActivity.class);
                // position indexes notes directly because the adapter builds its rows from the
                // same list in the same order.
                intent.putExtra("content", notes.get(position).note);
                intent.putExtra("ID", notes.get(position).id);
                startActivity(intent);
            }
        });
        this.emptyText = this.findViewById(R.id.note);
        this.emptyImage = this.findViewById(R.id.no_img);
        // The empty-state text and image are hidden only when at least one note was loaded; with
        // zero notes they keep their layout visibility.
        if (this.notes.size() > 0) {
            this.emptyText.setVisibility(View.GONE);
            this.emptyImage.setVisibility(View.GONE);
        }
        this.addButton = this.findViewById(R.id.addNotes);
        this.addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                startActivity(new Intent(getApplicationContext(), AddNoteActivity.class));
            }
        });
    }
    /**
     * Every row reads straight from the outer notes list by position. getItem and getItemId return
     * fixed values, so callers must index notes themselves, as the click listener does.
     */
    public class NoteAdapter extends BaseAdapter {
        public int getCount() {
            return notes.size();
        }

        public Object getItem(final int position) {
            return null;
        }

        public long getItemId(final int position) {
            return 0L;
        }

        public View getView(final int position, final View view, final ViewGroup parent) {
            // Each call inflates a new row view; the recycled view argument is not used.
            final View v = getLayoutInflater().inflate(R.layout.custom_note, null);
            final TextView notesTextView = v.findViewById(R.id.mNotes);
            final TextView dateTextView = v.findViewById(R.id.date);
            dateTextView.setText(notes.get(position).date);
            notesTextView.setText(notes.get(position).note);
            return v;
        }
    }
}

/*
 * Exercises the notes list and its editor. Notes are inserted straight into the database, the list
 * is opened, and its rows are read through the adapter. The editor is opened from the intent the
 * list started. Saving or deleting in the editor is expected to finish it and start the list
 * again, and each test reopens NoteActivity from that intent to see the stored result. Cases cover
 * the empty state, adding, editing in place and deleting after confirmation.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import app.database.NotesDbHelper;

import com.utility.smarttoolkit.Notes.AddNoteActivity;
import com.utility.smarttoolkit.Notes.NoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Writes a row into the "notes" table directly, bypassing the editor, so a test starts with
     * known notes and date strings; the NOTE and DATE keys must match the table's column names.
     */
    private static void saveNote(String note, String date) {
        ContentValues values = new ContentValues();
        values.put("NOTE", note);
        values.put("DATE", date);
        new NotesDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("notes", null, values);
    }

    /**
     * Builds and sets up any activity with the given intent; with a null intent Robolectric
     * supplies a default one for that class.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads a row's text by asking the list's adapter to build the view for that position with no
     * recycled view. This works even when the ListView has not laid that row out.
     */
    private static String rowText(NoteActivity activity, int position, int id) {
        ListView list = activity.findViewById(R.id.list);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsSavedNotesNewestFirstAndEmptyStateOnlyWithoutNotes() {
        // Opened before any note is saved, so both the empty-state text and image are expected to
        // be visible.
        NoteActivity empty = open(NoteActivity.class, null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.note).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_img).getVisibility());

        // Saved in this order, the second note is expected at position 0, with its stored date
        // string shown unchanged.
        saveNote("first", "01 May 2026 at 09:00 AM");
        saveNote("second", "02 May 2026 at 10:00 AM");
        NoteActivity activity = open(NoteActivity.class, null);
        assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("second", rowText(activity, 0, R.id.mNotes));
        assertEquals("02 May 2026 at 10:00 AM", rowText(activity, 0, R.id.date));
        assertEquals(View.GONE, activity.findViewById(R.id.note).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_img).getVisibility());
    }

    @Test
    public void addButtonOpensEditorWhoseSavedNoteAppearsInList() {
        NoteActivity list = open(NoteActivity.class, null);
        list.findViewById(R.id.addNotes).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), next.getComponent().getClassName());

        AddNoteActivity editor = open(AddNoteActivity.class, next);
        // A new note opens with the delete button hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.delete).getVisibility());
        String shown = ((TextView) editor.findViewById(R.id.datenTime)).getText().toString();
        // The pattern requires a two-digit day, a month word, a four-digit year, the word "at",
        // hh:mm and a trailing word. It matches the stored date format without depending on the
        // current time.
        assertTrue(shown, shown.matches("\\d\\d \\S+ \\d{4} at \\d\\d:\\d\\d \\S+"));
        ((EditText) editor.findViewById(R.id.typeNote)).setText("buy milk");
        // Saving is expected to finish the editor and start the list; that started intent is used
        // below to reopen NoteActivity.
        editor.findViewById(R.id.save).performClick();
        assertTrue(editor.isFinishing());

        NoteActivity reloaded = open(NoteActivity.class, shadowOf(editor).getNextStartedActivity());
        assertEquals("buy milk", rowText(reloaded, 0, R.id.mNotes));
        // The stored date is expected to be exactly the one the editor showed when it opened.
        assertEquals(shown, rowText(reloaded, 0, R.id.date));
    }

    @Test
    public void tappingRowEditsThatNoteInPlace() {
        saveNote("old text", "01 January 2020 at 08:00 AM");
        NoteActivity list = open(NoteActivity.class, null);
        ListView listView = list.findViewById(R.id.list);
        // performItemClick with a null view and position 0 fires the list's item listener for the
        // first row. This is expected to start the editor with the note text in the "content"
        // extra.
        listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("old text", next.getStringExtra("content"));

        AddNoteActivity editor = open(AddNoteActivity.class, next);
        EditText text = editor.findViewById(R.id.typeNote);
        assertEquals("old text", text.getText().toString());
        // An existing note opens with its text loaded and the delete button visible.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.delete).getVisibility());
        text.setText("new text");
        editor.findViewById(R.id.save).performClick();

        NoteActivity reloaded = open(NoteActivity.class, shadowOf(editor).getNextStartedActivity());
        // Editing is expected to replace the note, not add one, so the count stays 1. Its date is
        // expected to be refreshed to the time of the edit, so it no longer matches the date
        // saveNote inserted.
        assertEquals(1, ((ListView) reloaded.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("new text", rowText(reloaded, 0, R.id.mNotes));
        assertTrue(rowText(reloaded, 0, R.id.date).matches("\\d\\d \\S+ \\d{4} at \\d\\d:\\d\\d \\S+"));
        assertTrue(!rowText(reloaded, 0, R.id.date).startsWith("01 January 2020"));
    }

    @Test
    public void deleteAsksThenRemovesTheNote() {
        saveNote("to remove", "01 January 2020 at 08:00 AM");
        NoteActivity list = open(NoteActivity.class, null);
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
        AddNoteActivity editor = open(AddNoteActivity.class, shadowOf(list).getNextStartedActivity());

        editor.findViewById(R.id.delete).performClick();
        // Delete asks for confirmation in an AlertDialog. Pressing its positive button confirms,
        // and idling runs whatever the click posted before the toast is checked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        NoteActivity reloaded = open(NoteActivity.class, shadowOf(editor).getNextStartedActivity());
        // With the only note gone, the reloaded list is empty and the empty-state text shows
        // again.
        assertEquals(0, ((ListView) reloaded.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.note).getVisibility());
    }
}

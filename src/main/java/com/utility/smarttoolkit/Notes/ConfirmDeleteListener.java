/*
 * Handles "Yes" in the delete confirmation. It deletes the "notes" row matching the stored ID,
 * opens a fresh NoteActivity, shows a "Deleted" toast, dismisses the dialog and finishes the edit
 * screen. The activity and ID come from the DeleteClickListener that created it.
 */
package com.utility.smarttoolkit.Notes;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    public final DeleteClickListener deleteListener;

    public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SQLiteDatabase db = deleteListener.activity.dbHelper.getWritableDatabase();
        // The ID is bound as a selection argument; if no row matches, nothing is deleted and the
        // rest still runs.
        db.delete("notes", "ID=?", new String[] { deleteListener.noteId });
        deleteListener.activity.startActivity(new Intent(deleteListener.activity.getApplicationContext(), NoteActivity.class));
        Toast.makeText(deleteListener.activity, "Deleted", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        deleteListener.activity.finish();
    }
}

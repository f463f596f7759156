/*
 * Asks for confirmation when the delete button is tapped. "No" only dismisses the dialog. "Yes"
 * runs ConfirmDeleteListener, which reads the activity and noteId from this object's public
 * fields.
 */
package com.utility.smarttoolkit.Notes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener{

    public final AddNoteActivity activity;
    public final String noteId;

    public DeleteClickListener(AddNoteActivity addNoteActivity, String noteId) {
        this.activity = addNoteActivity;
        this.noteId = noteId;
    }

    @Override
    public void onClick(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("You really want to delete?").setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("Yes", new ConfirmDeleteListener(this));
        builder.show();
    }
}

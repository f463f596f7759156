/*
 * Shows the same Share, Rename and Delete menu as the menu-button listener, but on a long press of
 * the card. The chosen index is sent to the matching adapter method with the holder's position at
 * that moment.
 */
package app.files;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

public class OptionsLongClickListener implements View.OnLongClickListener {

    public final RecordingsAdapter adapter;
    public final RecordingsAdapter.ViewHolder holder;

    public OptionsLongClickListener(RecordingsAdapter adapter, RecordingsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ArrayList<CharSequence> optionsList = new ArrayList<>();
        optionsList.add("Share");
        optionsList.add("Rename");
        optionsList.add("Delete");

        final CharSequence[] items = optionsList.toArray(new CharSequence[optionsList.size()]);
        // The dialog is built on the context stored on the adapter.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.context);
        alertDialog.setTitle("Option");

        alertDialog.setItems(items, new DialogInterface.OnClickListener() {

            // Index 0 shares, 1 renames and 2 deletes, in the order the items were added to
            // optionsList. Changing the list order means changing these checks.
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    // getAdapterPosition is read when an option is selected, so rows added or
                    // removed since the long press are taken into account.
                    adapter.shareRecording(holder.getAdapterPosition());
                }
                if (item == 1) {
                    adapter.showRenameDialog(holder.getAdapterPosition());
                } else if (item == 2) {
                    adapter.confirmDelete(holder.getAdapterPosition());
                }
            }
        });

        alertDialog.setCancelable(true);
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
        // The long press is consumed, so releasing the touch doesn't also open playback.
        return true;
    }
}

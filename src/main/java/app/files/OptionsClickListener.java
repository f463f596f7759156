/*
 * Opens a Share, Rename or Delete menu when a card's menu button is tapped, then passes the chosen
 * action to the adapter with the holder's current position. The adapter carries out each action;
 * this class only builds the dialog and maps the picked index to a method.
 */
package app.files;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

public class OptionsClickListener implements View.OnClickListener {

    public final RecordingsAdapter adapter;
    /**
     * The holder is kept rather than a position, so a recycled or moved card still reports where
     * it sits now.
     */
    public final RecordingsAdapter.ViewHolder holder;

    public OptionsClickListener(RecordingsAdapter adapter, RecordingsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        ArrayList<CharSequence> optionsList = new ArrayList<>();
        optionsList.add("Share");
        optionsList.add("Rename");
        optionsList.add("Delete");

        final CharSequence[] items = optionsList.toArray(new CharSequence[optionsList.size()]);
        // Uses the context last stored on the adapter, which onCreateViewHolder sets from the
        // parent view.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.context);
        alertDialog.setTitle("Option");

        alertDialog.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                // Indices follow the optionsList order: 0 Share, 1 Rename, 2 Delete. Reordering
                // the list means changing these checks too.
                if (item == 0) {
                    // The position is read when an option is chosen, not when the listener was built.
                    adapter.shareRecording(holder.getAdapterPosition());
                }
                if (item == 1) {
                    adapter.showRenameDialog(holder.getAdapterPosition());
                } else if (item == 2) {
                    adapter.confirmDelete(holder.getAdapterPosition());

                }
            }
        });

        // A back press or a tap outside closes the menu without acting, the same as the Cancel
        // button.
        alertDialog.setCancelable(true);
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }
}

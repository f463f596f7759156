/*
 * Click listener that closes the dialog it was given. The converter passed to the constructor is
 * not kept.
 */
package app.main.converter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.utility.smarttoolkit.UnitConverter.UnitConverter;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(UnitConverter unitConverter, AlertDialog unitDialog) {
        this.dialog = unitDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

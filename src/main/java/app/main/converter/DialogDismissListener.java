package app.main.converter;

import android.view.View;

import com.utility.smarttoolkit.UnitConverter.UnitConverter;

public class DialogDismissListener implements View.OnClickListener {

    /**
     * The UnitConverter given to the constructor is not kept.
     */
    public final c.b.c.g_2 dialog;

    public DialogDismissListener(UnitConverter unitConverter, c.b.c.g_2 unitDialog) {
        this.dialog = unitDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

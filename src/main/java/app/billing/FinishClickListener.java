/*
 * Dialog button listener that finishes the held MagnifierActivity whatever button is pressed; it
 * ignores both the dialog and the which value.
 */
package app.billing;

import android.content.DialogInterface;

import com.utility.smarttoolkit.MagnifierActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final MagnifierActivity activity;

    public FinishClickListener(MagnifierActivity magnifierActivity) {
        this.activity = magnifierActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

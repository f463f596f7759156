/*
 * Click listener that dismisses the given AlertDialog; the BmiCalculatorActivity constructor
 * argument is accepted but not stored.
 */
package app.billing;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.utility.smarttoolkit.BmiCalculatorActivity;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(BmiCalculatorActivity bmiCalculatorActivity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

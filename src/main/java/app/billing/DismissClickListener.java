package app.billing;

import android.view.View;

import com.utility.smarttoolkit.BmiCalculatorActivity;

public class DismissClickListener implements View.OnClickListener {
    public final c.b.c.g_2 dialog;

    public DismissClickListener(BmiCalculatorActivity bmiCalculatorActivity, c.b.c.g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

/*
 * Callback whose a() shows a short "Purchase Acknowledged" toast on MainActivity when the result's
 * a field is 0; any other value is silently ignored.
 */
package app.billing;

import android.widget.Toast;

import com.utility.smarttoolkit.MainActivity;

import d.c.a.a.h_2;

public class PurchaseAcknowledgedListener implements d.c.a.a.b_2 {
    public final MainActivity activity;

    public PurchaseAcknowledgedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // d.c.a.a.b_2
    public void a(h_2 billingResult) {
        if (billingResult.a == 0) {
            Toast.makeText(this.activity, "Purchase Acknowledged", 0).show();
        }
    }
}

/*
 * Handles the result of a client setup through a(h_2). When that result's a field is 0 and the
 * activity's billingClient.a() returns true, it copies the activity's productIds and schedules an
 * "inapp" details query whose answer goes to a new SkuDetailsListener. If the client is not ready,
 * a toast is shown instead. When the query is not scheduled, the listener is called directly with
 * a result constant and a null list. b() does nothing.
 */
package app.billing;

import android.text.TextUtils;
import android.widget.Toast;

import com.utility.smarttoolkit.MainActivity;

import d.c.a.a.c0;
import d.c.a.a.c_2;
import d.c.a.a.e_2;
import d.c.a.a.r;
import d.c.a.a.s;

import java.util.ArrayList;
import java.util.List;

public class BillingSetupListener implements e_2 {
    public final MainActivity activity;

    public BillingSetupListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // d.c.a.a.e_2
    public void a(d.c.a.a.h_2 billingResult) {
        if (billingResult.a == 0) {
            MainActivity mainActivity = this.activity;
            if (mainActivity.billingClient.a()) {
                List productIds = mainActivity.productIds;
                // The query iterates this copy, so later changes to the activity's productIds list
                // do not affect the query already being built.
                ArrayList arrayList = new ArrayList(productIds);
                c_2 billingClient = mainActivity.billingClient;
                SkuDetailsListener skuDetailsListener = new SkuDetailsListener(mainActivity);
                d.c.a.a.d_2 billingClientImpl = (d.c.a.a.d_2) billingClient;
                d.c.a.a.h_2 result;
                if (!billingClientImpl.a()) {
                    result = r.k;
                } else if (!TextUtils.isEmpty("inapp")) {
                    ArrayList skuList = new ArrayList();
                    for (String sku : (ArrayList<String>) arrayList) {
                        // TextUtils.isEmpty is true for null as well as "", so any null or empty
                        // id throws before anything is scheduled, and the listener is never
                        // called.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuList.add(new s(sku));
                    }
                    // A non-null future means the query was scheduled and will report back itself
                    if (billingClientImpl.g(new d.c.a.a.a0(billingClientImpl, "inapp", skuList, skuDetailsListener), 30000L, new c0(skuDetailsListener), billingClientImpl.c()) != null) {
                        return;
                    }
                    // g() returned null, so nothing was scheduled; the result comes from e() and
                    // is passed to the listener below.
                    result = billingClientImpl.e();
                } else {
                    d.e.b.b.i.h.i.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    result = r.f;
                }
                // Only paths that scheduled nothing reach this call, and each of them passes a
                // null list.
                skuDetailsListener.a(result, null);
                return;
            }
            // Reached when the setup result's a field is 0 but billingClient.a() is false; a
            // non-zero setup result skips both this toast and the query.
            Toast.makeText(mainActivity, "Billing Client is not ready", 0).show();
        }
    }

    @Override // d.c.a.a.e_2
    public void b() {
    }
}

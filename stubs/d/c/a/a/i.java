/* Stand-in for Play Billing's PurchasesUpdatedListener (named d.c.a.a.i in the code). */
package d.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i {
    void h(h_2 billingResult, List<Purchase> purchases);
}

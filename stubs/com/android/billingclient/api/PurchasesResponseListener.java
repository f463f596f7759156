/* Stand-in for Play Billing's PurchasesResponseListener: a() hears a purchases query's result. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void a(d.c.a.a.h_2 billingResult, List<Purchase> purchases);
}

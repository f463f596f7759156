/* Stand-in for Play Billing's Purchase: c is its JSON. Purchase.a_2 is the purchases query result (a the list). */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public static class a_2 {
        public final List<Purchase> a;
        public a_2(d.c.a.a.h_2 billingResult, List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}

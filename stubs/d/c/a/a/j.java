/* Stand-in for Play Billing's SkuDetailsResponseListener (named d.c.a.a.j in the code). */
package d.c.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface j {
    void a(h_2 billingResult, List<SkuDetails> skuDetailsList);
}

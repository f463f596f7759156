/* Stand-in for Play Billing's AcknowledgePurchaseResponseListener (named d.c.a.a.b_2 in the code). */
package d.c.a.a;

public interface b_2 {
    void a(h_2 billingResult);
}

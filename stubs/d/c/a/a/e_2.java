/* Stand-in for Play Billing's BillingClientStateListener (named d.c.a.a.e_2 in the code): a() setup finished, b() disconnected. */
package d.c.a.a;

public interface e_2 {
    void a(h_2 billingResult);

    void b();
}

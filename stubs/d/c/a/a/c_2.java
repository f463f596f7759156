/* Stand-in for Play Billing's BillingClient (named d.c.a.a.c_2 in the code): a() tells whether it is ready. */
package d.c.a.a;

public abstract class c_2 {
    public abstract boolean a();
}

/* Stand-in for Play Billing's AcknowledgePurchaseParams (named d.c.a.a.a_2 in the code): a is the purchase token. */
package d.c.a.a;

public class a_2 {
    public String a;
}

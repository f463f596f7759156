/* Stand-in for Play Billing's SkuDetailsParams product entry (named d.c.a.a.s in the code): one SKU asked for. */
package d.c.a.a;

public class s {
    public final String a;

    public s(String sku) {
        this.a = sku;
    }
}

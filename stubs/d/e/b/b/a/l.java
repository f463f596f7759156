/* Stand-in for Mobile Ads' LoadAdError (named d.e.b.b.a.l in the code): an AdError whose message is b. */
package d.e.b.b.a;

public class l extends a_2 {
    public final String b;

    public l(String message) {
        this.b = message;
    }
}

/* Stand-in for Mobile Ads' AdRequest (named d.e.b.b.a.e_2 in the code) and its Builder (e_2.a_2). */
package d.e.b.b.a;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}

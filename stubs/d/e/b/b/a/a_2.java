/* Stand-in for Mobile Ads' AdError (named d.e.b.b.a.a_2 in the code): code and message. */
package d.e.b.b.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}

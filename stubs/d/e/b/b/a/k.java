/*
 * Stand-in for Mobile Ads' FullScreenContentCallback (named d.e.b.b.a.k in the code): a() dismissed,
 * b(AdError) failed to show, c() shown.
 */
package d.e.b.b.a;

public abstract class k {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}

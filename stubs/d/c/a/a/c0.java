/* Stand-in for Play Billing's SKU details query timeout (named d.c.a.a.c0 in the code). */
package d.c.a.a;

public class c0 implements Runnable {
    public final j listener;

    public c0(j listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(r.l, null);
    }
}

/* Stand-in for Play Billing's acknowledge timeout (named d.c.a.a.v in the code). */
package d.c.a.a;

public class v implements Runnable {
    public final b_2 listener;

    public v(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(r.l);
    }
}

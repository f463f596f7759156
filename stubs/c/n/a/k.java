/*
 * Stand-in for the fragment manager the code names c.n.a.k (AndroidX Fragment's FragmentManager),
 * got from a FragmentActivity's w(). Transactions (a_2) made on it attach their fragments to its
 * activity.
 */
package c.n.a;

public class k {

    public final e_2 activity;

    public k(e_2 activity) {
        this.activity = activity;
    }
}

/*
 * Stand-in for the fragment manager the code names c.n.a.k (AndroidX Fragment's FragmentManager),
 * got from a FragmentActivity's getSupportFragmentManager(). Transactions (a_2) made on it attach
 * their fragments to its activity.
 */
package c.n.a;

import androidx.fragment.app.FragmentActivity;

public class k {

    public final FragmentActivity activity;

    public k(FragmentActivity activity) {
        this.activity = activity;
    }
}

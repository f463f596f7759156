/*
 * Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment), got from a
 * FragmentActivity's getSupportFragmentManager(). Transactions (BackStackRecord) made on it
 * attach their fragments to its activity.
 */
package androidx.fragment.app;

public class FragmentManager {

    public final FragmentActivity activity;

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }
}

/* Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment): an Activity. */
package androidx.fragment.app;

import android.app.Activity;

import c.n.a.k;

public class FragmentActivity extends Activity {

    public k fragmentManager;

    /** The activity's fragment manager, made on first use. */
    public k getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new k(this);
        }
        return fragmentManager;
    }
}

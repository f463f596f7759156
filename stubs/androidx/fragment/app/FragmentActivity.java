/* Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment): an Activity. */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager fragmentManager;

    /** The activity's fragment manager, made on first use. */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}

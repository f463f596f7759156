/* Stand-in for AndroidX Fragment's FragmentActivity (named c.n.a.e_2 in the code): an Activity. */
package c.n.a;

import android.app.Activity;

public class e_2 extends Activity {
}

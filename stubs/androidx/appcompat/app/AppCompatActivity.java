/* Stand-in for AndroidX AppCompat's AppCompatActivity: a FragmentActivity on the Android framework. */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}

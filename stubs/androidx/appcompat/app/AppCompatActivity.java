/* Stand-in for AndroidX AppCompat's AppCompatActivity: a FragmentActivity on the Android framework. */
package androidx.appcompat.app;

public class AppCompatActivity extends c.n.a.e_2 {
}

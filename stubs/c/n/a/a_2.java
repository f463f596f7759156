/*
 * Stand-in for the fragment transaction the code names c.n.a.a_2 (AndroidX Fragment's back stack
 * record): b adds a dialog fragment (its tag is not kept), e commits, attaching each fragment to the
 * manager's activity and showing its dialog. It is not put on the back stack, so e returns -1.
 */
package c.n.a;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class a_2 {

    public final FragmentManager manager;
    public final ArrayList<DialogFragment> added = new ArrayList<>();

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    public a_2 b(DialogFragment fragment, String tag) {
        added.add(fragment);
        return this;
    }

    public int e() {
        for (DialogFragment fragment : added) {
            fragment.activity = manager.activity;
            fragment.dialog = fragment.onCreateDialog(null);
            fragment.dialog.show();
        }
        return -1;
    }
}

/*
 * Stand-in for androidx.fragment.app.BackStackRecord (AndroidX Fragment's fragment transaction),
 * public here since the app makes one itself: add adds a dialog fragment (its tag is not kept),
 * commit commits, attaching each fragment to the manager's activity and showing its dialog. It is
 * not put on the back stack, so commit returns -1.
 */
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {

    public final FragmentManager manager;
    public final ArrayList<DialogFragment> added = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord add(DialogFragment fragment, String tag) {
        added.add(fragment);
        return this;
    }

    public int commit() {
        for (DialogFragment fragment : added) {
            fragment.activity = manager.activity;
            fragment.dialog = fragment.onCreateDialog(null);
            fragment.dialog.show();
        }
        return -1;
    }
}

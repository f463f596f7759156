/*
 * Stand-in for androidx.fragment.app.DialogFragment (AndroidX Fragment): a fragment shown as a
 * dialog. X sets its arguments; m0 (dismissed), n0 (shown by its owner), l0 (view destroyed) and
 * j0 (back stack id) are the show state its callers set. When a transaction (BackStackRecord) commits
 * it, it is attached to the activity and shows the dialog onCreateDialog makes.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment {

    public Bundle arguments;
    public FragmentActivity activity;
    public Dialog dialog;
    public boolean m0;
    public boolean n0;
    public boolean l0;
    public int j0 = -1;

    public void X(Bundle args) {
        arguments = args;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(activity);
    }
}

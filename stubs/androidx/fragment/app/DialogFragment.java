/*
 * Stand-in for androidx.fragment.app.DialogFragment (AndroidX Fragment): a fragment shown as a
 * dialog. setArguments sets its arguments; mDismissed, mShownByMe, mViewDestroyed and
 * mBackStackId are the show state its callers set. When a transaction (BackStackRecord) commits
 * it, it is attached to the activity and shows the dialog onCreateDialog makes.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment {

    public Bundle arguments;
    public FragmentActivity activity;
    public Dialog dialog;
    public boolean mDismissed;
    public boolean mShownByMe;
    public boolean mViewDestroyed;
    public int mBackStackId = -1;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(activity);
    }
}

/*
 * Stand-in for AndroidX AppCompat's AlertDialog and its Builder: a framework Dialog in the alert theme
 * (its minimum width) showing the builder's view. The builder's parameters P stand in for
 * AppCompat's AlertController.AlertParams.
 */
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public final AlertParams P = new AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            P.mView = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (P.mView != null) {
                dialog.setContentView(P.mView);
            }
            dialog.setCancelable(P.mCancelable);
            return dialog;
        }
    }

    /** The builder's parameters. */
    public static class AlertParams {
        public boolean mCancelable = true;
        public View mView;
    }
}

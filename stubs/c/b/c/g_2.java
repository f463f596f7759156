/*
 * Stand-in for AndroidX AppCompat's AlertDialog (named c.b.c.g_2 in the code) and its Builder (g_2.a_2):
 * a framework Dialog in the alert theme (its minimum width) showing the builder's view.
 */
package c.b.c;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class g_2 extends Dialog {

    public g_2(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** AlertDialog.Builder. */
    public static class a_2 {
        public final Params a = new Params();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** setView. */
        public a_2 b(View view) {
            a.view = view;
            return this;
        }

        /** create. */
        public g_2 a() {
            g_2 dialog = new g_2(context);
            if (a.view != null) {
                dialog.setContentView(a.view);
            }
            dialog.setCancelable(a.f);
            return dialog;
        }
    }

    /** The builder's parameters: f is cancelable. */
    public static class Params {
        public boolean f = true;
        public View view;
    }
}

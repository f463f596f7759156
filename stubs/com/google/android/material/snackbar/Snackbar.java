/* Stand-in for Material's Snackbar: shows its message as a framework Toast. */
package com.google.android.material.snackbar;

import android.view.View;
import android.widget.Toast;

public class Snackbar {
    public static final int LENGTH_LONG = 0;

    public final Toast toast;

    public Snackbar(Toast toast) {
        this.toast = toast;
    }

    /**
     * Any duration but LENGTH_LONG gives a short Toast here, so LENGTH_INDEFINITE does not stay up
     * until dismissed as in Material.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(Toast.makeText(view.getContext(), text,
                duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    public void show() {
        toast.show();
    }
}

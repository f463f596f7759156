/*
 * When run, sets the focus indicator GONE, which frees its layout space, unlike INVISIBLE.
 */
package app.camera;

import android.view.View;

import com.utility.smarttoolkit.Magnifier.FocusImageView;

public class FocusSuccessTask implements Runnable {

    public final FocusImageView view;

    public FocusSuccessTask(FocusImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}

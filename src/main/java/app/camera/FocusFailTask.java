/*
 * Runnable that removes the given FocusImageView from layout by setting it GONE when run.
 */
package app.camera;

import android.view.View;

import com.utility.smarttoolkit.Magnifier.FocusImageView;

public class FocusFailTask implements Runnable {

	public final FocusImageView view;

	public FocusFailTask(FocusImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.setVisibility(View.GONE);
    }
}

package app.countdown;

import android.view.View;

import c.b.c.g_2;

import com.utility.smarttoolkit.CountDown.CountdownActivity;

/**
 * Closes the given dialog on click; the activity argument is not stored.
 */
public class DismissClickListener implements View.OnClickListener {

	public final g_2 dialog;

	public DismissClickListener(CountdownActivity countdownActivity, g_2 show) {
		this.dialog = show;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}

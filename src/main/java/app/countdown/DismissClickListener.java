/*
 * Closes the AlertDialog passed in whenever the view it is attached to is clicked. CountdownTicker
 * sets it on its countdown dialog's cancel button.
 */
package app.countdown;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.utility.smarttoolkit.CountDown.CountdownActivity;

public class DismissClickListener implements View.OnClickListener {

	public final AlertDialog dialog;

	public DismissClickListener(CountdownActivity countdownActivity, AlertDialog show) {
		this.dialog = show;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}

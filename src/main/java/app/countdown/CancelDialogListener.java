/*
 * Cancels whichever dialog the button belongs to. cancel() fires the dialog's cancel listener, if
 * any, then dismisses it.
 */
package app.countdown;

import android.content.DialogInterface;

import com.utility.smarttoolkit.CountDown.CountdownActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

	public CancelDialogListener(CountdownActivity activity) {
	}


	@Override
	public void onClick (DialogInterface dialog, int which){
		dialog.cancel();
	}
}

/*
 * Drives a running countdown. Each tick writes the remaining time into the activity's hours,
 * minutes and seconds fields, and the finish opens a dialog and posts a notification. It reaches
 * the activity through the CountdownController, casting host on ticks and listener at the finish.
 */
package app.countdown.timer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import app.countdown.DismissClickListener;

import com.utility.smarttoolkit.CountDown.CountdownActivity;
import com.utility.smarttoolkit.R;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CountdownTicker extends CountDownTimer {

	public final CountdownController owner;

	public CountdownTicker(CountdownController countdown, long  millis, long interval) {
		super(millis, interval);
		this.owner = countdown;
	}


	@Override
	public void onTick(long millis) {
		CountdownActivity activity = (CountdownActivity) owner.host;
		TimeUnit unit = TimeUnit.MILLISECONDS;
		activity.hoursEditText.setText(String.valueOf(unit.toHours(millis)));
		// Example: 3,725,000 ms left shows hours 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5.
		// Hours are not wrapped, so 25 hours shows 25.
		activity.minutesEditText.setText(String.valueOf(unit.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1L)));
		activity.secondsEditText.setText(String.valueOf(unit.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1L)));
	}

	@Override
	public void onFinish() {
		CountdownActivity activity = (CountdownActivity) owner.listener;
		Objects.requireNonNull(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Not cancelable, so back presses and outside taps leave it open; the cancel button's
		// DismissClickListener is the way out.
		builder.P.mCancelable = false;
		View view = activity.getLayoutInflater().inflate(R.layout.countdown_dialog, null, false);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.show();
		TextView result = view.findViewById(R.id.result);
		view.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(activity, dialog));

		// Notify the user that the countdown has ended
		NotificationCompat.Builder notification = new NotificationCompat.Builder(activity, null);
		notification.mNotification.icon = R.drawable.ic_round_timer_24;
		notification.setContentTitle("CountDown");
		notification.setContentText("Countdown is Over");
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// From Android O a notification shows only on a registered channel, so channel "1" is
		// created and stored in CountdownActivity.channel before posting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = CountdownActivity.channel = new NotificationChannel("1", "channel1", NotificationManager.IMPORTANCE_DEFAULT);
			notification.mChannelId = "1";
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(channel);
			}
		}
		// The fixed id 1 means each finish replaces the previous countdown notification rather
		// than adding another.
		notificationManager.notify(1, notification.build());
	}
}

package app.countdown.timer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import c.b.c.g_2;
import c.j.b.k;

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
		// host must be a CountdownActivity, or this cast throws on every tick.
		CountdownActivity activity = (CountdownActivity) owner.host;
		TimeUnit unit = TimeUnit.MILLISECONDS;
		// Hours are not wrapped; minutes and seconds take remainders, e.g. 3,725,000 ms shows 1, 2
		// and 5.
		activity.hoursEditText.setText(String.valueOf(unit.toHours(millis)));
		activity.minutesEditText.setText(String.valueOf(unit.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1L)));
		activity.secondsEditText.setText(String.valueOf(unit.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1L)));
	}

	@Override
	public void onFinish() {
		// The finish dialog and notification use listener, not host, as the activity.
		CountdownActivity activity = (CountdownActivity) owner.listener;
		Objects.requireNonNull(activity);
		g_2.a_2 builder = new g_2.a_2(activity);
		builder.a.f = false;
		View view = activity.getLayoutInflater().inflate(R.layout.countdown_dialog, null, false);
		builder.b(view);
		g_2 dialog = builder.a();
		dialog.show();
		TextView result = view.findViewById(R.id.result);
		view.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(activity, dialog));

		// Notify the user that the countdown has ended
		k notification = new k(activity, null);
		notification.s.icon = R.drawable.ic_round_timer_24;
		notification.d("CountDown");
		notification.c("Countdown is Over");
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26; the notification is tagged with the same
		// channel id "1" before the channel is created.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel is also kept in CountdownActivity's static field.
			NotificationChannel channel = CountdownActivity.channel = new NotificationChannel("1", "channel1", NotificationManager.IMPORTANCE_DEFAULT);
			notification.q = "1";
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(channel);
			}
		}
		// Id 1 is fixed, so a later finish replaces this notification.
		notificationManager.notify(1, notification.a());
	}
}

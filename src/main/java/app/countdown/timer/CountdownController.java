/*
 * Shared state for a countdown: the timer plus two parties that CountdownTicker casts to
 * CountdownActivity.
 */
package app.countdown.timer;

import android.os.CountDownTimer;

import app.countdown.CountdownListener;

public class CountdownController {

	public CountdownListener host;
	public CountdownListener listener;
	public CountDownTimer timer;
}

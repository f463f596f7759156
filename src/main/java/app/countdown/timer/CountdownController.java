package app.countdown.timer;

import android.os.CountDownTimer;

import app.countdown.CountdownHost;
import app.countdown.CountdownListener;

/**
 * Shared state for CountdownTicker, which expects host and listener to be CountdownActivity.
 */
public class CountdownController {

	public CountdownHost host;
	public CountdownListener listener;
	public CountDownTimer timer;
}

/*
 * Countdown timer for the splash screen. On each tick it shows the remaining whole seconds on a
 * label, and when it finishes it shows the start button and hides the progress bar.
 */
package app.billing;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.utility.smarttoolkit.SplashActivity;

public class SplashCountdown extends CountDownTimer {

    public final SplashActivity activity;
    public final TextView label;

    public SplashCountdown(SplashActivity activity, long milliseconds, long interval, TextView label) {
        super(milliseconds, interval);
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilDone) {
        // Adding one rounds up, so with 4200 ms left the label reads 5, and it reads 1 rather than
        // 0 during the last second.
        activity.timerSeconds = millisUntilDone /1000 + 1;
        label.setText("App is done loading in: " + activity.timerSeconds);
    }

    @Override
    public void onFinish() {
        activity.startButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}

/*
 * Runnable with the same steps as SplashPrefTaskOne: it saves false for "test_product" in
 * "myPref", then starts the splash countdown with 5.
 */
package app.billing;

import com.utility.smarttoolkit.SplashActivity;

public class SplashPrefTaskTwo implements Runnable {

    public final SplashHolder owner;

    public SplashPrefTaskTwo(SplashHolder splashHolder) {
        this.owner = splashHolder;
    }

    public void run() {
        owner.activity.saveBooleanPref(owner.activity, "myPref", "test_product", Boolean.FALSE);
        SplashActivity.startCountdown(owner.activity, 5L);
    }

}

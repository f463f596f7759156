/*
 * Leaves the splash screen once an ad is done. Completion and failure both start the main screen
 * and finish the splash activity, so the user moves on whether or not the ad showed.
 */
package app.billing;

import android.content.Intent;

import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.SplashActivity;

import app.ads.AdCompletionListener;

public class SplashNavigator implements AdCompletionListener
{

    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdCompleted(){
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
        this.activity.finish();
    }

    @Override
    public void onAdFailed(){
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
        this.activity.finish();
    }
}

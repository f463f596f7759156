/*
 * Runs a splash screen that reads a test-mode flag from the "myPref" preferences into the static
 * isTestMode, which other activities check to hide ads. In test mode a background thread waits two
 * seconds, opens MainActivity and finishes this screen; otherwise a billing client is created and
 * its setup started with a SplashHolder for the result. The start button's handler comes from
 * SplashStartClickListener.
 */
package com.utility.smarttoolkit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;

import d.c.a.a.c_2;
import d.c.a.a.d_2;
import d.c.a.a.h_2;
import d.c.a.a.i;

import app.billing.SplashHolder;
import app.billing.SplashCountdown;
import app.billing.SplashStartClickListener;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements i {

    public LinearLayout startButton;
    public long timerSeconds;
    public ProgressBar progressBar;
    public c_2 billingClient;
    /**
     * Static, so it is shared across activities in the process and set again each time this screen
     * is created.
     */
    public static boolean isTestMode;

    /**
     * Converts seconds to milliseconds and ticks every 1000 ms, so 5 runs 5000 ms, with the timer
     * text view passed along.
     */
    public static void startCountdown(SplashActivity splashActivity, long seconds) {
        TextView textView = splashActivity.findViewById(R.id.timer);
        new SplashCountdown(splashActivity, seconds * 1000L, 1000,textView).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        SharedPreferences sharedPref = getSharedPreferences("myPref",0);
        isTestMode = sharedPref.getBoolean("test_product", false);
        startButton = findViewById(R.id.startBtn);
        progressBar = findViewById(R.id.progressBar);
        if (isTestMode){
            // Runs off the main thread so the two-second sleep does not block the UI; an interrupt
            // skips the navigation.
            Thread logoTimer = new Thread() {
                public void run() {
                    try {
                        sleep(2000);
                        Intent menuIntent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(menuIntent);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            logoTimer.start();
        }else{
        // SplashHolder receives the setup result for this connection.
        billingClient = new d_2(true, this, this);
        ((d_2) billingClient).b(new SplashHolder(this));
        }
        startButton.setOnClickListener(new SplashStartClickListener(this));

    }

    public void saveBooleanPref(Context context, String prefName, String key, Boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }


    /**
     * Callback from the billing library when the purchase list is updated.
     *
     * @param responseCode The billing result of the operation.
     * @param purchases    The list of updated purchase objects.
     */
    @Override
    public void h(h_2 responseCode, List<Purchase> purchases) {

    }
}

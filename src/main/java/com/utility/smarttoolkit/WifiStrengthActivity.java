/*
 * Shows details of the current Wi-Fi connection. SSID, frequency and derived channel, link speed
 * and the DHCP gateway address are filled once in onCreate. A Timer then refreshes a
 * signal-strength gauge every 500 ms: its task runs on a background thread, maps the RSSI to 0..99
 * and hands the values to the UI thread through runOnUiThread. signalTimer is shared with
 * onBackPressed and onDestroy, which cancel it, and a banner ad loads unless
 * SplashActivity.isTestMode is set and is destroyed with the activity.
 */
package com.utility.smarttoolkit;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.snackbar.Snackbar;

import java.util.Timer;
import java.util.TimerTask;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public class WifiStrengthActivity extends AppCompatActivity {

    public CustomGauge gauge;
    /**
     * Read once in onCreate; only its gateway field is shown.
     */
    public DhcpInfo dhcpInfo ;
    public ImageView backButton;
    public TextView wifiNameView;
    public TextView strengthView;
    public TextView ipAddressView;
    public TextView frequencyView;
    public TextView linkSpeedView;
    public TextView channelView;
    /**
     * Timer.cancel has no further effect when repeated, so cancelling again in onDestroy after
     * Back does nothing more.
     */
    public Timer signalTimer;

    public AdView bannerAd;
    public LinearLayout adFreeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_strength);
        adFreeLayout = (LinearLayout) findViewById(R.id.adFree);
        if(SplashActivity.isTestMode){
            adFreeLayout.setVisibility(View.GONE);
        }else {
            AudienceNetworkAds.initialize(this);
            bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
        backButton = findViewById(R.id.onBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed();
            }
        });
        strengthView = findViewById(R.id.strength);
        ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Without a connection only a Snackbar is shown; the fields below are still filled from
        // whatever WifiManager reports.
        if (!wifiInfo.isConnected()) {
            Snackbar.make(this.findViewById(R.id.onBack),"Please check your WIFI connection",Snackbar.LENGTH_LONG).show();
        }

        wifiNameView = (TextView)findViewById((R.id.wifiName));
        ipAddressView = findViewById(R.id.ipAddress);
        frequencyView = findViewById(R.id.frequency);
        linkSpeedView = findViewById(R.id.linkSpeed);
        channelView = findViewById(R.id.channel);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi = wifiManager.getConnectionInfo();
        dhcpInfo = wifiManager.getDhcpInfo();

        wifiNameView = findViewById(R.id.wifiName);
        wifiNameView.setText(wifi.getSSID());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int freq = wifi.getFrequency();
            frequencyView.setText(String.valueOf(freq).concat(" MHZ"));
            // Derives the channel from the frequency in MHz. 2484 is channel 14; other 2.4 GHz
            // values use (freq - 2407) / 5, e.g. 2437 gives 6; higher bands use freq / 5 - 1000,
            // e.g. 5180 gives 36.
            int channel = freq == 2484 ? 14 : (freq < 2484) ? ((freq - 2407) / 5) : ((freq / 5) - 1000);
            channelView.setText(String.valueOf(channel));

        } else {
            // WifiInfo.getFrequency needs API 21, so older devices get fixed text instead of
            // measured values.
            frequencyView.setText("2240 MHZ");
            channelView.setText("4");
        }

        int speed = wifi.getLinkSpeed();
        linkSpeedView.setText(String.valueOf(speed));


        // DhcpInfo keeps the first octet in the lowest byte, so the bytes are printed from low to
        // high: 0x0101A8C0 prints 192.168.1.1. Masking with 0xff also drops the sign bits that >>
        // copies in from a negative int.
        int ip = dhcpInfo.gateway;
        String ipAddress = String.valueOf(
                String.format("%d.%d.%d.%d",
                        (ip & 0xff),
                        (ip >> 8 & 0xff),
                        (ip >> 16 & 0xff),
                        (ip >> 24 & 0xff)));
        ipAddressView.setText(ipAddress);
        gauge = (CustomGauge) findViewById(R.id.gauge0);
        signalTimer = new Timer();
        // Fixed-rate schedule with no initial delay and a 500 ms period, run on the Timer's own
        // thread rather than the UI thread.
        signalTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                float percentage = 0f;
                try {
                    WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // calculateSignalLevel with 100 levels maps the RSSI to 0..99, which is then
                    // shown directly as the percentage, e.g. level 72 shows 72%; if anything here
                    // throws, the value stays 0.
                    percentage = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
                    percentage = (float) (percentage / 100.0 * 100.0);
                }catch (Exception ex) {}
                // Link speed comes from the WifiInfo captured in onCreate, not from the one
                // fetched just above.
                final int speed = wifi.getLinkSpeed();
                final int strengthPercent = (int)percentage;
                // Views may only be touched on the UI thread, so the values are copied into final
                // locals and posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gauge.setValue(strengthPercent);
                        strengthView.setText(strengthPercent + "%");
                        linkSpeedView.setText(String.valueOf(speed));
                    }
                });
            }
        }, 0, 500);
    }

    @Override
    public void onBackPressed(){
        // The timer is stopped before leaving so no more updates are posted, and MainActivity is
        // started explicitly rather than returning through the back stack.
        signalTimer.cancel();
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onDestroy() {
        signalTimer.cancel();
        // bannerAd is null in test mode, since no ad was created.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}

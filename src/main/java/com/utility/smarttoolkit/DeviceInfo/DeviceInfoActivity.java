/*
 * Serves as a menu screen with four buttons, each starting one detail screen: battery, system,
 * memory or SIM. The SIM button is hidden on API levels above Android O, so the SIM screen is
 * reachable from here only on older systems. Back is overridden to start MainActivity before this
 * screen finishes. Ad setup and teardown follow the same test-mode switch as the detail screens,
 * where bannerAd stays null when ads are off.
 */
package com.utility.smarttoolkit.DeviceInfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

public class DeviceInfoActivity extends AppCompatActivity {

    public LinearLayout adFreeLayout;
    public LinearLayout batteryButton;
    public LinearLayout systemButton;
    public LinearLayout memoryButton;
    public LinearLayout simButton;
    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        adFreeLayout=findViewById(R.id.adFree);
        if(SplashActivity.isTestMode)
            adFreeLayout.setVisibility(View.GONE);
        else {
            AudienceNetworkAds.initialize(this);
            bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
        batteryButton=findViewById(R.id.battery);
        batteryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only supplies the package for this explicit Intent; the
                // launch itself goes through this activity's startActivity.
                startActivity(new Intent(getApplicationContext(),BatteryActivity.class));
            }
        });
        systemButton=findViewById(R.id.system);
        systemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),SystemInfoActivity.class));
            }
        });
        memoryButton=findViewById(R.id.memory);
        memoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),MemoryInfoActivity.class));
            }
        });
        simButton=findViewById(R.id.sim);
        simButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),SimInfoActivity.class));
            }
        });
        // VERSION_CODES.O is 26, so only API 27 and above hide the entry; on API 26 itself the SIM
        // button stays visible.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.O)
        {
            simButton.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        // Instead of only finishing, back starts MainActivity first, so leaving this menu always
        // shows the main screen.
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // Null in test mode, because only the non-test branch of onCreate assigns the banner.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}

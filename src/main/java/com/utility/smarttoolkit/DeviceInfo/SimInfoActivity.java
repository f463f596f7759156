/*
 * Shows telephony and connectivity details, but only while READ_PHONE_STATE is held. If the
 * permission is missing, onCreate requests it, then fills the views from a Network object only
 * when the permission is already granted. After the user answers, onRequestPermissionsResult
 * recreates the activity if the permission is now held. onCreate then runs again, skips the
 * request and takes the filling path. If the user denies, the views keep the text from the layout.
 */
package com.utility.smarttoolkit.DeviceInfo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.an.deviceinfo.device.model.Network;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

public class SimInfoActivity extends AppCompatActivity {
    public LinearLayout adFreeLayout;
    public AdView bannerAd;
    /**
     * Request code passed with the permission request; onRequestPermissionsResult receives it back.
     */
    public int PERMISSION_ALL = 1;
    /**
     * hasPermissions passes only when every entry here is granted, and the same array is what gets
     * requested, so adding a permission affects both.
     */
    public String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Returns false at the first permission that is not granted. Below API 23 (M), or when the
     * array is null, it returns true without checking, because runtime grants only exist from M
     * on. An empty array also returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_info);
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

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request is asynchronous: onCreate carries on at once, and the user's answer arrives
        // later in onRequestPermissionsResult.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        TextView imeim,imsim,phoneType,operator,serial,networkClassView,networkTypeView,simlock,nfc,nfcEnable,wifienable,networkAvailable;
        imeim=findViewById(R.id.imei);
        imsim=findViewById(R.id.imsi);
        phoneType=findViewById(R.id.phoneType);
        operator=findViewById(R.id.operator);
        serial=findViewById(R.id.simSerial);
        networkClassView=findViewById(R.id.networkClass);
        networkTypeView=findViewById(R.id.networkType);
        simlock=findViewById(R.id.simLock);
        nfc=findViewById(R.id.nfc);
        nfcEnable=findViewById(R.id.nfcEnable);
        wifienable=findViewById(R.id.wifiEnable);
        networkAvailable=findViewById(R.id.networkAvailable);
        Network simInfo;
        // Values are read only if READ_PHONE_STATE is already held at this point. Otherwise every
        // view keeps its layout text until a grant recreates the screen.
        if ((hasPermissions(this, PERMISSIONS)))
        {
            // Network is constructed only after the permission check has passed.
            simInfo= new Network(SimInfoActivity.this);
            imeim.setText(simInfo.IMEI);
            imsim.setText(simInfo.IMSI);
            phoneType.setText(simInfo.phoneType);
            operator.setText(simInfo.operator);
            serial.setText(simInfo.SIMSerial);
            networkClassView.setText(simInfo.networkClass);
            networkTypeView.setText(simInfo.networkType);
            // Booleans are concatenated into the text "true" or "false".
            simlock.setText(simInfo.isSimLocked+"");
            nfc.setText(simInfo.isNfcPresent+"");
            nfcEnable.setText(simInfo.isNfcEnabled+"");
            wifienable.setText(simInfo.isWifiEnabled+"");
            networkAvailable.setText(simInfo.isNetworkAvailable+"");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permissions actually held rather than grantResults, and ignores requestCode.
        // After a denial nothing happens, so the screen stays unfilled. recreate reruns onCreate,
        // which now passes both checks.
        if (hasPermissions(this, PERMISSIONS)) {
            recreate();
        }
    }
}

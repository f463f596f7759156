/*
 * Shows build and platform facts: android.os.Build constants, the default locale's language, the
 * SDK level, a density bucket name, and the default display's size in pixels. Each value is
 * written into its own TextView. Everything is read once in onCreate, after the test-mode ad setup
 * shared with the other detail screens.
 */
package com.utility.smarttoolkit.DeviceInfo;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import java.util.Locale;

public class SystemInfoActivity extends AppCompatActivity {
    public LinearLayout adFreeLayout;
    public AdView bannerAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info);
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

        String release = Build.VERSION.RELEASE;
        // CODENAME is shown in the versionName view; on release builds the platform reports it as
        // "REL".
        String versionName= Build.VERSION.CODENAME;
        String manufacture=Build.MANUFACTURER;
        String model = Build.MODEL;
        String product=Build.PRODUCT;
        String fingerPrint = Build.FINGERPRINT;
        String hardware= Build.HARDWARE;
        // This may be null when the radio version is unknown; TextView.setText shows null as empty
        // text.
        String radio=Build.getRadioVersion();
        String device=Build.DEVICE;
        String board=Build.BOARD;
        String display=Build.DISPLAY;
        String brand=Build.BRAND;
        String host=Build.HOST;
        // Milliseconds since the epoch, displayed as the raw number without date formatting.
        long buildtime=Build.TIME;
        String user = Build.USER;
        String serial=Build.SERIAL;
        String language=Locale.getDefault().getLanguage();
        int sdk = Build.VERSION.SDK_INT;
        String dpi;
        // Only the four exact constants get a name. Any other density, such as 480 or 420, gives
        // "other"; for example, densityDpi 320 matches DENSITY_XHIGH and shows "xhdpi".
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                dpi = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                dpi = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                dpi = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                dpi = "xhdpi";
                break;
            default:
                dpi = "other";
                break;
        }
        // getSize reports the app's usable area in pixels for the current orientation, which can
        // be smaller than the physical panel because of system bars.
        Display d = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);

        final int height = p.y;
        // The same default display is queried again for the width, so height and width come from
        // equivalent reads.
        d = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        p = new Point();
        d.getSize(p);
        final int width = p.x;
        TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17,tv18,tv19,tv20,tv21,tv22;
        tv1=findViewById(R.id.buildVersion);
        tv2=findViewById(R.id.versionName);
        tv3=findViewById(R.id.manufacturer);
        tv4=findViewById(R.id.model);
        tv5=findViewById(R.id.product);
        tv6=findViewById(R.id.fingerPrint);
        tv7=findViewById(R.id.hardware);
        tv8=findViewById(R.id.radioVersion);
        tv9=findViewById(R.id.device);
        tv10=findViewById(R.id.board);
        tv11=findViewById(R.id.displayVersion);
        tv12=findViewById(R.id.buildBrand);
        tv13=findViewById(R.id.buildHost);
        tv14=findViewById(R.id.buildTime);
        tv15=findViewById(R.id.buildUser);
        tv16=findViewById(R.id.serial);
        tv17=findViewById(R.id.osVersion);
        tv18=findViewById(R.id.language);
        tv19=findViewById(R.id.sdkVersion);
        tv20=findViewById(R.id.screenDensity);
        tv21=findViewById(R.id.screenHeight);
        tv22=findViewById(R.id.screenWidth);
        tv1.setText(release);
        tv2.setText(versionName);
        tv3.setText(manufacture);
        tv4.setText(model);
        tv5.setText(product);
        tv6.setText(fingerPrint);
        tv7.setText(hardware);
        tv8.setText(radio);
        tv9.setText(device);
        tv10.setText(board);
        tv11.setText(display);
        tv12.setText(brand);
        tv13.setText(host);
        // A long has no setText overload, so it is turned into a string by concatenation.
        tv14.setText(buildtime+"");
        tv15.setText(user);
        tv16.setText(serial);
        // osVersion shows the same release string as buildVersion.
        tv17.setText(release);
        tv18.setText(language);
        // Ints are concatenated with "" because setText(int) would treat the number as a string
        // resource id and fail to find it.
        tv19.setText(sdk+"");
        tv20.setText(dpi);
        tv21.setText(height+"");
        tv22.setText(width+"");

    }
}

/*
 * Shows total RAM, whether external storage is mounted, and the total and free space of the data
 * partition. RAM comes from ActivityManager.MemoryInfo, and partition sizes from StatFs block
 * counts multiplied by block size. Byte counts are divided by 1E9 into decimal gigabytes and
 * printed with two decimals. Everything is computed once in onCreate, after the same test-mode ad
 * setup used by the other detail screens.
 */
package com.utility.smarttoolkit.DeviceInfo;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import java.io.File;
import java.text.DecimalFormat;

public class MemoryInfoActivity extends AppCompatActivity {
    public LinearLayout adFreeLayout;
    public AdView bannerAd;
    /**
     * The pattern always prints two decimals, so 3.5 becomes "3.50". The decimal separator comes
     * from the default locale.
     */
    public DecimalFormat decimalFormat=new DecimalFormat("0.00");
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_info);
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
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = false;
        // Only the MEDIA_MOUNTED state counts as available; a read-only mount or any other state
        // shows "No".
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = true;
        } else {
            mExternalStorageAvailable = false;
        }


        long mFreeExternalMemory;
        long mTotalExternalMemory;

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // totalMem is in bytes; it is divided by 1E09 further down.
        long totalBytes = mi.totalMem;

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize=stat.getBlockSizeLong();
        long availableBlocks=stat.getAvailableBlocksLong();
        // Uses available blocks, which are the blocks usable by an app, times block size. For
        // example, 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes. Both factors
        // are long, so large partitions do not overflow an int.
        long mFreeInternalMemory=availableBlocks*blockSize;
        path = Environment.getDataDirectory();
        stat = new StatFs(path.getPath());
        blockSize=stat.getBlockSizeLong();
        long totalBlocks=stat.getBlockCountLong();
        // Total size uses the full block count of the same partition, so it is never smaller than
        // the free figure above.
        long mTotalInternalMemory=totalBlocks*blockSize;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            path = Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());
            blockSize=stat.getBlockSizeLong();
            availableBlocks=stat.getAvailableBlocksLong();
            mFreeExternalMemory=availableBlocks*blockSize;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            path = Environment.getExternalStorageDirectory();
            stat = new StatFs(path.getPath());
            blockSize=stat.getBlockSizeLong();
            totalBlocks=stat.getBlockCountLong();
            mTotalExternalMemory=totalBlocks*blockSize;}
        float ramGb,totalInternalGb,freeInternalGb;
        // Division by 1E09 gives decimal gigabytes. For example, 4,096,000,000 bytes becomes
        // 4.096, which prints as "4.10 GB".
        ramGb=(float)(totalBytes/1E09);
        totalInternalGb=(float)(mTotalInternalMemory/1E09);
        freeInternalGb=(float)(mFreeInternalMemory/1E09);
        String cardAvailable=mExternalStorageAvailable?"Yes":"No";
        TextView ram=findViewById(R.id.ram);
        TextView card=findViewById(R.id.card);
        TextView totalInternal=findViewById(R.id.totalInternal);
        TextView availableInternal=findViewById(R.id.availableInternal);
        ram.setText(decimalFormat.format(ramGb)+" GB");
        card.setText(cardAvailable);
        totalInternal.setText(decimalFormat.format(totalInternalGb)+" GB");
        availableInternal.setText(decimalFormat.format(freeInternalGb)+" GB");

    }
}

/*
 * Shows the stored recordings through RecordingsAdapter in a RecyclerView, with an optional banner
 * ad like the other screens. A FileObserver is started on the recordings folder, picked by Android
 * version to match the folder RecorderActivity creates. Only one of the two observer fields is
 * ever set, and onDestroy stops whichever exists.
 */
package com.utility.smarttoolkit.Recorder;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.files.RecordingsAdapter;

import java.util.Objects;

public class RecordListActivity extends AppCompatActivity {

    /**
     * Assigned at the end of onCreate, after the observer is already watching.
     */
    public RecordingsAdapter adapter;
    /**
     * Set only below Android Q; the null check in onDestroy relies on the other field staying
     * null.
     */
    public FileObserver legacyObserver;
    public FileObserver scopedObserver;
    public AdView adView ;
    public LinearLayout adFreeLayout ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);


        adFreeLayout = findViewById( R.id.adFree) ;


        if(SplashActivity.isTestMode){
            adFreeLayout.setVisibility(View.GONE);
        } else{
            // Facebook banner ad
            // Initialize the Audience Network SDK.
            AudienceNetworkAds.initialize(this);
            // Instantiate an AdView object.
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad for the banner view.
            adView.loadAd();
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish() ;
            }
        });


        // watch the recordings folder for deleted files
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Watches SoundRecorder under the external storage root, the same folder
            // RecorderActivity and RecordingService use before Q.
            legacyObserver = new FileObserver(Environment.getExternalStorageDirectory().toString() + "/" + "SoundRecorder") {
                @Override
                public void onEvent(int event, String path) {
                    if (event == FileObserver.DELETE) {
                        String fullPath = Environment.getExternalStorageDirectory().toString() + "/" + "SoundRecorder" + path + "]";

                        Objects.requireNonNull(adapter);
                    }
                }
            };
            legacyObserver.startWatching();
        } else {
            // The FileObserver constructor taking a File exists only from Android Q, which is why
            // it sits in this branch; the folder is Music/Sound Recorder.
            scopedObserver = new FileObserver(Environment.getExternalStoragePublicDirectory("Music/Sound Recorder")) {
                @Override
                public void onEvent(int event, String path) {
                    if (event == FileObserver.DELETE) {
                        String fullPath = Environment.getExternalStoragePublicDirectory("Music/Sound Recorder") + path + "]";

                        Objects.requireNonNull(adapter);
                    }
                }
            };
            scopedObserver.startWatching();
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout draws the adapter's items bottom-up, so reading down the screen the last
        // item comes first.
        llm.setReverseLayout(true);
        // Stacking from the end together with reverse layout keeps a short list aligned to the top
        // of the view.
        llm.setStackFromEnd(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given both the activity and the layout manager it is displayed with.
        adapter = new RecordingsAdapter(this, llm);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // stop watching the recordings folder
        if (legacyObserver != null) {
            // Stopping the observer ends event delivery once the screen is gone.
            legacyObserver.stopWatching();
        }
        if (scopedObserver != null) {
            scopedObserver.stopWatching();
        }
        super.onDestroy();
    }
}

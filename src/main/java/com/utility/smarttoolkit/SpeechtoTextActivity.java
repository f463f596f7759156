/*
 * Turns speech into text with the platform recognizer and appends each result to an editable
 * field. The mic button launches the recognizer with request code 100. onActivityResult then adds
 * the first returned phrase on a new line.
 */
package com.utility.smarttoolkit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.Locale;

public class SpeechtoTextActivity extends AppCompatActivity {
public EditText speechText;
public LinearLayout micButton;
public LinearLayout adFree;
public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speechto_text);

        adFree=findViewById(R.id.adFree);
        // When SplashActivity.isTestMode is set the ad area is hidden and no banner is loaded.
        if (SplashActivity.isTestMode){
            adFree.setVisibility(View.GONE);
        }else {
            // The SDK is initialized before the banner is created, added to banner_container and
            // loaded.
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                onBackPressed();
            }
        });
        speechText=findViewById(R.id.speechText);
        micButton=findViewById(R.id.micBtn);
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the free-form language model in the device's default locale, with a
                // prompt that the recognizer shows.
                Intent intent=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Say Something");
                try {
                    // onActivityResult matches request code 100; a device with no recognizer
                    // throws ActivityNotFoundException, which is shown as a toast.
                    startActivityForResult(intent,100);
                }
                catch (ActivityNotFoundException e){
                    Toast.makeText(SpeechtoTextActivity.this,"Device not Supported",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 100:
                // data is null when no result comes back, and then the field is left as it is.
                if ((requestCode == 100) && (data!=null)){
                    // Only the first match in the list is used.
                    ArrayList<String> result=data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Appends on a new line: "Hello" plus "world" becomes "Hello\nworld", and an
                    // empty field gives a leading line break.
                    String newText=speechText.getText().toString()+"\n"+result.get(0);
                    speechText.setText(newText);
                }
                break;
        }
    }
    @Override
    public void onBackPressed(){

        // Back starts MainActivity and finishes this activity.
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }
}

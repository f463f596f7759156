/*
 * Speaks the text typed into an EditText with the platform TextToSpeech engine, with an ad banner
 * unless SplashActivity.isTestMode is set. The engine starts asynchronously: onInit sets ttsReady
 * to true only when US English is usable, and the speak button checks that flag on each tap.
 * onDestroy stops and shuts down the engine.
 */
package com.utility.smarttoolkit;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Locale;

public class TexttoSpeechActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public LinearLayout speakButton;
    public TextToSpeech tts;
    public EditText textInput;
    /**
     * Stays false until onInit succeeds, so taps made while the engine is still starting show the
     * unsupported-language toast.
     */
    public boolean ttsReady = false;
    public LinearLayout adFreeLayout;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textto_speech);
        adFreeLayout = findViewById(R.id.adFree);
        if (SplashActivity.isTestMode){
            adFreeLayout.setVisibility(View.GONE);
        }else{
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Passing this as the listener makes the engine call onInit once it is ready or has
        // failed.
        tts = new TextToSpeech(this, this);
        textInput = (EditText) findViewById(R.id.mText);

        speakButton = (LinearLayout) findViewById(R.id.speak);
        speakButton.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                if (ttsReady) {
                    // QUEUE_FLUSH drops whatever is still playing or queued in favour of the new
                    // text.
                    tts.speak(textInput.getText().toString(),
                            TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    Toast.makeText(TexttoSpeechActivity.this,
                            "This Language not Supported!", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });

    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            // Only LANG_MISSING_DATA and LANG_NOT_SUPPORTED count as failures; any other result
            // marks the engine ready.
            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ttsReady = false;
                Toast.makeText(this,
                        "This Language not Supported!", Toast.LENGTH_SHORT)
                        .show();

            } else {
                ttsReady = true;
                speakButton.setEnabled(true);
                // Speaks at once on a successful start, using whatever the field holds then, which
                // may be empty.
                tts.speak(textInput.getText().toString(),
                        TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {

            Toast.makeText(this,
                    "Text to speech not available, Please install it from Play store", Toast.LENGTH_SHORT)
                    .show();
            ttsReady = false;

        }

    }
    @Override
    public void onBackPressed() {
        // Back opens a new MainActivity and finishes this one instead of popping the back stack.
        Intent mainscreen = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainscreen);
        this.finish();
    }
    @Override
    public void onDestroy() {
        // stop ends any speech in progress and shutdown releases the engine, after which this
        // instance cannot speak.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

}

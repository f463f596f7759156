/*
 * Calibrates the ruler from the user's measured length of a reference line, in millimetres or
 * inches. The confirm handler checks the input, converts it to millimetres and clamps it. It then
 * derives a dots-per-millimetre value and stores it as "dpmm" in the default shared preferences,
 * where RulerActivity and ProtectorActivity read it, and opens the ruler. Back, from the button or
 * the system, returns to RulerActivity.
 */
package com.utility.smarttoolkit.Ruler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

public class CalibrationActivity extends AppCompatActivity {
    public LinearLayout adFreeLayout;

    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        adFreeLayout = findViewById(R.id.adFree);
        // In test mode the ad area is hidden and the ad SDK is not initialized.
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Button confirmButton = (Button) this.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Context context = getApplicationContext();

                CharSequence text = "Please Enter thr length of line";
                int duration = Toast.LENGTH_SHORT;
                Toast toast1 = Toast.makeText(context, text, duration);
                Toast toast2 = Toast.makeText(context, "Calibration Done", duration);
            
                EditText lengthInput = (EditText) findViewById(R.id.input);
                String lengthText = lengthInput.getText().toString();
                // Empty and unparsable input show the same prompt and store nothing.
                if (lengthText.isEmpty()){
                    toast1.show();
                }else {
                    float  length;
                    try {
                        length = Float.parseFloat(lengthText);
                    } catch (NumberFormatException e) {
                        toast1.show();
                        return;
                    }
                    RadioButton inch = (RadioButton) findViewById(R.id.inchRadioButton);
                    if (inch.isChecked()) {
                        // Inches are converted to millimetres, so the clamping below always works
                        // in millimetres.
                        length=(float) (length * 25.4);
                    }
                    // Clamping to 3..40 mm before dividing rules out division by zero and a
                    // negative scale. Two inches gives 50.8 mm, clamped to 40, so dpmm is 300 / 40
                    // = 7.5; entering 30 mm gives 10.
                    length = Math.min(40, length);
                    length = Math.max(3, length);
                    float dpmm = 300/length;
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                    // commit writes synchronously, so the ruler started next already reads the new
                    // value.
                    prefs.edit().putFloat("dpmm", dpmm).commit();
                    toast2.show();
                    Intent i=new Intent();
                    i.setClass(getBaseContext(), RulerActivity.class);
                    // Clears the ruler below and this screen, so they do not pile up.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(i, 0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts a new RulerActivity before finishing, so the ruler is built again from the stored
        // scale.
        Intent intent=new Intent(getApplicationContext(), RulerActivity.class);
        startActivity(intent);
        finish();
    }
}

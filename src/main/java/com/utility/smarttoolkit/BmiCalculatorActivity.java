/*
 * A BMI screen: the calculate button parses weight and height and divides the weight by the square
 * of the height in metres. It passes the value to showResult, which picks a category and shows
 * both in a dialog. Unparsable input ends in a toast. An ad banner loads unless
 * SplashActivity.isTestMode hides the ad area.
 */
package com.utility.smarttoolkit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import app.billing.DismissClickListener;

/**
 * Takes a weight in kilograms and a height in centimetres and shows the body mass index and its
 * category in a dialog.
 */
public class BmiCalculatorActivity extends AppCompatActivity {

    public AdView adView;
    public LinearLayout adFreeLayout;
    public EditText weightInput, heightInput;
    public Button calculateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi_calculator);

        adFreeLayout = findViewById(R.id.adFree);
        // In test mode the ad area is hidden and no ad is requested.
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
            public void onClick(View view) {
                onBackPressed();
            }
        });

        weightInput = findViewById(R.id.weight);
        heightInput = findViewById(R.id.height);
        calculateButton = findViewById(R.id.calculate);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Empty or non-numeric text in either field throws NumberFormatException and
                    // goes to the toast. A height of zero doesn't throw; the double division gives
                    // Infinity or NaN instead.
                    double weight = Double.parseDouble(weightInput.getText().toString());
                    // The height is typed in centimetres; BMI is kilograms over metres squared.
                    double height = Double.parseDouble(heightInput.getText().toString()) / 100;
                    // Example: 70 kg and 175 cm give 70 / (1.75 × 1.75) ≈ 22.86.
                    showResult(weight / (height * height));
                } catch (NumberFormatException e) {
                    Toast.makeText(BmiCalculatorActivity.this, "Please Add a Value", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showResult(double bmi) {
        // The WHO adult categories.
        String category;
        // Each bound belongs to the higher band: 18.5 itself is Normal weight, 25 is Overweight
        // and 30 is Obese, while 22.86 is Normal weight.
        if (bmi < 18.5) {
            category = "Underweight";
        } else if (bmi < 25) {
            category = "Normal weight";
        } else if (bmi < 30) {
            category = "Overweight";
        } else {
            category = "Obese";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back and touches outside don't close it. The cancel button's listener
        // is handed the dialog.
        builder.P.mCancelable = false;
        View view = getLayoutInflater().inflate(R.layout.bmi_dialog, null, false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The texts are filled after show() through the inflated view held here. %.1f rounds to
        // one decimal in the default locale, so 22.857 shows as 22.9, or 22,9 where a comma is the
        // separator.
        dialog.show();
        ((TextView) view.findViewById(R.id.result)).setText(String.format("%.1f", bmi));
        ((TextView) view.findViewById(R.id.category)).setText(category);
        view.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this, dialog));
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}

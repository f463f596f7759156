/*
 * Picks a random integer in a range the user types and shows it with a half-second flicker. The
 * Generate click parses both fields into lowerBound and upperBound. If the range is valid it
 * starts numberAnimator, whose update listener reads those fields on each frame. Each frame writes
 * a fresh value into the number view, and randomValue keeps the last one shown.
 */
package com.utility.smarttoolkit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Random;

public class RandomActivity extends AppCompatActivity {

    public TextView btnGenerate;
    public TextView number;
    public Random randomGenerator;
    public ValueAnimator numberAnimator;
    /**
     * from holds the inclusive lower value and to holds the exclusive upper value.
     */
    public EditText from,to;
    public int lowerBound=0;
    public int upperBound=0;
    public LinearLayout adFree;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                onBackPressed();
            }
        });

        adFree=findViewById(R.id.adFree);
        // When SplashActivity.isTestMode is set the ad area is hidden and no banner is loaded.
        if (SplashActivity.isTestMode)
            adFree.setVisibility(View.GONE);
        else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        from=findViewById(R.id.fromNum);
        to=findViewById(R.id.toNum);
        number = findViewById(R.id.tv_number);
        btnGenerate = findViewById(R.id.btn_generate);
        randomGenerator = new Random();
        // The animated ints 1 and 2 are never read; the animator only serves as a 500 ms frame
        // clock that fires the update listener.
        numberAnimator = ValueAnimator.ofInt(1, 2);
        numberAnimator.setDuration(500);
        numberAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

              @Override
              public void onAnimationUpdate (ValueAnimator animation){

                // Picks from lowerBound inclusive to upperBound exclusive, e.g. 1 and 10 give 1 to
                // 9; a new value on every frame makes the number flicker, and the last frame's value
                // stays shown. The width is taken as a long, as it can pass the largest int.
                randomValue = (int) (lowerBound + (long) (randomGenerator.nextDouble() * ((long) upperBound - lowerBound)));
                number.setText(Integer.toString(randomValue));
            }
        });
        numberAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        btnGenerate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String toText =to.getText().toString();
                String fromText =from.getText().toString();
               // If either field is empty, a toast appears and the bounds from the previous run
               // stay as they were.
               if(toText==null||toText.equals("")||fromText==null||fromText.equals("")){
                    Toast.makeText(RandomActivity.this,"Please Add a Value",Toast.LENGTH_SHORT).show();
                }
                else{

                   // The bounds are set before the animation starts, and the update listener reads
                   // these fields on every frame.
                   try {
                       // Text that is not a whole int, e.g. "3.5" or "99999999999", throws
                       // NumberFormatException. If only toText fails, lowerBound already holds the
                       // new value, but every later click parses both fields again.
                       lowerBound=Integer.parseInt(fromText);
                       upperBound=Integer.parseInt(toText);
                   } catch (NumberFormatException e) {
                       Toast.makeText(RandomActivity.this,"Please Add a Valid Value",Toast.LENGTH_SHORT).show();
                       return;
                   }
                   // upperBound must exceed lowerBound, since the upper value is excluded.
                   if (upperBound<=lowerBound){
                       Toast.makeText(RandomActivity.this,"Right Value must be greater than Left value",Toast.LENGTH_LONG).show();
                   }
                   else{
                       // Example: from 1 to 2 passes this check and every frame shows 1, because 2
                       // is excluded.
                       numberAnimator.start();
                   }
                }


            }
        });
    }

    @Override
    public void onBackPressed(){

        // Back starts MainActivity and finishes this activity rather than the default back
        // behavior.
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // adView is only created outside test mode, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    /**
     * Last value drawn by the update listener, which runs on the UI thread that started the
     * animator.
     */
    public int randomValue;
}

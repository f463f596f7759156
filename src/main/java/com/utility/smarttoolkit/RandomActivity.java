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
    public EditText from,to;
    public int a=0;
    public int b=0;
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
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }

        from=findViewById(R.id.fromNum);
        to=findViewById(R.id.toNum);
        number = findViewById(R.id.tv_number);
        btnGenerate = findViewById(R.id.btn_generate);
        randomGenerator = new Random();
        // The animated values 1 and 2 are not used; the animator only drives about 500 ms of frame
        // updates.
        numberAnimator = ValueAnimator.ofInt(1, 2);
        numberAnimator.setDuration(500);
        numberAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

              @Override
              public void onAnimationUpdate (ValueAnimator animation){

                // Picks from a inclusive to b exclusive, e.g. 1 and 10 give 1 to 9; a new value on
                // every frame makes the number flicker, and the last frame's value stays shown.
                // The width b-a is taken as a long, as it can pass the largest int.
                randomValue = (int) (a + (long) (randomGenerator.nextDouble() * ((long) b - a)));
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

                // F is read from the right field (to) and T from the left field (from).
                String F =to.getText().toString();
                String T =from.getText().toString();
               // Both fields must be non-empty before parsing.
               if(F==null||F.equals("")||T==null||T.equals("")){
                    Toast.makeText(RandomActivity.this,"Please Add a Value",Toast.LENGTH_SHORT).show();
                }
                else{

                   // a and b are set before the animation starts, and the update listener reads
                   // these fields on every frame.
                   try {
                       a=Integer.parseInt(T);
                       b=Integer.parseInt(F);
                   } catch (NumberFormatException e) {
                       Toast.makeText(RandomActivity.this,"Please Add a Valid Value",Toast.LENGTH_SHORT).show();
                       return;
                   }
                   // b must exceed a, since the upper value is excluded.
                   if (b<=a){
                       Toast.makeText(RandomActivity.this,"Right Value must be greater than Left value",Toast.LENGTH_LONG).show();
                   }
                   else{
                       numberAnimator.start();
                   }
                }


            }
        });
    }

    @Override
    public void onBackPressed(){

        Intent back_To_Main=new Intent(getApplicationContext(), MainActivity.class);
        startActivity(back_To_Main);
        finish();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    /**
     * Holds the last number drawn by the animation.
     */
    public int randomValue;
}

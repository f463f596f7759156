/*
 * Menu screen of the QR tools that opens either the generator or the list of saved codes, with a
 * banner ad unless test mode is on; both entries only start activities and pass no extras.
 */
package com.utility.smarttoolkit.QR;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

public class QrMenuActivity extends AppCompatActivity
{
	public LinearLayout generateLayout;
	public LinearLayout saveLayout;
	public LinearLayout adFreeLayout;
	public AdView bannerAd;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_menu);

		adFreeLayout = findViewById(R.id.adFree);

		// Test mode hides the ad area and skips SDK setup; otherwise the banner is created,
		// attached and loaded.
		if(SplashActivity.isTestMode)
			adFreeLayout.setVisibility(View.GONE);
		else
		{
			AudienceNetworkAds.initialize(this);


			bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
			LinearLayout adContainer = findViewById(R.id.banner_container);
			adContainer.addView(bannerAd);


			bannerAd.loadAd();
		}


		// The on-screen back control just finishes and returns to the previous screen, whereas the
		// system back below starts the main screen without finishing this one.
		findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		generateLayout = findViewById(R.id.generate);
		generateLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), QrGeneratorActivity.class));
			}
		});

		saveLayout = findViewById(R.id.save);
		saveLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), ViewSaveQrActivity.class));
			}
		});
	}


	/**
	 * Starts a new main screen on top, leaving this activity in the back stack beneath it.
	 */
	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
	}
}

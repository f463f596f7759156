/*
 * Shows one scanned code, receiving its text, format name and scan time as intent extras, and lets
 * the user copy the text or search for it in a browser. The format string picks the icon: QR_CODE
 * shows the QR image, and any other format shows the barcode image. Back returns to a fresh
 * scanner screen.
 */
package com.utility.smarttoolkit.QR;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

public class ScanResultActivity extends AppCompatActivity
{
	public TextView contentView, timeView;
	public TextView typeView;
	public ImageView backButton, copyButton;
	public Button browseButton;
	public String result, time, type;
	public ImageView typeImage;
	public LinearLayout adFreeLayout;
	public AdView bannerAd;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_result);

		adFreeLayout = findViewById(R.id.adFree);

		// Ad setup matches the other QR screens: the ad area is hidden in test mode, otherwise a
		// banner is created and loaded.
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


		typeImage = findViewById(R.id.imgType);
		browseButton = findViewById(R.id.browse);

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {onBackPressed();
			}
		});

		Intent resultIntent = getIntent();
		result = resultIntent.getStringExtra("result");
		time = resultIntent.getStringExtra("time");
		type = resultIntent.getStringExtra("type");

		contentView = findViewById(R.id.content);
		contentView.setText(result);


		// The scanner's gallery path passes the ZXing format name, so an EAN_13 code, for example,
		// gets the barcode icon.
		if(type.equalsIgnoreCase("QR_CODE"))
			typeImage.setImageResource(R.drawable.qr);
		else
			typeImage.setImageResource(R.drawable.barcode);

		browseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uri.encode percent-encodes the result before it becomes the search query, so
				// spaces or & in the text don't break the URL.
				Intent openWebBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(result)));
				try {
					startActivity(openWebBrowser);
				} catch(RuntimeException e) {
					Toast.makeText(ScanResultActivity.this, "Can't find Browser to open it.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		timeView = findViewById(R.id.time);
		timeView.setText(time);

		typeView = findViewById(R.id.type);
		typeView.setText(type);
		
		copyButton = findViewById(R.id.copy);
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// Copies the raw result as plain text under the label "text".
				ClipData clip = ClipData.newPlainText("text", result);
				clipboard.setPrimaryClip(clip);

				Toast.makeText(ScanResultActivity.this, "Copied", Toast.LENGTH_SHORT).show();
			}
		});
	}


	/**
	 * Back reopens the scanner rather than whatever launched this screen, and finishes this one.
	 */
	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(getApplicationContext(), QrScannerActivity.class));
		finish();
	}
}

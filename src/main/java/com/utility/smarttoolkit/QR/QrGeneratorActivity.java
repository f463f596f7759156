/*
 * Collects text and a content type from the user, encodes them into a QR bitmap and opens the save
 * screen. The spinner listener keeps selectedType current. The generate button maps that label to
 * one of the encoder's type strings and renders a 1000-pixel black-on-white bitmap into the static
 * qrBitmap. It then passes the type and the raw text as extras to SaveQrActivity, which reads
 * qrBitmap directly. A banner ad is shown unless the splash screen's test-mode flag is set.
 */
package com.utility.smarttoolkit.QR;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class QrGeneratorActivity extends AppCompatActivity
{
	public EditText textInput;
	public Button generateButton;
	public String selectedType;
	public Spinner typeSpinner;
	public List<String> typeList;
	/**
	 * Static so SaveQrActivity can read the last rendered code without passing the bitmap through
	 * the intent; each generate click overwrites it unless encoding throws, in which case it keeps
	 * its previous value.
	 */
	public static Bitmap qrBitmap;
	public LinearLayout adFreeLayout;
	public AdView bannerAd;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_generator);

		adFreeLayout = findViewById(R.id.adFree);

		// In test mode the whole ad area is hidden and the ad SDK is never initialized; otherwise
		// a 50dp banner is created, attached to its container and loaded.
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



		findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		textInput = findViewById(R.id.writeText);
		typeSpinner = findViewById(R.id.typeSpinner);

		typeList = new ArrayList<>();
		// Position 0 is a prompt rather than a real type; generating with it selected falls
		// through to the default text encoding.
		typeList.add("Select Type");
		typeList.add("Text/URL");
		typeList.add("Email");
		typeList.add("Phone");
		typeList.add("SMS");

		ArrayAdapter<String> spinnerDataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, typeList);
		typeSpinner.setAdapter(spinnerDataAdapter);
		spinnerDataAdapter.setDropDownViewResource(R.layout.spinner_text_color);

		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
			{
				((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#2C3E50"));
				// The spinner reports its initial item on first layout, so selectedType normally
				// holds "Select Type" before any click.
				selectedType = adapterView.getItemAtPosition(i).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView)
			{
			}
		});


		generateButton = findViewById(R.id.generate);

		generateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only the exact label Text matches the first branch, so "Select Type" and
				// "Text/URL" both keep the TEXT_TYPE default; "Email", for example, becomes
				// EMAIL_TYPE.
				String qrType = "TEXT_TYPE";
				if(selectedType.equalsIgnoreCase("Text"))
					qrType = "TEXT_TYPE";
				else if(selectedType.equalsIgnoreCase("Email"))
					qrType = "EMAIL_TYPE";
				else if(selectedType.equalsIgnoreCase("Phone"))
					qrType = "PHONE_TYPE";
				else if(selectedType.equalsIgnoreCase("SMS"))
					qrType = "SMS_TYPE";



				// No extra bundle is passed, and 1000 is the side length of the square bitmap;
				// encoding runs before the emptiness check below.
				QRGEncoder qrEncoder = new QRGEncoder(textInput.getText().toString(), null, qrType,1000);

				qrEncoder.colorBlack = Color.BLACK;
				qrEncoder.colorWhite = Color.WHITE;

				try {
					qrBitmap = qrEncoder.encodeAsBitmap();
				}
				catch (Exception exception) {
					Log.v("TAG", exception.toString());
				}


				// Empty input only shows a message, so the save screen opens only for non-empty
				// text.
				if(textInput.getText().toString().equalsIgnoreCase(""))
					Toast.makeText(QrGeneratorActivity.this, "Field can't be empty", Toast.LENGTH_SHORT).show();
				else
				{
					Intent saveIntent = new Intent(getApplicationContext(), SaveQrActivity.class);
					// The save screen shows the encoder constant, such as SMS_TYPE, rather than
					// the spinner label.
					saveIntent.putExtra("type", qrType);
					saveIntent.putExtra("note", textInput.getText().toString());
					startActivity(saveIntent);


				}
			}
		});
	}


	/**
	 * Goes to the main screen explicitly and finishes, instead of returning to whichever screen
	 * launched this one.
	 */
	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}
}

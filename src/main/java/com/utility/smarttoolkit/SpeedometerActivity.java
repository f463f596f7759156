/*
 * Shows GPS-based speed on a Speedometer view next to text fields for the unit, the maximum speed
 * and location details. onCreate sets up an ad banner unless SplashActivity.isTestMode is set,
 * requests location permission when needed, offers to open location settings when GPS is off, and
 * starts a LocationTask. That task fetches the LocationManager off the main thread, then on the
 * main thread registers a SpeedListener for GPS updates if either location permission is held;
 * onDestroy unregisters it. The unit is stored as a string "1" to "4" and indexes UNIT_LABELS.
 */
package com.utility.smarttoolkit;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import app.billing.SpeedListener;

import java.text.NumberFormat;

public class SpeedometerActivity extends AppCompatActivity {
	public Speedometer speedometer;
	public TextView speedText, maxSpeedText, unitText, latText, lonText, accuracyText, headingText;
	public SharedPreferences prefs;
	public ImageView settingsButton, backButton;
	/**
	 * -100 means no maximum recorded yet; onResume only shows values above 0.
	 */
	public double maxSpeed = -100;
	public int unitIndex;
	/**
	 * Indexed by unitIndex - 1, so unitIndex must stay from 1 to 4 or the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static String[] UNIT_LABELS = new String[]{"km/h", "mph", "meter/sec", "knots"};
	public SpeedometerActivity activity;
	public int requestCode = 1;
	public LinearLayout adFreeLayout;
	public String[] permissions = new String[]{
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	public AdView adView;
	public SpeedListener speedListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speedometer);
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

		backButton = (ImageView) findViewById(R.id.onBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
//Permission
		boolean granted = true;
		// Runtime permission checks apply only from API 23.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (permissions != null) {
				// One missing permission is enough to request both; requestPermissions returns at
				// once and the answer arrives in onRequestPermissionsResult.
				for (String permission : permissions) {
					if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
		}
		if (!granted) {
			ActivityCompat.requestPermissions(this, permissions, requestCode);
		}

		speedometer = (Speedometer) findViewById(R.id.Speedometer);
		prefs = getSharedPreferences("value", Context.MODE_PRIVATE);
		speedText = (TextView) findViewById(R.id.tvSpeed);
		maxSpeedText = (TextView) findViewById(R.id.tvMaxSpeed);
		unitText = (TextView) findViewById(R.id.tvUnitc);
		latText = (TextView) findViewById(R.id.tvLat);
		lonText = (TextView) findViewById(R.id.tvLon);
		accuracyText = (TextView) findViewById(R.id.tvAccuracy);
		headingText = (TextView) findViewById(R.id.tvHeading);

		//Setting the SpeedUnit
		settingsButton = (ImageView) findViewById(R.id.setting);
		ImageView infoButton = (ImageView) findViewById(R.id.info);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(SpeedometerActivity.this);
				LayoutInflater inflater = getLayoutInflater();
				final View unitView = inflater.inflate(R.layout.custom_speed_unit, null, false);
				builder.setView(unitView);
				builder.setCancelable(false);
				//Display dialog
				AlertDialog dialog = builder.create();
				Window window = dialog.getWindow();
				window.setBackgroundDrawableResource(android.R.color.transparent);
				dialog.show();

				final RadioGroup radioGroup = (RadioGroup) unitView.findViewById(R.id.radioGroup);
				Button doneButton = (Button) unitView.findViewById(R.id.doneBtn);
				// Taken from the current prefs field, which onResume has switched to the default
				// shared preferences by the time this dialog can open.
				final SharedPreferences.Editor editor = prefs.edit();
				doneButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With nothing checked this id is -1, findViewById returns null, getText
						// then throws a NullPointerException that is caught, and the null label
						// selects km/h.
						int selectedId = radioGroup.getCheckedRadioButtonId();
						RadioButton radioButton = unitView.findViewById(selectedId);
						String selectedLabel = null;
						try{
							selectedLabel = (String) radioButton.getText();
						}catch (NullPointerException e){

						}
						// A label matching none of the four leaves unitIndex as it was.
						if (selectedLabel == null || selectedLabel.equalsIgnoreCase("Kilometer per Hour (km/h)")){
							unitIndex = 1;
						}
						else if (selectedLabel.equalsIgnoreCase("Miles per Hour (mph)")){
							unitIndex = 2;
						}else if (selectedLabel.equalsIgnoreCase("Meter per Sec (meter/sec)")){
							unitIndex = 3;
						}else if (selectedLabel.equalsIgnoreCase("knots")){
							unitIndex = 4;
						}
						editor.putString("unit", String.valueOf(unitIndex));
						editor.apply();
						editor.commit();
						dialog.dismiss();
						// Rebuilds the activity so onCreate and onResume read the new unit.
						recreate();
					}
				});
			}
		});


		activity = this;
		unitIndex = Integer.parseInt(prefs.getString("unit", "1"));
		// parseInt throws on a non-numeric stored value; the default "1" maps to km/h.
		unitText.setText(UNIT_LABELS[unitIndex - 1]);

		if(savedInstanceState != null) {
			maxSpeed = savedInstanceState.getDouble("maxspeed", -100);
		}
		final LocationManager manager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		// The dialog does not hold up onCreate; the location task starts whether or not GPS is on.
		if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
					activity);

			// Setting Dialog Title
			alertDialog2.setTitle("GPS Setting");

			// Setting Dialog Message
			alertDialog2
					.setMessage("Enable GPS to make this work?");

			// Setting Positive "Yes" Button
			alertDialog2.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						}
					});

			// Setting Negative "NO" Button
			alertDialog2.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(
									activity,
									"Please enable Location-based service / GPS",
									Toast.LENGTH_LONG).show();
						}
					});

			// Showing Alert Message
			alertDialog2.create().show();
		}
		// Runs before any permission answer; onPostExecute skips registration while neither
		// location permission is granted.
		new LocationTask(this).execute("string");

	}

	@Override
	public void onBackPressed() {
		// Back always opens a new MainActivity and finishes this one instead of popping the back
		// stack.
		Intent mainscreen = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(mainscreen);
		this.finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The first task ran before the answer; this one registers if location was granted.
		// Empty results mean the request was cancelled, e.g. by a rotation while it showed.
		if (grantResults.length > 0) {
			new LocationTask(this).execute("string");
		}
	}

	@Override
	public void onDestroy() {
		// Stops the GPS fixes sent to the listener once the activity is going away.
		if (speedListener != null) {
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(speedListener);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Kept in m/s under the key onResume reads.
		prefs.edit().putFloat("maxspeed", (float) maxSpeed).apply();
	}

	@Override
	public void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		// onResume runs after this and replaces maxSpeed with the stored preference value.
		maxSpeed = inState.getDouble("maxspeed", -100);
	}

	@Override
	public void onResume() {
		super.onResume();
		// From here on prefs refers to the default shared preferences.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		unitIndex = Integer.parseInt(prefs.getString("unit", "1"));
		maxSpeed = prefs.getFloat("maxspeed", -100F);
		// Set unit
		unitText.setText(UNIT_LABELS[unitIndex - 1]);
		// Display max speed
		if(maxSpeed > 0) {
			// Converts m/s to the chosen unit: 3.6 for km/h, about 2.237 for mph, 1 for m/s and
			// about 1.944 for knots; e.g. 10 m/s shows as 36 in km/h.
			float multiplier = 3.6F;
			switch(unitIndex) {
				case 1:
					multiplier = 3.6F;
					break;
				case 2:
					multiplier = 2.2369363F;
					break;
				case 3:
					multiplier = 1F;
					break;
				case 4:
					multiplier = 1.943856F;
					break;
			}
			NumberFormat nf = NumberFormat.getNumberInstance();
			// No decimals, so 36.4 shows as 36, grouped by the default locale.
			nf.setMaximumFractionDigits(0);
			maxSpeedText.setText(nf.format(maxSpeed * multiplier));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept in m/s under the key onCreate and onRestoreInstanceState read.
		outState.putDouble("maxspeed", maxSpeed);
	}

	public class LocationTask extends AsyncTask<String, Void, String> {
		public LocationManager locationManager;
		public float lastSpeed = 0;
		public final SpeedometerActivity owner;
		public LocationTask(SpeedometerActivity activity) {
			owner = activity;
		}
		@Override
		public String doInBackground(String... params) {
			// Only fetches the LocationManager; the null result goes on to onPostExecute.
			locationManager = (LocationManager) owner.getSystemService(Context.LOCATION_SERVICE);
			return null;
		}
		@Override
		public void onPostExecute(String result) {
			unitText.setText(UNIT_LABELS[unitIndex - 1]);

			// Replaces any listener from an earlier task in the field that onDestroy reads.
			speedListener = new SpeedListener(this);
			if (ContextCompat.checkSelfPermission(SpeedometerActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SpeedometerActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				// A minimum time and distance of 0 ask for every GPS fix.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, speedListener);
			}
		}
	}
}

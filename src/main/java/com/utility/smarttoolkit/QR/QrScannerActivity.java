/*
 * Reads codes either live from the camera or from a picked and cropped gallery image, and shows
 * the decoded text on ScanResultActivity. The camera path runs through CodeScanner: permission is
 * requested in onCreate, the preview is started in onCreate or onResume whenever the camera is
 * granted, and it is released in onPause. Decoded frames go to ScanCallback. The gallery path
 * launches the cropper with request code 203, and onActivityResult turns the cropped image into
 * pixels, decodes them with ZXing and forwards text, format name and a timestamp as extras.
 */
package com.utility.smarttoolkit.QR;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;

import app.qr.ScanResultRunnable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QrScannerActivity extends AppCompatActivity
{
	public CodeScanner codeScanner;
	public int permissionRequestCode = 1;
	public String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
	public ImageView galleryButton;
	public Bitmap galleryBitmap;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_scanner);


		findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		CodeScannerView scannerView = findViewById(R.id.scanner_view);
		codeScanner = new CodeScanner(this, scannerView);


		galleryButton = findViewById(R.id.gallery);
		galleryButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Launch the image cropper without a source so the user picks an image
				CropImageOptions cropOptions = new CropImageOptions();
				cropOptions.validate();
				cropOptions.validate();
				Intent cropIntent = new Intent();
				cropIntent.setClass(QrScannerActivity.this, CropImageActivity.class);
				Bundle cropBundle = new Bundle();
				// Source and options are nested in one bundle stored under a single extra.
				cropBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
				cropBundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
				cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", cropBundle);
				// 203 is the request code onActivityResult checks to recognise the cropper's
				// reply.
				startActivityForResult(cropIntent, 203);
			}
		});



		// The request is asynchronous, so on first launch the check below still sees the old
		// state; the callback is set anyway, and onResume starts the preview once it is granted.
		if(!hasPermissions(QrScannerActivity.this, cameraPermissions))
		{
			ActivityCompat.requestPermissions(QrScannerActivity.this, cameraPermissions, permissionRequestCode);
		}

		// Registered whether or not the permission is held yet, so a preview started later in
		// onResume also delivers results.
		codeScanner.setDecodeCallback(new ScanCallback(this));
		if(hasPermissions(QrScannerActivity.this, cameraPermissions))
		{
			codeScanner.startPreview();
		}
	}


	/**
	 * Decode callback of the scanner: the result screen is started on the main thread.
	 */
	public static class ScanCallback implements DecodeCallback
	{
		/**
		 * Reference to the owning activity, used only to reach its UI thread.
		 */
		public final QrScannerActivity scannerActivity;

		public ScanCallback(QrScannerActivity scannerActivity)
		{
			this.scannerActivity = scannerActivity;
		}

		@Override
		public void onDecoded(Result result)
		{
			// Queues a ScanResultRunnable, built from this callback and the result, on the
			// activity's UI thread.
			scannerActivity.runOnUiThread(new ScanResultRunnable(this, result));
		}
	}


	/**
	 * Returns true only when every listed permission is granted; before Marshmallow (M), or for a
	 * null array, it returns true without checking. With the camera denied on a newer device, the
	 * loop returns false at the first entry.
	 */
	public static boolean hasPermissions(Context context, String... permissions)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null)
		{
			for(String permission: permissions)
			{
				if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
				{
					return false;
				}
			}
		}
		return true;
	}


	@Override
	public void onResume()
	{
		// Runs on every return to the screen, including after the permission dialog closes, so the
		// preview starts once the camera is granted.
		if(hasPermissions(QrScannerActivity.this, cameraPermissions))
			codeScanner.startPreview();

		super.onResume();
	}


	@Override
	public void onPause()
	{
		// Frees the camera for other apps; onResume opens it again.
		codeScanner.releaseResources();
		super.onPause();
	}


	@Override
	public void onBackPressed()
	{
		// Back always opens a fresh main screen and finishes this one, which releases the scanner
		// through onPause.
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 203)
		{
			// The cropper's result is read from this parcelable extra; a null intent yields a null
			// result.
			CropImage.ActivityResult result = data != null? data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;

			if (resultCode == Activity.RESULT_OK)
			{
				Uri resultUri = result.mUri;

				try
				{
					// Loads the cropped image; getPixels fills one int per pixel, row by row,
					// which RGBLuminanceSource turns into grey levels for the binarizer.
					galleryBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
					int[] intArray = new int[galleryBitmap.getWidth() * galleryBitmap.getHeight()];
					galleryBitmap.getPixels(intArray, 0, galleryBitmap.getWidth(), 0, 0, galleryBitmap.getWidth(), galleryBitmap.getHeight());


					RGBLuminanceSource source = new RGBLuminanceSource(galleryBitmap.getWidth(), galleryBitmap.getHeight(), intArray);
					BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
					MultiFormatReader reader = new MultiFormatReader();


					Result galleryResult = null;
					try
					{
						// Null hints leave the reader on its default set of formats.
						reader.setHints(null);
						galleryResult = reader.decodeWithState(binaryBitmap);
					}
					catch (NotFoundException e)
					{
						e.printStackTrace();
					}


					// If nothing was found, galleryResult is still null here; the exception that
					// follows is swallowed by the outer catch, so no result screen opens.
					String resultText = galleryResult.getText();
					String codeType = galleryResult.getBarcodeFormat().toString();


					Date currentDateandTime = new Date();
					// Timestamp as 12-hour time with an AM/PM marker, then day-month-year, in the
					// device's default locale.
					SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a, dd-MM-yyyy");
					String timeString = sdf.format(currentDateandTime);


					Intent galleryIntent = new Intent(getApplicationContext(), ScanResultActivity.class);
					galleryIntent.putExtra("result", resultText);
					galleryIntent.putExtra("type", codeType);
					galleryIntent.putExtra("time", timeString);
					startActivity(galleryIntent);
				}
				catch (Exception ignore) {}
			}
		}
	}
}

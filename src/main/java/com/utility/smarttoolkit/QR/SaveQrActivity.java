/*
 * Shows the code just generated by QrGeneratorActivity and saves it as a PNG in the shared
 * Pictures/Tools QR folder. The bitmap comes from the static QrGeneratorActivity.qrBitmap, while
 * the content text and type arrive as intent extras. Saving needs the storage permissions. Before
 * Android Q the PNG is written straight into external storage and announced with a media-scan
 * broadcast; from Q on it goes through a MediaStore insert with a relative path. On success either
 * way, a message is shown, this screen finishes and the QR menu opens.
 */
package com.utility.smarttoolkit.QR;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveQrActivity extends AppCompatActivity
{
	public ImageView saveButton, mainQrView;
	public TextView contentView;
	public TextView typeView;
	public int storagePermissionRequestCode = 1;
	/**
	 * Read and write are checked together, so hasPermissions returns false if either is denied.
	 */
	public String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	public String note, type;
	public LinearLayout adFreeLayout;
	public AdView bannerAd;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_qr);

		adFreeLayout = findViewById(R.id.adFree);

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


		// Asked up front so the save button usually finds the permission granted; the click
		// handler asks again if it is not.
		if(!hasPermissions(SaveQrActivity.this, storagePermissions))
			ActivityCompat.requestPermissions(SaveQrActivity.this, storagePermissions, storagePermissionRequestCode);


		Intent saveQrIntent = getIntent();
		note = saveQrIntent.getStringExtra("note");
		type = saveQrIntent.getStringExtra("type");


		saveButton = findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(hasPermissions(SaveQrActivity.this, storagePermissions))
				{
					// Below Q the public directory is written through the File API; from Q on the
					// MediaStore branch is used.
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
					{
						Bitmap bitmap = QrGeneratorActivity.qrBitmap;
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						// PNG is lossless, so the quality value 100 does not change the output.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);


						// The folder is created on first save; if it cannot be created, the
						// failure surfaces as an IOException when the file is opened.
						File qrDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures/Tools QR");
						try
						{
							if (!qrDirectory.exists())
							{
								qrDirectory.mkdirs();
							}

							// Strips the characters - + . ^ / : and , from the note to form the
							// file name, so "12:30, a/b" becomes "1230 ab"; saving a note with the
							// same name truncates and overwrites the earlier file.
							String fileName = note.replaceAll("[-+.^/:,]", "");

							File f = new File(qrDirectory, fileName + ".png");
							// try-with-resources closes the stream even when the write fails.
							try (FileOutputStream fo = new FileOutputStream(f))
							{
								fo.write(bytes.toByteArray());
							}

							// finish only marks the activity to close, so the media-scan broadcast
							// below still runs.
							showSuccessAndReturn();


							Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							// Asks the media scanner to index the new file so it shows up in
							// gallery apps.
							mediaScanIntent.setData(Uri.fromFile(f));
							sendBroadcast(mediaScanIntent);
						}

						catch (IOException e)
						{
							e.printStackTrace();
							Toast.makeText(SaveQrActivity.this, "Image not Saved", Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						// Compresses an immutable ARGB_8888 copy, leaving the shared bitmap
						// untouched.
						Bitmap bitmap = QrGeneratorActivity.qrBitmap.copy(Bitmap.Config.ARGB_8888, false);
						String filePath =  Environment.DIRECTORY_PICTURES + File.separator + "Tools QR";

						String fileName = note.replaceAll("[-+.^/:,]", "");


						ContentValues contentValues = new ContentValues();
						contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".png");
						contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
						// RELATIVE_PATH places the entry under Pictures/Tools QR without touching
						// any file path directly.
						contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, filePath);


						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

						byte[] byteArray = baos.toByteArray();
						// Only the copy is recycled; the shared bitmap stays shown and can be saved
						// again.
						bitmap.recycle();

						try
						{
							insertImageToMediaStore(contentValues, byteArray);
							showSuccessAndReturn();
						}
						catch (IOException e)
						{
							e.printStackTrace();
							Toast.makeText(SaveQrActivity.this, "Image not Saved", Toast.LENGTH_SHORT).show();
						}
					}
				}

				else
				{
					// When permission is denied, it asks again and tells the user; the save is not
					// retried automatically after a grant.
					ActivityCompat.requestPermissions(SaveQrActivity.this, storagePermissions, storagePermissionRequestCode);
					Toast.makeText(SaveQrActivity.this, "Please give storage Permission", Toast.LENGTH_SHORT).show();
				}
			}
		});


		mainQrView = findViewById(R.id.mainQR);
		// Displays the same static bitmap that the save branches write out.
		mainQrView.setImageBitmap(QrGeneratorActivity.qrBitmap);

		contentView = findViewById(R.id.content);
		contentView.setText(note);

		typeView = findViewById(R.id.type);
		typeView.setText(type);
	}



	/**
	 * Same check as in the scanner screen, but it also returns true for a null context.
	 */
	public static boolean hasPermissions(Context context, String... permissions)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null)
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


	/**
	 * This screen is finished, so pressing back in the menu does not return to it.
	 */
	public void showSuccessAndReturn()
	{
		Toast.makeText(this, "QR Generated Successfully", Toast.LENGTH_SHORT).show();
		finish();
		startActivity(new Intent(getApplicationContext(), QrMenuActivity.class));
	}


	/**
	 * Creates the MediaStore row first, then streams the bytes into it and returns its Uri. Any
	 * IOException after the row exists deletes that row before rethrowing, so a failed save leaves
	 * no empty image entry.
	 */
	public final Uri insertImageToMediaStore(ContentValues values, byte[] imageBytes) throws IOException
	{
		Uri uri = null;
		ContentResolver contentResolver = getApplication().getContentResolver();
		try
		{
			// insert returns null if the provider refuses the row; that case is turned into an
			// IOException so the caller's error toast handles it.
			uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if (uri == null)
			{
				throw new IOException("Failed to create new MediaStore record.");
			}

			try (OutputStream stream = contentResolver.openOutputStream(uri))
			{
				if (stream == null)
				{
					throw new IOException("Failed to get output stream.");
				}


				stream.write(imageBytes);
			}

			return uri;
		}

		catch (IOException e)
		{
			if (uri != null)
			{
				contentResolver.delete(uri, null, null);
			}

			throw e;
		}
	}
}

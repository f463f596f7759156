// Stand-in for the image cropper library's CropImageActivity: it lets the user pick an image and
// returns it uncropped as a CropImage.ActivityResult under "CROP_IMAGE_EXTRA_RESULT".
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImageActivity extends Activity
{
	public int pickImageRequestCode = 200;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(savedInstanceState == null)
		{
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pickIntent.setType("image/*");
			startActivityForResult(Intent.createChooser(pickIntent, "Select Picture"), pickImageRequestCode);
		}
	}

	/**
	 * A picked image ends this screen with RESULT_OK; no pick ends it cancelled.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode != pickImageRequestCode)
			return;
		if(resultCode == RESULT_OK && data != null && data.getData() != null)
		{
			Intent resultIntent = new Intent();
			resultIntent.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(data.getData()));
			setResult(RESULT_OK, resultIntent);
		}
		else
			setResult(RESULT_CANCELED);
		finish();
	}
}

// Stand-in for the image cropper library's CropImageOptions: the options handed to CropImageActivity;
// this stand-in crops nothing, so they hold no values.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable
{
	public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>()
	{
		@Override
		public CropImageOptions createFromParcel(Parcel in)
		{
			return new CropImageOptions();
		}

		@Override
		public CropImageOptions[] newArray(int size)
		{
			return new CropImageOptions[size];
		}
	};

	/**
	 * Validates the options; with no values there is nothing to reject.
	 */
	public void validate()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
	}
}

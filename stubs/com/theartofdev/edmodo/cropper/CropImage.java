// Stand-in for the image cropper library's CropImage, here only its ActivityResult: the Uri of the
// image CropImageActivity returns under "CROP_IMAGE_EXTRA_RESULT".
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage
{
	public static class ActivityResult implements Parcelable
	{
		public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>()
		{
			@Override
			public ActivityResult createFromParcel(Parcel in)
			{
				return new ActivityResult((Uri) in.readParcelable(Uri.class.getClassLoader()));
			}

			@Override
			public ActivityResult[] newArray(int size)
			{
				return new ActivityResult[size];
			}
		};

		/** The picked image. */
		public Uri mUri;

		public ActivityResult(Uri uri)
		{
			mUri = uri;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeParcelable(mUri, flags);
		}
	}
}

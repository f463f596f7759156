// Stand-in for the image cropper library's activity result (d.g.a.a.d_2): the Uri of the image
// CropImageActivity returns under "CROP_IMAGE_EXTRA_RESULT".
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class d_2 implements Parcelable
{
	public static final Creator<d_2> CREATOR = new Creator<d_2>()
	{
		@Override
		public d_2 createFromParcel(Parcel in)
		{
			return new d_2((Uri) in.readParcelable(Uri.class.getClassLoader()));
		}

		@Override
		public d_2[] newArray(int size)
		{
			return new d_2[size];
		}
	};

	/** The picked image. */
	public Uri l;

	public d_2(Uri l)
	{
		this.l = l;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(l, flags);
	}
}

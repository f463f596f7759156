// Stand-in for the device's media provider behind MediaStore, which the Robolectric host lacks: an
// inserted row is a file named DISPLAY_NAME under RELATIVE_PATH in the shared storage, opened and
// deleted through its Uri. It belongs to the host, not the app: tests register it for "media".
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider
{
	public List<File> files = new ArrayList<>();

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		String relativePath = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
		File folder = Environment.getExternalStoragePublicDirectory(relativePath == null ? Environment.DIRECTORY_PICTURES : relativePath);
		folder.mkdirs();
		File file = new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
		try
		{
			file.createNewFile();
		}
		catch(IOException e)
		{
			return null;
		}
		files.add(file);
		return ContentUris.withAppendedId(uri, files.size() - 1);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return files.get((int) ContentUris.parseId(uri)).delete() ? 1 : 0;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		return null;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}

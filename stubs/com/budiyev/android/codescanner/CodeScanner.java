// Stand-in for the code scanner library's CodeScanner: it opens the device camera, takes its preview
// frames and decodes them with ZXing, handing each code to the DecodeCallback and then releasing the
// camera until startPreview is called again.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

public class CodeScanner implements Camera.PreviewCallback
{
	public CodeScannerView scannerView;
	public DecodeCallback decodeCallback;
	public Camera camera;
	public boolean previewActive;
	public MultiFormatReader reader = new MultiFormatReader();

	public CodeScanner(Context context, CodeScannerView scannerView)
	{
		this.scannerView = scannerView;
	}

	public void setDecodeCallback(DecodeCallback decodeCallback)
	{
		this.decodeCallback = decodeCallback;
	}

	/**
	 * Opens the camera and starts the preview; does nothing while it already runs.
	 */
	public void startPreview()
	{
		if(previewActive)
			return;
		camera = Camera.open();
		try
		{
			camera.setPreviewDisplay(scannerView.previewSurface.getHolder());
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
		previewActive = true;
	}

	/**
	 * Stops the preview and releases the camera for other screens.
	 */
	public void releaseResources()
	{
		if(camera != null)
		{
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		previewActive = false;
	}

	/**
	 * Reads the luminance plane of an NV21 frame; a frame with no code is skipped.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		Result result;
		try
		{
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		}
		catch(NotFoundException e)
		{
			return;
		}
		finally
		{
			reader.reset();
		}
		releaseResources();
		if(decodeCallback != null)
			decodeCallback.onDecoded(result);
	}
}

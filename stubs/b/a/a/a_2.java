// Stand-in for the QR code generator library's encoder (b.a.a.a_2): it builds the content for the
// chosen type and hands the encoding on to ZXing's QRCodeWriter.
package b.a.a;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class a_2
{
	/** Colour of the light modules. */
	public int a = 0xFFFFFFFF;
	/** Colour of the dark modules. */
	public int b = 0xFF000000;
	public String contents;
	public int dimension;

	public a_2(String data, Bundle bundle, String type, int dimension)
	{
		this.dimension = dimension;
		if("EMAIL_TYPE".equals(type))
			contents = "mailto:" + data;
		else if("PHONE_TYPE".equals(type))
			contents = "tel:" + data;
		else if("SMS_TYPE".equals(type))
			contents = "sms:" + data;
		else
			contents = data;
	}

	/**
	 * Encodes the contents as a square QR bitmap of the given dimension.
	 */
	public Bitmap a() throws WriterException
	{
		BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for(int y = 0; y < height; y++)
			for(int x = 0; x < width; x++)
				pixels[y * width + x] = matrix.get(x, y) ? b : a;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}

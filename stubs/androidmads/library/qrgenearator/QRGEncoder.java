// Stand-in for the QR code generator library's QRGEncoder: it builds the content for the chosen type
// and hands the encoding on to ZXing's QRCodeWriter.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QRGEncoder
{
	/** Colour of the light modules. */
	public int colorWhite = 0xFFFFFFFF;
	/** Colour of the dark modules. */
	public int colorBlack = 0xFF000000;
	public String contents;
	public int dimension;

	public QRGEncoder(String data, Bundle bundle, String type, int dimension)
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
	public Bitmap encodeAsBitmap() throws WriterException
	{
		BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for(int y = 0; y < height; y++)
			for(int x = 0; x < width; x++)
				pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}

/*
 * Covers the QR tools end to end. This includes generating a code from typed text and a chosen
 * type, saving it as a PNG under the public Pictures folder, and listing saved codes to share or
 * delete. It also covers scanning from a camera preview frame and from a gallery image through the
 * cropper, and the result screen. Generated, saved and shown bitmaps are checked by decoding them
 * back with ZXing in decode(), while writeQrPng() makes code images for the list and gallery
 * cases. Native graphics mode gives bitmaps real pixels, which decoding needs.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import com.android.providers.media.MediaProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.utility.smarttoolkit.QR.QrGeneratorActivity;
import com.utility.smarttoolkit.QR.QrMenuActivity;
import com.utility.smarttoolkit.QR.QrScannerActivity;
import com.utility.smarttoolkit.QR.SaveQrActivity;
import com.utility.smarttoolkit.QR.ScanResultActivity;
import com.utility.smarttoolkit.QR.ViewSaveQrActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrToolsTest
{
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The folder the save screen is expected to write into and the saved list to read from; both
	 * storage tests depend on this exact path.
	 */
	File qrFolder = Environment.getExternalStoragePublicDirectory("Pictures/Tools QR");

	/** Types the text, picks the spinner row and presses Generate; returns the generator. */
	QrGeneratorActivity generate(String text, int typeRow)
	{
		// Each call builds a new generator. Spinner rows used in this class: 1 gives plain text, 2
		// an email with a mailto: prefix, and 3 a phone number with a tel: prefix.
		QrGeneratorActivity generator = Robolectric.setupActivity(QrGeneratorActivity.class);
		((EditText) generator.findViewById(R.id.writeText)).setText(text);
		((Spinner) generator.findViewById(R.id.typeSpinner)).setSelection(typeRow);
		// Spinner selection callbacks are posted to the main looper, so idling here makes the
		// chosen type take effect before Generate is pressed.
		shadowOf(generator.getMainLooper()).idle();
		generator.findViewById(R.id.generate).performClick();
		return generator;
	}

	/**
	 * Copies the bitmap's ARGB pixels row by row (stride = width) into ZXing's luminance source
	 * and decodes with a hybrid binarizer. It throws when no code is found, which fails the test
	 * rather than returning null.
	 */
	static String decode(Bitmap bitmap) throws Exception
	{
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
	}

	/** Robolectric answers getBitmap with a blank bitmap; this runs the framework's own code. */
	@Implements(MediaStore.Images.Media.class)
	public static class ShadowMediaImages
	{
		@Implementation
		protected static Bitmap getBitmap(ContentResolver resolver, Uri uri)
		{
			// The ClassParameter pairs select the getBitmap(ContentResolver, Uri) overload on the
			// real class.
			return Shadow.directlyOn(MediaStore.Images.Media.class, "getBitmap", ClassParameter.from(ContentResolver.class, resolver), ClassParameter.from(Uri.class, uri));
		}
	}

	/**
	 * Creates the folder if needed and writes a code for the text as PNG, with dimension 300. The
	 * quality argument 100 has no effect for lossless PNG. try-with-resources closes the stream
	 * before the file is returned.
	 */
	static File writeQrPng(File folder, String name, String text) throws Exception
	{
		folder.mkdirs();
		File file = new File(folder, name);
		try(FileOutputStream out = new FileOutputStream(file))
		{
			new QRGEncoder(text, null, "TEXT_TYPE", 300).encodeAsBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void menuOpensGeneratorAndSavedList()
	{
		// The menu's generate and save buttons are expected to lead to the generator and to the
		// saved list.
		QrMenuActivity menu = Robolectric.setupActivity(QrMenuActivity.class);
		menu.findViewById(R.id.generate).performClick();
		assertEquals(QrGeneratorActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.save).performClick();
		assertEquals(ViewSaveQrActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void generateEncodesTypedTextAndShowsItOnSaveScreen() throws Exception
	{
		// Empty text is expected to stop at a toast without opening the save screen.
		QrGeneratorActivity generator = generate("", 1);
		assertEquals("Field can't be empty", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(generator).getNextStartedActivity());

		generator = generate("me@example.org", 2);
		// QrGeneratorActivity.qrBitmap holds the last generated bitmap, so it is decoded right
		// after each generate call. The email row encodes a mailto: prefix, while the save screen
		// below shows the raw text and EMAIL_TYPE.
		assertEquals("mailto:me@example.org", decode(QrGeneratorActivity.qrBitmap));
		Intent saveIntent = shadowOf(generator).getNextStartedActivity();
		assertEquals(SaveQrActivity.class.getName(), saveIntent.getComponent().getClassName());

		SaveQrActivity saveScreen = Robolectric.buildActivity(SaveQrActivity.class, saveIntent).setup().get();
		assertEquals("me@example.org", ((TextView) saveScreen.findViewById(R.id.content)).getText().toString());
		assertEquals("EMAIL_TYPE", ((TextView) saveScreen.findViewById(R.id.type)).getText().toString());
		Bitmap shown = ((BitmapDrawable) ((ImageView) saveScreen.findViewById(R.id.mainQR)).getDrawable()).getBitmap();
		assertEquals("mailto:me@example.org", decode(shown));

		generate("5550100", 3);
		assertEquals("tel:5550100", decode(QrGeneratorActivity.qrBitmap));
		// Cyrillic, CJK and a symbol outside Latin-1 must survive the encode and decode round trip
		// unchanged.
		generate("Привет, 東京 ☕", 1);
		assertEquals("Привет, 東京 ☕", decode(QrGeneratorActivity.qrBitmap));
	}

	@Test
	public void saveWritesPngToPicturesAndReturnsToMenu() throws Exception
	{
		// MediaProvider is registered under the media authority, so MediaStore calls made while
		// saving have a provider to reach; storage permissions are granted for the same save.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent saveIntent = shadowOf(generate("Shop list", 1)).getNextStartedActivity();
		SaveQrActivity saveScreen = Robolectric.buildActivity(SaveQrActivity.class, saveIntent).setup().get();

		saveScreen.findViewById(R.id.save).performClick();

		// The file is named after the code's text plus .png, and it must decode back to that text.
		File saved = new File(qrFolder, "Shop list.png");
		assertEquals("Shop list", decode(BitmapFactory.decodeFile(saved.getPath())));
		assertEquals("QR Generated Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(saveScreen.isFinishing());
		// A successful save is expected to finish the screen and start the menu again.
		assertEquals(QrMenuActivity.class.getName(), shadowOf(saveScreen).getNextStartedActivity().getComponent().getClassName());

		// A note too long for a file name fails to save; the screen stays and the user taps save again.
		saveScreen = Robolectric.buildActivity(SaveQrActivity.class, shadowOf(generate("Shop list ".repeat(30), 1)).getNextStartedActivity()).setup().get();
		// The text is 300 characters, 30 copies of a 10-character string, plus .png, which is
		// longer than common 255-byte file-name limits. Neither tap is expected to succeed, so the
		// screen stays open.
		saveScreen.findViewById(R.id.save).performClick();
		saveScreen.findViewById(R.id.save).performClick();
		assertFalse(saveScreen.isFinishing());
	}

	@Test
	public void savedListSharesAndDeletesCodes() throws Exception
	{
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// A code file written straight into the folder must show up as the only row, labelled with
		// its file name and carrying a thumbnail.
		File saved = writeQrPng(qrFolder, "Wifi.png", "Wifi");
		ViewSaveQrActivity list = Robolectric.setupActivity(ViewSaveQrActivity.class);
		ListView galleryList = list.findViewById(R.id.galleryList);
		assertEquals(1, galleryList.getAdapter().getCount());
		android.view.View row = galleryList.getAdapter().getView(0, null, galleryList);
		assertEquals("Wifi.png", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());

		// Tapping the row opens a dialog with share and delete actions; the same row view is
		// tapped again below for delete.
		galleryList.performItemClick(row, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(list).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared stream is expected to be the saved file's file: Uri, wrapped in a chooser.
		assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

		galleryList.performItemClick(row, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
		// Deleting is expected to remove the file, show a toast and empty the activity's
		// galleryItems list.
		assertFalse(saved.exists());
		assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.galleryItems.size());
	}

	@Test
	public void cameraFrameWithQrOpensResult() throws Exception
	{
		// Permission granted in the system dialog, which pauses and resumes the screen.
		ActivityController<QrScannerActivity> controller = Robolectric.buildActivity(QrScannerActivity.class).setup();
		QrScannerActivity scanner = controller.get();
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		controller.pause().resume();
		// Leaving the screen frees the camera; coming back opens it again.
		Camera camera = scanner.codeScanner.camera;
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		controller.resume();

		// A 640x480 NV21 preview frame (the camera's preview size) holding the code.
		BitMatrix code = new QRCodeWriter().encode("https://example.org/menu", BarcodeFormat.QR_CODE, 400, 400);
		// NV21 holds a 640x480 luma plane (307200 bytes) followed by interleaved chroma at half
		// that size, 460800 bytes in all. Every byte starts at 128, the neutral chroma value, and
		// the loop then overwrites only the luma plane.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		// The 400x400 code is centred, spanning x 120 to 519 and y 40 to 439, since (640 - 400) /
		// 2 = 120 and (480 - 400) / 2 = 40. Dark modules become luma 0 and everything else 255,
		// which leaves a white border around the code.
		for(int y = 0; y < 480; y++)
			for(int x = 0; x < 640; x++)
				frame[y * 640 + x] = (byte) (x >= 120 && x < 520 && y >= 40 && y < 440 && code.get(x - 120, y - 40) ? 0 : 255);
		// Delivers the frame to the preview callback of the camera the scanner currently holds.
		// Idling then runs any work posted to the main thread, which is expected to start
		// ScanResultActivity.
		shadowOf(scanner.codeScanner.camera).invokePreviewCallback(frame);
		shadowOf(scanner.getMainLooper()).idle();

		Intent result = shadowOf(scanner).getNextStartedActivity();
		assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("https://example.org/menu", result.getStringExtra("result"));
		assertEquals("QR_CODE", result.getStringExtra("type"));
		// The time extra is checked only for presence, since its value depends on the clock.
		assertNotNull(result.getStringExtra("time"));
	}

	@Test
	@Config(shadows = ShadowMediaImages.class)
	public void galleryImageWithQrOpensResult() throws Exception
	{
		// The picture is written to the app cache, outside the saved-codes folder.
		File picture = writeQrPng(app.getCacheDir(), "photo.png", "Gallery code");
		QrScannerActivity scanner = Robolectric.setupActivity(QrScannerActivity.class);
		scanner.findViewById(R.id.gallery).performClick();
		ShadowActivity.IntentForResult cropRequest = shadowOf(scanner).getNextStartedActivityForResult();
		// Gallery is expected to open the cropper for a result with request code 203. The same
		// request intent is used later to route the cropper's answer back.
		assertEquals(203, cropRequest.requestCode);

		// The cropper is built from that request and asks for a picture with ACTION_GET_CONTENT
		// inside a chooser. The test answers with the file's Uri, as if the user had picked it.
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
		ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The cropper's result code and intent are handed to the scanner as the answer to its
		// request. With ShadowMediaImages in place, MediaStore image loading reads the real pixels
		// instead of a blank bitmap, so the code can be found.
		shadowOf(scanner).receiveResult(cropRequest.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

		Intent result = shadowOf(scanner).getNextStartedActivity();
		assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("Gallery code", result.getStringExtra("result"));
		assertEquals("QR_CODE", result.getStringExtra("type"));
	}

	@Test
	public void scanResultShowsCopiesAndBrowses()
	{
		// The result text mixes a space and an ampersand so the browse check can show both get
		// percent-encoded; type and time are passed in and shown as given.
		Intent intent = new Intent(app, ScanResultActivity.class).putExtra("result", "a b&c").putExtra("type", "QR_CODE").putExtra("time", "10:15 AM, 16-12-2026");
		ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
		assertEquals("a b&c", ((TextView) screen.findViewById(R.id.content)).getText().toString());
		assertEquals("QR_CODE", ((TextView) screen.findViewById(R.id.type)).getText().toString());
		assertEquals("10:15 AM, 16-12-2026", ((TextView) screen.findViewById(R.id.time)).getText().toString());

		screen.findViewById(R.id.copy).performClick();
		// Copy is expected to place the text as the first item of the clipboard's primary clip.
		assertEquals("a b&c", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.browse).performClick();
		Intent browse = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		// In the expected search query the space becomes %20 and & becomes %26, so the whole text
		// stays a single query value.
		assertEquals("https://www.google.com/search?q=a%20b%26c", browse.getDataString());
	}
}

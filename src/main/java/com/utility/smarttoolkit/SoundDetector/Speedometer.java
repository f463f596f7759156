/*
 * Draws a dial image that turns with the sound level held in the shared static
 * SpeedometerConstants.decibels. On the first draw it decodes the dial drawable, scales it to the
 * view's current size and caches it. Every later draw only rebuilds the rotation and paints the
 * cached bitmap, so the view must be redrawn to follow a new reading.
 */
package com.utility.smarttoolkit.SoundDetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.utility.smarttoolkit.R;

import app.main.sound.SpeedometerConstants;

public class Speedometer extends AppCompatImageView {
    /**
     * Null until the first onDraw, which treats null as the signal to do the one-time decode and
     * scaling.
     */
    public Bitmap dialBitmap;
    public Paint paint;
    public int viewHeight;
    public int viewWidth;
    public float scaleX;
    public float scaleY;
    public Matrix matrix;

    public Speedometer(Context context, AttributeSet attr) {
        super(context, attr);
        // A single matrix serves both the one-time scaling and the per-draw rotation.
        matrix = new Matrix();
        paint = new Paint();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read at the first draw, after layout; a later size change does not rescale
        // the cached bitmap.
        if (dialBitmap == null) {
            Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.noise_index);
            int sourceWidth = sourceBitmap.getWidth();
            int sourceHeight = sourceBitmap.getHeight();
            viewWidth = getWidth();
            viewHeight = getHeight();
            // Float division keeps fractions, so a 200-pixel-wide source in a 400-pixel-wide view
            // gives scaleX 2.0.
            scaleX = ((float) viewWidth / sourceWidth);
            scaleY = ((float) viewHeight / sourceHeight);
            matrix.postScale(scaleX, scaleY);
            dialBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
        }
        // setRotate replaces the earlier scale, so the pre-scaled bitmap is only rotated. Level 85
        // gives 0 degrees and 139 gives (139-85)*5/3 = 90 degrees. The pivot uses integer
        // division, so a height of 460 gives 215.
        matrix.setRotate((SpeedometerConstants.decibels - 85.0F) * 5.0F / 3.0F, viewWidth / 2, viewHeight * 215 / 460);
        canvas.drawBitmap(dialBitmap, matrix, paint);
    }
}

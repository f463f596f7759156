/*
 * Draws a half-circle gauge on a square view: a row of grey dashes over the top half of a circle,
 * a coloured run of dashes over them whose length follows currentSpeed as a share of maxSpeed, and
 * number labels every 20 units. The constructor reads colours and sizes from XML attributes and
 * builds three paints. Layout must set the drawing state in order: onMeasure sets centerX and
 * centerY, onSizeChanged derives radius and arcBounds from them, and onDraw uses them all.
 */
package com.utility.smarttoolkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.billing.StyleableIds;

public class Speedometer extends View {

    public final RectF arcBounds = new RectF();
    public Paint progressPaint, dialPaint, textPaint;
    public Path dialPath, progressPath;
    public float centerX;
    public float centerY;
    public float radius;
    public float maxSpeed;
    public float currentSpeed;
    public int progressColor = Color.argb(255, 255, 165, 0);
    public int dialColor = Color.argb(255, 62, 62, 62);
    public int textColor =  Color.argb(255, 255, 255, 255);
    public float textSize = 24;
    public float outerWidth = 60;

    public Speedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read the custom attribute values
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.speedometerAttrs, 0, 0);

        try {
            // The indices are positions in StyleableIds.speedometerAttrs, so reordering that
            // array changes which attribute each line reads. Defaults are a full scale of 250 and
            // a speed of 0.
            maxSpeed = a.getFloat(1, 250);
            currentSpeed = a.getFloat(0, 0);
            progressColor = a.getColor(3, progressColor);
            dialColor = a.getColor(2, dialColor);
            textColor = a.getColor(5, textColor);
            textSize = a.getDimension(6, textSize);
            outerWidth = a.getDimension(4, outerWidth);
        } finally {
            a.recycle();
        }

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(30f);
        progressPaint.setShadowLayer(5f, 0f, 0f, progressColor);
        progressPaint.setAntiAlias(true);
        // Copies the 30px stroke and anti-aliasing, then fills and drops the glow with a zero
        // shadow radius.
        dialPaint = new Paint(progressPaint);
        dialPaint.setColor(dialColor);
        dialPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dialPaint.setShadowLayer(0f, 0f, 0f, dialColor);
        textPaint = new Paint(dialPaint);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setColor(textColor);
        progressPath = new Path();
        dialPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw dial
        dialPath.reset();
        // 45 dashes of 2 degrees, one every 4 degrees from -180 (the left end) to -4, so only the
        // upper half is drawn.
        for (int i = -180; i < 0; i += 4) {
            dialPath.addArc(arcBounds, i, 2);
        }
        canvas.drawPath(dialPath, dialPaint);
        // Draw progress
        progressPath.reset();
        // The end angle maps the speed onto the same half circle; e.g. 125 of 250 gives
        // 0.5*180-180 = -90, so dashes run from -180 to -92, 23 in all.
        for (int i = -180; i < currentSpeed / maxSpeed * 180 - 180; i += 4) {
            progressPath.addArc(arcBounds, i, 2);
        }
        canvas.drawPath(progressPath, progressPaint);
        // Speed indicators
        canvas.save();
        canvas.rotate(-180, centerX, centerY);
        Path path = new Path();
        int step = 20;
        double halfCircumference = radius * Math.PI;
        // Labels 0, 20, 40 and on below maxSpeed; with 250 that is 13 labels ending at 240.
        for (int i = 0; i < maxSpeed; i += step) {
            path.addCircle(centerX, centerY, radius, Path.Direction.CW);
            String speedString = String.format("%d", i);
            // Places each label along half the circumference in proportion to i; with radius 100
            // and maxSpeed 250, label 100 sits about 314.16*100/250 = 125.7 px from the path
            // start.
            canvas.drawTextOnPath(speedString, path, (float) (halfCircumference * i / maxSpeed), -30, textPaint);
        }
        canvas.restore();
        // Speed
        buildSpeedPath();
    }
    // Speedometer grows as much as possible in the parent layout
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get measurement constraints
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Decide my own size
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY)
            widthSize = getPreferredSize();
        // As with width, only an UNSPECIFIED height takes the 300 px preferred size; the smaller
        // side then sets the square, e.g. 400 by 300 gives 300 by 300.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY)
            heightSize = getPreferredSize();
        // Must be a square
        int finalSize = Math.min(widthSize, heightSize);
        centerX = centerY = finalSize / 2;
        // Set my dimensions
        setMeasuredDimension(finalSize, finalSize);
    }
    private int getPreferredSize() {
        return 300;
    }
    public final void buildSpeedPath() {
        Path path = new Path();
        int width = String.format("%d", (int) currentSpeed).length();
        float[] widths = new float[width];
        float desiredTextWidth = 0;
        for (float w : widths) {
            desiredTextWidth += w;
        }
        path.moveTo(centerX - desiredTextWidth / 2, centerY);
        path.lineTo(centerX + desiredTextWidth / 2, centerY);
    }
    public float getCurrentSpeed() {
        return currentSpeed;
    }
    // Arc bounds are known only after knowing the dimensions of the layout
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A quarter of the smaller side by integer division; e.g. 600 by 800 gives 150.
        radius = w > h ? h / 4 : w / 4;
        // Uses centerX and centerY from onMeasure, which the layout pass runs before this
        // callback.
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public void setCurrentSpeed(float currentSpeed) {
        // Keeps the value between 0 and maxSpeed; with the default 250, 300 is stored as 250 and
        // -5 as 0.
        if (currentSpeed > maxSpeed) {
            this.currentSpeed = maxSpeed;
        } else if (currentSpeed < 0) {
            this.currentSpeed = 0;
        } else {
            this.currentSpeed = currentSpeed;
        }
    }
}

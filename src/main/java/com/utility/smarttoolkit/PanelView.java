/*
 * Draws a gauge: a grey 270-degree track, an orange arc on top of it whose sweep is proportional
 * to percent, and a line of text at the middle. setText and setPercent store the value and call
 * invalidate, so the next onDraw repaints from the public fields. Writing those fields directly
 * does not schedule a repaint. The sizes are in pixels and are computed from the view's current
 * width and height on every draw.
 */
package com.utility.smarttoolkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round panel gauge: a 270° arc filled by percent, with the unit label in its centre. Values
 * above 100 draw a full arc.
 */
public class PanelView extends View {

    /**
     * Starts empty, so a draw before setText has a string to draw.
     */
    public String text = "";
    public int percent;
    public Paint dialPaint, progressPaint, textPaint;
    /**
     * Reused on every draw, so onDraw creates no new rectangle.
     */
    public final RectF arcBounds = new RectF();

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(30f);
        dialPaint.setColor(Color.argb(255, 62, 62, 62));
        // The copy keeps the dial's anti-aliasing, stroke style and 30 px width, so only the
        // colour differs.
        progressPaint = new Paint(dialPaint);
        progressPaint.setColor(Color.argb(255, 255, 165, 0));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48f);
        textPaint.setColor(Color.argb(255, 62, 62, 62));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Half the smaller side minus 20 px keeps the 30 px stroke, which reaches 15 px past the
        // circle, inside the view. For example, a 300x200 view gives radius 80 centred at (150,
        // 100).
        float radius = Math.min(getWidth(), getHeight()) / 2f - 20f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The arc opens at the bottom: it starts at 135° (lower left) and runs clockwise.
        canvas.drawArc(arcBounds, 135, 270, false, dialPaint);
        // percent is clamped to 0..100 before it is scaled. 50 gives 270*50/100f = 135 degrees, -5
        // draws nothing, and 150 draws the full 270.
        canvas.drawArc(arcBounds, 135, 270 * Math.max(0, Math.min(percent, 100)) / 100f, false, progressPaint);
        // The y value is the text baseline, so the letters sit above the centre line rather than
        // being centred on it.
        canvas.drawText(text, centerX, centerY, textPaint);
    }
}

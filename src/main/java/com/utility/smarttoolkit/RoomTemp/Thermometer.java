/*
 * A custom view that draws a thermometer: an outer tube and bulb, an inner tube and bulb, a
 * mercury column whose height tracks the current temperature, and labelled ticks on the left. The
 * constructor reads the bulb radius and three colours from styled attributes and derives every
 * other radius and size from that radius. setCurrentTemp clamps its value to -30..50 and
 * invalidates. onDraw then maps that value to a y position inside the tube.
 */
package com.utility.smarttoolkit.RoomTemp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.billing.StyleableIds;

public class Thermometer extends View {
    public float bulbRadius;
    public float tubeRadius;
    public float innerBulbRadius;
    public float innerTubeRadius;
    public float mercuryBulbRadius;
    public float mercuryTubeRadius;

    public Paint bulbPaint;
    public Paint innerTubePaint;
    public Paint mercuryPaint;
    /**
     * This field is static, so all instances share it, and each constructor overwrites it with
     * innerBulbRadius / 8.
     */
    public static float tickLength = 30;
    public Paint tickPaint;
    public Paint labelPaint;

    public int tickCount = 8;
    public float maxTemp = 50;
    public float minTemp = -30;
    /**
     * Set once from the initial bounds (80). Changing maxTemp or minTemp later does not update it.
     */
    public float tempRange = maxTemp - minTemp;
    public float currentTemp = minTemp;

    public Rect textBounds = new Rect();

    public Thermometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, StyleableIds.thermometerAttrs);

        bulbRadius = attributes.getDimension(3, 20);

        int bulbColor = attributes.getColor(2, Color.GRAY);

        int innerTubeColor = attributes.getColor(1, Color.WHITE);

        int mercuryColor = attributes.getColor(0, Color.RED);

        attributes.recycle();

        // With the default bulb radius of 20, the tube radius is 10, the inner radii are 15 and 5,
        // and the mercury radii are 12.5 and about 4.17.
        tubeRadius = bulbRadius/2;

        bulbPaint = new Paint();
        bulbPaint.setColor(bulbColor);
        bulbPaint.setStyle(Paint.Style.FILL);

        innerBulbRadius = bulbRadius - 5;

        innerTubeRadius = tubeRadius - 5;

        innerTubePaint = new Paint();
        innerTubePaint.setColor(innerTubeColor);
        innerTubePaint.setStyle(Paint.Style.FILL);

        mercuryBulbRadius = innerBulbRadius - innerBulbRadius/6;
        mercuryTubeRadius = innerTubeRadius - innerTubeRadius/6;

        mercuryPaint = new Paint();
        mercuryPaint.setColor(mercuryColor);
        mercuryPaint.setStyle(Paint.Style.FILL);

        tickLength = innerBulbRadius / 8;

        tickPaint = new Paint();
        tickPaint.setStrokeWidth(innerBulbRadius / 16);
        tickPaint.setColor(bulbColor);
        tickPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setColor(bulbColor);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        int labelSize = (int) (getContext().getResources().getDisplayMetrics().density * 16 + 0.5f);
        labelPaint.setTextSize(labelSize);
    }

    public float getMinTemp() {
        return minTemp;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int x = getWidth() / 2;
        float y = height - bulbRadius;
        float tubeTop = 5 + innerTubeRadius;

        float tubeBottom = y - bulbRadius;

        // The scale keeps a 10-pixel margin at each end of the tube: tubeTop + 10 stands for
        // maxTemp and tubeBottom - 10 for minTemp.
        float mercuryTubeHeight = (tubeBottom - 10) - (tubeTop + 10);

        // A linear map from temperature to y. At 10 degrees, (50 - 10) / 80 = 0.5, so the mercury
        // top is halfway down the scale; at 50 it is at the top.
        float mercuryTop = ((maxTemp - currentTemp) / tempRange) * mercuryTubeHeight + (tubeTop + 10);
        RectF tubeRect = new RectF();
        tubeRect.left = x - tubeRadius;
        tubeRect.top = 0;
        tubeRect.right = x + tubeRadius;
        tubeRect.bottom = y;
        canvas.drawRoundRect(tubeRect, tubeRadius, tubeRadius, bulbPaint);

        canvas.drawCircle(x, y, bulbRadius, bulbPaint);

        RectF innerTubeRect = new RectF();
        innerTubeRect.left = x - innerTubeRadius;
        innerTubeRect.top = 5;
        innerTubeRect.right = x + innerTubeRadius;
        innerTubeRect.bottom = y;
        canvas.drawRoundRect(innerTubeRect, innerTubeRadius, innerTubeRadius, innerTubePaint);

        canvas.drawCircle(x, y, innerBulbRadius, innerTubePaint);

        // The column runs from mercuryTop down to the bulb centre, so it joins the mercury circle
        // drawn next.
        canvas.drawRect(x - mercuryTubeRadius, mercuryTop, x + mercuryTubeRadius, y, mercuryPaint);

        canvas.drawCircle(x, y, mercuryBulbRadius, mercuryPaint);

        float curTemp = maxTemp;
        float tempInc = tempRange / tickCount;
        float tickInc = mercuryTubeHeight / tickCount;
        float tickY = tubeTop + 10;
        // Steps down the scale by one eighth of its height per tick, labelling 50, 40, 30 and so
        // on toward -30.
        while (tickY <= (tubeBottom - 10)) {
            canvas.drawLine(x - tubeRadius - tickLength, tickY, x - tubeRadius,
                    tickY, tickPaint);

            String label = (int) curTemp + "\u00B0";
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            float labelWidth = textBounds.width();
            float labelHeight = textBounds.height();
            // The label's right edge sits 1.5 tick lengths left of the tick, and half the text
            // height centres it vertically on the tick line.
            canvas.drawText((int) curTemp + "\u00B0", x - tubeRadius - tickLength - labelWidth - 1.5f * tickLength, tickY + labelHeight / 2,
                    labelPaint);

            tickY += tickInc;
            curTemp -= tempInc;
        }
    }

    /**
     * Clamping keeps the mercury inside the drawn scale, and invalidate schedules onDraw with the
     * new value.
     */
    public void setCurrentTemp(float temp) {
        if (temp > maxTemp) {
            currentTemp = maxTemp;
        } else if (temp < minTemp) {
            currentTemp = minTemp;
        } else {
            currentTemp = temp;
        }
        invalidate();
    }
}

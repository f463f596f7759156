/*
 * Stand-in for the CustomGauge library's gauge view: keeps a value between 0 and its end value (from
 * the layout's app:gaugeEndValue, else 100, or setEndValue) and draws it as an arc over a grey track.
 */
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {
    /**
     * Fixed here, whereas the library takes the start and sweep angles from the gaugeStartAngle
     * and gaugeSweepAngle layout attributes.
     */
    public static final int START_ANGLE = 135;
    public static final int SWEEP_ANGLE = 270;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int endValue;
    public int value;

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        endValue = attrs == null ? 100
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "gaugeEndValue", 100);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);
        float part = endValue <= 0 ? 0 : Math.max(0, Math.min(1f, value / (float) endValue));
        paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * part, false, paint);
    }
}

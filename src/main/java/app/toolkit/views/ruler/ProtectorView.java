package app.toolkit.views.ruler;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Locale;

/**
 * A protractor centred on the middle of the left edge, over the side rulers of RulerView: 0
 * degrees points straight down, 90 to the right and 180 straight up. Dragging a finger moves the
 * arm, and the angle to it is shown in degrees or radians as "pref_anglemeasure" says.
 */
public class ProtectorView extends RulerView {
    /**
     * The arm's angle in radians, from straight down.
     */
    public double angle = Math.PI / 2;
    public Paint armPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProtectorView(Context context, float pxPerMm, double pxPer32ndInch, SharedPreferences prefs) {
        super(context, pxPerMm, pxPer32ndInch, prefs);
        armPaint.setColor(Color.RED);
        armPaint.setStrokeWidth(4);
        armPaint.setTextSize(pxPerMm * 5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        angle = Math.atan2(Math.max(0, event.getX()), event.getY() - getHeight() / 2f);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float radius = Math.min(getWidth(), centerY) * 0.9f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int degree = 0; degree <= 180; degree++) {
            float sin = (float) Math.sin(Math.toRadians(degree));
            float cos = (float) Math.cos(Math.toRadians(degree));
            float inner = radius - pxPerMm * (degree % 10 == 0 ? 5 : degree % 5 == 0 ? 3.5f : 2);
            canvas.drawLine(radius * sin, centerY + radius * cos, inner * sin, centerY + inner * cos, paint);
            if (degree % 10 == 0) {
                inner -= pxPerMm * 3;
                canvas.drawText(String.valueOf(degree), inner * sin, centerY + inner * cos + paint.getTextSize() / 2, paint);
            }
        }
        canvas.drawLine(0, centerY, (float) (radius * Math.sin(angle)), (float) (centerY + radius * Math.cos(angle)), armPaint);
        String text;
        if (prefs.getString("pref_anglemeasure", "degree").equals("radian")) {
            text = String.format(Locale.US, "%.3f rad", angle);
        } else {
            text = String.format(Locale.US, "%.1f°", Math.toDegrees(angle));
        }
        canvas.drawText(text, pxPerMm * 2, centerY - pxPerMm * 2, armPaint);
    }
}

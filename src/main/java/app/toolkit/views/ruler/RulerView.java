package app.toolkit.views.ruler;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a ruler down each side of the screen, starting at the top edge. "pref_leftruler" and
 * "pref_rightruler" each choose "cm", "inch" or "off"; unset, the left side shows cm and the right
 * side inches.
 */
public class RulerView extends View {
    public float pxPerMm;
    public double pxPer32ndInch;
    public SharedPreferences prefs;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, float pxPerMm, double pxPer32ndInch, SharedPreferences prefs) {
        super(context);
        this.pxPerMm = pxPerMm;
        this.pxPer32ndInch = pxPer32ndInch;
        this.prefs = prefs;
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setTextSize(pxPerMm * 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas, prefs.getString("pref_leftruler", "cm"), false);
        drawScale(canvas, prefs.getString("pref_rightruler", "inch"), true);
    }

    /**
     * One tick per mm (longer at 5 mm and 1 cm) or per 1/32 inch (longer at each halving), with
     * the count of whole cm or inches beside each long tick.
     */
    public void drawScale(Canvas canvas, String unit, boolean right) {
        if (unit.equals("off")) {
            return;
        }
        boolean cm = unit.equals("cm");
        double step = cm ? pxPerMm : pxPer32ndInch;
        int perUnit = cm ? 10 : 32;
        paint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = (float) (i * step);
            float length;
            if (cm) {
                length = i % 10 == 0 ? 6 : i % 5 == 0 ? 4.5f : 3;
            } else {
                length = i % 32 == 0 ? 6 : i % 16 == 0 ? 5 : i % 8 == 0 ? 4 : i % 4 == 0 ? 3 : 2;
            }
            length *= pxPerMm;
            float x = right ? getWidth() - length : length;
            canvas.drawLine(right ? getWidth() : 0, y, x, y, paint);
            if (i % perUnit == 0 && i > 0) {
                canvas.drawText(String.valueOf(i / perUnit), right ? x - pxPerMm : x + pxPerMm,
                        y + paint.getTextSize() / 2, paint);
            }
        }
    }
}

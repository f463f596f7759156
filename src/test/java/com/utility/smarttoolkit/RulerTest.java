/*
 * Robolectric tests for the ruler, its calibration screen and the protractor. The ruler and
 * protractor views are checked by what they draw: drawnTexts() lays the view out at 400 by 600 and
 * records every drawText call as text plus position, and dragTo() feeds one touch before reading
 * the last label drawn. chooseFromMenu() clicks the menu button and calls the popup's listener
 * directly for the item with a given title. Calibration results are read back from the shared
 * preference "dpmm" and from the ruler the calibration screen then starts.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.utility.smarttoolkit.Ruler.CalibrationActivity;
import com.utility.smarttoolkit.Ruler.ProtectorActivity;
import com.utility.smarttoolkit.Ruler.RulerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulerTest {
    /** Texts the ruler view draws, each as "text@y". */
    static List<String> drawnTexts(Activity activity) {
        // The measuring view is the first child of the ruler container; layout is forced because
        // no real window measures it.
        View view = ((RelativeLayout) activity.findViewById(R.id.ruler)).getChildAt(0);
        view.layout(0, 0, 400, 600);
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Records y minus half the text size, which is the position the tests compute for
                // each mark.
                texts.add(text + "@" + Math.round(y - paint.getTextSize() / 2));
            }
        });
        return texts;
    }

    static void chooseFromMenu(Activity activity, String title) {
        activity.findViewById(R.id.menuRuler).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Calls the listener for every item whose title matches, without the popup ever being
        // shown.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
            }
        }
    }

    @Test
    public void rulerDrawsCmAndInchesAtDisplayDensityAndMenuSwitchesUnit() {
        ActivityController<RulerActivity> controller = Robolectric.buildActivity(RulerActivity.class).setup();
        // Pixels per millimetre come from the vertical density, since an inch is 25.4 mm; the
        // label "1" is looked for at 10 mm and at 25.4 mm from the top.
        double pxPerMm = controller.get().getResources().getDisplayMetrics().ydpi / 25.4;
        List<String> texts = drawnTexts(controller.get());
        assertTrue(texts.contains("1@" + Math.round(pxPerMm * 10)));
        assertTrue(texts.contains("1@" + Math.round(pxPerMm * 25.4)));

        // After switching to inches, only the one-inch "1" may remain; the one at 10 mm must be
        // gone.
        chooseFromMenu(controller.get(), "Inches");
        texts = drawnTexts(controller.get());
        assertTrue(texts.contains("1@" + Math.round(pxPerMm * 25.4)));
        assertFalse(texts.contains("1@" + Math.round(pxPerMm * 10)));
    }

    @Test
    public void calibrationSetsDpmmAndRulerFollows() {
        CalibrationActivity calibration = Robolectric.setupActivity(CalibrationActivity.class);
        ((EditText) calibration.findViewById(R.id.input)).setText("30");
        // Confirming 30 starts RulerActivity, which then draws "1" at 100 and 254 px, that is, 10
        // px per millimetre.
        calibration.findViewById(R.id.confirmButton).performClick();
        Intent next = shadowOf(calibration).getNextStartedActivity();
        assertEquals(RulerActivity.class.getName(), next.getComponent().getClassName());

        List<String> texts = drawnTexts(Robolectric.buildActivity(RulerActivity.class, next).setup().get());
        assertTrue(texts.contains("1@100"));
        assertTrue(texts.contains("1@254"));
    }

    @Test
    public void calibrationRejectsEmptyOrBareSeparatorAndClampsLength() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        CalibrationActivity calibration = Robolectric.setupActivity(CalibrationActivity.class);
        EditText input = calibration.findViewById(R.id.input);
        // An empty entry and a lone decimal point must each be refused with the same toast, saving
        // no dpmm and starting nothing.
        for (String length : new String[] {"", "."}) {
            input.setText(length);
            calibration.findViewById(R.id.confirmButton).performClick();
            assertEquals("Please Enter thr length of line", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(prefs.contains("dpmm"));
        assertNull(shadowOf(calibration).getNextStartedActivity());

        // Case by case: 1 in millimetres gives 100, 100 gives 7.5, and 1 with the inch button
        // checked gives 300 / 25.4, about 11.81, each within 0.01.
        String[] lengths = {"1", "100", "1"};
        float[] dpmm = {100, 7.5f, 300 / 25.4f};
        for (int i = 0; i < lengths.length; i++) {
            ((RadioButton) calibration.findViewById(R.id.inchRadioButton)).setChecked(i == 2);
            input.setText(lengths[i]);
            calibration.findViewById(R.id.confirmButton).performClick();
            assertEquals(dpmm[i], prefs.getFloat("dpmm", 0), 0.01);
        }
    }

    @Test
    public void protractorMeasuresDraggedAngleInDegreesOrRadians() {
        ActivityController<ProtectorActivity> controller = Robolectric.buildActivity(ProtectorActivity.class).setup();
        // This drag reads 45.0°; after choosing Radian the same drag reads 0.785 rad, because 45 ×
        // π / 180 ≈ 0.785.
        assertTrue(dragTo(controller.get()).contains("45.0°"));

        chooseFromMenu(controller.get(), "Radian");
        // The unit choice is stored as "radian" under pref_anglemeasure in the mPref file.
        assertEquals("radian", controller.get().getSharedPreferences("mPref", Context.MODE_PRIVATE)
                .getString("pref_anglemeasure", null));
        assertTrue(dragTo(controller.get()).contains("0.785 rad"));
    }

    /** Drags to 100 px right of and below the centre, then returns the drawn measurement. */
    static String dragTo(Activity activity) {
        View view = ((RelativeLayout) activity.findViewById(R.id.ruler)).getChildAt(0);
        view.layout(0, 0, 400, 600);
        // A single ACTION_MOVE at (100, 400), which is 100 px from the middle (200, 300) of the
        // 400 by 600 layout on each axis, hence the 45 degrees.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 400, 0));
        List<String> texts = drawnTexts(activity);
        // The measurement is taken as the last text drawn.
        return texts.get(texts.size() - 1);
    }
}

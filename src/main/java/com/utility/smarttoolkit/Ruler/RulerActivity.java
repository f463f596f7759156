/*
 * Hosts a RulerView scaled by a dots-per-millimetre value from the default shared preferences. A
 * popup menu sets the ruler unit, opens calibration or resets the scale. Unit and reset choices
 * write to those preferences and recreate the activity, so a new view picks them up. Calibration
 * opens CalibrationActivity, which stores its own dpmm and returns here.
 */
package com.utility.smarttoolkit.Ruler;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.toolkit.views.ruler.RulerView;

import androidx.appcompat.app.AppCompatActivity;

import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;

public class RulerActivity extends AppCompatActivity {
    public SharedPreferences prefs;

    public ImageView menuButton;

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        RelativeLayout ruler = (RelativeLayout) findViewById(R.id.ruler);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Without a calibrated value, the scale is the vertical dpi divided by 25.4 mm per inch,
        // so 400 dpi gives about 15.75 dots per millimetre.
        float dpmm = prefs.getFloat("dpmm", (float) (dm.ydpi/25.4));
        // Gets the same scale and derived second value as in ProtectorActivity, plus the default
        // preferences that hold the unit choices.
        ruler.addView(new RulerView(getBaseContext(), dpmm, dpmm*25.4/32, prefs));

        menuButton = findViewById(R.id.menuRuler);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_ruler, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Matches on the item's shown title, so these strings must equal the titles in the
                // ruler menu.
                if (item.getTitle().equals("cm")) {
                    // The left and right rulers always get the same unit.
                    prefs.edit().putString("pref_leftruler", "cm").commit();
                    prefs.edit().putString("pref_rightruler", "cm").commit();
                } else if (item.getTitle().equals("Inches")) {
                    prefs.edit().putString("pref_leftruler", "inch").commit();
                    prefs.edit().putString("pref_rightruler", "inch").commit();
                } else if (item.getTitle().equals("Calibration")) {
                    Intent i=new Intent();
                    i.setClass(getBaseContext(), CalibrationActivity.class);
                    startActivityForResult(i, 0);
                    // Returns without recreate, because CalibrationActivity starts its own
                    // RulerActivity once confirmed.
                    return true;
                } else {
                    // Any other item resets the scale: the stored dpmm is replaced by the
                    // uncalibrated value from ydpi, the same one onCreate falls back to.
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float dpmm = (float) (dm.ydpi/25.4);
                    prefs.edit().putFloat("dpmm", dpmm).commit();
                    Toast.makeText(getApplicationContext(), "Reset Calibration", Toast.LENGTH_SHORT).show();
                }
                recreate();
                return true;
            }
        });
    }
}

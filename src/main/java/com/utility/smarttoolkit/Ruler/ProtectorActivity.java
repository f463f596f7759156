/*
 * Hosts a ProtectorView scaled by the calibrated dots per millimetre and lets the user switch its
 * angle unit. Settings go to the private "mPref" preferences. The scale comes from the default
 * preferences written by calibration, or from the display's vertical dpi if none is stored.
 * Picking a unit in the popup stores it and recreates the activity, so onCreate builds a new view
 * with the new setting.
 */
package com.utility.smarttoolkit.Ruler;

import android.content.Context;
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

import app.toolkit.views.ruler.ProtectorView;

import androidx.appcompat.app.AppCompatActivity;

import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;

public class ProtectorActivity extends AppCompatActivity {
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
        setContentView(R.layout.activity_protector);

        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        prefs = getSharedPreferences("mPref",Context.MODE_PRIVATE);

        RelativeLayout ruler = (RelativeLayout) findViewById(R.id.ruler);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sets degrees only when no unit is stored, so a unit chosen in the menu survives
        // recreate.
        if(!prefs.contains("pref_anglemeasure"))
            prefs.edit().putString("pref_anglemeasure", "degree").commit();
        float dpmm = PreferenceManager.getDefaultSharedPreferences(this).getFloat("dpmm", (float) (dm.ydpi/25.4));
        // Both rulers are turned off on every creation. These writes go to mPref, not to the
        // default preferences where RulerActivity keeps its unit choice.
        prefs.edit().putString("pref_leftruler", "off").commit();
        prefs.edit().putString("pref_rightruler", "off").commit();
        // The second argument is dpmm × 25.4 / 32: a 400 dpi display gives dpmm ≈ 15.75 and 400 /
        // 32 = 12.5.
        ruler.addView(new ProtectorView(getBaseContext(), dpmm, dpmm*25.4/32, prefs));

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
        inflater.inflate(R.menu.menu_protector, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any title other than "Degree" selects radians.
                if (item.getTitle().equals("Degree")) {
                    prefs.edit().putString("pref_anglemeasure", "degree").commit();
                } else {
                    prefs.edit().putString("pref_anglemeasure", "radian").commit();
                }
                recreate();
                return true;
            }
        });
    }
}

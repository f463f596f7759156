/*
 * Converts a typed number between units of one category, with unit names and factors read from
 * string-array resources whose names are built at run time. onCreate shows or skips a banner ad,
 * finds the first profile's arrays and builds a UnitTable through createUnitModel. Only if that
 * succeeds does it fill the two unit spinners and attach the app.main.converter listeners. The
 * static performConversion computes a result from the activity's unitModel, writes it to
 * resultView and can repeat it in a dialog. Each resource or parse error shown here ends in a
 * dialog whose button exits the process.
 */
package com.utility.smarttoolkit.UnitConverter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.utility.smarttoolkit.MainActivity;
import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.SplashActivity;

import app.main.converter.ConvertClickListener;
import app.main.converter.DialogDismissListener;
import app.main.converter.EditorActionListener;
import app.main.converter.SourceUnitSelectListener;
import app.main.converter.TargetUnitSelectListener;
import app.main.converter.UnitSelectListener;
import app.main.converter.UnitTable;

import java.util.ArrayList;

public class UnitConverter extends AppCompatActivity {
    /**
     * Index of the profile used to name the arrays, and of the single offset entry in the Base
     * array.
     */
    public static final int ZERO_INDEX = 0;
    public EditText inputField;
    public Button convertButton;
    public Spinner categorySpinner;
    public Spinner baseUnitSpinner;
    public Spinner resultUnitSpinner;
    public TextView resultView;
    /**
     * Used only for results whose fractional part exceeds 1e-07; other results print with %.0f.
     */
    public String formatPattern = "%.4f";
    /**
     * Null until onCreate builds it, and stays null after a resource error; setupSpinner and
     * performConversion need it set.
     */
    public UnitTable unitModel;
    /**
     * Filled from R.array.profiles in onCreate; only its first entry is read in this class.
     */
    public final ArrayList<String> profiles = new ArrayList<String>();
    private final ArrayList<Double> unitValues = new ArrayList<Double>();
    private final ArrayList<String> units = new ArrayList<String>();
    public AdView adView;
    public LinearLayout adFreeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_converter);
        adFreeLayout = findViewById(R.id.adFree);
        // In test mode the ad area is hidden and the ad SDK is never initialized, which leaves
        // adView null.
        if (SplashActivity.isTestMode) {
            adFreeLayout.setVisibility(View.GONE);
        } else {
            AudienceNetworkAds.initialize(this);
            adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        findViewById(R.id.onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        inputField = findViewById(R.id.input);

        categorySpinner = findViewById(R.id.spinnerCategory);
        baseUnitSpinner = findViewById(R.id.spinnerUnitsBase);
        resultUnitSpinner = findViewById(R.id.spinnerUnitsResult);

        resultView = findViewById(R.id.txtResult);

        convertButton = findViewById(R.id.btnConvert);

        String[] profilesArray = getResources().getStringArray(R.array.profiles);

        for(String profile : profilesArray) {
            profiles.add(profile);
        }

        // Array names come from the first profile, so a profile "Length" would give "unitsLength"
        // and "unitsLengthValues".
        String unitsArrayName = "units" + profiles.get(ZERO_INDEX);
        String unitValuesArrayName = "units" + profiles.get(ZERO_INDEX) + "Values";

        int unitsArrayId = getArrayId(unitsArrayName);
        int unitValuesArrayId = getArrayId(unitValuesArrayName);

        // getIdentifier returns 0 for a name with no resource, so either missing array stops setup
        // with an exiting dialog.
        if (unitsArrayId == 0 || unitValuesArrayId == 0) {
            showMessageDialog(getResources().getString(R.string.errorMsgBoxTitle), getResources().getString(R.string.unitsAndOrValuesNotFoundError), true);
        } else {
            // The Base array is optional; a 0 id makes createUnitModel use an offset of 0.
            int unitsBaseArrayId = getArrayId("units" + profiles.get(ZERO_INDEX) + "Base");
            unitModel = createUnitModel(unitsArrayId, unitValuesArrayId, unitsBaseArrayId);

            // A null model means createUnitModel already showed an error, and then no spinners or
            // listeners are set up.
            if (unitModel != null) {
                // Defaults to converting from the first unit to the second; createUnitModel
                // requires at least two units, so position 1 exists.
                setupSpinner(baseUnitSpinner, 0);
                setupSpinner(resultUnitSpinner, 1);
                categorySpinner.setOnItemSelectedListener(new UnitSelectListener(this));
                baseUnitSpinner.setOnItemSelectedListener(new SourceUnitSelectListener(this));
                resultUnitSpinner.setOnItemSelectedListener(new TargetUnitSelectListener(this));
                convertButton.setOnClickListener(new ConvertClickListener(this));
                inputField.setOnEditorActionListener(new EditorActionListener(this));
            }
        }
    }

    /**
     * Needs equal-length name and factor arrays with at least two entries. On a bad factor it
     * shows the dialog but keeps looping. That slot stays 0.0 because the index was already
     * advanced, so later factors stay aligned with their names and a model is still returned.
     */
    public final UnitTable createUnitModel(final int stringArrayResId, final int floatArrayResId, final int singleFloatResId) {
        String[] stringArray = getResources().getStringArray(stringArrayResId);
        String[] floatArray = getResources().getStringArray(floatArrayResId);
        double offset = 0.0d;
        UnitTable model = null;
        String errorMsg = null;

        if (stringArray.length == floatArray.length && stringArray.length > 1) {
            double[] units = new double[floatArray.length];

            int i = 0;
            for (String element : floatArray) {
                try {
                    units[i++] = Double.parseDouble(element);
                } catch (NumberFormatException nfe) {
                    showMessageDialog(getResources().getString(R.string.errorMsgBoxTitle), getResources().getString(R.string.nonParsableUnitValueError), true);
                }
            }

            // With a Base array, only its first entry is parsed as the offset; if that parse
            // fails, model stays null.
            if (singleFloatResId == 0) {
                model = new UnitTable(stringArray, units, 0.0d, 0.0d);
            } else {
                String[] unitBaseArray = getResources().getStringArray(singleFloatResId);

                try {
                    offset = Double.parseDouble(unitBaseArray[ZERO_INDEX]);
                    model = new UnitTable(stringArray, units, 0.0d, offset);
                } catch (NumberFormatException nfe) {
                    errorMsg = getResources().getString(R.string.errorMsgBoxTitle);
                    showMessageDialog(errorMsg, getResources().getString(R.string.nonParsableUnitValueError), true);
                }
            }
        } else {
            String title = getResources().getString(R.string.errorMsgBoxTitle);
            String message;
            // When the lengths differ and there are also fewer than two names, the
            // not-enough-units message is the one shown.
            if (stringArray.length < 2) {
                message = getResources().getString(R.string.notEnoughUnitsError);
            } else {
                message = getResources().getString(R.string.unitsAndUnitValuesDontMatchError);
            }
            showMessageDialog(title, message, true);
        }

        return model;
    }

    /**
     * Looks the array up by name in this app's package; 0 means not found.
     */
    public final int getArrayId(String arrayName) {
        return getResources().getIdentifier(arrayName, "array", getPackageName());
    }

    /**
     * Lists every unit name in table order, so a spinner position equals the unit's index in
     * unitModel.
     */
    public final void setupSpinner(final Spinner spinner, final int selectPosition) {
        String[] units = unitModel.getUnitNames();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectPosition);
    }

    /**
     * The dialog is not cancelable, so its one button is the only way out. With exit true, that
     * button ends the whole process through System.exit; otherwise it only dismisses the dialog.
     */
    public final void showMessageDialog(final String title, final String message,
                                   final boolean exit) {
        String buttonName;

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        DialogInterface.OnClickListener buttonListener;

        if (exit) {
            buttonName = "Exit";
            buttonListener = new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog,
                                    final int which) {
                    System.exit(0);
                }
            };
        } else {
            buttonName = "Close";
            buttonListener = new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog,
                                    final int which) {
                    dialog.dismiss();
                }
            };
        }

        alertDialog.setButton(buttonName, buttonListener);
        alertDialog.show();
    }

    /**
     * sourceUnit and targetUnit are spinner positions, meaning indices into the unit tables. The
     * intermediate base value is stored in table.valueInBase, so the table holds the last
     * conversion.
     */
    public static void performConversion(final UnitConverter activity,
                                  final double valueToConvert, final String inputText,
                                  final int sourceUnit, final int targetUnit, final boolean showDialog) {
        // Convert the input into the base unit, then from the base unit into the target unit
        UnitTable table = activity.unitModel;
        // Example: with offset 10, input 0 and source factor 2, the base value is (0+10)/2-10 =
        // -5. A target factor of 4 then gives 4*(-5+10)-10 = 10. With offset 0, this reduces to
        // value/source*target.
        table.valueInBase = (valueToConvert + table.offset) * 1.0 / table.unitValues.get(sourceUnit) - table.offset;
        double convertedValue;
        // A target index below 0 or above the list size yields 0 instead of a lookup.
        if (table.unitValues.size() >= targetUnit && targetUnit >= 0) {
            double baseValue = table.valueInBase + table.offset;
            convertedValue = table.unitValues.get(targetUnit) * baseValue - table.offset;
        } else {
            convertedValue = 0.0;
        }
        // The fractional part picks the format: 2.5 prints with formatPattern as 2.5000, while
        // 3.00000001 prints as 3. Floor also keeps negative values right: -2.5 has a fraction of
        // 0.5.
        double difference = convertedValue - Math.floor(convertedValue);
        String formattedResult = 1e-07 < difference ?
                String.format(activity.formatPattern,
                        convertedValue) : String.format(
                "%.0f", convertedValue);

        // The line reads as input text, source name, "=", result, target name; for example, "5000
        // A = 5 B" for units named A and B.
        String result = inputText + " "
                + activity.unitModel.getUnitNames()[sourceUnit] + " = "
                + formattedResult + " "
                + activity.unitModel.getUnitNames()[targetUnit];

        activity.resultView.setText(result);
        // The dialog is made non-cancelable through the builder's params; its cancel view, wired
        // to DialogDismissListener, is the intended close.
        if (showDialog) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.P.mCancelable = false;
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.convert_dialog, null, false);
            builder.setView(view);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
            TextView dialogResult = view.findViewById(R.id.result);
            // The view was already attached before show, so text set afterwards still appears.
            dialogResult.setText(result);
            view.findViewById(R.id.cancel).setOnClickListener(
                    new DialogDismissListener(activity, dialog));
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity and finishes this activity, instead of the default return to
        // the previous screen.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // adView is null in test mode, where no banner was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Switches the converter to another category when its spinner changes. The profile name at the
 * chosen position is used to look up three array resources, named "units" plus the name, then with
 * "Values" added, then with "Base" added. A new unit model is built from them, and both unit
 * spinners are filled again.
 */
package app.main.converter;

import android.view.View;
import android.widget.AdapterView;

import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.UnitConverter.UnitConverter;

public class UnitSelectListener implements AdapterView.OnItemSelectedListener {

    public final UnitConverter converter;

    public UnitSelectListener(UnitConverter unitConverter) {
        this.converter = unitConverter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For a profile name such as "Length", the ids are looked up for "unitsLength",
        // "unitsLengthValues" and, further down, "unitsLengthBase".
        int unitsArrayId = converter.getArrayId("units" + converter.profiles.get(position));
        int unitValuesArrayId = converter.getArrayId("units" + converter.profiles.get(position) + "Values");

        // An id of 0 for either the names or the values array shows an error dialog, and the
        // current unit model is kept.
        if(unitsArrayId == 0 || unitValuesArrayId == 0)
            converter.showMessageDialog(converter.getResources().getString(R.string.errorMsgBoxTitle),
                converter.getResources().getString(R.string.nonParsableUnitValueError), true);
        else {
            // This id is not checked for 0 and is passed to createUnitModel as it is.
            int unitsBaseArrayId = converter.getArrayId("units" + converter.profiles.get(position) + "Base");
            converter.unitModel = converter.createUnitModel(unitsArrayId, unitValuesArrayId, unitsBaseArrayId);

            // The spinners are refilled only when createUnitModel returned a model; otherwise they
            // keep their old units.
            if (converter.unitModel != null) {
                converter.setupSpinner(converter.baseUnitSpinner, 0);
                converter.setupSpinner(converter.resultUnitSpinner, 1);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}

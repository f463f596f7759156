/*
 * Reruns the conversion when the target unit spinner changes. The base spinner's current position
 * is the source, and the newly selected position is the target.
 */
package app.main.converter;

import android.view.View;
import android.widget.AdapterView;

import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.UnitConverter.UnitConverter;

public class TargetUnitSelectListener implements AdapterView.OnItemSelectedListener {

    public final UnitConverter converter;

    public TargetUnitSelectListener(UnitConverter unitConverter) {
        this.converter = unitConverter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try{
            double originalValue = Double.parseDouble(converter.inputField.getText().toString());
            // The target position comes from the callback argument, and the source is read from
            // the base spinner.
            UnitConverter.performConversion(converter,
                    originalValue, converter.inputField.getText().toString(), converter.baseUnitSpinner.getSelectedItemPosition(), position,
                    false);
        } catch(NumberFormatException e){
            // Empty or non-numeric input puts the default string back in the result view rather
            // than showing an error, because selection callbacks also fire when the spinner is
            // first laid out.
            converter.resultView.setText(converter.getResources().getString(R.string.defaultResult));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no selection, the result view also falls back to the default string.
        converter.resultView.setText(converter.getResources().getString(R.string.defaultResult));
    }

}

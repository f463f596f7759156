/*
 * Handles the Convert button. It parses the input field as a double and passes that value, the raw
 * text and both spinner positions to UnitConverter.performConversion, with the last flag set to
 * true. Text that is not a number shows a notice dialog instead.
 */
package app.main.converter;

import android.view.View;

import com.utility.smarttoolkit.R;
import com.utility.smarttoolkit.UnitConverter.UnitConverter;

public class ConvertClickListener implements View.OnClickListener {

    public final UnitConverter converter;

    public ConvertClickListener(UnitConverter unitConverter) {
        this.converter = unitConverter;
    }

    @Override
    public void onClick(View view) {
        try{
            // Empty or non-numeric text throws NumberFormatException here, before any conversion
            // runs.
            double originalValue = Double.parseDouble(converter.inputField.getText().toString());
            UnitConverter.performConversion(converter,
                    originalValue, converter.inputField.getText().toString(), converter.baseUnitSpinner.getSelectedItemPosition(),
                    converter.resultUnitSpinner.getSelectedItemPosition(), true);
        } catch(NumberFormatException e){
            converter.showMessageDialog(converter.getResources().getString(R.string.noticeMsgBoxTitle), converter.getResources().getString(R.string.noNumberError),
                    false);
        }
    }

}

/*
 * Runs a conversion when an Enter key event or the keyboard's Done action reaches the input field.
 * It uses both spinner positions and passes false as the last flag. Text that cannot be parsed
 * puts a prompt in the result view rather than opening a dialog.
 */
package app.main.converter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.utility.smarttoolkit.UnitConverter.UnitConverter;

public class EditorActionListener implements TextView.OnEditorActionListener {

    public final UnitConverter converter;

    public EditorActionListener(UnitConverter unitConverter) {
        this.converter = unitConverter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key arrives as an event, while a soft keyboard's Done action can arrive
        // with a null event and only the action id, so both cases are checked.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                (actionId == EditorInfo.IME_ACTION_DONE)
                ) {
            // Perform unit conversion here
            try {
                double originalValue = Double.parseDouble(converter.inputField.getText().toString());
                UnitConverter.performConversion(converter,
                        originalValue, converter.inputField.getText().toString(), converter.baseUnitSpinner.getSelectedItemPosition(), converter.resultUnitSpinner.getSelectedItemPosition(),
                        false);
            } catch (NumberFormatException e) {
                converter.resultView.setText("Please enter a number, select your units and tap Convert");
            }
            // Returning false, even after handling, lets the system still apply its default
            // behaviour for the action.
            return false;
        }
        return false;
    }

}

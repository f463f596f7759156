/*
 * Holds one unit category: lists of unit names and unit values copied from the arrays given, plus
 * a base value and an offset. getUnitNames returns the names as a new array each time it is
 * called.
 */
package app.main.converter;

import java.util.ArrayList;

public class UnitTable {

    public double valueInBase;
    public double offset;
    public final ArrayList<String> unitNames = new ArrayList<>();
    public final ArrayList<Double> unitValues = new ArrayList<>();

    /**
     * Each element is copied into its list, so later changes to the arrays passed in do not affect
     * this table.
     */
    public UnitTable(String[] unitNamesArray, double[] unitValues, double valueInBase, double offset)
    {
        this.valueInBase = valueInBase;
        this.offset = offset;

        int numNames = unitNamesArray.length;
        for(int i = 0; i < numNames; i++){
            this.unitNames.add(unitNamesArray[i]);
        }

        int numUnitValues = unitValues.length;
        for(int i = 0; i < numUnitValues; i++){
            this.unitValues.add(unitValues[i]);
        }
    }

    public String[] getUnitNames(){
        // Builds a fresh array, so callers can change it without touching unitNames.
        return this.unitNames.toArray(new String[this.unitNames.size()]);
    }

}

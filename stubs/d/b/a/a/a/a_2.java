// Stands in for the device-info library's battery reader (d.b.a.a.a.a), which can't be had: reads
// the sticky ACTION_BATTERY_CHANGED broadcast.
package d.b.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class a_2 {
    /** Level in percent. */
    public int a;
    /** Charging, or full on the charger. */
    public boolean b;
    /** Health in words. */
    public String c;
    /** Technology, such as "Li-ion". */
    public String d;
    /** Temperature in °C. */
    public float e;
    /** Voltage in mV. */
    public int f;

    public a_2(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        a = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        b = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        switch (battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
            case BatteryManager.BATTERY_HEALTH_GOOD: c = "Good"; break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: c = "Overheat"; break;
            case BatteryManager.BATTERY_HEALTH_DEAD: c = "Dead"; break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: c = "Over voltage"; break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: c = "Failure"; break;
            case BatteryManager.BATTERY_HEALTH_COLD: c = "Cold"; break;
            default: c = "Unknown";
        }
        d = battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        e = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        f = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
    }
}

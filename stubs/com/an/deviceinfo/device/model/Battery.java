// Stands in for the device-info library's Battery, which can't be had: reads the sticky
// ACTION_BATTERY_CHANGED broadcast.
package com.an.deviceinfo.device.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class Battery {
    /** Level in percent. */
    public int batteryPercent;
    /** Charging, or full on the charger. */
    public boolean isPhoneCharging;
    /** Health in words. */
    public String batteryHealth;
    /** Technology, such as "Li-ion". */
    public String batteryTechnology;
    /** Temperature in °C. */
    public float batteryTemperature;
    /** Voltage in mV. */
    public int batteryVoltage;

    public Battery(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        batteryPercent = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        isPhoneCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        switch (battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
            case BatteryManager.BATTERY_HEALTH_GOOD: batteryHealth = "Good"; break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: batteryHealth = "Overheat"; break;
            case BatteryManager.BATTERY_HEALTH_DEAD: batteryHealth = "Dead"; break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: batteryHealth = "Over voltage"; break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: batteryHealth = "Failure"; break;
            case BatteryManager.BATTERY_HEALTH_COLD: batteryHealth = "Cold"; break;
            default: batteryHealth = "Unknown";
        }
        batteryTechnology = battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        batteryTemperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        batteryVoltage = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
    }
}

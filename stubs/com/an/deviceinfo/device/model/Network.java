// Stands in for the device-info library's Network (SIM and network details), which can't be had:
// reads TelephonyManager, NfcAdapter, WifiManager and ConnectivityManager. Callers hold
// READ_PHONE_STATE before building it.
package com.an.deviceinfo.device.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.telephony.TelephonyManager;

public class Network {
    /** Network type names and classes, indexed by TelephonyManager.NETWORK_TYPE_*. */
    public static final String[] TYPES = {"Unknown", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO rev. 0",
            "EVDO rev. A", "1xRTT", "HSDPA", "HSUPA", "HSPA", "iDen", "EVDO rev. B", "LTE", "eHRPD",
            "HSPA+", "GSM", "TD-SCDMA", "IWLAN", "LTE CA", "NR"};
    public static final String[] CLASSES = {"Unknown", "2G", "2G", "3G", "2G", "3G", "3G", "2G", "3G",
            "3G", "3G", "2G", "3G", "4G", "3G", "3G", "2G", "3G", "4G", "4G", "5G"};
    /** IMEI. */
    public String IMEI;
    /** IMSI. */
    public String IMSI;
    /** Phone type: GSM, CDMA, SIP or None. */
    public String phoneType;
    /** Network operator name. */
    public String operator;
    /** SIM serial number. */
    public String SIMSerial;
    /** SIM locked behind a PIN, PUK or network lock. */
    public boolean isSimLocked;
    /** NFC present. */
    public boolean isNfcPresent;
    /** NFC on. */
    public boolean isNfcEnabled;
    /** Wi-Fi on. */
    public boolean isWifiEnabled;
    /** A network is connected. */
    public boolean isNetworkAvailable;
    /** Network class: 2G, 3G, 4G or 5G. */
    public String networkClass;
    /** Network type, such as LTE. */
    public String networkType;

    public Network(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        IMEI = telephony.getDeviceId();
        IMSI = telephony.getSubscriberId();
        switch (telephony.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM: phoneType = "GSM"; break;
            case TelephonyManager.PHONE_TYPE_CDMA: phoneType = "CDMA"; break;
            case TelephonyManager.PHONE_TYPE_SIP: phoneType = "SIP"; break;
            default: phoneType = "None";
        }
        operator = telephony.getNetworkOperatorName();
        SIMSerial = telephony.getSimSerialNumber();
        int simState = telephony.getSimState();
        isSimLocked = simState == TelephonyManager.SIM_STATE_PIN_REQUIRED || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED
                || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED;
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(context);
        isNfcPresent = nfc != null;
        isNfcEnabled = nfc != null && nfc.isEnabled();
        isWifiEnabled = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        isNetworkAvailable = network != null && network.isConnected();
        int type = telephony.getNetworkType();
        type = type < TYPES.length ? type : 0;
        networkClass = CLASSES[type];
        networkType = TYPES[type];
    }
}

// Stands in for the device-info library's SIM and network reader (d.b.a.a.a.b), which can't be
// had: reads TelephonyManager, NfcAdapter, WifiManager and ConnectivityManager. Callers hold
// READ_PHONE_STATE before building it.
package d.b.a.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.telephony.TelephonyManager;

public class b_2 {
    /** Network type names and classes, indexed by TelephonyManager.NETWORK_TYPE_*. */
    public static final String[] TYPES = {"Unknown", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO rev. 0",
            "EVDO rev. A", "1xRTT", "HSDPA", "HSUPA", "HSPA", "iDen", "EVDO rev. B", "LTE", "eHRPD",
            "HSPA+", "GSM", "TD-SCDMA", "IWLAN", "LTE CA", "NR"};
    public static final String[] CLASSES = {"Unknown", "2G", "2G", "3G", "2G", "3G", "3G", "2G", "3G",
            "3G", "3G", "2G", "3G", "4G", "3G", "3G", "2G", "3G", "4G", "4G", "5G"};
    /** IMEI. */
    public String a;
    /** IMSI. */
    public String b;
    /** Phone type: GSM, CDMA, SIP or None. */
    public String c_4;
    /** Network operator name. */
    public String d;
    /** SIM serial number. */
    public String e;
    /** SIM locked behind a PIN, PUK or network lock. */
    public boolean f;
    /** NFC present. */
    public boolean g;
    /** NFC on. */
    public boolean h;
    /** Wi-Fi on. */
    public boolean i;
    /** A network is connected. */
    public boolean j;
    /** Network class: 2G, 3G, 4G or 5G. */
    public String k;
    /** Network type, such as LTE. */
    public String l;

    public b_2(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        a = telephony.getDeviceId();
        b = telephony.getSubscriberId();
        switch (telephony.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM: c_4 = "GSM"; break;
            case TelephonyManager.PHONE_TYPE_CDMA: c_4 = "CDMA"; break;
            case TelephonyManager.PHONE_TYPE_SIP: c_4 = "SIP"; break;
            default: c_4 = "None";
        }
        d = telephony.getNetworkOperatorName();
        e = telephony.getSimSerialNumber();
        int simState = telephony.getSimState();
        f = simState == TelephonyManager.SIM_STATE_PIN_REQUIRED || simState == TelephonyManager.SIM_STATE_PUK_REQUIRED
                || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED;
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(context);
        g = nfc != null;
        h = nfc != null && nfc.isEnabled();
        i = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        j = network != null && network.isConnected();
        int type = telephony.getNetworkType();
        type = type < TYPES.length ? type : 0;
        k = CLASSES[type];
        l = TYPES[type];
    }
}

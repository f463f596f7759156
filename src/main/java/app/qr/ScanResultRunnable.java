/*
 * Opens the scan result screen for one decoded barcode, passing its text, its format name and the
 * time this task runs. The activity is started from the callback's scanner activity.
 */
package app.qr;

import android.content.Intent;

import com.utility.smarttoolkit.QR.QrScannerActivity;
import com.utility.smarttoolkit.QR.ScanResultActivity;

import com.google.zxing.Result;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScanResultRunnable implements Runnable {

    public final QrScannerActivity.ScanCallback host;
    public final Result scanResult;

    public ScanResultRunnable(QrScannerActivity.ScanCallback host, Result scanResult) {
        this.host = host;
        this.scanResult = scanResult;
    }

    @Override
    public void run() {
        Date date = new Date();
        // Twelve-hour clock with AM/PM, then day-month-year, in the default locale.
        SimpleDateFormat dateFor12hourInMinute = new SimpleDateFormat("hh:mm a, dd-MM-yyyy");
        String dateStr = dateFor12hourInMinute.format(date);
        Intent intent = new Intent(host.scannerActivity.getApplicationContext(), ScanResultActivity.class);
        intent.putExtra("result", scanResult.getText());
        intent.putExtra("type", scanResult.getBarcodeFormat().toString());
        intent.putExtra("time", dateStr);
        host.scannerActivity.startActivity(intent);
    }
}

/*
 * Receives device orientation angles at the normal sensor rate. Each known angle is tested against
 * four quarter ranges centred on 0, 90, 180 and 270 degrees.
 */
package app.camera;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class OrientationWatcher extends OrientationEventListener {

    @Override
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN, reported when the device lies nearly flat, skips the check.
        if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            // No angle satisfies all of these ranges at once
            if (orientation <= 315 && orientation > 45 && (orientation <= 45 || orientation > 135) && (orientation <= 135 || orientation > 225) && (orientation <= 225 || orientation > 315)) {
                throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
            }
        }
    }

    public OrientationWatcher(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
    }
}

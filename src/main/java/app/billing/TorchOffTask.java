/*
 * Runnable that turns the torch off on the camera with id "0", through the CameraManager held by
 * the activity.
 */
package app.billing;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import com.utility.smarttoolkit.TorchActivity;

public class TorchOffTask implements Runnable {

    public final TorchActivity activity;

    public TorchOffTask(TorchActivity torchActivity) {
        activity = torchActivity;
    }

    @Override
    public void run() {
        try {
            CameraManager cameraManager = activity.cameraManager;
            // When the manager is not set, the run does nothing.
            if (cameraManager != null) {
                cameraManager.setTorchMode("0", false);
            }
        } catch (CameraAccessException e){
            // Access failures are only printed; the torch state is left as it was.
            e.printStackTrace();
        }
    }

}

/*
 * Runnable that stops the TorchActivity camera's preview and then releases the camera. Any
 * exception is printed, and if stopPreview throws, release is skipped.
 */
package app.billing;

import com.utility.smarttoolkit.TorchActivity;

public class PreviewStopper implements Runnable {
    public final TorchActivity activity;

    public PreviewStopper(TorchActivity torchActivity) {
        this.activity = torchActivity;
    }

    @Override
    public void run() {
        try {
            this.activity.camera.stopPreview();
            this.activity.camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

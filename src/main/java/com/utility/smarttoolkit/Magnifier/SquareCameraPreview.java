package com.utility.smarttoolkit.Magnifier;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

/**
 * The magnifier's camera preview. While previewing, a touch shows the focus mark where the finger
 * is and asks the camera to autofocus; the callback then shows the result on the mark.
 */
public class SquareCameraPreview extends SurfaceView {

    public Camera camera;
    public Camera.AutoFocusCallback autoFocusCallback;
    /**
     * Kept in step with MagnifierActivity.previewRunning by updatePreview.
     */
    public boolean previewing = false;
    public FocusImageView focusImageView;

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFocusImageView(FocusImageView focusImageView) {
        this.focusImageView = focusImageView;
    }

    public void setAutoFocusCallback(Camera.AutoFocusCallback autoFocusCallback) {
        this.autoFocusCallback = autoFocusCallback;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && previewing && camera != null) {
            // Centres the mark on the touch point. The mark is GONE between focuses, so its size
            // comes from its layout params, not from its last layout.
            focusImageView.setX(event.getX() - focusImageView.getLayoutParams().width / 2f);
            focusImageView.setY(event.getY() - focusImageView.getLayoutParams().height / 2f);
            focusImageView.setVisibility(View.VISIBLE);
            camera.autoFocus(autoFocusCallback);
        }
        return true;
    }
}

/*
 * Tests the torch and magnifier screens against Robolectric's shadow camera services. setUp grants
 * the camera features and permission, so each activity goes down its camera path. The torch test
 * follows the strobe timing on a shadow CameraManager, and the magnifier tests feed surface
 * callbacks by hand through a proxy SurfaceHolder. idle moves the main looper clock forward, so
 * posted delays run without real waiting.
 */
package com.utility.smarttoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.utility.smarttoolkit.Magnifier.FocusImageView;
import com.utility.smarttoolkit.Magnifier.SquareCameraPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TorchMagnifierTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both features and the CAMERA permission are set before any activity is built, because
        // the activities check them at creation.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void torchStrobesAtTheSeekBarIntervalUntilSwitchedOffOrBack() {
        CameraManager manager = app.getSystemService(CameraManager.class);
        // Camera "0" must exist in the shadow manager, or getTorchMode and setting the torch have
        // no camera to act on.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        TorchActivity activity = Robolectric.buildActivity(TorchActivity.class).setup().get();
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(30);

        // With the seek bar at 30 the checked timeline is: torch on by 300 ms, off by 350 ms, and
        // on again by 600 ms.
        activity.findViewById(R.id.mSwitch).performClick();
        assertEquals("Flash ON", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertTrue(shadowOf(manager).getTorchMode("0"));
        idle(50);
        assertFalse(shadowOf(manager).getTorchMode("0"));
        idle(250);
        assertTrue(shadowOf(manager).getTorchMode("0"));

        // Switching off turns the torch off at once, and the next second stays dark, so no strobe
        // step is left queued.
        activity.findViewById(R.id.mSwitch).performClick();
        assertEquals("Flash OFF", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(manager).getTorchMode("0"));
        idle(1000);
        assertFalse(shadowOf(manager).getTorchMode("0"));

        activity.findViewById(R.id.mSwitch).performClick();
        idle(310);
        assertTrue(shadowOf(manager).getTorchMode("0"));
        // Back also turns the torch off before MainActivity starts.
        activity.findViewById(R.id.onBack).performClick();
        assertFalse(shadowOf(manager).getTorchMode("0"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // a turn of the screen, or a finish without Back, ends the strobe too
        ActivityController<TorchActivity> turned = Robolectric.buildActivity(TorchActivity.class).setup();
        turned.get().findViewById(R.id.mSwitch).performClick();
        // The activity is destroyed while strobing, and 520 ms later the torch is still off, so
        // destruction alone stops the pending steps.
        turned.pause().stop().destroy();
        idle(520);
        assertFalse(shadowOf(manager).getTorchMode("0"));
    }

    @Test
    public void magnifierPreviewZoomLightFocusModeAndTapToFocus() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Orientation 90 is registered for camera 0 before the activity is built, so it is there
        // when the camera opens.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ActivityController<MagnifierActivity> controller = Robolectric.buildActivity(MagnifierActivity.class).setup();
        MagnifierActivity activity = controller.get();
        SquareCameraPreview preview = activity.findViewById(R.id.surfaceview);
        SurfaceHolder holder = holderWithSurface();
        // Max zoom and focus modes are written between surfaceCreated, which opens the camera, and
        // surfaceChanged, which starts the preview, so the activity sees them when it sets up zoom
        // and focus.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            Camera.Parameters parameters = activity.camera.getParameters();
            parameters.set("max-zoom", 30);
            parameters.set("focus-mode-values", "auto,continuous-picture");
            activity.camera.setParameters(parameters);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        }
        Camera camera = activity.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        ((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(1550);
        // Progress 1550 gives zoom 15 against the max of 30 set above.
        assertEquals(15, camera.getParameters().getZoom());
        activity.findViewById(R.id.light_switch).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        activity.findViewById(R.id.light_switch).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        activity.findViewById(R.id.btn_autoFocus).performClick();
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, camera.getParameters().getFocusMode());
        activity.findViewById(R.id.btn_autoFocus).performClick();
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.getParameters().getFocusMode());

        FocusImageView focus = activity.findViewById(R.id.focusImageView);
        // A tap at (100, 200) shows the focus ring and asks the camera for an autofocus; the
        // result drawable is checked only after the callback is invoked.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        assertEquals(View.VISIBLE, focus.getVisibility());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        assertEquals(R.drawable.focus_success, shadowOf(focus.getDrawable()).getCreatedFromResId());
        // The ring hides one second after the result in both outcomes.
        idle(1000);
        assertEquals(View.GONE, focus.getVisibility());

        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        shadowOf(camera).invokeAutoFocusCallback(false, camera);
        assertEquals(R.drawable.focus_fail, shadowOf(focus.getDrawable()).getCreatedFromResId());
        idle(1000);
        assertEquals(View.GONE, focus.getVisibility());

        // a turn of the screen restores zoom and light before the new surface opens the camera
        activity.findViewById(R.id.light_switch).performClick();
        // The light was switched on just before recreation, so the new activity's checkbox shows
        // the light as still on.
        activity = controller.recreate().get();
        assertTrue(((CheckBox) activity.findViewById(R.id.light_switch)).isChecked());
    }

    @Implements(Camera.class)
    public static class ShadowNoCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = ShadowNoCamera.class)
    public void magnifierWithoutCameraAsksForPermissionAndOkCloses() {
        MagnifierActivity activity = Robolectric.buildActivity(MagnifierActivity.class).setup().get();
        SquareCameraPreview preview = activity.findViewById(R.id.surfaceview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holderWithSurface());
        }
        // Without a camera, surfaceCreated alone brings up the permission alert.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Give Permission First\uff01", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs only tasks that are already due, such as those posted by the OK click, and
        // that is enough for finish.
        idle(0);
        assertTrue(activity.isFinishing());
    }

    /**
     * The proxy answers getSurface with one fixed Surface and returns null for every other method,
     * so any call to a method with a primitive return type would throw NullPointerException.
     */
    static SurfaceHolder holderWithSurface() {
        Surface surface = new Surface();
        return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

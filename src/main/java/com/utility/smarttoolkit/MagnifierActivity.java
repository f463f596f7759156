/*
 * Shows a live back-camera preview as a magnifier, with a zoom bar, a torch switch and an
 * autofocus switch that each write straight into the camera parameters. The SurfaceHolder
 * callbacks own the camera's lifetime: surfaceCreated opens it, surfaceChanged stops and restarts
 * the preview through updatePreview, and surfaceDestroyed stops and releases it. updatePreview
 * does the setup of picture format, white balance, ISO, orientation, preview and picture sizes,
 * focus, torch and zoom range before it starts the preview. The UI listeners and updatePreview
 * share the camera field, and the listeners return early while it is null. Focus results from
 * SquareCameraPreview come back through autoFocusListener, which swaps the FocusImageView icon.
 */
package com.utility.smarttoolkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.billing.FinishClickListener;
import app.camera.CameraSizeSelector;
import app.camera.FocusFailTask;
import app.camera.FocusSuccessTask;
import app.camera.OrientationWatcher;
import app.camera.SortableFocus;

import com.utility.smarttoolkit.Magnifier.FocusImageView;
import com.utility.smarttoolkit.Magnifier.SquareCameraPreview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MagnifierActivity extends AppCompatActivity implements SurfaceHolder.Callback,Camera.PictureCallback{
    /**
     * Opened in surfaceCreated and set to null whenever it is released or fails to open; each UI
     * listener checks it for null first.
     */
    public Camera camera;
    /**
     * Largest zoom index the camera reports; the seek bar runs from 0 to maxZoom*100, so each zoom
     * step spans 100 bar positions.
     */
    public int maxZoom;
    public SurfaceHolder surfaceHolder;
    public SquareCameraPreview cameraPreview;
    public CheckBox lightSwitch,autoFocusBox;
    public SeekBar zoomSeekBar;
    /**
     * Starts true so that the first updatePreview(false) in surfaceChanged clears it, which lets
     * the following updatePreview(true) run its setup; the setup branch only runs while this is
     * false.
     */
    public boolean previewRunning = true;
    public OrientationWatcher orientationListener;
    /**
     * This and screenHeight hold the display size in pixels from onCreate, used to pick preview
     * and picture sizes and the aspect ratio they must be close to.
     */
    public int screenWidth;
    public int screenHeight;
    public FocusImageView focusImageView;
    /**
     * Degrees passed to setDisplayOrientation, computed in updatePreview from the sensor
     * orientation and the display rotation.
     */
    public int displayOrientation;
    /**
     * Request code passed to requestPermissions in onCreate.
     */
    public int permissionRequestCode = 1;
    public String[] permissions = {"android.permission.CAMERA"};
    /**
     * The ISO key that parseIsoValues found with its value list.
     */
    public String isoKey;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //将界面转换为全屏，并始终保持屏幕亮起
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //加载视图
        setContentView(R.layout.activity_magnifier);


        //已拥有权限标记
        boolean havePermission = true;

        // Runtime permissions only exist from API 23, so on older versions the camera permission
        // counts as granted; the loop stops at the first permission not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            Context context = this;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    havePermission = false;
                    break;
                }
            }
        }

        if (!havePermission) {
            // The request is asynchronous; the surface callbacks still run, and if the camera
            // can't be opened yet, surfaceCreated shows its dialog.
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        }


        WindowManager wm1 = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;


        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics1);
        screenHeight = outMetrics1.heightPixels;

        cameraPreview = findViewById(R.id.surfaceview);
        autoFocusBox = findViewById(R.id.btn_autoFocus);
        focusImageView = findViewById(R.id.focusImageView);
        lightSwitch = findViewById(R.id.light_switch);
        zoomSeekBar = findViewById(R.id.seekbar);

        orientationListener = new OrientationWatcher(this);
        orientationListener.enable();

        surfaceHolder = cameraPreview.getHolder();


        //获取相机数量
        Camera.getNumberOfCameras();
        // Registering this activity as the callback is what ties opening, restarting and releasing
        // the camera to the surface's lifetime.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);


        // SquareCameraPreview gets the icon view and this callback so that its focus results reach
        // autoFocusListener.
        cameraPreview.setFocusImageView(focusImageView);
        cameraPreview.setAutoFocusCallback(autoFocusListener);


        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A restored progress arrives before surfaceCreated opens the camera; updatePreview
                // resets the bar once it is open.
                if (camera == null) return;
                Camera.Parameters parameters = camera.getParameters();  // 取得相机的配置
                // Example: with maxZoom 30 the bar max is 3000 and s is 1/3000, so progress 1500
                // gives (int)(1500 / 3000 * 30) = 15; the zoom index is the progress divided by
                // 100, truncated.
                float s = 1.0F / (maxZoom * 100);
                parameters.setZoom((int)(progress*s*maxZoom));  //设置相机的变焦值
                camera.setParameters(parameters);  // 配置给相机
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        lightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A restored check arrives before the camera opens; updatePreview applies it then.
                if (camera == null) return;
                Camera.Parameters parameters = camera.getParameters();  // 取得相机的配置
                PackageManager pm = getPackageManager();

                //检查设备是否支持闪光灯
                if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    Toast.makeText(MagnifierActivity.this, "Your device does not support flashlight", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isChecked){
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                camera.setParameters(parameters);  // 配置给相机
            }
        });



        autoFocusBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (camera == null) return;
                Camera.Parameters parameters = camera.getParameters();  // 取得相机的配置
                // Continuous picture focus is used only when the box is checked and the mode is
                // supported; otherwise auto focus is set if supported, so a checked box on a
                // device without continuous focus still ends in auto mode.
                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) && isChecked) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_AUTO)){
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                camera.setParameters(parameters);  // 配置给相机
            }
        });


    }
    @Override
    public void onDestroy() {
        // Releases the camera here if surfaceDestroyed has not already done so.
        if(camera != null){
            camera.stopPreview();  //停止预览
            camera.release();  //释放相机资源
            camera = null;   //取消原来摄像头
        }
        System.gc();//回收内存
        super.onDestroy();
    }
    //SurfaceView创建时调用，用于初始化camera
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try{

            // Opens camera id 0; any failure here, including a missing camera permission, lands in
            // the catch.
            camera = Camera.open(0);
            cameraPreview.setCamera(camera);
            camera.setPreviewDisplay(holder);

        }
        catch(Exception e){
            // The OK button's listener is a FinishClickListener built with this activity.
            new AlertDialog.Builder(this)
                    .setTitle("Permission")
                    .setMessage("Give Permission First\uff01")
                    .setPositiveButton("ok",new FinishClickListener(this))
                    .show();

            // Leaving camera null makes surfaceChanged and every listener return early.
            camera = null;
        }
    }
    //SurfaceView改变时调用
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stopping first clears previewRunning, which updatePreview(true) below needs before it
        // will reconfigure and restart.
        updatePreview(false);
        // 相机未能打开时不再继续
        if(holder.getSurface() == null || camera == null){
            return;
        }



        try{
            // The holder is bound again after the size or format change; an IOException is only
            // printed and the preview is still restarted.
            camera.setPreviewDisplay(holder);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        updatePreview(true);
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview and clears both flags before the camera is released, so nothing later
        // treats the preview as running.
        updatePreview(false);
        if(camera != null){
            camera.stopPreview();  //停止预览
            camera.release();  //释放相机资源
            camera = null;   //取消原来摄像头
        }
    }



    /**
     * With running true it configures and starts the preview, but only when previewRunning is
     * false, and it needs camera to be non-null; with running false it stops a running preview and
     * always clears both flags; a call with true while already running does nothing.
     */
    public final void updatePreview(boolean running){
        if(running && !previewRunning){
            Camera.Parameters parameters = camera.getParameters();
            //设置相机拍摄完照片后输出的图片格式为jpg
            parameters.setPictureFormat(ImageFormat.JPEG);
            //设置相机的白平衡为自动
            try{
                // White balance and ISO share the outer try, so a failure setting white balance
                // skips ISO and shows the toast, while an ISO failure is only logged.
                parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
                //设置ISO模式的配置
                try {
                    // The value list is null when the device reports none of the known ISO keys.
                    // The parameter is set under the detected key only when "auto" is listed.
                    String[] items = parseIsoValues(parameters);
                    if (items != null) {
                        for (int i = 0; i < items.length; i++) {
                            //将ISO模式设置为自动ISO
                            if ("auto".equals(items[i])) {
                                parameters.set(isoKey, items[i]);
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("e",ex.toString());
                }
            }catch (Exception e){
                Toast.makeText(MagnifierActivity.this,"The balance mode setting is abnormal",Toast.LENGTH_SHORT).show();
            }

            //修正摄像头传感器的输出并通过camera的setDisplayOrientation()统一输出为与屏幕一致的竖直方向
            Camera.CameraInfo info =new Camera.CameraInfo();
            // The value of CAMERA_FACING_BACK is passed as the camera id, which here is the same
            // id 0 opened in surfaceCreated.
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK,info);
            WindowManager windowManager = getWindowManager();
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0; break;
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }
            // Example: a back camera with orientation 90 on a display rotated 270 gives (90 - 270
            // + 360) % 360 = 180; a front camera with orientation 270 at rotation 0 gives 270,
            // then (360 - 270) % 360 = 90 to undo the mirroring.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                displayOrientation = (info.orientation + degrees) % 360;
                displayOrientation = (360 - displayOrientation) % 360;  // compensate the mirror
            } else {  // back-facing
                displayOrientation = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(displayOrientation);


            // From API 24 the preview size comes from CameraSizeSelector and the picture size from
            // the widest ratio match; older versions use the ranking in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();

                Camera.Size size = CameraSizeSelector.getInstance().chooseOptimalSize(sizeList, screenWidth, screenHeight);

                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                }

                // Supported picture sizes;
                List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();

                CameraSizeSelector selector = CameraSizeSelector.getInstance();
                float ratio = (float) screenWidth / screenHeight;
                // Sorting by the selector's comparator decides which size is the fallback when
                // none is close to the screen's ratio: the last one in that order.
                Collections.sort(supportedPictureSizes, selector.sizeComparator);
                List<Camera.Size> satisfyList = new ArrayList<Camera.Size>();
                for (Camera.Size pictureSize : supportedPictureSizes) {
                    if (selector.isAspectRatioClose(pictureSize, ratio)) {
                        satisfyList.add(pictureSize);
                    }
                }

                // 比例相符时取其中宽度最大的，否则取排序后的最后一个
                Camera.Size sizePicture = satisfyList.size() > 0 ? satisfyList.get(0)
                        : supportedPictureSizes.get(supportedPictureSizes.size() - 1);
                // Among ratio-matching sizes the widest wins, e.g. 1280x720 and 1920x1080 both
                // close to the ratio gives 1920x1080.
                for (Camera.Size candidate : satisfyList) {
                    if (candidate.width > sizePicture.width) {
                        sizePicture = candidate;
                    }
                }

                if (sizePicture != null) {
                    parameters.setPictureSize(sizePicture.width, sizePicture.height);
                }

                // Asks the layout root to redraw; postInvalidate can be called from any thread.
                findViewById(R.id.all).postInvalidate();
            }else {

                CameraSizeSelector selector = CameraSizeSelector.getInstance();
                float ratio = (float) screenWidth / screenHeight;

                // Preview and picture lists go through the same matching; the map key decides
                // which parameter each result is written to, and HashMap gives no fixed order
                // between the two.
                Map<String, List<Camera.Size>> sizeMap = new HashMap<String, List<Camera.Size>>();

                List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
                List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();

                Collections.sort(supportedPictureSizes, selector.sizeComparator);
                Collections.sort(supportedPreviewSizes, selector.sizeComparator);
                sizeMap.put("typePreview", supportedPreviewSizes);
                sizeMap.put("typePicture", supportedPictureSizes);

                Iterator<Map.Entry<String, List<Camera.Size>>> it = sizeMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, List<Camera.Size>> entry = it.next();
                    List<Camera.Size> sizes = entry.getValue();

                    List<Camera.Size> satisfyList = new ArrayList<Camera.Size>();
                    for (Camera.Size size : sizes) {
                        if(selector.isAspectRatioClose(size, ratio)) {
                            satisfyList.add(size);
                        }
                    }
                    // A type with no size close to the screen's ratio keeps whatever size the
                    // parameters already had.
                    if(satisfyList.isEmpty())
                        continue;

                    List<SortableFocus> sortedSizes = new ArrayList<SortableFocus>(satisfyList.size());

                    for (Camera.Size size : satisfyList) {
                        // Example rank: a 1280x720 size on a 1080x1920 screen ranks 200 + 1200 =
                        // 1400.
                        SortableFocus candidate = new SortableFocus();
                        candidate.width = size.width;
                        candidate.height = size.height;
                        // 计算和屏幕尺寸差异，优先取相差小的尺寸
                        candidate.rank = Math.abs(size.width - screenWidth) + Math.abs(size.height - screenHeight);

                        // 与屏幕尺寸完全一致时直接使用
                        if(size.width == screenWidth && size.height == screenHeight) {
                            // An exact screen-size match is written at once and ends the scan, so
                            // sizes after it are never ranked.
                            if("typePreview".equals(entry.getKey())) {
                                parameters.setPreviewSize(size.width, size.height);
                            } else if("typePicture".equals(entry.getKey())) {
                                parameters.setPictureSize(size.width, size.height);
                            }
                            break;
                        }
                        sortedSizes.add(candidate);
                    }

                    Camera.Size currentSize = null;
                    if("typePreview".equals(entry.getKey())) {
                        currentSize = parameters.getPreviewSize();
                    } else if("typePicture".equals(entry.getKey())) {
                        currentSize = parameters.getPictureSize();
                    }

                    // 没有找到，就找跟当前屏幕尺寸最为接近的相机画幅
                    if(currentSize != null && currentSize.width != screenWidth && currentSize.height != screenHeight) {
                        // Reached only when both the current width and height differ from the
                        // screen. Each pass takes the smallest remaining candidate by
                        // SortableFocus's ordering and uses it if it covers the screen in both
                        // dimensions, otherwise drops it; the loop ends on a hit or when no
                        // candidates remain, leaving the current size as it was.
                        do {
                            SortableFocus item = Collections.min(sortedSizes);
                            if(item.width >= screenWidth && item.height >= screenHeight) {
                                if("typePreview".equals(entry.getKey())) {
                                    parameters.setPreviewSize(item.width, item.height);
                                } else if("typePicture".equals(entry.getKey())) {
                                    parameters.setPictureSize(item.width, item.height);
                                }
                                break;
                            } else {
                                sortedSizes.remove(item);
                                if(sortedSizes.size() <= 0) {
                                    break;
                                }
                            }
                        } while (true);
                    }

                    // 移除已遍历过的
                    it.remove();
                }

                // After the loop the preview size is replaced by chooseOptimalSize's choice when
                // it returns one, and the picture size is then set to the final preview size,
                // overriding any picture size chosen above.
                List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
                Camera.Size size = CameraSizeSelector.getInstance().chooseOptimalSize(previewSizes, screenWidth, screenHeight);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                }

                // 设定为与预览界面相同的尺寸
                parameters.setPictureSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
            }

            //设置CheckBox选项


            if (autoFocusBox.isChecked()){
                // Unlike the checkbox listener, a checked box on a device without continuous focus
                // leaves the focus mode as it was.
                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
            }else {
                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_AUTO)){
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }

            // The torch is turned on when the box is checked; an unchecked box sets no flash mode
            // here.
            if (lightSwitch.isChecked()){
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }

            // Zoom range is re-read from the open camera, and the bar is reset to 0 before its max
            // is raised to the new range.
            maxZoom = parameters.getMaxZoom();
            zoomSeekBar.setProgress(0);
            zoomSeekBar.setMax(maxZoom*100);


            // None of the settings above reach the camera until this single call, made before the
            // preview starts.
            camera.setParameters(parameters);
            camera.startPreview();  //开始预览


            // previewing on the view is kept equal to previewRunning in both branches.
            previewRunning = true;
            cameraPreview.previewing = true;
        }
        else if(!running){
            // stopPreview is skipped when no preview is running or the camera is gone.
            if(previewRunning && camera != null){
                camera.stopPreview();
            }
            previewRunning = false;
            cameraPreview.previewing = false;
        }
    }
    /**
     * 解析设备ISO模式配置
     */
    public String[] parseIsoValues(Camera.Parameters parameters) {
        // Finds which ISO list the device reports by scanning Camera.Parameters.flatten(), a
        // "key=value;key=value" string, for four list keys in a fixed order; the first one present
        // decides both the list and the key later used to set ISO. Example:
        // "...;iso-values=auto,100,200;..." yields {"auto","100","200"} with isoKey "iso". With
        // none present it returns null and sets isoKey to null. Matching is by substring, so a
        // list key found inside other text also counts.
        String key = null;
        String metering = null;

        String p = parameters.flatten();

        String isoKey = "iso";
        String isoSpeed = "iso-speed";
        String picIso = "nv-picture-iso";

        String isoValues = "iso-values";
        String isoModeValues = "iso-mode-values";
        String isoSpeedValues = "iso-speed-values";
        String picIsoValues = "nv-picture-iso-values";
        if (p.contains(isoValues)) {
            key = isoKey;
            metering = isoValues;
        } else if (p.contains(isoModeValues)) {
            key = isoKey;
            metering = isoModeValues;
        } else if (p.contains(isoSpeedValues)) {
            key = isoSpeed;
            metering = isoSpeedValues;
        } else if (p.contains(picIsoValues)) {
            key = picIso;
            metering = picIsoValues;
        }

        String[] items = null;
        if (key != null) {
            // Cuts from the list key to just after its first '=' and stops at the next ';' when
            // one follows, leaving the comma-separated values.
            p = p.substring(p.indexOf(metering));
            p = p.substring(p.indexOf("=") + 1);
            if (p.contains(";")) {
                p = p.substring(0, p.indexOf(";"));
            }
            items = p.split(",");
        }

        // The local isoKey shadows the field, so the field is written through this.
        this.isoKey = key;
        return items;
    }
    /**
     * Called with the focus result; each outcome swaps the icon, clears tasks still pending on the
     * view's handler so an earlier one doesn't run against the new icon, and posts the matching
     * task one second later.
     */
    public final Camera.AutoFocusCallback autoFocusListener = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                FocusImageView focusView = cameraPreview.focusImageView;
                //显示对焦成功图标
                focusView.setImageResource(focusView.focusSuccessImage);
                focusView.handler.removeCallbacksAndMessages(null);
                focusView.handler.postDelayed(new FocusSuccessTask(focusView), 1000);
            } else {
                FocusImageView focusView = cameraPreview.focusImageView;
                //显示对焦失败图标
                focusView.setImageResource(focusView.focusFailImage);
                focusView.handler.removeCallbacksAndMessages(null);
                focusView.handler.postDelayed(new FocusFailTask(focusView), 1000);
            }
        }
    };
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    }
    @Override
    public void onBackPressed() {
        // Back returns to MainActivity by starting it and finishing this activity.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Also enabled in onCreate; enabling again here restores it after onPause disabled it.
        orientationListener.enable();
    }
    @Override
    public void onPause() {
        orientationListener.disable();

        super.onPause();
    }
}

/*
 * Runs a custom camera screen that previews on a SurfaceView, takes one photo, saves it as a JPEG
 * and returns its path to the caller as the "IMG_PATH" extra with RESULT_OK. Surface callbacks
 * drive the camera's life: surfaceCreated opens it through getCamera and startPreview,
 * surfaceChanged restarts the preview, and surfaceDestroyed and onPause release it. The fields
 * mCamera, mCameraId, isStartEnable and safeToTakePicture are shared between the click handler and
 * the camera callbacks. The shutter and the switch button are gated on these fields. The class
 * also holds static helpers that turn a date string or today into a Chinese weekday name, and a
 * time-based fast-click check.
 */
package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.mylibrary.utils.BitmapUtils;
import com.example.mylibrary.utils.CameraUtil;
import com.example.mylibrary.utils.NoFastClickUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FileUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.vedio.FileUtil;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * 自定义相机拍照
 */
public class TakeCameraActivityLanvidor extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private String TAG = "UserTakeCameraActivity";

    private SurfaceView surfaceView;
    private ImageView imgBtn;
    private ImageView imgSwitch;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * Camera index passed to Camera.open; switchCamera steps it through the available cameras, and
     * the photo rotation and preview orientation are computed from it.
     */
    private int mCameraId = 0;
    private ImageView imageView;
    /**
     * Read from the "type" intent extra in initView, defaulting to 1; initData picks the overlay
     * drawable from it.
     */
    private int type = 1;


    /**
     * Screen size in pixels is read once in initView. It sizes the SurfaceView, drives the preview
     * and picture size choice, and sets the size of the saved bitmap.
     */
    private int screenHeight, screenWidth, picHeight;

    /**
     * Cleared when the shutter is pressed. It is set back to true only when compression returns a
     * null list; every other path finishes the activity.
     */
    private boolean safeToTakePicture = true;

    /**
     * Stays false until the first preview frame arrives, so neither the shutter nor the camera
     * switch reacts before the preview is running.
     */
    private boolean isStartEnable = false;

    @Override
    public void initView() {
        surfaceView = findViewById(R.id.camera_surfaceView);
        imgBtn = findViewById(R.id.camera_btn);
        imageView = findViewById(R.id.camera_cover);
        imgSwitch = findViewById(R.id.camera_frontback);
        // Registering this activity as the holder callback is what opens, restarts and releases
        // the camera as the surface appears, changes and goes away.
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);// 回调接口
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        imgBtn.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_camera;
    }

    @Override
    public void initData() {
        // Type 0 and type 2 each set an overlay image. Type 1, or any other value, leaves the
        // overlay as the layout defines it.
        if (type == 0) {
            imageView.setBackgroundResource(R.drawable.lanvidor_positive);

        } else if (type == 2) {
            imageView.setBackgroundResource(R.drawable.lanvidor_identity_oneself);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_btn:// 点击拍照、保存图片
                // All three must hold: no capture is in progress, a camera is open, and a preview
                // frame has been seen.
                if(safeToTakePicture && mCamera != null &&  isStartEnable){
                    ProgressDialog.getInstance().show(this);
                    captrue();
                    // takePicture returns before its callback runs, so clearing the flag right
                    // after the call still blocks a second press while the photo is processed.
                    safeToTakePicture = false;
                }
                break;
            case R.id.camera_frontback:// 点击切换前后置摄像头

                if(mCamera == null || !isStartEnable){
                    return;
                }

                // Switching releases and reopens the camera, so rapid taps are dropped by the
                // library's fast-click check.
                if (NoFastClickUtils.isFastClick()){
                    return;
                }
                // With one camera the button does nothing; with two or more, switchCamera moves to
                // the next index.
                if (Camera.getNumberOfCameras() >= 2) {
                    switchCamera();
                }
                break;
            case R.id.camera_close:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera asked for in getCamera opens once the user grants it.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            surfaceCreated(mHolder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera when the screen leaves the foreground. Because
        // releaseCamera nulls mCamera, surfaceCreated opens a new one when the surface is created
        // again.
        releaseCamera();
    }

    /**
     * Returns null when permission is missing or opening fails, so callers must check the result.
     * The permission request is asynchronous, so no camera is returned on this call; once the user
     * grants it, onRequestPermissionsResult opens the camera.
     */
    private Camera getCamera(int id) {
        Camera camera = null;
        try {
            int checkCameraPermission =
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA);
            if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                // Reached only when the permission is already granted; Camera.open throws if the
                // camera is busy or missing, which lands in the catch below.
                camera = Camera.open(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("异常" + e.getMessage());
            // After an open failure the shutter and the overlay are disabled, and nothing in this
            // class enables them again.
            imgBtn.setEnabled(false);
            imageView.setEnabled(false);
        } finally {
            // Runs on every call, whether opening worked or not. The callers reach here with
            // mCamera already null (surfaceCreated checks it, switchCamera releases first), so
            // normally nothing is released.
            if (mCamera != null) {
                try {
                    mCamera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return camera;
    }

    private void captrue() {
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // data holds the JPEG bytes from the camera; decoding gives the full-size picture
                // before rotation.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The rotation depends on mCameraId, so front and back cameras are corrected
                // differently.
                Bitmap rotatedBitmap = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bitmap);
                // The file name is the directory string returned by takePicRootDir with ".jpg"
                // appended.
                String img_path = FileUtilsLanvidor.takePicRootDir(TakeCameraActivityLanvidor.this) + ".jpg";
                // The picture is stretched to exactly screenWidth by screenHeight, so its aspect
                // ratio is not kept; true turns on bilinear filtering.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap,
                        screenWidth, screenHeight, true);
                int quality = 0;
                // JPEG quality is 50 below API 19, where no compression step follows, and 100 from
                // API 19 up, where Luban compresses the file afterwards.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    quality = 50;
                } else {
                    quality = 100;
                }
                BitmapUtils.saveJPEG_After(context, scaledBitmap, img_path, quality);
                // 回收
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                // 回收
                if (!scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                }
                // Below API 19 the saved file is returned directly. Otherwise the compressed copy
                // is returned and the uncompressed file is deleted, but only after compression
                // succeeds; if compression fails, the uncompressed file is returned.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent();
                    intent.putExtra("IMG_PATH", img_path);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Luban compresses the saved file at gear 3, and the listener receives the
                    // result on success or the error on failure.
                    Luban.compress(TakeCameraActivityLanvidor.this, new File(img_path))
                            .putGear(3)
                            .launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(List<File> fileList) {
                                    ProgressDialog.getInstance().dismiss();
                                    // On a null list the dialog is dismissed and the activity
                                    // stays open, with the preview and the shutter ready for a
                                    // new picture.
                                    if (fileList == null) {
                                        safeToTakePicture = true;
                                        // The camera stops its preview after takePicture, so it
                                        // must be restarted before the shutter can be used again.
                                        camera.startPreview();
                                        return;
                                    }

                                    FileUtil.deleteFile(img_path);
                                    Intent intent = new Intent();
                                    // Only the first file of the list is returned.
                                    intent.putExtra("IMG_PATH", fileList.get(0).getAbsolutePath());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.i(TAG, "------------>" + e.getMessage());
                                    // The uncompressed photo is kept and returned instead.
                                    ProgressDialog.getInstance().dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("IMG_PATH", img_path);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                }
            }
        });
    }


    private void setupCamera(Camera camera) {

        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> FocusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

            }
            // The same helper picks both the preview size and the picture size from the supported
            // lists, using screenWidth as the target.
            Camera.Size propPreviewSize = CameraUtil.getInstance().getPropSizeForHeight(parameters.getSupportedPreviewSizes(), screenWidth);
            parameters.setPreviewSize(propPreviewSize.width, propPreviewSize.height);
            Camera.Size propPictureSize = CameraUtil.getInstance().getPropSizeForHeight(parameters.getSupportedPictureSizes(), screenWidth);
            parameters.setPictureSize(propPictureSize.width, propPictureSize.height);
            camera.setParameters(parameters);
            // The multiplication runs before the integer division so little is lost. For example,
            // with screenWidth 1080 and a 1920x1080 picture, 1080*1920/1080 gives 1920.
            picHeight = screenWidth * propPictureSize.width / propPictureSize.height;

            // The surface fills the whole screen whatever preview size was chosen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            surfaceView.setLayoutParams(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 停止预览并释放摄像头资源
    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // The preview callback is cleared before stopping so no frame callback reaches a
                // released camera.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                // Nulling the field lets the next surfaceCreated or switchCamera open a camera,
                // and makes a second releaseCamera call do nothing.
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    private void startPreview(Camera camera, SurfaceHolder holder) {
        try {

            // Parameters and the surface size are applied before the holder is attached and the
            // preview starts.
            setupCamera(camera);
            camera.setPreviewDisplay(holder);
            CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, camera);
            camera.startPreview();
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Runs on every frame but only ever sets the flag to true; nothing in this
                    // class resets it, even across releases.
                    isStartEnable = true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens only when no camera is held, so a repeated call from onRequestPermissionsResult
        // does not open a second one.
        if (mCamera == null) {
            mCamera = getCamera(mCameraId);
            if (mHolder != null) {
                if (mCamera!= null){
                    try {
                        startPreview(mCamera, mHolder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                // startPreview reapplies the sizes, the display and the orientation to the new
                // surface.
                startPreview(mCamera, holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Does the same release as onPause; whichever runs second finds mCamera null and does
        // nothing.
        releaseCamera();
    }

    // 切换前后置摄像头
    public void switchCamera() {
        releaseCamera();
        // The index wraps around the camera count. With 2 cameras, 0 becomes 1 and 1 becomes 0.
        mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
        mCamera = getCamera(mCameraId);
        if (mHolder != null && mCamera != null) {
            startPreview(mCamera, mHolder);
        }

    }

    //显示星期：日期转星期
    public static String showWeek(String strDate) {
        Date date = new Date();
        try {
            // Expects a "yyyy-MM-dd" string; a parse failure returns an empty string.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String strWeek = "";
        //这里主要是将星期换成中文版
        switch (date.getDay()) {
            case 0:
                strWeek = "周日";
                break;
            case 1:
                strWeek = "周一";
                break;
            case 2:
                strWeek = "周二";
                break;
            case 3:
                strWeek = "周三";
                break;
            case 4:
                strWeek = "周四";
                break;
            case 5:
                strWeek = "周五";
                break;
            case 6:
                strWeek = "周六";
                break;
        }

        return strWeek;

    }

    //显示星期：日期转星期
    public static String showWeek_01(String strDate) {
        // Null or empty input returns "" before parsing. This variant expects a compact "yyyyMMdd"
        // string and returns the long "星期" form.
        if (TextUtils.isEmpty(strDate)) {
            return "";
        }
        Date date = new Date();
        try {
            date = new SimpleDateFormat("yyyyMMdd").parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String strWeek = "";
        //这里主要是将星期换成中文版
        switch (date.getDay()) {
            case 0:
                strWeek = "星期日";
                break;
            case 1:
                strWeek = "星期一";
                break;
            case 2:
                strWeek = "星期二";
                break;
            case 3:
                strWeek = "星期三";
                break;
            case 4:
                strWeek = "星期四";
                break;
            case 5:
                strWeek = "星期五";
                break;
            case 6:
                strWeek = "星期六";
                break;
        }

        return strWeek;

    }

    /**
     * Uses the current device time and default time zone, with the same 0 to 6 mapping as
     * showWeek_01.
     */
    public static String showNowWeek() {
        Date date = new Date();
        String strWeek = "";
        //这里主要是将星期换成中文版
        switch (date.getDay()) {
            case 0:
                strWeek = "星期日";
                break;
            case 1:
                strWeek = "星期一";
                break;
            case 2:
                strWeek = "星期二";
                break;
            case 3:
                strWeek = "星期三";
                break;
            case 4:
                strWeek = "星期四";
                break;
            case 5:
                strWeek = "星期五";
                break;
            case 6:
                strWeek = "星期六";
                break;
        }
        return strWeek;
    }


    /**
     * A single timestamp shared by every caller of both isFastClick overloads.
     */
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        return isFastClick(1000);
    }


    /**
     * Synchronized on the class, so checking and updating lastClickTime happen as one step.
     */
    public synchronized static boolean isFastClick(int delayTime) {
        long time = System.currentTimeMillis();
        // A rejected click does not move lastClickTime. For example, with delay 1000 and an
        // accepted click at 10000, a click at 10500 returns true; a click at 11200 returns false
        // and becomes the new lastClickTime.
        if (time - lastClickTime < delayTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}

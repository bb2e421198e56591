package lanvidor.emitcon.rmiteon.custom.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.mylibrary.utils.CameraUtil;

import lanvidor.emitcon.rmiteon.custom.videoview.shortvideo.ICamera;
import lanvidor.emitcon.rmiteon.custom.videoview.shortvideo.SensorControler;
import lanvidor.emitcon.rmiteon.custom.videoview.utils.SlideGpuFilterGroup;
import lanvidor.emitcon.rmiteon.utils.vedio.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The recorder's camera view: the preview of android.hardware.Camera on a SurfaceView and the
 * recording of it with MediaRecorder (H.264 and AAC in MP4) to the path of setSavePath.
 * The camera opens in onResume and closes in onPause; a recording that can't start posts an
 * Intent on the EventBus, and any other camera or recorder failure calls
 * CameraClickBack.exceptionClick. The filter group, beauty level and watermark are kept as
 * settings: nothing is drawn over the picture.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraView";

    private Camera camera;
    /**
     * The facing in use, Camera.CameraInfo.CAMERA_FACING_BACK or _FRONT.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int cameraId;
    private Camera.Size previewSize;
    private boolean surfaceReady;

    private MediaRecorder recorder;
    private String savePath;
    private boolean recording;
    private boolean paused;

    private final SlideGpuFilterGroup filterGroup = new SlideGpuFilterGroup();
    private int beautyLevel;
    private int waterMarkRes;
    private CameraClickBack callback;
    private ICamera.PreviewFrameCallback previewFrameCallback;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setWaterMark(int resId) {
        waterMarkRes = resId;
    }

    public void changeBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setOnFilterChangeListener(SlideGpuFilterGroup.OnFilterChangeListener listener) {
        filterGroup.setOnFilterChangeListener(listener);
    }

    public void setCallback(CameraClickBack callback) {
        this.callback = callback;
    }

    public void setPreviewFrameCallback(ICamera.PreviewFrameCallback callback) {
        this.previewFrameCallback = callback;
    }

    /**
     * The facing of the camera in use (Camera.CameraInfo.CAMERA_FACING_*).
     */
    public int getCameraId() {
        return cameraFacing;
    }

    public void setSavePath(String path) {
        this.savePath = path;
    }

    public void onResume() {
        openCamera();
        SensorControler.getInstance().onStart();
    }

    public void onPause() {
        SensorControler.getInstance().onStop();
        releaseRecorder();
        releaseCamera();
    }

    public void onDestroy() {
        onPause();
    }

    /**
     * Switches between the back and the front camera.
     */
    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }

    /**
     * Focuses on point (the tap turned into the sensor's landscape frame, x across the view's
     * width and y across its height) and reports to callback.
     */
    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0 && getWidth() > 0 && getHeight() > 0) {
                int x = point.x * 2000 / getWidth() - 1000;
                int y = point.y * 2000 / getHeight() - 1000;
                Rect rect = new Rect(clamp(x - 100), clamp(y - 100), clamp(x + 100), clamp(y + 100));
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            }
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.cancelAutoFocus();
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            Log.e(TAG, "focus failed", e);
        }
    }

    /**
     * Starts recording to the save path.
     */
    public void startRecord() {
        if (camera == null || recording) {
            return;
        }
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (previewSize != null) {
                recorder.setVideoSize(previewSize.width, previewSize.height);
            }
            recorder.setVideoEncodingBitRate(3000000);
            recorder.setVideoFrameRate(30);
            recorder.setOrientationHint(sensorOrientation());
            recorder.setOutputFile(savePath);
            recorder.setPreviewDisplay(getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recording = true;
            paused = false;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed", e);
            releaseRecorder();
            // The recorder can't record on this device: the screen hands over to the fallback
            // recorder (RecordElseActivityLanvidor.reLoadingData).
            EventBus.getDefault().post(new Intent());
        }
    }

    /**
     * Stops the recording; the video is then complete at the save path. A recording that cannot
     * be finished (stopped at once, before any frame) is deleted.
     */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        paused = false;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stop failed", e);
            stopped = false;
        }
        releaseRecorder();
        if (!stopped) {
            FileUtil.deleteFile(savePath);
            fail();
        }
    }

    /**
     * Pauses a running recording (Android 7 and later; older ones keep recording).
     */
    public void pause(boolean auto) {
        if (recording && !paused && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            recorder.pause();
            paused = true;
        }
    }

    /**
     * Resumes a paused recording.
     */
    public void resume(boolean auto) {
        if (recording && paused && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            recorder.resume();
            paused = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null && !recording) {
            camera.stopPreview();
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            cameraId = findCamera(cameraFacing);
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null && !sizes.isEmpty()) {
                previewSize = CameraUtil.getInstance().getPropSizeForHeight(sizes, 720);
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            Activity activity = activity();
            if (activity != null) {
                CameraUtil.getInstance().setCameraDisplayOrientation(activity, cameraId, camera);
            }
            camera.setPreviewCallback((data, cam) -> {
                if (previewFrameCallback != null && previewSize != null) {
                    previewFrameCallback.onPreviewFrame(data, previewSize.width, previewSize.height);
                }
            });
            if (surfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "camera failed", e);
            releaseCamera();
            fail();
        }
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "preview failed", e);
            fail();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
        recording = false;
        paused = false;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The id of the camera facing that way, else camera 0.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * How far the sensor's picture is turned from the portrait screen, for the video's rotation.
     */
    private int sensorOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void fail() {
        if (callback != null) {
            callback.exceptionClick();
        }
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /**
     * Told when the camera or the recorder fails, so the screen can close.
     */
    public interface CameraClickBack {
        void exceptionClick();
    }
}

package com.example.mylibrary.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers for the picture screen's camera: size choice, preview orientation, upright pictures.
 */
public class CameraUtil {

    private static CameraUtil instance;

    public static synchronized CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /**
     * The smallest size whose height reaches minHeight (a size is landscape, so its height meets
     * the portrait screen's width), or the tallest there is.
     */
    public Camera.Size getPropSizeForHeight(List<Camera.Size> list, int minHeight) {
        List<Camera.Size> sizes = new ArrayList<>(list);
        Collections.sort(sizes, (a, b) -> a.height != b.height ? Integer.compare(a.height, b.height) : Integer.compare(a.width, b.width));
        for (Camera.Size size : sizes) {
            if (size.height >= minHeight) {
                return size;
            }
        }
        return sizes.get(sizes.size() - 1);
    }

    /**
     * Turns the preview to match the screen's rotation, mirrored for the front camera.
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * Turns a picture from the camera upright for a portrait screen, by the sensor's orientation.
     */
    public Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

/*
 * Static helpers for the android.hardware.Camera API that read sensor orientation, turn the
 * preview to match the display rotation, enable continuous video focus and pick a preview size.
 * Changes to Camera.Parameters take effect only after the caller passes them to setParameters.
 */
package com.ellefen.baisheng.ui.video.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

/**
 * Camera utility class.
 */
public class CameraHelper {
    private static final String TAG = "CameraHelper";

    public static int getCameraOrientation(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.orientation;
    }

    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        int result;
        // For a front camera the sum is negated. For example, a front sensor at 270 with display
        // rotation 90 gives (360 - 0) % 360 = 0, and a back sensor at 90 with rotation 0 gives (90
        // - 0 + 360) % 360 = 90.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    public static void enableContinuousFocus(Camera.Parameters params) {
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
    }

    /**
     * Applies the exact target size if the camera lists it and returns it. Otherwise it logs,
     * falls back to the preferred video preview size, and returns {0, 0} without touching params
     * when there is no preferred size.
     */
    public static int[] chooseOptimalPreviewSize(Camera.Parameters params, int targetWidth, int targetHeight) {
        Camera.Size preferredSize = params.getPreferredPreviewSizeForVideo();
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            if (size.width == targetWidth && size.height == targetHeight) {
                params.setPreviewSize(targetWidth, targetHeight);
                return new int[]{targetWidth, targetHeight};
            }
        }
        Log.e(TAG, "Unable to set preview size to " + targetWidth + "x" + targetHeight);
        if (preferredSize != null) {
            params.setPreviewSize(preferredSize.width, preferredSize.height);
            return new int[]{preferredSize.width, preferredSize.height};
        }
        return new int[]{0, 0};
    }
}

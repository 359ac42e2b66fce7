/*
 * Renders a camera preview through a GLSurfaceView and lets a callback replace each frame with its
 * own texture. The camera writes into an OES texture through a SurfaceTexture and also into three
 * rotating byte buffers. onDrawFrame latches the texture, passes the latest bytes and texture to
 * processFrame, draws the returned texture or the raw camera texture, paces to about 30 fps and
 * requests the next draw. cameraLock serializes camera opening, preview setup and release.
 */
package com.ellefen.baisheng.ui.video.render;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import androidx.appcompat.app.AlertDialog;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.video.camera.CameraHelper;
import com.ellefen.baisheng.ui.video.camera.FrameRateLimiter;
import com.faceunity.gles.ProgramTexture2d;
import com.faceunity.gles.ProgramTextureOES;
import com.faceunity.gles.core.GlUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView.Renderer for camera pipeline.
 */
public class CameraRenderer implements Camera.PreviewCallback, GLSurfaceView.Renderer {
    public static final String TAG = "CameraRenderer";

    private Activity activity;
    private GLSurfaceView glView;
    private RendererCallback callback;

    private Camera camera;
    private final Object cameraLock = new Object();
    /**
     * Updated to the facing actually opened, which can differ from the one requested when no
     * camera has it; switchCamera and reopenCamera start from this value.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int cameraOrientation;
    private int previewWidth = 1280;
    private int previewHeight = 720;
    /**
     * The requested camera frame size is replaced by what chooseOptimalPreviewSize returns and
     * sizes the buffers and processFrame input. changeMVPMatrix receives it as height then width.
     */
    private int frameWidth = 1280;
    private int frameHeight = 720;
    /**
     * Most recent preview buffer, written on the camera callback thread and read in onDrawFrame;
     * it is null before the first frame and after releaseCamera.
     */
    private byte[] latestFrame;
    /**
     * Three camera callback buffers of frameWidth*frameHeight*3/2 bytes, allocated again when the
     * frame size changes. For example, 1280*720*3/2 = 1,382,400 bytes each.
     */
    private byte[][] frameBuffers;
    private int cameraTextureId;
    private int resultTextureId;
    private SurfaceTexture surfaceTexture;
    /**
     * True once a camera frame has been drawn. It is cleared on resize, GL release and camera
     * switch, and checked by switchCamera.
     */
    private boolean frameReady = false;
    private final float[] textureMatrix = new float[16];
    private float[] mvpMatrix = new float[16];
    private FrameRateLimiter frameLimiter;

    /** 相机 OES 纹理绘制 */
    private ProgramTextureOES textureRenderer;
    /** 处理结果纹理绘制 */
    private ProgramTexture2d faceRenderer;

    public CameraRenderer(Activity activity, GLSurfaceView glView, RendererCallback callback) {
        this.activity = activity;
        this.glView = glView;
        this.callback = callback;
        frameLimiter = new FrameRateLimiter();
    }

    public void resumeRendering() {
        glView.onResume();
    }

    public void reopenCamera() {
        openCamera(cameraFacing);
    }

    public void stopCamera() {
        releaseCamera();
    }

    public void pauseRendering() {
        // GL objects belong to the GL thread's context, so they are released there. The wait is
        // capped at 1 second, after which onPause runs even if release has not finished.
        final CountDownLatch latch = new CountDownLatch(1);
        glView.queueEvent(new Runnable() {
            public void run() {
                releaseGlResources();
                latch.countDown();
            }
        });
        try {
            latch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        glView.onPause();
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        // The buffer goes straight back to the camera's queue, so the three buffers keep cycling.
        latestFrame = data;
        this.camera.addCallbackBuffer(data);
        glView.requestRender();
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        faceRenderer = new ProgramTexture2d();
        textureRenderer = new ProgramTextureOES();
        cameraTextureId = GlUtil.createTextureObject(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        startPreview();
        callback.onSurfaceCreated(gl, config);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        previewWidth = width;
        previewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // Recomputed here and in openCamera because either the surface size or the frame size can
        // change.
        mvpMatrix = GlUtil.changeMVPMatrix(GlUtil.IDENTITY_MATRIX, previewWidth, previewHeight, frameHeight, frameWidth);
        callback.onSurfaceResized(gl, width, height);
        frameLimiter.reset();
        frameReady = false;
    }

    public void onDrawFrame(GL10 gl) {
        try {
            // Any failure, including a missing surfaceTexture, skips the frame without drawing.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(textureMatrix);
        } catch (Exception e) {
            return;
        }
        byte[] frame = latestFrame;
        // With no camera bytes yet, the last processed texture is drawn again.
        if (frame == null) {
            // 使用上一帧结果（ResultTextureId）继续绘制
            faceRenderer.drawFrame(resultTextureId, textureMatrix, mvpMatrix);
            return;
        }
        resultTextureId = callback.processFrame(frame, cameraTextureId,
                frameWidth, frameHeight, textureMatrix, surfaceTexture.getTimestamp());
        // A non-positive result means processFrame produced no texture, so the raw camera texture
        // is drawn instead.
        if (resultTextureId <= 0) {
            textureRenderer.drawFrame(cameraTextureId, textureMatrix, mvpMatrix);
        } else {
            faceRenderer.drawFrame(resultTextureId, textureMatrix, mvpMatrix);
        }
        // Sleeps on the GL thread to hold the pace, then asks for the next draw so rendering
        // continues.
        frameLimiter.waitForNextFrame();
        glView.requestRender();
        frameReady = true;
    }

    private void releaseGlResources() {
        frameReady = false;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Deleting the camera texture and zeroing its ID keeps startPreview from running until
        // onSurfaceCreated creates a new one.
        if (cameraTextureId != 0) {
            int[] textures = new int[]{cameraTextureId};
            GLES20.glDeleteTextures(1, textures, 0);
            cameraTextureId = 0;
        }
        if (faceRenderer != null) {
            faceRenderer.release();
            faceRenderer = null;
        }
        callback.onReleased();
    }

    private void openCamera(int facing) {
        try {
            synchronized (cameraLock) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int numberOfCameras = Camera.getNumberOfCameras();
                int cameraId = 0;
                // The first camera with the requested facing is opened. If none matches, camera 0
                // is used and its actual facing is recorded. Having no cameras at all throws,
                // which reaches the retry dialog.
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == facing) {
                        cameraId = i;
                        this.camera = Camera.open(i);
                        cameraFacing = cameraInfo.facing;
                        break;
                    }
                }
                if (this.camera == null) {
                    if (numberOfCameras <= 0) throw new Exception("No camera");
                    cameraId = 0;
                    Camera.getCameraInfo(cameraId, cameraInfo);
                    this.camera = Camera.open(cameraId);
                    cameraFacing = cameraInfo.facing;
                }
                cameraOrientation = CameraHelper.getCameraOrientation(cameraId);
                CameraHelper.setCameraDisplayOrientation(activity, cameraId, this.camera);
                android.hardware.Camera.Parameters params = camera.getParameters();
                CameraHelper.enableContinuousFocus(params);
                // The chosen size must be stored before startPreview, which sizes the callback
                // buffers from it.
                int[] sizes = CameraHelper.chooseOptimalPreviewSize(params, frameWidth, frameHeight);
                frameWidth = sizes[0];
                frameHeight = sizes[1];
                mvpMatrix = GlUtil.changeMVPMatrix(GlUtil.IDENTITY_MATRIX, previewWidth, previewHeight, frameHeight, frameWidth);
                camera.setParameters(params);
            }
            startPreview();
            callback.onCameraOpened(cameraFacing, cameraOrientation);
            frameLimiter.reset();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.camera_dialog_title)
                    .setMessage(R.string.camera_dialog_message)
                    .setPositiveButton(R.string.camera_dialog_open, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openCamera(facing);
                        }
                    })
                    .setNegativeButton(R.string.camera_dialog_back, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.onBackPressed();
                        }
                    }).show();
        }
    }

    private void startPreview() {
        try {
            // Returns until both the GL texture and an open camera exist. onSurfaceCreated and
            // openCamera each call this, so the second of them starts the preview.
            if (cameraTextureId == 0 || camera == null) return;
            synchronized (cameraLock) {
                // Buffers are reused when the frame size is unchanged; a change to 640x480, for
                // example, allocates three buffers of 460,800 bytes.
                if (frameBuffers == null || frameBuffers[0].length != frameWidth * frameHeight * 3 / 2) {
                    frameBuffers = new byte[3][frameWidth * frameHeight * 3 / 2];
                }
                camera.setPreviewCallbackWithBuffer(this);
                for (int i = 0; i < 3; i++) {
                    camera.addCallbackBuffer(frameBuffers[i]);
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                surfaceTexture = new SurfaceTexture(cameraTextureId);
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        try {
            synchronized (cameraLock) {
                // Cleared first, even with no camera, so onDrawFrame falls back to the last
                // processed texture.
                latestFrame = null;
                if (camera == null) return;
                camera.stopPreview();
                camera.setPreviewTexture(null);
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchCamera() {
        // Ignored only when a frame has been drawn and latestFrame has since been cleared, as
        // after stopCamera. Otherwise the current camera is released and the opposite facing is
        // opened.
        if (latestFrame == null && frameReady) return;
        frameReady = false;
        releaseCamera();
        openCamera(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * processFrame returns the texture to draw, or 0 or less to draw the raw camera texture.
     * onSurfaceCreated, onSurfaceResized and processFrame are called from the renderer's GL
     * callbacks, and onReleased from the GL thread during pauseRendering.
     */
    public interface RendererCallback {
        int processFrame(byte[] frame, int textureId, int width, int height, float[] matrix, long timestamp);

        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceResized(GL10 gl, int width, int height);

        void onCameraOpened(int facing, int orientation);

        void onReleased();
    }
}

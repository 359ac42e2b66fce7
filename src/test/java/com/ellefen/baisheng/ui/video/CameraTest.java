/*
 * Checks the video call's camera path with beauty filtering off. A frame passed to processFrame
 * must reach the call's frame consumer as the very same array. The beauty set-up must fetch its
 * face bundles and log a refused licence, and switching to the back camera must size its preview
 * buffers from that camera's preview size. The call is reached by receiving one through
 * ReceiveCallTest's ring helpers, and private fields of VideoActivity and CameraRenderer are read
 * by reflection.
 */
package com.ellefen.baisheng.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ResourceKeys;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.video.render.CameraRenderer;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class CameraTest extends JobTest {

    @Test
    public void cameraFramesReachTheCallUnchangedWithBeautyOff() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The shadow lists no cameras until it is given them: index 0 is the front camera and
        // index 1 the back.
        ShadowCamera.addCameraInfo(0, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(1, back);
        // the phone's front camera films 640x480, its back one only 1280x720
        Camera.open(0).getParameters().set("preferred-preview-size-for-video", "640x480");
        // Only the back camera is limited to 1280x720, so buffers sized for it differ from buffers
        // sized for the 640x480 front frames.
        Camera.Parameters backSizes = Camera.open(1).getParameters();
        backSizes.set("preview-size-values", "1280x720");
        backSizes.set("preferred-preview-size-for-video", "1280x720");
        Device host = CallTest.host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        CallTest.diamonds(me, "D60");
        MainActivity main = logIn(me.account, me.password);
        ReceiveCallTest.ring(host, me);
        VideoInviteActivity invite = ReceiveCallTest.ringing(main);
        tap(invite.findViewById(R.id.video_invite_tv_accept));
        VideoActivity video = waitForNext(invite, VideoActivity.class);

        Field source = VideoActivity.class.getDeclaredField("videoSource");
        source.setAccessible(true);
        Object[] got = new Object[1];
        ((IVideoSource) source.get(video)).onInitialize(new IVideoFrameConsumer() {
            @Override
            public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
                got[0] = data;
            }

            @Override
            public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
            }
        });
        // 640 x 480 x 3 / 2 = 460800 bytes, a 640x480 frame at 12 bits per pixel; one byte is
        // marked so that any change can be detected.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        frame[7] = 42;
        // With beauty off, processFrame returns 0 and passes on the same array, so assertSame and
        // the marked byte 42 show the frame was neither copied nor changed.
        assertEquals(0, video.processFrame(frame, 5, 640, 480, new float[16], 0));
        assertSame(frame, got[0]);
        assertEquals(42, ((byte[]) got[0])[7]);

        // the start fetched the face bundles from files.example; the beauty set-up refused its licence
        waitUntil("the beauty licence refused", () -> ShadowLog.getLogsForTag("a_2").stream()
                .anyMatch(log -> log.msg.contains("licence refused")));
        File dir = new File(ResourceKeys.StoragePaths.faceunityDirPath);
        assertTrue(new File(dir, "v3.bundle").exists() && new File(dir, "face_beautification.bundle").exists());

        // the GL thread creates the preview's surface; switched to the back camera, the camera is given buffers for its frames
        Field renderer = VideoActivity.class.getDeclaredField("cameraRenderer");
        renderer.setAccessible(true);
        ((CameraRenderer) renderer.get(video)).onSurfaceCreated(null, null);
        tap(video.findViewById(R.id.video_tv_switch_camera));
        Field camera = CameraRenderer.class.getDeclaredField("camera");
        camera.setAccessible(true);
        // The camera field is read after the switch, so it holds the back camera.
        List<byte[]> buffers = shadowOf((Camera) camera.get(renderer.get(video))).getAddedCallbackBuffers();
        assertEquals(3, buffers.size());
        for (byte[] buffer : buffers) {
            // Each buffer fits one back-camera frame: 1280 x 720 x 3 / 2 = 1382400 bytes, not the
            // front camera's 460800.
            assertEquals(1280 * 720 * 3 / 2, buffer.length);
        }
    }
}

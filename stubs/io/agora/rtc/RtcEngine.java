// Stand-in for the Agora RTC engine: joins and leaves channels through the backend stand-in (rtc/channel.json), reports the peers' joining and leaving, renders nothing.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import standin.Backend;

public class RtcEngine {
    private static final int POLL_MS = 1000;
    /**
     * Pushed frames are thrown away here, whereas Agora's consumer encodes and sends them.
     */
    private static final IVideoFrameConsumer DROP = new IVideoFrameConsumer() {
        @Override
        public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
        }

        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
        }
    };
    private final IRtcEngineEventHandler handler;
    private final Handler main = Backend.main();
    private final Set<Integer> peers = new HashSet<>();
    private IVideoSource videoSource;
    private boolean videoEnabled;
    private String channel;
    private int uid;
    /** Counts joins and leaves; a poll of an earlier channel stops. */
    private int session;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The context and app ID are ignored here, while Agora's create uses both to initialize the
     * SDK.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(handler);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setRemoteVideoRenderer(int uid, IVideoSink sink) {
        return 0;
    }

    /**
     * This is always true here, while Agora reports whether the device supports texture encoding.
     */
    public boolean isTextureEncodeSupported() {
        return true;
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        videoSource = source;
        return true;
    }

    /** Joins, then asks the channel's members every POLL_MS until leaveChannel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        channel = channelName;
        this.uid = uid;
        peers.clear();
        if (videoSource != null && videoSource.onInitialize(DROP)) {
            videoSource.onStart();
        }
        poll(++session, false);
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            session++;
            if (videoSource != null) {
                videoSource.onStop();
            }
            Backend.post(Backend.BASE + "rtc/channel.json", null, json -> {
            }, "channel", channel, "uid", String.valueOf(uid), "in", "0");
            channel = null;
        }
        return 0;
    }

    private void poll(int s, boolean joined) {
        if (s != session) return;
        Backend.post(Backend.BASE + "rtc/channel.json", null, json -> {
            if (s != session) return;
            boolean answered = json != null && json.has("uids");
            if (answered) {
                // This passes the uid as given and an elapsed time of 0, while Agora reports the
                // real elapsed time and, for uid 0, the uid it assigned.
                if (!joined) handler.onJoinChannelSuccess(channel, uid, 0);
                update(json);
            }
            main.postDelayed(() -> poll(s, joined || answered), POLL_MS);
        }, "channel", channel, "uid", String.valueOf(uid), "in", "1");
    }

    private void update(JsonObject json) {
        Set<Integer> now = new HashSet<>();
        for (JsonElement e : json.getAsJsonArray("uids")) {
            if (e.getAsInt() != uid) now.add(e.getAsInt());
        }
        for (int peer : now) {
            if (peers.add(peer)) {
                handler.onUserJoined(peer, 0);
                // The size is fixed at 480x360 with an elapsed time of 0, not the decoded stream's
                // real size.
                if (videoEnabled) handler.onFirstRemoteVideoDecoded(peer, 480, 360, 0);
            }
        }
        for (Iterator<Integer> it = peers.iterator(); it.hasNext(); ) {
            int peer = it.next();
            if (!now.contains(peer)) {
                it.remove();
                handler.onUserOffline(peer, 0);
            }
        }
    }
}

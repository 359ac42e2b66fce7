/*
 * Shows the photo chooser layout with the camera row relabelled for recording, then sends a pick
 * or a capture intent. The returned video is copied into the cache, and its path, whole seconds
 * and cover path are reported once. The callback is static: start() sets it and it is cleared just
 * before the call. Cancel and failure close the screen without calling it. seconds and cover are
 * public static helpers that work on any local video path.
 */
package com.ellefen.baisheng.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ellefen.baisheng.R;
import com.ellarex.library.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records or picks a video, copies it into the cache and hands its path, its length in whole
 * seconds and a cover image path ("" when none could be made) to the callback.
 */
public class GetVideoActivity extends AppCompatActivity implements View.OnClickListener {

    public interface VideoCallback {
        void onVideoSelected(String videoPath, String seconds, String coverPath);
    }

    private static final int REQUEST_ALBUM = 1, REQUEST_RECORD = 2;

    /**
     * Static so it reaches the activity that start() launches. A cancelled pick leaves it set
     * until the next start() replaces it.
     */
    private static VideoCallback callback;

    public static void start(Context context, VideoCallback videoCallback) {
        callback = videoCallback;
        Intent intent = new Intent(context, GetVideoActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_photo);
        ((android.widget.TextView) findViewById(R.id.get_photo_tv_camera)).setText(R.string.get_video_record);
        findViewById(R.id.get_photo_tv_album).setOnClickListener(this);
        findViewById(R.id.get_photo_tv_camera).setOnClickListener(this);
        findViewById(R.id.get_photo_tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.get_photo_tv_album:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                break;
            case R.id.get_photo_tv_camera:
                // Recording is capped at 15 seconds through the standard duration-limit extra.
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                break;
            default:
                finish();
                return;
        }
        try {
            // The request code only records the source. onActivityResult handles both sources the
            // same way.
            startActivityForResult(intent, v.getId() == R.id.get_photo_tv_album ? REQUEST_ALBUM : REQUEST_RECORD);
        } catch (Exception e) {
            ToastUtil.showShortToast(this, getString(R.string.get_video_failed));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both sources must return a content Uri in the result data. A missing Uri counts as
            // failure and shows the toast.
            Uri uri = data != null ? data.getData() : null;
            File video = uri == null ? null : copy(uri);
            if (video == null) {
                ToastUtil.showShortToast(this, getString(R.string.get_video_failed));
            } else if (callback != null) {
                VideoCallback videoCallback = callback;
                callback = null;
                // Duration and cover are computed from the cached copy before the callback runs,
                // and the callback is cleared first so it fires once.
                videoCallback.onVideoSelected(video.getAbsolutePath(), seconds(video.getAbsolutePath()), cover(this, video.getAbsolutePath()));
            }
        }
        finish();
    }

    private File copy(Uri uri) {
        try {
            // The copy is named .mp4 whatever the source container. The timestamp keeps successive
            // copies apart.
            File file = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports end of stream. Any exception on the way
            // returns null.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    public static String seconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and is truncated, so "15500" gives "15".
            // Missing metadata gives "0", and so does a failure to open the file or parse the
            // value.
            return String.valueOf(ms == null ? 0 : Long.parseLong(ms) / 1000);
        } catch (Exception e) {
            return "0";
        } finally {
            // release sits in finally, so the retriever is freed on every path. Its own failure is
            // swallowed so it can't replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String cover(Context context, String path) {
        // Takes a MINI_KIND frame and writes it as a quality-80 JPEG into the cache. It returns ""
        // when no frame can be taken or the file can't be written.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return "";
        }
        try {
            File file = new File(context.getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}

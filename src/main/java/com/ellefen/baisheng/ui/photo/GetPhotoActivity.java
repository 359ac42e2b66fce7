/*
 * Lets the user get one image from a chooser sheet, or straight from the album or camera, and then
 * hands it back as a downsampled JPEG. A static launcher stores the callback and starts this
 * screen. The screen sends one picker intent whose request code is the mode. onActivityResult then
 * compresses the returned image and delivers the file once.
 */
package com.ellefen.baisheng.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ellefen.baisheng.R;
import com.ellarex.library.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Picks a photo from the album or the camera, scales it to at most 1280 px, and hands the JPEG file
 * to the callback. Nothing is delivered when the user cancels.
 */
public class GetPhotoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Called only with a JPEG written to the app cache. It is never called on cancel or on
     * failure.
     */
    public interface PhotoCallback {
        void onPhotoSelected(File file);
    }

    private static final String EXTRA_MODE = "photo_mode";
    /**
     * The album and camera modes double as request codes, so onActivityResult tells the source
     * apart by requestCode alone.
     */
    private static final int MODE_CHOOSE = 0, MODE_ALBUM = 1, MODE_CAMERA = 2;
    private static final int MAX_SIDE = 1280;

    /**
     * Static so the callback survives from start() to the new activity. Each launch overwrites it,
     * so two quick launches keep only the last callback.
     */
    private static PhotoCallback callback;
    /**
     * Target file for the camera app's output. It is saved in the instance state, so a recreated
     * screen can still find the photo.
     */
    private File captureFile;

    public static void start(Context context, PhotoCallback photoCallback) {
        launch(context, MODE_CHOOSE, photoCallback);
    }

    public static void start(Context context, boolean isCamera, PhotoCallback photoCallback) {
        launch(context, isCamera ? MODE_CAMERA : MODE_ALBUM, photoCallback);
    }

    private static void launch(Context context, int mode, PhotoCallback photoCallback) {
        callback = photoCallback;
        Intent intent = new Intent(context, GetPhotoActivity.class).putExtra(EXTRA_MODE, mode);
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_CHOOSE);
        // On recreation only the camera target is restored. Neither the chooser layout nor a
        // second picker is started again.
        if (savedInstanceState != null) {
            captureFile = (File) savedInstanceState.getSerializable("capture");
        } else if (mode == MODE_CHOOSE) {
            setContentView(R.layout.activity_get_photo);
            findViewById(R.id.get_photo_tv_album).setOnClickListener(this);
            findViewById(R.id.get_photo_tv_camera).setOnClickListener(this);
            findViewById(R.id.get_photo_tv_cancel).setOnClickListener(this);
        } else {
            pick(mode);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("capture", captureFile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_photo_tv_album:
                pick(MODE_ALBUM);
                break;
            case R.id.get_photo_tv_camera:
                pick(MODE_CAMERA);
                break;
            default:
                finish();
                break;
        }
    }

    private void pick(int mode) {
        Intent intent;
        if (mode == MODE_CAMERA) {
            // Uses the external cache when one exists, otherwise the internal cache. The timestamp
            // keeps successive captures from overwriting each other.
            captureFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    "capture_" + System.currentTimeMillis() + ".jpg");
            // The camera app gets a content Uri plus a write grant. The authority must match a
            // FileProvider declared for this package.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", captureFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // If no app can handle the intent, a toast is shown and the screen closes without calling
        // back.
        try {
            startActivityForResult(intent, mode);
        } catch (Exception e) {
            ToastUtil.showShortToast(this, getString(R.string.get_photo_failed));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // For the camera the image is read back from captureFile. For the album the Uri comes
            // from the result data, and a missing Uri counts as failure.
            Uri uri = requestCode == MODE_CAMERA ? Uri.fromFile(captureFile) : (data != null ? data.getData() : null);
            File file = uri == null ? null : compress(uri);
            if (file == null) {
                ToastUtil.showShortToast(this, getString(R.string.get_photo_failed));
            } else if (callback != null) {
                // The callback is cleared before it is called, so the file is delivered exactly
                // once.
                PhotoCallback photoCallback = callback;
                callback = null;
                photoCallback.onPhotoSelected(file);
            }
        }
        // The screen finishes on every result, including cancel, so it never stays open after the
        // picker returns.
        finish();
    }

    private File compress(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. A 4000x3000 photo gives 4000,
            // 2000, then 1000, so inSampleSize ends at 4 and the decode is 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            // Any failure while reading, decoding or writing returns null, which the caller
            // reports with the failure toast.
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}

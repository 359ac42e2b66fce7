/*
 * Writes a bitmap as a JPEG at quality 90 into the app's pictures directory and returns that file,
 * or null when the bitmap is null or writing throws.
 */
package com.ellefen.baisheng.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.ellarex.library.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片(视频封面)存为JPEG文件
 */
public class BitmapFileSaver {

    //保存失败或图片为空时返回null
    public static File saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Files are named by the current time in milliseconds, so two saves in the same
        // millisecond target the same file.
        File file = new File(FileUtil.getExternalFilesDir(context, Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

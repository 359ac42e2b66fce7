/*
 * Wraps Glide so callers pass one ImageLoader holder and get a request built from its fields. A
 * single shared instance is handed out. Each cache-clearing call must run on the thread noted on
 * it.
 */
package com.ellarex.library.image;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class ImageLoaderUtil {

    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageLoader loader) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(loader.url);
        // A resource id of 0 means none was set, so Glide keeps its own default for the
        // placeholder and for the error image.
        if (loader.placeHolder != 0) {
            request = request.placeholder(loader.placeHolder);
        }
        if (loader.error != 0) {
            request = request.error(loader.error);
        }
        if (loader.transformation != null) {
            request = request.bitmapTransform(loader.transformation);
        }
        request.into(loader.imageView);
    }

    /**
     * 需在子线程调用
     */
    public void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * 需在主线程调用
     */
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
}

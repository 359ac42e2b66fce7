/*
 * Loads any model Glide accepts into a given ImageView and reports the result to an optional
 * LoadCallback. The request is built from the application context, so it follows the application's
 * lifecycle rather than a screen's. The placeholder and the error image each come from a separate
 * CommonUtil.getRandomPhotoIcon() call. Both listener methods return false, so Glide still sets
 * the loaded image or the error drawable itself after the callback runs.
 */
package com.ellefen.baisheng.ui.detail.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.ellefen.baisheng.common.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoader extends ImageLoader {

    /**
     * Reports how a single load ended; a null callback is allowed and is skipped in both outcomes.
     */
    public interface LoadCallback {

        void onLoadSuccess();

        void onLoadFailed();
    }

    @Override
    public void loadImage(Context context, Object obj, ImageView imageView, final LoadCallback callback) {
        Glide.with(context.getApplicationContext())
                .load(obj).placeholder(CommonUtil.getRandomPhotoIcon())
                .listener(new RequestListener() {
                    @Override
                    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFirstResource, boolean isFromMemoryCache) {
                        // Glide hands the resource over untyped here, so it is cast to
                        // GlideDrawable before the success handling.
                        return handleResourceReady((GlideDrawable) resource, model, target, isFirstResource, isFromMemoryCache);
                    }

                    public boolean handleResourceReady(GlideDrawable drawable, Object model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                        if (callback != null) {
                            callback.onLoadSuccess();
                        }
                        return false;
                    }
                })
                .error(CommonUtil.getRandomPhotoIcon())
                .into(imageView);
    }


}

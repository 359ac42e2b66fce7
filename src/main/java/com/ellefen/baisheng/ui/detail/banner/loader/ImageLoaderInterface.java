/*
 * Serializable contract for banner item loaders: createView builds an item view of type T, and
 * loadImage fills an ImageView from any model, reporting through GlideImageLoader.LoadCallback.
 */
package com.ellefen.baisheng.ui.detail.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * 必须实现 ImageLoader，imageView是需要返回的展示图片的view
     */
    void loadImage(Context context, Object obj, ImageView imageView, final GlideImageLoader.LoadCallback callback);


    /**
     * 可以自定义banner的item的样式，可以是图片，可以是视频等
     */
    T createView(Context context);

}

/*
 * Immutable parameters for one image load: the target view, the source url, placeholder and error
 * resource ids, and an optional bitmap transformation. Builder collects them with chainable
 * setters, and build copies them into package-private fields that code in this package reads.
 */
package com.ellarex.library.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

/**
 * 一次图片加载的参数，由Builder创建，交给ImageLoaderUtil执行
 */
public class ImageLoader {

    final String url;
    final ImageView imageView;
    /**
     * 0 when never set, the int default, as is error.
     */
    final int placeHolder;
    final int error;
    /**
     * Null when no transformation was given.
     */
    final Transformation<Bitmap> transformation;

    private ImageLoader(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        placeHolder = builder.placeHolder;
        error = builder.error;
        transformation = builder.transformation;
    }

    public static class Builder {
        private String url;
        private ImageView imageView;
        private int placeHolder;
        private int error;
        private Transformation<Bitmap> transformation;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder error(int error) {
            this.error = error;
            return this;
        }

        public Builder transform(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * No checks are made: a url or view that was never set is passed on as null.
         */
        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}

/*
 * Abstract base that supplies createView by inflating item_banner with no parent; subclasses such
 * as GlideImageLoader provide loadImage.
 */
package com.ellefen.baisheng.ui.detail.banner.loader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ellefen.baisheng.R;

public abstract class ImageLoader implements ImageLoaderInterface<View> {

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_banner, null);
    }
}

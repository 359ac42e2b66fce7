/*
 * Glide bitmap transformation that tints an image with a SRC_ATOP color filter and blurs it with
 * RenderScript's intrinsic blur. The constructor splits the requested radius into a blur radius of
 * at most 25 and a downsampling factor. transform draws the source into a bitmap shrunk by that
 * factor, blurs it in place, then scales it back to the source size. getId puts all three settings
 * into the cache key.
 */
package com.ellefen.baisheng.ui.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {

    private float radius;
    private float sampleScale = 1;
    private Context context;
    private int tintColor;

    public BlurTransformation(Context context, float radius, int tintColor) {
        super(context);
        this.context = context;
        // RenderScript blur radius is capped at 25; larger radii are emulated by downsampling
        if (radius > 25) {
            // For example, radius 50 gives sampleScale 2 and blur radius 25, so a 400x300 source
            // is blurred at 200x150 and then scaled back up.
            sampleScale = radius / 25;
            this.radius = 25;
        } else {
            this.radius = radius;
        }
        this.tintColor = tintColor;
    }

    public BlurTransformation(Context context, float radius) {
        this(context, radius, 0);
    }

    public BlurTransformation(Context context) {
        this(context, 25);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // With sampleScale 1 the image is blurred at its own size and returned directly, with no
        // final rescale.
        boolean optimize = sampleScale == 1;
        int scaledWidth;
        int scaledHeight;
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        if (optimize) {
            scaledWidth = width;
            scaledHeight = height;
        } else {
            scaledWidth = (int) (width / sampleScale);
            scaledHeight = (int) (height / sampleScale);
        }
        // The pool may have no bitmap of this size and config, so a new one is allocated then.
        Bitmap blurred = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (blurred == null) {
            blurred = Bitmap.createBitmap(scaledWidth, scaledHeight,
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(blurred);
        if (sampleScale != 1) {
            // Scaling the canvas lets the full-size source be drawn at (0,0) and still fit the
            // smaller bitmap; FILTER_BITMAP_FLAG smooths that downscale.
            canvas.scale(1 / sampleScale, 1 / sampleScale);
        }
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // A tintColor of 0 is fully transparent, so SRC_ATOP leaves the source colors unchanged.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, blurred,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap behind the input
        // allocation.
        ScriptIntrinsicBlur scriptInstrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptInstrinsic.setInput(input);
        scriptInstrinsic.setRadius(radius);
        scriptInstrinsic.forEach(output);
        // The blur writes to a separate allocation, and its result is copied back over the reduced
        // bitmap.
        output.copyTo(blurred);
        rs.destroy();
        if (optimize) {
            return blurred;
        } else {
            // Filtered upscaling restores the source size, and the reduced intermediate is
            // recycled once the copy exists.
            Bitmap readyBlurred = Bitmap.createScaledBitmap(blurred, width, height, true);
            blurred.recycle();
            return readyBlurred;
        }
    }

    @Override
    public String getId() {
        // Each field that changes the output is part of the key, so different settings never share
        // a cached result.
        return "org.ligboy.glide.BlurTransformation-" + radius + "-" + sampleScale + "-" + tintColor;
    }

}

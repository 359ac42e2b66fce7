/*
 * Small helpers: a null-safe empty check for lists, and an AnimationDrawable built from frames
 * that all share one duration in milliseconds.
 */
package com.ellarex.library.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import java.util.List;

public class Utils {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 逐帧动画，repeat为true时循环播放
     */
    public static AnimationDrawable getFrameAnim(List<Drawable> frames, boolean repeat, int duration) {
        AnimationDrawable animation = new AnimationDrawable();
        for (Drawable frame : frames) {
            animation.addFrame(frame, duration);
        }
        // setOneShot takes the opposite of repeat, so repeat=false plays once and stops on the
        // last frame.
        animation.setOneShot(!repeat);
        return animation;
    }
}

/*
 * Shows a short-duration toast centered on the screen; the class is abstract with one static
 * method, so it is called without an instance.
 */
package com.ellefen.baisheng.ui.video.camera;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 居中显示短时 Toast
 */

public abstract class ToastUtils {
    public static void showCenteredToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

// Stand-in for the IM SDK's file helper.
package com.juzhionline.im.util;

import java.io.File;

public class FileHelper {

    public static File getImageFile(String path) {
        return new File(path);
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}

// Stand-in for the app's FaceUnity set-up (obfuscated a_2): hands the v3 bundle and no licence table (none is made here) to the SDK set-up, which refuses it, so beauty stays off.
package com.faceunity;

import android.util.Log;

import com.faceunity.wrapper.faceunity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class a_2 {

    /** initFURenderer(v3 bundle) */
    public static void a(File v3Bundle) {
        try {
            int result = faceunity.fuSetup(Files.readAllBytes(v3Bundle.toPath()), null, null);
            Log.i("a_2", result == 0 ? "fuSetup failed: licence refused, beauty off" : "fuSetup done");
        } catch (IOException e) {
            Log.e("a_2", "v3.bundle unreadable", e);
        }
    }
}

// Stand-in for FaceUnity's GlUtil (obfuscated b.a.b): identity matrix, texture creation, centre-crop MVP matrix.
package com.faceunity.b.a;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class b {
    /** IDENTITY_MATRIX */
    public static final float[] a = new float[16];

    static {
        Matrix.setIdentityM(a, 0);
    }

    /** createTextureObject(target) */
    public static int a(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    /** changeMVPMatrix: scales mvp so the texture fills the view at its own aspect ratio, the overflow cropped. */
    public static float[] a(float[] mvp, float viewWidth, float viewHeight, float textureWidth, float textureHeight) {
        float scale = viewWidth * textureHeight / viewHeight / textureWidth;
        float[] result = new float[16];
        float[] crop = new float[16];
        Matrix.setIdentityM(crop, 0);
        Matrix.scaleM(crop, 0, scale > 1 ? 1 : 1 / scale, scale > 1 ? scale : 1, 1);
        Matrix.multiplyMM(result, 0, crop, 0, mvp, 0);
        return result;
    }
}

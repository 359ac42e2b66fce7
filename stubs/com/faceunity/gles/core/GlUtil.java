// Stand-in for FaceUnity's GlUtil: identity matrix, texture creation, centre-crop MVP matrix.
package com.faceunity.gles.core;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class GlUtil {
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    public static int createTextureObject(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    /** Scales mvp so the texture fills the view at its own aspect ratio, the overflow cropped. */
    public static float[] changeMVPMatrix(float[] mvp, float viewWidth, float viewHeight, float textureWidth, float textureHeight) {
        float scale = viewWidth * textureHeight / viewHeight / textureWidth;
        float[] result = new float[16];
        float[] crop = new float[16];
        Matrix.setIdentityM(crop, 0);
        Matrix.scaleM(crop, 0, scale > 1 ? 1 : 1 / scale, scale > 1 ? scale : 1, 1);
        Matrix.multiplyMM(result, 0, crop, 0, mvp, 0);
        return result;
    }
}

// Stand-in for FaceUnity's ProgramTexture2d: draws a 2D result texture.
package com.faceunity.gles;

import android.opengl.GLES20;

public class ProgramTexture2d extends Program {

    public ProgramTexture2d() {
        super(GLES20.GL_TEXTURE_2D, "uniform sampler2D sTexture;\n" + FRAGMENT_BODY);
    }
}

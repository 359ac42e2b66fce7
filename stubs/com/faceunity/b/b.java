// Stand-in for FaceUnity's ProgramTexture2d (obfuscated b.b): draws a 2D result texture.
package com.faceunity.b;

import android.opengl.GLES20;

public class b extends Program {

    public b() {
        super(GLES20.GL_TEXTURE_2D, "uniform sampler2D sTexture;\n" + FRAGMENT_BODY);
    }
}

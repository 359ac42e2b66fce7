// Stand-in for FaceUnity's ProgramTextureOES (obfuscated b.c): draws the camera's external (OES) texture.
package com.faceunity.b;

import android.opengl.GLES11Ext;

public class c extends Program {

    public c() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, "#extension GL_OES_EGL_image_external : require\n"
                + "uniform samplerExternalOES sTexture;\n" + FRAGMENT_BODY);
    }
}

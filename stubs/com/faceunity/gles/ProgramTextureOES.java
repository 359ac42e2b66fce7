// Stand-in for FaceUnity's ProgramTextureOES: draws the camera's external (OES) texture.
package com.faceunity.gles;

import android.opengl.GLES11Ext;

public class ProgramTextureOES extends Program {

    public ProgramTextureOES() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, "#extension GL_OES_EGL_image_external : require\n"
                + "uniform samplerExternalOES sTexture;\n" + FRAGMENT_BODY);
    }
}

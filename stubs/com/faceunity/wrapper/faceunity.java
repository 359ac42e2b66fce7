// Stand-in for the FaceUnity (nama) SDK's set-up: the licensed renderer is not here, so every licence is refused.
package com.faceunity.wrapper;

public class faceunity {

    /** Returns 0, a failed set-up: the licence is refused and no beauty item can be created. */
    public static int fuSetup(byte[] v3Data, byte[] arData, byte[] authpack) {
        // Ignores all three arrays, where the real SDK checks the authpack it is given.
        return 0;
    }
}

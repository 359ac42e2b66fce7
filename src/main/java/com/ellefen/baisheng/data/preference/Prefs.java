/*
 * Supplies the running Application Context to the preference classes by calling
 * ActivityThread.currentApplication through reflection, so no caller has to pass a Context.
 */
package com.ellefen.baisheng.data.preference;

import android.content.Context;

final class Prefs {

    private Prefs() {
    }

    /** The running Application, so that the preferences need no Context argument and no BaseApplication. */
    static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an unchecked IllegalStateException, so callers never
            // handle a checked exception.
            throw new IllegalStateException(e);
        }
    }
}

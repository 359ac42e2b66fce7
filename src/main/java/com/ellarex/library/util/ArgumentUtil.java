/*
 * Wraps one Parcelable in a new Bundle under a fixed key, so the receiver reads it back with the
 * same ARGUMENT_KEY.
 */
package com.ellarex.library.util;

import android.os.Bundle;
import android.os.Parcelable;

public class ArgumentUtil {

    public static final String ARGUMENT_KEY = "argument_key_common_parcelable";

    public static Bundle setArgumentBundle(Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_KEY, parcelable);
        return bundle;
    }
}

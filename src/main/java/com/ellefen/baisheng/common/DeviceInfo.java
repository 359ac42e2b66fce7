/*
 * Returns the device's ANDROID_ID through the application context, substituting an empty string
 * when none is reported, so callers never get null.
 */
package com.ellefen.baisheng.common;

import android.provider.Settings;

import com.ellefen.baisheng.base.BaseApplication;

/**
 * 设备标识，与platformInfo的pid一致(ANDROID_ID)
 */
public class DeviceInfo {

    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

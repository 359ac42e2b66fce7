/*
 * Saves a UserBean as Gson JSON under "userBean" in "bean_preference"; no method in this class
 * reads it back.
 */
package com.ellefen.baisheng.data.preference;

import com.ellarex.library.util.SharedPreferenceUtil;
import com.ellefen.baisheng.data.model.UserBean;
import com.google.gson.Gson;

public class BeanPreference {
    private static final String FILE = "bean_preference";

    public static void saveUserBean(UserBean userBean) {
        SharedPreferenceUtil.setStringValue(Prefs.context(), FILE, "userBean", new Gson().toJson(userBean));
    }
}

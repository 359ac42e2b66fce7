/*
 * Holds one int count; BeanPreference saves the whole object as Gson JSON.
 */
package com.ellefen.baisheng.data.model;

public class UserBean {
    private int counts;

    public int getCounts() {
        return counts;
    }
}

/*
 * Holds a nickname, a start time and a service name, all as strings, behind getters only.
 */
package com.ellefen.baisheng.data.model;

public class UserVip {
    private String nickName;
    private String startTime;
    private String serviceName;

    public String getNickName() {
        return nickName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getServiceName() {
        return serviceName;
    }
}

/*
 * Aggregates one user's data: the UserBase, UserBean, HostInfo, UserKey and UserMend parts, lists
 * of photos, videos and tags, and VIP and relation values. The list getters return the stored
 * lists as they are, null when absent. UserDetailforOther wraps it together with a success string.
 */
package com.ellefen.baisheng.data.model;

import java.util.List;

public class UserDetail {
    private UserBase userBase;
    private UserBean userBean;
    private HostInfo hostInfo;
    private UserKey userKey;
    private UserMend userMend;
    private List<UserPhoto> userPhotos;
    private List<TUserVideoShow> userVideoShows;
    private List<UserTag> userTags;
    /**
     * A String, while UserPreference.setIsVip(int) takes a day count, so it must be converted
     * before that call; 0 or less then marks non-VIP.
     */
    private String vipDays;
    private int vipShow;
    private String distance;
    private int isSayHello;
    private int isFollow;

    public UserBase getUserBase() {
        return userBase;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public HostInfo getHostInfo() {
        return hostInfo;
    }

    public UserKey getUserKey() {
        return userKey;
    }

    public UserMend getUserMend() {
        return userMend;
    }

    public List<UserPhoto> getUserPhotos() {
        return userPhotos;
    }

    public List<TUserVideoShow> getUserVideoShows() {
        return userVideoShows;
    }

    public List<UserTag> getUserTags() {
        return userTags;
    }

    public String getVipDays() {
        return vipDays;
    }

    public int getVipShow() {
        return vipShow;
    }

    public String getDistance() {
        return distance;
    }

    public int getIsSayHello() {
        return isSayHello;
    }

    public int getIsFollow() {
        return isFollow;
    }
}

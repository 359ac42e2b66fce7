/*
 * Holds a user's core profile: ids, names, age, gender, icon URLs at three sizes, text fields,
 * status, user type and city. UserPreference.saveUserInfo copies a subset into preferences,
 * turning gender 0 into male and any non-zero userType into anchor. RankList, VideoRecord,
 * VideoSquare and UserDetail embed it.
 */
package com.ellefen.baisheng.data.model;

public class UserBase {
    /**
     * A long, which saveUserInfo writes as its decimal string, so 1024 becomes "1024".
     */
    private long guid;
    private String account;
    private String nickName;
    private int age;
    private int gender;
    private String icon;
    private String iconUrlMiddle;
    private String iconUrlMininum;
    private int iconStatus;
    private String ownWords;
    private String sign;
    private String status;
    private int userType;
    private String city;

    public long getGuid() {
        return guid;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrlMiddle() {
        return iconUrlMiddle;
    }

    public String getIconUrlMininum() {
        return iconUrlMininum;
    }

    public int getIconStatus() {
        return iconStatus;
    }

    public String getOwnWords() {
        return ownWords;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public int getUserType() {
        return userType;
    }

    public String getCity() {
        return city;
    }
}

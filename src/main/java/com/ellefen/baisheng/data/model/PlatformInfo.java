/*
 * Mutable holder of device and client details, every field a string filled through plain setters;
 * only country and fid can be read back.
 */
package com.ellefen.baisheng.data.model;

public class PlatformInfo {
    private String w;
    private String h;
    private String version;
    private String phonetype;
    private String systemVersion;
    private String platform;
    private String product;
    private String pid;
    private String imsi;
    private String country;
    private String language;
    private String netType;
    private String mobileIP;
    private String release;
    private String phoneNumber;
    private String operator;
    private String fid;

    /**
     * Setters store values without checks, so any field never set stays null.
     */
    public void setW(String w) {
        this.w = w;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * DeviceInfo.getDeviceId returns an empty string rather than null, so passing its result here
     * never leaves pid null.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setMobileIP(String mobileIP) {
        this.mobileIP = mobileIP;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}

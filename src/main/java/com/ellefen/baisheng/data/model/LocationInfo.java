/*
 * Holder of address parts and coordinates, all strings, with setters but no getters, so it is
 * filled one field at a time and consumed as a whole object.
 */
package com.ellefen.baisheng.data.model;

public class LocationInfo {
    private String addrStr;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String streetNumber;
    private String latitude;
    private String longitude;
    private String language;
    private String country;

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    /**
     * Latitude and longitude are strings, so numeric values must be converted before they are set.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

// Stand-in for Baidu's location report: a position and its address, or none (0, 0, no address).
package com.baidu.location;

/**
 * Values are fixed at construction; Baidu's BDLocation also has setters and getLocType.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String country;
    private final String province;
    private final String city;

    public BDLocation() {
        this(0, 0, null, null, null);
    }

    public BDLocation(double latitude, double longitude, String country, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}

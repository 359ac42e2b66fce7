/*
 * Keeps one location client per process, which starts requesting positions as soon as the instance
 * is built and stores the latest fix both raw and as a latitude/longitude pair. Readers get
 * whatever arrived last, and onLocationUploaded stops further updates.
 */
package com.ellefen.baisheng.common;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 百度定位：启动后保存最近一次定位结果，位置上传成功后停止定位
 */
public class LocationManager {
    private static LocationManager instance;

    private final LocationClient locationClient;
    private BDLocation bdLocation;
    private LocationResult locationResult;

    public static class LocationResult {
        public double latitude;
        public double longitude;
    }

    private LocationManager(Context context) {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LocationResult result = new LocationResult();
                result.latitude = location.getLatitude();
                result.longitude = location.getLongitude();
                bdLocation = location;
                // Both fields are replaced on every fix, so they always describe the same, most
                // recent location.
                locationResult = result;
            }
        });
        locationClient.start();
    }

    /**
     * The context is used only by the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized LocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager(context);
        }
        return instance;
    }

    //尚未定位到时为null
    public LocationResult getLocationResult() {
        return locationResult;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void onLocationUploaded() {
        // Nothing here starts the client again, so later reads keep returning the last fix
        // received before this call.
        locationClient.stop();
    }
}

/*
 * Groups five callback interfaces for map events: location updates, marker and map taps, address
 * lookups and screenshots. Each passes plain values such as doubles, ints and strings rather than
 * map library objects, except the screenshot callback, which passes an Android Bitmap.
 */
package com.midevo.ccfmx.gaode.amap;

import android.graphics.Bitmap;

public class Listener {
    /**
     * Location results arrive flattened into separate arguments, with longitude before latitude.
     */
    public interface LocationChangedCallbackListener {
        void OnLocationChangedCallback(int aMapErrorCode, String aMapErrorInfo, String aMapLocationDetail, int aMapLocationType, double aMapLongitude, double aMapLatitude, float aMapAccuracy, String aMapProvider, float aMapSpeed, float aMapBearing, int aMapSatellites, String aMapCountry, String aMapProvince, String aMapCity, String aMapCityCode, String aMapDistrict, String aMapAdCode, String aMapAddress, String aMapPoiName, String aMapLocationTime, boolean aMapIsWifiAble, String aMapWifiAbleText, int aMapGPSStatus, String aMapGPSStatusString);
    }
    public interface MarkerClickCallbackListener {
        void OnMarkerClickCallback(double aLongitude, double aLatitude, String aTitle, String aSnippet);
    }
    public interface MapClickCallbackListener {
        void OnMapClickCallback(double aLongitude, double aLatitude) ;
    }
    public interface GetAddressCallbackListener {
        void OnGetAddressCallbackCallback(int aCode, String aAddress);
    }
    public interface MapScreenShotCallbackListener {
        void OnMapScreenShotCallback(Bitmap aBitmap);
    }
}

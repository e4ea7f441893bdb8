package com.midevo.ccfmx.gaode.amap;

import android.graphics.Bitmap;

/**
 * Callback interfaces through which map events reach the caller as plain values instead of map
 * objects.
 */
public class Listener {
    /**
     * Parameters are positional; the error code and info come first, so check them before trusting
     * the location fields.
     */
    public interface LocationChangedCallbackListener {
        void OnLocationChangedCallback(int aMapError, String aMapErrorInfo, String aMapCity, int aMapCityCode, double aMapLatitude, double aMapLongitude, float aMapAccuracy, String aMapAddressStr, float aMapSpeed, float aMapBearing, int aMapSatellitesCount, String aMapAdCode, String aMapDistrict, String aMapPoiName, String aMapStreet, String aMapStreetNumber, String aMapCountry, String aMapProvince, String aMapAoiName, String aMapFloor, boolean aMapIsIndoor, String aMapIndoorBuildingId, int aMapLocationType, String aMapDescription);
    }
    public interface MarkerClickCallbackListener {
        void OnMarkerClickCallback(double aLatitude, double aLongitude, String aTitle, String aSnippet);
    }
    public interface MapClickCallbackListener {
        void OnMapClickCallback(double aLatitude, double aLongitude) ;
    }
    public interface GetAddressCallbackListener {
        /**
         * The result code arrives alongside the address, so the address may only be meaningful for
         * some codes.
         */
        void OnGetAddressCallbackCallback(int aCode, String aAddress);
    }
    public interface MapScreenShotCallbackListener {
        void OnMapScreenShotCallback(Bitmap aBitmap);
    }
}

/*
 * Subclasses AMap's LatLonPoint, adding getLat and getLng accessors that read the inherited
 * latitude and longitude.
 */
package com.midevo.ccfmx.gaode.amap;

import com.amap.api.services.core.LatLonPoint;

public class CCAMapLatLng extends LatLonPoint {


    /**
     * Latitude comes first, longitude second.
     */
    public CCAMapLatLng(double Lat, double Lng)
    {
        super(Lat,Lng);
    }

    public double getLat() {
        return super.getLatitude();
    }

    public double getLng() {
        return super.getLongitude();
    }
}

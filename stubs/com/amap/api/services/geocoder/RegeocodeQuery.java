/*
 * Stand-in for the Gaode search SDK's RegeocodeQuery: the point to reverse-geocode (the radius in
 * metres and the coordinate type are taken but not used by the stand-in).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}

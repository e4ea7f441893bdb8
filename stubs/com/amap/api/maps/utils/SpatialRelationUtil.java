/*
 * Stand-in for the Gaode map SDK's SpatialRelationUtil: finds which point of a list lies nearest
 * a given point (by distance on the earth).
 */
package com.amap.api.maps.utils;

import android.location.Location;
import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /** Index and point of the list point nearest to point; null for an empty list. */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        int nearest = -1;
        float least = Float.MAX_VALUE;
        float[] metres = new float[1];
        for (int i = 0; i < points.size(); i++) {
            Location.distanceBetween(point.latitude, point.longitude, points.get(i).latitude, points.get(i).longitude, metres);
            if (metres[0] < least) {
                least = metres[0];
                nearest = i;
            }
        }
        return nearest < 0 ? null : new Pair<>(nearest, points.get(nearest));
    }
}

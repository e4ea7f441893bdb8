/*
 * Stand-in for the Gaode map SDK's LatLngBounds: the box between a south-west and a north-east
 * corner; its Builder spans every point included.
 */
package com.amap.api.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        private double south = Double.NaN, north, west, east;

        public Builder include(LatLng p) {
            boolean first = Double.isNaN(south);
            south = first ? p.latitude : Math.min(south, p.latitude);
            north = first ? p.latitude : Math.max(north, p.latitude);
            west = first ? p.longitude : Math.min(west, p.longitude);
            east = first ? p.longitude : Math.max(east, p.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}

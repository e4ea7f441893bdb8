/*
 * Stand-in for the Gaode map SDK's Polyline: a line on the map. Like a renderer, it copies the
 * options when it is added, so later changes to those options do not reach it.
 */
package com.amap.api.maps.model;

public class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions o) {
        options = o.copy();
    }

    public PolylineOptions getOptions() {
        return options;
    }
}

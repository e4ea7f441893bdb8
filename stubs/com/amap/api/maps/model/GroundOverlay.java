/*
 * Stand-in for the Gaode map SDK's GroundOverlay: an image on the map; it has no place (null
 * bounds) when its options gave none.
 */
package com.amap.api.maps.model;

public class GroundOverlay {
    private final LatLngBounds bounds;
    private final float transparency;

    public GroundOverlay(GroundOverlayOptions options) {
        bounds = options.getBounds();
        transparency = options.getTransparency();
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getTransparency() {
        return transparency;
    }
}

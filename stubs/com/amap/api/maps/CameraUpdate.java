/*
 * Stand-in for the Gaode map SDK's CameraUpdate: a change that the map applies to its camera,
 * given the map view's size in pixels.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}

/*
 * Stand-in for the Gaode map SDK's Marker: a point on the map with texts and an icon. Showing its
 * info window asks the map's InfoWindowAdapter for the window's view and keeps it.
 */
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.Collections;

public class Marker {
    private final AMap map;
    private LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private View infoWindow;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.invalidate();
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icon == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(icon));
    }

    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        infoWindow = adapter == null ? null : adapter.getInfoWindow(this);
        if (infoWindow == null && adapter != null)
            infoWindow = adapter.getInfoContents(this);
        infoWindowShown = true;
        map.invalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** The view the adapter gave when the window was last shown, or null for the plain window. */
    public View getInfoWindowView() {
        return infoWindow;
    }
}

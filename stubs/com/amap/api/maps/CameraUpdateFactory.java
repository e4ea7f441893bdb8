/*
 * Stand-in for the Gaode map SDK's CameraUpdateFactory: zoom to a level, go to a camera position
 * or point, or fit bounds (less padding) into the view on the Web Mercator plane.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        // Any level is kept here, while the SDK holds the zoom between the map's minimum and
        // maximum.
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, w, h) -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h) -> {
            double x1 = Projection.worldX(bounds.southwest.longitude), x2 = Projection.worldX(bounds.northeast.longitude);
            double y1 = Projection.worldY(bounds.southwest.latitude), y2 = Projection.worldY(bounds.northeast.latitude);
            LatLng centre = new LatLng(Projection.latitude((y1 + y2) / 2), Projection.longitude((x1 + x2) / 2));
            double fit = Math.min((w - 2.0 * padding) / Math.abs(x2 - x1), (h - 2.0 * padding) / Math.abs(y2 - y1));
            // With no room (view not laid out) or a single point, the zoom stays; otherwise at most 20.
            float zoom = fit > 0 && !Double.isInfinite(fit) ? (float) Math.min(20, Math.log(fit) / Math.log(2)) : c.zoom;
            return new CameraPosition(centre, zoom, c.tilt, c.bearing);
        });
    }
}

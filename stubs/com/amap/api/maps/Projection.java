/*
 * Stand-in for the Gaode map SDK's Projection: Web Mercator between points and screen pixels,
 * from the camera's target (at the view's centre) and zoom (256 << zoom pixels round the world).
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Maps points to pixels on a flat, north-up plane: the camera's tilt and bearing are never read,
 * unlike the SDK, whose projection follows a rotated or tilted map.
 */
public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double worldY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }

    static double longitude(double x) {
        return x / 256 * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - y / 128))));
    }

    public Point toScreenLocation(LatLng p) {
        double scale = Math.pow(2, camera.zoom);
        return new Point((int) Math.round((worldX(p.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0),
                (int) Math.round((worldY(p.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double scale = Math.pow(2, camera.zoom);
        return new LatLng(latitude(worldY(camera.target.latitude) + (p.y - height / 2.0) / scale),
                longitude(worldX(camera.target.longitude) + (p.x - width / 2.0) / scale));
    }
}

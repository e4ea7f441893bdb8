/*
 * Stand-in for the Gaode map SDK's PolylineOptions: the points and style of a line to add.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores each style value and returns itself for chaining; the gradient flag and custom texture
 * are kept but never read back, whereas the SDK draws the line with them.
 */
public class PolylineOptions implements Cloneable {
    private List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;
    private float width = 10;
    private float zIndex;
    private boolean geodesic;
    private boolean dottedLine;
    private boolean useGradient;
    private BitmapDescriptor customTexture;

    public PolylineOptions add(LatLng... points) {
        Collections.addAll(this.points, points);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points)
            this.points.add(p);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    /** An independent copy, as a renderer keeps when the line is added. */
    PolylineOptions copy() {
        try {
            PolylineOptions c = (PolylineOptions) clone();
            c.points = new ArrayList<>(points);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

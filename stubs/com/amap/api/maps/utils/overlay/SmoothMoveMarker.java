/*
 * Stand-in for the Gaode map SDK's SmoothMoveMarker: a marker on the map that slides along its
 * points at an even speed over the total duration, stepping on the main looper, and tells its
 * MoveListener the distance left in metres at each step.
 */
package com.amap.api.maps.utils.overlay;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides the marker by plain position changes, with its icon never turned, unlike the SDK's
 * smooth-move marker, which rotates the icon to face the direction of travel along each segment.
 */
public class SmoothMoveMarker {
    private static final long STEP_MS = 50;
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Marker marker;
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private long totalMillis = 10000;
    private MoveListener moveListener;

    public interface MoveListener {
        void move(double distance);
    }

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Copies the points and puts the marker on the first. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        marker = map.addMarker(new MarkerOptions().position(this.points.get(0)).icon(descriptor));
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        totalMillis = seconds * 1000L;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void startSmoothMove() {
        final double[] along = new double[points.size()];
        float[] metres = new float[1];
        for (int i = 1; i < along.length; i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, metres);
            along[i] = along[i - 1] + metres[0];
        }
        final double total = along[along.length - 1];
        final long start = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                double gone = total * Math.min(1, (SystemClock.uptimeMillis() - start) / (double) totalMillis);
                int i = Math.min(1, along.length - 1);
                while (i < along.length - 1 && along[i] < gone)
                    i++;
                LatLng a = points.get(Math.max(0, i - 1)), b = points.get(i);
                double f = along[i] > gone && i > 0 ? (gone - along[i - 1]) / (along[i] - along[i - 1]) : 1;
                marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f));
                if (moveListener != null)
                    moveListener.move(total - gone);
                if (gone < total)
                    handler.postDelayed(this, STEP_MS);
            }
        });
    }
}

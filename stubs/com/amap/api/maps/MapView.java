/*
 * Stand-in for the Gaode map SDK's MapView: a FrameLayout (inflatable from XML) that holds one
 * AMap, keeps its lifecycle state, saves and restores the camera through the state bundle, draws the
 * map's content and turns a tap (touch down and up in place) into a map or marker click.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String CAMERA_KEY = "amap.camera";
    private AMap map;
    private String state = "new";
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        if (map == null)
            map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        state = "created";
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA_KEY);
        if (c != null)
            getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
    }

    /**
     * Only records the state; the SDK's MapView resumes its map rendering here.
     */
    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = getMap().getCameraPosition();
        outState.putDoubleArray(CAMERA_KEY, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    public void onDestroy() {
        state = "destroyed";
    }

    /** The last lifecycle call: new, created, resumed, paused or destroyed. */
    public String getLifecycleState() {
        return state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled, so drags and pinches never move the camera, unlike the SDK's map
        // gestures.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.hypot(event.getX() - downX, event.getY() - downY) < 10) {
            getMap().tap(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getMap().draw(canvas);
    }
}

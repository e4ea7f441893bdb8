/*
 * Stand-in for the Gaode map SDK's AMap: keeps in memory what the map would show (camera, type,
 * language, controls, markers, lines, overlays, "my location") and answers from it.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;
    public static final String CHINESE = "zh_cn";
    public static final String ENGLISH = "en";
    private static final int TAP_SLOP = 12;

    private final MapView view;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private String language = CHINESE;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<GroundOverlay> overlays = new ArrayList<>();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private Location myLocation;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera, view.getWidth(), view.getHeight());
        invalidate();
    }

    /** Ends where moveCamera would; no frames in between. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapLanguage(String language) {
        this.language = language;
        invalidate();
    }

    public String getMapLanguage() {
        return language;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        polylines.add(line);
        invalidate();
        return line;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options);
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    /**
     * Returns every added marker, unlike the Gaode SDK, which lists only the markers inside the
     * current screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<GroundOverlay> getGroundOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        overlays.clear();
        invalidate();
    }

    /** The map reads the style now; later changes to the object show only once it is set again. */
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = new MyLocationStyle().myLocationIcon(style.getMyLocationIcon())
                .myLocationType(style.getMyLocationType()).showMyLocation(style.isMyLocationShowing())
                .interval(style.getInterval());
        invalidate();
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null)
            return;
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                invalidate();
            });
        } else {
            locationSource.deactivate();
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    /** Draws the map view into a bitmap of its size, then calls back on the main looper. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap shot = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(shot));
            }
            listener.onMapScreenShot(shot);
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Called by the MapView for a tap at (x, y): the topmost marker within a few pixels, else the map. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point p = projection.toScreenLocation(markers.get(i).getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= TAP_SLOP) {
                // The listener's boolean result is ignored here; in the Gaode SDK a false result
                // lets the map go on with its default marker handling.
                if (markerClickListener != null)
                    markerClickListener.onMarkerClick(markers.get(i));
                return;
            }
        }
        if (mapClickListener != null)
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
    }

    /** Paints the ground (dark for the night map), the lines and the markers' icons. */
    void draw(Canvas canvas) {
        // Only this ground colour reflects the map type; no tiles or labels are drawn, so the
        // language setting changes nothing on screen, unlike the real map.
        canvas.drawColor(mapType == MAP_TYPE_NIGHT ? 0xFF1B2633 : 0xFFF2EFE9);
        Projection projection = getProjection();
        Paint paint = new Paint();
        for (Polyline line : polylines) {
            paint.setColor(line.getOptions().getColor());
            paint.setStrokeWidth(line.getOptions().getWidth());
            Point last = null;
            for (LatLng p : line.getOptions().getPoints()) {
                Point s = projection.toScreenLocation(p);
                if (last != null)
                    canvas.drawLine(last.x, last.y, s.x, s.y, paint);
                last = s;
            }
        }
        for (Marker m : markers) {
            Point s = projection.toScreenLocation(m.getPosition());
            for (BitmapDescriptor icon : m.getIcons())
                if (icon.getBitmap() != null)
                    canvas.drawBitmap(icon.getBitmap(), s.x - icon.getBitmap().getWidth() / 2f, s.y - icon.getBitmap().getHeight(), null);
        }
    }

    /** Redraws the view once the map's state changed. */
    public void invalidate() {
        view.invalidate();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}

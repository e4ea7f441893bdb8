/*
 * Robolectric tests that drive CCAMapView through its public calls and check the effect on the
 * inner AMap, the MapView lifecycle and the callbacks it fires. Callback values are appended to
 * the shared got list and compared by position, so the order in which values are appended matters.
 * Animations, track playback and delayed delivery are driven by advancing the main looper's clock.
 * A shadow Geocoder that knows one place makes geocoding results fixed.
 */
package com.midevo.ccfmx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.*;
import android.content.Context;
import android.graphics.*;
import android.location.*;
import android.os.*;
import android.text.format.DateFormat;
import android.view.*;

import com.amap.api.maps.*;
import com.amap.api.maps.model.*;
import com.midevo.ccfmx.gaode.amap.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CCAMapViewTest {
    /**
     * Replaces Geocoder.getFromLocation in the one test that installs it. A latitude above 90
     * throws, the exact point 39.9087, 116.3975 yields one address, and any other point yields an
     * empty list.
     */
    @Implements(Geocoder.class)
    public static class OnePlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(null);
            a.setAddressLine(0, "1 Chang'an Ave");
            if (lat > 90)
                throw new IllegalArgumentException();
            return lat == 39.9087 && lng == 116.3975 ? List.of(a) : List.of();
        }
    }

    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh resumed activity
     * and an empty got list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> got = new ArrayList<>();
    private final Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    /**
     * A view built only with new CCAMapView(activity) is never attached or measured. This helper
     * attaches the view at 300 by 400 pixels and idles the looper so that layout runs, which
     * projection, taps and screenshots depend on.
     */
    private CCAMapView laidOut() {
        CCAMapView view = new CCAMapView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 400));
        view.setSharedActivity(activity);
        idleMainLooper();
        return view;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static AMap map(CCAMapView view) {
        return ((MapView) view.findViewById(R.id.map)).getMap();
    }

    /**
     * Projects the coordinate to view pixels and sends a down and then an up at the same point, so
     * the map receives a tap there.
     */
    private static void tap(CCAMapView v, LatLng at) {
        Point p = map(v).getProjection().toScreenLocation(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
    }

    /**
     * The 24 location values are appended in argument order, so an index into got is an argument
     * position. The assertions below expect 0 as the first value, longitude and latitude at 4 and
     * 5, the provider at 7, the formatted time at 19, and the GPS status code and text at 22 and
     * 23.
     */
    private void recordFixes(CCAMapView view) {
        view.SerLocationChangedCallbackListener((a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, w, x, y) ->
                got.addAll(Arrays.asList(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, w, x, y)));
    }

    @Test
    public void lifecycleRestoresSavedCamera() {
        CCAMapView view = new CCAMapView(activity);
        // Camera arguments are longitude, latitude, zoom and two more values. The state saved here
        // must win over the later camera move and the night map type once AMapView_onCreate runs.
        view.moveCamera(121.47, 31.23, 15, 0, 0);
        view.AMapView_onSaveInstanceState();
        view.moveCamera(0, 0, 3, 0, 0);
        view.setMapType(AMap.MAP_TYPE_NIGHT);
        view.AMapView_onCreate();
        CameraPosition c = map(view).getCameraPosition();
        assertEquals(Arrays.asList(31.23, 15f, AMap.MAP_TYPE_NORMAL), Arrays.asList(c.target.latitude, c.zoom, map(view).getMapType()));
        MapView mv = view.findViewById(R.id.map);
        view.AMapView_onResume();
        got.add(mv.getLifecycleState());
        view.AMapView_onPause();
        got.add(mv.getLifecycleState());
        view.AMapView_onDestroy();
        got.add(mv.getLifecycleState());
        assertEquals(Arrays.asList("resumed", "paused", "destroyed"), got);
    }

    @Test
    public void controlsReachTheMap() {
        CCAMapView view = new CCAMapView(activity);
        view.setCompassEnabled(true);
        view.setScaleControlsEnabled(true);
        view.setMyLocationButtonEnabled(false);
        view.Zoom(12);
        view.setMapLanguage(AMap.ENGLISH);
        view.setMapType(AMap.MAP_TYPE_SATELLITE);
        AMap map = map(view);
        UiSettings ui = map.getUiSettings();
        assertEquals(Arrays.asList(true, true, false, 12f, "en", AMap.MAP_TYPE_SATELLITE), Arrays.asList(ui.isCompassEnabled(),
                ui.isScaleControlsEnabled(), ui.isMyLocationButtonEnabled(), map.getCameraPosition().zoom, map.getMapLanguage(), map.getMapType()));
        view.moveCamera(116.4, 39.9, 16, 30, 90);
        assertEquals(new LatLng(39.9, 116.4), map.getCameraPosition().target);
    }

    @Test
    public void myLocationStyleAndFixes() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location permission is granted first, because without it the view logs an error
        // instead of reporting fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CCAMapView view = new CCAMapView(activity);
        AMap map = map(view);
        view.ShowMyLocation(icon);
        assertSame(icon, map.getMyLocationStyle().getMyLocationIcon().getBitmap());
        view.hideMyLocation();
        assertFalse(map.getMyLocationStyle().isMyLocationShowing());
        view.ShowMyLocation(120f);
        assertTrue(map.getMyLocationStyle().isMyLocationShowing());
        view.hideMyLocation();
        view.showMyLocation();
        view.setMyLocationType(2);
        assertTrue(map.getMyLocationStyle().isMyLocationShowing() && map.getMyLocationStyle().getMyLocationType() == 2);
        recordFixes(view);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(1714552200000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idleMainLooper();
        assertEquals(0, got.get(0));
        assertEquals(Arrays.asList(121.47, 31.23), got.subList(4, 6));
        assertEquals("gps", got.get(7));
        // The expected time text is built with DateFormat in the default time zone, so the check
        // holds in any zone.
        assertEquals(DateFormat.format("yyyy-MM-dd HH:mm:ss", 1714552200000L).toString(), got.get(19));
        assertEquals(Arrays.asList(0, "GPS正常"), got.subList(22, 24));
        // After destroy the listener must be gone. A second fix, stamped with the current elapsed
        // time, must leave got at its 24 values.
        view.AMapView_onDestroy();
        idle(3);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idleMainLooper();
        assertEquals(24, got.size());
    }

    @Test
    public void locationWithoutPermissionIsLoggedNotPassedOn() {
        CCAMapView view = new CCAMapView(activity);
        recordFixes(view);
        idleMainLooper();
        assertTrue(got.isEmpty());
        // Without permission no callback fires, and the first AmapErr log line carries error code
        // 12 in its ",12: " part.
        assertTrue(ShadowLog.getLogsForTag("AmapErr").get(0).msg.contains(",12: "));
    }

    @Test
    public void markersAndTaps() {
        CCAMapView view = laidOut();
        view.moveCamera(116.4, 39.9, 14, 0, 0);
        // Markers read back from getMapScreenMarkers in the order they were added. Index 1 carries
        // the icon, index 2 shows its info window and index 3 does not.
        view.addMarker(116.39, 39.89, true, 30f);
        view.addMarker(116.41, 39.91, false, icon);
        view.addMarker(116.40, 39.90, "A", "first", false, 60f, true);
        view.addMarker(116.40, 39.895, "B", "second", false, icon, false);
        List<Marker> markers = map(view).getMapScreenMarkers();
        assertSame(icon, markers.get(1).getIcons().get(0).getBitmap());
        assertTrue(markers.get(2).isInfoWindowShown() && !markers.get(3).isInfoWindowShown());
        view.SetMarkerClickCallbackListener((lng, lat, title, snippet) -> got.addAll(Arrays.asList(lng, lat, title)));
        view.SetMapClickCallbackListener((lng, lat) -> got.add(lat));
        LatLng a = markers.get(2).getPosition();
        // A marker tap reports longitude, latitude and title, and does not also fire the map click
        // listener.
        tap(view, a);
        assertEquals(Arrays.asList(116.40, 39.90, "A"), got);
        idleMainLooper();
        // The jump moves the marker north after one looper pass, and two seconds later the marker
        // is back within 1e-4 degrees of where it started.
        assertTrue(markers.get(2).getPosition().latitude > a.latitude);
        idle(2);
        assertEquals(a.latitude, markers.get(2).getPosition().latitude, 1e-4);
        // With the jump turned off, marker 3 keeps its place, and got grows by longitude, latitude
        // and title at indices 3 to 5.
        view.SetMarkerClickWithJumpPoint(false);
        LatLng b = markers.get(3).getPosition();
        tap(view, b);
        idleMainLooper();
        assertEquals(Arrays.asList(b, "B"), Arrays.asList(markers.get(3).getPosition(), got.get(5)));
        tap(view, new LatLng(39.905, 116.395));
        assertEquals(39.905, (double) got.get(6), 1e-4);
        view.Clear();
        assertTrue(map(view).getMapScreenMarkers().isEmpty());
    }

    @Test
    public void overlayAndLinesKeepTheirPlaceAndStyle() {
        CCAMapView view = new CCAMapView(activity);
        AMap map = map(view);
        // The overlay is expected to zoom the camera to 18 and to place its southwest corner
        // 0.001971 degrees south and 0.001623 degrees west of the given point (39.937 minus
        // 39.935029, and 116.386 minus 116.384377).
        view.addOverlayToMap(116.386, 39.937, icon);
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        assertEquals(new LatLng(39.935029, 116.384377), map.getGroundOverlays().get(0).getBounds().southwest);
        // The same style must reach both polylines: red, width 7, z-index 3, dotted and geodesic,
        // each starting at 39.9, 116.4.
        CCPolylineOptions style = new CCPolylineOptions(Color.RED, false, true, true, 0, 7, 3);
        view.addPolylineFromLatLng(new CCAMapLatLng(39.9, 116.4), style);
        view.addPolylineFromLatLngList(Arrays.asList(new CCAMapLatLng(39.9, 116.4), new CCAMapLatLng(40.0, 116.5)), style);
        for (Polyline polyline : map.getPolylines()) {
            PolylineOptions line = polyline.getOptions();
            assertEquals(Arrays.asList(Color.RED, 7f, 3f, true, true, new LatLng(39.9, 116.4)), Arrays.asList(line.getColor(),
                    line.getWidth(), line.getZIndex(), line.isDottedLine(), line.isGeodesic(), line.getPoints().get(0)));
        }
    }

    @Test
    public void trackPlaybackMovesTheCar() {
        CCAMapView view = laidOut();
        // Three points due north, 0.01 degrees of latitude apart. Each step is about 1112 metres:
        // 6371 km times pi over 180 times 0.01.
        view.addPolylineInPlayGround(Arrays.asList(new CCAMapLatLng(39.90, 116.40), new CCAMapLatLng(39.91, 116.40), new CCAMapLatLng(39.92, 116.40)));
        LatLng end = new LatLng(39.92, 116.40);
        assertTrue(map(view).getProjection().toScreenLocation(end).y >= 0);
        view.startMove();
        assertTrue(map(view).getProjection().toScreenLocation(end).y >= 0);
        Marker car = map(view).getMapScreenMarkers().get(0);
        assertSame(view.infoWindowLayout, car.getInfoWindowView());
        idle(20);
        // After 20 seconds the car is near the middle point, so about one step of roughly 1112
        // metres is left, which matches the 11xx pattern.
        assertTrue(view.title.getText().toString().matches("距离终点还有： 11\\d\\d米"));
        assertEquals(39.91, car.getPosition().latitude, 0.001);
        idle(21);
        // By 41 seconds playback has ended exactly on the last point, with 0 metres left.
        assertEquals("距离终点还有： 0米", view.title.getText().toString());
        assertEquals(new LatLng(39.92, 116.40), car.getPosition());
        view.addMarker(116.40, 39.90, "A", "first", false, 60f, true);
        assertEquals(Arrays.asList("A", "first"), Arrays.asList(view.title.getText().toString(), view.snippet.getText().toString()));
        view.addPolylineInPlayGround(Collections.singletonList(new CCAMapLatLng(39.95, 116.41)));
        view.startMove();
        idle(1);
        assertEquals(new LatLng(39.95, 116.41), map(view).getMapScreenMarkers().get(2).getPosition());
    }

    @Test
    public void screenShotHasTheViewSizeAndNeedsOne() {
        // The first view was never laid out and has no size. Only the laid-out view must deliver a
        // bitmap, so got ends with one entry of 300 by 400.
        for (CCAMapView view : new CCAMapView[]{new CCAMapView(activity), laidOut()}) {
            view.SetMapScreenShotCallbackListener(got::add);
            view.getMapScreenShot();
            idleMainLooper();
        }
        Bitmap shot = (Bitmap) got.get(0);
        assertEquals(Arrays.asList(1, 300, 400), Arrays.asList(got.size(), shot.getWidth(), shot.getHeight()));
    }

    @Test
    @Config(shadows = OnePlaceGeocoder.class)
    public void addressOfKnownUnknownAndInvalidPoints() {
        CCAMapView view = new CCAMapView(activity);
        // Expected pairs: 1000 with the address for the known point, 1000 with an empty string for
        // a point with no address, and 1901 with an empty string when the geocoder throws for
        // latitude 100.
        Listener.GetAddressCallbackListener l = (code, address) -> got.addAll(Arrays.asList(code, address));
        view.getAddress(new CCAMapLatLng(39.9087, 116.3975), l);
        view.getAddress(new CCAMapLatLng(10, 10), l);
        view.getAddress(new CCAMapLatLng(100, 10), l);
        idleMainLooper();
        assertEquals(Arrays.asList(1000, "1 Chang'an Ave", 1000, "", 1901, ""), got);
    }
}

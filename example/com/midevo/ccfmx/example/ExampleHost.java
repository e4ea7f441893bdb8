package com.midevo.ccfmx.example;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.midevo.ccfmx.CCAMapView;
import com.midevo.ccfmx.R;
import com.midevo.ccfmx.barcodecreator.CCBarcodeBitmapHandler;
import com.midevo.ccfmx.gaode.amap.CCAMapLatLng;
import com.midevo.ccfmx.gaode.amap.CCPolylineOptions;
import com.midevo.ccfmx.tencent.tbs.LoadFileApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;

import retrofit2.Retrofit;

/**
 * The host app's part, run under Robolectric by {@code mvn -Pexample test}: a host Activity creates
 * the library's classes, calls their jobs on sample input and prints what each returns. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    public static class HostActivity extends Activity {
        FrameLayout root;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            root = new FrameLayout(this);
            setContentView(root);
        }
    }

    @Test
    public void run() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        barcodeCaption();
        fileDownload();
        map(host);
    }

    private static String hex(Iterable<Byte> bytes) {
        StringBuilder s = new StringBuilder();
        for (Byte b : bytes) s.append(String.format("%02X ", b));
        return s.toString().trim();
    }

    private void barcodeCaption() {
        Bitmap code = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888);
        code.eraseColor(Color.BLACK);
        Bitmap captioned = new CCBarcodeBitmapHandler().BitmapHandler(code, "6901234567892 sample caption text", Color.BLACK, 24, 10, 4);
        System.out.println("caption bitmap: " + code.getWidth() + "x" + code.getHeight() + " -> " + captioned.getWidth() + "x" + captioned.getHeight());
    }

    private void map(HostActivity host) {
        Shadows.shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CCAMapView view = new CCAMapView(host);
        host.root.addView(view, new FrameLayout.LayoutParams(600, 400));
        view.setSharedActivity(host);
        MapView mapView = view.findViewById(R.id.map);
        AMap map = mapView.getMap();
        view.AMapView_onCreate();
        view.AMapView_onResume();
        idle(0);
        System.out.println("map 1 lifecycle: " + mapView.getLifecycleState() + ", size " + view.getWidth() + "x" + view.getHeight());
        view.setCompassEnabled(true);
        view.setScaleControlsEnabled(true);
        view.setMyLocationButtonEnabled(false);
        view.Zoom(13);
        float zoomed = map.getCameraPosition().zoom;
        view.setMapLanguage(AMap.ENGLISH);
        view.setMapType(AMap.MAP_TYPE_NIGHT);
        view.moveCamera(116.397, 39.909, 15, 0, 0);
        System.out.println("map 2 controls: compass " + map.getUiSettings().isCompassEnabled() + ", location button "
                + map.getUiSettings().isMyLocationButtonEnabled() + ", Zoom(13) -> " + zoomed + ", language " + map.getMapLanguage()
                + ", type " + map.getMapType() + ", camera " + map.getCameraPosition().target + " zoom " + map.getCameraPosition().zoom);
        view.ShowMyLocation(210f);
        view.SerLocationChangedCallbackListener((code, info, detail, type, lng, lat, acc, provider, speed, bearing, sats, country, province,
                city, cityCode, district, adCode, address, poi, time, wifi, wifiText, gps, gpsText) ->
                System.out.println("map 3 location: code " + code + ", " + lng + "," + lat + " ±" + acc + "m via " + provider + " at " + time + ", wifi " + wifiText + ", " + gpsText));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(0);
        view.hideMyLocation();
        boolean hidden = !map.getMyLocationStyle().isMyLocationShowing();
        view.showMyLocation();
        view.setMyLocationType(1);
        System.out.println("map 3 my location: hidden by hideMyLocation " + hidden + ", shown again " + map.getMyLocationStyle().isMyLocationShowing()
                + ", type " + map.getMyLocationStyle().getMyLocationType() + ", map shows " + map.getMyLocation().getLatitude() + "," + map.getMyLocation().getLongitude());
        view.SetMarkerClickCallbackListener((lng, lat, title, snippet) -> System.out.println("map 4 marker tapped: " + title + " / " + snippet + " at " + lng + "," + lat));
        view.SetMapClickCallbackListener((lng, lat) -> System.out.println("map 4 map tapped at " + lng + "," + lat));
        view.addMarker(116.390, 39.905, false, 30f);
        view.addMarker(116.404, 39.912, true, Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888));
        view.addMarker(116.397, 39.909, "Tiananmen", "Beijing", false, 0f, true);
        view.addMarker(116.400, 39.906, "Gate", "south", false, Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888), false);
        tap(view, map, new LatLng(39.909, 116.397));
        tap(view, map, new LatLng(39.911, 116.393));
        System.out.println("map 4 markers: " + map.getMapScreenMarkers().size());
        view.Clear();
        System.out.println("map 4 markers after Clear: " + map.getMapScreenMarkers().size());
        view.addOverlayToMap(116.386, 39.937, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        CCPolylineOptions style = new CCPolylineOptions(Color.BLUE, false, false, true, 0, 6, 1);
        view.addPolylineFromLatLng(new CCAMapLatLng(39.909, 116.397), style);
        view.addPolylineFromLatLngList(Arrays.asList(new CCAMapLatLng(39.909, 116.397), new CCAMapLatLng(39.915, 116.404)), style);
        System.out.println("map 5 overlay bounds " + map.getGroundOverlays().get(0).getBounds().southwest + " - " + map.getGroundOverlays().get(0).getBounds().northeast
                + ", lines " + map.getPolylines().size() + ", second line points " + map.getPolylines().get(1).getOptions().getPoints() + ", dotted " + map.getPolylines().get(1).getOptions().isDottedLine());
        view.addPolylineInPlayGround(Arrays.asList(new CCAMapLatLng(39.900, 116.397), new CCAMapLatLng(39.910, 116.397), new CCAMapLatLng(39.910, 116.410)));
        view.startMove();
        Marker car = map.getMapScreenMarkers().get(0);
        for (int seconds : new int[]{20, 21}) {
            idle(seconds);
            TextView window = (TextView) ((ViewGroup) car.getInfoWindowView()).getChildAt(0);
            System.out.println("map 6 track: car at " + car.getPosition() + ", info window: " + window.getText());
        }
        view.SetMapScreenShotCallbackListener(shot -> System.out.println("map 7 screenshot: " + shot.getWidth() + "x" + shot.getHeight()));
        view.getMapScreenShot();
        idle(0);
        view.getAddress(new CCAMapLatLng(39.9087, 116.3975), (code, address) -> System.out.println("map 8 address: code " + code + ", \"" + address + "\""));
        idle(0);
        view.AMapView_onPause();
        view.AMapView_onSaveInstanceState();
        view.AMapView_onDestroy();
        System.out.println("map 1 lifecycle at the end: " + mapView.getLifecycleState());
    }

    private static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void tap(View view, AMap map, LatLng at) {
        Point p = map.getProjection().toScreenLocation(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
    }

    private void fileDownload() throws Exception {
        byte[] file = "%PDF-1.4 sample file served on 127.0.0.1\n".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sample.pdf", exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            LoadFileApi api = new Retrofit.Builder().baseUrl(base).build().create(LoadFileApi.class);
            byte[] body = api.loadPdfFile(base + "sample.pdf").execute().body().bytes();
            System.out.println("loadPdfFile: " + body.length + " bytes: " + new String(body, "UTF-8").trim());
        } finally {
            server.stop(0);
        }
    }
}

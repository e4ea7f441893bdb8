/*
 * run() builds one HostActivity and then calls eight scenario methods in a fixed order. Five of
 * them (zkc, push, navi, ocr, map) take that activity and use it to attach views, bind a service,
 * start activities or send broadcasts. Whatever one scenario leaves on the host's shadow, such as
 * the started-activity queue or registered receivers, is still there for the next one. Each
 * scenario prints the values it reads back from library objects, platform shadows or a local
 * server, rather than asserting them. Small helpers turn looper time, taps, byte vectors and route
 * parameters into something a scenario can drive or print.
 */
package com.midevo.ccfmx.example;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.midevo.ccfmx.CCAMapView;
import com.midevo.ccfmx.CCAmapNavi;
import com.midevo.ccfmx.CCBaiduOCR;
import com.midevo.ccfmx.CCXGPushClient;
import com.midevo.ccfmx.CCZKC;
import com.midevo.ccfmx.R;
import com.midevo.ccfmx.baidu.ocr.ui.camera.CameraActivity;
import com.midevo.ccfmx.barcodecreator.CCBarcodeBitmapHandler;
import com.midevo.ccfmx.ccgprinter.CCEscCommand;
import com.midevo.ccfmx.ccgprinter.CCLabelCommand;
import com.midevo.ccfmx.gaode.amap.CCAMapLatLng;
import com.midevo.ccfmx.gaode.amap.CCPolylineOptions;
import com.midevo.ccfmx.tencent.tbs.LoadFileApi;
import com.smartdevice.aidl.ZKCDevice;
import com.sun.net.httpserver.HttpServer;
import com.tencent.android.tpush.XGPushManager;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Vector;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host app's part, run under Robolectric by {@code mvn -Pexample test}: a host Activity creates
 * the library's classes, calls their jobs on sample input and prints what each returns. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /**
     * Bare activity whose only job is to own a FrameLayout root. map() adds its view to that root,
     * and push() builds a second instance from a notification intent so that intent becomes the
     * activity's launch intent.
     */
    public static class HostActivity extends Activity {
        /**
         * Assigned in onCreate, so it stays null until the activity has been created; anything
         * that adds views must run after setup().
         */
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
        // setup() drives create, start, post-create, resume and visible, so root exists and the
        // window is attached before any scenario uses the host.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The order matters: ocr pops the host's started-activity queue, so an activity that an
        // earlier scenario started on the host and nobody popped would be read there first.
        barcodeCaption();
        fileDownload();
        zkc(host);
        push(host);
        printer();
        navi(host);
        ocr(host);
        map(host);
    }

    /**
     * Formats each byte as two upper-case hex digits plus a space, then trims the last space. %X
     * prints a negative Byte as its unsigned value, so 0x1B, 0x40, -1 give "1B 40 FF", and an
     * empty input gives "".
     */
    private static String hex(Iterable<Byte> bytes) {
        StringBuilder s = new StringBuilder();
        for (Byte b : bytes) s.append(String.format("%02X ", b));
        return s.toString().trim();
    }

    /**
     * Passes an all-black 300x80 bitmap with a caption string, the caption colour and three sizing
     * integers; only the sizes before and after are printed, so the effect of the caption on the
     * image size can be read off.
     */
    private void barcodeCaption() {
        Bitmap code = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888);
        code.eraseColor(Color.BLACK);
        Bitmap captioned = new CCBarcodeBitmapHandler().BitmapHandler(code, "6901234567892 sample caption text", Color.BLACK, 24, 10, 4);
        System.out.println("caption bitmap: " + code.getWidth() + "x" + code.getHeight() + " -> " + captioned.getWidth() + "x" + captioned.getHeight());
    }

    /**
     * Walks a CCAMapView through its lifecycle and features on the host. Each step calls the
     * wrapper and then reads the resulting state from the underlying AMap, so the printout shows
     * what the wrapper changed; number prefixes in the output group the steps.
     */
    private void map(HostActivity host) {
        // Granted before the view is built, so any location permission check made during the
        // location steps passes under Robolectric.
        Shadows.shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CCAMapView view = new CCAMapView(host);
        // The fixed 600x400 layout params give the view a real size once layout has run, and the
        // lifecycle line prints that size.
        host.root.addView(view, new FrameLayout.LayoutParams(600, 400));
        view.setSharedActivity(host);
        // The inner MapView is found by its id inside the wrapper, and its AMap is kept so
        // settings can be read back directly.
        MapView mapView = view.findViewById(R.id.map);
        AMap map = mapView.getMap();
        // Lifecycle is forwarded by hand in Activity order: create and resume now, then pause,
        // save-state and destroy at the end.
        view.AMapView_onCreate();
        view.AMapView_onResume();
        idle(0);
        System.out.println("map 1 lifecycle: " + mapView.getLifecycleState() + ", size " + view.getWidth() + "x" + view.getHeight());
        view.setCompassEnabled(true);
        view.setScaleControlsEnabled(true);
        view.setMyLocationButtonEnabled(false);
        view.Zoom(13);
        // Read straight after Zoom(13), because moveCamera below sets zoom 15 and would hide what
        // Zoom did.
        float zoomed = map.getCameraPosition().zoom;
        view.setMapLanguage(AMap.ENGLISH);
        view.setMapType(AMap.MAP_TYPE_NIGHT);
        // Longitude comes first here (116.397, 39.909), while LatLng below takes latitude first;
        // swapping them moves the camera elsewhere.
        view.moveCamera(116.397, 39.909, 15, 0, 0);
        System.out.println("map 2 controls: compass " + map.getUiSettings().isCompassEnabled() + ", location button "
                + map.getUiSettings().isMyLocationButtonEnabled() + ", Zoom(13) -> " + zoomed + ", language " + map.getMapLanguage()
                + ", type " + map.getMapType() + ", camera " + map.getCameraPosition().target + " zoom " + map.getCameraPosition().zoom);
        view.ShowMyLocation(210f);
        // The location callback has 24 parameters; only a handful of them are printed.
        view.SerLocationChangedCallbackListener((code, info, detail, type, lng, lat, acc, provider, speed, bearing, sats, country, province,
                city, cityCode, district, adCode, address, poi, time, wifi, wifiText, gps, gpsText) ->
                System.out.println("map 3 location: code " + code + ", " + lng + "," + lat + " ±" + acc + "m via " + provider + " at " + time + ", wifi " + wifiText + ", " + gpsText));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands the fix to its registered listeners; idle(0) then runs
        // anything the delivery posted to the main thread.
        Shadows.shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(0);
        view.hideMyLocation();
        // Sampled between hide and show, because the later print can only report the state after
        // showMyLocation.
        boolean hidden = !map.getMyLocationStyle().isMyLocationShowing();
        view.showMyLocation();
        view.setMyLocationType(1);
        System.out.println("map 3 my location: hidden by hideMyLocation " + hidden + ", shown again " + map.getMyLocationStyle().isMyLocationShowing()
                + ", type " + map.getMyLocationStyle().getMyLocationType() + ", map shows " + map.getMyLocation().getLatitude() + "," + map.getMyLocation().getLongitude());
        view.SetMarkerClickCallbackListener((lng, lat, title, snippet) -> System.out.println("map 4 marker tapped: " + title + " / " + snippet + " at " + lng + "," + lat));
        view.SetMapClickCallbackListener((lng, lat) -> System.out.println("map 4 map tapped at " + lng + "," + lat));
        // Four addMarker overloads are called: a position with a float, a position with a bitmap
        // icon, and the same two with a title and snippet.
        view.addMarker(116.390, 39.905, false, 30f);
        view.addMarker(116.404, 39.912, true, Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888));
        view.addMarker(116.397, 39.909, "Tiananmen", "Beijing", false, 0f, true);
        view.addMarker(116.400, 39.906, "Gate", "south", false, Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888), false);
        // The first tap lands on the projected position of the Tiananmen marker so the marker
        // callback can fire; the second lands where no marker sits, for the map-click callback.
        tap(view, map, new LatLng(39.909, 116.397));
        tap(view, map, new LatLng(39.911, 116.393));
        System.out.println("map 4 markers: " + map.getMapScreenMarkers().size());
        view.Clear();
        System.out.println("map 4 markers after Clear: " + map.getMapScreenMarkers().size());
        view.addOverlayToMap(116.386, 39.937, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        CCPolylineOptions style = new CCPolylineOptions(Color.BLUE, false, false, true, 0, 6, 1);
        view.addPolylineFromLatLng(new CCAMapLatLng(39.909, 116.397), style);
        view.addPolylineFromLatLngList(Arrays.asList(new CCAMapLatLng(39.909, 116.397), new CCAMapLatLng(39.915, 116.404)), style);
        // get(0) and get(1) need at least one overlay and two polylines on the map after the add
        // calls; with fewer, these reads throw IndexOutOfBoundsException.
        System.out.println("map 5 overlay bounds " + map.getGroundOverlays().get(0).getBounds().southwest + " - " + map.getGroundOverlays().get(0).getBounds().northeast
                + ", lines " + map.getPolylines().size() + ", second line points " + map.getPolylines().get(1).getOptions().getPoints() + ", dotted " + map.getPolylines().get(1).getOptions().isDottedLine());
        view.addPolylineInPlayGround(Arrays.asList(new CCAMapLatLng(39.900, 116.397), new CCAMapLatLng(39.910, 116.397), new CCAMapLatLng(39.910, 116.410)));
        view.startMove();
        // Taken as the first on-screen marker after Clear(), so it is expected to be one added by
        // the track calls.
        Marker car = map.getMapScreenMarkers().get(0);
        // Idles 20 s and then a further 21 s, 41 s of looper time in all, and samples the marker's
        // position and info-window text after each step.
        for (int seconds : new int[]{20, 21}) {
            idle(seconds);
            // Expects the info window to be a ViewGroup whose first child is a TextView; any other
            // layout throws ClassCastException here.
            TextView window = (TextView) ((ViewGroup) car.getInfoWindowView()).getChildAt(0);
            System.out.println("map 6 track: car at " + car.getPosition() + ", info window: " + window.getText());
        }
        view.SetMapScreenShotCallbackListener(shot -> System.out.println("map 7 screenshot: " + shot.getWidth() + "x" + shot.getHeight()));
        // The screenshot comes back through the listener set just before, so idle(0) must follow
        // for any posted delivery to run.
        view.getMapScreenShot();
        idle(0);
        // getAddress answers asynchronously, so the address line only prints after idle(0) runs
        // the posted work.
        view.getAddress(new CCAMapLatLng(39.9087, 116.3975), (code, address) -> System.out.println("map 8 address: code " + code + ", \"" + address + "\""));
        idle(0);
        // Pause, save-state and destroy run in Activity order; the last print shows the MapView's
        // lifecycle state after them.
        view.AMapView_onPause();
        view.AMapView_onSaveInstanceState();
        view.AMapView_onDestroy();
        System.out.println("map 1 lifecycle at the end: " + mapView.getLifecycleState());
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every task due by
     * then; with 0 it runs only the tasks already due and does not move time.
     */
    private static void idle(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Projects the LatLng to screen pixels with the map's current camera, then dispatches a DOWN
     * and an UP at the same point with time 0, so the view sees a tap with no movement. The camera
     * must not change between projection and dispatch.
     */
    private static void tap(View view, AMap map, LatLng at) {
        Point p = map.getProjection().toScreenLocation(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
    }

    /**
     * Checks the Retrofit download interface against a real HTTP exchange on the loopback address.
     */
    private void fileDownload() throws Exception {
        byte[] file = "%PDF-1.4 sample file served on 127.0.0.1\n".getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which is read back from getAddress() to build
        // the base URL; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sample.pdf", exchange -> {
            // Declaring the exact length lets the client read the body to its end;
            // exchange.close() then finishes the response.
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
        server.start();
        try {
            // Retrofit requires a base URL that ends with "/", which this one does; the full file
            // URL is then handed to loadPdfFile.
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            LoadFileApi api = new Retrofit.Builder().baseUrl(base).build().create(LoadFileApi.class);
            // execute() is synchronous, so the whole body is read on this thread before the server
            // stops.
            byte[] body = api.loadPdfFile(base + "sample.pdf").execute().body().bytes();
            System.out.println("loadPdfFile: " + body.length + " bytes: " + new String(body, "UTF-8").trim());
        } finally {
            // In finally, so the server stops even when the request or the body read throws.
            server.stop(0);
        }
    }

    /**
     * Connects CCZKC to a ZKCDevice service built here and compares what the wrapper reports with
     * the fields the service records: powered, module and printed.
     */
    private void zkc(HostActivity host) {
        // The handheld provides its device service; here the host makes the binding reach a stand-in of it.
        ZKCDevice device = Robolectric.buildService(ZKCDevice.class).create().get();
        // The binder from device.onBind is registered for this action and package, so a
        // bindService call with an equal intent receives it; any other intent gets no binder from
        // the shadow.
        Intent intent = new Intent("com.zkc.aidl.all").setPackage("com.smartdevice.aidl");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.smartdevice.aidl", ZKCDevice.class.getName()), device.onBind(intent));
        CCZKC zkc = new CCZKC(host);
        // Read before idling: Robolectric posts the connection callback to the main looper, so the
        // service is not connected yet at this point.
        System.out.println("zkc service before connection: " + zkc.checkZKCDeviceService());
        ShadowLooper.idleMainLooper();
        System.out.println("zkc service connected: " + zkc.checkZKCDeviceService() + ", powered " + device.powered);
        zkc.closePower();
        System.out.println("zkc closePower: powered " + device.powered + ", status " + zkc.getPrinterStatus());
        zkc.openPower();
        System.out.println("zkc openPower: powered " + device.powered + ", status " + zkc.getPrinterStatus());
        zkc.setModuleFlag(CCZKC.ModuleFlag_printer);
        System.out.println("zkc setModuleFlag(printer): module " + device.module);

        Bitmap pic = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        zkc.printerInit();
        System.out.println("zkc getPrinterStatus: " + zkc.getPrinterStatus() + ", available " + zkc.checkPrinterAvailable());
        zkc.printGBKText("ZKC receipt: total 12.50");
        zkc.printUnicodeText("\u6536\u636e 12.50");
        zkc.printPic(pic, CCZKC.ImageType_POINT);
        zkc.printPic(pic, CCZKC.ImageType_GRAY);
        zkc.printPic(pic, CCZKC.ImageType_RASTER);
        // 7 stands where the other calls pass a named ImageType constant, and the next call passes
        // a null bitmap; device.printed shows afterwards what reached the device.
        zkc.printPic(pic, 7);
        zkc.printPic(null, CCZKC.ImageType_POINT);
        zkc.printBitmapAlgin(pic, 128, 64, 1);
        zkc.generateSpace();
        System.out.println("zkc printed: " + device.printed);
        // Printed after unbinding to show whether unbindService changes the device's power state.
        zkc.unbindService();
        System.out.println("zkc unbindService: powered " + device.powered);
    }

    /**
     * Builds an intent with the extras the push wrapper reads: action type as the long 0L, a
     * title, fixed content and JSON custom content. A null action is used for an activity launch.
     */
    private static Intent notification(String action, String title) {
        return new Intent(action).putExtra(XGPushManager.EXTRA_ACTION_TYPE, 0L).putExtra(XGPushManager.EXTRA_TITLE, title)
                .putExtra(XGPushManager.EXTRA_CONTENT, "Your parcel has arrived").putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, "{\"order\":42}");
    }

    private void push(HostActivity host) {
        CCXGPushClient client = new CCXGPushClient(host);
        client.SetRegisterPushCallbackListener((code, msg, token) -> System.out.println("push register: " + code + " " + msg));
        client.SetStartupNotificationCallbackListener((t, c, cc) -> System.out.println("push startup: " + t + " / " + c + " / " + cc));
        client.SetNotificationReceivedCallbackListener((t, c, cc) -> System.out.println("push received: " + t + " / " + c + " / " + cc));
        client.SetNotificationClickedCallbackListener((t, c, cc) -> System.out.println("push clicked: " + t + " / " + c + " / " + cc));
        client.StartPush(host);
        // Read straight after StartPush, before the looper has been idled.
        System.out.println("push isRegisterPush after StartPush: " + client.isRegisterPush);

        // The push service opens an activity from a notification; the host reports its start and stop.
        HostActivity opened = Robolectric.buildActivity(HostActivity.class, notification(null, "Opened from notification")).setup().get();
        // The activity opened from the notification is reported started, then the host itself,
        // whose launch intent has no push extras; then the first activity is reported stopped.
        client.OnActivityStarted(opened);
        System.out.println("push ordinary start (no startup callback expected):");
        client.OnActivityStarted(host);
        client.OnActivityStoped(opened);

        // The push service broadcasts a shown and a clicked notification to the manifest's receiver.
        host.sendBroadcast(notification(XGPushManager.ACTION_NOTIFICATION_SHOWN, "Shown").setPackage(host.getPackageName()));
        // setPackage limits both broadcasts to this app's receivers. Robolectric queues their
        // delivery on the main looper, so nothing is received until idleMainLooper.
        host.sendBroadcast(notification(XGPushManager.ACTION_NOTIFICATION_CLICKED, "Clicked").setPackage(host.getPackageName()));
        ShadowLooper.idleMainLooper();

        // Asked once for this app's own package and once for a package that is not installed.
        System.out.println("push isAPPALive(" + host.getPackageName() + "): " + CCXGPushClient.isAPPALive(host, host.getPackageName()));
        System.out.println("push isAPPALive(com.example.absent): " + CCXGPushClient.isAPPALive(host, "com.example.absent"));
    }

    /**
     * Builds an ESC/POS receipt and a TSPL label. The receipt is dumped as hex because its bytes
     * are binary; the label is decoded as text because TSPL commands are text lines.
     */
    private void printer() throws Exception {
        CCEscCommand esc = new CCEscCommand();
        esc.addInitializePrinter();
        esc.addSelectJustification(1);
        esc.addSetCharcterSize(1, 1);
        esc.addText("小票 Receipt");
        esc.addPrintAndLineFeed();
        esc.addSetCharcterSize(0, 0);
        esc.addEAN13("690123456789");
        esc.addSelectSizeOfModuleForQRCode((byte) 4);
        esc.addSelectErrorCorrectionLevelForQRCode((byte) 49);
        esc.addStoreQRCodeData("https://example.com");
        esc.addPrintQRCode();
        esc.addPrintAndFeedPaper((byte) 40);
        esc.addPrintAndFeedLines((byte) 2);
        esc.addCutPaper();
        System.out.println("receipt ESC/POS: " + hex(esc.getCommand()));

        // A 16x2 white image with black pixels in columns 0, 7, 8 and 15, the first and last pixel
        // of each 8-pixel group, so the bitmap bytes in the label show the bit order at both ends
        // of a byte.
        Bitmap logo = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.WHITE);
        for (int x : new int[]{0, 7, 8, 15}) for (int y = 0; y < 2; y++) logo.setPixel(x, y, Color.BLACK);
        CCLabelCommand tsc = new CCLabelCommand();
        tsc.addSize(40, 30);
        tsc.addGap(2);
        tsc.addCls();
        tsc.addText(20, 20, 8, 0, 0, 0, "标签 Label");
        tsc.add1DBarcode(20, 60, 0, 50, 1, 0, "12345678");
        tsc.addQRCode(220, 60, 1, 4, 0, "https://example.com");
        tsc.addBitmap(20, 140, 0, 16, logo);
        tsc.addPrint(1, 1);
        Vector<Byte> label = tsc.getCommand();
        // Copies the Vector<Byte> into a byte[] so it can be decoded. GB2312 lets the Chinese text
        // read back, while bytes that are not valid GB2312 decode to replacement characters.
        byte[] bytes = new byte[label.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = label.get(i);
        System.out.print("label TSPL:\n" + new String(bytes, "GB2312"));
    }

    /**
     * A null POI prints "null"; otherwise the name, followed by the coordinate when one is set.
     */
    private static String poi(Poi p) {
        return p == null ? "null" : p.getName() + (p.getCoordinate() == null ? "" : " " + p.getCoordinate());
    }

    /**
     * Reads the params held by the AmapNaviPage instance after a ShowRouteActivity call and prints
     * start, waypoints, end, navigation type and page type; a null waypoint list prints as empty
     * brackets.
     */
    private static void printRoute() {
        AmapNaviParams p = AmapNaviPage.getInstance().getParams();
        StringBuilder ways = new StringBuilder();
        if (p.getWays() != null) for (Poi w : p.getWays()) ways.append(poi(w)).append("; ");
        System.out.println("route page: start " + poi(p.getStart()) + ", ways [" + ways + "], end " + poi(p.getEnd())
                + ", " + p.getNaviType() + ", " + p.getPageType());
    }

    private void navi(Activity host) {
        CCAmapNavi navi = new CCAmapNavi(host);
        // The last TextToSpeech created is the one the CCAmapNavi constructor just made, so it
        // must be captured before anything else builds another engine.
        ShadowTextToSpeech engine = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready

        navi.ShowRouteActivity();
        printRoute();
        // Coordinates are strings with longitude first, each point is followed by its name, and
        // the last argument is the mode.
        navi.ShowRouteActivity("116.397", "39.909", "Tiananmen", "121.473", "31.230", "People's Square", "NAVI");
        printRoute();
        navi.ShowRouteActivity("121.473", "31.230", "People's Square", "ROUTE");
        printRoute();
        // Five point triples of longitude, latitude and name, followed by the mode; the first and
        // third triples carry empty coordinates.
        navi.ShowRouteActivity("", "", "Here", "116.397", "39.909", "Tiananmen", "", "", "Skipped",
                "117.200", "39.084", "Tianjin", "121.473", "31.230", "People's Square", "ROUTE");
        printRoute();
        try {
            // A non-numeric longitude is expected to raise NumberFormatException, which is caught
            // so the run goes on.
            navi.ShowRouteActivity("east", "39.909", "A", "121.473", "31.230", "B", "NAVI");
        } catch (NumberFormatException e) {
            System.out.println("bad coordinate: " + e);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("route announcements spoken: " + engine.getSpokenTextList());

        navi.onGetNavigationText("前方路口右转");
        navi.onGetNavigationText("进入长安街");
        ShadowLooper.idleMainLooper();
        navi.onGetNavigationText("前方五百米到达目的地");
        navi.onGetNavigationText("到达目的地");
        navi.onStopSpeaking();
        ShadowLooper.idleMainLooper();
        // subList(3, ...) drops the first three entries, taken as the route announcements printed
        // above; it needs at least three entries or it throws IndexOutOfBoundsException.
        System.out.println("guidance spoken: " + engine.getSpokenTextList().subList(3, engine.getSpokenTextList().size())
                + ", stopped: " + engine.isStopped());
    }

    /**
     * Runs the OCR entry points: token sign-in with an empty key and then a non-empty one, a
     * capture attempt before any token, every capture with the host answering the camera, an alert
     * dialog, and Dispose.
     */
    private void ocr(HostActivity host) {
        CCBaiduOCR ocr = new CCBaiduOCR(host);
        ocr.SetInitAccessTokenWithAkSk_Listener((code, message, token) ->
                System.out.println("initAccessTokenWithAkSk: " + code + " '" + message + "' token=" + token));
        // The empty key goes first so the sign-in listener reports the error path; idleMainLooper
        // lets the posted result run.
        ocr.initAccessTokenWithAkSk("", "sample-sk");
        ShadowLooper.idleMainLooper();
        // Called before any token exists; the latest toast and the next started activity are then
        // printed to show what the wrapper does without one.
        ocr.ocr_general_basic();
        System.out.println("ocr_general_basic before token: toast '" + ShadowToast.getTextOfLatestToast() + "', started " + shadowOf(host).getNextStartedActivity());
        ocr.initAccessTokenWithAkSk("sample-ak", "sample-sk");
        ShadowLooper.idleMainLooper();
        ocr.SetRecognize_GeneralBasic_Listener((c, m, j) -> System.out.println("GeneralBasic listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_AccurateBasic_Listener((c, m, j) -> System.out.println("AccurateBasic listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_General_Listener((c, m, j) -> System.out.println("General listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_Accurate_Listener((c, m, j) -> System.out.println("Accurate listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_Webimage_Listener((c, m, j) -> System.out.println("Webimage listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_BankCard_Listener((c, m, j) -> System.out.println("BankCard listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_DrivingLicense_Listener((c, m, j) -> System.out.println("DrivingLicense listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_VehicleLicense_Listener((c, m, j) -> System.out.println("VehicleLicense listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_BusinessLicense_Listener((c, m, j) -> System.out.println("BusinessLicense listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_Receipt_Listener((c, m, j) -> System.out.println("Receipt listener: " + c + " '" + m + "' " + j));
        ocr.SetRecognize_IDCard_Listener((code, message, path, side, name, gender, ethnic, birthday, address, number,
                risk, status, authority, signDate, expiry, direction, json) -> System.out.println("IDCard listener: " + code
                + " '" + message + "' side=" + side + " risk=" + risk + " status=" + status + " direction=" + direction + " " + json));
        // Thirteen capture entry points are run in turn; each must start exactly one activity on
        // the host, which the loop then plays through.
        Runnable[] captures = {ocr::ocr_general_basic, ocr::ocr_accurate_basic, ocr::ocr_general, ocr::ocr_accurate,
                ocr::ocr_general_webimage, ocr::ocr_bank_card, ocr::ocr_driving_license, ocr::ocr_vehicle_license,
                ocr::ocr_business_license, ocr::ocr_receipt, ocr::ocr_id_card_front, ocr::ocr_id_card_front_native,
                ocr::ocr_id_card_back_native};
        for (Runnable capture : captures) {
            capture.run();
            // The host plays the camera app: it answers CameraActivity's capture request with a 640x400 picture.
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            Intent request = shadowOf(camera).getNextStartedActivityForResult().intent;
            // Puts the 640x400 bitmap under "data", the extra the platform's image-capture intent
            // uses for a returned thumbnail.
            Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(640, 400, Bitmap.Config.RGB_565));
            shadowOf(camera).receiveResult(request, Activity.RESULT_OK, picture);
            // Idled after each capture so result handling and anything it posts finish before the
            // next capture starts.
            ShadowLooper.idleMainLooper();
        }
        ocr.alertText("OCR", "sample message");
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("alertText dialog: title '" + dialog.getTitle() + "', message '" + dialog.getMessage() + "'");
        // Counted before Dispose so the printout shows how many receivers it unregisters.
        int before = shadowOf(host.getApplication()).getRegisteredReceivers().size();
        ocr.Dispose();
        System.out.println("Dispose: registered receivers " + before + " -> " + shadowOf(host.getApplication()).getRegisteredReceivers().size());
    }
}

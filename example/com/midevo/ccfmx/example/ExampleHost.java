package com.midevo.ccfmx.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.midevo.ccfmx.CCAmapNavi;
import com.midevo.ccfmx.barcodecreator.CCBarcodeBitmapHandler;
import com.midevo.ccfmx.tencent.tbs.LoadFileApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.net.InetSocketAddress;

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
        navi(host);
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

    private static String poi(Poi p) {
        return p == null ? "null" : p.getName() + (p.getCoordinate() == null ? "" : " " + p.getCoordinate());
    }

    private static void printRoute() {
        AmapNaviParams p = AmapNaviPage.getInstance().getParams();
        StringBuilder ways = new StringBuilder();
        if (p.getWays() != null) for (Poi w : p.getWays()) ways.append(poi(w)).append("; ");
        System.out.println("route page: start " + poi(p.getStart()) + ", ways [" + ways + "], end " + poi(p.getEnd())
                + ", " + p.getNaviType() + ", " + p.getPageType());
    }

    private void navi(Activity host) {
        CCAmapNavi navi = new CCAmapNavi(host);
        ShadowTextToSpeech engine = Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready

        navi.ShowRouteActivity();
        printRoute();
        navi.ShowRouteActivity("116.397", "39.909", "Tiananmen", "121.473", "31.230", "People's Square", "NAVI");
        printRoute();
        navi.ShowRouteActivity("121.473", "31.230", "People's Square", "ROUTE");
        printRoute();
        navi.ShowRouteActivity("", "", "Here", "116.397", "39.909", "Tiananmen", "", "", "Skipped",
                "117.200", "39.084", "Tianjin", "121.473", "31.230", "People's Square", "ROUTE");
        printRoute();
        try {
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
        System.out.println("guidance spoken: " + engine.getSpokenTextList().subList(3, engine.getSpokenTextList().size())
                + ", stopped: " + engine.isStopped());
    }
}

package com.midevo.ccfmx.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.midevo.ccfmx.barcodecreator.CCBarcodeBitmapHandler;
import com.midevo.ccfmx.ccgprinter.CCEscCommand;
import com.midevo.ccfmx.ccgprinter.CCLabelCommand;
import com.midevo.ccfmx.tencent.tbs.LoadFileApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Vector;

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
        printer();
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
        byte[] bytes = new byte[label.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = label.get(i);
        System.out.print("label TSPL:\n" + new String(bytes, "GB2312"));
    }
}

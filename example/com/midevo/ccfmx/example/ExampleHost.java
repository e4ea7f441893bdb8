package com.midevo.ccfmx.example;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.midevo.ccfmx.CCBaiduOCR;
import com.midevo.ccfmx.barcodecreator.CCBarcodeBitmapHandler;
import com.midevo.ccfmx.baidu.ocr.ui.camera.CameraActivity;
import com.midevo.ccfmx.tencent.tbs.LoadFileApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import static org.robolectric.Shadows.shadowOf;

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
        ocr(host);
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

    private void ocr(HostActivity host) {
        CCBaiduOCR ocr = new CCBaiduOCR(host);
        ocr.SetInitAccessTokenWithAkSk_Listener((code, message, token) ->
                System.out.println("initAccessTokenWithAkSk: " + code + " '" + message + "' token=" + token));
        ocr.initAccessTokenWithAkSk("", "sample-sk");
        ShadowLooper.idleMainLooper();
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
        Runnable[] captures = {ocr::ocr_general_basic, ocr::ocr_accurate_basic, ocr::ocr_general, ocr::ocr_accurate,
                ocr::ocr_general_webimage, ocr::ocr_bank_card, ocr::ocr_driving_license, ocr::ocr_vehicle_license,
                ocr::ocr_business_license, ocr::ocr_receipt, ocr::ocr_id_card_front, ocr::ocr_id_card_front_native,
                ocr::ocr_id_card_back_native};
        for (Runnable capture : captures) {
            capture.run();
            // The host plays the camera app: it answers CameraActivity's capture request with a 640x400 picture.
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            Intent request = shadowOf(camera).getNextStartedActivityForResult().intent;
            Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(640, 400, Bitmap.Config.RGB_565));
            shadowOf(camera).receiveResult(request, Activity.RESULT_OK, picture);
            ShadowLooper.idleMainLooper();
        }
        ocr.alertText("OCR", "sample message");
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("alertText dialog: title '" + dialog.getTitle() + "', message '" + dialog.getMessage() + "'");
        int before = shadowOf(host.getApplication()).getRegisteredReceivers().size();
        ocr.Dispose();
        System.out.println("Dispose: registered receivers " + before + " -> " + shadowOf(host.getApplication()).getRegisteredReceivers().size());
    }
}

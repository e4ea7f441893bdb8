/*
 * Robolectric tests for CCBaiduOCR covering sign-in, the camera round trip through CameraActivity,
 * delivery of each recognition kind to its own listener, ID card sides, the alert dialog and
 * unregistering on Dispose. A capture is simulated end to end. The OCR starts CameraActivity,
 * which asks for an image capture, receives a 64 by 48 bitmap, writes it and broadcasts the result
 * back. Idling the looper then lets the OCR answer its listener. Results are checked as JSON
 * carrying the kind and the picture size.
 */
package com.midevo.ccfmx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.midevo.ccfmx.baidu.ocr.FileUtil;
import com.midevo.ccfmx.baidu.ocr.ui.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCBaiduOCRTest {
    private Activity host;
    private CCBaiduOCR ocr;
    private final List<String> got = new ArrayList<>();

    /**
     * Each test gets a fresh host activity and OCR, and token results are recorded as
     * code|message|token.
     */
    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ocr = new CCBaiduOCR(host);
        ocr.SetInitAccessTokenWithAkSk_Listener((code, message, token) -> got.add(code + "|" + message + "|" + token));
    }

    /**
     * Signs in with non-empty keys and then clears got, so later assertions index results from 0.
     */
    private void signIn() {
        ocr.initAccessTokenWithAkSk("ak", "sk");
        ShadowLooper.idleMainLooper();
        got.clear();
    }

    /** Runs a capture as the host would, answering the camera with a 64x48 picture or cancelling. */
    private void capture(Runnable call, boolean take) {
        call.run();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        // Building CameraActivity from the started intent keeps the requestCode, contentType and
        // outputFilePath extras that it needs for its broadcast.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        Intent request = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // Passing take as false answers RESULT_CANCELED, so CameraActivity broadcasts a cancelled
        // result.
        shadowOf(camera).receiveResult(request, take ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        assertTrue(camera.isFinishing());
        // The broadcast reaches the OCR's receiver through the main looper, so results appear only
        // after this idle.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInGatesCaptures() {
        // Before a token exists, each of these calls shows the same toast and starts no activity.
        Runnable[] checked = {ocr::ocr_general_basic, ocr::ocr_accurate_basic, ocr::ocr_general, ocr::ocr_accurate,
                ocr::ocr_general_webimage, ocr::ocr_id_card_front, ocr::ocr_id_card_front_native,
                ocr::ocr_id_card_back_native, ocr::ocr_driving_license, ocr::ocr_vehicle_license,
                ocr::ocr_business_license, ocr::ocr_receipt};
        for (Runnable call : checked) {
            ShadowToast.reset();
            call.run();
            assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());
        }
        // An empty AK fails with code 14, its message and an empty token, and captures stay
        // blocked. Valid keys then give code 0, an empty message and a 36-character token of hex
        // digits and hyphens.
        ocr.initAccessTokenWithAkSk("", "sk");
        ShadowLooper.idleMainLooper();
        assertEquals("14|AK/SK must not be empty|", got.get(0));
        ocr.ocr_general();
        assertNull(shadowOf(host).getNextStartedActivity());
        ocr.initAccessTokenWithAkSk("ak", "sk");
        ShadowLooper.idleMainLooper();
        assertTrue(got.get(1).matches("0\\|\\|[0-9a-f-]{36}"));
    }

    @Test
    public void eachKindReachesItsListener() {
        signIn();
        ocr.SetRecognize_GeneralBasic_Listener((c, m, j) -> got.add("GeneralBasic " + c + m + j));
        ocr.SetRecognize_AccurateBasic_Listener((c, m, j) -> got.add("AccurateBasic " + c + m + j));
        ocr.SetRecognize_General_Listener((c, m, j) -> got.add("General " + c + m + j));
        ocr.SetRecognize_Accurate_Listener((c, m, j) -> got.add("Accurate " + c + m + j));
        ocr.SetRecognize_Webimage_Listener((c, m, j) -> got.add("Webimage " + c + m + j));
        ocr.SetRecognize_BankCard_Listener((c, m, j) -> got.add("BankCard " + c + m + j));
        ocr.SetRecognize_DrivingLicense_Listener((c, m, j) -> got.add("DrivingLicense " + c + m + j));
        ocr.SetRecognize_VehicleLicense_Listener((c, m, j) -> got.add("VehicleLicense " + c + m + j));
        ocr.SetRecognize_BusinessLicense_Listener((c, m, j) -> got.add("BusinessLicense " + c + m + j));
        ocr.SetRecognize_Receipt_Listener((c, m, j) -> got.add("Receipt " + c + m + j));
        Runnable[] calls = {ocr::ocr_general_basic, ocr::ocr_accurate_basic, ocr::ocr_general, ocr::ocr_accurate,
                ocr::ocr_general_webimage, ocr::ocr_bank_card, ocr::ocr_driving_license, ocr::ocr_vehicle_license,
                ocr::ocr_business_license, ocr::ocr_receipt};
        String[] kinds = {"GeneralBasic general_basic", "AccurateBasic accurate_basic", "General general",
                "Accurate accurate", "Webimage webimage", "BankCard bankcard", "DrivingLicense driving_license",
                "VehicleLicense vehicle_license", "BusinessLicense business_license", "Receipt receipt"};
        // Each capture adds exactly one entry, so index i holds the result of calls[i]: the name,
        // code 0, an empty message, then JSON with the kind and the 64 by 48 size.
        for (int i = 0; i < calls.length; i++) {
            capture(calls[i], true);
            String[] k = kinds[i].split(" ");
            assertEquals(k[0] + " 0{\"kind\":\"" + k[1] + "\",\"width\":64,\"height\":48}", got.get(i));
        }
        // A cancelled capture adds nothing, so got stays at 10.
        capture(ocr::ocr_receipt, false);
        assertEquals(10, got.size());
    }

    @Test
    public void idCardSides() throws Exception {
        signIn();
        ocr.SetRecognize_IDCard_Listener((code, message, path, side, name, gender, ethnic, birthday, address, number,
                risk, status, authority, signDate, expiry, direction, json) -> got.add(code + "|" + message + "|" + side
                + "|" + risk + "|" + status + "|" + direction + "|" + json));
        // Both front calls must give identical results, and the back call differs only in its
        // side.
        capture(ocr::ocr_id_card_front, true);
        capture(ocr::ocr_id_card_front_native, true);
        capture(ocr::ocr_id_card_back_native, true);
        String size = "\",\"width\":64,\"height\":48,\"id_card_side\":\"";
        assertEquals("0||front|normal|normal|0|{\"kind\":\"idcard" + size + "front\"}", got.get(0));
        assertEquals(got.get(0), got.get(1));
        assertEquals("0||back|normal|normal|0|{\"kind\":\"idcard" + size + "back\"}", got.get(2));
        // Non-image bytes in the save file make recIDCard fail with code 216201, empty fields and
        // direction -1.
        try (FileOutputStream out = new FileOutputStream(FileUtil.getSaveFile(host))) {
            out.write("not an image".getBytes());
        }
        ocr.recIDCard("front", FileUtil.getSaveFile(host).getAbsolutePath());
        ShadowLooper.idleMainLooper();
        assertEquals("216201|image format error||||-1|", got.get(3));
    }

    @Test
    public void alertTextShowsDialog() {
        ocr.alertText("Title", "Message");
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Title", dialog.getTitle().toString());
        assertEquals("Message", dialog.getMessage().toString());
    }

    @Test
    public void disposeUnregisters() {
        signIn();
        ocr.SetRecognize_BankCard_Listener((c, m, j) -> got.add(j));
        capture(ocr::ocr_bank_card, true);
        assertEquals(1, got.size());
        // After Dispose the camera round trip still completes, but the result no longer reaches
        // the listener.
        ocr.Dispose();
        capture(ocr::ocr_bank_card, true);
        assertEquals(1, got.size());
    }
}

/*
 * Stand-in for the Baidu OCR SDK's OCR class: signs in with an AK/SK pair and answers recognition
 * requests. The real service is a cloud API; this one reads the image file locally and answers
 * with its kind and size as JSON. Answers are posted to the main looper, as a network reply
 * would arrive later.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BiFunction;

/**
 * Keeps one shared instance whose token gates each recognition call: a request posts an error when
 * not signed in or when the file is missing or not a JPEG, PNG or BMP with a size, and otherwise
 * the built answer, which only the ID card side, direction and risk flags vary.
 */
public class OCR {
    private static OCR instance;
    private AccessToken token;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            post(listener, null, new OCRError(14, "AK/SK must not be empty"));
            return;
        }
        // Any non-empty pair signs in here, so the same keys always give the same token; the real
        // SDK gets its token from Baidu's server and rejects keys it does not know.
        token = new AccessToken(UUID.nameUUIDFromBytes((ak + "\n" + sk).getBytes(StandardCharsets.UTF_8)).toString());
        post(listener, token, null);
    }

    /** The licence for the native quality control: the token, null before sign-in. */
    public String getLicense() {
        return token == null ? null : token.getAccessToken();
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("general_basic", params.getImageFile(), null, (json, size) -> new GeneralResult(json), listener);
    }

    public void recognizeAccurateBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("accurate_basic", params.getImageFile(), null, (json, size) -> new GeneralResult(json), listener);
    }

    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize("general", params.getImageFile(), null, (json, size) -> new GeneralResult(json), listener);
    }

    public void recognizeAccurate(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize("accurate", params.getImageFile(), null, (json, size) -> new GeneralResult(json), listener);
    }

    public void recognizeWebimage(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize("webimage", params.getImageFile(), null, (json, size) -> new GeneralResult(json), listener);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        recognize("bankcard", params.getImageFile(), null, (json, size) -> new BankCardResult(json), listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("driving_license", params.getImageFile(), null, (json, size) -> new OcrResponseResult(json), listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("vehicle_license", params.getImageFile(), null, (json, size) -> new OcrResponseResult(json), listener);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("business_license", params.getImageFile(), null, (json, size) -> new OcrResponseResult(json), listener);
    }

    public void recognizeReceipt(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize("receipt", params.getImageFile(), null, (json, size) -> new OcrResponseResult(json), listener);
    }

    /**
     * The direction reports a portrait picture of the landscape card as turned 90 degrees; the
     * risk type is only judged when asked for.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        // Image status is always "normal" and the risk type is "normal" or empty by the flag
        // alone, whatever the picture shows, where the real service judges both from the image.
        recognize("idcard", params.getImageFile(), params.getIdCardSide(), (json, size) -> new IDCardResult(json,
                params.getIdCardSide(),
                !params.isDetectDirection() ? -1 : size.outWidth >= size.outHeight ? 0 : 1,
                params.isDetectRisk() ? "normal" : "", "normal"), listener);
    }

    private <T> void recognize(String kind, File image, String side, BiFunction<String, BitmapFactory.Options, T> result, OnResultListener<T> listener) {
        if (token == null) {
            post(listener, null, new OCRError(110, "Access token invalid or no longer valid"));
            return;
        }
        if (image == null || !image.isFile()) {
            post(listener, null, new OCRError(216200, "empty image"));
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), bounds);
        if (!isImage(image) || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            post(listener, null, new OCRError(216201, "image format error"));
            return;
        }
        try {
            JSONObject json = new JSONObject().put("kind", kind)
                    .put("width", bounds.outWidth).put("height", bounds.outHeight);
            if (side != null) {
                json.put("id_card_side", side);
            }
            post(listener, result.apply(json.toString(), bounds), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The service takes JPEG, PNG and BMP files, told apart by their first bytes (Robolectric's
     * legacy graphics gives any file a size).
     */
    private static boolean isImage(File image) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(image)) {
            if (in.read(head) < head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        String magic = new String(head, StandardCharsets.ISO_8859_1);
        return magic.startsWith("\u00ff\u00d8") || magic.equals("\u0089PNG") || magic.startsWith("BM");
    }

    private static <T> void post(final OnResultListener<T> listener, final T result, final OCRError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResult(result);
            }
        });
    }
}

/*
 * Each rec method wraps the file path in the request-params type its OCR call needs and starts
 * that call on the OCR singleton. reply() turns the SDK's success and error callbacks into one
 * code, message and JSON triple. A lambda in each method forwards that triple to the matching
 * listener field. The field is read from CCBaiduOCR.getInstance() when the result arrives, not
 * when the request starts, so a listener replaced in the meantime receives the result.
 */
package com.midevo.ccfmx.baidu.ocr;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.ResponseResult;
import com.midevo.ccfmx.CCBaiduOCR;

import java.io.File;

/**
 * Sends a captured image to the matching OCR request and hands code, message and JSON to the
 * matching listener of CCBaiduOCR.getInstance(). A listener that is not set gets nothing.
 */
public class RecognizeService {
    /**
     * One shape for every three-argument listener, so a single adapter serves all request types.
     */
    private interface Reply {
        void OnResult(int code, String message, String json);
    }

    /**
     * Generic over the SDK result type so the same adapter fits each request. Success maps to code
     * 0, message "" and the raw JSON; an OCRError maps to its own code and message with JSON "".
     */
    private static <T extends ResponseResult> OnResultListener<T> reply(final Reply reply) {
        return new OnResultListener<T>() {
            @Override
            public void onResult(T result) {
                reply.OnResult(0, "", result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                reply.OnResult(error.getErrorCode(), error.getMessage(), "");
            }
        };
    }

    /**
     * new File(filePath) throws NullPointerException for a null path, before any request starts.
     */
    public static void recGeneralBasic(String filePath) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeGeneralBasic(param, reply((code, message, json) -> {
            // Read inside the callback, at delivery time, not when the request was made.
            Listener.Recognize_GeneralBasic_Listener listener = CCBaiduOCR.getInstance().recognize_GeneralBasic_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recAccurateBasic(String filePath) {
        // Accurate basic reuses GeneralBasicParams, the same type that general basic uses.
        GeneralBasicParams param = new GeneralBasicParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeAccurateBasic(param, reply((code, message, json) -> {
            Listener.Recognize_AccurateBasic_Listener listener = CCBaiduOCR.getInstance().recognize_AccurateBasic_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recGeneral(String filePath) {
        // General and accurate take GeneralParams rather than GeneralBasicParams.
        GeneralParams param = new GeneralParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeGeneral(param, reply((code, message, json) -> {
            Listener.Recognize_General_Listener listener = CCBaiduOCR.getInstance().recognize_General_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recAccurate(String filePath) {
        GeneralParams param = new GeneralParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeAccurate(param, reply((code, message, json) -> {
            Listener.Recognize_Accurate_Listener listener = CCBaiduOCR.getInstance().recognize_Accurate_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recWebimage(String filePath) {
        // Web-image text also uses GeneralBasicParams.
        GeneralBasicParams param = new GeneralBasicParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeWebimage(param, reply((code, message, json) -> {
            Listener.Recognize_Webimage_Listener listener = CCBaiduOCR.getInstance().recognize_Webimage_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recBankCard(String filePath) {
        // Bank cards need their own BankCardParams.
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBankCard(param, reply((code, message, json) -> {
            Listener.Recognize_BankCard_Listener listener = CCBaiduOCR.getInstance().recognize_BankCard_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recVehicleLicense(String filePath) {
        // Vehicle license, driving license, business license and receipt all share plain
        // OcrRequestParams.
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeVehicleLicense(param, reply((code, message, json) -> {
            Listener.Recognize_VehicleLicense_Listener listener = CCBaiduOCR.getInstance().recognize_VehicleLicense_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recDrivingLicense(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeDrivingLicense(param, reply((code, message, json) -> {
            Listener.Recognize_DrivingLicense_Listener listener = CCBaiduOCR.getInstance().recognize_DrivingLicense_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recBusinessLicense(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeBusinessLicense(param, reply((code, message, json) -> {
            Listener.Recognize_BusinessLicense_Listener listener = CCBaiduOCR.getInstance().recognize_BusinessLicense_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }

    public static void recReceipt(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeReceipt(param, reply((code, message, json) -> {
            Listener.Recognize_Receipt_Listener listener = CCBaiduOCR.getInstance().recognize_Receipt_Listener;
            if (listener != null) {
                listener.OnResult(code, message, json);
            }
        }));
    }
}

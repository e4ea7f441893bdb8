package com.midevo.ccfmx.baidu.ocr;

/**
 * Holds the callback interfaces through which sign-in and recognition results reach the caller.
 * Code 0 with an empty message means success; otherwise they are the service's error.
 */
public class Listener {
    public static interface InitAccessTokenWithAkSk_Listener {
        public void OnResult(int code, String message, String token);
    }

    /**
     * The personal fields are filled for the front side and the issuing fields for the back side;
     * the others are "". On error every text field is "" and direction is -1.
     */
    public static interface Recognize_IDCard_Listener {
        public void OnResult(int code, String message, String filePath, String idCardSide,
                             String name, String gender, String ethnic, String birthday, String address,
                             String idNumber, String riskType, String imageStatus, String issueAuthority,
                             String signDate, String expiryDate, int direction, String json);
    }

    /**
     * Each three-argument listener gets the raw JSON on success. On error it gets the service's
     * code and message with "" for JSON, as RecognizeService passes them.
     */
    public static interface Recognize_GeneralBasic_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_AccurateBasic_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_General_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_Accurate_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_Webimage_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_BankCard_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_VehicleLicense_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_DrivingLicense_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_LicensePlate_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_BusinessLicense_Listener {
        public void OnResult(int code, String message, String json);
    }

    public static interface Recognize_Receipt_Listener {
        public void OnResult(int code, String message, String json);
    }
}

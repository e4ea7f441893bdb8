/*
 * Wraps the OCR SDK for a host activity: it fetches an access token, launches CameraActivity to
 * capture an image, and runs the matching recognition when a broadcast reports the capture.
 * initAccessTokenWithAkSk must succeed first, because it sets the hasGotToken flag that
 * checkTokenStatus requires before the guarded launchers start the camera. Each launcher tags its
 * intent with a request code. RecognizeReceiver matches the request code carried by the broadcast
 * and hands the saved image path to RecognizeService or, for ID cards, to recIDCard. Results go to
 * listener fields set through the Set...Listener methods. Dispose unregisters the receiver that
 * the constructor registered.
 */
package com.midevo.ccfmx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.midevo.ccfmx.baidu.ocr.FileUtil;
import com.midevo.ccfmx.baidu.ocr.Listener;
import com.midevo.ccfmx.baidu.ocr.RecognizeService;
import com.midevo.ccfmx.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;

public class CCBaiduOCR {

    /**
     * The constructor sets this, so getInstance returns null until a CCBaiduOCR has been built,
     * and afterwards returns the most recently built one.
     */
    private static CCBaiduOCR instance;
    public static CCBaiduOCR getInstance() {
        return instance;
    }

    /**
     * All three ID card launchers share this code. The contentType extra, not the code, tells
     * front from back.
     */
    public static final int REQUEST_CODE_CAMERA = 102;

    /**
     * These request codes are put into the camera intent and matched again in RecognizeReceiver.
     * They must stay distinct, since each one selects a single recognition branch there.
     */
    public static final int REQUEST_CODE_GENERAL = 105;
    public static final int REQUEST_CODE_GENERAL_BASIC = 106;
    public static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    public static final int REQUEST_CODE_ACCURATE = 108;
    public static final int REQUEST_CODE_GENERAL_ENHANCED = 109;
    public static final int REQUEST_CODE_GENERAL_WEBIMAGE = 110;
    public static final int REQUEST_CODE_BANKCARD = 111;
    public static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    public static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    public static final int REQUEST_CODE_LICENSE_PLATE = 122;
    public static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    public static final int REQUEST_CODE_RECEIPT = 124;
    public static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    public static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * The receiver filters on this action. Its value is read when the constructor registers the
     * receiver, so changing it later does not change the filter.
     */
    public static String recognizeResultAction = "com.mideVo.ccfmx.baidu.ocr.RecognizeResult";

    private Context AppContext;
    /**
     * Static, so constructing a new instance replaces the activity used by every launcher and by
     * alertText across all instances.
     */
    private static Activity activity;
    private AlertDialog.Builder alertDialog;

    /**
     * Only the success path of initAccessTokenWithAkSk sets this, and nothing here resets it to
     * false.
     */
    private boolean hasGotToken = false;

    /**
     * Construction registers the receiver at once, so Dispose should be called exactly once per
     * instance. Unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public CCBaiduOCR(Activity sharedActivity) {
        instance = this;
        activity = sharedActivity;
        AppContext = activity.getApplicationContext();
        alertDialog = new AlertDialog.Builder(activity);
        registerRecognizeResultReceiver();
    }

    public void Dispose(){
        unregisterRecognizeResultReceiver();
    }

    private BroadcastReceiver RecognizeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(recognizeResultAction)) {
                // Missing extras default to 0. No request code equals 0, and a resultCode of 0
                // equals Activity.RESULT_CANCELED rather than RESULT_OK (-1), so such a broadcast
                // triggers no branch.
                int requestCode = intent.getIntExtra("requestCode",0);
                int resultCode = intent.getIntExtra("resultCode",0);


                // Each branch reads the image from FileUtil.getSaveFile, the same call the
                // launchers use for the outputFilePath extra. Recognition therefore runs on the
                // file the camera intent named as its output.
                if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recGeneralBasic(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                if (requestCode == REQUEST_CODE_ACCURATE_BASIC && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recAccurateBasic(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                if (requestCode == REQUEST_CODE_GENERAL && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recGeneral(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                if (requestCode == REQUEST_CODE_ACCURATE && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recAccurate(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                if (requestCode == REQUEST_CODE_GENERAL_WEBIMAGE && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recWebimage(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                // ID card captures share one request code. contentType "IDCardFront" maps to side
                // "front" and "IDCardBack" to "back", and an empty or other value runs no
                // recognition. The call goes through getInstance, so the most recently constructed
                // instance handles it.
                if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && intent != null) {
                String contentType = intent.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        CCBaiduOCR.getInstance().recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        CCBaiduOCR.getInstance().recIDCard("back", filePath);
                    }

                }
                }

                if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recBankCard(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recVehicleLicense(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                if (requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recDrivingLicense(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recBusinessLicense(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }

                if (requestCode == REQUEST_CODE_RECEIPT && resultCode == Activity.RESULT_OK) {
                    RecognizeService.recReceipt(FileUtil.getSaveFile(context.getApplicationContext()).getAbsolutePath());
                }
            }
        }
    };

    private void registerRecognizeResultReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CCBaiduOCR.recognizeResultAction);
        // At API level TIRAMISU and above, the receiver is registered with RECEIVER_NOT_EXPORTED,
        // which keeps broadcasts from other apps out. Older levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.registerReceiver(RecognizeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.registerReceiver(RecognizeReceiver, filter);
        }
    }

    private void unregisterRecognizeResultReceiver() {
        AppContext.unregisterReceiver(RecognizeReceiver);
    }

    /**
     * The listener fields are public, so they can be assigned directly or through the setters.
     * recIDCard calls recognize_IDCard_Listener unconditionally, so it must be set before an ID
     * card recognition completes.
     */
    public Listener.Recognize_IDCard_Listener recognize_IDCard_Listener;
    public void SetRecognize_IDCard_Listener(Listener.Recognize_IDCard_Listener value){
        this.recognize_IDCard_Listener = value;
    }

    public Listener.Recognize_GeneralBasic_Listener recognize_GeneralBasic_Listener;
    public void SetRecognize_GeneralBasic_Listener(Listener.Recognize_GeneralBasic_Listener value){
        this.recognize_GeneralBasic_Listener = value;
    }

    public Listener.Recognize_AccurateBasic_Listener recognize_AccurateBasic_Listener;
    public void SetRecognize_AccurateBasic_Listener(Listener.Recognize_AccurateBasic_Listener value){
        this.recognize_AccurateBasic_Listener = value;
    }

    public Listener.Recognize_General_Listener recognize_General_Listener;
    public void SetRecognize_General_Listener(Listener.Recognize_General_Listener value){
        this.recognize_General_Listener = value;
    }

    public Listener.Recognize_Accurate_Listener recognize_Accurate_Listener;
    public void SetRecognize_Accurate_Listener(Listener.Recognize_Accurate_Listener value){
        this.recognize_Accurate_Listener = value;
    }

    public Listener.Recognize_Webimage_Listener recognize_Webimage_Listener;
    public void SetRecognize_Webimage_Listener(Listener.Recognize_Webimage_Listener value){
        this.recognize_Webimage_Listener = value;
    }

    public Listener.Recognize_BankCard_Listener recognize_BankCard_Listener;
    public void SetRecognize_BankCard_Listener(Listener.Recognize_BankCard_Listener value){
        this.recognize_BankCard_Listener = value;
    }

    public Listener.Recognize_VehicleLicense_Listener recognize_VehicleLicense_Listener;
    public void SetRecognize_VehicleLicense_Listener(Listener.Recognize_VehicleLicense_Listener value){
        this.recognize_VehicleLicense_Listener = value;
    }

    public Listener.Recognize_DrivingLicense_Listener recognize_DrivingLicense_Listener;
    public void SetRecognize_DrivingLicense_Listener(Listener.Recognize_DrivingLicense_Listener value){
        this.recognize_DrivingLicense_Listener = value;
    }

    public Listener.Recognize_LicensePlate_Listener recognize_LicensePlate_Listener;
    public void SetRecognize_LicensePlate_Listener(Listener.Recognize_LicensePlate_Listener value){
        this.recognize_LicensePlate_Listener = value;
    }

    public Listener.Recognize_BusinessLicense_Listener recognize_BusinessLicense_Listener;
    public void SetRecognize_BusinessLicense_Listener(Listener.Recognize_BusinessLicense_Listener value){
        this.recognize_BusinessLicense_Listener = value;
    }

    public Listener.Recognize_Receipt_Listener recognize_Receipt_Listener;
    public void SetRecognize_Receipt_Listener(Listener.Recognize_Receipt_Listener value){
        this.recognize_Receipt_Listener = value;
    }

    public Listener.InitAccessTokenWithAkSk_Listener initAccessTokenWithAkSk_Listener;
    public void SetInitAccessTokenWithAkSk_Listener(Listener.InitAccessTokenWithAkSk_Listener value){
        this.initAccessTokenWithAkSk_Listener = value;
    }


    /**
     * On success, this sets hasGotToken and reports code 0, an empty message and the token string.
     * On failure, it prints the stack trace and reports the SDK error code and message with an
     * empty token, leaving hasGotToken unchanged. The listener is optional here, since both paths
     * check it for null.
     */
    public void initAccessTokenWithAkSk(String ak, String sk) {
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                String token = result.getAccessToken();
                hasGotToken = true;
                if(initAccessTokenWithAkSk_Listener != null){
                    initAccessTokenWithAkSk_Listener.OnResult(0,"",token);
                }
            }
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                error.printStackTrace();

                if(initAccessTokenWithAkSk_Listener != null){
                    initAccessTokenWithAkSk_Listener.OnResult(error.getErrorCode(),error.getMessage(),"");
                }

            }
        }, AppContext, ak, sk);
    }

    /**
     * Shows a long toast when no token has been obtained yet, then returns the flag. A guarded
     * launcher whose check fails does nothing beyond that toast.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(AppContext, "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    public void ocr_general_basic(){
        // 通用文字识别
        if (checkTokenStatus()) {
            // Every launcher builds a CameraActivity intent carrying its request code, the output
            // path and a contentType. It then starts the intent from the activity rather than the
            // application context, because starting from a non-Activity context would need
            // FLAG_ACTIVITY_NEW_TASK. Results come back here only through RecognizeReceiver.
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_GENERAL_BASIC);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_accurate_basic(){
        // 通用文字识别（高精度版）
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_ACCURATE_BASIC);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_general(){
        // 通用文字识别（含位置信息版）
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_GENERAL);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_accurate(){
        // 通用文字识别（含位置信息高精度版）
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_ACCURATE);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_general_webimage(){
        // 网络图片文字识别
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_GENERAL_WEBIMAGE);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_id_card_front_native(){
        // 识别身份证正面，启用本地质量控制
        if (checkTokenStatus()) {
            // This variant also passes the SDK license as nativeToken and sets nativeEnable to
            // true. Its "IDCardFront" contentType is what later routes the image to recIDCard with
            // side "front".
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_CAMERA);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("nativeToken",
                    OCR.getInstance().getLicense());
            intent.putExtra("nativeEnable", true);
            intent.putExtra("contentType", "IDCardFront");
            activity.startActivity(intent);
        }
    }

    public void ocr_id_card_back_native(){
        // 识别身份证反面，启用本地质量控制
        if (checkTokenStatus()) {
            // Same as the front variant, except that contentType "IDCardBack" makes the receiver
            // use side "back".
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_CAMERA);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("nativeToken",
                    OCR.getInstance().getLicense());
            intent.putExtra("nativeEnable", true);
            intent.putExtra("contentType", "IDCardBack");
            activity.startActivity(intent);
        }
    }

    public void ocr_id_card_front(){
        // 识别身份证正面
        if (checkTokenStatus()) {
            // No native extras are added here, but it reuses the ID card request code and the
            // "IDCardFront" contentType, so it ends up in the same front-side recognition.
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_CAMERA);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "IDCardFront");
            activity.startActivity(intent);
        }
    }

    public void ocr_bank_card(){
        // 识别银行卡
        Intent intent = new Intent(AppContext, CameraActivity.class);
        intent.putExtra("requestCode", REQUEST_CODE_BANKCARD);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(AppContext).getAbsolutePath());
        intent.putExtra("contentType", "bankCard");
        activity.startActivity(intent);
    }

    public void ocr_driving_license(){
        // 识别驾驶证
        if (checkTokenStatus()) {
            // The driving, vehicle and business license launchers, and the receipt launcher,
            // differ only in request code. Each sends contentType "general".
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_DRIVING_LICENSE);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_vehicle_license(){
        // 识别行驶证
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_VEHICLE_LICENSE);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_business_license(){
        // 识别营业执照
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_BUSINESS_LICENSE);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void ocr_receipt(){
        // 识别通用票据
        if (checkTokenStatus()) {
            Intent intent = new Intent(AppContext, CameraActivity.class);
            intent.putExtra("requestCode", REQUEST_CODE_RECEIPT);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(AppContext).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivity(intent);
        }
    }

    public void recIDCard(final String idCardSide, final String filePath) {
        // Recognition runs with direction and risk detection on and image quality 20, and reports
        // through recognize_IDCard_Listener. A null result, or an idCardSide other than "front" or
        // "back", produces no callback at all.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置风险检测
        param.setDetectRisk(true);

        // 设置图像参数压缩质量
        param.setImageQuality(20);

        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if(idCardSide.equals("front")) {
                        // Front results fill the side, name, gender, ethnic, birthday, address and
                        // ID-number slots, and leave the issue authority, sign date and expiry
                        // slots empty. The back branch fills only the side and those last three,
                        // and passes empty strings for the six personal slots.
                        recognize_IDCard_Listener.OnResult(0,"",filePath,
                                result.getIdCardSide().toString(),
                                result.getName().toString(),
                                result.getGender().toString(),
                                result.getEthnic().toString(),
                                result.getBirthday().toString(),
                                result.getAddress().toString(),
                                result.getIdNumber().toString(),
                                result.getRiskType(),
                                result.getImageStatus(),
                                "",
                                "",
                                "",
                                result.getDirection(),
                                result.getJsonRes()
                        );
                    }else if(idCardSide.equals("back")) {
                        recognize_IDCard_Listener.OnResult(0,"",filePath,
                                result.getIdCardSide().toString(),
                                "", "", "", "", "", "",
                                result.getRiskType(),
                                result.getImageStatus(),
                                result.getIssueAuthority().toString(),
                                result.getSignDate().toString(),
                                result.getExpiryDate().toString(),
                                result.getDirection(),
                                result.getJsonRes()
                        );
                    }
                }
            }
            @Override
            public void onError(OCRError error) {
                // Errors report the SDK code and message with the file path, empty strings in all
                // twelve text slots and -1 in the direction slot.
                recognize_IDCard_Listener.OnResult(error.getErrorCode(),error.getMessage(),filePath,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        -1,
                        ""
                        );
            }
        });
    }

    public void alertText(final String title, final String message) {
        // The dialog is posted to the UI thread because dialogs must be shown from it. The single
        // shared builder is reused, so each call overwrites the previous title and message before
        // showing a new dialog with one positive button.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }


}

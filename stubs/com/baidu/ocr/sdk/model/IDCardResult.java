/*
 * Stand-in for the Baidu OCR SDK's IDCardResult: the side, direction, risk type and image status
 * of a recognised ID card. The stand-in reads no text, so each text field is an empty Word.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult extends ResponseResult {
    private static final Word NO_TEXT = new Word("");
    private final String idCardSide;
    private final int direction;
    private final String riskType;
    private final String imageStatus;

    public IDCardResult(String jsonRes, String idCardSide, int direction, String riskType, String imageStatus) {
        super(jsonRes);
        this.idCardSide = idCardSide;
        this.direction = direction;
        this.riskType = riskType;
        this.imageStatus = imageStatus;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public int getDirection() {
        return direction;
    }

    public String getRiskType() {
        return riskType;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public Word getName() {
        return NO_TEXT;
    }

    public Word getGender() {
        return NO_TEXT;
    }

    public Word getEthnic() {
        return NO_TEXT;
    }

    public Word getBirthday() {
        return NO_TEXT;
    }

    public Word getAddress() {
        return NO_TEXT;
    }

    public Word getIdNumber() {
        return NO_TEXT;
    }

    public Word getIssueAuthority() {
        return NO_TEXT;
    }

    public Word getSignDate() {
        return NO_TEXT;
    }

    public Word getExpiryDate() {
        return NO_TEXT;
    }
}

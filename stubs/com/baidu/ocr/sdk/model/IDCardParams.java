/*
 * Stand-in for the Baidu OCR SDK's IDCardParams: an ID card request's image file, the side asked
 * for, and its options.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private boolean detectRisk;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public void setDetectRisk(boolean detectRisk) {
        this.detectRisk = detectRisk;
    }

    public boolean isDetectRisk() {
        return detectRisk;
    }

    /** Upload compression quality; the stand-in reads the file as it is. */
    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}

/*
 * Stand-in for the Baidu OCR SDK's GeneralBasicParams: the image file of a general, accurate or
 * web image text request.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}

/*
 * Stand-in for the Baidu OCR SDK's OcrRequestParams: the image file of a driving licence, vehicle licence, business licence or receipt request.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}

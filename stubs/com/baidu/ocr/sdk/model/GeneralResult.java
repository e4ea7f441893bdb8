/*
 * Stand-in for the Baidu OCR SDK's GeneralResult: the result of a general and accurate text, with or without positions, and web image request.
 */
package com.baidu.ocr.sdk.model;

public class GeneralResult extends ResponseResult {
    public GeneralResult(String jsonRes) {
        super(jsonRes);
    }
}

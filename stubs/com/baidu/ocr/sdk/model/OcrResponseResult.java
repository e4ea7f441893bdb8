/*
 * Stand-in for the Baidu OCR SDK's OcrResponseResult: the result of a driving licence, vehicle licence, business licence and receipt request.
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult extends ResponseResult {
    public OcrResponseResult(String jsonRes) {
        super(jsonRes);
    }
}

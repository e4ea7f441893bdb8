/*
 * Stand-in for the Baidu OCR SDK's ResponseResult: the base of every result, holding the
 * service's JSON answer.
 */
package com.baidu.ocr.sdk.model;

public class ResponseResult {
    private final String jsonRes;

    public ResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}

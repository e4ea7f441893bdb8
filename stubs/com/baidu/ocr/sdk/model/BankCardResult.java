/*
 * Stand-in for the Baidu OCR SDK's BankCardResult: the result of a bank card request.
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult extends ResponseResult {
    public BankCardResult(String jsonRes) {
        super(jsonRes);
    }
}

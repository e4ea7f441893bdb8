/*
 * Stand-in for the Baidu OCR SDK's GeneralParams: a text request that also asks for positions.
 */
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
}

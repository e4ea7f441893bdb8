/*
 * Single-method interface receiving one string tag per JavaScript function call.
 */
package com.midevo.ccfmx.tencent.tbs;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}

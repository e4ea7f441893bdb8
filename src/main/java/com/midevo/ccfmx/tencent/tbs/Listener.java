/*
 * Callback interface receiving the string result of evaluating JavaScript.
 */
package com.midevo.ccfmx.tencent.tbs;

public class Listener {

    public interface EvaluateJavascriptCallbackListener {
        void OnValueCallback(String value);
    }

}

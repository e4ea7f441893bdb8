/*
 * Single callback interface delivering a recognizer result as one string.
 */
package com.midevo.ccfmx.iflytek;

public class Listener {

    public interface RecognizerResultCallbackListener {
        void OnRecognizerResultCallback(String Value);
    }
}

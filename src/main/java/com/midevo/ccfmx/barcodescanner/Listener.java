/*
 * Callback carrying a scan's key code, decoded text and code format.
 */
package com.midevo.ccfmx.barcodescanner;

public class Listener {
    public static interface ScanResult_Listener {
        public void OnResult(int KeyCode,String res,String codeFormat);
    }
}

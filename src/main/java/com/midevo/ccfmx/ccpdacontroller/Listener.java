/*
 * Holds two callback interfaces, each passing one string result: scan or RFID.
 */
package com.midevo.ccfmx.ccpdacontroller;

public class Listener {

    public interface ScanResultCallbackListener {
        void OnScanResultCallback(String Value);
    }

    public interface RFIDResultCallbackListener {
        void OnRFIDResultCallback(String Value);
    }
}

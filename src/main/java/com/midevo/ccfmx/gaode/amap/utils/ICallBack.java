/*
 * Single completion callback carrying one integer type code to the listener.
 */
package com.midevo.ccfmx.gaode.amap.utils;

public interface ICallBack {
    void onCompleted(int aType);
}

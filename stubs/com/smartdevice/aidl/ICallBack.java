/*
 * Stand-in for the ZKC handheld's AIDL callback interface: CCZKC only declares a field of it.
 */
package com.smartdevice.aidl;

import android.os.IInterface;

public interface ICallBack extends IInterface {
}

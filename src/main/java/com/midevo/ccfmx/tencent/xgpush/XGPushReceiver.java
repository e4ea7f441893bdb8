/*
 * Passes the push service's notification broadcasts to the app's callbacks. For each shown or
 * clicked notification, its title, content and custom content go to the matching listener on the
 * current CCXGPushClient. The receiver keeps no state and looks the client up again on every
 * event, so a listener set later still gets later events.
 */
package com.midevo.ccfmx.tencent.xgpush;

import android.content.Context;

import com.midevo.ccfmx.CCXGPushClient;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushShowedResult;

/**
 * Receives the push service's notification broadcasts (declared in AndroidManifest.xml) and hands them to
 * the listeners of the most recently created CCXGPushClient.
 */
public class XGPushReceiver extends XGPushBaseReceiver {

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        CCXGPushClient client = CCXGPushClient.getInstance();
        // A broadcast that arrives before any client exists, or while no listener is set, is
        // dropped, not queued.
        if (client != null && client.notificationReceivedCallbackListener != null) {
            client.notificationReceivedCallbackListener.OnNotificationReceivedCallback(notifiShowedRlt.getTitle(), notifiShowedRlt.getContent(), notifiShowedRlt.getCustomContent());
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        CCXGPushClient client = CCXGPushClient.getInstance();
        if (client != null && client.notificationClickedCallbackListener != null) {
            client.notificationClickedCallbackListener.OnNotificationClickedCallback(message.getTitle(), message.getContent(), message.getCustomContent());
        }
    }
}

// Stand-in for the Tencent XG push SDK's XGPushBaseReceiver: receives the push service's broadcasts
// (XGPushManager.ACTION_NOTIFICATION_SHOWN / ACTION_NOTIFICATION_CLICKED, with the notification's extras) and
// turns them into onNotifactionShowedResult / onNotifactionClickedResult. Declare the subclass in the manifest
// with an intent-filter for both actions.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the two notification broadcasts are handled. The real receiver also reports text
        // messages and registration results.
        if (XGPushManager.ACTION_NOTIFICATION_SHOWN.equals(intent.getAction())) {
            onNotifactionShowedResult(context, new XGPushShowedResult(intent));
        } else if (XGPushManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            onNotifactionClickedResult(context, new XGPushClickedResult(intent));
        }
    }

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);
}

// Stand-in for the Tencent XG push SDK's XGPushShowedResult: a shown notification, read from the extras of the
// ACTION_NOTIFICATION_SHOWN broadcast (keys in XGPushManager).
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
    private final String title, content, customContent;

    XGPushShowedResult(Intent intent) {
        title = intent.getStringExtra(XGPushManager.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushManager.EXTRA_CONTENT);
        customContent = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM_CONTENT);
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getCustomContent() { return customContent; }
}

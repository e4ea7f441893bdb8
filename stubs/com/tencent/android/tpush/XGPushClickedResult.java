// Stand-in for the Tencent XG push SDK's XGPushClickedResult: an acted-on notification, read from the extras
// (keys in XGPushManager) of the ACTION_NOTIFICATION_CLICKED broadcast or of an activity opened from it.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    private final long actionType;
    private final String title, content, customContent;

    XGPushClickedResult(Intent intent) {
        actionType = intent.getLongExtra(XGPushManager.EXTRA_ACTION_TYPE, 0L);
        title = intent.getStringExtra(XGPushManager.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushManager.EXTRA_CONTENT);
        customContent = intent.getStringExtra(XGPushManager.EXTRA_CUSTOM_CONTENT);
    }

    public long getActionType() { return actionType; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getCustomContent() { return customContent; }

    @Override
    public String toString() {
        return "XGPushClickedResult{actionType=" + actionType + ", title=" + title + ", content=" + content + ", customContent=" + customContent + "}";
    }
}

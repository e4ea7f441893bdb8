/*
 * Stand-in for the Tencent XG push SDK's XGPushManager, playing the push service on the device.
 * Its protocol (the constants below):
 * - A shown notification is broadcast with action ACTION_NOTIFICATION_SHOWN, a clicked (or otherwise acted on)
 *   one with ACTION_NOTIFICATION_CLICKED; XGPushBaseReceiver turns them into callbacks.
 * - A notification's extras: EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT (Strings) and EXTRA_ACTION_TYPE
 *   (long: 0 = clicked, any other value = another action such as dismissed). The clicked broadcast and the intent
 *   of an activity opened from a notification carry them; EXTRA_ACTION_TYPE marks an intent as from a notification.
 * - registerPush answers at once with a token made from the package name and the device's ANDROID_ID.
 * - onActivityStarted reports a notification's open once while the activity stays in the foreground;
 *   onActivityStoped puts it in the background, so its next start reports again.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class XGPushManager {
    public static final String ACTION_NOTIFICATION_SHOWN = "com.tencent.android.tpush.action.NOTIFICATION_SHOWN";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.android.tpush.action.NOTIFICATION_CLICKED";
    public static final String EXTRA_TITLE = "com.tencent.android.tpush.extra.TITLE";
    public static final String EXTRA_CONTENT = "com.tencent.android.tpush.extra.CONTENT";
    public static final String EXTRA_CUSTOM_CONTENT = "com.tencent.android.tpush.extra.CUSTOM_CONTENT";
    public static final String EXTRA_ACTION_TYPE = "com.tencent.android.tpush.extra.ACTION_TYPE";

    private static final Set<Activity> foreground = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    /**
     * This answers at once, with a token built on the device and never onFail. The real SDK
     * registers with the push server and calls back later.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + androidId).getBytes()).toString().replace("-", "");
        callback.onSuccess(token, 0);
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (!foreground.add(activity) || !intent.hasExtra(EXTRA_ACTION_TYPE)) {
            return null;
        }
        return new XGPushClickedResult(intent);
    }

    public static void onActivityStoped(Activity activity) {
        foreground.remove(activity);
    }
}

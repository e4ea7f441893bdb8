package com.midevo.ccfmx.tencent.xgpush;

/**
 * Callback interfaces through which push registration and notifications reach the caller as plain values.
 */
public class Listener {
    /**
     * Code 0 is success, with the device token; any other code is the push service's error code.
     */
    public interface RegisterPushCallbackListener {
        void OnRegisterPushCallback(int aCode, String aMessage, String aToken);
    }
    /**
     * The app was started (or brought to the front) by clicking a notification.
     */
    public interface StartupNotificationCallbackListener {
        void OnStartupNotificationCallback(String title, String content, String customContent);
    }
    /**
     * Called when a notification is shown. XGPushReceiver passes its title, content and custom
     * content.
     */
    public interface NotificationReceivedCallbackListener {
        void OnNotificationReceivedCallback(String title, String content, String customContent);
    }
    /**
     * Called when a notification is clicked, with the same three values as a shown notification.
     */
    public interface NotificationClickedCallbackListener {
        void OnNotificationClickedCallback(String title, String content, String customContent);
    }
}

/*
 * Tests CCXGPushClient in three areas. Registration yields a token built from the package name and
 * ANDROID_ID. Activities started from a notification intent are reported through a startup
 * listener. Notification broadcasts reach the received and clicked listeners. Each test builds a
 * fresh client on a set-up Activity and records listener calls as strings in got, so the
 * assertions check both content and order. The last test checks isAPPALive against the process
 * list held by the shadow ActivityManager.
 */
package com.midevo.ccfmx;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CCXGPushClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listener calls in arrival order, each flattened into one string.
     */
    private final List<String> got = new ArrayList<>();
    private CCXGPushClient client;

    @Before
    public void setUp() {
        client = new CCXGPushClient(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Builds an intent carrying the XG extras the client reads: action type, title, the content
     * "body" and a one-key JSON custom content. The action is null when the intent only starts an
     * activity.
     */
    private static Intent notice(String action, long type, String title) {
        return new Intent(action).setPackage("com.midevo.ccfmx").putExtra(XGPushManager.EXTRA_ACTION_TYPE, type)
                .putExtra(XGPushManager.EXTRA_TITLE, title).putExtra(XGPushManager.EXTRA_CONTENT, "body")
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, "{\"k\":1}");
    }

    @Test
    public void startPushGivesTokenFromPackageAndAndroidId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        client.SetRegisterPushCallbackListener((code, msg, token) -> got.add(code + "|" + msg + "|" + token));
        client.StartPush(app);
        // The expected token is the name-based (MD5) UUID of "package:androidId" with the dashes
        // removed. That gives 32 hex characters, and the same package and device always produce
        // the same token.
        String token = UUID.nameUUIDFromBytes("com.midevo.ccfmx:a1b2c3".getBytes()).toString().replace("-", "");
        // Exactly one callback is made, with code 0, a message that embeds the token, and the
        // token itself.
        assertEquals(Arrays.asList("0|+++ register push sucess. token:" + token + "|" + token), got);
        assertFalse(client.isRegisterPush);
    }

    @Test
    public void startFromNotificationReportsOncePerForegroundAndOnlyClicks() {
        client.SetStartupNotificationCallbackListener((t, c, cc) -> got.add(t + "|" + c + "|" + cc));
        Activity opened = Robolectric.buildActivity(Activity.class, notice(null, 0, "opened")).setup().get();
        // Traced: the first start of the type-0 intent is reported. Restarting the same activity,
        // starting one without extras and starting a type-2 intent add nothing, which leaves one
        // entry.
        client.OnActivityStarted(opened);
        client.OnActivityStarted(opened);
        client.OnActivityStarted(Robolectric.buildActivity(Activity.class).setup().get());
        client.OnActivityStarted(Robolectric.buildActivity(Activity.class, notice(null, 2, "dismissed")).setup().get());
        assertEquals(Arrays.asList("opened|body|{\"k\":1}"), got);
        // Stopping the reported activity clears that state, so its next start is reported again
        // and got grows to 2.
        client.OnActivityStoped(opened);
        client.OnActivityStarted(opened);
        assertEquals(2, got.size());
    }

    @Test
    public void notificationBroadcastsReachReceivedAndClickedListeners() {
        client.SetNotificationReceivedCallbackListener((t, c, cc) -> got.add("received " + t + "|" + c + "|" + cc));
        client.SetNotificationClickedCallbackListener((t, c, cc) -> got.add("clicked " + t));
        app.sendBroadcast(notice(XGPushManager.ACTION_NOTIFICATION_SHOWN, 0, "shown"));
        app.sendBroadcast(notice(XGPushManager.ACTION_NOTIFICATION_CLICKED, 0, "clicked"));
        // Robolectric queues broadcasts on the main looper; idling the looper delivers both before
        // the assertion runs.
        ShadowLooper.idleMainLooper();
        // A shown broadcast passes title, content and custom content to the received listener. A
        // clicked broadcast goes to the clicked listener. Both arrive in send order.
        assertEquals(Arrays.asList("received shown|body|{\"k\":1}", "clicked clicked"), got);
    }

    @Test
    public void isAppAliveMatchesExactProcessName() {
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(process("com.midevo.ccfmx:remote"), process("com.other")));
        // A process name with a suffix such as ":remote" does not count as the app; only an exact
        // name match does, wherever it sits in the list.
        assertFalse(CCXGPushClient.isAPPALive(app, "com.midevo.ccfmx"));
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(process("com.other"), process("com.midevo.ccfmx")));
        assertTrue(CCXGPushClient.isAPPALive(app, "com.midevo.ccfmx"));
    }

    private static RunningAppProcessInfo process(String name) {
        RunningAppProcessInfo info = new RunningAppProcessInfo();
        info.processName = name;
        return info;
    }
}

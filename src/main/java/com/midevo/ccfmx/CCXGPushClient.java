/*
 * Wraps the XGPushManager push SDK for one host activity. The constructor stores the activity and
 * its application context and publishes itself as the shared instance. Callers then set the
 * listener fields, and StartPush registers the device, with the result forwarded to the register
 * listener. The host activity must forward its start and stop events to OnActivityStarted and
 * OnActivityStoped, so that a launch from a clicked notification reaches the startup listener.
 * Registration retries itself after each failure, and isRegisterPush marks a request in flight.
 */
package com.midevo.ccfmx;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.midevo.ccfmx.tencent.xgpush.Listener;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

/****************************************************************************
 * CCXGPushClient
 *
 * 信鸽推送
 ***************************************************************************/
@SuppressWarnings("all") // JUST FOR ANDROID STUDIO
public class CCXGPushClient {
    public static final String TAG = CCXGPushClient.class.getSimpleName();

    /**
     * Listeners are plain fields that are read when a callback arrives, so a listener set after
     * StartPush still receives later results. Each call site skips a null listener.
     */
    public Listener.RegisterPushCallbackListener registerPushCallbackListener;
    public Listener.StartupNotificationCallbackListener startupNotificationCallbackListener;
    public Listener.NotificationReceivedCallbackListener notificationReceivedCallbackListener;
    public Listener.NotificationClickedCallbackListener notificationClickedCallbackListener;

    public Activity sharedActivity;
    public Context appContext;

    /**
     * Holds the most recently constructed client; getInstance returns null until a constructor has
     * run.
     */
    private static CCXGPushClient instance;

    /**
     * True from the moment registerPush sends a request until that request's success or failure
     * callback runs.
     */
    public  boolean isRegisterPush = false;

    /**
     * 得到实例
     * @return
     */
    public static CCXGPushClient getInstance(){
        return instance;
    }

    /**
     * 构造方法
     * @param activity
     */
    public CCXGPushClient(Activity activity){
        sharedActivity = activity;
        appContext = sharedActivity.getApplicationContext();
        // Each construction replaces the shared instance, so getInstance returns the last client
        // built.
        instance = this;
    }

    /**
     * 注册推送回调
     * @param value
     */
    public void SetRegisterPushCallbackListener(Listener.RegisterPushCallbackListener value){
        registerPushCallbackListener = value;
    }

    /**
     * 启动通知回调
     * @param value
     */
    public void SetStartupNotificationCallbackListener(Listener.StartupNotificationCallbackListener value){
        startupNotificationCallbackListener = value;
    }

    /**
     * 收到通知回调
     * @param value
     */
    public void SetNotificationReceivedCallbackListener(Listener.NotificationReceivedCallbackListener value){
        notificationReceivedCallbackListener = value;
    }

    /**
     * 点击通知回调
     * @param value
     */
    public void SetNotificationClickedCallbackListener(Listener.NotificationClickedCallbackListener value){
        notificationClickedCallbackListener = value;
    }

    /**
     * 启动推送
     * @param context
     */
    public void StartPush(Context context){
        //注册推送服务
        registerPush(context);
    }

    /**
     * 注册推送
     * 失败时会重新注册
     * @param context
     */
    public void registerPush(final Context context){
        isRegisterPush = true;
        XGPushManager.registerPush(context,
            new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        // Cleared on the client that asked, even if another was created since.
                        CCXGPushClient.this.isRegisterPush = false;
                        if(registerPushCallbackListener!=null){
                            // Success reports code 0 and passes the token both inside the message
                            // and as a string; data + "" turns a null token into the text "null".
                            registerPushCallbackListener.OnRegisterPushCallback(0 , "+++ register push sucess. token:" + data, data+"");
                        }
                    }
                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        CCXGPushClient.this.isRegisterPush = false;
                        if(registerPushCallbackListener!=null){
                            // Failure passes the SDK error code and an empty token string.
                            registerPushCallbackListener.OnRegisterPushCallback(errCode, "+++ register push fail. msg:" + msg, "");
                        }
                        // Registers again straight away, with the same context and no delay or
                        // count limit, so a persisting failure produces one failure callback per
                        // attempt; isRegisterPush becomes true again at once.
                        CCXGPushClient.this.registerPush(context);
                    }
                });
    }

    /**
     * 进入后台
     * onStop() 进入后台(和推送SDK有关)
     * @param activity
     */
    public void OnActivityStoped(Activity activity){
        XGPushManager.onActivityStoped(activity);
    }

    /**
     * 启动或回到前台
     * onResume() 进入前台
     * @param activity
     */
    public void OnActivityStarted(Activity activity){
        // Returns the click that opened or resumed the activity, or null when the activity was not
        // opened from a push.
        XGPushClickedResult click = XGPushManager.onActivityStarted(activity);
        Log.d("TPush", "onResumeXGPushClickedResult:" + click);
        if (click!=null) { // 判断是否来自信鸽的打开方式
        	// 动作类型 0 表示通知被点击
        	if(click.getActionType() == 0L) {
        		// Only action type 0, a clicked notification, reaches the startup listener, which
        		// gets the title, the content and the custom content.
        		if(startupNotificationCallbackListener!=null){
                    startupNotificationCallbackListener.OnStartupNotificationCallback(click.getTitle(), click.getContent(), click.getCustomContent());
        		}
        	}
        }
    }

    /**
     * 程序是否正在运行
     * @return
     */
    public static boolean isAPPALive(Context mContext,String packageName) {
        boolean isAPPRunning = false;
        // 获取activity管理对象
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取所有正在运行的APP
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        // Matches the process name exactly, so a process named packageName plus a suffix such as
        // ":remote" does not count as running.
        for (ActivityManager.RunningAppProcessInfo appInfo : appProcessInfoList) {
            // 遍历所有的APP进程，查找进程名一致的
            if (packageName.equals(appInfo.processName)) {
                // 说明应用程序已经在运行
                isAPPRunning = true;
                break;
            }
        }
        return isAPPRunning;
    }
}

/*
 * Binds to an external device service by action and package, and once connected holds its
 * IZKCService proxy and switches module power on. Each public method forwards one call to that
 * proxy, catches RemoteException, prints the stack trace, and returns null or false where a result
 * is expected. The proxy is null until onServiceConnected runs and again after a disconnect.
 * checkZKCDeviceService reports this and shows a toast, but the other methods call the proxy
 * directly, so callers check first. unbindService switches power off before releasing the binding.
 */
package com.midevo.ccfmx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.smartdevice.aidl.ICallBack;
import com.smartdevice.aidl.IZKCService;

/****************************************************************************
 * CCZKC
 *
 * 掌控宝Android 平台
 ***************************************************************************/
public class CCZKC {

    private ICallBack mCallBack;//回调
    public IZKCService mIzkcService;//掌控宝API
    /**
     * Binding, unbinding and toasts all go through this context, and Android requires
     * unbindService to be called on the same context that bound the connection.
     */
    private Context appContext;//当前Activity

    //工作模式
    public static int ModuleFlag_printer = 0; // 打印模块
    /**
     * Module numbers passed to IZKCService.setModuleFlag; they are mutable statics, so reassigning
     * one changes every later call that reads it.
     */
    public static int ModuleFlag_psam = 1; // 接触式CPU卡模块
    public static int ModuleFlag_magneticCard = 2; // 磁条卡模块
    public static int ModuleFlag_cscreen = 3; // 客显模块
    public static int ModuleFlag_scanner = 4; // 扫描模块
    /**
     * Values 8 and 9 are power commands rather than modules: the connection callback and openPower
     * send 8, and closePower sends 9.
     */
    public static int ModuleFlag_openpower = 8; // 打开电源
    public static int ModuleFlag_closepower = 9; // 关闭电源

    //打印位图类型
    public static int ImageType_POINT = 0;  //点阵位图
    /**
     * printPic switches on the literals 0, 1 and 2 rather than on these fields, so these values
     * must stay equal to those cases.
     */
    public static int ImageType_GRAY = 1;  //灰度位图
    public static int ImageType_RASTER = 2; //光栅位图

    /**
     * Construction
     * 参数：当前Activity
     *
     * @param context
     */
    public CCZKC(Context context) {
        appContext = context;
        // Binding completes asynchronously, so the proxy is still null when the constructor
        // returns and becomes usable only after onServiceConnected.
        bindService();
    }

    /**
     * Runs only if the garbage collector finalizes the object, at a time it chooses; calling
     * unbindService explicitly releases the binding at a known point.
     */
    protected void finalize() {
        unbindService();
    }

    //绑定service
    public void bindService() {
        //action -----设置成"com.zkc.aidl.all"
        //aPackage----设置成"com.smartdevice.aidl"
        Intent intent = new Intent("com.zkc.aidl.all");
        // Setting the package makes the intent explicit, which Android requires for binding to a
        // service.
        intent.setPackage("com.smartdevice.aidl");
        // BIND_AUTO_CREATE starts the service if it is not already running.
        appContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    //解绑service
    public void unbindService() {
        // Power is switched off first, while the service is still bound; after unbinding, the
        // calls would have no service to reach. Before the bind has connected there is no service
        // to switch off, and only the binding is released.
        if (mIzkcService != null)
            closePower();//关闭电源
        appContext.unbindService(mServiceConn);
    }

    // 方法: 判断掌控宝设备服务可用
    public boolean checkZKCDeviceService() {
        boolean result = false;

        if (mIzkcService != null) {
            result = true;
        } else {
            Toast.makeText(appContext, "\u03b4\ufffd\ufffd\u05f0ZKC\ufffd\u8c78\ufffd\ufffd\ufffd\ufffd!", Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    //服务连接
    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("client", "onServiceDisconnected");
            // With the proxy cleared, checkZKCDeviceService returns false and unbindService skips
            // closePower until the service reconnects.
            mIzkcService = null;
            Toast.makeText(appContext, "\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("client", "onServiceConnected");
            // asInterface wraps the binder in a proxy, and power is switched on at once so the
            // device is ready for the first call.
            mIzkcService = IZKCService.Stub.asInterface(service);
            if (mIzkcService != null) {
                try {
                    mIzkcService.setModuleFlag(ModuleFlag_openpower);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //开启电源
    public void openPower() {
        try {
            mIzkcService.setModuleFlag(ModuleFlag_openpower);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Blocks the calling thread for one second after the power command; the connect callback
        // sends the same command without waiting.
        SystemClock.sleep(1000);
    }

    //关闭电源
    public void closePower() {
        try {
            mIzkcService.setModuleFlag(ModuleFlag_closepower);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //设置模块标识
    public void setModuleFlag(int moduleFlag) {
        try {
            mIzkcService.setModuleFlag(moduleFlag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //打印机初始化
    public void printerInit() {
        try {
            mIzkcService.printerInit();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //获取打印机状态
    public String getPrinterStatus() {
        // Stays null if the remote call throws, so a null result means either a failed call or a
        // null reply.
        String sta = null;
        try {
            sta = mIzkcService.getPrinterStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return sta;
    }

    //打印机状态是否可用
    public boolean checkPrinterAvailable() {
        try {
            return mIzkcService.checkPrinterAvailable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only when the remote call throws.
        return false;
    }

    //在打印机上打印GBK编码的文本
    public void printGBKText(String gbkValue) {
        try {
            mIzkcService.printGBKText(gbkValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //在打印机上打印UNICODE编码的文本
    public void printUnicodeText(String unicodeValue) {
        try {
            mIzkcService.printUnicodeText(unicodeValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //打印位图
    public void printPic(Bitmap mBitmap, int imgType) {
        // A null bitmap, or an imgType outside 0 to 2, does nothing and reports nothing.
        if (null != mBitmap) {
            switch (imgType) {
                // Cases 0, 1 and 2 match ImageType_POINT, ImageType_GRAY and ImageType_RASTER, and
                // select printBitmap, printImageGray or printRasterImage.
                case 0:
                    try {
                        mIzkcService.printBitmap(mBitmap);
                    } catch (RemoteException e) {
                        Log.e("", "\u0536\ufffd\u0337\ufffd\ufffd\ufffd\u03b4\ufffd\ufffd\ufffd\ufffd...");
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        mIzkcService.printImageGray(mBitmap);
                    } catch (RemoteException e) {
                        Log.e("", "\u0536\ufffd\u0337\ufffd\ufffd\ufffd\u03b4\ufffd\ufffd\ufffd\ufffd...");
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        mIzkcService.printRasterImage(mBitmap);
                    } catch (RemoteException e) {
                        Log.e("", "\u0536\ufffd\u0337\ufffd\ufffd\ufffd\u03b4\ufffd\ufffd\ufffd\ufffd...");
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //打印位图 New
    public void printBitmapAlgin(Bitmap mBitmap, int width, int height, int algin) {
        if (null != mBitmap) {
            try {
                // width, height and algin are passed to the service unchanged; their units and
                // accepted values are defined by the service.
                mIzkcService.printBitmapAlgin(mBitmap, width, height, algin);
            } catch (RemoteException e) {
                Log.e("", "\u0536\ufffd\u0337\ufffd\ufffd\ufffd\u03b4\ufffd\ufffd\ufffd\ufffd...");
                e.printStackTrace();
            }
        }
    }

    //打印机走纸
    public void generateSpace() {
        try {
            mIzkcService.generateSpace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

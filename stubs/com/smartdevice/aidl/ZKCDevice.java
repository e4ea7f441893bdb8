/*
 * Stand-in for the ZKC handheld itself: the device's Android Service (bound with action "com.zkc.aidl.all" in package
 * "com.smartdevice.aidl" on the handheld, so not declared by this library). Its binder models the handheld:
 * module flag 8 powers it on and 9 off, other flags select a module; the printer is ready only while powered and
 * prints nothing otherwise. What it printed is kept in order in {@link #printed} for the host to read. Once the
 * Service is destroyed its binder is dead and every call throws DeadObjectException.
 */
package com.smartdevice.aidl;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class ZKCDevice extends Service {
    public final List<String> printed = new ArrayList<>();
    public boolean powered;
    public int module = -1;
    private boolean dead;

    private final IZKCService.Stub binder = new IZKCService.Stub() {
        @Override
        public void setModuleFlag(int moduleFlag) throws RemoteException {
            alive();
            if (moduleFlag == 8 || moduleFlag == 9) {
                powered = moduleFlag == 8;
            } else {
                module = moduleFlag;
            }
        }

        @Override
        public void printerInit() throws RemoteException {
            print("INIT");
        }

        @Override
        public String getPrinterStatus() throws RemoteException {
            return checkPrinterAvailable() ? "printer ready" : "printer powered off";
        }

        @Override
        public boolean checkPrinterAvailable() throws RemoteException {
            alive();
            return powered;
        }

        @Override
        public void printGBKText(String text) throws RemoteException {
            print("GBK " + text);
        }

        @Override
        public void printUnicodeText(String text) throws RemoteException {
            print("UNICODE " + text);
        }

        @Override
        public void printBitmap(Bitmap bitmap) throws RemoteException {
            print("POINT " + size(bitmap));
        }

        @Override
        public void printImageGray(Bitmap bitmap) throws RemoteException {
            print("GRAY " + size(bitmap));
        }

        @Override
        public void printRasterImage(Bitmap bitmap) throws RemoteException {
            print("RASTER " + size(bitmap));
        }

        @Override
        public void printBitmapAlgin(Bitmap bitmap, int width, int height, int algin) throws RemoteException {
            print("ALGIN " + size(bitmap) + " as " + width + "x" + height + " align " + algin);
        }

        @Override
        public void generateSpace() throws RemoteException {
            print("FEED");
        }
    };

    private void alive() throws RemoteException {
        if (dead) throw new DeadObjectException();
    }

    private void print(String line) throws RemoteException {
        if (binder.checkPrinterAvailable()) printed.add(line);
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        dead = true;
        super.onDestroy();
    }
}

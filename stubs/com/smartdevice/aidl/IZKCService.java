/*
 * Stand-in for the ZKC handheld's AIDL system service interface, with only the calls CCZKC makes.
 * Stub is the binder side: asInterface gives back the service that a binder holds (see ZKCDevice).
 */
package com.smartdevice.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IZKCService extends IInterface {
    void setModuleFlag(int moduleFlag) throws RemoteException;

    void printerInit() throws RemoteException;

    String getPrinterStatus() throws RemoteException;

    boolean checkPrinterAvailable() throws RemoteException;

    void printGBKText(String text) throws RemoteException;

    void printUnicodeText(String text) throws RemoteException;

    void printBitmap(Bitmap bitmap) throws RemoteException;

    void printImageGray(Bitmap bitmap) throws RemoteException;

    void printRasterImage(Bitmap bitmap) throws RemoteException;

    void printBitmapAlgin(Bitmap bitmap, int width, int height, int algin) throws RemoteException;

    void generateSpace() throws RemoteException;

    abstract class Stub extends Binder implements IZKCService {
        static final String DESCRIPTOR = "com.smartdevice.aidl.IZKCService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IZKCService asInterface(IBinder binder) {
            // A binder from another process gives null here, while generated AIDL code wraps it in
            // a proxy.
            return binder == null ? null : (IZKCService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Tests CCZKC against a ZKCDevice service hosted by Robolectric. bind() creates the service,
 * registers its binder for the intent that CCZKC binds, then builds the CCZKC. The connection
 * callback only arrives once the main looper is idled, so tests that need a live service idle the
 * looper first. The service records its power state, module flag and each print call in
 * device.printed, which the tests compare with what CCZKC sent.
 */
package com.midevo.ccfmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import com.smartdevice.aidl.ZKCDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CCZKCTest {
    private final Application app = org.robolectric.RuntimeEnvironment.getApplication();
    private ServiceController<ZKCDevice> controller;
    private ZKCDevice device;
    private CCZKC zkc;
    /** CCZKC unbinds in finalize(): kept reachable so that no collection posts it into a later test. */
    private static final java.util.List<CCZKC> KEPT = new java.util.ArrayList<>();

    @Before
    public void bind() {
        controller = Robolectric.buildService(ZKCDevice.class).create();
        device = controller.get();
        // Robolectric hands this binder to bindService only for an intent equal to this one, so
        // CCZKC must bind with this action and package.
        Intent intent = new Intent("com.zkc.aidl.all").setPackage("com.smartdevice.aidl");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.smartdevice.aidl", ZKCDevice.class.getName()), device.onBind(intent));
        zkc = new CCZKC(app);
        KEPT.add(zkc);
    }

    @Test
    public void serviceAndPower() {
        // Before the looper runs, the connection has not been delivered: the check fails and shows
        // one toast.
        assertFalse(zkc.checkZKCDeviceService());
        assertEquals(1, ShadowToast.shownToastCount());
        ShadowLooper.idleMainLooper();
        assertTrue(zkc.checkZKCDeviceService());
        // Connecting alone powers the device; no openPower call was made.
        assertTrue(device.powered);
        zkc.closePower();
        assertFalse(device.powered);
        assertFalse(zkc.checkPrinterAvailable());
        assertEquals("printer powered off", zkc.getPrinterStatus());
        zkc.openPower();
        assertTrue(device.powered);
        zkc.setModuleFlag(CCZKC.ModuleFlag_scanner);
        // ModuleFlag_scanner reaches the service as module 4.
        assertEquals(4, device.module);
        zkc.unbindService();
        // Unbinding powers the device off once the looper runs, and releases exactly one service
        // connection.
        ShadowLooper.idleMainLooper();
        assertFalse(device.powered);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void unbindBeforeConnectingReleasesTheBinding() {
        // Even with no connection delivered yet, unbindService still releases the binding.
        zkc.unbindService();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void printing() {
        ShadowLooper.idleMainLooper();
        Bitmap pic = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        zkc.printerInit();
        assertEquals("printer ready", zkc.getPrinterStatus());
        assertTrue(zkc.checkPrinterAvailable());
        zkc.printGBKText("GBK line");
        zkc.printUnicodeText("Unicode line");
        for (int type = 0; type <= 3; type++) zkc.printPic(pic, type);
        // A null bitmap, here and in printBitmapAlgin, adds no entry to device.printed.
        zkc.printPic(null, CCZKC.ImageType_POINT);
        zkc.printBitmapAlgin(pic, 96, 48, 1);
        zkc.printBitmapAlgin(null, 96, 48, 1);
        zkc.generateSpace();
        assertEquals(Arrays.asList("INIT", "GBK GBK line", "UNICODE Unicode line", "POINT 48x24", "GRAY 48x24",
                "RASTER 48x24", "ALGIN 48x24 as 96x48 align 1", "FEED"), device.printed);
    }

    @Test
    public void deadServiceFailsSoftly() {
        ShadowLooper.idleMainLooper();
        // Destroying the service ends the connection. Status then becomes null and availability
        // false, and print calls return without throwing and record nothing.
        controller.destroy();
        assertNull(zkc.getPrinterStatus());
        assertFalse(zkc.checkPrinterAvailable());
        zkc.printGBKText("lost");
        zkc.printPic(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), CCZKC.ImageType_GRAY);
        assertTrue(device.printed.isEmpty());
    }
}

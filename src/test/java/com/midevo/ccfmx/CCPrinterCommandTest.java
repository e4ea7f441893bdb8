/*
 * Checks that CCEscCommand and CCLabelCommand turn a sequence of add calls into one exact byte
 * stream, appended in call order and read back through getCommand(). ESC/POS output is compared as
 * space-separated hex, and TSPL label output as text decoded with GB2312 so that the Chinese
 * literals can be matched directly. Integer arguments select constants by position, and a position
 * past the end throws instead of being clamped.
 */
package com.midevo.ccfmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.midevo.ccfmx.ccgprinter.CCEscCommand;
import com.midevo.ccfmx.ccgprinter.CCLabelCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CCPrinterCommandTest {
    /**
     * Opaque black and white ARGB pixels, used to draw the 8x2 bitmap in the label test.
     */
    private static final int B = 0xFF000000, W = 0xFFFFFFFF;

    private static String hex(Vector<Byte> bytes) {
        StringBuilder s = new StringBuilder();
        // %02X applied to a Byte prints a negative value in its unsigned form, so 0xBC shows as BC
        // rather than a sign-extended int.
        for (Byte b : bytes) s.append(String.format("%02X ", b));
        return s.toString().trim();
    }

    private static String text(Vector<Byte> bytes) {
        byte[] a = new byte[bytes.size()];
        for (int i = 0; i < a.length; i++) a[i] = bytes.get(i);
        return new String(a, Charset.forName("GB2312"));
    }

    @Test
    public void receiptCommandsComeOutInCallOrder() {
        CCEscCommand esc = new CCEscCommand();
        esc.addInitializePrinter();
        esc.addSelectJustification(1);
        esc.addText("价格 9.5");
        esc.addPrintAndLineFeed();
        esc.addEAN13("690123456789");
        esc.addSelectSizeOfModuleForQRCode((byte) 4);
        esc.addSelectErrorCorrectionLevelForQRCode((byte) 49);
        esc.addStoreQRCodeData("AB");
        esc.addPrintQRCode();
        esc.addPrintAndFeedPaper((byte) 3);
        esc.addPrintAndFeedLines((byte) 2);
        esc.addCutPaper();
        // Traced: 1B 40 initialises; 1B 61 01 selects justification 1; the text bytes end with 0A;
        // 1D 6B 43 0C is followed by the 12 digits, 0C being their count; the QR commands send
        // size 04, level 31 (49) and data length 05 (2 data bytes + 3), then print; 1B 4A 03 and
        // 1B 64 02 feed; 1D 56 00 cuts.
        assertEquals("1B 40 1B 61 01 BC DB B8 F1 20 39 2E 35 0A "
                + "1D 6B 43 0C 36 39 30 31 32 33 34 35 36 37 38 39 "
                + "1D 28 6B 03 00 31 43 04 1D 28 6B 03 00 31 45 31 "
                + "1D 28 6B 05 00 31 50 30 41 42 1D 28 6B 03 00 31 51 30 "
                + "1B 4A 03 1B 64 02 1D 56 00", hex(esc.getCommand()));
    }

    @Test
    public void labelCommandsAreTsplLines() {
        CCLabelCommand tsc = new CCLabelCommand();
        tsc.addSize(40, 30);
        tsc.addGap(2);
        tsc.addCls();
        tsc.addText(10, 10, 8, 0, 0, 1, "标签");
        tsc.add1DBarcode(10, 60, 0, 50, 1, 0, "12345");
        tsc.addQRCode(200, 60, 1, 4, 1, "AB");
        // dark pixels print as 0 bits in TSPL: rows 0x7E '~' and 0x5F '_'
        tsc.addBitmap(0, 150, 0, 8, Bitmap.createBitmap(new int[]{
                B, W, W, W, W, W, W, B,
                B, W, B, W, W, W, W, W}, 8, 2, Bitmap.Config.ARGB_8888));
        tsc.addPrint(1, 1);
        // Integer arguments appear as their selected values: font 8 as "TSS24.BF2", scale
        // positions 0 and 1 as 1 and 2, and barcode type 0 as "128". BITMAP states a width of 1
        // byte (8 pixels / 8) and a height of 2 rows.
        assertEquals("SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\nCLS\r\n"
                + "TEXT 10,10,\"TSS24.BF2\",0,1,2,\"标签\"\r\n"
                + "BARCODE 10,60,\"128\",50,1,0,2,2,\"12345\"\r\n"
                + "QRCODE 200,60,M,4,A,90,\"AB\"\r\n"
                + "BITMAP 0,150,1,2,0,~_\r\nPRINT 1,1\r\n", text(tsc.getCommand()));
    }

    @Test
    public void ordinalsPickEnumConstantsAndOutOfRangeThrows() {
        CCEscCommand esc = new CCEscCommand();
        esc.addSelectPrintModes(1, 1, 0, 1, 1);
        esc.addSetCharcterSize(1, 2);
        esc.addGeneratePlus(1, (byte) 25, (byte) 250);
        esc.addSelectCodePage(6);
        esc.addSelectPrintingPositionForHRICharacters(2);
        // Traced: the five mode flags fold into the single byte A9 (bits 0, 3, 5 and 7); size 1, 2
        // packs as 0x12, with the first value in the high nibble; 25 and 250 pass as 19 and FA;
        // code page position 6 sends 0x10.
        assertEquals("1B 21 A9 1D 21 12 1B 70 01 19 FA 1B 74 10 1D 48 02", hex(esc.getCommand()));
        // Position 3 lies past the justification constants, so the lookup throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> esc.addSelectJustification(3));

        CCLabelCommand tsc = new CCLabelCommand();
        tsc.addSpeed(0);
        tsc.addDensity(15);
        tsc.addDirection(1, 1);
        tsc.addCut(1);
        tsc.addPeel(0);
        tsc.addPrintKeyM(3);
        tsc.addCashdrwer(1, 2, 3);
        tsc.addCodePage(7);
        // Speed position 0 becomes 1.5, peel 0 becomes OFF and code page position 7 becomes 1252.
        // Density, direction, cutter, print key and cash drawer values pass through unchanged.
        assertEquals("SPEED 1.5\r\nDENSITY 15\r\nDIRECTION 1,1\r\nSET CUTTER 1\r\nSET PEEL OFF\r\n"
                + "SET PRINTKEY 3\r\nCASHDRAWER 1,2,3\r\nCODEPAGE 1252\r\n", text(tsc.getCommand()));
        // The fifth argument gave scale 1 for position 0 above; at 10 it is past its table and
        // throws, as the ESC lookup did.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> tsc.addText(0, 0, 0, 0, 10, 0, "x"));
    }
}

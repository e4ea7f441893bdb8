/*
 * Stand-in for the Gprinter SDK's EscCommand: builds an ESC/POS byte stream for receipt printers.
 * Each add method appends its command's bytes; getCommand() returns them all in call order.
 * Text goes out in GB2312 unless a charset is given.
 */
package com.gprinter.command;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    public enum FONT {
        FONTA(0), FONTB(1);
        public final byte value;
        FONT(int v) { value = (byte) v; }
    }

    public enum ENABLE {
        OFF(0), ON(1);
        public final byte value;
        ENABLE(int v) { value = (byte) v; }
    }

    public enum UNDERLINE_MODE {
        OFF(0), UNDERLINE_1DOT(1), UNDERLINE_2DOT(2);
        public final byte value;
        UNDERLINE_MODE(int v) { value = (byte) v; }
    }

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1), RIGHT(2);
        public final byte value;
        JUSTIFICATION(int v) { value = (byte) v; }
    }

    public enum CHARACTER_SET {
        USA(0), FRANCE(1), GERMANY(2), UK(3), DENMARK_I(4), SWEDEN(5), ITALY(6), SPAIN_I(7), JAPAN(8),
        NORWAY(9), DENMARK_II(10), SPAIN_II(11), LATIN_AMERICA(12), KOREA(13), SLOVENIA(14), CHINA(15);
        public final byte value;
        CHARACTER_SET(int v) { value = (byte) v; }
    }

    public enum CODEPAGE {
        PC437(0), KATAKANA(1), PC850(2), PC860(3), PC863(4), PC865(5), WPC1252(16), PC866(17), PC852(18), PC858(19);
        public final byte value;
        CODEPAGE(int v) { value = (byte) v; }
    }

    public enum WIDTH_ZOOM {
        MUL_1(0x00), MUL_2(0x10), MUL_3(0x20), MUL_4(0x30), MUL_5(0x40), MUL_6(0x50), MUL_7(0x60), MUL_8(0x70);
        public final byte value;
        WIDTH_ZOOM(int v) { value = (byte) v; }
    }

    public enum HEIGHT_ZOOM {
        MUL_1(0), MUL_2(1), MUL_3(2), MUL_4(3), MUL_5(4), MUL_6(5), MUL_7(6), MUL_8(7);
        public final byte value;
        HEIGHT_ZOOM(int v) { value = (byte) v; }
    }

    public enum HRI_POSITION {
        NO_PRINT(0), ABOVE(1), BELOW(2), ABOVE_AND_BELOW(3);
        public final byte value;
        HRI_POSITION(int v) { value = (byte) v; }
    }

    private static final int ESC = 0x1B, GS = 0x1D, FS = 0x1C;
    private final Vector<Byte> command = new Vector<>();

    private void add(int... bytes) {
        for (int b : bytes) command.add((byte) b);
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) command.add(b);
    }

    private void addShort(int c1, int c2, short n) {
        add(c1, c2, n & 0xFF, n >> 8 & 0xFF);
    }

    public void addHorTab() { add(0x09); }

    public void addText(String text) { addText(text, "GB2312"); }

    public void addText(String text, String charsetName) { add(text.getBytes(Charset.forName(charsetName))); }

    public void addPrintAndLineFeed() { add(0x0A); }

    /** DLE DC4 fn=1: real-time pulse on the drawer pin m, on for t x 100 ms. */
    public void addGeneratePluseAtRealtime(LabelCommand.FOOT foot, byte t) { add(0x10, 0x14, 1, foot.value, t); }

    public void addSetRightSideCharacterSpacing(byte n) { add(ESC, 0x20, n); }

    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleheight, ENABLE doublewidth, ENABLE underline) {
        int n = font.value | emphasized.value << 3 | doubleheight.value << 4 | doublewidth.value << 5 | underline.value << 7;
        add(ESC, 0x21, n);
    }

    public void addSetAbsolutePrintPosition(short n) { addShort(ESC, 0x24, n); }

    public void addTurnUnderlineModeOnOrOff(UNDERLINE_MODE underline) { add(ESC, 0x2D, underline.value); }

    public void addSelectDefualtLineSpacing() { add(ESC, 0x32); }

    public void addSetLineSpacing(byte n) { add(ESC, 0x33, n); }

    public void addInitializePrinter() { add(ESC, 0x40); }

    public void addTurnEmphasizedModeOnOrOff(ENABLE enabel) { add(ESC, 0x45, enabel.value); }

    public void addTurnDoubleStrikeOnOrOff(ENABLE enabel) { add(ESC, 0x47, enabel.value); }

    public void addPrintAndFeedPaper(byte n) { add(ESC, 0x4A, n); }

    public void addSelectCharacterFont(FONT font) { add(ESC, 0x4D, font.value); }

    public void addSelectInternationalCharacterSet(CHARACTER_SET set) { add(ESC, 0x52, set.value); }

    public void addTurn90ClockWiseRotatin(ENABLE enabel) { add(ESC, 0x56, enabel.value); }

    public void addSetRelativePrintPositon(short n) { addShort(ESC, 0x5C, n); }

    public void addSelectJustification(JUSTIFICATION just) { add(ESC, 0x61, just.value); }

    public void addPrintAndFeedLines(byte n) { add(ESC, 0x64, n); }

    /** ESC p: pulse on the drawer pin m, on for t1 x 2 ms, off for t2 x 2 ms. */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) { add(ESC, 0x70, foot.value, t1, t2); }

    public void addSelectCodePage(CODEPAGE page) { add(ESC, 0x74, page.value); }

    public void addTurnUpsideDownModeOnOrOff(ENABLE enable) { add(ESC, 0x7B, enable.value); }

    public void addSetCharcterSize(WIDTH_ZOOM width, HEIGHT_ZOOM height) { add(GS, 0x21, width.value | height.value); }

    public void addTurnReverseModeOnOrOff(ENABLE enable) { add(GS, 0x42, enable.value); }

    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) { add(GS, 0x48, position.value); }

    public void addSetLeftMargin(short n) { addShort(GS, 0x4C, n); }

    public void addSetHorAndVerMotionUnits(byte x, byte y) { add(GS, 0x50, x, y); }

    /** GS V 66 n: feed n motion units, then partial cut. */
    public void addCutAndFeedPaper(byte length) { add(GS, 0x56, 66, length); }

    /** GS V 0: full cut. */
    public void addCutPaper() { add(GS, 0x56, 0); }

    public void addSetPrintingAreaWidth(short width) { addShort(GS, 0x57, width); }

    public void addSelectKanjiMode() { add(FS, 0x26); }

    public void addSetKanjiUnderLine(UNDERLINE_MODE underline) { add(FS, 0x2D, underline.value); }

    public void addCancelKanjiMode() { add(FS, 0x2E); }

    public void addSetKanjiLefttandRightSpace(byte left, byte right) { add(FS, 0x53, left, right); }

    public void addSetQuadrupleModeForKanji(ENABLE enable) { add(FS, 0x57, enable.value); }

    /** GS v 0 of the bitmap scaled to nWidth dots (rounded up to whole bytes); nMode is the scale mode m (0-3). */
    public void addRastBitImage(Bitmap bitmap, int nWidth, int nMode) { addRaster(raster(bitmap, nWidth, true, true), nWidth, nMode); }

    /** GS v 0 of the bitmap's own pixels, unscaled, cut or padded with white to nWidth dots. */
    public void addOriginRastBitImage(Bitmap bitmap, int nWidth, int nMode) { addRaster(raster(bitmap, nWidth, false, true), nWidth, nMode); }

    private void addRaster(byte[] data, int nWidth, int nMode) {
        int wb = (nWidth + 7) / 8, h = data.length / wb;
        add(GS, 0x76, 0x30, nMode, wb & 0xFF, wb >> 8 & 0xFF, h & 0xFF, h >> 8 & 0xFF);
        add(data);
    }

    /**
     * 1-bit rows, MSB first, width (nWidth + 7) / 8 bytes. Scaled (nearest pixel, height in proportion) or
     * unscaled; a dark pixel (opaque, luminance below half) gives a 1 bit if darkIsOne, other pixels the other bit.
     */
    static byte[] raster(Bitmap b, int nWidth, boolean scale, boolean darkIsOne) {
        int wb = (nWidth + 7) / 8, w = wb * 8, bw = b.getWidth(), bh = b.getHeight();
        int h = scale ? bh * w / bw : bh;
        byte[] data = new byte[wb * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sx = scale ? x * bw / w : x, p = sx < bw ? b.getPixel(sx, scale ? y * bh / h : y) : 0;
                boolean dark = p >>> 24 >= 128 && (p >> 16 & 0xFF) * 299 + (p >> 8 & 0xFF) * 587 + (p & 0xFF) * 114 < 128000;
                if (dark == darkIsOne) data[y * wb + x / 8] |= (byte) (0x80 >> x % 8);
            }
        }
        return data;
    }

    public void addSetFontForHRICharacter(FONT font) { add(GS, 0x66, font.value); }

    public void addSetBarcodeHeight(byte height) { add(GS, 0x68, height); }

    public void addSetBarcodeWidth(byte width) { add(GS, 0x77, width); }

    /** GS k m n d1..dn (m = 65..73). */
    private void addBarcode(int m, String content) {
        byte[] d = content.getBytes(Charset.forName("GB2312"));
        add(GS, 0x6B, m, d.length);
        add(d);
    }

    public void addUPCA(String content) { addBarcode(65, content); }

    public void addUPCE(String content) { addBarcode(66, content); }

    public void addEAN13(String content) { addBarcode(67, content); }

    public void addEAN8(String content) { addBarcode(68, content); }

    public void addCODE39(String content) { addBarcode(69, content); }

    public void addITF(String content) { addBarcode(70, content); }

    public void addCODABAR(String content) { addBarcode(71, content); }

    public void addCODE93(String content) { addBarcode(72, content); }

    /** CODE128 data starts with its code set; "{B" is put in front unless the content names one. */
    public void addCODE128(String content) { addBarcode(73, content.startsWith("{") ? content : "{B" + content); }

    /** GS ( k fn 167: module size n dots. */
    public void addSelectSizeOfModuleForQRCode(byte n) { add(GS, 0x28, 0x6B, 3, 0, 0x31, 0x43, n); }

    /** GS ( k fn 169: error correction level n (48 = L, 49 = M, 50 = Q, 51 = H). */
    public void addSelectErrorCorrectionLevelForQRCode(byte n) { add(GS, 0x28, 0x6B, 3, 0, 0x31, 0x45, n); }

    /** GS ( k fn 180: store the data in the symbol storage area. */
    public void addStoreQRCodeData(String content) {
        byte[] d = content.getBytes(Charset.forName("GB2312"));
        int len = d.length + 3;
        add(GS, 0x28, 0x6B, len & 0xFF, len >> 8 & 0xFF, 0x31, 0x50, 0x30);
        add(d);
    }

    /** GS ( k fn 181: print the stored symbol. */
    public void addPrintQRCode() { add(GS, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30); }

    public Vector<Byte> getCommand() { return command; }
}

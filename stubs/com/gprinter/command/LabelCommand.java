/*
 * Stand-in for the Gprinter SDK's LabelCommand: builds a TSPL (TSC label printer) command stream, one
 * text line ending in CR LF per add call, in GB2312; getCommand() returns all bytes in call order.
 */
package com.gprinter.command;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Each add call only appends its TSPL line to the one byte vector, with no check of order or
 * values, so a label comes out right only when calls follow the order a TSPL printer reads: setup
 * lines such as SIZE and GAP, then CLS, then drawing commands, then PRINT.
 */
public class LabelCommand {
    /** Cash drawer pin: 0 = pin 2, 1 = pin 5 (also used by EscCommand's pulse commands). */
    public enum FOOT {
        F2(0), F5(1);
        public final byte value;
        FOOT(int v) { value = (byte) v; }
    }

    public enum SPEED {
        SPEED1DIV5("1.5"), SPEED2("2"), SPEED3("3"), SPEED4("4"), SPEED5("5"), SPEED6("6");
        public final String value;
        SPEED(String v) { value = v; }
    }

    public enum DENSITY {
        DENSITY0, DENSITY1, DENSITY2, DENSITY3, DENSITY4, DENSITY5, DENSITY6, DENSITY7,
        DENSITY8, DENSITY9, DENSITY10, DENSITY11, DENSITY12, DENSITY13, DENSITY14, DENSITY15;
        public final String value = name().substring(7);
    }

    public enum DIRECTION {
        FORWARD(0), BACKWARD(1);
        public final int value;
        DIRECTION(int v) { value = v; }
    }

    public enum MIRROR {
        NORMAL(0), MIRROR(1);
        public final int value;
        MIRROR(int v) { value = v; }
    }

    public enum CODEPAGE {
        PC437("437"), PC850("850"), PC852("852"), PC860("860"), PC863("863"), PC865("865"),
        WPC1250("1250"), WPC1252("1252"), WPC1253("1253"), WPC1254("1254"), UTF_8("UTF-8");
        public final String value;
        CODEPAGE(String v) { value = v; }
    }

    public enum BARCODETYPE {
        CODE128("128"), CODE128M("128M"), EAN128("EAN128"), ITF25("25"), ITF25C("25C"), CODE39("39"),
        CODE39C("39C"), CODE39S("39S"), CODE93("93"), EAN13("EAN13"), EAN13_2("EAN13+2"), EAN13_5("EAN13+5"),
        EAN8("EAN8"), EAN8_2("EAN8+2"), EAN8_5("EAN8+5"), CODABAR("CODA"), POST("POST"), UPCA("UPCA"),
        UPCA_2("UPCA+2"), UPCA_5("UPCA+5"), UPCE("UPCE"), UPCE_2("UPCE+2"), UPCE_5("UPCE+5"), MSI("MSI"),
        MSIC("MSIC"), PLESSEY("PLESSEY"), ITF14("ITF14"), EAN14("EAN14");
        public final String value;
        BARCODETYPE(String v) { value = v; }
    }

    public enum READABEL {
        DISABLE(0), ENABLE(1);
        public final int value;
        READABEL(int v) { value = v; }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);
        public final int value;
        ROTATION(int v) { value = v; }
    }

    public enum BITMAP_MODE {
        OVERWRITE(0), OR(1), XOR(2);
        public final int value;
        BITMAP_MODE(int v) { value = v; }
    }

    public enum FONTTYPE {
        FONT_1("1"), FONT_2("2"), FONT_3("3"), FONT_4("4"), FONT_5("5"), FONT_6("6"), FONT_7("7"), FONT_8("8"),
        SIMPLIFIED_CHINESE("TSS24.BF2"), TRADITIONAL_CHINESE("TST24.BF2"), KOREAN("K");
        public final String value;
        FONTTYPE(String v) { value = v; }
    }

    public enum FONTMUL {
        MUL_1, MUL_2, MUL_3, MUL_4, MUL_5, MUL_6, MUL_7, MUL_8, MUL_9, MUL_10;
        public final int value = ordinal() + 1;
    }

    public enum EEC {
        LEVEL_L("L"), LEVEL_M("M"), LEVEL_Q("Q"), LEVEL_H("H");
        public final String value;
        EEC(String v) { value = v; }
    }

    private final Vector<Byte> command = new Vector<>();

    private void add(String s) {
        for (byte b : s.getBytes(Charset.forName("GB2312"))) command.add(b);
    }

    private void line(String s) { add(s + "\r\n"); }

    public void addSize(int width, int height) { line("SIZE " + width + " mm," + height + " mm"); }

    public void addGap(int gap) { line("GAP " + gap + " mm,0 mm"); }

    public void addCashdrwer(FOOT m, int t1, int t2) { line("CASHDRAWER " + m.value + "," + t1 + "," + t2); }

    public void addOffset(int offset) { line("OFFSET " + offset + " mm"); }

    public void addSpeed(SPEED speed) { line("SPEED " + speed.value); }

    public void addDensity(DENSITY density) { line("DENSITY " + density.value); }

    public void addDirection(DIRECTION direction, MIRROR mirror) { line("DIRECTION " + direction.value + "," + mirror.value); }

    public void addReference(int x, int y) { line("REFERENCE " + x + "," + y); }

    public void addCls() { line("CLS"); }

    public void addFeed(int dot) { line("FEED " + dot); }

    public void addFormFeed() { line("FORMFEED"); }

    public void addHome() { line("HOME"); }

    public void addPrint(int m) { line("PRINT " + m); }

    public void addPrint(int m, int n) { line("PRINT " + m + "," + n); }

    public void addCodePage(CODEPAGE page) { line("CODEPAGE " + page.value); }

    public void addSound(int level, int interval) { line("SOUND " + level + "," + interval); }

    public void addLimitFeed(int n) { line("LIMITFEED " + n + " mm"); }

    public void addBar(int x, int y, int width, int height) { line("BAR " + x + "," + y + "," + width + "," + height); }

    /** Narrow and wide bar widths are both 2 dots. */
    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String data) {
        line("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + readable.value + "," + rotation.value + ",2,2,\"" + data + "\"");
    }

    public void addBox(int x, int y, int xend, int yend, int thickness) {
        line("BOX " + x + "," + y + "," + xend + "," + yend + "," + thickness);
    }

    /** The bitmap scaled to nWidth dots (whole bytes); in TSPL BITMAP data a 0 bit prints a dot and a 1 bit leaves it blank. */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int nWidth, Bitmap b) {
        byte[] data = EscCommand.raster(b, nWidth, true, false);
        int wb = (nWidth + 7) / 8;
        add("BITMAP " + x + "," + y + "," + wb + "," + data.length / wb + "," + mode.value + ",");
        for (byte d : data) command.add(d);
        line("");
    }

    public void addErase(int x, int y, int xwidth, int yheight) { line("ERASE " + x + "," + y + "," + xwidth + "," + yheight); }

    public void addReverse(int x, int y, int xwidth, int yheight) { line("REVERSE " + x + "," + y + "," + xwidth + "," + yheight); }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL Xscal, FONTMUL Yscal, String text) {
        line("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + "," + Xscal.value + "," + Yscal.value + ",\"" + text + "\"");
    }

    /** Automatic encoding mode "A". */
    public void addQRCode(int x, int y, EEC level, int cellwidth, ROTATION rotation, String data) {
        line("QRCODE " + x + "," + y + "," + level.value + "," + cellwidth + ",A," + rotation.value + ",\"" + data + "\"");
    }

    public void addPeel(EscCommand.ENABLE enable) { line("SET PEEL " + enable); }

    public void addTear(EscCommand.ENABLE enable) { line("SET TEAR " + enable); }

    /** SET CUTTER OFF, or on as SET CUTTER 1: cut after every label. */
    public void addCutter(EscCommand.ENABLE enable) {
        line("SET CUTTER " + (enable == EscCommand.ENABLE.ON ? "1" : "OFF"));
    }

    public void addReprint(EscCommand.ENABLE enable) { line("SET REPRINT " + enable); }

    public void addPrintKey(EscCommand.ENABLE enable) { line("SET PRINTKEY " + enable); }

    /** SET PRINTKEY m: print m labels on each press of the key. */
    public void addPrintKey(int m) { line("SET PRINTKEY " + m); }

    public Vector<Byte> getCommand() { return command; }
}

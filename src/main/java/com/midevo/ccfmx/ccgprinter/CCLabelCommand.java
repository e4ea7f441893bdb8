/*
 * Builds a label-printer command stream by forwarding calls to a gprinter LabelCommand, in the
 * same way CCEscCommand wraps EscCommand. Each add method appends one command, so the output
 * follows call order. Integer option parameters index the library enums' values() arrays. The
 * on/off switches use EscCommand.ENABLE, with the same numbering as CCEscCommand. getCommand
 * returns the assembled bytes.
 */
package com.midevo.ccfmx.ccgprinter;

import android.graphics.Bitmap;

import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;

import java.util.Vector;

public class CCLabelCommand {
    /**
     * Each instance holds its own command builder.
     */
    private LabelCommand tsc;
    public CCLabelCommand(){
        tsc = new LabelCommand();
    }

    public void addSize(int width, int height){
        tsc.addSize(width, height);
    }
    public void addGap(int gap){
        tsc.addGap(gap);
    }
    /**
     * m indexes LabelCommand.FOOT. The pulse times t1 and t2 pass through unchanged.
     */
    public void addCashdrwer(int m,int t1,int t2){
        tsc.addCashdrwer(LabelCommand.FOOT.values()[m], t1, t2);
    }
    public void addOffset(int offset){
        tsc.addOffset(offset);
    }
    public void addSpeed(int speed){
        tsc.addSpeed(LabelCommand.SPEED.values()[speed]);
    }
    public void addDensity(int density){
        tsc.addDensity(LabelCommand.DENSITY.values()[density]);
    }
    /**
     * direction and mirror index two separate enums.
     */
    public void addDirection(int direction,int mirror){
        tsc.addDirection(LabelCommand.DIRECTION.values()[direction], LabelCommand.MIRROR.values()[mirror]);
    }
    public void addReference(int x, int y){
        tsc.addReference(x, y);
    }
    public void addCls(){
        tsc.addCls();
    }
    public void addFeed(int dot){
        tsc.addFeed(dot);
    }
    public void addFormFeed(){
        tsc.addFormFeed();
    }
    public void addHome(){
        tsc.addHome();
    }
    public void addPrint(int m){
        tsc.addPrint(m);
    }
    public void addPrint(int m, int n){
        tsc.addPrint(m, n);
    }
    public void addCodePage(int page){
        tsc.addCodePage(LabelCommand.CODEPAGE.values()[page]);
    }
    public void addSound(int level, int interval){
        tsc.addSound(level, interval);
    }
    public void addLimitFeed(int n){
        tsc.addLimitFeed(n);
    }
    public void addBar(int x, int y, int width, int height){
        tsc.addBar(x, y, width, height);
    }
    /**
     * type, readable and rotation are enum indexes. The coordinates, height and data pass through
     * unchanged.
     */
    public void add1DBarcode(int x, int y, int type, int height, int readable,
                        int rotation, String data){
        tsc.add1DBarcode(x, y, LabelCommand.BARCODETYPE.values()[type], height, LabelCommand.READABEL.values()[readable],
                LabelCommand.ROTATION.values()[rotation], data);
    }
    public void addBox(int x, int y, int xend, int yend, int thickness){
        tsc.addBox(x, y, xend, yend, thickness);
    }
    public void addBitmap(int x, int y, int mode, int nWidth, Bitmap b){
        tsc.addBitmap(x, y, LabelCommand.BITMAP_MODE.values()[mode], nWidth, b);
    }
    public void addErase(int x, int y, int xwidth, int yheight){
        tsc.addErase(x, y, xwidth, yheight);
    }
    public void addReverse(int x, int y, int xwidth, int yheight){
        tsc.addReverse(x, y, xwidth, yheight);
    }
    /**
     * Xscal and Yscal both index FONTMUL, but independently, so text can be scaled differently on
     * each axis.
     */
    public void addText(int x, int y, int font, int rotation, int Xscal, int Yscal, String text){
        tsc.addText(x, y, LabelCommand.FONTTYPE.values()[font],  LabelCommand.ROTATION.values()[rotation],
                LabelCommand.FONTMUL.values()[Xscal], LabelCommand.FONTMUL.values()[Yscal], text);
    }
    /**
     * level indexes EEC. rotation uses the same ROTATION numbering as text and 1D barcodes.
     */
    public void addQRCode(int x, int y, int level, int cellwidth, int rotation, String data){
        tsc.addQRCode(x, y, LabelCommand.EEC.values()[level], cellwidth, LabelCommand.ROTATION.values()[rotation], data);
    }

    public void addPeel(int enable){
        tsc.addPeel(EscCommand.ENABLE.values()[enable]);
    }
    public void addTear(int enable){
        tsc.addTear(EscCommand.ENABLE.values()[enable]);
    }
    /**
     * Forwards to the library's addCutter.
     */
    public void addCut(int enable){
        tsc.addCutter(EscCommand.ENABLE.values()[enable]);
    }
    public void addReprint(int enable){
        tsc.addReprint(EscCommand.ENABLE.values()[enable]);
    }
    public void addPrintKey(int enable){
        tsc.addPrintKey(EscCommand.ENABLE.values()[enable]);
    }
    /**
     * Unlike addPrintKey, m is passed as a plain number to the library's int overload rather than
     * looked up as an ENABLE index.
     */
    public void addPrintKeyM(int m){
        tsc.addPrintKey(m);
    }

    /**
     * Returns the commands appended so far, in call order.
     */
    public Vector<Byte> getCommand(){

        return tsc.getCommand();
    }


}

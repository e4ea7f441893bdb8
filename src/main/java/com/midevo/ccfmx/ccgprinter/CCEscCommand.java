/*
 * Builds an ESC/POS byte stream by forwarding each call to a gprinter EscCommand. Every add method
 * appends one command, so the final stream follows call order. Integer parameters are positions in
 * the library's enum values() arrays: 0 means the first declared constant. An index outside an
 * array throws ArrayIndexOutOfBoundsException before anything is appended. getCommand hands back
 * the accumulated bytes for sending to the printer.
 */
package com.midevo.ccfmx.ccgprinter;

import android.graphics.Bitmap;

import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;

import java.util.Vector;

public class CCEscCommand {
    /**
     * Each instance owns its own builder, so two instances produce independent streams.
     */
    private EscCommand esc;
    public CCEscCommand(){
        esc = new EscCommand();
    }

    public void addHorTab(){
        esc.addHorTab();
    }

    public void addText(String s){
        esc.addText(s);
    }

    public void addText(String s,String charsetname){
        esc.addText(s, charsetname);
    }

    public void addPrintAndLineFeed(){
        esc.addPrintAndLineFeed();
    }

    /**
     * foot indexes LabelCommand.FOOT, not an EscCommand enum. t passes through unchanged.
     */
    public void addGeneratePluseAtRealtime(int foot,byte t){
        esc.addGeneratePluseAtRealtime(LabelCommand.FOOT.values()[foot], t);
    }

    public void addSetRightSideCharacterSpacing(byte n){
        esc.addSetRightSideCharacterSpacing(n);
    }

    /**
     * Each of the five ints is looked up separately. font indexes FONT, and the other four index
     * ENABLE, so the same number means the same ENABLE constant in each position.
     */
    public void addSelectPrintModes(int font, int emphasized, int doubleheight, int doublewidth,
                                int underline){
        esc.addSelectPrintModes(EscCommand.FONT.values()[font], EscCommand.ENABLE.values()[emphasized],
                EscCommand.ENABLE.values()[doubleheight], EscCommand.ENABLE.values()[doublewidth],
                EscCommand.ENABLE.values()[underline]);
    }

    public void addSetAbsolutePrintPosition(short n){
        esc.addSetAbsolutePrintPosition(n);
    }

    public void addTurnUnderlineModeOnOrOff(int underline){
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.values()[underline]);
    }

    public void addSelectDefualtLineSpacing(){
        esc.addSelectDefualtLineSpacing();
    }

    public void addSetLineSpacing(byte n){
        esc.addSetLineSpacing(n);
    }

    /**
     * Initialization (ESC @) resets the printer's modes. Call it before other settings, because
     * settings appended earlier are cleared when the printer reaches it.
     */
    public void addInitializePrinter(){
        esc.addInitializePrinter();
    }

    public void addTurnEmphasizedModeOnOrOff(int enable){
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.values()[enable]);
    }

    public void addTurnDoubleStrikeOnOrOff(int enable){
        esc.addTurnDoubleStrikeOnOrOff(EscCommand.ENABLE.values()[enable]);
    }

    public void addPrintAndFeedPaper(byte n){
        esc.addPrintAndFeedPaper(n);
    }

    public void addSelectCharacterFont(int font){
        esc.addSelectCharacterFont(EscCommand.FONT.values()[font]);
    }

    public void addSelectInternationalCharacterSet(int set){
        esc.addSelectInternationalCharacterSet(EscCommand.CHARACTER_SET.values()[set]);
    }

    public void addTurn90ClockWiseRotatin(int enable){
        esc.addTurn90ClockWiseRotatin(EscCommand.ENABLE.values()[enable]);
    }

    public void addSetRelativePrintPositon(short n){
        esc.addSetRelativePrintPositon(n);
    }

    public void addSelectJustification(int just){
        esc.addSelectJustification(EscCommand.JUSTIFICATION.values()[just]);
    }

    public void addPrintAndFeedLines(byte n){
        esc.addPrintAndFeedLines(n);
    }

    public void addGeneratePlus(int foot, byte t1, byte t2){
        esc.addGeneratePlus(LabelCommand.FOOT.values()[foot], t1, t2);
    }

    public void addSelectCodePage(int page){
        esc.addSelectCodePage( EscCommand.CODEPAGE.values()[page]);
    }

    public void addTurnUpsideDownModeOnOrOff(int enable){
        esc.addTurnUpsideDownModeOnOrOff(EscCommand.ENABLE.values()[enable]);
    }

    /**
     * width and height index WIDTH_ZOOM and HEIGHT_ZOOM independently, so the two zoom factors can
     * differ.
     */
    public void addSetCharcterSize(int width, int height){
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.values()[width], EscCommand.HEIGHT_ZOOM.values()[height]);
    }

    public void addTurnReverseModeOnOrOff(int enable){
        esc.addTurnReverseModeOnOrOff(EscCommand.ENABLE.values()[enable]);
    }

    public void addSelectPrintingPositionForHRICharacters(int position){
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.values()[position]);
    }

    public void addSetLeftMargin(short n){
        esc.addSetLeftMargin(n);
    }

    public void addSetHorAndVerMotionUnits(byte x,byte y){
        esc.addSetHorAndVerMotionUnits(x, y);
    }

    public void addCutAndFeedPaper(byte length){
        esc.addCutAndFeedPaper(length);
    }

    public void addCutPaper(){
        esc.addCutPaper();
    }

    public void addSetPrintingAreaWidth(short width){
        esc.addSetPrintingAreaWidth(width);
    }

    public void addSelectKanjiMode(){
        esc.addSelectKanjiMode();
    }

    /**
     * Forwards to the library's addSetKanjiUnderLine, which uses the same UNDERLINE_MODE numbering
     * as addTurnUnderlineModeOnOrOff.
     */
    public void addSetKanjiUnderLineMode(int underline){
        esc.addSetKanjiUnderLine(EscCommand.UNDERLINE_MODE.values()[underline]);
    }

    public void addCancelKanjiMode(){
        esc.addCancelKanjiMode();
    }

    /**
     * Forwards to the library's addSetKanjiLefttandRightSpace, with left and right unchanged.
     */
    public void addSetKanjiLeftAndRightSpacing(byte left,byte right){
        esc.addSetKanjiLefttandRightSpace(left, right);
    }

    public void addSetQuadrupleModeForKanji(int enable){
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.values()[enable]);
    }

    /**
     * bitmap, nWidth and nMode pass through unchanged. This method and addOriginRastBitImage
     * differ only in which library routine turns the bitmap into raster data.
     */
    public void addRastBitImage(Bitmap bitmap, int nWidth, int nMode){
        esc.addRastBitImage(bitmap, nWidth, nMode);
    }

    public void addOriginRastBitImage(Bitmap bitmap, int nWidth, int nMode){
        esc.addOriginRastBitImage(bitmap, nWidth, nMode);
    }

    public void addSetFontForHRICharacter(int font){
        esc.addSetFontForHRICharacter(EscCommand.FONT.values()[font]);
    }

    /**
     * Java bytes are signed, so values above 127 must be cast. For example, (byte) 162 is -94 but
     * carries the bit pattern 0xA2 that the printer receives.
     */
    public void addSetBarcodeHeight(byte height){
        esc.addSetBarcodeHeight(height);
    }

    public void addSetBarcodeWidth(byte width){
        esc.addSetBarcodeWidth(width);
    }

    public void addUPCA(String content){
        esc.addUPCA(content);
    }

    public void addUPCE(String content){
        esc.addUPCE(content);
    }

    public void addEAN13(String content){
        esc.addEAN13(content);
    }

    public void addEAN8(String content){
        esc.addEAN8(content);
    }

    public void addCODE39(String content){
        esc.addCODE39(content);
    }

    public void addITF(String content){
        esc.addITF(content);
    }

    /**
     * Forwards to the library's addCODABAR.
     */
    public void addCODEBAR(String content){
        esc.addCODABAR(content);
    }

    public void addCODE93(String content){
        esc.addCODE93(content);
    }

    public void addCODE128(String content){
        esc.addCODE128(content);
    }

    /**
     * Module size and error level are appended as their own commands. They apply to the QR symbol
     * printed after them.
     */
    public void addSelectSizeOfModuleForQRCode(byte n){
        esc.addSelectSizeOfModuleForQRCode(n);
    }

    public void addSelectErrorCorrectionLevelForQRCode(byte n){
        esc.addSelectErrorCorrectionLevelForQRCode(n);
    }

    /**
     * Only stores the data in the printer. Nothing appears until addPrintQRCode is appended after
     * it.
     */
    public void addStoreQRCodeData(String content){
        esc.addStoreQRCodeData(content);
    }

    public void addPrintQRCode(){
        esc.addPrintQRCode();
    }

    /**
     * Returns every command appended so far, in call order.
     */
    public Vector<Byte> getCommand(){
        return esc.getCommand();
    }

}

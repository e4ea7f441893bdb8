/*
 * Draws a caption under a barcode image. It returns a new ARGB_8888 bitmap with the same width as
 * the source. The source sits at the top, with a white band below it. The text is wrapped by
 * character count and each line is centred in that band in textColor.
 */
package com.midevo.ccfmx.barcodecreator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CCBarcodeBitmapHandler {
    /**
     * Both paints are rebuilt on every call. They carry nothing from one call to the next.
     */
    private Paint bitmapPaint, textPaint;

    /**
     * An empty Text gives a NaN character width, so lineTexts becomes 1 and line becomes 0. The
     * result is then the image plus a blank band of height padding.
     */
    public Bitmap BitmapHandler(Bitmap srcBitmap,String Text,int textColor,float textSize,float padding,float linePadding) {
    int w = srcBitmap.getWidth();
    int h = srcBitmap.getHeight();
    textPaint = new Paint();
    textPaint.setTextSize(textSize);//单位像素
    // Wrapping uses this average width and does not measure each line. A line of wide glyphs can
    // therefore come out wider than the estimate.
    float oneLength = (textPaint.measureText(Text)/Text.length());//先求文本单位长度
    // Characters per line, four fewer than fit the width, but at least one. Example: width 400 and
    // 20 px per char give 16.
    int lineTexts = Math.max(1, (int) ((srcBitmap.getWidth()/oneLength)-4));//求得每行最大字数
    // Ceiling division so a partial last line still counts. Example: 35 characters at 16 per line
    // gives 3 lines.
    int line = (int) Math.ceil((double) Text.length() / lineTexts);//求图片高度占用行数

    // Example: h 200, padding 10, 3 lines, textSize 20, linePadding 5 gives 200+10+60+15 = 285
    // rows. The float sum is truncated to an int.
    Bitmap newBm = Bitmap.createBitmap(w, (int) (h + padding +line*textSize+line*linePadding), Bitmap.Config.ARGB_8888);
    Canvas cv = new Canvas(newBm);
    bitmapPaint = new Paint();
    bitmapPaint.setDither(true);//防抖动
    bitmapPaint.setFilterBitmap(true);//滤波优化
    cv.drawBitmap(srcBitmap,0,0,bitmapPaint);
    textPaint.setColor(0xFFFFFFFF);
    // The white fill reuses textPaint before its colour is switched to textColor.
    cv.drawRect(0, h, srcBitmap.getWidth(), h+padding+line*textSize+line*linePadding,textPaint);
    textPaint.setColor(textColor);
    textPaint.setTextSize(textSize);
    Rect rect = new Rect();
    String aText;
    for(int i=0;i<line;i++){
        // Only the last line takes the remainder. The earlier lines take exactly lineTexts
        // characters each.
        if(i==line-1){
            aText = Text.substring((i*lineTexts),Text.length());
        }else {
            aText = Text.substring((i*lineTexts),(i+1)*lineTexts);
        }
        textPaint.getTextBounds(aText,0, aText.length(), rect);
        // x centres the measured bounds, using integer halves. The baseline steps by
        // textSize+linePadding per line, offset by half the glyph height.
        cv.drawText(aText, (srcBitmap.getWidth()/2 -(rect.width()/2)) , h+padding+ i*textSize+i*linePadding+(rect.height()/2), textPaint);
    }
    cv.save(Canvas.ALL_SAVE_FLAG);
    cv.restore();
    return newBm;
    }
}

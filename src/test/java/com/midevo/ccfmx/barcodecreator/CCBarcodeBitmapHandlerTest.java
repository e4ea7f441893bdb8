/*
 * Checks that BitmapHandler returns the source with a white caption band added below it. The text
 * is drawn in the given colour and centred, and long text wraps over several lines. NATIVE
 * graphics mode makes Robolectric really rasterise text, so the tests can inspect pixels.
 */
package com.midevo.ccfmx.barcodecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CCBarcodeBitmapHandlerTest {

    private static Bitmap source() {
        Bitmap src = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        return src;
    }

    /** Columns of one row band that hold a pixel of the text colour: {first, last}, or {-1, -1}. */
    private static int[] inkColumns(Bitmap bm, int top, int bottom) {
        int first = -1, last = -1;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bm.getWidth(); x++) {
                // Red ink is told apart by a high red and a low green channel: the blue source has
                // red 0, and the white band has green 255.
                if (Color.red(bm.getPixel(x, y)) > 200 && Color.green(bm.getPixel(x, y)) < 100) {
                    if (first < 0 || x < first) first = x;
                    last = Math.max(last, x);
                }
            }
        }
        return new int[]{first, last};
    }

    @Test
    public void captionBandHoldsCentredTextBelowTheSource() {
        Bitmap out = new CCBarcodeBitmapHandler().BitmapHandler(source(), "12345", Color.RED, 20, 10, 4);

        assertEquals(200, out.getWidth());
        // 84 rows: the 50-row source, then 10, 20 and 4 for a single caption line.
        assertEquals(50 + 10 + 20 + 4, out.getHeight());
        assertEquals(Color.BLUE, out.getPixel(100, 25));
        assertEquals(Color.WHITE, out.getPixel(2, out.getHeight() - 1));
        int[] ink = inkColumns(out, 50, out.getHeight());
        assertTrue("text drawn in the band", ink[0] >= 0);
        // The midpoint of the inked columns must lie within 4 px of x = 100, half the 200-px
        // width.
        assertTrue("text centred", Math.abs((ink[0] + ink[1]) / 2 - 100) <= 4);
    }

    @Test
    public void longTextWrapsIntoSeveralLines() {
        Bitmap src = source();
        String text = "0123456789012345678901234567890123456789";
        Bitmap out = new CCBarcodeBitmapHandler().BitmapHandler(src, text, Color.RED, 20, 10, 4);

        // By this arithmetic, each line takes 24 rows (20 + 4) below a 60-row start (50 + 10).
        int lines = (out.getHeight() - 60) / 24;
        assertTrue(lines > 1);
        // There are no leftover rows: three lines, for example, must give exactly 60 + 72 = 132.
        assertEquals(60 + lines * 24, out.getHeight());
        for (int i = 0; i < lines; i++) {
            int top = 60 + i * 24 - 10;
            // Each searched band starts 10 px above its 24-row slot and spans 20 rows. It is
            // clamped at row 50 so the blue source is never searched.
            assertTrue("line " + i + " drawn", inkColumns(out, Math.max(top, 50), top + 20)[0] >= 0);
        }
    }
}

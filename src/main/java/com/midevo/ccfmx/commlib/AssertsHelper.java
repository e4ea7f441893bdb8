/*
 * Decodes a named file from the app's packaged assets into a Bitmap.
 */
package com.midevo.ccfmx.commlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files packaged in the app's assets.
 */
public class AssertsHelper {

    //读取 assets 中的图片，失败时返回 null
    public static Bitmap getImageFromAssetsFile(Context context, String fileName)
    {
        // The stream is closed on both paths, and null comes back both when the asset cannot be
        // opened and when decodeStream cannot decode its bytes.
        try (InputStream is = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            Log.e("AssertsHelper", "cannot read asset " + fileName, e);
            return null;
        }
    }
}

/*
 * Stand-in for the Gaode map SDK's BitmapDescriptorFactory: wraps a bitmap, or paints the default
 * marker pin in the given hue (0-360).
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker(float hue) {
        // A solid rectangle, not the SDK's pin image.
        Bitmap pin = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        pin.eraseColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        return new BitmapDescriptor(pin);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}

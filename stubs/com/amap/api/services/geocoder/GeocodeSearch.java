/*
 * Stand-in for the Gaode search SDK's GeocodeSearch: reverse-geocodes a point through Android's
 * Geocoder and calls back on the main looper with code 1000 on success (an empty address when the
 * Geocoder knows nothing there), 1804 when the Geocoder fails and 1901 for a point out of range.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_GEOCODER_FAILED = 1804;
    public static final int CODE_INVALID_POINT = 1901;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup blocks the caller and only the answer is posted, unlike the SDK's call, which
     * returns at once.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        RegeocodeResult result = null;
        int code;
        try {
            List<Address> found = new Geocoder(context).getFromLocation(p.getLatitude(), p.getLongitude(), 1);
            result = new RegeocodeResult(new RegeocodeAddress(found == null || found.isEmpty() ? null : found.get(0)));
            code = CODE_SUCCESS;
        } catch (IOException e) {
            code = CODE_GEOCODER_FAILED;
        } catch (IllegalArgumentException e) {
            code = CODE_INVALID_POINT;
        }
        final RegeocodeResult answer = result;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onRegeocodeSearched(answer, rCode);
        });
    }
}

/*
 * Reverse-geocodes a point with no map view. getAddress builds a GeocodeSearch, attaches a
 * listener that acts only on reverse results, and starts an asynchronous query whose answer later
 * reaches the caller's listener.
 */
package com.midevo.ccfmx;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.midevo.ccfmx.gaode.amap.CCAMapLatLng;
import com.midevo.ccfmx.gaode.amap.Listener;

/**
 * Map services that need no map view.
 */
public class CCAMap {

    //逆地理编码：把坐标转成地址，回调结果码和格式化地址（没有地址时为 ""）
    public static void getAddress(Context context, CCAMapLatLng latLonPoint, final Listener.GetAddressCallbackListener getAddressCallbackListener)
    {
        // A new GeocodeSearch on each call keeps each query's listener separate.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A null result or a null address object leaves "" rather than throwing.
                String address = "";
                if (result != null && result.getRegeocodeAddress() != null)
                    address = result.getRegeocodeAddress().getFormatAddress();
                if (getAddressCallbackListener != null)
                    getAddressCallbackListener.OnGetAddressCallbackCallback(rCode, address);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // Searches within 200 metres of the point in AMap coordinates; the CCAMapLatLng is passed
        // straight in as the query point.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
    }
}

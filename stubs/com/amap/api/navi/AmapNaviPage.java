/*
 * Stand-in for the Gaode (AMap) navigation SDK's AmapNaviPage, which opens the SDK's route and
 * navigation pages (a native host program, not run here). It keeps the last request and its
 * callback for the host to read and, as the route page would, announces the route through
 * the callback's onGetNavigationText.
 */
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams params;
    private INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        // No page is opened here, unlike the SDK, which starts its route activity.
        this.params = params;
        this.callback = callback;
        if (params.getEnd() == null) {
            return; // no destination yet: the page waits for the user to pick one
        }
        StringBuilder text = new StringBuilder("从").append(name(params.getStart())).append("出发");
        if (params.getWays() != null && !params.getWays().isEmpty()) {
            text.append("，途经");
            for (int i = 0; i < params.getWays().size(); i++) {
                text.append(i > 0 ? "、" : "").append(name(params.getWays().get(i)));
            }
        }
        callback.onGetNavigationText(text.append("，到达").append(name(params.getEnd())).toString());
    }

    /** A point without a coordinate stands for the device's own position. */
    private static String name(Poi poi) {
        return poi == null || poi.getCoordinate() == null ? "我的位置" : poi.getName();
    }

    public AmapNaviParams getParams() {
        return params;
    }

    public INaviInfoCallback getCallback() {
        return callback;
    }
}

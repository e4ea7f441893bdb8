/*
 * Stand-in for the Gaode location SDK's AMapLocationListener: receives each location result.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

/*
 * Stand-in for the Gaode (AMap) navigation SDK's AmapNaviType: the travel mode of a route request.
 */
package com.amap.api.navi;

public enum AmapNaviType {
    /**
     * Only DRIVER here; the SDK also has WALK and RIDE.
     */
    DRIVER
}

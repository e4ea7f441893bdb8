/*
 * Stand-in for the Gaode (AMap) navigation SDK's AMapNaviLocation, the location passed to
 * INaviInfoCallback.onLocationChange; nothing in the project reads it, so it has no members.
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}

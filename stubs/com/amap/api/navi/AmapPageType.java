/*
 * Stand-in for the Gaode (AMap) navigation SDK's AmapPageType: which page the request opens,
 * the route planning page or the navigation page.
 */
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE,
    NAVI
}

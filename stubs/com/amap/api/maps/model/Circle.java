/*
 * Stand-in for the Gaode map SDK's Circle: CCAMapView only declares a field of this type.
 */
package com.amap.api.maps.model;

public class Circle {
}

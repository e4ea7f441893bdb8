package com.midevo.ccfmx.gaode.amap;

/**
 * Placeholder for the heading sensor helper: CCAMapView only declares a field of this type.
 */
public class SensorEventHelper {
}

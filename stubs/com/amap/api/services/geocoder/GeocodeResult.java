/*
 * Stand-in for the Gaode search SDK's GeocodeResult: only named by the search listener; the
 * stand-in does no forward geocoding.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

/*
 * Stand-in for the Gaode search SDK's RegeocodeAddress: the address found for a point, formatted
 * as its address lines joined ("" when nothing was found).
 */
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final String formattedAddress;

    public RegeocodeAddress(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; address != null && i <= address.getMaxAddressLineIndex(); i++)
            text.append(address.getAddressLine(i));
        formattedAddress = text.toString();
    }

    public String getFormatAddress() {
        return formattedAddress;
    }
}

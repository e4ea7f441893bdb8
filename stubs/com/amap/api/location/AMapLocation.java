/*
 * Stand-in for the Gaode location SDK's AMapLocation: an Android Location with an error code (0 on
 * success) and info, a location type (1 for GPS, 2 otherwise), satellites and a quality report.
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_OTHER = 2;

    private final int errorCode;
    private final String errorInfo;
    private final AMapLocationQualityReport qualityReport;

    public AMapLocation(Location fix, int errorCode, String errorInfo, AMapLocationQualityReport qualityReport) {
        super(fix);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.qualityReport = qualityReport;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return errorCode == 0 ? getProvider() : errorInfo;
    }

    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_OTHER;
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }

    // The stand-in resolves no address for a fix.
    public String getCountry() { return ""; }
    public String getProvince() { return ""; }
    public String getCity() { return ""; }
    public String getCityCode() { return ""; }
    public String getDistrict() { return ""; }
    public String getAdCode() { return ""; }
    public String getAddress() { return ""; }
    public String getPoiName() { return ""; }
}

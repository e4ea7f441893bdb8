/*
 * Stand-in for the Gaode location SDK's AMapLocationClient, over Android's LocationManager: each fix
 * becomes an AMapLocation with error code 0; without a location permission, error 12 comes instead.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener updates = fix -> deliver(new AMapLocation(fix, 0, "success", report()));

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!permitted()) {
            AMapLocation failed = new AMapLocation(new Location("lbs"), ERROR_NO_PERMISSION, "missing location permission", report());
            handler.post(() -> deliver(failed));
            return;
        }
        // Hight_Accuracy uses GPS alone here, unlike the Gaode SDK, whose high-accuracy mode
        // combines GPS with network positioning.
        String provider = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        manager.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null)
            listener.onLocationChanged(location);
    }

    private boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private AMapLocationQualityReport report() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int gps;
        if (!manager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
            gps = AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER;
        else if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            gps = AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION;
        else if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            gps = AMapLocationQualityReport.GPS_STATUS_OFF;
        else if (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving)
            gps = AMapLocationQualityReport.GPS_STATUS_MODE_SAVING;
        else
            gps = AMapLocationQualityReport.GPS_STATUS_OK;
        return new AMapLocationQualityReport(wifi != null && wifi.isWifiEnabled(), gps);
    }
}

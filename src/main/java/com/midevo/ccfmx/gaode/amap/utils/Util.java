/*
 * Maps an AMapLocationQualityReport GPS status code to a fixed Chinese description for display.
 */
package com.midevo.ccfmx.gaode.amap.utils;

import com.amap.api.location.AMapLocationQualityReport;

/**
 * Text helpers for location results.
 */
public class Util {

    //GPS 状态的简短说明
    public static String getGPSStatusString(int statusCode)
    {
        // Each known status constant has its own text, and any other code, including new or
        // negative values, falls through to the default unknown-status text.
        switch (statusCode) {
            case AMapLocationQualityReport.GPS_STATUS_OK:
                return "GPS正常";
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                return "设备没有GPS";
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                return "GPS已关闭";
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                return "省电模式，不用GPS";
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                return "没有GPS权限";
            default:
                return "未知GPS状态";
        }
    }
}

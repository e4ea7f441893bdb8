/*
 * Formats a millisecond timestamp as text, using a caller-supplied SimpleDateFormat pattern and
 * the default locale.
 */
package com.midevo.ccfmx.commlib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers.
 */
public class SdkUtils {

    //按格式把毫秒时间转成文本（本地时区）
    public static String formatUTC(long time, String pattern)
    {
        // A new formatter is built on every call, so calls share no formatter state.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}

package com.midevo.ccfmx.baidu.ocr;

import android.content.Context;

import java.io.File;

/**
 * Locates the capture file that every OCR request writes and reads.
 */
public class FileUtil {
    /**
     * The one capture file, in the app's files folder; each capture overwrites it.
     */
    public static File getSaveFile(Context context) {
        // This sits under the app's internal files folder, so writing it needs no storage
        // permission.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}

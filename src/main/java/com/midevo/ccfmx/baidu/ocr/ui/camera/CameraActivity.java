package com.midevo.ccfmx.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.midevo.ccfmx.CCBaiduOCR;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes one picture with the system camera, writes it as JPEG to the "outputFilePath" extra, then
 * broadcasts CCBaiduOCR.recognizeResultAction to this app with the "requestCode" and
 * "contentType" extras it was started with and the capture's resultCode, and finishes.
 */
public class CameraActivity extends Activity {
    /**
     * Request code for the camera; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the capture request is still pending.
        if (savedInstanceState == null) {
            // No EXTRA_OUTPUT is passed, so the camera answers with the thumbnail in "data" rather
            // than writing a file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    /**
     * The system camera returns a thumbnail Bitmap in the "data" extra. A cancelled capture, a
     * missing picture or a failed write broadcasts RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request's result is ignored: nothing is broadcast and the activity stays open.
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Intent extras = getIntent();
        // RESULT_OK with no result intent, or with no "data" bitmap, counts as a cancel.
        Bitmap picture = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        int result = RESULT_CANCELED;
        if (picture != null) {
            // The stream closes even when compress fails or throws.
            try (OutputStream out = new FileOutputStream(extras.getStringExtra("outputFilePath"))) {
                // Quality 90. A false return leaves the result at RESULT_CANCELED.
                if (picture.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    result = RESULT_OK;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent broadcast = new Intent(CCBaiduOCR.recognizeResultAction);
        // Only receivers inside this app get the result.
        broadcast.setPackage(getPackageName());
        // Callers that gave no "requestCode" receive 0.
        broadcast.putExtra("requestCode", extras.getIntExtra("requestCode", 0));
        broadcast.putExtra("resultCode", result);
        broadcast.putExtra("contentType", extras.getStringExtra("contentType"));
        sendBroadcast(broadcast);
        // Every capture result ends the activity, whether it succeeded or failed.
        finish();
    }
}

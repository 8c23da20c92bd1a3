/*
 * Asks Android's media scanner to index one path, choosing between two ways by the API level the
 * caller passes in.
 */
package com.mellerex.android;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media scanner that a file changed, so the gallery adds or drops it.
 */
public class ScanFile {

    /**
     * From API 29 on the scanner is asked directly; older levels take the scan-file broadcast.
     */
    public void refreshGallery(Context context, String path, int sdkInt) {
        if (sdkInt >= 29) {
            // The MIME types and the callback are null, so the type is inferred from the file
            // extension and no one is told when the scan ends.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}

/*
 * Asks the media scanner to index the given paths, passing no MIME types. Each time a path
 * finishes scanning it sends the metachanged broadcast, so receivers may get it once per path.
 */
package io.zalsaza.listener.business;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import io.zalsaza.listener.ListenerApp;

public class UpdateMusicDb {
    public static void updateMusicDB(String... paths) {
        MediaScannerConnection.scanFile(ListenerApp.getApplication(), paths, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        ListenerApp.getApplication().sendBroadcast(new Intent("io.zalsaza.listener.metachanged"));
                    }

                });
    }
}

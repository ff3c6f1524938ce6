/*
 * Callbacks through which FileDownloadThread reports start, progress, completion and errors from
 * its worker thread.
 */
package io.zalsaza.listener.util.home.upgrade;

import java.io.File;

public interface FiledownloadListener {
    void onStart();
    void onLoading(int loadlength,int totalLength);
    void onCompelet(File file);
    void onError(int errorCode,String erroeMsg);
}

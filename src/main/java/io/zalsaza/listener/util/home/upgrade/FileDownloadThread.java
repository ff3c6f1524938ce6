/*
 * Background thread that fetches one URL over HTTP into update.apk, in the directory from
 * Tools.getApkDownloadPath(), replacing any earlier file. It reports to a FiledownloadListener on
 * this worker thread: onStart once the file is created, onLoading after every chunk, then either
 * onError or, from the finally block, onCompelet when the byte count checks out.
 */
package io.zalsaza.listener.util.home.upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloadThread extends Thread{
    FiledownloadListener listener;
    String fileUrl;
    public FileDownloadThread(String fileUrl, FiledownloadListener listener) {
        this.fileUrl = fileUrl;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        File file = null;
        boolean completed = false;
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            int code = conn.getResponseCode();
            int maxlength = conn.getContentLength();
            String durl = Tools.getApkDownloadPath();
            // The old file is deleted and recreated empty before the status code is checked, so a
            // non-200 response still leaves an empty update.apk.
            file = new File(durl+File.separator+"update.apk");
            if(file.exists()){
                file.delete();
            }
            file.createNewFile();
            listener.onStart();
            if(code==200){
                int loadLength = 0;
                try (InputStream inputStream = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] bytes = new byte[2048];
                    int len = -1;
                    while ((len = inputStream.read(bytes))!=-1){
                        fos.write(bytes,0,len);
                        // Running total passed along with the header length; if each read fills
                        // the 2048-byte buffer, a 5000-byte body reports 2048, 4096 and then 5000.
                        loadLength = loadLength + len;
                        listener.onLoading(loadLength,maxlength);
                    }
                    fos.flush();
                }
               // A negative Content-Length means the server gave none, so any finished stream
               // counts as complete; otherwise the byte total must equal it exactly.
               if(maxlength<0||loadLength==maxlength){
                   completed = true;
               }else{
                   listener.onError(code,"网络错误");
               }
            }
            else{
                listener.onError(code,"网络错误");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            listener.onError(-1,"网络错误");
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(-1,"网络错误");
        }finally {
            // completed is set only on the success path after the last throwing call, so
            // onCompelet never follows onError.
            if(completed){
                listener.onCompelet(file);
            }
        }

    }
}

/*
 * Turns a WMA path or URL into a local MP3 under sPath and reports through IWmaCallBack.
 * getLocalPath tries three stages in order. An existing MP3 is returned at once, an existing
 * downloaded WMA is converted, and otherwise the source is downloaded to a .part file, renamed to
 * the WMA and converted. The WMA is deleted after a successful conversion. Each call cancels the
 * download kept from the previous call on the same instance. The boolean result says whether the
 * path was taken as WMA, not whether the result arrived.
 */
package io.zalsaza.listener.business;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class WmaFileManager {

    /**
     * Handle of the latest download, kept so the next getLocalPath call can cancel it; only
     * download assigns it.
     */
    HttpHandler<File> mHandler = null;

    public interface IWmaCallBack {
        void onSuccess(String path);

        void onError(String errorInfo);
    }

    /**
     * Shared folder for the downloaded WMA and its .part file.
     */
    public static final String sPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/music";

    public WmaFileManager(Context context) {
        mContext = context;
    }

    private Context mContext;

    public boolean getLocalPath(final String path, final IWmaCallBack callBack) {
        try {
            if (mHandler != null) {
                mHandler.cancel();
            }
            // A substring match anywhere in the path, so /wma_dir/song.mp3 also qualifies; other
            // paths fall through to return false.
            if (!TextUtils.isEmpty(path) && (path.contains("wma") || path.contains("WMA"))) {
                String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                final File file = new File(sPath + "/" + name + ".mp3");
                if (file.exists()) {
                    // Here the callback runs before this method returns.
                    callBack.onSuccess(file.getAbsolutePath());
                    return true;
                }

                final String targetPath = sPath + "/" + name + ".wma";
                final File temp = new File(targetPath);
                if (temp.exists()) {
                    convertAudio(targetPath, new IConvertCallback() {
                        @Override
                        public void onSuccess(File convertedFile) {
                            temp.delete();
                            callBack.onSuccess(convertedFile.getAbsolutePath());
                        }

                        @Override
                        public void onFailure(Exception error) {
                            // Failures are reported with an empty message, so callers learn only
                            // that the conversion failed.
                            callBack.onError("");
                        }
                    });
                    return true;
                }

                // Downloads to a separate file that only becomes the wma once complete, so an
                // interrupted download is never taken for a finished one.
                final File partFile = new File(targetPath + ".part");
                download(path, partFile.getAbsolutePath(), new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // The rename result is not checked. If the rename fails, convertAudio
                        // finds no WMA and the failure reaches onError.
                        partFile.renameTo(temp);
                        convertAudio(targetPath, new IConvertCallback() {
                            @Override
                            public void onSuccess(File convertedFile) {
                                temp.delete();
                                callBack.onSuccess(convertedFile.getAbsolutePath());
                            }

                            @Override
                            public void onFailure(Exception error) {
                                callBack.onError("");
                            }
                        });
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        callBack.onError("");
                    }
                });
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * A missing file is reported through the callback with an empty message instead of a thrown
     * exception. Otherwise the library converts the file to MP3 and reports to the same callback.
     */
    public void convertAudio(String path, IConvertCallback callback) {
        final File wavFile = new File(path);
        if (!wavFile.exists()) {
            callback.onFailure(new Exception(""));
        } else {
            AndroidAudioConverter.with(mContext)
                    .setFile(wavFile)
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback)
                    .convert();
        }
    }


    /**
     * A new HttpUtils per download; the returned handler replaces mHandler so getLocalPath can
     * cancel it.
     */
    private void download(String url, String targetPath, RequestCallBack<File> callBack) {
        HttpUtils http = new HttpUtils();
        mHandler = http.download(url, targetPath, callBack);
    }

}

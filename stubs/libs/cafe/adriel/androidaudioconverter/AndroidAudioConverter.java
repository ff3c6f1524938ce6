package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;

/**
 * Stand-in for AndroidAudioConverter, written for this app. The library converts with FFmpeg,
 * which is not available here (and the app never loads it), so convert() always reports
 * onFailure("FFmpeg not loaded"), as the library does when FFmpeg is not loaded.
 */
public class AndroidAudioConverter {

    private IConvertCallback mCallback;

    private AndroidAudioConverter() {
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File originalFile) {
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        mCallback = callback;
        return this;
    }

    public void convert() {
        if (mCallback != null) {
            mCallback.onFailure(new Exception("FFmpeg not loaded"));
        }
    }
}

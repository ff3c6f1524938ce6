package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto 4.x's TImage, written for this app: the path of the resulting picture.
 */
public class TImage {

    private final String mOriginalPath;

    private TImage(String path) {
        mOriginalPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }
}

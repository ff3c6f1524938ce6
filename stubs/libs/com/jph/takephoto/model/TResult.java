package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto 4.x's TResult, written for this app: what takeSuccess / takeFail receive.
 */
public class TResult {

    private final TImage mImage;

    private TResult(TImage image) {
        mImage = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return mImage;
    }
}

package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Stand-in for TakePhoto 4.x's CropOptions, written for this app: the aspect ratio of the crop.
 * The crop is always done by TakePhotoImpl itself, so setWithOwnCrop changes nothing.
 */
public class CropOptions implements Serializable {

    private int mAspectX;
    private int mAspectY;

    private CropOptions() {
    }

    public int getAspectX() {
        return mAspectX;
    }

    public int getAspectY() {
        return mAspectY;
    }

    public static class Builder {

        private final CropOptions mOptions = new CropOptions();

        public Builder setAspectX(int aspectX) {
            mOptions.mAspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            mOptions.mAspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}

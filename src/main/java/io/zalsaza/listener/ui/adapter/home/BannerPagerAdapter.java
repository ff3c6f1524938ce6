/*
 * Supplies ConvenientBanner with image holders: createHolder makes one per page, createView builds
 * that page's ImageView, and UpdateUI has Glide load the page's URL into it.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Banner pages for ConvenientBanner: each page is an image loaded from its URL.
 */
public class BannerPagerAdapter implements CBViewHolderCreator<Holder<String>> {

    @Override
    public Holder<String> createHolder() {
        return new ImageHolder();
    }

    static class ImageHolder implements Holder<String> {
        /**
         * Set by createView, so UpdateUI relies on createView having run first for this holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            mImageView = new ImageView(context);
            // CENTER_CROP fills the page and trims the overflow, so images of other aspect ratios
            // leave no empty bars.
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return mImageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).into(mImageView);
        }
    }
}

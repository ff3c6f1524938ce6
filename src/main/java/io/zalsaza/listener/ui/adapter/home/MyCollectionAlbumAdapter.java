/*
 * Binds album rows with title, singer and cover, loading covers through Glide into a custom
 * target. Each bind stamps the image view with a fresh token, and every async callback checks it
 * with isCurrent. This drops a result whose load was started for an earlier item after the view
 * was recycled. The grid preference is read once, when the adapter is built.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.AlbumBySingerInfo;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ColorUtil;
import io.zalsaza.listener.util.PreferencesUtility;

public class MyCollectionAlbumAdapter extends BaseRecycleViewAdapter<AlbumBySingerInfo> {

    public MyCollectionAlbumAdapter(Context context) {
        super(context, R.layout.item_localalbum);
        // Read only at construction, so a later change to the preference takes effect only in a
        // new adapter.
        isGrid = PreferencesUtility.getInstance(context).isAlbumsInGrid();
    }

    private boolean isGrid;


    @Override
    protected void convert(final BaseViewHolder helper, AlbumBySingerInfo item) {

        helper.setText(R.id.album_title, item.getAlbumName());
        helper.setText(R.id.album_name, item.getSingerName());
        // A new object on every bind. Only reference identity matters, so the token of a later
        // bind never equals this one.
        final Object token = new Object();
        helper.getView(R.id.album_image).setTag(R.id.album_image, token);
        // The default cover shows until the load succeeds, and it is set again on failure.
        helper.setImageDrawable(R.id.album_image, ATEUtil.getDefaultAlbumDrawable(mContext));
        // DiskCacheStrategy.SOURCE caches the original downloaded data on disk rather than the
        // resized result.
        Glide.with(context).load(item.getAlbumPhoto()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (!isCurrent(helper, token))
                    return;
                helper.setImageDrawable(R.id.album_image, ATEUtil.getDefaultAlbumDrawable(mContext));
            }

            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // In grid mode, the bitmap is set only after a palette is generated and a
                // most-populous swatch exists. With no swatch, the default drawable set at bind stays.
                if (!isCurrent(helper, token))
                    return;
                if (isGrid) {
                    // Palette generation runs asynchronously, so the token is checked again inside
                    // onGenerated because the row may have been rebound meanwhile.
                    new Palette.Builder(resource).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            Palette.Swatch swatch = ColorUtil.getMostPopulousSwatch(palette);
                            if (swatch != null && isCurrent(helper, token))
                                helper.setImageBitmap(R.id.album_image, resource);
                        }
                    });
                } else {
                    helper.setImageBitmap(R.id.album_image, resource);
                }


            }


        });

    }

    /**
     * Compares by reference the token stored under the R.id.album_image tag key. The view belongs
     * to its latest bind only while this returns true.
     */
    private static boolean isCurrent(BaseViewHolder helper, Object token) {
        return helper.getView(R.id.album_image).getTag(R.id.album_image) == token;
    }
}

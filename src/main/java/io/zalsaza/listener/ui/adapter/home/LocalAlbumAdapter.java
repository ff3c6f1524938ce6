/*
 * Binds local album rows with title and artist name, and loads each album's art asynchronously
 * through Glide as a bitmap. The image view is tagged with the bound album id. Both Glide
 * callbacks check that tag through isCurrent, so a result is applied only while the row still
 * shows that album. A failed load falls back to the default album drawable.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.mvp.model.Album;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ListenerUtil;

/**
 * Shows local albums.
 */
public class LocalAlbumAdapter extends BaseRecycleViewAdapter<Album> {
    public LocalAlbumAdapter(Context context) {
        super(context, R.layout.item_localalbum);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Album item)
    {
        helper.setText(R.id.album_title, item.title);
        helper.setText(R.id.album_name, item.artistName);
        // Captured in a final local so both callbacks compare against the id of this bind, not of
        // a later one.
        final Object albumId = item.id;
        // The tag is keyed by the view id and overwritten on every bind. Example: a row bound to
        // album 7 is recycled for album 12; when album 7's bitmap arrives, the tag reads 12,
        // isCurrent is false, and the bitmap is dropped.
        helper.getView(R.id.album_image).setTag(R.id.album_image, albumId);
        // The art is loaded as a bitmap into a target callback instead of straight into the view,
        // so a late load for a recycled row can be dropped.
        Glide.with(context)
                .load(ListenerUtil
                        .getAlbumArtUri(item.id)
                        .toString())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (!isCurrent(helper, albumId)) {
                            return;
                        }
                        helper.setImageDrawable(R.id.album_image, ATEUtil.getDefaultAlbumDrawable(mContext));
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (!isCurrent(helper, albumId)) {
                            return;
                        }
                        helper.setImageBitmap(R.id.album_image, resource);
                    }
                });
    }

    /**
     * Compares with equals, so a boxed id matches by value, not by identity.
     */
    private static boolean isCurrent(BaseViewHolder helper, Object albumId) {
        return albumId.equals(helper.getView(R.id.album_image).getTag(R.id.album_image));
    }
}

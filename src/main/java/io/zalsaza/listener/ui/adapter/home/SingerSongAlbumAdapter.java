/*
 * Binds album rows on a singer detail page: the title, the publish date and a cover image that
 * Glide loads, with a placeholder shown until it arrives.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.AlbumInfo;

/**
 * 歌手详情以及专辑
 */

public class SingerSongAlbumAdapter extends BaseRecycleViewAdapter<AlbumInfo> {
    public SingerSongAlbumAdapter(Context context) {
        super(context, R.layout.item_singersongalbum);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfo item) {
        helper.setText(R.id.singersongalbum_title,item.getAlbumName());
        helper.setText(R.id.singersongalbum_date,item.getAlbumPublishDate());

        Glide.with(mContext).load(getPhotoUrl(item)).placeholder(R.drawable.yinshiyyktt).into((ImageView) helper.getView(R.id.singersongalbum_image));
    }

    /**
     * Falls back to the singer photo when the album photo is null or empty, as TextUtils.isEmpty
     * decides.
     */
    private String getPhotoUrl(AlbumInfo item) {
        return TextUtils.isEmpty(item.getAlbumPhoto())?item.getSingerPhoto():item.getAlbumPhoto();
    }
}

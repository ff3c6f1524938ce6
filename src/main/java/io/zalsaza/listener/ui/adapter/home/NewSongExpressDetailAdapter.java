/*
 * Binds albums as square tiles whose side is half the screen width, showing name, publish date and
 * cover, with the singer label hidden.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.util.DensityUtil;

public class NewSongExpressDetailAdapter extends BaseRecycleViewAdapter<AlbumInfo> {
    int screenWidth;
    /**
     * A single LayoutParams instance is shared by every tile's image view.
     */
    FrameLayout.LayoutParams layoutParams;

    public NewSongExpressDetailAdapter(Context context) {
        super(context, R.layout.item_songorde);
        // Half the screen width; for example, a 1080 px screen gives 540 by 540 px tiles.
        screenWidth = DensityUtil.getScreenWidth(context)/2;
        layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfo item) {
        ImageView imageView = (ImageView) helper.getView(R.id.image);
        imageView.setLayoutParams(layoutParams);
        helper.setText(R.id.desctrption, item.getAlbumName());
        helper.setText(R.id.playtext, item.getAlbumPublishDate());
        helper.setVisible(R.id.singer_name, false);
        Glide.with(mContext).load(item.getAlbumPhoto()).into(imageView);

    }

}

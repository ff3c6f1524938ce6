/*
 * Binds each chart (RankInfo) to a card with its photo and up to three song lines. Each line shows
 * a zero-padded number, the song name and the singer.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.RankInfo;

import java.util.List;

public class RankAdapter extends BaseRecycleViewAdapter<RankInfo> {


    public RankAdapter(Context context) {
        super(context, R.layout.item_rank);
    }


    @Override
    protected void convert(BaseViewHolder helper, RankInfo item) {
        item.getRankName();
        String rankPhoto = item.getRankPhoto();

        List<RankInfo.SongDescBean> songDesc = item.getSongDesc();
        // Only indices 0 to 2 are shown, and further songs are ignored. Layouts for indices past
        // the list size stay hidden.
        helper.setVisible(R.id.layout1, false);
        helper.setVisible(R.id.layout2, false);
        helper.setVisible(R.id.layout3, false);
        // All three lines are hidden before the loop because the view holder is reused. Without
        // this, a card with fewer songs would keep lines left over from an earlier chart.
        for (int i = 0; i < songDesc.size(); i++) {
            String songName = songDesc.get(i).getSongName();
            String singerName = songDesc.get(i).getSingerName();
            switch (i) {
                case 0:
                    if (!singerName.isEmpty()) {
                        helper.setText(R.id.item_rank_songtitle1, "01  " + songName);
                        helper.setText(R.id.item_rank_singer1, " - " + singerName);
                        helper.setVisible(R.id.layout1, true);
                    } else {
                        helper.setVisible(R.id.layout1, false);
                    }
                    break;
                case 1:
                    if (!singerName.isEmpty()) {
                        helper.setText(R.id.item_rank_songtitle2, "02  " + songName);
                        helper.setText(R.id.item_rank_singer2, " - " + singerName);
                        helper.setVisible(R.id.layout2, true);
                    } else {
                        helper.setVisible(R.id.layout2, false);
                    }
                    break;
                case 2:
                    if (!singerName.isEmpty()) {
                        helper.setText(R.id.item_rank_songtitle3, "03  " + songName);
                        helper.setText(R.id.item_rank_singer3, " - " + singerName);
                        helper.setVisible(R.id.layout3, true);
                    } else {
                        helper.setVisible(R.id.layout3, false);
                    }
                    break;
            }
        }

        ImageView imageView = helper.getView(R.id.item_rank_image);
        // The chart photo loads as a bitmap into the card image, with no placeholder or error
        // image.
        Glide.with(mContext).load(rankPhoto).asBitmap().into(imageView);
    }
}

/*
 * Binds the play details list: a head row for the current track, then song rows. The head row
 * takes its data from PlayManager's current MusicTable rather than from its item. Each song row
 * takes its data from the item's SongInfo. Clicks in the head open a singer dialog or an album
 * detail screen built from that table. Tapping a song row plays that one song, and its menu can
 * remove the song from the player queue and from this list.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.bean.PlayMultiInfo;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.activity.home.RecommandAlbumDetailActivity;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.home.Helpers;

import java.util.ArrayList;
import java.util.List;

public class PlayDetailsAdapter extends BaseMutilItemAdapter<PlayMultiInfo> {
    public PlayDetailsAdapter(Context context) {
        super(context);
        attachItemType();
    }

    /**
     * Two view types exist: TYPE_HEAD and TYPE_LIST. Every type other than TYPE_HEAD is bound as a
     * song row by the else branch.
     */
    protected void attachItemType() {
        addItemType(PlayMultiInfo.TYPE_HEAD, R.layout.layout_play_details_head);
        addItemType(PlayMultiInfo.TYPE_LIST, R.layout.layout_play_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayMultiInfo item) {

        if (helper.getItemViewType() == PlayMultiInfo.TYPE_HEAD) {
            final MusicTable table= PlayManager.getInstance().getCurPlayInfo();
            // When nothing is playing, the head row sets nothing and keeps whatever its layout or
            // an earlier bind left.
            if(table!=null) {
                helper.setText(R.id.details_singer, table.singerName);
                helper.setText(R.id.details_album, MusicPlayer.getAlbumName());
                // The genre and time fields are cleared, and the view-more control is hidden on
                // every head bind.
                helper.setText(R.id.details_liupai, "");
                helper.setText(R.id.details_time, "");
                helper.setVisible(R.id.details_chakan, false);
                // Both head listeners capture the table read at bind time, so a track change
                // without a rebind leaves them pointing at the earlier track.
                helper.setOnClickListener(R.id.details_singer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helpers.showSingerDialog(mContext,table);
                    }
                });
                helper.setOnClickListener(R.id.details_album, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds just enough of a GuessYouLikeInfo from the current table to open
                        // the album screen. The album banner is filled from the singer banner.
                        GuessYouLikeInfo info=new GuessYouLikeInfo();
                        info.setAlbumId(table.albumId);
                        info.setAlbumName(MusicPlayer.getAlbumName());
                        info.setSingerId(table.singerId);
                        info.setSingerName(table.singerName);
                        info.setSingerPhoto(table.singerPhoto);
                        info.setAlbumBanner(table.singerBanner);
                        RecommandAlbumDetailActivity.open(mContext, info);
                    }
                });
            }

        } else {
            final SongInfo info = item.getInfo();
            // A row whose item has no SongInfo is left unbound.
            if (info != null) {
                helper.setText(R.id.title, info.getSongName());
                helper.setText(R.id.content, info.getSongDesc());
                helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The song plays alone as a one-item network queue starting at index 0.
                        List<BaseMusicInfo> list=new ArrayList<>();
                        list.add(info);
                        MusicPlayer.playAll(mContext, list, 0, -1, ListenerUtil.IdType.Net, false);
                    }
                });
                ImageView icon = (ImageView) helper.getView(R.id.icon);
                Glide.with(mContext).
                        load(info.getAlbumPhoto()).
                        asBitmap().
                        into(icon);

                helper.setOnClickListener(R.id.details_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap creates a new dialog bound to the song's MusicTable.
                        MusicMenuDialog musicMenuDialog = new MusicMenuDialog(mContext);
                        musicMenuDialog.setOnClick(info.getMusicTable(), new MusicMenuDialog.IShareCallback() {
                            @Override
                            public void onCallback(View view, int id) {
                                switch (id) {
                                    case 5: //删除列表
                                        MusicPlayer.removeFromQueue(info.getSongId());
                                        // The position is read when the callback fires, and it
                                        // indexes the same data list that holds the head row.
                                        getData().remove(helper.getPosition());
                                        notifyItemRemoved(helper.getPosition());
                                        break;

                                }
                            }
                        });
                        // The dialog is shown for this song's table at the row's current position.
                        musicMenuDialog.showByMusicTable(info.getMusicTable(), helper.getPosition());
                    }
                });
            }
        }

    }
}

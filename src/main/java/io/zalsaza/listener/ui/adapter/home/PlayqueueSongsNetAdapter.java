/*
 * Binds each play-queue entry (a MusicTable) to a row with title, singer, photo and buttons to
 * delete, collect and download. Collected songs are held in mCollectMusicIDs, one string of song
 * IDs. Each bind tests that string by substring match, and setCollect replaces it. addCollection
 * and cancleCollection call the server, and on success they rebuild the string and pass it to
 * setCollect, which rebinds every row. A palette swatch set through setPaletteSwatch colours the
 * text and the now-playing bar on the next bind. Tapping a row starts playback of PlayManager's
 * music list at that row after a short delay.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.DownloadMusicManager;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BasePlayQueueAdapter;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ColorUtil;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;
import io.zalsaza.listener.util.home.Helpers;

import java.util.List;

public class PlayqueueSongsNetAdapter extends BasePlayQueueAdapter<MusicTable> {

    /**
     * Comma-joined IDs of the songs the user has collected, empty when none are known. convert and
     * doFavorite read it, and only setCollect writes it.
     */
    private StringBuilder mCollectMusicIDs = new StringBuilder();
    /**
     * Null until setPaletteSwatch is called. While it is null, convert leaves the text colours and
     * the now-playing bar as the layout sets them.
     */
    Palette.Swatch mSwatch;
    private int currentlyPlayingPosition;
    private long[] songIDs;

    public PlayqueueSongsNetAdapter(Context context) {
        super(context, R.layout.layout_play_queue_item);
    }

    /**
     * Stores the swatch and rebinds every row, because the colours are applied only inside
     * convert.
     */
    @Override
    public void setPaletteSwatch(Palette.Swatch swatch) {
        this.mSwatch = swatch;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<MusicTable> data) {
        super.setNewData(data);
        songIDs = getSongIds();
    }

    /**
     * Replaces the whole ID string rather than merging into it. It then rebinds all rows so each
     * collect icon is worked out again from the new string.
     */
    @Override
    public void setCollect(String detailInfo) {
        mCollectMusicIDs.setLength(0);
        mCollectMusicIDs.append(detailInfo);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicTable item) {
        if (mSwatch != null) {
            helper.setTextColor(R.id.text_item_title, mSwatch.getBodyTextColor());
            helper.setTextColor(R.id.text_item_subtitle, mSwatch.getTitleTextColor());
            helper.setTextColor(R.id.text_item_subtitle_2, mSwatch.getTitleTextColor());
            helper.setBackgroundColor(R.id.now_playing_indicator, ColorUtil.getBlackWhiteColor(mSwatch.getRgb()));
            // The bar shows only on the row whose adapter position equals the player's queue
            // position. It is only updated while a swatch is set.
            helper.setVisible(R.id.now_playing_indicator, MusicPlayer.getQueuePosition() == helper.getAdapterPosition());
        }
        helper.setText(R.id.text_item_title, item.songName);
        helper.setText(R.id.text_item_subtitle, item.singerName);
        helper.setOnClickListener(R.id.queue_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes at the same position from the player queue and then from the adapter
                // data, and animates the row out. The two lists must stay in the same order, or a
                // different song is removed from each.
                MusicPlayer.removeFromQueue(helper.getAdapterPosition());
                getData().remove(helper.getAdapterPosition());
                notifyItemRemoved(helper.getAdapterPosition());
            }
        });
        // 歌曲是否被收藏
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(mCollectMusicIDs) && mCollectMusicIDs.toString().contains(item.songId)) {
            helper.setImageResource(R.id.queue_collect, R.drawable.xunhuanyshoucang);
        } else {
            helper.setImageResource(R.id.queue_collect, R.drawable.xunhuanshoucang);
        }
        // The icon above needs both a logged-in user and the substring test. A tap repeats only
        // the substring test to choose between adding and removing, and the server call behind it
        // does nothing when logged out.
        helper.setOnClickListener(R.id.queue_collect, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFavorite(item);
            }
        });
        helper.setOnClickListener(R.id.queue_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download is requested with the item's token, not its song ID.
                Helpers.doDownloadMusic(mContext, item.token);
            }
        });
        // 播放所选歌曲
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler posts to the looper of the thread handling the click. Playback
                // starts 100 ms later and reads the row position at that moment. The position
                // indexes PlayManager's music list, not this adapter's data.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicPlayer.playAll(mContext, PlayManager.getInstance().getMusicList(), helper.getAdapterPosition(), -1, ListenerUtil.IdType.Net, false);
                    }
                }, 100);
            }
        });

        // The default album drawable is used both while singerPhoto loads and when it fails to
        // load.
        Glide.with(context).load(item.singerPhoto).error(ATEUtil.getDefaultAlbumDrawable(mContext)).placeholder(ATEUtil.getDefaultAlbumDrawable(mContext))
                .centerCrop().into((ImageView) helper.getView(R.id.image));
    }


    private void doDownload(final MusicTable item) {
        final List<SongInfo.SongFilesBean> list = item.getSongInfo().getMusicQuality();
        if (null != list && list.size() > 0) {
            String[] items = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                final SongInfo.SongFilesBean bean = list.get(i);
                items[i] = BaseMusicInfo.getQuality(bean.getFileQuality());
                try {
                    items[i] += Utils.FormetFileSize(Integer.valueOf(bean.getFileSize()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final ActionSheetDialog dialog = new ActionSheetDialog(mContext, items, null);
            dialog.setTitle("选择歌曲品质");
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    final SongInfo.SongFilesBean bean = list.get(position);
                    final MusicTable table = PlayManager.getInstance().getCurPlayInfo();
                    if (null != bean && null != table) {
                        HttpRequest.isDownload(mContext, bean.getFileQuality(), "" + table.songCharge, bean.getFileId(), new IResponseListener() {
                            @Override
                            public void onData(BaseResponse data) {
                                DownloadMusicManager.getInstance().doDownload(item, bean.getFileUrl());
                            }
                        });
                    }
                }
            });
            dialog.show();
        }
    }

    private void checkoutPay(SongInfo.SongFilesBean bean, final MusicTable item) {
        MusicApiClient.getInstance().checkoutPayMusic(new OnRequestListener<String>() {
            @Override
            public void onResponse(String entity) {
                DownloadMusicManager.getInstance().doDownload(item, bean.getFileUrl());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Helpers.doVIPPage(mContext);
            }
        });
    }

    /**
     * Returns null when the adapter has no list. An element whose getId throws is logged and left
     * at 0, so the array is always as long as the list.
     */
    public long[] getSongIds() {
        final List<MusicTable> songs = getData();
        if (songs == null) {
            return null;
        }
        long[] ret = new long[songs.size()];
        for (int i = 0; i < ret.length; i++) {
            try {
                ret[i] = songs.get(i).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Decides by the current ID string: a present songId is sent for removal, and an absent one is
     * sent for adding. A null item does nothing.
     */
    private void doFavorite(MusicTable item) {
        MusicPlayer.getCurrentTrack();
        if (item != null) {
            if (!TextUtils.isEmpty(mCollectMusicIDs) && mCollectMusicIDs.toString().contains(item.songId)) {
                //取消喜欢
                cancleCollection(item.songId);
            } else {
                addCollection(item.songId);
            }
        }
    }

    /**
     * 取消喜欢
     *
     * @param songID 歌曲ID
     */
    private void cancleCollection(final String songID) {
        // Runs only for a logged-in user, whose member ID and token go with the delete request.
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            MusicApiClient.getInstance().getDatas_Mine_MyCollection_DeletSongColletion(userInfo.getMemberId(), userInfo.getTokenId(), songID, new OnRequestListener<String>() {
                @Override
                public void onResponse(String entity) {
                    // On success the ID is cut out by plain string replacement, so the separators
                    // stay: removing 5 from ",5,7" leaves ",,7". setCollect then rebinds the rows.
                    String temp = mCollectMusicIDs.toString();
                    if (temp.contains(songID)) {
                        temp = temp.replace(songID, "");
                        setCollect(temp);
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    // On failure the server's message is shown in a toast and the ID string is
                    // left unchanged.
                    ToastUtil.showToast(mContext, "取消收藏失败:" + errorMsg);
                }
            });
        }
    }

    /**
     * 添加喜欢
     *
     * @param songID 歌曲ID
     */
    private void addCollection(final String songID) {
        // Runs only for a logged-in user, whose member ID and token go with the add request.
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            MusicApiClient.getInstance().getDatas_Mine_MyCollection_AddLikeSong(userInfo.getMemberId(), userInfo.getTokenId(), songID, new OnRequestListener<List<String>>() {
                @Override
                public void onResponse(List<String> entity) {
                    // Appends a comma and the ID only when the ID is absent. From an empty string,
                    // adding 5 gives ",5", and adding 7 after it gives ",5,7".
                    String temp = mCollectMusicIDs.toString();
                    if (!temp.contains(songID)) {
                        temp = temp + ',' + songID;
                        setCollect(temp);
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    // On failure the server's message is shown in a toast and no local state
                    // changes.
                    ToastUtil.showToast(mContext, "收藏失败:" + errorMsg);
                }
            });
        }
    }


}

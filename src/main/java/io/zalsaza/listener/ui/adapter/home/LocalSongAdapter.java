/*
 * Shows local songs as rows with the title and "artist-album" text, a more-options menu and
 * tap-to-play. mSongIds holds the ids of getData() in the same order and is rebuilt on
 * construction, on setNewData and after a deletion. This keeps it in step because playAll receives
 * the whole array with the adapter position as its start index.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.MusicTypeManager;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.util.FileUtil;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;

public class LocalSongAdapter extends BaseRecycleViewAdapter<Song> {
    /**
     * Id array aligned index-for-index with the displayed list.
     */
    long[] mSongIds;

    public LocalSongAdapter(Context context) {
        super(context, R.layout.item_localsong);
        mSongIds = getSongIds();
    }

    @Override
    public void setNewData(@Nullable List<Song> data) {
        super.setNewData(data);
        mSongIds = getSongIds();
    }

    /**
     * Fills one id per song by index; an empty list yields an empty array.
     */
    public long[] getSongIds() {
        int songNum = getData().size();
        long[] ret = new long[songNum];
        for (int i = 0; i < songNum; ++i) {
            ret[i] = getData().get(i).id;
        }
        return ret;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Song item) {
        helper.setText(R.id.song_name, item.title);
        helper.setText(R.id.song_sing, item.artistName + "-" + item.albumName);
        helper.setOnClickListener(R.id.song_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always uses its default mode, and whatever the path lookup returns,
                // including null, is handed to setOnClick.
                MusicMenuDialog dialog = new MusicMenuDialog(mContext);
                dialog.setOnClick(MusicTypeManager.getMusicPath2MusicTable(item.path), new
                        MusicMenuDialog.IShareCallback() {
                            @Override
                            public void onCallback(View view, int position) {
                                // Only position 5 acts. The file is deleted, the song leaves the
                                // play queue, the row is removed and notified, and mSongIds is
                                // rebuilt so later play taps use the new order.
                                switch (position) {
                                    case 5:
                                        FileUtil.deleteFile(item.path);
                                        MusicPlayer.removeFromQueue(item);
                                        getData().remove(helper.getAdapterPosition());
                                        notifyItemRemoved(helper.getAdapterPosition());
                                        mSongIds = getSongIds();
                                        break;
                                }
                            }
                        });
                dialog.show();

            }
        });
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is posted 100 ms later on the clicking thread's looper. The start index
                // comes from getAdapterPosition at run time.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicPlayer.playAll(mContext, mSongIds,
                                helper.getAdapterPosition(), -1, ListenerUtil.IdType.NA, false);

                    }
                }, 100);

            }
        });
    }

    private void showMoreMusic(Song item) {
        String[] items = new String[]{"切换排序方式"};
    }
}

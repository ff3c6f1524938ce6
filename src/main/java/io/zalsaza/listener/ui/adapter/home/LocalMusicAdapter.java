/*
 * Binds local songs to rows showing the title and "artist-album" text, with a more-options menu
 * and a tap-to-play action. mSongIds holds the ids of getData() in the same order. It is rebuilt
 * in the constructor, in setNewData and after each deletion, because playback takes the whole
 * array with an adapter position as its start index, so the two must line up.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.business.MusicTypeManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.event.MediaUpdateEvent;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.util.FileUtil;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;

public class LocalMusicAdapter extends BaseRecycleViewAdapter<Song> {
    /**
     * Song ids in list order, passed whole to MusicPlayer.playAll; if this array falls out of step
     * with the list, playback starts on the wrong song.
     */
    long[] mSongIds;

    public LocalMusicAdapter(Context context) {
        super(context, R.layout.item_localsong);
        mSongIds = getSongIds();
    }

    @Override
    public void setNewData(@Nullable List<Song> data) {
        super.setNewData(data);
        mSongIds = getSongIds();
    }

    /**
     * Copies each song's id by index, so an empty list gives a zero-length array.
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
                // When no MusicTable is found for this path, the dialog opens in LOCAL_MUSIC mode;
                // when one is found, it opens in the default mode. The lookup result is passed to
                // setOnClick either way.
                MusicTable table = MusicTypeManager.getMusicPath2MusicTable(item.path);
                MusicMenuDialog dialog;
                if (table == null) {
                    dialog = new MusicMenuDialog(mContext, MusicMenuDialog.LOCAL_MUSIC);
                } else {
                    dialog = new MusicMenuDialog(mContext);
                }
                dialog.setOnClick(table, new MusicMenuDialog.IShareCallback() {
                    @Override
                    public void onCallback(View view, int position) {
                        // Only menu position 5 is handled. It deletes the file, posts
                        // MediaUpdateEvent so subscribers refresh, drops the song from the play
                        // queue, then removes and notifies the row and rebuilds mSongIds.
                        switch (position) {
                            case 5:
                                FileUtil.deleteFile(item.path);
                                RxBus.getInstance().post(new MediaUpdateEvent());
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
                // The Handler uses the clicking thread's looper, and playback starts 100 ms later.
                // The start index is read from getAdapterPosition when the runnable runs, not at
                // click time.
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

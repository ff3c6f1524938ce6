/*
 * Shows the play queue as song rows and lets the user remove a song or jump to it. songIDs caches
 * the ids of the current data so that a row tap can pass the whole queue to MusicPlayer.playAll.
 * setNewData and the remove handler recompute that cache whenever the list changes. When a palette
 * swatch is set, it colors the texts and the now-playing indicator. The indicator's visibility
 * compares the player's queue position with the row's adapter position.
 */
package io.zalsaza.listener.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.ui.custom.BasePlayQueueAdapter;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ColorUtil;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;

public class PlayqueueSongsAdapter1 extends BasePlayQueueAdapter<Song> {
    /**
     * The row last marked as playing after a tap. It starts at 0 and is replaced with the tapped
     * row's position.
     */
    private int currentlyPlayingPosition;
    private long[] songIDs;
    Palette.Swatch mSwatch;


    public PlayqueueSongsAdapter1(Context context) {
        super(context, R.layout.item_list_linear_layout_item);
    }

    /**
     * Copies each song's id into a new array in list order. Null data gives null, and an element
     * that throws leaves 0 in its slot.
     */
    public long[] getSongIds() {
        List<Song> data = getData();
        long[] ret;
        if (data == null) {
            ret = null;
        } else {
            int num = data.size();
            ret = new long[num];
            for (int i = 0; i < num; i++) {
                try {
                    Song song = data.get(i);
                    ret[i] = song.id;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public void setNewData(@Nullable List<Song> data) {
        super.setNewData(data);
        songIDs = getSongIds();
    }

    @Override
    protected void convert(final BaseViewHolder helper, Song item) {
        // Without a swatch, the row keeps its layout colors and the indicator is left untouched.
        if (mSwatch != null) {
            helper.setTextColor(R.id.text_item_title, mSwatch.getBodyTextColor());
            helper.setTextColor(R.id.text_item_subtitle, mSwatch.getTitleTextColor());
            helper.setTextColor(R.id.text_item_subtitle_2, mSwatch.getTitleTextColor());
            helper.setBackgroundColor(R.id.now_playing_indicator, ColorUtil.getBlackWhiteColor(mSwatch.getRgb()));
            helper.setVisible(R.id.now_playing_indicator, MusicPlayer.getQueuePosition() == helper.getAdapterPosition());
        }
        helper.setText(R.id.text_item_title, item.title);
        helper.setText(R.id.text_item_subtitle, item.artistName);
        helper.setText(R.id.text_item_subtitle_2, item.albumName);
        Glide.with(context).load(ListenerUtil.getAlbumArtUri(item.albumId).toString())
                .error(ATEUtil.getDefaultAlbumDrawable(mContext))
                .placeholder(ATEUtil.getDefaultAlbumDrawable(mContext))
                .centerCrop().into((ImageView) helper.getView(R.id.image));
        ImageView popup = (ImageView) helper.getView(R.id.popup_menu);
        popup.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_clear_white_36dp));
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the same index from the player's queue and from the adapter's list, then
                // rebuilds the id cache before announcing the removal, so a later tap plays the
                // shortened queue.
                MusicPlayer.removeFromQueue(helper.getAdapterPosition());
                getData().remove(helper.getAdapterPosition());
                songIDs = getSongIds();
                notifyItemRemoved(helper.getAdapterPosition());
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Playback starts 100 ms after the tap, using the row's position at that moment
                // and the current track's source type. 50 ms later, the previously marked row and
                // the tapped row are rebound so the indicator moves, and the tapped position
                // becomes currentlyPlayingPosition.
                Handler handlerOne = new Handler();
                handlerOne.postDelayed(new Runnable() {
                    public void run() {
                        MusicPlaybackTrack p = MusicPlayer.getCurrentTrack();
                        MusicPlayer.playAll(mContext, songIDs, helper.getAdapterPosition(), -1, p.mSourceType, false);
                        Handler handlerTwo = new Handler();
                        handlerTwo.postDelayed(new Runnable() {
                            public void run() {
                                notifyItemChanged(currentlyPlayingPosition);
                                notifyItemChanged(helper.getAdapterPosition());
                                currentlyPlayingPosition = helper.getAdapterPosition();
                            }
                        }, 50);
                    }
                }, 100);
            }
        });
    }

    @Override
    public void setPaletteSwatch(Palette.Swatch swatch) {
        mSwatch = swatch;
        notifyDataSetChanged();
    }
}

/*
 * Cycles the player through three play modes and restarts playback. getPlayMode reads the mode
 * from the player's shuffle and repeat values; both playRandomAll overloads move it one step,
 * update the label with getPlayModeTextID and call playAll, either with info objects (Net ids) or
 * raw song ids (NA).
 */
package io.zalsaza.listener.business;

import android.content.Context;
import android.widget.TextView;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.ui.dialogs.PlayqueueDialog.PlayMode;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;
import java.util.Random;

public class PlayModeManager {

    // Switches to the next play mode (repeat all -> repeat current -> shuffle -> repeat all) and plays the list.
    public static <T extends BaseMusicInfo> void playRandomAll(Context context, TextView textViews, List<T> mList) {
        // Start index for playAll; only shuffle picks a non-zero value, and a matching queue
        // length overrides it below.
        int postion = 0;

        if (mList == null || mList.size() == 0) {
            ToastUtil.showToast(context, "没有可播放的音乐");
            return;
        }
        PlayMode mPlayMode = getPlayMode();

        // Shuffle 0 with repeat 1 is what getPlayMode reads back as CURRENT.
        if (mPlayMode == PlayMode.REPEATALL) {
            MusicPlayer.setShuffleMode(0);
            MusicPlayer.setRepeatMode(1);
            mPlayMode = PlayMode.CURRENT;
        } else if (mPlayMode == PlayMode.CURRENT) {
            // Shuffle 1 with repeat 2 reads as SHUFFLE; a random start index is drawn from the
            // list size.
            MusicPlayer.setShuffleMode(1);
            MusicPlayer.setRepeatMode(2);
            mPlayMode = PlayMode.SHUFFLE;
            postion = new Random().nextInt(mList.size());
        } else if (mPlayMode == PlayMode.SHUFFLE) {
            // Repeat is left at 2; getPlayMode treats shuffle 0 with any repeat except 1 as
            // REPEATALL.
            MusicPlayer.setShuffleMode(0);
            mPlayMode = PlayMode.REPEATALL;
        }
        textViews.setText(getPlayModeTextID(mPlayMode));
        // A queue as long as the list keeps the current position instead; e.g. 10 queued and 10
        // listed resumes at the playing index, even after a random pick.
        if (MusicPlayer.getQueue().length == mList.size()) {
            postion = MusicPlayer.getQueuePosition();
        }
        MusicPlayer.playAll(context, mList, postion, -1, ListenerUtil.IdType.Net, false);
    }

    /**
     * Same mode cycle for a raw id array; a null or empty array does nothing and shows no message.
     */
    public static void playRandomAll(Context context, TextView textViews, long[] mSongIds) {
        if (mSongIds != null && mSongIds.length != 0) {
            int postion = 0;
            PlayMode mPlayMode = getPlayMode();

            if (mPlayMode == PlayMode.REPEATALL) {
                MusicPlayer.setShuffleMode(0);
                MusicPlayer.setRepeatMode(1);
                mPlayMode = PlayMode.CURRENT;
            } else if (mPlayMode == PlayMode.CURRENT) {
                MusicPlayer.setShuffleMode(1);
                MusicPlayer.setRepeatMode(2);
                mPlayMode = PlayMode.SHUFFLE;
                postion = new Random().nextInt(mSongIds.length);
            } else if (mPlayMode == PlayMode.SHUFFLE) {
                MusicPlayer.setShuffleMode(0);
                mPlayMode = PlayMode.REPEATALL;
            }

            textViews.setText(getPlayModeTextID(mPlayMode));
            if (MusicPlayer.getQueue().length == mSongIds.length) {
                postion = MusicPlayer.getQueuePosition();
            }

            MusicPlayer.playAll(context, mSongIds, postion, -1, ListenerUtil.IdType.NA, false);
        }
    }

    public static int getPlayModeTextID(PlayMode mPlayMode) {
        // Anything other than CURRENT or SHUFFLE, including null, shows the repeat-all label.
        int resId;
        if (mPlayMode == PlayMode.CURRENT) {
            resId = R.string.repeat_current;
        } else if (mPlayMode == PlayMode.SHUFFLE) {
            resId = R.string.shuffle_all;
        } else {
            resId = R.string.repeat_all;
        }
        return resId;
    }

    public static PlayMode getPlayMode() {
        int mShuffleMode = MusicPlayer.getShuffleMode();
        int mRepeatMode = MusicPlayer.getRepeatMode();
        // Shuffle 0 with repeat 1 is CURRENT; shuffle 0 otherwise is REPEATALL; shuffle 1 or 2 is
        // SHUFFLE; any other shuffle value falls back to REPEATALL.
        if (mShuffleMode == 0) {
            if (mRepeatMode == 1) {
                return PlayMode.CURRENT;
            }
            return PlayMode.REPEATALL;
        } else if (mShuffleMode == 1 || mShuffleMode == 2) {
            return PlayMode.SHUFFLE;
        } else {
            return PlayMode.REPEATALL;
        }
    }
}

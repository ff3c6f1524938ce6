/*
 * Process-wide holder of the online play list and the numeric ids handed to the player.
 * getPlayingListID gives each entry a consecutive id and records it in mMap (id to info) and
 * mMusicIdMap (songId to id); other methods turn the player's current track id back into its info
 * through mMap. nextPlay appends a song after the last id, and a background HandlerThread runs a
 * delayed database save of the list.
 */
package io.zalsaza.listener.business;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PlayManager<T extends BaseMusicInfo> {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PlayManager mInstance = null;
    private List<T> mList = null;
    private long[] mIds = null;
    /**
     * Keyed by play id; mMusicIdMap is the reverse lookup by songId, which nextPlay uses to spot
     * songs already queued.
     */
    private HashMap<Integer, BaseMusicInfo> mMap = new HashMap<Integer, BaseMusicInfo>(2);
    private HashMap<String, Long> mMusicIdMap = new HashMap<String, Long>(2);

    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;

    public static PlayManager getInstance() {
        if (mInstance == null) {
            synchronized (PlayManager.class) {
                if (mInstance == null) {
                    mInstance = new PlayManager();
                }
            }
        }
        return mInstance;
    }

    private PlayManager() {
        // The thread lives as long as the singleton; its Looper runs mRunnable off the main
        // thread.
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public List<MusicTable> getMusicTableList() {
        List<MusicTable> list = null;
        if (mList != null) {
            // Entries follow mList order; null when no list has been set.
            list = new ArrayList<>(2);
            for (BaseMusicInfo info : mList) {
                list.add(info.getMusicTable());
            }
        }
        return list;
    }

    public void changeQuality(MusicTable musicTable) {
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        if (track != null && !MusicPlayer.isLocalMusic()) {
            // Play ids stay small (random start below 10000 plus list length), so the int cast
            // keeps the value.
            BaseMusicInfo info = getMusicInfo((int) track.mId);
            if (info != null) {
                info.setQuality(musicTable.songUrl, musicTable.songQuality, musicTable.qualityName, musicTable.songId);
            }
        }
    }

    public List<T> getMusicList() {
        return mList;
    }

    // Assigns consecutive play ids, starting at a random offset, to every entry of a new list.
    public long[] getPlayingListID(List<T> list) {
        // The same list instance with ids already made returns the cached array without
        // renumbering; any other list replaces the list and both maps.
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list == mList && mIds != null) {
            return mIds;
        }
        mList = list;
        mMap.clear();
        mMusicIdMap.clear();
        Random random = new Random();
        // E.g. beginID 4213 with three songs gives ids 4213, 4214, 4215, and mMap maps 4213 to the
        // first song.
        int beginID = random.nextInt(10000);
        mIds = new long[list.size()];
        int i = 0;
        for (BaseMusicInfo info : list) {
            info.setID(beginID + i);
            mMap.put(beginID + i, info);
            // Duplicate songIds overwrite, so mMusicIdMap keeps the id of the last such entry.
            mMusicIdMap.put(info.getMusicTable().songId, info.getID());
            mIds[i++] = info.getID();
        }
        return mIds;
    }

    private void savePlayingMusicList() {
        // Removing the pending task before posting means a burst of calls saves only once, 2
        // seconds after the last one.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 2000);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if (mList != null && mList.size() > 0) {

                // All MusicTable rows are deleted first, then each entry saved; a failing save is
                // logged and the rest still save.
                DBDataUtils.deleteInfo(MusicTable.class);

                for (BaseMusicInfo info : mList) {
                    try {
                        info.getMusicTable().save();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    public MusicTable getCurPlayInfo() {
        MusicTable musicTable = null;
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();

        if (track != null && !MusicPlayer.isLocalMusic()) {
            BaseMusicInfo info = getMusicInfo((int) track.mId);
            if (info != null) {
                musicTable = info.getMusicTable();
            }
        }
        return musicTable;
    }

    public void nextPlay(Context context, MusicTable musicTable, int curPosition) {
        // A song already in the list only moves the play position to curPosition.
        if (mMusicIdMap.containsKey(musicTable.songId)) {
            MusicPlayer.setAndRecordPlayPos(curPosition);
        } else if (mList == null || mIds == null) {
            List<BaseMusicInfo> list = new ArrayList<>();
            list.add(new SongInfo(musicTable));
            MusicPlayer.playAll(context, list, 0, -1, ListenerUtil.IdType.Net, false);
        } else {
            int len = mIds.length;
            long[] ids = new long[len + 1];
            System.arraycopy(mIds, 0, ids, 0, mIds.length);
            // The new id is one past the last; e.g. ids ending 4215 add 4216, which is also stored
            // as the table's token and in both maps.
            ids[ids.length - 1] = mIds[mIds.length - 1] + 1;
            mIds = ids;
            musicTable.token = ids[ids.length - 1];
            SongInfo info = new SongInfo(musicTable);
            mList.add((T) info);
            mMap.put((int) ids[ids.length - 1], info);
            mMusicIdMap.put(musicTable.songId, ids[ids.length - 1]);
            MusicPlayer.playNext(context, new long[]{ids[ids.length - 1]}, -1, ListenerUtil.IdType.Net);
            // The appended song sits at the last index, so the recorded position points at it.
            MusicPlayer.setAndRecordPlayPos(ids.length - 1);
        }
    }

    public BaseMusicInfo getMusicInfo(String musicID) {
        if (mList != null) {
            for (BaseMusicInfo info : mList) {
                try {
                    // Linear scan by songId; an entry that throws, e.g. with a null songId, is
                    // logged and skipped.
                    if (info.getMusicTable().songId.equals(musicID)) {
                        return info;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            return null;
        }
        return null;
    }

    public BaseMusicInfo getMusicInfo(int id) {
        return mMap != null ? mMap.get(id) : null;
    }

    public Map<Integer, BaseMusicInfo> getMusicMap() {
        return mMap;
    }

    /**
     * mList is the list passed to getPlayingListID, so this empties the caller's list too;
     * clearing mIds forces the next getPlayingListID call to renumber.
     */
    public void clean() {
        if (mList != null) {
            mList.clear();
        }
        if (mMap != null) {
            mMap.clear();
        }
        if (mMusicIdMap != null) {
            mMusicIdMap.clear();
        }
        mIds = null;
    }
}

package io.zalsaza.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import io.zalsaza.listener.business.DownloadMusicManager;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.dataloader.SongLoader;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.DownloadTable;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.event.MetaChangedEvent;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.activity.home.MainActivity;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.SharedHandler;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.home.Helpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the queue with one MediaPlayer. Started and bound in the app process; everything runs on
 * the main thread (stop() may be called from any thread). Net entries are play ids of
 * PlayManager and are resolved each time they open, so a changed URL (quality) is picked up;
 * other entries are MediaStore ids, or -1 for a file given to openFile.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String META_CHANGED = "io.zalsaza.listener.metachanged";
    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 1;
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2;

    private final IBinder mBinder = new LocalBinder();
    private Handler mHandler;
    private MediaPlayer mPlayer;
    private int mState = IDLE;
    private boolean mPlayWhenPrepared;
    private int mSeekWhenPrepared;
    private int mErrorCount;

    private final ArrayList<MusicPlaybackTrack> mPlaylist = new ArrayList<>();
    private int mPlayPos = -1;
    // Queue index to play after the current one, set by "play next"; -1 = follow the play mode.
    private int mNextPlayPos = -1;
    // Shuffle 0 = off, 1/2 = on; repeat 0 = none, 1 = current, 2 = all (see PlayModeManager).
    private int mShuffleMode = 0;
    private int mRepeatMode = 2;
    private final Random mRandom = new Random();
    private String mFilePath;

    // Metadata of the current track.
    private String mPath;
    private String mTrackName;
    private String mArtistName;
    private String mAlbumName;
    private long mAlbumId;
    private long mDuration;

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper());
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "音乐播放",
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // MusicPlayer keeps this service while it lives, not only while someone is bound.
        MusicPlayer.setService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        stopForeground(true);
        mPlayer.release();
        MusicPlayer.clearService(this);
    }

    // ---------------------------------------------------------------- queue

    /**
     * Plays ids from position. The same queue at the playing position only resumes.
     */
    public void open(long[] ids, int position, ListenerUtil.IdType type, boolean forceShuffle) {
        mErrorCount = 0;
        if (forceShuffle) {
            mShuffleMode = 1;
        }
        if (position < 0 || position >= ids.length) {
            position = 0;
        }
        boolean same = ids.length == mPlaylist.size();
        for (int i = 0; same && i < ids.length; i++) {
            MusicPlaybackTrack track = mPlaylist.get(i);
            same = track.mId == ids[i] && track.mSourceType == type;
        }
        if (same && position == mPlayPos && mState != IDLE) {
            play();
            return;
        }
        if (!same) {
            mPlaylist.clear();
            for (long id : ids) {
                mPlaylist.add(new MusicPlaybackTrack(id, type));
            }
            mNextPlayPos = -1;
        }
        mPlayPos = position;
        openCurrent(true);
    }

    /**
     * Appends ids to the queue (PlayManager appends to its list the same way). In a queue that is
     * not a network list, the first of them plays next.
     */
    public void enqueue(long[] ids, ListenerUtil.IdType type) {
        boolean wasEmpty = mPlaylist.isEmpty();
        MusicPlaybackTrack current = getCurrentTrack();
        int first = mPlaylist.size();
        for (long id : ids) {
            mPlaylist.add(new MusicPlaybackTrack(id, type));
        }
        if (wasEmpty) {
            mPlayPos = 0;
            openCurrent(true);
        } else if (current != null && current.mSourceType != ListenerUtil.IdType.Net) {
            mNextPlayPos = first;
        }
    }

    /**
     * Makes index pos of a network queue the next track to play.
     */
    public void setNextPosition(int pos) {
        MusicPlaybackTrack current = getCurrentTrack();
        if (pos >= 0 && pos < mPlaylist.size() && current != null
                && current.mSourceType == ListenerUtil.IdType.Net) {
            mNextPlayPos = pos;
        }
    }

    /**
     * Opens index again even when it is the current one (a quality change stored a new URL); the
     * current one continues from where it was.
     */
    public void setQueuePosition(int index) {
        if (index < 0 || index >= mPlaylist.size()) {
            return;
        }
        mErrorCount = 0;
        long keep = index == mPlayPos && mState == PREPARED ? position() : 0;
        mPlayPos = index;
        openCurrent(true);
        mSeekWhenPrepared = (int) keep;
    }

    /**
     * Out-of-range indexes are ignored. When the queue is PlayManager's list, the entry leaves
     * that list too, so both keep the same order.
     */
    public void removeTrack(int pos) {
        if (pos < 0 || pos >= mPlaylist.size()) {
            return;
        }
        boolean netList = isPlayManagerQueue();
        boolean wasCurrent = pos == mPlayPos;
        boolean wasPlaying = isPlaying() || (mState == PREPARING && mPlayWhenPrepared);
        mPlaylist.remove(pos);
        if (pos < mPlayPos) {
            mPlayPos--;
        }
        if (mNextPlayPos == pos) {
            mNextPlayPos = -1;
        } else if (mNextPlayPos > pos) {
            mNextPlayPos--;
        }
        if (netList) {
            removeFromPlayManager(pos);
        }
        if (mPlaylist.isEmpty()) {
            clearQueue();
        } else if (wasCurrent) {
            if (mPlayPos >= mPlaylist.size()) {
                mPlayPos = 0;
            }
            openCurrent(wasPlaying);
        }
    }

    /**
     * Removes the entry of PlayManager's list that plays songId, wherever it stands in the queue.
     * A queue of other songs is left as it is.
     */
    public void removeTrack(String songId) {
        if (!isPlayManagerQueue()) {
            return;
        }
        List list = PlayManager.getInstance().getMusicList();
        for (int i = 0; i < list.size(); i++) {
            if (songId.equals(((BaseMusicInfo) list.get(i)).getMusicTable().songId)) {
                removeTrack(i);
                return;
            }
        }
    }

    /**
     * Removes the entry that plays this local audio id, wherever it stands in the queue.
     */
    public void removeLocalTrack(long audioId) {
        for (int i = 0; i < mPlaylist.size(); i++) {
            if (mPlaylist.get(i).mSourceType != ListenerUtil.IdType.Net && mPlaylist.get(i).mId == audioId) {
                removeTrack(i);
                return;
            }
        }
    }

    public void clearQueue() {
        resetPlayer();
        mPlaylist.clear();
        mPlayPos = -1;
        mNextPlayPos = -1;
        loadMeta(null);
        notifyChange(true);
    }

    /**
     * Plays a file path as a one-item queue; a file known to MediaStore is queued by its id.
     */
    public void openFile(String path) {
        List<Song> songs = SongLoader.getSongsForCursor(SongLoader.makeSongCursor(this,
                MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null));
        mErrorCount = 0;
        mFilePath = path;
        mPlaylist.clear();
        mPlaylist.add(new MusicPlaybackTrack(songs.isEmpty() ? -1 : songs.get(0).id, ListenerUtil.IdType.NA));
        mNextPlayPos = -1;
        mPlayPos = 0;
        openCurrent(true);
    }

    private boolean isPlayManagerQueue() {
        List list = PlayManager.getInstance().getMusicList();
        if (list == null || list.size() != mPlaylist.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            MusicPlaybackTrack track = mPlaylist.get(i);
            if (track.mSourceType != ListenerUtil.IdType.Net || ((BaseMusicInfo) list.get(i)).getID() != track.mId) {
                return false;
            }
        }
        return true;
    }

    /**
     * PlayManager only numbers whole lists, so the rest of the list gets new play ids, taken over
     * by the queue entries, and is saved again.
     */
    private void removeFromPlayManager(int pos) {
        List<BaseMusicInfo> list = new ArrayList<BaseMusicInfo>(PlayManager.getInstance().getMusicList());
        list.remove(pos);
        if (list.isEmpty()) {
            PlayManager.getInstance().clean();
            return;
        }
        long[] ids = PlayManager.getInstance().getPlayingListID(list);
        for (int i = 0; i < ids.length; i++) {
            mPlaylist.get(i).mId = ids[i];
        }
        Helpers.doSaveMusicInfos(new ArrayList<BaseMusicInfo>(list));
    }

    // ---------------------------------------------------------------- transport

    public void play() {
        if (mPlaylist.isEmpty()) {
            return;
        }
        if (mState == PREPARED) {
            if (!mPlayer.isPlaying()) {
                mPlayer.start();
            }
            notifyChange(false);
        } else if (mState == PREPARING) {
            mPlayWhenPrepared = true;
        } else {
            openCurrent(true);
        }
    }

    public void pause() {
        mPlayWhenPrepared = false;
        if (mState == PREPARED && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        notifyChange(false);
    }

    public void playOrPause() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Stops playback and keeps the queue; play() opens the current track again. Callable from any
     * thread (the sleep timer calls it from a worker).
     */
    public void stop() {
        if (Looper.myLooper() != mHandler.getLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            });
            return;
        }
        resetPlayer();
        notifyChange(false);
    }

    public void next() {
        mErrorCount = 0;
        int next = getNextPosition(true);
        if (next >= 0) {
            mPlayPos = next;
            openCurrent(true);
        }
    }

    public void previous() {
        if (mPlaylist.isEmpty()) {
            return;
        }
        mErrorCount = 0;
        mPlayPos = mPlayPos > 0 ? mPlayPos - 1 : mPlaylist.size() - 1;
        openCurrent(true);
    }

    public void seek(long position) {
        if (mState == PREPARED) {
            mPlayer.seekTo((int) position);
        } else if (mState == PREPARING) {
            mSeekWhenPrepared = (int) position;
        }
    }

    // ---------------------------------------------------------------- state

    public boolean isPlaying() {
        return mState == PREPARED && mPlayer.isPlaying();
    }

    public long position() {
        return mState == PREPARED ? mPlayer.getCurrentPosition() : 0;
    }

    public long duration() {
        if (mState == PREPARED && mPlayer.getDuration() > 0) {
            return mPlayer.getDuration();
        }
        return mDuration;
    }

    public long[] getQueue() {
        long[] ids = new long[mPlaylist.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = mPlaylist.get(i).mId;
        }
        return ids;
    }

    public int getQueuePosition() {
        return mPlayPos;
    }

    public MusicPlaybackTrack getCurrentTrack() {
        return mPlayPos >= 0 && mPlayPos < mPlaylist.size() ? mPlaylist.get(mPlayPos) : null;
    }

    public int getShuffleMode() {
        return mShuffleMode;
    }

    public void setShuffleMode(int shuffleMode) {
        mShuffleMode = shuffleMode;
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
    }

    public String getPath() {
        return mPath;
    }

    public String getTrackName() {
        return mTrackName;
    }

    public String getArtistName() {
        return mArtistName;
    }

    public String getAlbumName() {
        return mAlbumName;
    }

    public long getAlbumId() {
        return mAlbumId;
    }

    // ---------------------------------------------------------------- player

    private final Runnable mSkipFailed = new Runnable() {
        @Override
        public void run() {
            int next = getNextPosition(true);
            if (next >= 0) {
                mPlayPos = next;
                openCurrent(true);
            }
        }
    };

    private void resetPlayer() {
        mHandler.removeCallbacks(mSkipFailed);
        mPlayWhenPrepared = false;
        mSeekWhenPrepared = 0;
        mPlayer.reset();
        mState = IDLE;
    }

    /**
     * Opens the track at mPlayPos: reads its metadata, announces the change, then prepares it.
     */
    private void openCurrent(boolean play) {
        resetPlayer();
        mPlayWhenPrepared = play;
        MusicPlaybackTrack track = getCurrentTrack();
        boolean found = loadMeta(track);
        notifyChange(true);
        if (track == null) {
            return;
        }
        if (!found) {
            onTrackFailed();
            return;
        }
        if (track.mSourceType == ListenerUtil.IdType.Net) {
            BaseMusicInfo info = PlayManager.getInstance().getMusicInfo((int) track.mId);
            MusicTable table = info.getMusicTable();
            reportPlay(table);
            listenAndSave(track.mId, info, table);
        }
        try {
            mPlayer.setDataSource(mPath);
            mState = PREPARING;
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onTrackFailed();
        }
    }

    /**
     * Net: PlayManager's record (title, and artist·album from songDesc, as MusicTable.getSongInfo
     * splits it). Local: MediaStore. Returns false when the track cannot be played.
     */
    private boolean loadMeta(MusicPlaybackTrack track) {
        mPath = mTrackName = mArtistName = mAlbumName = null;
        mAlbumId = 0;
        mDuration = 0;
        if (track == null) {
            return false;
        }
        if (track.mSourceType == ListenerUtil.IdType.Net) {
            BaseMusicInfo info = PlayManager.getInstance().getMusicInfo((int) track.mId);
            if (info == null) {
                return false;
            }
            MusicTable table = info.getMusicTable();
            Song song = table.getSongInfo();
            mTrackName = song.title;
            mArtistName = TextUtils.isEmpty(song.artistName) ? table.singerName : song.artistName;
            mAlbumName = song.albumName;
            mPath = table.songUrl;
        } else if (track.mId < 0) {
            mPath = mFilePath;
            String name = new File(mFilePath).getName();
            mTrackName = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        } else {
            List<Song> songs = SongLoader.getSongsForCursor(SongLoader.makeSongCursor(this,
                    MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(track.mId)}, null));
            if (songs.isEmpty()) {
                return false;
            }
            Song song = songs.get(0);
            mPath = song.path;
            mTrackName = song.title;
            mArtistName = song.artistName;
            mAlbumName = song.albumName;
            mAlbumId = song.albumId;
            mDuration = song.duration;
        }
        return !TextUtils.isEmpty(mPath);
    }

    /**
     * Skips to the next track; once every entry has failed in a row, it stops trying.
     */
    private void onTrackFailed() {
        mState = IDLE;
        ToastUtil.showToast(this, "歌曲播放失败");
        if (++mErrorCount < mPlaylist.size()) {
            mHandler.post(mSkipFailed);
        } else {
            mErrorCount = 0;
            mPlayWhenPrepared = false;
            notifyChange(false);
        }
    }

    /**
     * A pending "play next" wins; then shuffle picks another index at random; otherwise the
     * following one. At the end of the list, repeat none stops unless the user asked (force).
     */
    private int getNextPosition(boolean force) {
        int size = mPlaylist.size();
        if (size == 0) {
            return -1;
        }
        if (mNextPlayPos >= 0 && mNextPlayPos < size) {
            int next = mNextPlayPos;
            mNextPlayPos = -1;
            return next;
        }
        mNextPlayPos = -1;
        if (mShuffleMode != 0 && size > 1) {
            int next;
            do {
                next = mRandom.nextInt(size);
            } while (next == mPlayPos);
            return next;
        }
        if (mPlayPos + 1 < size) {
            return mPlayPos + 1;
        }
        return mRepeatMode == 0 && !force ? -1 : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mState = PREPARED;
        mErrorCount = 0;
        if (mSeekWhenPrepared > 0) {
            mp.seekTo(mSeekWhenPrepared);
            mSeekWhenPrepared = 0;
        }
        if (mPlayWhenPrepared) {
            mp.start();
        }
        notifyChange(false);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mState != PREPARED) {
            return;
        }
        if (mRepeatMode == 1 && mNextPlayPos < 0) {
            mp.seekTo(0);
            mp.start();
            notifyChange(false);
            return;
        }
        int next = getNextPosition(false);
        if (next < 0) {
            // End of the list with repeat none: stay on the last track.
            mPlayWhenPrepared = false;
            notifyChange(false);
            return;
        }
        mPlayPos = next;
        openCurrent(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onTrackFailed();
        return true;
    }

    // ---------------------------------------------------------------- hooks

    /**
     * A track change also goes out as the metachanged broadcast; every change (track, prepared,
     * play, pause) as MetaChangedEvent, so the player screen restarts its progress polling.
     */
    private void notifyChange(boolean trackChanged) {
        if (trackChanged) {
            sendBroadcast(new Intent(META_CHANGED).setPackage(getPackageName()));
        }
        RxBus.getInstance().post(new MetaChangedEvent());
        updateNotification();
    }

    private void updateNotification() {
        if (isPlaying() || (mState == PREPARING && mPlayWhenPrepared)) {
            // MainActivity reads the action in initView, so it has to be created anew.
            Intent intent = new Intent(this, MainActivity.class).setAction("action_notify")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle(mTrackName)
                    .setContentText(mArtistName)
                    .setContentIntent(PendingIntent.getActivity(this, 0, intent, flags))
                    .setOngoing(true)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        } else {
            stopForeground(true);
        }
    }

    /**
     * Records the play on the server, which fills the member's recent plays.
     */
    private void reportPlay(MusicTable table) {
        HttpRequest.saveSongPlay(this, String.valueOf(table.songCharge), table.songId,
                String.valueOf(table.songQuality), new IResponseListener() {
                    @Override
                    public void onData(BaseResponse data) {
                    }

                    @Override
                    public boolean isShow() {
                        return false;
                    }
                });
    }

    /**
     * Setting "listen_save" (边听边存): a logged-in member's network track is downloaded once the
     * server allows it, unless it was already downloaded.
     */
    private void listenAndSave(final long id, BaseMusicInfo info, final MusicTable table) {
        if (!SharedHandler.getShared().getBooleanValue("listen_save", false) || !UserManager.getInstance().isLogin()) {
            return;
        }
        DownloadTable done = DBDataUtils.getInfo(DownloadTable.class, "url", table.songUrl);
        if (done != null && "2".equals(done.status)) {
            return;
        }
        String fileId = table.songId;
        List<SongInfo.SongFilesBean> files = info.getMusicQuality();
        if (files != null) {
            for (SongInfo.SongFilesBean file : files) {
                if (file.getFileQuality() == table.songQuality) {
                    fileId = file.getFileId();
                }
            }
        }
        HttpRequest.isDownload(this, table.songQuality, String.valueOf(table.songCharge), fileId, new IResponseListener() {
            @Override
            public void onData(BaseResponse data) {
                // DownloadMusicManager names the file after the current track.
                MusicPlaybackTrack current = getCurrentTrack();
                if (current != null && current.mId == id) {
                    DownloadMusicManager.getInstance().doDownload(id, table.songUrl);
                }
            }

            @Override
            public boolean isShow() {
                return false;
            }
        });
    }
}

package io.zalsaza.listener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.SharedHandler;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;
import io.zalsaza.listener.util.home.Helpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Static front of MusicService. The service reference is kept while the started service lives,
 * whoever is bound. Without a service every call does nothing and the getters return empty
 * values.
 */
public class MusicPlayer {

    /**
     * Id of the radio station being played; null when the queue is not a radio.
     */
    public static String sRadioId;

    private static volatile MusicService sService;

    public static final class ServiceToken {
        private final Context mContext;
        private final ServiceConnection mConnection;

        private ServiceToken(Context context, ServiceConnection connection) {
            mContext = context;
            mConnection = connection;
        }
    }

    static void setService(MusicService service) {
        sService = service;
    }

    static void clearService(MusicService service) {
        if (sService == service) {
            sService = null;
        }
    }

    /**
     * Starts and binds the service. The service is set before the callback (which may be null)
     * hears of the connection. Returns null when binding fails.
     */
    public static ServiceToken bindToService(Context context, final ServiceConnection callback) {
        Intent intent = new Intent(context, MusicService.class);
        context.startService(intent);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder instanceof MusicService.LocalBinder) {
                    sService = ((MusicService.LocalBinder) binder).getService();
                }
                if (callback != null) {
                    callback.onServiceConnected(name, binder);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (callback != null) {
                    callback.onServiceDisconnected(name);
                }
            }
        };
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return new ServiceToken(context, connection);
        }
        return null;
    }

    /**
     * Only unbinds: the started service, and the reference to it, stay.
     */
    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        try {
            token.mContext.unbindService(token.mConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a network list from position; the play page opens when the setting asks for it.
     */
    public static void playAll(Context context, List<? extends BaseMusicInfo> list, int position, long sourceId,
                               ListenerUtil.IdType type, boolean forceShuffle) {
        if (playList(context, list, position, type, forceShuffle, null)) {
            openPlayPage(context);
        }
    }

    /**
     * Radio variant: the callers open the play page themselves.
     */
    public static void playAll(Context context, List<? extends BaseMusicInfo> list, int position, long sourceId,
                               ListenerUtil.IdType type, boolean forceShuffle, String radioId) {
        playList(context, list, position, type, forceShuffle, radioId);
    }

    /**
     * Plays MediaStore ids (or the ids of the current queue).
     */
    public static void playAll(Context context, long[] list, int position, long sourceId,
                               ListenerUtil.IdType type, boolean forceShuffle) {
        if (sService == null || list == null || list.length == 0) {
            return;
        }
        sRadioId = null;
        sService.open(list, position, type, forceShuffle);
        openPlayPage(context);
    }

    /**
     * PlayManager numbers the list (the same list object keeps its ids), the queue takes the ids
     * in list order, and a new list is saved as the play list. Another helper's live adapter list
     * is never kept: PlayManager later adds to and clears what it holds.
     */
    private static boolean playList(Context context, List<? extends BaseMusicInfo> list, int position,
                                    ListenerUtil.IdType type, boolean forceShuffle, String radioId) {
        if (sService == null || list == null || list.isEmpty()) {
            return false;
        }
        boolean wifi = "wifi".equals(Utils.getCurrentNetType(context));
        if (SharedHandler.getShared().getBooleanValue("wifi_net", false) && !wifi) {
            ToastUtil.showToast(context, "仅wifi下联网！");
            return false;
        }
        PlayManager manager = PlayManager.getInstance();
        boolean same = list == manager.getMusicList();
        List<BaseMusicInfo> playList = same ? (List<BaseMusicInfo>) list : new ArrayList<BaseMusicInfo>(list);
        if (!same) {
            applyQuality(playList, wifi);
        }
        long[] ids = manager.getPlayingListID(playList);
        if (ids == null) {
            return false;
        }
        if (!same) {
            sRadioId = radioId;
            Helpers.doSaveMusicInfos(new ArrayList<BaseMusicInfo>(playList));
        }
        sService.open(ids, position, type, forceShuffle);
        return true;
    }

    /**
     * Settings "wifi_pinz" / "no_wifi_pinz": index 0..3 = quality 1..4 (流畅..无损) for online
     * play; qualities above 2 need a login. Songs without that quality keep theirs.
     */
    private static void applyQuality(List<BaseMusicInfo> list, boolean wifi) {
        int quality = SharedHandler.getShared().getIntValue(wifi ? "wifi_pinz" : "no_wifi_pinz", 0) + 1;
        if (quality > 2 && !UserManager.getInstance().isLogin()) {
            quality = 2;
        }
        for (BaseMusicInfo info : list) {
            List<SongInfo.SongFilesBean> files = info.getMusicQuality();
            if (files == null) {
                continue;
            }
            for (SongInfo.SongFilesBean file : files) {
                if (file.getFileQuality() == quality) {
                    info.setQuality(file.getFileUrl(), quality, BaseMusicInfo.getQuality1(quality),
                            info.getMusicTable().songId);
                    break;
                }
            }
        }
    }

    /**
     * Setting "enter_play_page". Posted with REORDER_TO_FRONT, so a caller that opens the play
     * page itself, or a play page already open, leaves one instance.
     */
    private static void openPlayPage(Context context) {
        if (!SharedHandler.getShared().getBooleanValue("enter_play_page", false)) {
            return;
        }
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.startActivity(new Intent(app, LyricActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        });
    }

    /**
     * Appends ids to the queue; see setAndRecordPlayPos.
     */
    public static void playNext(Context context, long[] list, long sourceId, ListenerUtil.IdType type) {
        if (sService != null && list != null && list.length > 0) {
            sService.enqueue(list, type);
        }
    }

    /**
     * Queue index pos plays after the current track.
     */
    public static void setAndRecordPlayPos(int pos) {
        if (sService != null) {
            sService.setNextPosition(pos);
        }
    }

    public static void removeFromQueue(int position) {
        if (sService != null) {
            sService.removeTrack(position);
        }
    }

    /**
     * Removes a network song from the queue, wherever it stands there.
     */
    public static void removeFromQueue(String songId) {
        if (sService != null) {
            sService.removeTrack(songId);
        }
    }

    /**
     * Removes a local song from the queue, wherever it stands there.
     */
    public static void removeFromQueue(Song song) {
        if (sService != null) {
            sService.removeLocalTrack(song.id);
        }
    }

    public static void clearQueue() {
        if (sService != null) {
            sService.clearQueue();
        }
    }

    public static void openFile(String path) {
        if (sService != null && path != null) {
            sService.openFile(path);
        }
    }

    public static void playOrPause() {
        if (sService != null) {
            sService.playOrPause();
        }
    }

    public static void next() {
        if (sService != null) {
            sService.next();
        }
    }

    public static void previous() {
        if (sService != null) {
            sService.previous();
        }
    }

    /**
     * Callable from any thread.
     */
    public static void stop() {
        MusicService service = sService;
        if (service != null) {
            service.stop();
        }
    }

    public static void seek(long position) {
        if (sService != null) {
            sService.seek(position);
        }
    }

    public static long position() {
        return sService != null ? sService.position() : 0;
    }

    public static long duration() {
        return sService != null ? sService.duration() : 0;
    }

    public static boolean isPlaying() {
        return sService != null && sService.isPlaying();
    }

    public static int getShuffleMode() {
        return sService != null ? sService.getShuffleMode() : 0;
    }

    public static void setShuffleMode(int mode) {
        if (sService != null) {
            sService.setShuffleMode(mode);
        }
    }

    public static int getRepeatMode() {
        return sService != null ? sService.getRepeatMode() : 0;
    }

    public static void setRepeatMode(int mode) {
        if (sService != null) {
            sService.setRepeatMode(mode);
        }
    }

    public static long[] getQueue() {
        return sService != null ? sService.getQueue() : new long[0];
    }

    /**
     * -1 when nothing is queued.
     */
    public static int getQueuePosition() {
        return sService != null ? sService.getQueuePosition() : -1;
    }

    /**
     * Opens the index again, also when it is the current one.
     */
    public static void setQueuePosition(int index) {
        if (sService != null) {
            sService.setQueuePosition(index);
        }
    }

    public static MusicPlaybackTrack getCurrentTrack() {
        return sService != null ? sService.getCurrentTrack() : null;
    }

    /**
     * Id of the current track (play id or MediaStore id); -1 when there is none.
     */
    public static long getCurrentAudioId() {
        MusicPlaybackTrack track = getCurrentTrack();
        return track != null ? track.mId : -1;
    }

    /**
     * A current track that is not from the network.
     */
    public static boolean isLocalMusic() {
        MusicPlaybackTrack track = getCurrentTrack();
        return track != null && track.mSourceType != ListenerUtil.IdType.Net;
    }

    /**
     * A local track downloaded by this app.
     */
    public static boolean isLocalDownload() {
        String path = getPath();
        return isLocalMusic() && path != null && path.contains(Constants.URL_MUSIC_PATH);
    }

    /**
     * Stream URL for a network track, file path otherwise.
     */
    public static String getPath() {
        return sService != null ? sService.getPath() : null;
    }

    public static String getTrackName() {
        return sService != null ? sService.getTrackName() : null;
    }

    public static String getArtistName() {
        return sService != null ? sService.getArtistName() : null;
    }

    public static String getAlbumName() {
        return sService != null ? sService.getAlbumName() : null;
    }

    /**
     * MediaStore album id of a local track; 0 otherwise.
     */
    public static long getAlbumId() {
        return sService != null ? sService.getAlbumId() : 0;
    }
}

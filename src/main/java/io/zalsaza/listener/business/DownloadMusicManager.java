/*
 * Downloads songs into the music folder and tracks each one in a DownloadTable row. The public
 * doDownload variants, working from the player's current track or from a MusicTable, first check
 * whether the target file already exists. They then reuse or create the row for that url, fetch
 * the album photo, and call the synchronized doDownload(DownloadTable). That method starts the
 * HTTP download and keeps its handler in mMap, keyed by url. Status changes are written to the row
 * and announced with an "update_download_status" broadcast, and doPause cancels through the same
 * map.
 */
package io.zalsaza.listener.business;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.DownloadTable;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音乐下载
 */
public class DownloadMusicManager {

    /**
     * Created lazily in getInstance; all callers share the handler map.
     */
    private static DownloadMusicManager mInstance = null;
    private List<MusicTable> mMusicItems = new ArrayList<>(3);
    /**
     * Maps a download url to its running handler. Entries are added when a download starts and
     * removed on success or failure, so doPause can cancel by url.
     */
    private HashMap<String, HttpHandler> mMap = new HashMap<>();

    private DownloadMusicManager() {

    }

    public static DownloadMusicManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadMusicManager();
        }
        return mInstance;
    }

    /**
     * 判断歌曲在本地是否存在
     *
     * @param singer_name the singer_name
     * @param songName    the songName
     * @param lyrics_name the lyrics_name
     * @param remark      the remark
     * @return the boolean
     */
    public boolean isDownloadFinal(String singer_name, String songName, String lyrics_name, String remark) {
        // Builds the same singer_song_album.ext path that a finished download is renamed to, so an
        // existing file means the song is done. An empty path from getPath gives a File that does
        // not exist.
        String path = getPath(singer_name, songName, lyrics_name, remark);
        File file = new File(path);
        return file.exists();
    }

    public void doPause(DownloadTable infor) {
        // A row with no running handler only gets its status set to "3".
        HttpHandler mHttpHandler = mMap.get(infor.url);
        if(mHttpHandler != null){
            mHttpHandler.cancel();
        }
        updateDBStatus(infor, "3");
    }

    private void updateDBStatus(DownloadTable infor, String status) {

        // Writes only the status column, then broadcasts so listeners can refresh.
        infor.status = status;
        try {
            infor.update("status");
        } catch (DbException e) {
            e.printStackTrace();
        }
        ListenerApp.getApplication().sendBroadcast(new Intent("update_download_status"));
    }

    public void doDownload(long musicId, String url){
        // For a local track nothing is downloaded and no message is shown.
        boolean isLocal =  MusicPlayer.isLocalMusic();
        try {
            if(!isLocal){
                String singerName = MusicPlayer.getArtistName();
                String albumName = MusicPlayer.getAlbumName();
                String songName = MusicPlayer.getTrackName();
                if(TextUtils.isEmpty(url)){
                    // An empty url falls back to the player's current path.
                    url = MusicPlayer.getPath();
                }
                if(isDownloadFinal(singerName, songName, albumName, url)){
                    ToastUtil.showToast(ListenerApp.getApplication(), "歌曲已经下载");
                }else{
                    // A row already saved for this url is reused with its stored fileName, so a
                    // paused or failed download restarts under the same name.
                    DownloadTable infor = DBDataUtils.getInfo(DownloadTable.class, "url", url);
                    if(infor == null){
                        infor = new DownloadTable();
                        infor.url = url;
                        // The extension is the url from its last dot, so "x/y.mp3" gives ".mp3". A
                        // url with no dot throws here, and the outer catch ends the call without
                        // saving.
                        String lastType = infor.url.substring(infor.url.lastIndexOf("."),  infor.url.length());
                        infor.fileName = toFileName(singerName + "_" + songName + "_" + albumName + lastType);

                        MusicTable table = null;
                        BaseMusicInfo baseMusicInfo = PlayManager.getInstance().getMusicInfo((int)musicId);
                        if(baseMusicInfo == null){
                            // Without a music info entry for this id, the method returns before
                            // saving or downloading anything.
                            return;
                        }
                        table = baseMusicInfo.getMusicTable();
                        if(table != null){
                            infor.albumId = table.albumId;
                            infor.albumPhoto = table.albumPhoto;
                            infor.songId = table.songId;
                            infor.songUrl = table.songUrl;
                            infor.songDesc = table.songDesc;
                            infor.songLrc = table.songLrc;
                            infor.songName = table.songName;
                            infor.songQuality = table.songQuality;
                            infor.qualityName = table.qualityName;
                            infor.isCharge = table.isCharge;
                        }
                        try {
                            infor.save();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // The album photo download runs for both new and reused rows, before the music
                    // download starts.
                    DownloadPhotoUtils.downloadPhoto(infor.albumPhoto, songName, singerName);
                    doDownload(infor);
            }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doDownload(MusicPlaybackTrack track, String url){
        // Only the track id is used; the song names come from MusicPlayer, not from this track.
        doDownload(track.mId, url);
    }

    public void doDownload(MusicTable table, final String url) {

        try {
            String singerName = table.singerName;
            // The album is the part after the first "·" in songDesc, so "Singer·Album" gives
            // "Album". With no "·", the whole description is used.
            String albumName = table.songDesc.contains("·") ? table.songDesc.split("·")[1] : table.songDesc;
            String songName = table.songName;
            String path = url;
            // An empty url falls back to the table's own songUrl.
            if(TextUtils.isEmpty(url)){
                path = table.songUrl;
            }
            if(isDownloadFinal(singerName, songName, albumName, path)){
                ToastUtil.showToast(ListenerApp.getApplication(), "歌曲已经下载");
            }else {
                DownloadTable infor = DBDataUtils.getInfo(DownloadTable.class, "url", path);
                if (infor == null) {
                    infor = new DownloadTable();
                    infor.url = path;
                    String lastType = infor.url.substring(infor.url.lastIndexOf("."), infor.url.length());
                    infor.fileName = toFileName(singerName + "_" + songName + "_" + albumName + lastType);
                    if(table != null){
                        infor.albumId = table.albumId;
                        infor.albumPhoto = table.albumPhoto;
                        infor.songId = table.songId;
                        infor.songUrl = table.songUrl;
                        infor.songDesc = table.songDesc;
                        infor.songLrc = table.songLrc;
                        infor.songName = table.songName;
                        infor.songQuality = table.songQuality;
                        infor.qualityName = table.qualityName;
                        infor.isCharge = table.isCharge;
                    }
                    try {
                        infor.save();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                DownloadPhotoUtils.downloadPhoto(infor.albumPhoto, songName, singerName);
                doDownload(infor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void doDownload(final DownloadTable downloadInfor) {
        try {
            if(TextUtils.isEmpty(downloadInfor.url)){
                ToastUtil.showToast(ListenerApp.getApplication(), "下载失败，地址为空");
            } else{
                ToastUtil.showToast(ListenerApp.getApplication(), "正在下载...");
                // The file goes to path + ".temp" first and is renamed to path only in onSuccess,
                // so a partial file does not carry the name isDownloadFinal checks.
                final String path = Constants.URL_MUSIC_PATH + toFileName(downloadInfor.fileName) ;
                final HttpUtils httpUtils = new HttpUtils();
                // The url passes through Utils.toUtf8String for the request, while mMap and the
                // row keep the unconverted url.
                final HttpHandler<File> mHttpHandler = httpUtils.download(Utils.toUtf8String(downloadInfor.url), path + ".temp", true, true, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> arg0) {
                        System.out.println("====>onSuccess");
                        File oldFile = new File(path + ".temp");
                        if(oldFile.exists()){
                            oldFile.renameTo(new File(path));
                        }
                        // After the rename, the finished file is handed to UpdateMusicDb, and then
                        // the row is marked "2".
                        UpdateMusicDb.updateMusicDB(path);
                        updateDBStatus(downloadInfor, "2");
                        // This is a second broadcast; updateDBStatus has already sent one.
                        ListenerApp.getApplication().sendBroadcast(new Intent("update_download_status"));
                        mMap.remove(downloadInfor.url);
                    }

                    @Override
                    public void onFailure(HttpException arg0,
                                          String arg1) {
                        // On failure the handler is dropped and the row marked "4", so a later
                        // doDownload for this url creates a new handler.
                        mMap.remove(downloadInfor.url);
                        updateDBStatus(downloadInfor, "4");
                        System.out.println("====>onFailure msg = " + arg0.getMessage());
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        System.out.println("===>onLoading total = " + total + "  current = " + current);
                        downloadInfor.status = "1";
                        // The (int) casts truncate sizes beyond Integer.MAX_VALUE bytes, about 2
                        // GB.
                        downloadInfor.total = (int)total;
                        downloadInfor.progress = (int)current;
                        try {
                            // Each progress callback writes status, total and progress to the
                            // database and then broadcasts, so listeners can read progress from
                            // the row.
                            downloadInfor.update("status", "total", "progress");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        ListenerApp.getApplication().sendBroadcast(new Intent("update_download_status"));
                        System.out.println("===>total = " + total + "  current = " + current + " isUploading = " + isUploading);
                    }

                });
                // Status "1" is written and the handler stored right after download() returns;
                // doPause looks the handler up by this same url.
                updateDBStatus(downloadInfor, "1");
                mMap.put(downloadInfor.url, mHttpHandler);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String toFileName(String name) {
        // Null passes through as null instead of throwing on replace.
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    private String getPath(String singer_name,String songName,String lyrics_name,String remark){
        String url = "";
        try {
            // Uses remark, the url, only for its extension. Any exception, such as a remark with
            // no dot or a null remark, leaves url empty.
            String lastType = remark.substring(remark.lastIndexOf("."),  remark.length());
            url = Constants.URL_MUSIC_PATH + toFileName(singer_name + "_" + songName + "_" + lyrics_name + lastType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

}

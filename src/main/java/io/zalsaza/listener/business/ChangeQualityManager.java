/*
 * Lets the user pick another quality for the network track now playing. The constructor snapshots
 * the current play record from PlayManager. change then looks up the track's quality files in
 * PlayManager's music map and shows them in an action sheet. On a pick, it writes the chosen
 * file's quality, url and id into that snapshot and hands it back to PlayManager. A toast is shown
 * whenever no quality list can be found.
 */
package io.zalsaza.listener.business;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.Utils;
import io.zalsaza.listener.util.home.Helpers;

import java.util.List;
import java.util.Map;

/**
 * 切换音乐的清晰度
 */
public class ChangeQualityManager {

    private MusicTable mCurMusicInfo;
    public Context mContext;

    /**
     * change later edits the record captured here, not whatever record is current when the user
     * makes a pick.
     */
    public ChangeQualityManager(Context con){
        mContext = con;
        mCurMusicInfo = PlayManager.getInstance().getCurPlayInfo();
    }

    public void change(){
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        if(track != null && track.mSourceType == ListenerUtil.IdType.Net){
            Map<Integer, BaseMusicInfo> arrays = PlayManager.getInstance().getMusicMap();
            // Track ids are long but the map is keyed by int, so the id is narrowed with a cast
            // before the lookup.
            if(arrays != null && arrays.containsKey((int)track.mId)){
                BaseMusicInfo info = arrays.get((int)track.mId);
                final List<SongInfo.SongFilesBean> list = info.getMusicQuality();
                if(list != null && list.size() > 0){
                    String[] dizhi = new String[list.size()];
                    for(int i = 0;i < list.size();i++){
                        SongInfo.SongFilesBean bean = list.get(i);
                        dizhi[i] = BaseMusicInfo.getQuality(bean.getFileQuality());
                        try {
                            // Appends the formatted size to the quality label; if the size string
                            // does not parse as an integer, the label keeps only the quality name.
                            dizhi[i] += Utils.FormetFileSize(Integer.valueOf(bean.getFileSize()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(dizhi != null){
                        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, dizhi, null);
                        dialog.setTitle("选择歌曲品质");
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                dialog.dismiss();
                                SongInfo.SongFilesBean songInfo = list.get(position);
                                // Files with a quality value above 2 need a logged-in user;
                                // otherwise the login page opens and nothing is changed.
                                if (songInfo.getFileQuality() > 2 && !UserManager.getInstance().isLogin()) {
                                    Helpers.doLoginPage(mContext);
                                }else{
                                    if(songInfo != null && mCurMusicInfo != null){
                                        mCurMusicInfo.qualityName = BaseMusicInfo.getQuality1(songInfo.getFileQuality());
                                        mCurMusicInfo.songQuality = songInfo.getFileQuality();
                                        mCurMusicInfo.songUrl = songInfo.getFileUrl();
                                        mCurMusicInfo.songId = songInfo.getFileId();
                                        PlayManager.getInstance().changeQuality(mCurMusicInfo);
                                        // Sets the queue position to its current value,
                                        // re-selecting the same item after its url has changed.
                                        MusicPlayer.setQueuePosition(MusicPlayer.getQueuePosition());
                                    }
                                }
                            }
                        });
                        dialog.show();
                        // Returning here skips the toast below, which is reached only when one of
                        // the earlier checks fails.
                        return;
                    }
                }
            }
        }
        Toast.makeText(mContext, "该歌曲没有其他品质信息", Toast.LENGTH_SHORT).show();
    }

    public interface IChangeListener{
        void onChange();
    }
}

/*
 * Older bottom song menu built from a fixed layout of six menu views, each tagged with its index
 * and handled by this class's onClick. A caller sets the song through setOnClick or
 * showByMusicTable before show, which refuses to open without one. onClick runs the action for the
 * tapped view, passes the view and its index tag to the callback, then dismisses. Non-test users
 * see the add-to-sheet slot blank and unclickable.
 */
package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.widget.base.BottomBaseDialog;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.ui.activity.home.AddToSongSheetActivity;
import io.zalsaza.listener.ui.activity.home.CommentActivity;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐详情菜单
 */
public class MusicMenuDialogOld extends BottomBaseDialog<MusicMoreDialog> implements View.OnClickListener {

    /**
     * Ids of the six menu views; each view's position in this array becomes its tag, which onClick
     * hands to the callback.
     */
    private int[] mItems = new int[]{
            R.id.menu_01, R.id.menu_02, R.id.menu_03, R.id.menu_04, R.id.menu_05, R.id.menu_06
    };

    TextView title;

    private MusicTable mMusicTable;
    private IShareCallback mCallback;
    private View mRootView;

    private String mTitle;
    private String[] mContents;
    private int[] mImages;


    List<SongInfo> songInfoList;
    int mCurrentPosition;
    SongInfo currentSongInfo ;


    public MusicMenuDialogOld(Context context) {
        super(context);
    }


    /**
     * menu_06 has no action of its own, but its taps still reach the callback and dismiss.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.menu_01:  //下一曲
                MusicPlayer.next();
                break;
            case R.id.menu_02:  //添加到歌单

                ArrayList<String> list = new ArrayList<>();
                // mMusicTable is set by showByMusicTable and by setOnClick(item, listener).
                list.add(mMusicTable.songId) ;

                AddToSongSheetActivity.open(mContext, list);

                break;
            case R.id.menu_03:  //评论

                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("info", mMusicTable);
                getContext().startActivity(intent);

                break;
            case R.id.menu_04:  //分享
                shareDialog();
                break;

            case R.id.menu_05:  // 歌手

                showSingerInfo();
                break;

        }
        if (mCallback != null) {
            // The tag is the Integer set in onCreateView, so the cast unboxes the view's index,
            // e.g. 1 for menu_02.
            mCallback.onCallback(view, (int) view.getTag());
        }
        dismiss();
    }

    /**
     * Copies the song's singer id, name, photo and banner into a SingerInfo and opens the singer
     * detail screen with it.
     */
    private void showSingerInfo() {
        {
            SingerInfo singerInfo = new SingerInfo();
            singerInfo.setSingerId(mMusicTable.singerId);
            singerInfo.setSingerName(mMusicTable.singerName);
            singerInfo.setSingerPhoto(mMusicTable.singerPhoto);
            singerInfo.setSingerBanner(mMusicTable.singerBanner);
            SingerDetailActivity.open(mContext, singerInfo);
        }
    }

    /**
     * Opens a two-entry share sheet whose taps only toast the chosen index.
     */
    private void shareDialog() {
        final String[] contents = {"QQ", "微信"};
        final int[] images = {R.drawable.fxqq, R.drawable.fxweixin};
        ShareDialog dialog = new ShareDialog(mContext);
        dialog.setItems(contents, images, new ShareDialog.IShareCallback() {
            @Override
            public void onCallback(View view, int position) {
                Toast.makeText(mContext, "===>position = " + position, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Opening without a song is turned into a toast, since every action reads mMusicTable.
     */
    @Override
    public void show() {
        if (mMusicTable == null) {
            ToastUtil.showToast(getContext(), "歌曲信息获取失败");
        } else {
            super.show();
        }
    }

    @Override
    public View onCreateView() {

        mRootView = View.inflate(getContext(), R.layout.dialog_music_menu2, null);
        title = ( TextView ) mRootView.findViewById(R.id.title);
        mRootView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tags run 0 to 5 in the order of mItems.
        int i = 0;
        for (int resId : mItems) {
            mRootView.findViewById(resId).setTag(i++);
            mRootView.findViewById(resId).setOnClickListener(this);
            // For non-test users the add-to-sheet view stays INVISIBLE, keeping its place in the
            // layout, and its listener is removed so taps do nothing.
            if (!UserManager.getInstance().isTest()) {
                if (resId == R.id.menu_02) {
                    mRootView.findViewById(resId).setVisibility(View.INVISIBLE);
                    mRootView.findViewById(resId).setOnClickListener(null);
                }
            }

        }
        return mRootView;
    }


    public void setOnClick(MusicTable item, IShareCallback listener) {
        mMusicTable = item;
        mCallback = listener;
    }


    public void setOnClick(IShareCallback listener) {
        mCallback = listener;
    }


    @Override
    public void setUiBeforShow() {
        if (mMusicTable != null) {
            title.setText(mMusicTable.songName);
        }
    }

    /**
     * Keeps the list, the chosen SongInfo and the position, takes the song from the entry at
     * position, then shows.
     */
    public void showByMusicTable(List<SongInfo> songInfoList, int position) {

        this.songInfoList = songInfoList ;

        SongInfo info = songInfoList.get(position);

        currentSongInfo = info ;

        mMusicTable = info.getMusicTable();

        mCurrentPosition = position ;

        show();
    }

    public interface IShareCallback {
        public void onCallback(View view, int position);
    }

}

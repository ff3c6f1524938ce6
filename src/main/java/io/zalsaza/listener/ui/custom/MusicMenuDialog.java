/*
 * Bottom dialog that shows a grid of song actions, chosen by dialog type and login state, and runs
 * them for the song set before showing. Each showByMusicTable variant records the song and
 * position, resets the favorite flag, starts a favorite-status lookup, then calls show. show
 * refuses to open without a song unless the type is LOCAL_MUSIC. onCreateView builds the item list
 * and hands it to the inner Adapter, which draws each item and picks the action for a tap by
 * comparing the item's drawable id. The dialog and adapter share mMusicTable, mCurrentPosition and
 * mIsFavorite, and favorite changes redraw the grid through notifyDataSetChanged.
 */
package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.lidroid.xutils.util.LogUtils;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.common_adapter.CommonAdapter;
import io.zalsaza.listener.common_adapter.ViewHolder;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.AddToSongSheetActivity;
import io.zalsaza.listener.ui.activity.home.CommentActivity;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.home.Helpers;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐详情菜单
 * 包括：
 * 加到歌单、查看歌手、下一曲、收藏、删除、评论、分享
 */
public class MusicMenuDialog extends BottomBaseDialog<MusicMoreDialog> {

    private List<SongInfo> songInfoList;
    /**
     * Menu items in display order; initMenuByType appends to this list without clearing it first.
     */
    private List<Item> datas = new ArrayList<>();

    private GridView gridview;
    private TextView title;

    /**
     * Dialog types passed to the two-argument constructor; they pick the menu in initMenuByType
     * and decide whether show accepts a missing song.
     */
    public static int DEFAULT = 0;
    public static int SEARCH_RESULT = 1;
    public static int LOCAL_MUSIC = 2;

    private int type = DEFAULT;

    /**
     * Song the actions apply to; set by setOnClick(item, listener) or a showByMusicTable variant,
     * and read by the adapter's click handlers.
     */
    private MusicTable mMusicTable;
    private IShareCallback mCallback;
    private View mRootView;
    /**
     * Index passed to showByMusicTable, forwarded to PlayManager.nextPlay when "next" is tapped.
     */
    private int mCurrentPosition;

    /**
     * Whether the current song is favorited; reset on each showByMusicTable call, then set by the
     * status lookup or by the add and cancel requests.
     */
    private boolean mIsFavorite = false;

    /**
     * Id of the latest status lookup, so a reply for an earlier song can be told apart and
     * ignored.
     */
    private String mShoucanSongId;

    /**
     * Created in the constructor, so setOnClick can pass the callback in before the view is built.
     */
    private Adapter adapter;

    /**
     * Stores the song and also pushes the callback into the adapter, which calls it with code 5
     * when delete is tapped.
     */
    public void setOnClick(MusicTable item, IShareCallback listener) {
        mMusicTable = item;
        mCallback = listener;
        adapter.setIShareCallback(mCallback);
    }
    public void setOnClick(IShareCallback listener) {
        mCallback = listener;
        adapter.setIShareCallback(mCallback);
    }


    /**
     * 通过音乐菜单实现分享功能
     * @param context
     */
    private static void shareDialog(final Context context) {
        final String[] contents = {"QQ", "微信"};
        final int[] images = {R.drawable.fxqq, R.drawable.fxweixin};
        ShareDialog dialog = new ShareDialog(context);
        dialog.setItems(contents, images, new ShareDialog.IShareCallback() {
            @Override
            public void onCallback(View view, int position) {
                Toast.makeText(context, "===>position = " + position, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * With no song set, shows a toast instead of the dialog; LOCAL_MUSIC is exempt because its
     * only item, delete, goes through the callback.
     */
    @Override
    public void show() {
        if (mMusicTable == null && type != LOCAL_MUSIC) {
            ToastUtil.showToast(getContext(), "歌曲信息获取失败");
        } else {
            super.show();
        }
    }

    public MusicMenuDialog(Context context) {
        this(context, DEFAULT);
    }

    public MusicMenuDialog(Context context, int type) {
        super(context);
        this.type = type;
        adapter = new Adapter(getContext(), R.layout.item_music_menu);

    }

    /**
     * Appends items by type. DEFAULT adds add-to-sheet, singer, next and favorite only when logged
     * in, then delete, comment and share, so a logged-out DEFAULT menu has three items.
     * SEARCH_RESULT adds add-to-sheet only for a test user, then comment and singer. Any other
     * type gets delete only.
     */
    private void initMenuByType() {

        if (type == DEFAULT) {

            if(UserManager.getInstance().isLogin()) {
                datas.add(new Item(R.drawable.tianjiagedan, "加到歌单"));
                datas.add(new Item(R.drawable.ckgeshou_, "查看歌手"));
                datas.add(new Item(R.drawable.xiayiqu, "下一曲"));
                datas.add(new Item(R.drawable.xunhuanshoucang, "收藏"));
            }
            datas.add(new Item(R.drawable.shanchu, "删除"));
            datas.add(new Item(R.drawable.yaopinglun, "评论"));
            datas.add(new Item(R.drawable.fenxiangdao, "分享到"));

        } else if (type == SEARCH_RESULT) {

            if (UserManager.getInstance().isTest()) {
                datas.add(new Item(R.drawable.tianjiagedan, "加到歌单"));
            }
            datas.add(new Item(R.drawable.yaopinglun, "评论"));
            datas.add(new Item(R.drawable.ckgeshou_, "查看歌手"));

        } else {

            datas.add(new Item(R.drawable.shanchu, "删除"));

        }

    }


    /**
     * Inflates the grid layout, routes both the cancel button and the adapter's dismiss hook to
     * dismiss, then fills the adapter with the items for this type.
     */
    @Override
    public View onCreateView() {
        mRootView = View.inflate(getContext(), R.layout.dialog_music_menu_gv, null);
        title = ( TextView ) mRootView.findViewById(R.id.title);
        mRootView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gridview = ( GridView ) mRootView.findViewById(R.id.gridview);
        adapter.setInfo(mMusicTable, new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        gridview.setAdapter(adapter);
        initMenuByType();

        adapter.setDatas(datas);

        // A fixed label for LOCAL_MUSIC; setUiBeforShow replaces it with the song name whenever a
        // song is set.
        if (type == LOCAL_MUSIC ) {
            title.setText("菜单");
        }

        return mRootView;
    }

    @Override
    public void setUiBeforShow() {
        if (mMusicTable != null) {
            title.setText(mMusicTable.songName);
        }
    }

    /**
     * Resets the favorite flag before the lookup, so the icon starts as not favorited until the
     * server confirms otherwise.
     */
    public void showByMusicTable(MusicTable musicTable, int position) {
        mIsFavorite = false;
        mMusicTable = musicTable;
        mCurrentPosition = position;

        loadShoucan(mMusicTable.songId);

        show();
    }

    /**
     * Takes the song from the entry at position, so position must be a valid index into the list.
     */
    public void showByMusicTable(List<SongInfo> songInfoList, int position) {
        mIsFavorite = false;
        SongInfo info = songInfoList.get(position);
        mMusicTable = info.getMusicTable();
        mCurrentPosition = position;

        loadShoucan(info.getSongId());

        show();
    }

    public void showByMusicTable1(List<SearchResultInfo.ResultBean.RowsBean> songInfoList, int position) {
        mIsFavorite = false;
        SearchResultInfo.ResultBean.RowsBean info = songInfoList.get(position);
        mMusicTable = info.getMusicTable();
        mCurrentPosition = position;

        loadShoucan(info.getSongId());

        show();
    }

    /**
     * Queries the server only for logged-in users; when logged out, mIsFavorite keeps the false
     * value set by the caller.
     */
    private void loadShoucan(final String songId) {
        mShoucanSongId = songId;
        if(UserManager.getInstance().isLogin()) {
            UserInfo memberBean = UserManager.getInstance().getUserInfo().getMember();
            MusicApiClient.getInstance().isCollectMusic(memberBean.getMemberId(), songId, memberBean.getTokenId(), new OnRequestListener<String>() {

                @Override
                public void onResponse(String entity) {
                    // Counts as favorited only when the reply echoes the requested id and that id
                    // is still the latest lookup, so a slow reply for song A cannot mark song B.
                    if(songId.equals(entity) && songId.equals(mShoucanSongId)) {
                        mIsFavorite = true;
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    LogUtils.d("====>获取收藏状态失败："+ errorMsg);
                }
            });
        }
    }


    /**
     * Hook the adapter calls after handling a tap; the dialog supplies one that dismisses itself.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Grid adapter that draws the items and chooses each tap's action by the item's drawable id,
     * reading the outer dialog's song, position and favorite flag.
     */
    public class Adapter extends CommonAdapter<Item> {

        OnDismissListener onDismissListener;
        Context context;
        IShareCallback mCallback;

        public Adapter(Context context, int layoutId) {
            super(context, layoutId);

            this.context = context;
        }

        /**
         * Stores only the dismiss hook; the handlers read the song from the outer dialog's
         * mMusicTable instead.
         */
        public void setInfo(MusicTable musicTable, OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
        }

        public void setIShareCallback(IShareCallback callback) {
            mCallback = callback;
        }

        @Override
        public void convert(ViewHolder holder, final Item item) {


            TextView tv = (TextView) holder.getView(R.id.menu);

            // 收藏图标随收藏状态切换
            if(item.resImg == R.drawable.xunhuanshoucang || item.resImg == R.drawable.xunhuanyshoucang) {
                // Rewrites the favorite item's icon on every bind to match mIsFavorite, so
                // notifyDataSetChanged after a status change swaps it. Both ids are checked
                // because the item may already hold either one.
                if(mIsFavorite) {
                    item.resImg = R.drawable.xunhuanyshoucang ;
                } else {
                    item.resImg = R.drawable.xunhuanshoucang ;
                }
            }

            // setCompoundDrawables does not size the drawable itself, so bounds are set to its
            // minimum size before placing it above the text.
            Drawable drawable = context.getResources().getDrawable(item.resImg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null,null);
            tv.setText(item.title);


            holder.setOnClickListener(R.id.root,new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each action is keyed by the item's drawable id; add-to-sheet opens the sheet
                    // picker with a one-element id list.
                    if (item.resImg == R.drawable.tianjiagedan){

                          ArrayList<String> songIds = new ArrayList<String>();
                          songIds.add(mMusicTable.songId);
                          AddToSongSheetActivity.open(mContext, songIds);

                    }  else if (item.resImg == R.drawable.xiayiqu) {

                        if (mMusicTable != null) {
                            PlayManager.getInstance().nextPlay(MusicMenuDialog.this.getContext(), mMusicTable, mCurrentPosition);
                        }

                    }
                    else if (item.resImg == R.drawable.xunhuanyshoucang || item.resImg == R.drawable.xunhuanshoucang) {
                        doFavorite();

                    }
                    else if (item.resImg == R.drawable.shanchu) {
                        // Delete is left to the caller, through the callback with code 5.
                        if (mCallback != null) {
                            mCallback.onCallback(v, 5);
                        }
                    }
                    else if (item.resImg == R.drawable.yaopinglun) {
                        Intent intent = new Intent(context, CommentActivity.class);
                        intent.putExtra("info", mMusicTable);
                        context.startActivity(intent);
                    }

                    else if (item.resImg == R.drawable.xunhuanshoucang) {
                        doFavorite();
                    }
                    else if (item.resImg == R.drawable.ckgeshou_) {
                        Helpers.showSingerDialog(mContext, mMusicTable);
                    }

                    else if (item.resImg == R.drawable.fenxiangdao) {
                        Helpers.share(context);
                    }
                    // Every tap dismisses the dialog after starting its action. Favorite requests
                    // still in flight update mIsFavorite when they complete.
                    onDismissListener.onDismiss();

                }

            });


        }

        /**
         * Toggles the favorite: cancels it when set, adds it otherwise. The flag changes only
         * after the server call succeeds.
         */
        private void doFavorite() {
            if(mIsFavorite) {
                cancleCollection(mMusicTable.songId);
            } else {
                addCollection(mMusicTable.songId);
            }

        }

        /**
         * Does nothing when logged out. On success, sets the flag and redraws so the icon
         * switches; on failure, shows the server's message.
         */
        private void addCollection(String songID) {
            if(UserManager.getInstance().isLogin()) {
                UserInfo memberBean = UserManager.getInstance().getUserInfo().getMember();

                MusicApiClient.getInstance().getDatas_Mine_MyCollection_AddLikeSong(memberBean.getMemberId(),
                        memberBean.getTokenId(), songID, new OnRequestListener<List<String>>() {

                            @Override
                            public void onResponse(List<String> entity) {
                                mIsFavorite = true;
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errorMsg, int errCode) {
                               ToastUtil.showToast(mContext, "收藏失败:"+errorMsg);
                            }
                        });

            }
        }

        /**
         * Mirror of addCollection: on success, clears the flag and redraws; on failure, shows the
         * message.
         */
        private void cancleCollection(String songID) {

            if(UserManager.getInstance().isLogin()) {
                UserInfo memberBean = UserManager.getInstance().getUserInfo().getMember();
                MusicApiClient.getInstance().getDatas_Mine_MyCollection_DeletSongColletion(memberBean.getMemberId(),
                        memberBean.getTokenId(), songID, new OnRequestListener<String>() {
                            @Override
                            public void onResponse(String entity) {
                                mIsFavorite = false;
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errorMsg, int errCode) {
                                ToastUtil.showToast(mContext, "取消收藏失败:"+errorMsg);

                            }
                        });
            }


        }

    }

    /**
     * Menu entry whose resImg also serves as the action key in the click handler, so each action
     * needs its own drawable id.
     */
    public static class Item{
        public Integer resImg;
        public String title;

        public Item(Integer resImg, String title) {
            this.resImg = resImg;
            this.title = title;
        }

    }

    /**
     *   接口回调
     */

    public interface IShareCallback {
        /**
         * Receives the tapped view and an action code; MusicMenuDialog passes 5 for delete.
         */
        public void onCallback(View view, int position);
    }
}

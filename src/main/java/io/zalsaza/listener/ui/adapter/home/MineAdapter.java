/*
 * Renders a multi-type personal page. The constructor creates a MineUiManager and registers five
 * view types with their layouts. convert switches on the holder's view type to bind the user
 * header, the song-sheet tab bar, spaced section titles, album cards and song-sheet entries.
 * mSongType and mSongCount are plain fields read during binding, so after setCurrentSongType or
 * setSongsCount a rebind is needed before the change appears. Login state is read from UserManager
 * on every bind, and remote counts are fetched asynchronously and written into the holder when
 * they arrive.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.MineUiManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.dataloader.SongLoader;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.CollcetionSongAlbumTotalInfo;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.activity.user.EditInfoActivity;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MineMultiInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SectionInfo;

import java.util.List;

public class MineAdapter extends BaseMutilItemAdapter<MineMultiInfo> {

    private MineUiManager mineUiManager;
    /**
     * A value of 1 shows the add button on the tab bar and makes it clickable; any other value
     * hides it.
     */
    private int mSongType = 1;//1，我的歌单，2收藏歌单
    /**
     * Number shown in the tab bar's count text; it changes only through setSongsCount.
     */
    int mSongCount = 0;

    public MineAdapter(Context context) {
        super(context);
        mineUiManager = new MineUiManager(context);
        attachItemType();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MineMultiInfo item) {
        switch (helper.getItemViewType()) {
            case MineMultiInfo.TYPE_HEADER:
                // Registers the login button as a child-click target, so its clicks go to the
                // adapter's item-child click listener rather than being handled here.
                helper.addOnClickListener(R.id.mine_head_login_btn);
                GridView gridView = helper.getView(R.id.gridView);
                mineUiManager.update(gridView);
                initUserInfo(helper, item);
                break;
            case 23:
                // mSongCount is read at bind time, so setting it alone does not refresh a row that
                // is already bound.
                helper.setText(R.id.song_count, mSongCount + "个歌单");
                if (mSongType == 1) {
                    helper.setVisible(R.id.song_add, true);
                    helper.addOnClickListener(R.id.song_add);
                } else {
                    helper.setVisible(R.id.song_add, false);
                }
                helper.addOnClickListener(R.id.song_selfList);
                helper.addOnClickListener(R.id.song_collectList);
                break;
            case 26:
                SectionInfo sectionInfo = item.getSectionInfo();
                // The regex matches each character not followed by end of input and appends a
                // space. For example, a title "ABC" becomes "A B C" with no trailing space.
                String _title = sectionInfo.getSectionTitle().replaceAll(".{1}(?!$)", "$0 ");
                helper.setText(R.id.mine_seciont_title, _title);
                helper.getView(R.id.mine_seciont_title).setPadding(0, 0, 0, 0);
                helper.setVisible(R.id.next, false);
                break;
            case MineMultiInfo.TYPE_GUESSLIKE:
                // Any exception, such as a null info object, is printed and the rest of this
                // card's binding is skipped; setters that already ran stay applied.
                try {
                    final GuessYouLikeInfo info = item.getGuesslikeInfo();
                    helper.setVisible(R.id.item_mine_guesslike_playnum, false);
                    helper.setText(R.id.item_mine_guesslike_text, info.getAlbumName());
                    helper.setVisible(R.id.item_mine_guesslike_singer, true);
                    // Concatenating with "" turns the singer name into text, so a null name
                    // displays as "null".
                    helper.setText(R.id.item_mine_guesslike_singer, "" + info.getSingerName());
                    Glide.with(mContext)
                            .load(info.getAlbumPhoto())
                            .asBitmap()
                            .into((ImageView) helper.getView(R.id.item_mine_guesslike_bigimage));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 25:// 歌单列表
                try {
                    // info is captured as final so the click listener below opens the detail
                    // screen for the sheet bound at this moment.
                    final SongSheetInfo info = item.getMusicCatalogInfo();
                    helper.setText(R.id.mine_songorder_title, info.getCatalogName());
                    helper.setText(R.id.mine_songorder_songnum, info.getSongNum() + "首");
                    helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SongSheetDetailActivity.open(mContext, info);
                        }
                    });
                    // The placeholder drawable stays until the catalog photo loads.
                    Glide.with(mContext)
                            .load(info.getCatalogPhoto())
                            .placeholder(R.drawable.scangpian_bj)
                            .into((ImageView) helper.getView(R.id.mine_songorder_image));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void setCurrentSongType(int type) {
        mSongType = type;
    }

    /**
     * Fills the local song counts, then starts the remote count requests. An exception at any step
     * is printed and the later steps are skipped.
     */
    private void initLocalData(BaseViewHolder helper) {
        helper.getView(R.id.mine_paiedmusic).setVisibility(View.INVISIBLE);
        try {
            /*本地歌曲数与下载歌曲数*/
            Cursor cursor = SongLoader.makeSongCursor(mContext, null, null);
            // Counts every row of the unfiltered song cursor and closes it; a null cursor leaves
            // the text unchanged.
            if (cursor != null) {
                helper.setText(R.id.mine_locationmusic_num, "" + cursor.getCount());
                cursor.close();
            }
            // The trailing % makes the LIKE a prefix match, so only songs whose _data path starts
            // with Constants.URL_MUSIC_PATH are counted.
            final String[] whereArgs = new String[]{
                    Constants.URL_MUSIC_PATH + "%"};
            cursor = SongLoader.makeSongCursor(mContext, "_data LIKE ?", whereArgs, null);
            if (cursor != null) {
                helper.setText(R.id.mine_downloadmusic_num, "" + cursor.getCount());
                cursor.close();
            }
            loadMyCollectCount(helper);/*我的收藏*/
            loadLatelyPlayCount(helper);/*最近播放*/
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSongsCount(int count) {
        mSongCount = count;
    }

    private void loadMyCollectCount(final BaseViewHolder helper) {
        // Runs only when logged in, sending the member id and token with the request. A response
        // writes the collection song count, and a failure leaves the text as it was.
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            MusicApiClient.getInstance().getDatas_Mine_MyCollection_SongAndAlbumTotal(userInfo
                    .getMemberId(), userInfo.getTokenId(), new OnRequestListener<CollcetionSongAlbumTotalInfo>() {
                @Override
                public void onResponse(CollcetionSongAlbumTotalInfo entity) {
                    helper.setText(R.id.mine_collection_num, entity.getSongNum() + "");
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {

                }
            });
        }
    }

    private void loadLatelyPlayCount(final BaseViewHolder helper) {
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            // Made only when logged in, passing the string "40" along with the credentials. The
            // label shows the size of the returned list, and a failure changes nothing.
            MusicApiClient.getInstance().getDatas_Mine_RecentPlay_DeletPlayList(userInfo
                    .getMemberId(), userInfo.getTokenId(), "40", new
                    OnRequestListener<List<SongInfo>>() {
                        @Override
                        public void onResponse(List<SongInfo> entity) {
                            helper.setText(R.id.mine_recentplay_num, entity.size() + "");
                        }

                        @Override
                        public void onFailure(String errorMsg, int errCode) {

                        }
                    });
        }
    }

    private void initUserInfo(final BaseViewHolder helper, final MineMultiInfo item) {
        boolean isLogin = UserManager.getInstance().isLogin();
        UserLoginCallbackInfo info = UserManager.getInstance().getUserInfo();

        // These two views first follow the login state, but the logged-in branch below hides them
        // again, so they end up hidden either way.
        helper.setVisible(R.id.mine_head_musictime, isLogin);
        helper.setVisible(R.id.mine_head_vip, isLogin);
        helper.setOnClickListener(R.id.mine_head_user_image, new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state is checked again at click time, so the screen opened depends
                        // on the state when tapped, not when the row was bound.
                        if (UserManager.getInstance().isLogin()) {
                            mContext.startActivity(new Intent(mContext, EditInfoActivity.class));
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }

                    }
                });
        if (isLogin) {
            helper.setText(R.id.mine_head_login_btn, info.getMember().getMemberName());
            helper.setText(R.id.mine_head_musictime, info.getMember().getListenTime() + "分钟");
            helper.setText(R.id.mine_head_vip, info.getMember().getLevelInfo());
            /*音乐时光和等级隐藏*/
            helper.setVisible(R.id.mine_head_musictime, false);
            helper.setVisible(R.id.mine_head_vip, false);
            // A signature built from the current time gives each load a new cache key, so the
            // photo is fetched afresh on every bind instead of reusing a cached result. The
            // circle-cropped bitmap is then set through a SimpleTarget.
            Glide.with(mContext)
                    .load(UserManager.getInstance().getUserInfo().getMember().getMemberPhoto())
                    .asBitmap()
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .transform(new GlideCircleTransform(mContext))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            helper.setImageBitmap(R.id.mine_head_user_image, resource);
                        }
                    });

        } else {
            // When logged out, the row shows the default avatar, a fixed prompt text and the login
            // button background.
            helper.setImageResource(R.id.mine_head_user_image, R.drawable.symrtouxiang);
            helper.setText(R.id.mine_head_login_btn, "请登录");
            helper.getView(R.id.mine_head_login_btn).setBackgroundResource(R.drawable.shape_mine_login);
        }
    }

    /**
     * Maps each view type to its layout; it is called from the constructor, before any item is
     * bound.
     */
    public void attachItemType() {
        addItemType(MineMultiInfo.TYPE_HEADER, R.layout.item_mine_header2);
        addItemType(23, R.layout.item_home_tab);
        addItemType(26, R.layout.item_mine_setion);
        addItemType(MineMultiInfo.TYPE_GUESSLIKE, R.layout.item_mine_guesslike);
        addItemType(25, R.layout.item_mine_myorder);
    }

    /**
     * Empties the backing list in place and redraws every row.
     */
    public void clearAll() {
        getData().clear();
        notifyDataSetChanged();
    }

}

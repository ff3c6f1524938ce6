/*
 * Shows one singer's page: a header with banner, photo, name, fan count and a follow button, above
 * four tabbed fragments (songs, accompaniment, albums, details) and a bottom menu. open passes the
 * SingerInfo, and initData reads it and builds the pager adapter and fragments. initView relies on
 * both being set before it loads images and attaches the pager. getDatasFromNet fetches the follow
 * state and fan count, and the follow button's text then serves as the stored follow state that
 * later clicks read to choose between following and unfollowing. Each successful follow or
 * unfollow response refreshes the fan count through setFunsNum.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.SortManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SingerBaseInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.adapter.home.SongDownloadPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.SingerAccompanyFragment;
import io.zalsaza.listener.ui.fragment.home.SingerDescriptionFragment;
import io.zalsaza.listener.ui.fragment.home.SingerSongAlbumFragment;
import io.zalsaza.listener.ui.fragment.home.SingerSongListFragment;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SingerDetailActivity extends BaseBusinessActivity {
    /**
     * Intent extra key under which open stores the SingerInfo and initData reads it back; both
     * sides must use this same constant.
     */
    private static final String EXTRA_KEY = "SingerDetailActivity.extra.key";

    /**
     * The singer must not be null: initView and the network calls read its fields without any
     * check.
     */
    public static void open(Context context, SingerInfo singerInfo) {
        Intent intent = new Intent(context, SingerDetailActivity.class);
        intent.putExtra(EXTRA_KEY, singerInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.singer_detail_back)
    ImageView singerDetailBack;
    @BindView(R.id.singer_detail_singerimage_bg)
    ImageView singerDetailSingerimageBg;
    @BindView(R.id.singer_detail_singerimage)
    ImageView singerDetailSingerimage;
    @BindView(R.id.singer_detail_singername)
    TextView singerDetailSingername;
    @BindView(R.id.singer_detail_singer_focus)
    TextView singerDetailSingerFocus;
    @BindView(R.id.singer_detail_more)
    ImageView singerDetailMore;
    @BindView(R.id.singer_detail_singer_fensi)
    TextView singerDetailSingerFensi;
    @BindView(R.id.singer_detail_tablayout)
    TabLayout singerDetailTablayout;
    @BindView(R.id.singer_detail_viewpager)
    ViewPager singerDetailViewpager;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Set once in initData from the intent extra; initView, getDatasFromNet and both follow calls
     * read its id, name and images.
     */
    SingerInfo singerInfo;

    /**
     * Holds the four tab fragments and their titles; created in initData and only attached to the
     * ViewPager later, in initView.
     */
    SongDownloadPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_singer_detail;
    }

    @Override
    public void initData() {
        singerInfo = (SingerInfo) getIntent().getSerializableExtra(EXTRA_KEY);
        // The adapter is filled with titles and fragments here, before any ViewPager exists, so
        // initView only has to attach it.
        pagerAdapter = new SongDownloadPagerAdapter(this, getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        // One Bundle carrying the singer is handed to all four fragments as their arguments.
        Bundle bundle = new Bundle();
        SingerSongListFragment singerSongListFragment = new SingerSongListFragment();
        SingerAccompanyFragment singerAccompanyFragment = new SingerAccompanyFragment();
        SingerSongAlbumFragment singerSongAlbumFragment = new SingerSongAlbumFragment();
        SingerDescriptionFragment singerDescriptionFragment = new SingerDescriptionFragment();
        //传递参数

        bundle.putSerializable("SingerSongListFragment.extra.key", singerInfo);
        bundle.putSerializable("SingerSongListFragment.extra.key", singerInfo);
        bundle.putSerializable("SingerDescriptionFragment.extra.key", singerInfo);
        bundle.putSerializable("SingerSongListFragment.extra.key", singerInfo);

        singerSongListFragment.setArguments(bundle);
        singerSongAlbumFragment.setArguments(bundle);
        singerDescriptionFragment.setArguments(bundle);
        singerAccompanyFragment.setArguments(bundle);

        // Fragments are added in the same order as the titles below: songs, accompaniment, albums,
        // details.
        fragments.add(singerSongListFragment);
        fragments.add(singerAccompanyFragment);
        fragments.add(singerSongAlbumFragment);
        fragments.add(singerDescriptionFragment);

        // titles is an instance field initialized at construction, so it already exists here even
        // though its declaration sits further down the class.
        titles.add("歌曲");
        titles.add("伴奏");
        titles.add("专辑");
        titles.add("详情");

        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
    }

    /**
     * Tab titles shared by initData and updateTitleCount; both fill this list and pass it to the
     * adapter.
     */
    List<String> titles = new ArrayList<>();

    /**
     * Puts the song count into the first tab title; size 25 gives "歌曲/25", while the other three
     * titles stay fixed. The list is cleared and refilled so all four titles are sent again
     * together. It needs pagerAdapter, so it must not run before initData.
     */
    public void updateTitleCount(int size) {
        titles.clear();
        titles.add("歌曲/" + size);
        titles.add("伴奏");
        titles.add("专辑");
        titles.add("详情");
        pagerAdapter.setTitles(titles);
    }


    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        singerDetailMore.setVisibility(View.INVISIBLE);//隐藏更多操作按钮
        // The background prefers the singer's banner and falls back to the photo when the banner
        // is null or empty; the placeholder shows while the image loads.
        Glide.with(this).load(TextUtils.isEmpty(singerInfo.getSingerBanner()) ? singerInfo.getSingerPhoto() : singerInfo.getSingerBanner()).placeholder(R.drawable.scangpian_bj).into(singerDetailSingerimageBg);
        singerDetailViewpager.setAdapter(pagerAdapter);
        // setupWithViewPager comes after setAdapter so the tabs are built from the adapter that is
        // now attached.
        singerDetailTablayout.setupWithViewPager(singerDetailViewpager);
        singerDetailSingername.setText(singerInfo.getSingerName());
        Glide.with(this).load(singerInfo.getSingerPhoto()).transform(new GlideCircleTransform(this)).placeholder(R.drawable.bjzl_touxiang).into(singerDetailSingerimage);
        // With four pages, a limit of 3 keeps every tab fragment alive once it is created, so
        // switching tabs does not rebuild any of them.
        singerDetailViewpager.setOffscreenPageLimit(3);
        initBottomMenu();
    }

    private void initBottomMenu() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, bottomMenuFragment).commitAllowingStateLoss();
    }

    @Override
    public void getDatasFromNet() {
        // A guest still makes the request, with an empty member id and token.
        String tokenId = "";
        String memberId = "";
        if (UserManager.getInstance().isLogin()) {
            tokenId = UserManager.getInstance().getUserInfo().getTokenId();
            memberId = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        }
        MusicApiClient.getInstance().getDatas_MusicHall_Singer_SingerBaseInfo(memberId, singerInfo.getSingerId(), tokenId, new OnRequestListener<SingerBaseInfo>() {
            @Override
            public void onResponse(SingerBaseInfo entity) {
                Log.e("onResponse", "onResponse: SingerBaseInfo=" + entity.toString());
                // Only the followed case changes the label; otherwise it keeps the text it already
                // had.
                if (entity.isIsFollow()) {
                    singerDetailSingerFocus.setText("已关注");
                }
                // The fan count is turned into a string so it goes through the same parsing as the
                // counts returned by the follow calls.
                setFunsNum("" + entity.getFansNum());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });


    }

    @Override
    public int getStatusColorResId() {
        return R.color.transparent;
    }

    @OnClick({R.id.singer_detail_back, R.id.singer_detail_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.singer_detail_back:
                finish();
                break;
            case R.id.singer_detail_more://更多操作

                SortManager.showMenuDialog(SingerDetailActivity.this, new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    }
                });
                break;
        }
    }

    @OnClick(R.id.singer_detail_singer_focus)
    public void onViewClicked() {
        // A guest is sent to LoginActivity. For a logged-in user the action is chosen from the
        // button's current text, the only record of the follow state this screen keeps.
        if (!UserManager.getInstance().isLogin()) {//未登录
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            if (singerDetailSingerFocus.getText().toString().equals("已关注")) {//取消关注
                cancleFocusSinger();
            } else {
                focusSinger();
            }
        }
    }

    /**
     * Parses the server's fan count as a float and truncates it, so "1234.0" shows 1234 and "12.9"
     * shows 12. Any value that fails to parse, null included, is caught and shows 0 instead of
     * crashing the screen.
     */
    private void setFunsNum(String funsNum) {
        int fansNum = 0;
        try {
            float fansNu = Float.valueOf(funsNum);
            fansNum = (int) fansNu;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The surrounding spaces are part of the displayed label.
        singerDetailSingerFensi.setText("   " + fansNum + "  粉丝   ");
    }

    /**
     * On success the label switches to "已关注" and the count from the response replaces the shown
     * one. On failure only a toast with the server message appears and the label stays as it was.
     */
    private void focusSinger() {
        String tokenId = "";
        String memberId = "";
        // The click handler has already checked login; if the user is not logged in, the ids stay
        // empty.
        if (UserManager.getInstance().isLogin()) {
            tokenId = UserManager.getInstance().getUserInfo().getTokenId();
            memberId = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        }
        MusicApiClient.getInstance().getDatas_FocusSinger(memberId, tokenId, singerInfo.getSingerId(), new OnRequestListener<String>() {
            @Override
            public void onResponse(String funsNum) {
                ToastUtil.showToast(getApplication(), "关注成功");
                singerDetailSingerFocus.setText("已关注");
                setFunsNum(funsNum);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showToast(getApplication(), "关注失败：" + errorMsg);
            }
        });
    }

    /**
     * Mirror of focusSinger for unfollowing: success resets the label to "+关注", which the click
     * handler then reads as not followed.
     */
    private void cancleFocusSinger() {
        String tokenId = "";
        String memberId = "";
        if (UserManager.getInstance().isLogin()) {
            tokenId = UserManager.getInstance().getUserInfo().getTokenId();
            memberId = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        }

        MusicApiClient.getInstance().getDatas_FocusSinger_cancle(memberId, tokenId, singerInfo.getSingerId(), new OnRequestListener<String>() {
            @Override
            public void onResponse(String funsNum) {
                ToastUtil.showToast(getApplication(), "取消成功");
                singerDetailSingerFocus.setText("+关注");
                setFunsNum(funsNum);

            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showToast(getApplication(), "取消失败：" + errorMsg);

            }
        });
    }


}

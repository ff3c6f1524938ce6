/*
 * Shows a recommended album's page from the GuessYouLikeInfo passed in the launch intent. The page
 * has a header with banner, circular singer photo, singer, publish date and album name, above a
 * two-tab pager with a song list fragment and a details fragment. Setup is split across the hooks:
 * initData creates the fragments, titles and adapter and adds the bottom menu; initView fills the
 * header and attaches the adapter; getDatasFromNet then gives the adapter its titles and
 * fragments. A launch without the extra shows a toast and closes the page.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.zalsaza.listener.R;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.ui.adapter.home.RecommandAlbumDetailPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.RecommandAlbumDetailFragment;
import io.zalsaza.listener.ui.fragment.home.RecommandAlbumSongFragment;
import io.zalsaza.listener.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * RecommandAlbumDetailActivity:推荐专辑详情页
 * 承载warpper的Fragment：歌曲列表、介绍
 */
public class RecommandAlbumDetailActivity extends BaseBusinessActivity {

    @BindView(R.id.recommandalbumdetail_uiserpic)
    ImageView recommandalbumdetailUiserpic;
    @BindView(R.id.recommandalbumdetail_singer)
    TextView recommandalbumdetailSinger;
    @BindView(R.id.recommandalbumdetail_plushtime)
    TextView recommandalbumdetailPlushtime;
    @BindView(R.id.recommandalbumdetail_songname)
    TextView recommandalbumdetailSongname;
    @BindView(R.id.recommandalbumdetail_tablayout)
    TabLayout recommandalbumdetailTablayout;
    @BindView(R.id.recommandalbumdetail_viewpaer)
    ViewPager recommandalbumdetailViewpaer;
    @BindView(R.id.imageview)
    ImageView mTitleBg;

    /**
     * Created in initData and not given to pagerAdapter until getDatasFromNet; titles and
     * fragments must stay aligned by index.
     */
    List<String> titles;
    List<Fragment> fragments;
    RecommandAlbumDetailPagerAdapter pagerAdapter;
    GuessYouLikeInfo mInfo;

    public static void open(Context context, GuessYouLikeInfo mInfo) {
        Intent starter = new Intent(context, RecommandAlbumDetailActivity.class);
        // Stored under the key data, which initView reads back with getSerializableExtra.
        starter.putExtra("data", mInfo);
        context.startActivity(starter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommand_album_detail;
    }

    @Override
    public void initData() {
         titles = new ArrayList<>();
         fragments = new ArrayList<>();

        // Neither fragment receives arguments here, unlike the ranking page, which passes its data
        // in a Bundle.
        fragments.add(new RecommandAlbumSongFragment());
        fragments.add(new RecommandAlbumDetailFragment());

        titles.add("歌曲");
        titles.add("详情");

        pagerAdapter = new RecommandAlbumDetailPagerAdapter(this, getSupportFragmentManager());
        initBottomMenu();
    }

    //初始化底部导航栏
    private void initBottomMenu() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, bottomMenuFragment).commitAllowingStateLoss();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    Serializable data = getIntent().getSerializableExtra("data");
    if(data==null){
        ToastUtil.showAppToast(this,"列表数据为空");
        // finish does not return from this method; only the else branch keeps the header and pager
        // code from running without data.
        finish();
    }else {
        mInfo = (GuessYouLikeInfo) data;
        Glide.with(this).load(mInfo.getAlbumBanner()).into(mTitleBg);
        Glide.with(this).load(mInfo.getSingerPhoto()).transform(new GlideCircleTransform(this)).into(recommandalbumdetailUiserpic);
        recommandalbumdetailSinger.setText(mInfo.getSingerName());
        recommandalbumdetailPlushtime.setText(mInfo.getAlbumPublishDate());
        recommandalbumdetailSongname.setText(mInfo.getAlbumName());
        // The adapter is attached here, before getDatasFromNet supplies its titles and fragments.
        recommandalbumdetailViewpaer.setAdapter(pagerAdapter);
        //绑定tablayput
        recommandalbumdetailTablayout.setupWithViewPager(recommandalbumdetailViewpaer);
    }


    }

    @Override
    public void getDatasFromNet() {
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
    }

    @Override
    public int getStatusColorResId() {
        return R.color.transparent;
    }

    @OnClick({R.id.recommandalbumdetail_back, R.id.recommandalbumdetail_searchnum, R.id.recommandalbumdetail_allplay, R.id.recommandalbumdetail_batch})
    public void onViewClicked(View view) {

        // Only the back id has an action; the recommandalbumdetail_searchnum, _allplay and _batch
        // cases are empty.
        switch (view.getId()) {
            case R.id.recommandalbumdetail_back:
                finish();
                break;
            case R.id.recommandalbumdetail_searchnum:
                break;
            case R.id.recommandalbumdetail_allplay:
                break;
            case R.id.recommandalbumdetail_batch:
                break;
        }
    }


}

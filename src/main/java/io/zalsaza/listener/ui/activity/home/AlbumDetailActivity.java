/*
 * Shows an album's detail page. It has a collapsing header with name, singer, publish date, singer
 * photo and banner, a two-tab pager with song-list and description fragments, a bottom menu
 * fragment, and back, comment and favourite buttons. The AlbumInfo comes in as a serializable
 * extra from open. initData builds the fragments and the pager adapter from it, initView binds the
 * header and the pager, and getDatasFromNet fetches base info that refreshes the banner and the
 * favourite state. The isLike value on the shared albumInfo decides whether a favourite click adds
 * or removes the favourite, and each successful add, remove or fetch writes the new value back, so
 * the next click takes the other branch.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumBaseInfo;
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.adapter.home.AlbumDetailPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.AlbumDescriptionFragment;
import io.zalsaza.listener.ui.fragment.home.AlbumSongListFragment;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailActivity extends BaseBusinessActivity {
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.albumdetail_back)
    ImageView albumdetailBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.albumdetail_songname)
    TextView albumdetailSongname;
    @BindView(R.id.albumdetail_singer)
    TextView albumdetailSinger;
    @BindView(R.id.albumdetail_plushtime)
    TextView albumdetailPlushtime;
    @BindView(R.id.albumdetail_titlelayout)
    LinearLayout albumdetailTitlelayout;
    @BindView(R.id.albumdetail_more)
    ImageView albumdetailMore;
    @BindView(R.id.albumdetail_recommit)
    ImageView albumdetailRecommit;
    @BindView(R.id.albumdetail_collection)
    ImageView albumdetailCollection;
    @BindView(R.id.albumdetail_uiserpic)
    ImageView albumdetailUiserpic;
    @BindView(R.id.albumdetail_tablayout)
    TabLayout albumdetailTablayout;
    @BindView(R.id.albumdetail_viewpaer)
    ViewPager albumdetailViewpaer;
    @BindView(R.id.albumdetail_bottomlayout)
    LinearLayout albumdetailBottomlayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    /**
     * Shared by all handlers; its isLike field holds the favourite state that the click switch
     * reads and the network callbacks update.
     */
    private AlbumInfo albumInfo;
    /**
     * Created in initData and attached in initView, so initData has to run first.
     */
    AlbumDetailPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_detail;
    }

    /************************
     * 功能：两个参数的打开方式，
     *  第二个参数是我们需要传递的数据
     ***********************/
    public static void open(Context context, AlbumInfo albumInfo) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        // The key "data" must match the key that initData reads.
        intent.putExtra("data", albumInfo);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        //获取Intent中的数据
        albumInfo = (AlbumInfo) this.getIntent().getSerializableExtra("data");

        //创建碎片
        AlbumDescriptionFragment albumDescriptionFragment = new AlbumDescriptionFragment();
        AlbumSongListFragment albumSongListFragment = new AlbumSongListFragment();

        //给碎片传递专辑信息
        Bundle bundle = new Bundle();
        // A single Bundle carries both keys, the whole AlbumInfo for the song list and the album
        // id string for the description, and that same Bundle object becomes the arguments of both
        // fragments.
        bundle.putSerializable("AlbumSongListFragment.extra.key", albumInfo);
        albumSongListFragment.setArguments(bundle);//创建碎片时传递数据
        bundle.putString("AlbumDescriptionFragment.extra.key", albumInfo.getAlbumId());
        albumDescriptionFragment.setArguments(bundle);

        //创建碎片的标题和集合
        List<String> titles =new ArrayList<String>();
        List<Fragment> fragments =new ArrayList<Fragment>();

        //封装碎片集合
        fragments.add(albumSongListFragment);
        // Fragment order must match the title order below: index 0 is the song list under "歌曲" and
        // index 1 is the description under "详情".
        fragments.add(albumDescriptionFragment);

        //封装碎片标题集合
        titles.add("歌曲");
        titles.add("详情");

        //创建ViewPager适配器
        pagerAdapter = new AlbumDetailPagerAdapter(this, getSupportFragmentManager());

        //设置适配器
        pagerAdapter.setTitles(titles);
        // Titles and fragments are handed over as parallel lists of equal length, two entries
        // each.
        pagerAdapter.setFragments(fragments);
        //初始化底部菜单
        initBottomMenu();

    }

    //初始化底部菜单
    private void initBottomMenu() {
        //创建碎片
        BottomMenuFragment menuFragment = new BottomMenuFragment();
        //把碎片添加到容器，获取FragmentManager 通过transation 添加
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout,menuFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        // INVISIBLE hides the more button but keeps its space in the layout, unlike GONE.
        albumdetailMore.setVisibility(View.INVISIBLE);

        //设置数据
        albumdetailSinger.setText(albumInfo.getSingerName());//歌手
        albumdetailSongname.setText(albumInfo.getAlbumName());//专辑名
        albumdetailPlushtime.setText(albumInfo.getAlbumPublishDate());//发布时间

        //设置适配器
        albumdetailViewpaer.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter already set on the pager, so
        // setAdapter has to come first.
        albumdetailTablayout.setupWithViewPager(albumdetailViewpaer);//给tablayout 设置viewpaper

        //专辑用户图片
        Glide.with(this)
                .load(albumInfo.getSingerPhoto())
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.bjzl_touxiang)
                .into(albumdetailUiserpic);

        //专辑背景
        Glide.with(this)
                .load(getBannerUrl())
                .placeholder(R.drawable.scangpian_bj)
                .into(imageview);

    }



    /******************************************************************************
     * 功能：获得专辑的banner
     ******************************************************************************/
     private String getBannerUrl(){
         if(albumInfo != null){
             // Uses the album banner and falls back to the singer banner when the album banner is
             // null or empty; with no albumInfo it returns an empty string.
             return TextUtils.isEmpty(albumInfo.getAlbumBanner())?albumInfo.getSingerBanner(): albumInfo.getAlbumBanner();
         }
         return "";
     }

    @Override
    public void getDatasFromNet() {
        // The base-info request runs whether or not the user is logged in, because
        // getBaseAlbumInfo sends empty credentials when no one is logged in.
        getBaseAlbumInfo();
    }

    @OnClick({R.id.albumdetail_back, R.id.albumdetail_recommit, R.id.albumdetail_collection, R.id.albumdetail_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.albumdetail_back://返回按钮
                finish();
                break;
            case R.id.albumdetail_recommit://评论
                //点击评论，跳转评论页面
                AlbumCommentActivity.open(this,albumInfo);
                break;
            case R.id.albumdetail_collection://收藏
                Log.e("onViewClicked", "onViewClicked: " + albumInfo.getIsLike());
                // Example: isLike 1 means the album is already a favourite, so the click removes
                // it; 0 or any other value adds it.
                if(albumInfo.getIsLike()==1){
                    //取消收藏
                    cancelCollectionAlbum();
                }else{
                    //收藏
                    collectionAlbum();
                }
                break;

        }
    }

    @Override
    public int getStatusColorResId() {
        // Overrides the status colour resource with a transparent colour.
        return R.color.transparent;
    }


    /******************************************************************************
     * 功能：收藏专辑
     ******************************************************************************/
     private void collectionAlbum(){
         // A logged-out user gets a toast and LoginActivity, and unlike the comment screen this
         // activity stays open.
         boolean isLogin = UserManager.getInstance().isLogin();
         if(!isLogin){//未登录
             ToastUtil.showAppToast(ListenerApp.getApplication(),"请先登录！");
             //打开登录页面
             Intent intent = new Intent(this, LoginActivity.class);
             startActivity(intent);
         }else{//已登录
             //获取用户信息
             UserLoginCallbackInfo userInfo = UserManager.getInstance().getUserInfo();
             //调用网络请求

                 MusicApiClient.getInstance().getDatas_Mine_MyCollection_AddAlbumColletion(
                         userInfo.getMember().getMemberId(),albumInfo.getAlbumId(),userInfo.getTokenId(),new OnRequestListener<String>() {
                             @Override
                             public void onResponse(String entity) {
                                 Toast.makeText(ListenerApp.getApplication(),"收藏成功",Toast.LENGTH_SHORT).show();
                                 // On success the icon switches to the favourited drawable and
                                 // isLike becomes 1, so the next click takes the cancel branch.
                                 albumdetailCollection.setImageResource(R.drawable.zjyshoucang);
                                 albumInfo.setIsLike(1);
                             }

                             @Override
                             public void onFailure(String errorMsg, int errCode) {
                                 // On failure neither the icon nor isLike changes.
                                 ToastUtil.showAppToast(ListenerApp.getApplication(), "收藏失败:" + errorMsg);
                             }
                         });

         }
     }
    /******************************************************************************
     * 功能：取消收藏
     ******************************************************************************/
     private void cancelCollectionAlbum(){
         // Uses the same login gate as collectionAlbum.
         boolean isLogin = UserManager.getInstance().isLogin();
         if(!isLogin){//未登录
             ToastUtil.showAppToast(ListenerApp.getApplication(),"请先登录！");
             //打开登录页面
             Intent intent = new Intent(this, LoginActivity.class);
             startActivity(intent);
         }else{//已登录
             //获取用户信息
             UserLoginCallbackInfo userInfo = UserManager.getInstance().getUserInfo();

                 //调用网络请求
                 MusicApiClient.getInstance().getDatas_Mine_MyCollection_DeletAlbumColletion(userInfo.getMember().getMemberId(),userInfo.getTokenId(),albumInfo.getAlbumId(),new OnRequestListener<String>() {
                     @Override
                     public void onResponse(String entity) {
                         Toast.makeText(ListenerApp.getApplication(),"取消收藏成功",Toast.LENGTH_SHORT).show();
                         // Restores the plain icon and sets isLike to 0 so the next click adds the
                         // favourite again; this request takes member id, token, then album id, an
                         // argument order different from the add request.
                         albumdetailCollection.setImageResource(R.drawable.zjshoucang);
                         albumInfo.setIsLike(0);
                     }
                     @Override
                     public void onFailure(String errorMsg, int errCode) {
                         // On failure the icon and isLike are left as they were.
                         ToastUtil.showAppToast(ListenerApp.getApplication(), "取消收藏失败:" + errorMsg);
                     }
                 });

         }
     }

    private void getBaseAlbumInfo() {
        // Empty credentials are sent when logged out, so anonymous users still get the base info.
        String memberId = "";
        String tokenId = "";
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            memberId = UserManager.getInstance().getUserInfo().getMember().getMemberId();
            tokenId = UserManager.getInstance().getUserInfo().getTokenId();
        }
        MusicApiClient.getInstance().getDatas_MusicHall_Mall_AlbumBaseInfo(albumInfo.getAlbumId(),memberId,tokenId, new OnRequestListener<AlbumBaseInfo>() {
            // Replaces the banner set in initView with the one the server returns, without a
            // placeholder.
            @Override
            public void onResponse(AlbumBaseInfo entity) {
                //请求成功
                Glide.with(AlbumDetailActivity.this)
                        .load(entity.getAlbumBanner())
                        .asBitmap()
                        .into(imageview);

                Log.e("AlbumDetailActivity", "initView: " + entity.toString());
                // The server's isLike chooses the icon and is copied into albumInfo, overriding
                // the value that came with the Intent extra.
                if(entity.getIsLike() == 1){
                    albumdetailCollection.setImageResource(R.drawable.zjyshoucang);
                }else{
                    albumdetailCollection.setImageResource(R.drawable.zjshoucang);
                }

                albumInfo.setIsLike(entity.getIsLike());
            }

            // Failure only logs, so the header keeps the banner from getBannerUrl and the
            // favourite icon is not set from the server.
            @Override
            public void onFailure(String errorMsg, int errCode) {
                //请求失败
                Log.e("AlbumDetailActivity", "onFailure: " + errorMsg.toString());
            }
        });
    }
}

/*
 * Shows one song sheet's detail screen: a header with cover, title and owner, a two-tab pager for
 * songs and details, and a collect toggle. initData reads the SongSheetInfo passed by open and
 * builds both fragments and the pager adapter. findView binds the views and ties the pager to the
 * tabs, and initView loads the cover and the bottom menu. getDatasFromNet asks the server whether
 * the sheet is collected and calls addMusicMenuCount. The isCollect and isLoading flags are shared
 * between the collect click and its network callbacks.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.net.bean.ColloctSongsInfo;
import io.zalsaza.listener.net.bean.IsColloctInfo;
import io.zalsaza.listener.netapi.bean.SongSheetDetailInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.ui.activity.songlist.SongEditActivity;
import io.zalsaza.listener.ui.adapter.home.RecommandAlbumDetailPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.SongSheetDescriptionFragment;
import io.zalsaza.listener.ui.fragment.home.SongSheetDetailFragment;
import io.zalsaza.listener.util.DensityUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：歌单详情页面
 */

public class SongSheetDetailActivity extends BaseBusinessActivity {
    /**
     * Intent extra key under which open stores the SongSheetInfo and initData reads it back.
     */
    private static final String EXTRA_KEY = "SongSheetDetailActivity.extra.key";

    @BindView(R.id.songsheet_detail_t_header_image)
    ImageView songsheetDetailTHeaderImage;
    @BindView(R.id.songsheet_detail_t_header_toplayout_forback)
    ImageView songsheetDetailTHeaderToplayoutForback;

    @BindView(R.id.songsheet_detail_header_toplayout)
    RelativeLayout songsheetDetailHeaderToplayout;
    @BindView(R.id.songsheet_detail_tablayout)
    TabLayout songsheetDetailTablayout;
    @BindView(R.id.songsheet_detail_viewPager)
    ViewPager songsheetDetailViewPager;
    @BindView(R.id.song_title)
    TextView mTitleName;
    @BindView(R.id.song_edit)
    TextView mTitleEdit;

    @BindView(R.id.song_username)
    TextView mUserName;
    @BindView(R.id.song_small_icon)
    ImageView mSmallIcon;
    @BindView(R.id.collect)
    ImageView mCollect;

    /**
     * Created in initData before any view exists; findView attaches it to the ViewPager and then
     * gives it titles and fragments.
     */
    RecommandAlbumDetailPagerAdapter pagerAdapter;

    List<Fragment> fragments;
    List<String> titles;

    /**
     * Kept as a field because editSong reads the detail info this fragment has loaded.
     */
    SongSheetDescriptionFragment songSheetDescriptionFragment;

    private SongSheetInfo songSheetInfo;
    /**
     * Whether the sheet is in the user's collection. It starts false, loadIsCollect sets it from
     * the server, each successful collect or uncollect flips it, and updateCollect picks the icon
     * from it.
     */
    boolean isCollect=false;

    /**
     * True while a collect or uncollect request is in flight; collect ignores clicks until onData
     * or onError clears it.
     */
    boolean isLoading=false;

    /**
     * The sheet travels as a Serializable extra, which initData casts back to SongSheetInfo.
     */
    public static void open(Context context, SongSheetInfo info) {
        Intent intent = new Intent(context, SongSheetDetailActivity.class);
        intent.putExtra(EXTRA_KEY, info);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_song_sheet_detail;
    }

    @Override
    public void initData() {
        // Precondition: open must have supplied the extra, because getCatalogId below is called on
        // it directly.
        songSheetInfo = (SongSheetInfo) getIntent().getSerializableExtra(EXTRA_KEY);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        SongSheetDetailFragment sheetDetailFragment = new SongSheetDetailFragment();
        songSheetDescriptionFragment = new SongSheetDescriptionFragment();


        // One Bundle serves both fragments: the detail fragment reads the whole sheet under its
        // key, and the description fragment reads only the catalog id under its own key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("SongSheetDetailFragment.extra.key", songSheetInfo);
        bundle.putString("SongSheetDescriptionFragment.extra.key", songSheetInfo.getCatalogId());
        songSheetDescriptionFragment.setArguments(bundle);
        sheetDetailFragment.setArguments(bundle);


        // Fragments and titles are added in matching order, so tab 0 is songs (歌曲) and tab 1 is
        // details (详情).
        fragments.add(sheetDetailFragment);
        fragments.add(songSheetDescriptionFragment);
        titles.add("歌曲");
        titles.add("详情");

        pagerAdapter = new RecommandAlbumDetailPagerAdapter(this, getSupportFragmentManager());
    }


    /**
     * Copies the cover photo and name from loaded detail data into the held sheet. It then redraws
     * the large header image, the title, the owner name (still taken from the original sheet) and
     * the small icon.
     */
    public void updateIcon(SongSheetDetailInfo info){
        songSheetInfo.setCatalogPhoto(info.getCatalogPhoto());
        songSheetInfo.setCatalogName(info.getCatalogName());


        // skipMemoryCache together with a signature built from the current time gives each load a
        // new cache key. A cover replaced at the same URL is therefore fetched again rather than
        // reused, and scangpian_bj shows until it arrives.
        Glide.with(this).load(songSheetInfo.getCatalogPhoto()).asBitmap().skipMemoryCache(true)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .placeholder(R.drawable.scangpian_bj)
                .into(songsheetDetailTHeaderImage);

        mTitleName.setText(songSheetInfo.getCatalogName());
        mUserName.setText(songSheetInfo.getMemberName());


        Glide.with(this).load(songSheetInfo.getCatalogPhoto()).asBitmap().skipMemoryCache(true)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .placeholder(R.drawable.scangpian_bj)
                .into(mSmallIcon);

    }

    @Override
    public void findView() {
        // Binding must come before any view field is touched; it also attaches the click handlers
        // that route to onViewClicked.
        ButterKnife.bind(this);
        if(songSheetInfo!=null){
            // The edit action is shown only for sheets the user created.
            mTitleEdit.setVisibility(songSheetInfo.isMyCreate?View.VISIBLE:View.GONE);
        }

        int statusHeight = DensityUtil.getStatusBarHeight(this);


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        int x13 = (int)getResources().getDimension(R.dimen.x13);

        mTitleName.setText(songSheetInfo.getCatalogName());

        // Relies on initData having already built pagerAdapter, titles and fragments.
        songsheetDetailViewPager.setAdapter(pagerAdapter);

        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);

        // Tabs are built from the pager's adapter, which was given its titles and fragments just
        // above.
        songsheetDetailTablayout.setupWithViewPager(songsheetDetailViewPager);

    }

    @Override
    public void initView() {

        Glide.with(this).load(songSheetInfo.getCatalogPhoto()).asBitmap().skipMemoryCache(true)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .placeholder(R.drawable.scangpian_bj)
                .into(songsheetDetailTHeaderImage);

        initBottomMenu();
    }

    @Override
    public void getDatasFromNet() {
        loadIsCollect();
        addSongMenuCount();
    }

    private void addSongMenuCount() {

        // The response body is ignored; only the request for this catalog id matters.
        HttpRequest.addMusicMenuCount(this, songSheetInfo.getCatalogId(), new IResponseListener() {
            @Override
            public void onData(BaseResponse data) {

            }
        });
    }

    @OnClick({R.id.songsheet_detail_t_header_toplayout_forback, R.id.song_edit,R.id.collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.songsheet_detail_t_header_toplayout_forback:
                //返回
                finish();
                break;

            case R.id.song_edit:
                editSong();

                break;

            case R.id.collect:
                collect();
                break;

            default:
                break;
        }
    }

    /**
     * Toggles the collection state on the server. Example: isCollect is false and the user clicks,
     * so isLoading becomes true and collectMuscicList is sent. On success isCollect becomes true,
     * the icon switches to tgyyshoucang and isLoading clears; a click made before that reply
     * returns early.
     */
    private void collect(){
        if(songSheetInfo==null || isLoading) return;

        isLoading = true;

        if(!isCollect){
            // 收藏
            HttpRequest.collectMuscicList(this, songSheetInfo.getCatalogId(), new IResponseListener() {
                @Override
                public void onData(BaseResponse data) {
                    isLoading = false;
                    isCollect=true;

                    // Posts a ColloctSongsInfo on RxBus so any subscriber can react to the changed
                    // collection.
                    RxBus.getInstance().post(new ColloctSongsInfo());

                    updateCollect();
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure isCollect keeps its old value, so the icon still shows the last
                    // known state; only the in-flight flag is cleared so the user can retry.
                    super.onError(code, msg);
                    isLoading = false;
                }
            });
        }else{
            // 取消收藏
            HttpRequest.deleteCollectMuscicList(this, songSheetInfo.getCatalogId(), new IResponseListener() {
                @Override
                public void onData(BaseResponse data) {
                    isLoading = false;
                    isCollect=false;

                    RxBus.getInstance().post(new ColloctSongsInfo());

                    updateCollect();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    isLoading = false;
                }
            });
        }
    }

    /**
     * tgyyshoucang marks a collected sheet and tgyshoucang an uncollected one.
     */
    private void updateCollect() {
        mCollect.setImageResource(isCollect?R.drawable.tgyyshoucang:R.drawable.tgyshoucang);
    }

    /**
     * Editing needs the SongSheetDetailInfo that the description fragment loaded. Until then a
     * toast (歌单信息获取失败, sheet info could not be fetched) is shown instead.
     */
    private void editSong() {
        if(songSheetDescriptionFragment.getSongSheetDetailInfo()!=null){
            Intent intent=new Intent(this, SongEditActivity.class);
            intent.putExtra("info", songSheetDescriptionFragment.getSongSheetDetailInfo());
            // The result for this request comes back to onActivityResult.
            startActivityForResult(intent, 10086);
        }else{
            ToastUtil.showAppToast(this, "歌单信息获取失败");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets isCollect from the server's answer and redraws the icon. No error callback is given
     * here, so after a failure isCollect keeps its default of false.
     */
    private void loadIsCollect() {
        //判断是否收藏
        if(songSheetInfo !=null){
            HttpRequest.musicIsCollect(this, songSheetInfo.getCatalogId(), new IResponseListener<IsColloctInfo>() {
                @Override
                public void onData(IsColloctInfo data) {
                    isCollect = data.isData();
                    updateCollect();
                }
            });
        }
    }

    /**
     * Puts a new BottomMenuFragment into R.id.frameLayout; commitAllowingStateLoss avoids the
     * exception a plain commit throws once state has been saved.
     */
    private void initBottomMenu(){
        BottomMenuFragment fragment=new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }
}

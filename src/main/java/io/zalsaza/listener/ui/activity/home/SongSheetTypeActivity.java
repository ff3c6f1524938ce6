/*
 * Lists the song sheets of one category in a two-column grid under a header with the category's
 * picture and name, with a newest tab and a hottest tab. Each tab keeps its own page counter,
 * starting at 1. A tab click or the first load resets that counter and replaces the list, while
 * the adapter's load-more callback fetches the next page of the active tab and appends it. isHot
 * records the active tab, and both request callbacks check it so that a reply for the other tab is
 * discarded.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongSheetClassifyInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.SongOrderAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SongSheetMultiInfo;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：歌单分类 >》 某个分类  Activity
 */
public class SongSheetTypeActivity extends BaseBusinessActivity {

    /**
     * Extra key for the ChildsBean that open passes and initData casts back.
     */
    private static final String EXTRA_KEY = "SongSheetTypeActivity.extra.key";

    @BindView(R.id.songsheettype_share)
    ImageView songsheettypeShare;
    @BindView(R.id.songsheettype_back)
    ImageView songsheettypeBack;
    @BindView(R.id.newsongsheet)
    TextView newsongsheet;
    @BindView(R.id.hotsongsheet)
    TextView hotsongsheet;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.typeName)
    TextView typeName;
    @BindView(R.id.imageview)
    ImageView imageview;

    SongOrderAdapter songOrderAdapter;
    /**
     * Page size sent with each request, and also the last-page threshold: a reply with fewer than
     * 12 sheets ends load-more.
     */
    private static final int sMaxCount = 12;

    /**
     * Category from the intent; open must supply it, because initView and every request use it
     * directly.
     */
    SongSheetClassifyInfo.ChildsBean tagInfo;

    /**
     * True when the hot tab is active. It is set before each tab's first request and read by
     * load-more and by both response callbacks.
     */
    private boolean isHot = false;

    /**
     * Next page to request for each tab; it starts at 1 and advances with each accepted reply.
     */
    private int mHotIndex = 1;
    private int mNewIndex = 1;


    public static void open(Context context, SongSheetClassifyInfo.ChildsBean tagInfo) {
        Intent intent = new Intent(context, SongSheetTypeActivity.class);
        intent.putExtra(EXTRA_KEY, tagInfo);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_song_sheet_type;
    }

    @Override
    public void initData() {
        Log.e("SongSheetTypeActivity", "initData: ");
        tagInfo = (SongSheetClassifyInfo.ChildsBean) getIntent().getSerializableExtra(EXTRA_KEY);
        songOrderAdapter = new SongOrderAdapter(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        Glide.with(this).load(tagInfo.getTypePhoto()).asBitmap().into(imageview);
        typeName.setText(tagInfo.getTypeName());

        // Two sheets per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(songOrderAdapter);

        songOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are resolved by position; only TYPE_CONTEXT items carry a sheet to open,
                // and other item types do nothing.
                SongSheetMultiInfo songSheetMultiInfo = songOrderAdapter.getItem(position);

                // 歌单条目类型
                if(songSheetMultiInfo.getItemType()== SongSheetMultiInfo.TYPE_CONTEXT){
                    SongSheetDetailActivity.open(SongSheetTypeActivity.this, songSheetMultiInfo.getSheetInfo());
                }
            }
        });


        // Load-more fetches the next page of whichever tab is active and appends it (isNext true).
        // Example: the first newest load asks for page 1 and mNewIndex becomes 2, so the next
        // load-more asks for page 2.
        songOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isHot) {
                    getHotSongSheet(tagInfo.getSongTypeId(), true);
                } else {
                    getNewSongSheet(tagInfo.getSongTypeId(), true);
                }
            }
        }, recyclerview);


        initBottomMenu();

    }

    @Override
    public void getDatasFromNet() {
        // The first load shows the newest tab from page 1.
        mNewIndex = 1;
        isHot = false;
        getNewSongSheet(tagInfo.getSongTypeId(), false);
    }

    @Override
    public boolean isLoadStateBar() {
        return true;
    }

    @Override
    public int getStatusColorResId() {
        return R.color.transparent;
    }

    @OnClick({R.id.songsheettype_back, R.id.newsongsheet, R.id.hotsongsheet, R.id.songsheettype_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.songsheettype_back:
                //点击返回
                finish();
                break;

            // Switching to newest resets its page to 1 and marks it active before the request, so
            // its reply is accepted and replaces the list.
            case R.id.newsongsheet:
                //最新
                mNewIndex = 1;
                isHot = false;
                getNewSongSheet(tagInfo.getSongTypeId(), false);
                break;

            // Hottest likewise restarts at page 1 even if it was loaded before.
            case R.id.hotsongsheet:
                //最热
                mHotIndex = 1;
                isHot = true;
                getHotSongSheet(tagInfo.getSongTypeId(), false);
                break;

            default:
                break;
        }
    }


    /**
     * 获取最热的歌单列表
     */
    private void getHotSongSheet(String catalogTypeId, final boolean isNext) {
        // The tab highlight follows each request, so a load-more also keeps this tab selected.
        hotsongsheet.setSelected(true);
        newsongsheet.setSelected(false);


        // Page and size are sent as strings. Example: after a tab switch, the third load-more
        // sends page 4 with size 12.
        MusicApiClient.getInstance().getDatas_MusicHall_SongSheetClassify_HotSongSheetList(catalogTypeId, "" + mHotIndex, "" + sMaxCount, new OnRequestListener<List<SongSheetInfo>>() {
            @Override
            public void onResponse(List<SongSheetInfo> entity) {
                // A response for a tab that is no longer active is dropped.
                if (!isHot) {
                    return;
                }
                // The page advances on any response for the active tab, even an empty or null one.
                mHotIndex++;

                // Ends the current load-more spinner before deciding whether more pages exist.
                songOrderAdapter.loadMoreComplete();

                // A null or short page means no more data. For example, 7 sheets (fewer than 12)
                // calls loadMoreEnd, while 12 sheets leaves load-more open.
                if (entity == null || entity.size() < sMaxCount) {
                    songOrderAdapter.loadMoreEnd();
                }

                // Each SongSheetInfo is wrapped as a SongSheetMultiInfo for the adapter; a null
                // reply gives an empty list.
                List<SongSheetMultiInfo> multiInfos = new ArrayList<>();
                if (entity != null) {
                    for (SongSheetInfo info : entity) {
                        multiInfos.add(new SongSheetMultiInfo(info));
                    }
                }

                // A fresh load replaces the list and a load-more appends to it.
                if (!isNext) {
                    songOrderAdapter.setNewData(multiInfos);
                } else {
                    songOrderAdapter.addData(multiInfos);
                }

                songOrderAdapter.isHaveDatas();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                songOrderAdapter.isHaveDatas();
                songOrderAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * 获取最新的歌单列表
     */
    private void getNewSongSheet(String catalogTypeId, final boolean isNext) {
        // Same flow as getHotSongSheet but for the newest list, using mNewIndex as the page.
        newsongsheet.setSelected(true);
        hotsongsheet.setSelected(false);

        MusicApiClient.getInstance().getDatas_MusicHall_SongSheetClassify_NewSongSheetList(catalogTypeId, "" + mNewIndex, "" + sMaxCount, new OnRequestListener<List<SongSheetInfo>>() {
            @Override
            public void onResponse(List<SongSheetInfo> entity) {
                // Dropped if the hot tab became active while this request was in flight.
                if (isHot) {
                    return;
                }
                mNewIndex++;

                songOrderAdapter.loadMoreComplete();

                if (entity == null || entity.size() < sMaxCount) {
                    songOrderAdapter.loadMoreEnd();
                }

                List<SongSheetMultiInfo> multiInfos = new ArrayList<>();
                if (entity != null) {
                    for (SongSheetInfo info : entity) {
                        multiInfos.add(new SongSheetMultiInfo(info));
                    }
                }

                if (!isNext) {
                    songOrderAdapter.setNewData(multiInfos);
                } else {
                    songOrderAdapter.addData(multiInfos);
                }

                songOrderAdapter.isHaveDatas();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                songOrderAdapter.isHaveDatas();
                songOrderAdapter.loadMoreComplete();
            }
        });
    }


    /**
     * Same bottom menu setup as the detail screen; commitAllowingStateLoss avoids the exception a
     * plain commit throws after state is saved.
     */
    private void initBottomMenu(){
        BottomMenuFragment fragment=new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

}

/*
 * Shows the song-sheet category screen: a two-column grid whose first item is a header built from
 * server categories, followed by a section title and pages of song sheets from either the hot list
 * or the new list. getDatasFromNet loads the categories. The adapter then reports section switches
 * through onSectionDataChange, which resets that section's page counter and loads its first page,
 * and load-more appends later pages. Shared state ties the requests together: isLoading keeps one
 * request in flight, the page counters advance per accepted page, and mSectionVersion discards
 * responses for a section that was left. Taps open a category's sheet list or a sheet's detail
 * screen.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongSheetClassifyInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.search.SearchActivity1;
import io.zalsaza.listener.ui.adapter.home.SongOrderAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SongSheetMultiInfo;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌单(分类).
 */
public class SongOrderActivity extends BaseBusinessActivity implements SongOrderAdapter.DataChangeListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * This is the page size. Each request asks for "12" items, and a response that is null or
     * holds fewer than this many ends load-more. For example, a full page of 12 leaves load-more
     * open, while a page of 7 calls loadMoreEnd.
     */
    private static final int sMaxCount = 12;
    @BindView(R.id.songorder_recycleview)
    RecyclerView songorderRecycleview;
    @BindView(R.id.songorder_typelayout)
    LinearLayout songorderTypelayout;
    /**
     * Backing list for the adapter. Once getSongTypeInfo succeeds, its first two entries are the
     * category header and the "热门" section title, and the fetch methods trim back to those two
     * before reloading a section.
     */
    List<SongSheetMultiInfo> multiInfos = new ArrayList<>();
    @BindView(R.id.songorder_rootview)
    LinearLayout songorderRootview;

    SongOrderAdapter songOrderAdapter;
    /**
     * One-based page numbers for the hot and new lists. They are sent as strings, advanced after
     * each accepted response, and reset to 1 when that section is chosen.
     */
    private int mHotIndex = 1;
    private int mNewIndex = 1;
    /**
     * Decides which list load-more extends. It stays false until onSectionDataChange runs, so an
     * early load-more fetches the new list.
     */
    private boolean isHot = false;
    /**
     * Allows one sheet request at a time. A call made while another request is pending just closes
     * the load-more footer and returns.
     */
    private boolean isLoading = false;
    /**
     * Bumped on each section switch; responses of requests started before the switch are dropped.
     */
    private int mSectionVersion = 0;

    public static void open(Context context) {
        Intent intent = new Intent(context, SongOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_song_order;
    }

    @Override
    public void initData() {
        songOrderAdapter = new SongOrderAdapter(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because the toolbar is built on songorderRootview,
        // which stays null until binding.
        ToolbarManager toolbarManager = new ToolbarManager(this, songorderRootview);
        toolbarManager.setTitle("歌单");
        toolbarManager.setRightVisible(true);
        toolbarManager.setSubTitleVisible(false);
        toolbarManager.setRightImageSrc(R.drawable.sousuo);
        toolbarManager.setRightImageVisible(true);
        toolbarManager.setRightLayoutClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity1.open(SongOrderActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        songorderRecycleview.setLayoutManager(gridLayoutManager);
        songorderRecycleview.setAdapter(songOrderAdapter);
        songOrderAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The grid has two columns, so the header and the section title fill a whole row
                // while each sheet item takes half, placing sheets two per row.
                int itemType = songOrderAdapter.getItem(position).getItemType();
                // item types 22 and 23 span the full row
                return (itemType == SongSheetMultiInfo.TYPE_HEADER || itemType == SongSheetMultiInfo.TYPE_SECTION_TITLE) ? 2 : 1;
            }
        });
        songOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                System.out.println("=====>onLoadMoreRequested = " + isHot);
                // Continues the current section with isNext true, so the next page is appended
                // instead of replacing the list.
                if (isHot) {
                    getHotSongSheet("", true);
                } else {
                    getNewSongSheet("", true);
                }
            }
        }, songorderRecycleview);
        songOrderAdapter.setOnDataChangeListener(this);
        songOrderAdapter.setOnItemChildClickListener(this);
        songOrderAdapter.setOnItemClickListener(this);
        //底部菜单
        initBottomMenu();
    }

    @Override
    public void getDatasFromNet() {
        getSongTypeInfo();
    }

    private void getSongTypeInfo() {
        MusicApiClient.getInstance().getDatas_MusicHall_SongSheetClassify_SongSheetClassify(new OnRequestListener<List<SongSheetClassifyInfo>>() {
            @Override
            public void onResponse(List<SongSheetClassifyInfo> entity) {
                // Inserts at the front so the header sits at position 0 and the section title at
                // 1. These are the two items the fetch methods keep when they trim the list.
                multiInfos.add(0, new SongSheetMultiInfo(entity));
                multiInfos.add(1, new SongSheetMultiInfo("热门"));
                songOrderAdapter.setNewData(multiInfos);
                songOrderAdapter.isHaveDatas();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                songOrderAdapter.isHaveDatas();
            }
        });
    }

    /**
     * 根据歌单类型的id.
     *
     * @param catalogTypeId 如果搜索全部则catalogTypeId=""
     */
    private void getHotSongSheet(String catalogTypeId, boolean isNext) {
        if (isLoading) {
            songOrderAdapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        if (!isNext) {
            // A first page replaces the section. subList keeps only the header and section title,
            // so this expects getSongTypeInfo to have added them first.
            multiInfos = multiInfos.subList(0, 2);
        }
        // Captures the section version for this request. For example, if the version is taken as 1
        // and the user then switches section, raising mSectionVersion to 2, this response is
        // dropped without touching the index or the list.
        final int version = mSectionVersion;
        MusicApiClient.getInstance().getDatas_MusicHall_SongSheetClassify_HotSongSheetList(catalogTypeId, mHotIndex + "", "12", new OnRequestListener<List<SongSheetInfo>>() {
            @Override
            public void onResponse(List<SongSheetInfo> entity) {
                if (version != mSectionVersion) {
                    return;
                }
                // The page index advances only on an accepted response, so a failed page is
                // requested again on the next load-more.
                mHotIndex++;
                songOrderAdapter.loadMoreComplete();
                if (entity == null || entity.size() < sMaxCount) {
                    songOrderAdapter.loadMoreEnd();
                }
                if (entity != null) {
                    if (isNext) {
                        // This local list shadows the field: later pages go straight to the
                        // adapter through addData, and the field is left as is.
                        List<SongSheetMultiInfo> multiInfos = new ArrayList<>();
                        for (SongSheetInfo info : entity) {
                            multiInfos.add(new SongSheetMultiInfo(info));
                        }
                        songOrderAdapter.addData(multiInfos);
                    } else {
                        // A first page is added after the two kept items, and the whole list is
                        // then handed to the adapter with setNewData.
                        for (SongSheetInfo info : entity) {
                            multiInfos.add(new SongSheetMultiInfo(info));
                        }
                        songOrderAdapter.setNewData(multiInfos);
                    }
                    isLoading = false;
                    songOrderAdapter.isHaveDatas();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                if (version != mSectionVersion) {
                    return;
                }
                // Clears the busy flag and closes the load-more footer without advancing the page,
                // so the same page can be retried.
                isLoading = false;
                songOrderAdapter.loadMoreComplete();
                songOrderAdapter.isHaveDatas();
            }
        });
    }

    /**
     * 根据歌单类型的id.
     *
     * @param catalogTypeId 如果搜索全部则catalogTypeId=""
     */
    private void getNewSongSheet(String catalogTypeId, boolean isNext) {
        if (isLoading) {
            songOrderAdapter.loadMoreComplete();
            return;
        }
        if (!isNext) {
            multiInfos = multiInfos.subList(0, 2);
        }
        isLoading = true;
        final int version = mSectionVersion;
        // Same flow as getHotSongSheet, but for the new list and its own page counter, mNewIndex.
        MusicApiClient.getInstance().getDatas_MusicHall_SongSheetClassify_NewSongSheetList(catalogTypeId, mNewIndex + "", "12", new OnRequestListener<List<SongSheetInfo>>() {
            @Override
            public void onResponse(List<SongSheetInfo> entity) {
                if (version != mSectionVersion) {
                    return;
                }
                mNewIndex++;
                songOrderAdapter.loadMoreComplete();
                if (entity == null || entity.size() < sMaxCount) {
                    songOrderAdapter.loadMoreEnd();
                }
                if (entity != null) {
                    if (isNext) {
                        List<SongSheetMultiInfo> multiInfos = new ArrayList<>();
                        for (SongSheetInfo info : entity) {
                            multiInfos.add(new SongSheetMultiInfo(info));
                        }
                        songOrderAdapter.addData(multiInfos);
                    } else {
                        for (SongSheetInfo info : entity) {
                            multiInfos.add(new SongSheetMultiInfo(info));
                        }
                        songOrderAdapter.setNewData(multiInfos);
                    }
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                if (version != mSectionVersion) {
                    return;
                }
                isLoading = false;
                songOrderAdapter.loadMoreComplete();
            }
        });
    }


    @Override
    public void onSectionDataChange(boolean isHot) {
        System.out.println("=====>onSectionDataChange = " + isHot);
        this.isHot = isHot;
        // Clearing isLoading and bumping the version together let the new section's first request
        // start at once, even while a request from the old section is still pending; that old
        // response is then ignored.
        isLoading = false;
        mSectionVersion++;
        if (isHot) {
            mHotIndex = 1;
            getHotSongSheet("", false);
        } else {
            mNewIndex = 1;
            getNewSongSheet("", false);
        }
    }

    @Override
    public void onDataChange(SongSheetClassifyInfo.ChildsBean tagInfo) {
        Log.e("onDataChange", "onDataChange: " + tagInfo.getTypeName());
        SongSheetTypeActivity.open(this, tagInfo);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SongSheetMultiInfo item = songOrderAdapter.getItem(position);
        // Only items of TYPE_CONTEXT carry a sheet to open, so clicks on other item types do
        // nothing.
        if (item.getItemType() == SongSheetMultiInfo.TYPE_CONTEXT) {
            SongSheetDetailActivity.open(this,item.getSheetInfo());
        }
    }

    //底部菜单
    private void initBottomMenu() {
        BottomMenuFragment fragment1 = new BottomMenuFragment();
        // commitAllowingStateLoss lets the replace run even after state has been saved, though the
        // transaction may then not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment1).commitAllowingStateLoss();
    }
}

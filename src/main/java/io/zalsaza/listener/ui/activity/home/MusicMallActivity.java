/*
 * Shows a music store screen as a three-column grid. initData builds the adapter and a fixed list
 * of placeholder rows: a header, then three sections, each made of a title row followed by six
 * album cells, and every album cell holds an empty AlbumSellInfo. initView sets up the toolbar,
 * attaches the adapter to the RecyclerView, loads the list and sizes each row by its view type.
 * Because initView uses the adapter and list that initData creates, initData must run first. Taps
 * on the header's child views open other screens, and findView fills the two bound view fields.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.MusicMallAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.AlbumSellInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MusicMallHeaderInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MusicMallMultiInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SectionInfo;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

public class MusicMallActivity extends BaseActivity {
    @BindView(R.id.musicmall_recyclerview)
    RecyclerView musicmallRecyclerview;

    MusicMallAdapter musicMallAdapter;
    @BindView(R.id.musicmall_rootview)
    LinearLayout musicmallRootview;

    /**
     * Starts this screen from any Context with a plain Intent that carries no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, MusicMallActivity.class);
        context.startActivity(intent);
    }


    @Override
    public boolean isLoadStateBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_mall;
    }

    @Override
    public void initData() {
        // Builds 1 header plus 3 sections of (1 title + 6 cells), which is 22 rows. The order of
        // the adds is the order on screen, and the span lookup in initView picks each row's width
        // from its type.
        musicMallMultiInfos = new ArrayList<>();
        musicMallAdapter = new MusicMallAdapter();
        // item types: 22 header, 23 section title, 24/25/26 album cells of each section
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_HEADER, new MusicMallHeaderInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_SECTION_TITLE, new SectionInfo("新品上市")));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_NEWPRODUCTION, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_NEWPRODUCTION, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_NEWPRODUCTION, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_NEWPRODUCTION, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_NEWPRODUCTION, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_NEWPRODUCTION, new AlbumSellInfo()));

        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_SECTION_TITLE, new SectionInfo("外国音乐专辑")));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_FOREIGNALBUM, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_FOREIGNALBUM, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_FOREIGNALBUM, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_FOREIGNALBUM, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_FOREIGNALBUM, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_FOREIGNALBUM, new AlbumSellInfo()));

        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_SECTION_TITLE, new SectionInfo("猜你喜欢")));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_GUESSLIKE, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_GUESSLIKE, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_GUESSLIKE, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_GUESSLIKE, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_GUESSLIKE, new AlbumSellInfo()));
        musicMallMultiInfos.add(new MusicMallMultiInfo(MusicMallMultiInfo.TYPE_GUESSLIKE, new AlbumSellInfo()));


    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    /**
     * Row list that initData fills and initView hands to the adapter; it stays null until initData
     * runs.
     */
    List<MusicMallMultiInfo> musicMallMultiInfos;

    @Override
    public void initView() {
        //初始化工具栏
        ToolbarManager toolbarManager = new ToolbarManager(this, musicmallRootview);
        toolbarManager.setTitle("音乐商城");
        toolbarManager.setSubTitle("已购");
        toolbarManager.setRightVisible(true);


        // Three columns. Together with the span lookup below, album cells sit three to a row while
        // the header and the titles stretch across the full width.
        musicmallRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        musicmallRecyclerview.setAdapter(musicMallAdapter);

        musicMallAdapter.setNewData(musicMallMultiInfos);
        musicMallAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Worked example: position 0 is the header and position 1 the first title, and
                // each returns 3, so each fills a row. Positions 2 to 7 each return 1, so the six
                // cells form two full rows before the next title at position 8.
                int viewType = musicMallAdapter.getItemViewType(position);
                // header and section title rows take the full width
                if (viewType == MusicMallMultiInfo.TYPE_HEADER
                        || viewType == MusicMallMultiInfo.TYPE_SECTION_TITLE) {
                    // This must equal the GridLayoutManager span count of 3, or these rows would
                    // stop covering the full width.
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        musicMallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Only the three header child ids open another screen. Any other child click falls
                // to default and does nothing, and position is not used.
                switch (view.getId()) {
                    case R.id.musicmall_item_header_popular:

                        BestSellActivity.open(MusicMallActivity.this);
                        break;

                    case R.id.musicmall_item_header_singer:
                        SingerActivity.open(MusicMallActivity.this);
                        break;

                    case R.id.musicmall_item_header_all:
                        AllSellAlbumActivity.open(MusicMallActivity.this);
                        break;


                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void getDatasFromNet() {

    }
}

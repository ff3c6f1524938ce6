/*
 * Shows song categories as tabs over a pager for one of two album kinds, chosen by the int passed
 * to open. initData reads the kind and creates the empty title list, fragment list and pager
 * adapter. initView sets the toolbar title and ties the tabs to the pager. getDatasFromNet fetches
 * the categories for the same kind and fills both lists, one title and one fragment per category.
 * The later steps read type and the lists, so they rely on initData having run first.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongTypeInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.NewSongExpressDetailPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.NewSongExpressDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class NewSongExpressDetailActivity extends BaseBusinessActivity {
    @BindView(R.id.newsongexpress_detail_tablayout)
    TabLayout newsongexpressDetailTablayout;
    @BindView(R.id.newsongexpress_detail_viewpager)
    ViewPager newsongexpressDetailViewpager;
    @BindView(R.id.newsongexpress_detail_rootview)
    LinearLayout newsongexpressDetailRootview;

    NewSongExpressDetailPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    List<String> titles;

    /**
     * Extra key under which open stores the kind and initData reads it back.
     */
    static final String EXTRA_KEY = "NewSongExpressDetailActivity.extra.key";

    int type;
    /**
     * Values of type; any other value, including the -1 default, matches neither branch, so no
     * title is set and no request is made.
     */
    public static final int TYPE_ALBUM_FILM = 0;
    public static final int TYPE_ALBUM_NEW = 1;

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, NewSongExpressDetailActivity.class);
        intent.putExtra(EXTRA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_song_express_detail;
    }

    @Override
    public void initData() {
        // -1 is returned when the intent carries no EXTRA_KEY, for example when the activity is
        // started without open.
        type = getIntent().getIntExtra(EXTRA_KEY, -1);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        pagerAdapter = new NewSongExpressDetailPagerAdapter(this, getSupportFragmentManager());
        initBottomMenu();
    }

    private void initBottomMenu(){
        Fragment fragment1=new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment1)
                .commitAllowingStateLoss();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ToolbarManager toolbarManager = new ToolbarManager(this, newsongexpressDetailRootview);
        if (type == TYPE_ALBUM_FILM) {
            toolbarManager.setTitle("影视音乐");
        }
        if (type == TYPE_ALBUM_NEW) {
            toolbarManager.setTitle("专辑");
        }

        // The adapter is attached while its lists are still empty; tabs appear only once a
        // response calls setTitles and setFragments.
        newsongexpressDetailViewpager.setAdapter(pagerAdapter);
        newsongexpressDetailTablayout.setupWithViewPager(newsongexpressDetailViewpager);
    }

    @Override
    public void getDatasFromNet() {
        if (type == TYPE_ALBUM_FILM) {
            getDatas_FilmType();
        }
        if (type == TYPE_ALBUM_NEW) {
            getDatas_newAlbum();
        }
    }


    /**
     * 请求影视音乐类型
     */
    private void getDatas_FilmType() {
        MusicApiClient.getInstance().getDatas_MusicHall_NewSongExpress_FilmType(new OnRequestListener<List<SongTypeInfo>>() {
            @Override
            public void onResponse(List<SongTypeInfo> entity) {
                // Titles and fragments grow in step, so index i of each list belongs to the same
                // category; both are appended to, not replaced.
                for (int i = 0; i < entity.size(); i++) {
                    titles.add(entity.get(i).getDictName());
                    fragments.add(getFragment(entity.get(i)));
                }

                pagerAdapter.setTitles(titles);
                pagerAdapter.setFragments(fragments);

                // The offscreen limit equals the category count, so every tab's fragment is kept
                // once created; with 5 categories the limit is 5.
                newsongexpressDetailViewpager.setOffscreenPageLimit(entity.size());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    /**
     * Follows getDatas_FilmType step for step, but with the album-type request.
     */
    private void getDatas_newAlbum() {
        MusicApiClient.getInstance().getDatas_MusicHall_NewSongExpress_AlbumType(new OnRequestListener<List<SongTypeInfo>>() {
            @Override
            public void onResponse(List<SongTypeInfo> entity) {
                for (int i = 0; i < entity.size(); i++) {
                    titles.add(entity.get(i).getDictName());
                    fragments.add(getFragment(entity.get(i)));
                }

                pagerAdapter.setTitles(titles);
                pagerAdapter.setFragments(fragments);

                newsongexpressDetailViewpager.setOffscreenPageLimit(entity.size());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    //viewpager内容
    private NewSongExpressDetailFragment getFragment(SongTypeInfo info) {
        if (info == null) {
            return null;
        }

        NewSongExpressDetailFragment newSongExpressDetailFragment = new NewSongExpressDetailFragment();
        Bundle bundle = new Bundle();
        // The category goes in under one string key and the kind under a second int key; when type
        // is neither constant, no int is put.
        bundle.putSerializable("NewSongExpressDetailFragment.extra.key", info);
        if (type == TYPE_ALBUM_FILM) {
            bundle.putInt("NewSongExpressDetailFragment.extra.key.int", TYPE_ALBUM_FILM);
        }
        if (type == TYPE_ALBUM_NEW) {
            bundle.putInt("NewSongExpressDetailFragment.extra.key.int", TYPE_ALBUM_NEW);
        }
        newSongExpressDetailFragment.setArguments(bundle);

        return newSongExpressDetailFragment;
    }
}

/*
 * Hosts three local-music tabs in a ViewPager: songs, singers and albums, one fragment each. A
 * TabLayout is tied to the pager, and a BottomMenuFragment is placed in the frameLayout container.
 * Tab titles start as "label/0". When a fragment reports its count, setMusicTypeCount rewrites
 * that one title and hands the whole list back to LocalMusicPagerAdapter.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.LocalMusicPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.LocalMusicAlbumFragment;
import io.zalsaza.listener.ui.fragment.home.LocalMusicSingerFragment;
import io.zalsaza.listener.ui.fragment.home.LocalMusicSongFragment;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicActivity extends BaseBusinessActivity {


    @BindView(R.id.localmusic_tablayout)
    TabLayout localmusicTablayout;
    @BindView(R.id.localmusic_viewpager)
    ViewPager localmusicViewpager;
    @BindView(R.id.localmusic_rootview)
    LinearLayout localmusicRootview;

    LocalMusicPagerAdapter pagerAdapter;
    ToolbarManager toolbarManager;
    /**
     * The title order must match the fragment order in initData, because setMusicTypeCount
     * replaces titles by the fixed index 0, 1 or 2.
     */
    List<String> titles = new ArrayList<>();

    public static void open(Context context,String title){
        Intent intent = new Intent(context,LocalMusicActivity.class);
        intent.putExtra("type",title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_music;
    }

    @Override
    public void initData() {
        List<Fragment> list = new ArrayList<>();
        list.add(new LocalMusicSongFragment());
        list.add(new LocalMusicSingerFragment());
        list.add(new LocalMusicAlbumFragment());

        titles.add("歌曲/0");
        titles.add("歌手/0");
        titles.add("专辑/0");

        pagerAdapter = new LocalMusicPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(list);
    }

    /**
     * Picks the index from the reporting fragment's class name. An unknown name changes no title
     * but still passes the titles to the adapter again. Example: the singer fragment reporting 12
     * makes index 1 "歌手/12". Removing and then inserting at the same index keeps the list at three
     * entries.
     */
    @Override
    public void setMusicTypeCount(String typeName, int count) {
        super.setMusicTypeCount(typeName, count);
        if (LocalMusicSongFragment.class.getName().equals(typeName)){
            titles.remove(0);
            titles.add(0,("歌曲/"+count));
        }else if (LocalMusicSingerFragment.class.getName().equals(typeName)){
            titles.remove(1);
            titles.add(1,("歌手/"+count));
        }else if (LocalMusicAlbumFragment.class.getName().equals(typeName)){
            titles.remove(2);
            titles.add(2,("专辑/"+count));
        }
        pagerAdapter.setTitles(titles);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        toolbarManager = new ToolbarManager(this,localmusicRootview);
        toolbarManager.setTitle("本地歌曲");

        localmusicViewpager.setAdapter(pagerAdapter);
        localmusicTablayout.setupWithViewPager(localmusicViewpager);
        // A limit of 3 with three pages keeps every fragment alive while the user switches tabs.
        localmusicViewpager.setOffscreenPageLimit(3);

        BottomMenuFragment fragment = new BottomMenuFragment();
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, though the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,fragment).commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void getDatasFromNet() {

    }

    @Override
    public boolean isLoadStateBar() {
        return true;
    }
}

/*
 * Hosts four fragment pages under tabs in a ViewPager and places a BottomMenuFragment into
 * frameLayout. Each tab title is a label plus a count, and every count starts at 0. Pages report
 * their counts through setMusicTypeCount, which rewrites the matching title and passes the list to
 * the pager adapter again. initData builds the titles, fragments and adapter, so it must run
 * before initView attaches the adapter.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.LocalMusicPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.MyCollectionAlbumFragment;
import io.zalsaza.listener.ui.fragment.home.MyCollectionMusicFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseBusinessActivity {
    @BindView(R.id.mycollection_tablayout)
    TabLayout mycollectionTablayout;
    @BindView(R.id.mycollection_viewpager)
    ViewPager mycollectionViewpager;
    @BindView(R.id.mycollection_rootview)
    LinearLayout mycollectionRootview;

    /**
     * Tab titles in page order. setMusicTypeCount rewrites entries in place, so its indexes 0 to 3
     * must match the fragment order built in initData.
     */
    List<String> titles = new ArrayList<>();
   LocalMusicPagerAdapter pagerAdapter;

    public static void open(Context context,String type){
        Intent intent = new Intent(context,MyCollectionActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyCollectionMusicFragment());
        fragments.add(new MyCollectionAlbumFragment());
        fragments.add(new MyCollectionSongmenuFragment());
        fragments.add(new MyCollectRadioFragment());
        titles.add("歌曲/0");
        titles.add("专辑/0");
        titles.add("歌单/0");
        titles.add("电台/0");
        pagerAdapter = new LocalMusicPagerAdapter(this,getSupportFragmentManager());
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);

        BottomMenuFragment fragment = new BottomMenuFragment();
        // commitAllowingStateLoss lets this transaction go through even after the activity's state
        // has been saved; the cost is that the change can be lost if that state is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,fragment).commitAllowingStateLoss();
    }

    @Override
    public void setMusicTypeCount(String className, int size) {
        super.setMusicTypeCount(className, size);
        // Matches the reporting page by its class name. Removing and then inserting at the same
        // index keeps four titles; for example, the radio page reporting 5 turns entry 3 into its
        // label followed by /5. An unknown name changes nothing but still sets the titles again.
        if (MyCollectionMusicFragment.class.getName().equals(className)){
            titles.remove(0);
            titles.add(0,"歌曲/"+size);
        } else if (MyCollectionAlbumFragment.class.getName().equals(className)){
            titles.remove(1);
            titles.add(1,"专辑/"+size);
        } else if (MyCollectionSongmenuFragment.class.getName().equals(className)){
            titles.remove(2);
            titles.add(2,"歌单/"+size);
        } else if (MyCollectRadioFragment.class.getName().equals(className)){
            titles.remove(3);
            titles.add(3,"电台/"+size);
        }

        pagerAdapter.setTitles(titles);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        new ToolbarManager(this,mycollectionRootview).setTitle("我的收藏");
        mycollectionViewpager.setAdapter(pagerAdapter);
        mycollectionTablayout.setupWithViewPager(mycollectionViewpager);
        // With four pages, a limit of 3 puts every other page within reach of the current one, so
        // once created, all four fragments are kept rather than destroyed when the user swipes.
        mycollectionViewpager.setOffscreenPageLimit(3);
    }

    @Override
    public void getDatasFromNet() {

    }

    @Override
    public boolean isLoadStateBar() {
        return true;
    }
}

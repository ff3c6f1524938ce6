/*
 * Shows radio categories as tabs over a pager, with a search button in the toolbar and a bottom
 * menu. initData creates the empty lists and the pager adapter. findView binds the views and
 * builds the toolbar. initView ties the pager to the adapter and the tabs, then adds the bottom
 * menu. getDatasFromNet fetches the categories and turns each one into a tab title and a
 * RadioItemFragment.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.BaseTypeInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.search.SearchActivity1;
import io.zalsaza.listener.ui.adapter.home.RadioPagerAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.ui.fragment.home.RadioItemFragment;

import java.util.ArrayList;
import java.util.List;

public class RadioActivity extends BaseBusinessActivity {
    @BindView(R.id.radio_tablayout)
    TabLayout radioTablayout;
    @BindView(R.id.radio_viewpager)
    ViewPager radioViewpager;
    @BindView(R.id.radio_rootview)
    LinearLayout radioRootview;

    List<Fragment> fragments;
    List<String> titles;

    RadioPagerAdapter radioPagerAdapter;

    public static void open(Context context) {
        Intent intent = new Intent(context, RadioActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        radioPagerAdapter = new RadioPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);

        // The toolbar is built only after ButterKnife.bind, because ToolbarManager needs
        // radioRootview, which is null until binding.
        ToolbarManager toolbarManager = new ToolbarManager(this, radioRootview);
        toolbarManager.setTitle("电台");
        toolbarManager.setRightVisible(true);
        toolbarManager.setSubTitleVisible(false);
        toolbarManager.setRightImageSrc(R.drawable.sousuo);
        toolbarManager.setRightImageVisible(true);
        // The right toolbar area opens the search screen, using this activity as the context.
        toolbarManager.setRightLayoutClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity1.open(RadioActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        radioViewpager.setAdapter(radioPagerAdapter);
        radioTablayout.setupWithViewPager(radioViewpager);
        initBottomMenu();
    }

    @Override
    public void getDatasFromNet() {
        getRadioType();
    }

    /**
     * 获取电台分类列表
     */
    private void getRadioType() {
        MusicApiClient.getInstance().getDatas_MusicHall_Radio_RadioTpeyList(new OnRequestListener<List<BaseTypeInfo>>() {
            @Override
            public void onResponse(List<BaseTypeInfo> entity) {
                // Each category adds a title and a fragment at the same index, so tab i shows
                // entry i; each fragment gets its category in its arguments. The lists are
                // appended to, not cleared.
                for (BaseTypeInfo info : entity) {
                    titles.add(info.getDictName());

                    RadioItemFragment r = new RadioItemFragment();
                    Bundle b = new Bundle();
                    b.putSerializable("RadioItemFragment.extra.key", info);
                    r.setArguments(b);

                    fragments.add(r);
                }


                radioPagerAdapter.setTitles(titles);
                radioPagerAdapter.setFragments(fragments);

                // With 6 categories the limit is 6, so every tab's fragment is kept once created.
                radioViewpager.setOffscreenPageLimit(fragments.size());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });

    }

    /**
     * 初始化底部菜单
     */
    private void initBottomMenu(){
        Fragment fragment1=new BottomMenuFragment();
        // Replaces whatever is in R.id.frameLayout. commitAllowingStateLoss lets the commit run
        // even after state is saved, in which case the change is not kept in that saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment1)
                .commitAllowingStateLoss();
    }
}

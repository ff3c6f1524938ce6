/*
 * Hosts the feedback screen: a ViewPager with two fragment pages, the online feedback form and the
 * service page, and a TabLayout whose tabs take their labels from titles. The pages are created
 * once in initView, and MyAdapter serves them by position from the shared list.
 */
package io.zalsaza.listener.ui.activity.user;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description :  意见反馈界面
 */
public class FeedbackActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Indexed by page position, so it must keep the same length and order as list.
     */
    private String[] titles = {"在线反馈", "人工客服"};
    private List<Fragment> list;
    private MyAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();

        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("意见反馈");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        // The order of insertion is the page order: position 0 is the form and position 1 is the
        // service page.
        list = new ArrayList<>();
        list.add(new FeedbackFragment());
        list.add(new FeedbackServiceFragment());

        adapter = new MyAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // Builds one tab per adapter page, labelled with getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reads the outer list and titles; it creates no fragments itself and only returns the
     * prebuilt ones.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * 重写这个方法，将设置每个Tab的标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // For example, position 1 gives "人工客服".
            return titles[position];
        }

    }
}

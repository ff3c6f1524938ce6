/*
 * Order center screen with two tabs, paid and awaiting payment, each a fragment in a ViewPager.
 * initView sets the toolbar title, records the two fragment class names in mList and links the
 * TabLayout to the pager. The pager's adapter builds each page from those names.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyAdapter mAdapter;

    /**
     * Page i shows the fragment named at index i and the title sTitles[i], so the two lists must
     * keep the same length and order.
     */
    private List<String> mList=new ArrayList<>(2);
    @Override
    public int getLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager tool=new ToolbarManager(this,mycollectionRootview);
        tool.setTitle("订单中心");

        mList.add(OrderSuccessFragment.class.getName());
        mList.add(OrderErrorFragment.class.getName());

        mAdapter=new MyAdapter(getSupportFragmentManager());
        mViewPager=(ViewPager)findViewById(R.id.viewPager);
        mTabLayout=(TabLayout)findViewById(R.id.tabLayout);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
    class MyAdapter extends FragmentPagerAdapter {
        private final String[] sTitles={"已支付","待支付"};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return sTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragment.instantiate creates the page by class name with no arguments;
            // FragmentPagerAdapter calls this only when the fragment for a position isn't already
            // in the manager.
            return Fragment.instantiate(OrderListActivity.this, mList.get(position));
        }

        @Override
        public int getCount() {
            // The count comes from mList, so adding a name without a matching title in sTitles
            // makes getPageTitle throw for that page.
            return mList.size();
        }
    }
}

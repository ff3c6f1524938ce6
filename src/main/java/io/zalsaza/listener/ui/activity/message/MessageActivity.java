/*
 * Hosts two message lists in a swipeable ViewPager, with official messages on page 0 and feedback
 * on page 1, and two radio buttons that act as tabs. Selection stays in step both ways: swiping
 * checks the matching radio button through the page-change listener, and clicking a radio button
 * sets the pager's current item in onClick. The fragment list is created in initParameter and
 * filled in initView, so initParameter must run first.
 */
package io.zalsaza.listener.ui.activity.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseCustomActivity {
    private MyAdapter myAdapter;


    private RadioButton rbFeedback;
    private RadioButton rbOffcial;

    ViewPager mViewPager;

    /**
     * Holds the pager pages in index order. The adapter returns these same instances, so the order
     * they are added in initView fixes which page each tab selects.
     */
    private List<Fragment> mFragments;

    @Override
    public int getLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    public void initParameter() {
        super.initParameter();
        mFragments = new ArrayList<>(2);
    }

    @Override
    public void initView() {
        super.initView();

        rbFeedback = (RadioButton)findViewById(R.id.msg_feedback);
        rbOffcial = (RadioButton)findViewById(R.id.msg_official);

        // Official must be added first and feedback second, because onPageSelected and onClick
        // both hard-code index 0 for official and 1 for feedback.
        mFragments.add(new MessageOfficialFragment());
        mFragments.add(new MessageFeedbackFragment());

        //ViewPager的adapter
        myAdapter = new MyAdapter(getSupportFragmentManager());

        //页面变化时的监听器
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 or 1 leaves both buttons as they are.
                if (i == 0) {
                    rbOffcial.setChecked(true);
                } else if (i == 1) {
                    rbFeedback.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //给ViewPager设置适配器
        mViewPager.setAdapter(myAdapter);

        // These are the ids onClick dispatches on; the back id simply finishes the activity.
        setViewsListener(R.id.msg_feedback, R.id.msg_official, R.id.msg_back);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.msg_back:
                finish();
                break;
            case R.id.msg_official:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.msg_feedback:
                mViewPager.setCurrentItem(1);
                break;
        }
    }


    //内部类，实现pageAdapter
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}

/*
 * Shows a swipeable banner whose pages come from the holder creator's holders, with each data item
 * repeated LOOP times so the pager starts near the middle and can be swiped either way; with one
 * item or none, the pager holds just that many pages. setPageIndicator builds a row of dots, one
 * per data item, that marks the current item, and setPages rebuilds it if indicators were set
 * earlier. startTurning posts a task that advances a page every interval and jumps back to the
 * start position at the end; a touch pauses it until release. Page clicks report the data index.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ConvenientBanner, written for this app: a looping ViewPager of pages made by the
 * CBViewHolderCreator's Holders, with a row of indicator dots at the bottom (the two drawables of
 * setPageIndicator: unselected, selected) and optional auto-turning that pauses while touched.
 * Clicks report the index into the data list.
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Pages per data item, so the pager can be swiped round and round. */
    private static final int LOOP = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<ImageView> mDots = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private OnItemClickListener mOnItemClickListener;
    private int[] mIndicatorIds;
    private boolean mCanTurn = false;
    private boolean mTurning = false;
    private long mTurningTime;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count) {
                    mViewPager.setCurrentItem(startPosition(), false);
                } else {
                    mViewPager.setCurrentItem(next, true);
                }
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(dp(10), dp(10), dp(10), dp(10));
        addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    /**
     * holderCreator makes a Holder&lt;T&gt; per page; datas are the page data.
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(startPosition(), false);
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
        return this;
    }

    /**
     * page_indicatorId: {unselected drawable, selected drawable}.
     */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        mIndicatorIds = page_indicatorId;
        mIndicatorLayout.removeAllViews();
        mDots.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(5), 0, dp(5), 0);
            mIndicatorLayout.addView(dot);
            mDots.add(dot);
        }
        updateDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicatorLayout.getLayoutParams();
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        mIndicatorLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /** Moves to the next page every autoTurningTime ms. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        mCanTurn = true;
        mTurningTime = autoTurningTime;
        resumeTurning();
        return this;
    }

    public void stopTurning() {
        mCanTurn = false;
        pauseTurning();
    }

    private void resumeTurning() {
        pauseTurning();
        mTurning = true;
        postDelayed(mTurnTask, mTurningTime);
    }

    private void pauseTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mCanTurn) {
            if (action == MotionEvent.ACTION_DOWN) {
                pauseTurning();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                resumeTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private int startPosition() {
        int size = mDatas.size();
        if (size <= 1) {
            return 0;
        }
        int middle = size * LOOP / 2;
        return middle - middle % size;
    }

    private void updateDots() {
        if (mIndicatorIds == null || mIndicatorIds.length < 2 || mDots.isEmpty()) {
            return;
        }
        int current = mViewPager.getCurrentItem() % mDots.size();
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == current ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = mDatas.size();
            return size <= 1 ? size : size * LOOP;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % mDatas.size();
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, mDatas.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

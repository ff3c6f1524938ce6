package io.zalsaza.listener.ui.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import io.zalsaza.listener.ui.custom.BaseCustomActivity;

import java.util.List;

/**
 * Base of the home screens. It runs on BaseCustomActivity's start-up, so the status bar tint,
 * setViewsListener, isEmpty and the empty onClick come from there. onCreate order:
 * setContentView(getLayoutId()) → initData() → findView() → status bar tint → initView() →
 * getDatasFromNet().
 */
public abstract class BaseActivity extends BaseCustomActivity {

    public abstract int getLayoutId();

    /**
     * Runs right after the content view is set, so fragments can already be committed into the
     * layout here.
     */
    public abstract void initData();

    public abstract void findView();

    @Override
    public abstract void initView();

    public abstract void getDatasFromNet();

    /**
     * Tab count callback for the fragments of this screen (className is the fragment's class
     * name). Hosts with count tabs override it.
     */
    public void setMusicTypeCount(String className, int count) {

    }

    @Override
    public final int getLayoutID() {
        return getLayoutId();
    }

    @Override
    public final void initParameter() {
        initData();
        findView();
    }

    @Override
    public final void loadData() {
        getDatasFromNet();
    }

    /**
     * FragmentActivity hands a result only to the fragment that started the request. Requests
     * the activity started itself (BatchManager's 10086 for a fragment's list, for example) are
     * handed on here to the fragments the user sees, so their own onActivityResult runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The upper 16 bits are set only on requests a fragment started; those are delivered
        // already.
        if ((requestCode >> 16) == 0) {
            dispatchResult(getSupportFragmentManager(), requestCode, resultCode, data);
        }
    }

    /**
     * Only added fragments that are on screen get the result: in a ViewPager just the current
     * page, so one batch result does not refill every tab.
     */
    private void dispatchResult(FragmentManager manager, int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = manager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                dispatchResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
            }
        }
    }
}

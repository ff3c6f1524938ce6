/*
 * Hosts a single LyricFragment inside the layout's frame container and passes window-focus changes
 * on to it. The other lifecycle hooks are left empty.
 */
package io.zalsaza.listener.ui.activity.lyric;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;

public class LyricActivity extends BaseBusinessActivity {

    LyricFragment fragment1 = new LyricFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lyric;
    }

    @Override
    public void initData() {
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment1).commitAllowingStateLoss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        fragment1.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void getDatasFromNet() {
    }
}

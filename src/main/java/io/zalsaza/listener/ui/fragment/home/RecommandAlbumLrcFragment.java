/*
 * Supplies only its layout, item_recommand_album_lrc. Every lifecycle hook it overrides is empty,
 * so it loads no data and binds no views.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.view.View;

import io.zalsaza.listener.R;

public class RecommandAlbumLrcFragment extends BaseFragment {


    @Override
    void initData() {

    }

    @Override
    int getLayoutId() {
        return R.layout.item_recommand_album_lrc;
    }

    @Override
    void findview(View rootView) {

    }

    @Override
    void initView() {

    }

    @Override
    void getDatas() {

    }
}

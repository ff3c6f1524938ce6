/*
 * Lists the user's collected song lists in a vertical list with dividers and reports their count
 * to the host activity, keyed by this class's name. Without a logged-in user it shows the empty
 * state and sends no request. initView creates the adapter, so it must run before loadData.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.ColloctSongsInfo;
import io.zalsaza.listener.ui.adapter.home.MyCollectionSongmenuAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;

public class MyCollectionSongmenuFragment extends BaseCustomFragment {
    private BaseActivity mActivity;
    @Override
    public int getLayoutID() {
        return R.layout.fragment_mycollection_songmenu;
    }

    @Override
    public void initParameter() {
        super.initParameter();
        if (getActivity()instanceof BaseActivity){
            mActivity = (BaseActivity)getActivity();
        }
    }

    RecyclerView mRecyclerView;
    MyCollectionSongmenuAdapter mAdapter;
    @Override
    public void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new MyCollectionSongmenuAdapter(getActivity());
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        loadCollectMusics();
    }

    private void loadCollectMusics() {
        // The login check comes first, so a logged-out user never triggers a request and sees the
        // empty view at once.
        if (!UserManager.getInstance().isLogin()){
            mAdapter.onNoData();
            return;
        }

        HttpRequest.getCollectSongs(getActivity(), new IResponseListener<ColloctSongsInfo>() {
            @Override
            public void onData(ColloctSongsInfo data) {
                // Rows are appended to whatever the adapter already holds instead of replacing it.
                mAdapter.addData(data.getData().getRows());
                // If there are zero rows after appending, the empty view is shown. Otherwise the
                // total is reported, so 3 song lists makes the host's matching tab title end in
                // /3.
                if (mAdapter.getData().size() == 0){
                    mAdapter.onNoData();
                } else if (mActivity != null){
                    mActivity.setMusicTypeCount(MyCollectionSongmenuFragment.this.getClass().getName(),mAdapter.getData().size());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Unlike the radio page, a failure here shows the empty view even when rows were
                // already loaded.
                mAdapter.onNoData();
            }
        });
    }
}

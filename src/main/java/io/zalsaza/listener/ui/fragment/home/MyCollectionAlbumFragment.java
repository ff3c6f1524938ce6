/*
 * Lists the albums the logged-in member has collected in a single-column list, and opens an
 * album's song list, by album id and singer name, when an item is tapped. getDatas requests the
 * collection only when a user is logged in and hands the result to the adapter. When the host is a
 * BaseActivity, it also reports the number of albums to the host under this class's name. Without
 * a login, the no-data state is shown and no request is made.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumBySingerInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.BaseActivity;
import io.zalsaza.listener.ui.activity.home.NetSongListActivity;
import io.zalsaza.listener.ui.adapter.home.MyCollectionAlbumAdapter;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;

/**
 * 我喜欢的音乐->我收藏的专辑
 */
public class MyCollectionAlbumFragment extends BaseFragment {

    @BindView(R.id.localmusic_album_recycleview)
    RecyclerView localmusicAlbumRecycleview;

    Unbinder unbinder;
    MyCollectionAlbumAdapter adapter;

    private String mTypeLoad;
    /**
     * Stays null when the hosting activity is not a BaseActivity, which turns off count reporting.
     */
    private BaseActivity mActivity;

    @Override
    void initData() {
        if (getActivity() instanceof BaseActivity)
            mActivity = (BaseActivity) getActivity();
        // Read from the hosting activity's intent; a missing or empty extra falls back to
        // "navigate_all_song".
        mTypeLoad = getActivity().getIntent().getStringExtra("type");

        if (TextUtils.isEmpty(mTypeLoad))
            mTypeLoad = "navigate_all_song";

        adapter = new MyCollectionAlbumAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_localmusicalbum;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        localmusicAlbumRecycleview.addItemDecoration(new RecycleViewDivider(getContext(), 0));
        localmusicAlbumRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        localmusicAlbumRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AlbumBySingerInfo info = (AlbumBySingerInfo) baseQuickAdapter.getItem(i);
                // Assumes the item at the clicked position is an AlbumBySingerInfo, the type the
                // adapter receives in getDatas.
                NetSongListActivity.open(getActivity(), info.getAlbumId(),info.getSingerName());
            }
        });
    }

    @Override
    void getDatas() {
        if (UserManager.getInstance().isLogin()) {
            // The member's id and token are taken from the logged-in user, so this relies on the
            // isLogin check above.
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            MusicApiClient.getInstance().getDatas_Mine_MyCollection_AlbumList(userInfo.getMemberId(), userInfo.getTokenId(),
                    "1", "100", new OnRequestListener<List<AlbumBySingerInfo>>() {
                        @Override
                        public void onResponse(List<AlbumBySingerInfo> albumBySingerInfos) {
                            // A null list is passed to the adapter as well, but the count is only
                            // reported for a non-null list.
                            adapter.setNewData(albumBySingerInfos);
                            if (mActivity != null && albumBySingerInfos != null)
                                mActivity.setMusicTypeCount(MyCollectionAlbumFragment.this.getClass().getName(), albumBySingerInfos.size());
                            // Called after both success and failure, so an empty or failed load
                            // ends in the adapter's data-or-empty check.
                            adapter.isHaveDatas();
                        }

                        @Override
                        public void onFailure(String errorMsg, int errCode) {
                            ToastUtil.showToast(getActivity(), "加载收藏专辑失败!");
                            adapter.isHaveDatas();
                        }
                    });
        }else {
            adapter.onNoData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

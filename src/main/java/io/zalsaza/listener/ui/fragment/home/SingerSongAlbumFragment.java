/*
 * Shows a singer's albums in a paged vertical list, loading 12 albums per page from
 * MusicApiClient, and opens an album's detail screen when a row is tapped. The singer comes from
 * the fragment arguments under EXTRA_KEY. initData creates the adapter that initView attaches, so
 * initData must run before initView. getDatas resets the page counter to 1 and replaces the list,
 * while the adapter's load-more callback fetches the next page and appends it. mCurIndex is the
 * page counter both paths share.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.AlbumDetailActivity;
import io.zalsaza.listener.ui.adapter.home.SingerSongAlbumAdapter;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SingerSongAlbumFragment extends BaseFragment {

    public static final String EXTRA_KEY = "SingerSongListFragment.extra.key";
    /**
     * Page size sent with each request; a response shorter than this marks the last page.
     */
    private static final int MAX_SIZE = 12;
    List<AlbumInfo> albumInfos;
    @BindView(R.id.singersongalbum_recyclerview)
    RecyclerView singersongalbumRecyclerview;
    Unbinder unbinder;
    SingerInfo singerInfo;
    SingerSongAlbumAdapter albumAdapter;
    /**
     * Next page to request, 1-based; getDatas resets it and each successful response advances it.
     */
    private int mCurIndex = 1;

    @Override
    void initData() {
        singerInfo = (SingerInfo) getArguments().getSerializable(EXTRA_KEY);
        albumAdapter = new SingerSongAlbumAdapter(getContext());
        albumInfos = new ArrayList<AlbumInfo>();
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_singersongalbum;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        singersongalbumRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        singersongalbumRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        singersongalbumRecyclerview.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumInfo theAlbum = albumAdapter.getItem(position);
                AlbumDetailActivity.open(getContext(), theAlbum);
            }
        });
        albumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAlbumDatas(singerInfo.getSingerId(), true);
            }
        }, singersongalbumRecyclerview);
    }

    @Override
    void getDatas() {

        mCurIndex = 1;
        getAlbumDatas(singerInfo.getSingerId(), false);
    }

    /**
     * isNext picks append for load-more or replace for a fresh load, and also decides whether a
     * failure is reported to load-more.
     */
    private void getAlbumDatas(String singerId, final boolean isNext) {
        // Page and size are sent as strings, e.g. page 2 with size 12 sends "2" and "12".
        MusicApiClient.getInstance().getDatas_MusicHall_Singer_SingerAlumbList(singerId, mCurIndex + "", MAX_SIZE + "", new OnRequestListener<List<AlbumInfo>>() {
            @Override
            public void onResponse(List<AlbumInfo> entity) {
                albumAdapter.loadMoreComplete();
                // For example, a page of 7 albums is under 12, so load-more is switched off. A
                // full page of 12 leaves it on, and the next scroll asks for another page, which
                // may come back empty. A null entity skips this check.
                if (entity != null && entity.size() < MAX_SIZE) {
                    albumAdapter.loadMoreEnd();
                }
                if (isNext) {
                    albumAdapter.addData(entity);
                } else {
                    albumAdapter.setNewData(entity);
                }
                // The empty state is shown only when the list is still empty after the update,
                // e.g. when the first page has no albums.
                if (albumAdapter.getData().size() == 0) {
                    albumAdapter.onNoData();
                }
                mCurIndex++;
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // Only a failed load-more is reported to the adapter. mCurIndex does not advance,
                // so a retry asks for the same page.
                if (isNext) {
                    albumAdapter.loadMoreFail();
                }
                if (albumAdapter.getData().size() == 0) {
                    albumAdapter.onNoData();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

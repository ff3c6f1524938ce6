/*
 * Album tab of the search results: it loads albums matching the current query into a two-column
 * grid and opens an album's detail screen on tap. loadData reads the query from the host
 * activity's "content" intent extra, which SearchActivity1.doSearch sets. It then asks
 * MusicApiClient.searchMusic for results of type "album".
 */
package io.zalsaza.listener.ui.activity.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.AlbumDetailActivity;
import io.zalsaza.listener.ui.activity.search.adapter.SearchAlbumAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;

public class SearchAlbumFragment extends BaseCustomFragment {

    RecyclerView mRecyclerView;
    private SearchAlbumAdapter mAdapter;

    @Override
    public int getLayoutID() {
        // Shares this layout with the singer and playlist tabs; each expects a RecyclerView with
        // the id recycleView.
        return R.layout.fragment_singer_search;
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new SearchAlbumAdapter(getActivity(), R.layout.item_songorde);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is copied into a new AlbumInfo carrying only id, name, photo and
                // price, and that object is what AlbumDetailActivity.open receives.
                SearchResultInfo.ResultBean.RowsBean item = mAdapter.getData().get(position);
                AlbumInfo info = new AlbumInfo();
                info.setAlbumId(item.getAlbumId());
                info.setAlbumName(item.getAlbumName());
                info.setAlbumPhoto(item.getAlbumPhoto());
                info.setAlbumPrice(item.getAlbumPrice());
                AlbumDetailActivity.open(getContext(),info);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        String content = getActivity().getIntent().getStringExtra("content");
        MusicApiClient.getInstance().searchMusic(content, "album", new OnRequestListener<SearchResultInfo>() {
            @Override
            public void onResponse(SearchResultInfo entity) {
                // A successful response replaces the adapter's whole list with the result rows; on
                // failure onNoData puts the adapter into its empty state.
                mAdapter.setNewData(entity.getResult().getRows());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                mAdapter.onNoData();
            }
        });
    }
}

/*
 * Singer tab of the search results: it loads singers matching the current query into a vertical
 * list and opens SingerDetailActivity for a tapped row. The query comes from the host activity's
 * "content" intent extra, which SearchActivity1.doSearch sets. It is sent to
 * MusicApiClient.searchMusic with type "singer".
 */
package io.zalsaza.listener.ui.activity.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.SingerDetailActivity;
import io.zalsaza.listener.ui.activity.search.adapter.SearchSingerAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;

public class SearchSingerFragment extends BaseCustomFragment {

    RecyclerView mRecyclerView;
    private SearchSingerAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_singer_search;
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new SearchSingerAdapter(getActivity(), R.layout.item_localsinger);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only id, name and photo are copied from the result row into the SingerInfo
                // handed to the detail screen.
                SearchResultInfo.ResultBean.RowsBean item = mAdapter.getData().get(position);
                SingerInfo singerInfo = new SingerInfo();
                singerInfo.setSingerId(item.getSingerId());
                singerInfo.setSingerName(item.getSingerName());
                singerInfo.setSingerPhoto(item.getSingerPhoto());
                SingerDetailActivity.open(getActivity(),singerInfo);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        String content = getActivity().getIntent().getStringExtra("content");

        // Success replaces the adapter's list with the returned rows, and failure puts the adapter
        // into its no-data state.
        MusicApiClient.getInstance().searchMusic(content, "singer", new OnRequestListener<SearchResultInfo>() {
            @Override
            public void onResponse(SearchResultInfo entity) {
                mAdapter.setNewData(entity.getResult().getRows());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                mAdapter.onNoData();
            }
        });
    }
}

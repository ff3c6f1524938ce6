/*
 * Shows a weekly best-seller list as a vertical RecyclerView whose rows come from thirty default
 * AlbumSellInfo objects built in memory, with no repository or presenter behind them. The list and
 * the adapter are prepared first, the RecyclerView is bound and wired to that adapter, and
 * getDatas finally hands the prepared list to the adapter.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.BestSellAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.AlbumSellInfo;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class BestSellWeekRankFragment extends BaseFragment {
    @BindView(R.id.bestsell_recyclerview)
    RecyclerView       bestsellRecyclerview;
    Unbinder           unbinder;
    BestSellAdapter    bestSellAdapter;
    List<AlbumSellInfo> albumSellInfos;

    @Override
    void initData() {
        // Thirty default-constructed entries become the rows, so the loop bound alone sets how
        // many rows getDatas shows.
        albumSellInfos = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            AlbumSellInfo info = new AlbumSellInfo();
            albumSellInfos.add(info);
        }
        // The adapter exists from here on but is only attached in initView, so initView must come
        // after this method or setAdapter receives null.
        bestSellAdapter = new BestSellAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_bestsell;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        bestsellRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        bestsellRecyclerview.setAdapter(bestSellAdapter);
        bestsellRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(), 0));
    }

    @Override
    void getDatas() {
        bestSellAdapter.setNewData(albumSellInfos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in findview; unbinder is only set there.
        unbinder.unbind();
    }
}

/*
 * Shows a ranked list of album sales in a RecyclerView with dividers. initData fills a list of
 * thirty default-constructed AlbumSellInfo items and creates the adapter. initView attaches a
 * layout manager, the adapter and a divider, and getDatas hands the list to the adapter; no
 * request is made.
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

public class BestSellTotalRankFragment extends BaseFragment {
    @BindView(R.id.bestsell_recyclerview)
    RecyclerView bestsellRecyclerview;

    Unbinder unbinder;

    List<AlbumSellInfo> albumSellInfos;
    BestSellAdapter bestSellAdapter;

    @Override
    void initData() {
        albumSellInfos = new ArrayList<>();
        // Exactly thirty entries, each built with the no-argument constructor, so every row
        // carries whatever defaults AlbumSellInfo has.
        for ( int i = 0 ; i < 30 ; i ++ ) {
            albumSellInfos.add(new AlbumSellInfo());
        }

        bestSellAdapter = new BestSellAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_bestsell;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this,rootView);
    }

    @Override
    void initView() {
        bestsellRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        bestsellRecyclerview.setAdapter(bestSellAdapter);
        bestsellRecyclerview.addItemDecoration(new RecycleViewDivider(getContext(),0));

    }

    @Override
    void getDatas() {
        // Relies on initData having already filled albumSellInfos and created the adapter.
        bestSellAdapter.setNewData(albumSellInfos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

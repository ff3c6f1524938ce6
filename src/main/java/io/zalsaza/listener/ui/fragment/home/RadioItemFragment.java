/*
 * Lists the radio stations of one category in a two-column grid, with the category taken from the
 * arguments under EXTRA_KEY. getDatas loads the station list, and each response replaces the grid
 * or shows the empty state. Tapping a station, either the whole item or a child view, fetches that
 * station's song set. When the set has songs, playback starts from the first one and the lyric
 * screen opens; when it is empty or the request fails, a toast is shown instead.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.BaseTypeInfo;
import io.zalsaza.listener.netapi.bean.RadioInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;
import io.zalsaza.listener.ui.adapter.home.RadioItemAdapter;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;

/**
 * @desc 某一电台分类下的电台列表
 */

public class RadioItemFragment extends BaseFragment {
    public static final String EXTRA_KEY="RadioItemFragment.extra.key";
    @BindView(R.id.radioitem_recyclerview)
    RecyclerView radioitemRecyclerview;
    Unbinder unbinder;
    RadioItemAdapter radioItemAdapter;
    /**
     * If the argument is missing this stays null, and getRadioDatas then sends no request, leaving
     * the grid unfilled.
     */
    BaseTypeInfo typeInfo;
    @Override
    void initData() {
        typeInfo= (BaseTypeInfo) getArguments().getSerializable(EXTRA_KEY);
        radioItemAdapter=new RadioItemAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_raidoitem;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        radioitemRecyclerview.setLayoutManager(new GridLayoutManager(getContext(),2));
        radioitemRecyclerview.setAdapter(radioItemAdapter);
        // Item clicks and child-view clicks both do the same thing, so any tap on a station starts
        // its songs.
        radioItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RadioInfo radioInfo= radioItemAdapter.getData().get(position);
                getRadioSongList(radioInfo.getRadioId());
            }
        });
        radioItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RadioInfo radioInfo= radioItemAdapter.getData().get(position);
                getRadioSongList(radioInfo.getRadioId());
            }
        });
    }

    @Override
    void getDatas() {
        getRadioDatas();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    private void getRadioDatas() {
       if(typeInfo!=null){
           MusicApiClient.getInstance().getDatas_MusicHall_Radio_RadioList(typeInfo.getDictCode(), "", "", new OnRequestListener<List<RadioInfo>>() {
               @Override
               public void onResponse(List<RadioInfo> entity) {
                   // Replaces the whole list, and the empty state follows only when the response
                   // left it empty.
                   radioItemAdapter.setNewData(entity);
                   if(radioItemAdapter.getData().size()==0){
                       radioItemAdapter.onNoData();
                   }
               }

               @Override
               public void onFailure(String errorMsg, int errCode) {
                   // On failure any stations already shown are kept.
                   if(radioItemAdapter.getData().size()==0){
                       radioItemAdapter.onNoData();
                   }
               }
           });
       }
    }

    /**
     * The radio id is passed on to playAll along with the songs, in addition to being used for the
     * request.
     */
    private void getRadioSongList(final String radioId) {
        MusicApiClient.getInstance().getDatas_MusicHall_Radio_RadioSongSet(radioId, new OnRequestListener<List<SongInfo>>() {
            @Override
            public void onResponse(List<SongInfo> entity) {
                Log.e(TAG, "onResponse: "+(entity!=null?entity.size():0) );
                if(entity!=null&&entity.size()>0){
                    // Plays the whole set starting at index 0, then opens the lyric screen over
                    // this fragment.
                    MusicPlayer.playAll(getContext(), entity, 0, -1, ListenerUtil.IdType.Net, false,radioId);
                    Intent intent = new Intent(getContext(), LyricActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.showAppToast(getActivity(), "该乐库没有歌曲");
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // The failure path shows the same message as an empty song set, so the two cases
                // look identical to the user.
                ToastUtil.showAppToast(getActivity(), "该乐库没有歌曲");
                Log.e(TAG, "onFailure: "+errorMsg );
            }
        });
    }
}

/*
 * Lists the user's collected radios in a two-column grid and plays one when it is tapped. loadData
 * requests the collected radios, fills the adapter, and then either shows the adapter's empty
 * state or reports the row count to the host activity, keyed by this class's name. A tap on an
 * item or on any of its child views fetches that radio's song list, queues it in MusicPlayer and
 * opens LyricActivity. initParameter creates the adapter, so it must run before initView and
 * loadData.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.RadioCollectInfo;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.RadioInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;
import io.zalsaza.listener.ui.adapter.home.RadioItemAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;

public class MyCollectRadioFragment extends BaseCustomFragment {
    private static String TAG = "MyCollectRadioFragment";
    private BaseActivity mActivity;
    RadioItemAdapter radioItemAdapter;
    @Override
    public int getLayoutID() {
        return R.layout.fragment_raidoitem;
    }

    @Override
    public void initParameter() {
        super.initParameter();
        radioItemAdapter = new RadioItemAdapter(getContext());
        // The host is kept only if it is a BaseActivity; otherwise mActivity stays null and counts
        // are never reported.
        if (getActivity()instanceof BaseActivity){
            mActivity = (BaseActivity)getActivity();
        }
    }

    RecyclerView radioitemRecyclerview;
    @Override
    public void initView() {
        super.initView();
         radioitemRecyclerview = (RecyclerView)findViewById(R.id.radioitem_recyclerview);

        radioitemRecyclerview.setLayoutManager(new GridLayoutManager(getContext(),2));
        radioitemRecyclerview.setAdapter(radioItemAdapter);
        // Child-view clicks and whole-item clicks do the same thing: they take the RadioInfo at
        // the tapped position and load its songs.
        radioItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                RadioInfo radioInfo =  radioItemAdapter.getData().get(position);
                getRadioSongList(radioInfo.getRadioId());
            }
        });

        radioItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                RadioInfo radioInfo =  radioItemAdapter.getData().get(position);
                getRadioSongList(radioInfo.getRadioId());
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        HttpRequest.getCollectRadios(getActivity(), new IResponseListener<RadioCollectInfo>() {
            @Override
            public void onData(RadioCollectInfo data) {
                // Rows replace the current data only when the response holds at least one. An
                // empty or missing list leaves earlier rows in place.
                if (data.getData() != null && data.getData().getRows() != null && data.getData().getRows().size()>0){
                    radioItemAdapter.setNewData(data.getData().getRows());
                }

                // Only one of these two things happens. Zero rows shows the empty view; otherwise
                // the size goes to the host, so 5 radios makes the host's radio tab title end in
                // /5.
                if (radioItemAdapter.getData().size() == 0){
                    radioItemAdapter.onNoData();
                } else if (mActivity != null){
                    mActivity.setMusicTypeCount(MyCollectRadioFragment.this.getClass().getName(),radioItemAdapter.getData().size());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request shows the empty view only when nothing was loaded before, so
                // rows that are already shown stay visible.
                if (radioItemAdapter.getData().size() == 0){
                    radioItemAdapter.onNoData();
                }
            }
        });

    }
    private void getRadioSongList(String id){
        MusicApiClient.getInstance().getDatas_MusicHall_Radio_RadioSongSet(id, new OnRequestListener<List<SongInfo>>() {
            @Override
            public void onResponse(final List<SongInfo> info) {
                Log.e(TAG, "onResponse: "+(info == null ? 0 : info.size()));

                // A null or empty list is treated as a radio with no songs and gets the same toast
                // as a failed request.
                if (info != null && info.size()>0) {
                    // Starts playback at index 0 of the fetched list, passing IdType.Net and the
                    // radio id, then opens the lyric screen.
                    MusicPlayer.playAll(getContext(),info,0, -1L, ListenerUtil.IdType.Net, false,id);
                    Intent intent = new Intent(getContext(), LyricActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showAppToast(getActivity(), "该乐库没有歌曲");
                }
            }
            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showAppToast(getActivity(), "该乐库没有歌曲");
                Log.e(TAG, "onFailure: "+errorMsg);
            }
        });
    }

}

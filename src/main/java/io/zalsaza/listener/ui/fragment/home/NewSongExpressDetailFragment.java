/*
 * Shows a two-column grid of albums for one category, which arrives in the fragment arguments
 * together with an int that picks one of two API endpoints. initData reads both values and builds
 * the adapter, findview binds the views, and initView sets up the grid and a click handler that
 * opens album details. getDatas makes the request, and both endpoints handle the response the same
 * way: replace the grid contents, or show the empty state when nothing is loaded.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumInfo;
import io.zalsaza.listener.netapi.bean.SongTypeInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.AlbumDetailActivity;
import io.zalsaza.listener.ui.adapter.home.NewSongExpressDetailAdapter;

import java.util.List;

public class NewSongExpressDetailFragment extends BaseFragment {
    /**
     * Argument key for the Serializable SongTypeInfo whose dict code is sent to either endpoint.
     */
    public static final String KEY_EXTRA_DATA="NewSongExpressDetailFragment.extra.key";
    /**
     * Argument key for the int that chooses the endpoint.
     */
    public static final String KEY_EXTRA_DATA_INT="NewSongExpressDetailFragment.extra.key.int";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    NewSongExpressDetailAdapter adapter;
    SongTypeInfo typeinfo;
    /**
     * Bundle.getInt returns 0 when the key is missing, so a fragment started without this argument
     * uses the film endpoint.
     */
    int interfaceType=0;//0是电影 1是其它
    @Override
    void initData() {
        typeinfo= (SongTypeInfo) getArguments().getSerializable(KEY_EXTRA_DATA);
        interfaceType=getArguments().getInt(KEY_EXTRA_DATA_INT);
        adapter=new NewSongExpressDetailAdapter(getContext());
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_newsongexpressdetail;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the fragment's adapter field, because the listener parameter of
                // the same name hides it.
                AlbumInfo item = NewSongExpressDetailFragment.this.adapter.getItem(position);
                AlbumDetailActivity.open(getContext(),item);
            }
        });
    }

    @Override
    void getDatas() {
        // Any value other than 0 picks the new-albums endpoint.
        if(interfaceType==0){
            getAlbumDatasByType_Film(typeinfo);
        }else{
            getAlbumDatasByType_Album(typeinfo);
        }
    }
    private void getAlbumDatasByType_Film(SongTypeInfo typeinfo) {
        MusicApiClient.getInstance().getDatas_MusicHall_NewSongExpress_FilmAlbum(typeinfo.getDictCode(), new OnRequestListener<List<AlbumInfo>>() {
            @Override
            public void onResponse(List<AlbumInfo> entity) {
                // setNewData replaces the whole grid, and the empty state follows when the
                // response left it empty.
                adapter.setNewData(entity);
                if(adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }
            @Override
            public void onFailure(String errorMsg, int errCode) {
                // A failed request keeps any albums already shown, and the empty state appears
                // only when the grid has none.
                if(adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }
        });
    }
    private void getAlbumDatasByType_Album(SongTypeInfo typeinfo) {
        MusicApiClient.getInstance().getDatas_MusicHall_NewSongExpress_NewAlbums(typeinfo.getDictCode(), new OnRequestListener<List<AlbumInfo>>() {
            @Override
            public void onResponse(List<AlbumInfo> entity) {
                adapter.setNewData(entity);
                if(adapter.getData().size()==0){
                    adapter.onNoData();
                }
            }
            @Override
            public void onFailure(String errorMsg, int errCode) {
                if(adapter.getData().size()==0){
                    adapter.onNoData();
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

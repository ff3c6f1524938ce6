/*
 * Shows the details of one album in seven text views. The album id comes from a GuessYouLikeInfo
 * passed as the "data" extra on the hosting activity's intent. getDatas requests the details only
 * when a user is logged in, and the response callback fills the views. The views are bound through
 * ButterKnife twice, once in findview and once in onCreateView, and each binding is released at
 * its own lifecycle point.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumDetailInfo;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.util.ToastUtil;

import java.io.Serializable;

public class RecommandAlbumDetailFragment extends BaseFragment {

    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.album_lang)
    TextView albumLang;
    @BindView(R.id.album_date)
    TextView albumDate;
    @BindView(R.id.album_company)
    TextView albumCompany;
    @BindView(R.id.album_type)
    TextView albumType;
    @BindView(R.id.album_faction)
    TextView albumFaction;
    @BindView(R.id.album_desc)
    TextView albumDesc;
    /**
     * Binding made in findview and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Binding made in onCreateView and released in onDestroyView, which runs before onDestroy
     * releases the other binding.
     */
    Unbinder unbinder1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    void initData() {

    }

    @Override
    int getLayoutId() {
        return R.layout.item_recommand_album_detail;
    }

    @Override
    void findview(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    void initView() {

    }

    @Override
    void getDatas() {
        // When no user is logged in nothing is requested, and the views keep the text from the
        // layout.
        if (UserManager.getInstance().isLogin()) {
            loadData();
        }
    }

    private void loadData() {
        // Reads the hosting activity's intent, so the fragment must still be attached when this
        // runs.
        Intent intent = getActivity().getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        // Without the extra there is no album to show, so a toast appears and the activity closes.
        if (serializable == null) {
            ToastUtil.showAppToast(getActivity(), "列表数据为空");
            getActivity().finish();
            return;
        }
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        GuessYouLikeInfo mInfo = (GuessYouLikeInfo) serializable;

        MusicApiClient.getInstance().getAlbumDetailInfo(mInfo.getAlbumId(), new
                OnRequestListener<AlbumDetailInfo>() {
                    @Override
                    public void onResponse(AlbumDetailInfo entity) {
                        // The response can arrive after unbinding has set the fields to null.
                        // Returning here keeps setText from being called on a null view.
                        if (albumName == null) {
                            return;
                        }
                        albumName.setText(entity.getAlbumName());

                        albumDate.setText(entity.getAlbumPublishDate());

                        albumCompany.setText(entity.getAlbumCompany());

                        albumFaction.setText(entity.getAlbumFaction());

                        albumDesc.setText(entity.getAlbumDesc());

                        albumType.setText(entity.getAlbumType());

                        albumLang.setText(entity.getAlbumLang());

                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {

                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }
}

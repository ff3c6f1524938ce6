/*
 * Shows the descriptive details of one album. The album id comes from the fragment arguments, and
 * the views are bound with ButterKnife. getDatas asks MusicApiClient for the description, and the
 * response fills seven text views. A response that arrives after the views are unbound is dropped.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.AlbumDetailInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;

public class AlbumDescriptionFragment extends BaseFragment {

    /**
     * Argument key under which the caller supplies the album id as a String.
     */
    public static final String EXTRA_KEY = "AlbumDescriptionFragment.extra.key";

    @BindView(R.id.albumdescription_album_title)
    TextView albumdescriptionAlbumTitle;
    @BindView(R.id.albumdescription_album_language)
    TextView albumdescriptionAlbumLanguage;
    @BindView(R.id.albumdescription_album_publishtime)
    TextView albumdescriptionAlbumPublishtime;
    @BindView(R.id.albumdescription_album_publishcompany)
    TextView albumdescriptionAlbumPublishcompany;
    @BindView(R.id.albumdescription_album_type)
    TextView albumdescriptionAlbumType;
    @BindView(R.id.albumdescription_album_musicstyle)
    TextView albumdescriptionAlbumMusicstyle;
    @BindView(R.id.albumdescription_album_detail)
    TextView albumdescriptionAlbumDetail;

    String albumId;

    Unbinder unbinder;

    public AlbumDescriptionFragment() {

    }

    @Override
    void initData() {
        // Requires an argument bundle, because getArguments() is null without one and this line
        // would throw. A missing key leaves albumId null, which is passed straight to the request.
        albumId = getArguments().getString(EXTRA_KEY);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_albumdescription;
    }

    @Override
    void findview(View rootView) {
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this,rootView);
    }

    @Override
    void initView() {

    }

    @Override
    void getDatas() {
        // Reads albumId from initData, so initData must have run first.
        getAlbumDescription(albumId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound TextView field; from then on a pending response finds a null title
        // view and stops.
        unbinder.unbind();
    }

    //=================================================================================================== 业务逻辑
    private void getAlbumDescription(String albumId) {
        MusicApiClient.getInstance().getDatas_MusicHall_Singer_AlbumDetailDescriptionInfo(albumId, new OnRequestListener<AlbumDetailInfo>() {
            @Override
            public void onResponse(AlbumDetailInfo entity) {
                // Checking the title covers all seven views, since unbind nulls them together. A
                // null title means the view is gone, and setText would throw NullPointerException.
                if (albumdescriptionAlbumTitle == null) {
                    return;
                }
                setDescriptionView(entity);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }
    /**
     * Copies seven getters one-to-one into the text views; the music-style view takes
     * getAlbumFaction.
     */
    private void setDescriptionView(AlbumDetailInfo entity) {
        albumdescriptionAlbumTitle.setText(entity.getAlbumName());
        albumdescriptionAlbumLanguage.setText(entity.getAlbumLang());
        albumdescriptionAlbumPublishtime.setText(entity.getAlbumPublishDate());
        albumdescriptionAlbumPublishcompany.setText(entity.getAlbumCompany());
        albumdescriptionAlbumType.setText(entity.getAlbumType());
        albumdescriptionAlbumMusicstyle.setText(entity.getAlbumFaction());
        albumdescriptionAlbumDetail.setText(entity.getAlbumDesc());
    }

}

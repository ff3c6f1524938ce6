/*
 * Shows a singer's introduction, basic data and experience, each rendered from HTML. The
 * SingerInfo arrives in the fragment arguments under EXTRA_KEY. getDatas requests the singer's
 * details by id, and the response fills the three text views; a failure leaves them unchanged.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SingerDetailInfo;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;

public class SingerDescriptionFragment extends BaseFragment {
    public static final String EXTRA_KEY = "SingerDescriptionFragment.extra.key";
    SingerInfo singerInfo;
    Unbinder unbinder;
    @BindView(R.id.singerdetail_introduciton)
    TextView singerdetailIntroduciton;
    @BindView(R.id.singerdetail_basedata)
    TextView singerdetailBasedata;
    @BindView(R.id.singerdetail_experience)
    TextView singerdetailExperience;

    @Override
    void initData() {
        // getArguments must be non-null here, and getDatas later reads the singer id from the
        // value stored under EXTRA_KEY.
        singerInfo = (SingerInfo) getArguments().getSerializable(EXTRA_KEY);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_singerdescription;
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
        MusicApiClient.getInstance().getDatas_MusicHall_Singer_SingerDetail(singerInfo.getSingerId(),
                new
                        OnRequestListener<SingerDetailInfo>() {
                            @Override
                            public void onResponse(SingerDetailInfo entity) {
                                initSingerDescriptionView(entity);
                            }

                            @Override
                            public void onFailure(String errorMsg, int errCode) {

                            }
                        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initSingerDescriptionView(SingerDetailInfo info) {
        // Any exception while setting the text is caught and printed, for example a null view
        // after onDestroyView. Views set before the failing line keep their new text.
        try {
            singerdetailIntroduciton.setText(Html.fromHtml(info.getSingerBrief()));
            singerdetailBasedata.setText(Html.fromHtml(info.getSingerBasic()));
            singerdetailExperience.setText(Html.fromHtml(info.getSingerDetail()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the description of one song sheet. initData reads the catalog id from the arguments,
 * findview binds the views, and initView keeps the host activity when it is a
 * SongSheetDetailActivity. Every onResume requests the sheet's details. A response stores the
 * info, hands it to the activity's updateIcon, rebuilds the row of category tags, and fills the
 * title and description. Failures are ignored, and getDatas does nothing, so loading happens only
 * on resume.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongSheetDetailInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.SongSheetDetailActivity;

import java.util.List;

public class SongSheetDescriptionFragment extends BaseFragment {

  @BindView(R.id.songsheetdesc_type_layout)
  LinearLayout songsheetdescTypeLayout;
  @BindView(R.id.songsheetdesc_title)
  TextView     songsheetdescTitle;
  @BindView(R.id.songsheetdesc_content)
  TextView     songsheetdescContent;
  /**
   * Set in findview and released in onDestroyView.
   */
  Unbinder unbinder;
  /**
   * Stays null when the host is another activity type, and the response then skips the icon
   * update.
   */
  SongSheetDetailActivity mActivity;
  /**
   * Latest detail response; null until the first one arrives.
   */
  SongSheetDetailInfo mSongSheetDetailInfo;
  java.lang.String catalogId;

  /**
   * Argument key whose value is the catalog id string sent with the detail request.
   */
  public static final String EXTRA_KEY = "SongSheetDescriptionFragment.extra.key";

  @Override void initData() {
    // getArguments() is null if the fragment was created without a Bundle, and this line then
    // throws; a missing key leaves catalogId null.
    catalogId = getArguments().getString(EXTRA_KEY);
  }

  @Override int getLayoutId() {
    return R.layout.fragment_songsheetdescription;
  }

  @Override void findview(View view) {
    unbinder = ButterKnife.bind(this, view);
  }

  @Override void initView() {

    // instanceof is also false for a null activity, so mActivity simply stays unset.
    if (getActivity() instanceof SongSheetDetailActivity) {
      mActivity = (SongSheetDetailActivity) getActivity();
    }
  }

  /**
   * Returns null until onResume's request has answered.
   */
  public SongSheetDetailInfo getSongSheetDetailInfo() {
    return mSongSheetDetailInfo;
  }

  @Override public void onResume() {
    super.onResume();
    // Issued on every resume, so coming back to the fragment fetches again and rebuilds the tags.
    MusicApiClient.getInstance()
        .getDatas_Mine_CoustomSongSheet_SongSheetDetailInformation(catalogId,
            new OnRequestListener<SongSheetDetailInfo>() {
              @Override public void onResponse(SongSheetDetailInfo entity) {
                // Any exception thrown while applying the response is printed and the remaining
                // updates are skipped. This includes an exception from a null entity, or from view
                // fields already nulled by unbind.
                try {
                  mSongSheetDetailInfo = entity;
                  if (mActivity != null) {
                    mActivity.updateIcon(mSongSheetDetailInfo);
                  }
                  List<SongSheetDetailInfo.CatalogTypesBean> catalogTypes =
                      entity.getCatalogTypes();
                  // Old tags are cleared first so that a repeated response replaces the row
                  // instead of appending to it.
                  songsheetdescTypeLayout.removeAllViews();

                  addType(songsheetdescTypeLayout, catalogTypes);
                  Log.e(TAG, "onResponse:SongSheetDetailInfo " + entity.toString());
                  songsheetdescTitle.setText(entity.getCatalogName());
                  songsheetdescContent.setText(entity.getCatalogDesc());
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              // A failure leaves whatever the views showed before.
              @Override public void onFailure(String errorMsg, int errCode) {

              }
            });
  }

  @Override void getDatas() {

  }

  /**
   * A null list adds nothing. Otherwise one TextView is appended per category, in list order, all
   * sharing one LayoutParams with 20/5/10/5 px margins and 20/5/20/5 px padding; three categories
   * yield three tags. setTextSize(18) is in sp.
   */
  private void addType(LinearLayout layout, List<SongSheetDetailInfo.CatalogTypesBean> datas) {
    if (datas == null) return;
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(20, 5, 10, 5);
    for (int i = 0; i < datas.size(); i++) {
      TextView textView = new TextView(getContext());
      textView.setText(datas.get(i).getSongTypeName());
      textView.setBackgroundResource(R.drawable.shape_black_stoke);
      textView.setTextColor(Color.parseColor("#666666"));
      textView.setTextSize(18);
      textView.setPadding(20, 5, 20, 5);
      textView.setLayoutParams(params);
      layout.addView(textView);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // unbinder is set only in findview, so this assumes findview ran for this view.
    unbinder.unbind();
  }
}

/*
 * Lets the user pick up to three tags for a song list and returns them to the caller.
 * initParameter reads the song list passed as "info". initView creates the toolbar and a
 * LabelChoiceAdapter over an empty list, and loadData fills that adapter with tag groups from
 * MusicApiClient. Pressing the toolbar's 保存 runs save, which gathers the checked tags from each
 * group's FlowTagLayout. If one to three tags are chosen, save sends the song list back as the
 * "info" result.
 */
package io.zalsaza.listener.ui.activity.songlist;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hhl.library.FlowTagLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongSheetClassifyInfo;
import io.zalsaza.listener.netapi.bean.SongSheetDetailInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.LabelChoiceAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择标签
 */

public class LabelChoiceActivity extends BaseCustomActivity {

    /**
     * Starts empty, because the adapter is built over it before the tag groups arrive.
     */
    private List<SongSheetClassifyInfo> mList = new ArrayList<>(2);
    private ListView mListView;
    private LabelChoiceAdapter mAdapter;
    ToolbarManager toolbarManager;
    private LinearLayout mLayout;
    /**
     * The song list being edited. It is null if the caller passed no "info", in which case save
     * creates a new one.
     */
    private SongSheetDetailInfo mSongInfo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_label_choice;
    }

    @Override
    public void initParameter() {
        super.initParameter();
        mSongInfo = (SongSheetDetailInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    public void initView() {
        super.initView();
        mLayout = (LinearLayout) findViewById(R.id.layout);
        toolbarManager = new ToolbarManager(this, mLayout);
        toolbarManager.setTitle("选择标签");
        toolbarManager.setSubTitle("保存");
        toolbarManager.setSubTitleVisible(true);
        toolbarManager.setRightVisible(true);
        toolbarManager.setRightLayoutClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        mAdapter = new LabelChoiceAdapter(this, mList, mSongInfo);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);

    }

    /***
     * 保存
     */
    public void save() {
        // One FlowTagLayout per tag group, or null, in which case the screen shows a failure toast
        // and closes without setting a result.
        List<FlowTagLayout> list = mAdapter.getTabLayouts();

        if (list == null) {
            ToastUtil.showAppToast(this, "标签加载失败");
            finish();
        } else {
            List<SongSheetDetailInfo.CatalogTypesBean> songInfos = new ArrayList<>(2);
            List<SongSheetClassifyInfo> datas = mAdapter.getData();
            // Layout j is paired with group j of the adapter data, and checked index i with child
            // i of that group, so both lists must keep the same order and length.
            for (int j = 0; j < list.size(); j++) {
                FlowTagLayout tag = list.get(j);
                SongSheetClassifyInfo info = datas.get(j);
                for (int i = 0; i < tag.mCheckedTagArray.size(); i++) {
                    if (tag.mCheckedTagArray.get(i)) {
                        //选中的选项
                        SongSheetClassifyInfo.ChildsBean item = info.getChilds().get(i);
                        SongSheetDetailInfo.CatalogTypesBean so = new SongSheetDetailInfo.CatalogTypesBean();
                        so.setSongTypeId(item.getSongTypeId());
                        so.setSongTypeName(item.getTypeName());
                        songInfos.add(so);
                    }
                }
            }
            if (mSongInfo == null) {
                mSongInfo = new SongSheetDetailInfo();
            }
            // The chosen tags replace the song list's types before the count is checked, so a
            // rejected save still changes mSongInfo.
            mSongInfo.setCatalogTypes(songInfos);
            // Counts are checked only after all groups are collected. One tag in one group plus
            // two in another gives 3 and is accepted, while 2 plus 2 gives 4 and shows the limit
            // toast.
            if (mSongInfo.getCatalogTypes() == null || mSongInfo.getCatalogTypes().size() == 0) {
                ToastUtil.showAppToast(this, "请选择标签");
            } else if (mSongInfo.getCatalogTypes().size() > 3) {
                ToastUtil.showAppToast(this, "最多只能选3个");
            } else {
                Intent intent = new Intent();
                intent.putExtra("info", mSongInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    @Override
    public void loadData() {
        super.loadData();

        MusicApiClient.getInstance().getDatas_Mine_CoustomSongSheet_SongSheetDetailInformation(new OnRequestListener<List<SongSheetClassifyInfo>>() {
            @Override
            public void onResponse(List<SongSheetClassifyInfo> entity) {
                mAdapter.setData(entity);
            }

            // A failed load leaves the groups empty and shows a message.
            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showAppToast(LabelChoiceActivity.this, "标签加载失败");
            }
        });

    }

}

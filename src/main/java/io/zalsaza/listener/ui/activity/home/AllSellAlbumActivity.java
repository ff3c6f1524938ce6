/*
 * Shows an album filter screen: radio groups for region, sex and music style above a recycler
 * list, under a toolbar with a share action. initView uses the adapter made in initData and the
 * recycler view that findView binds through ButterKnife, so both must have run before it. Tapping
 * the toolbar's right side only shows a short "share" toast. getDatasFromNet issues no request.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.ui.adapter.home.SingerAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SectionInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SingerClassifyMultiInfo;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

import java.util.ArrayList;
import java.util.List;

public class AllSellAlbumActivity extends BaseActivity {
    @BindView(R.id.allsellalbum_region_all)
    RadioButton allsellalbumRegionAll;
    @BindView(R.id.allsellalbum_region_mainland)
    RadioButton allsellalbumRegionMainland;
    @BindView(R.id.allsellalbum_region_honkang)
    RadioButton allsellalbumRegionHonkang;
    @BindView(R.id.allsellalbum_region_jk)
    RadioButton allsellalbumRegionJk;
    @BindView(R.id.allsellalbum_region_euan)
    RadioButton allsellalbumRegionEuan;
    @BindView(R.id.allsellalbum_region_other)
    RadioButton allsellalbumRegionOther;
    @BindView(R.id.allsellalbum_region)
    RadioGroup allsellalbumRegion;
    @BindView(R.id.allsellalbum_all)
    RadioButton allsellalbumAll;
    @BindView(R.id.allsellalbum_male)
    RadioButton allsellalbumMale;
    @BindView(R.id.allsellalbum_sex_female)
    RadioButton allsellalbumSexFemale;
    @BindView(R.id.allsellalbum_region_group)
    RadioButton allsellalbumRegionGroup;
    @BindView(R.id.allsellalbum_region_1)
    RadioButton allsellalbumRegion1;
    @BindView(R.id.allsellalbum_region_2)
    RadioButton allsellalbumRegion2;
    @BindView(R.id.allsellalbum_sex)
    RadioGroup allsellalbumSex;
    @BindView(R.id.allsellalbum_musicstyle_all)
    RadioButton allsellalbumMusicstyleAll;
    @BindView(R.id.allsellalbum_musicstyle_popu)
    RadioButton allsellalbumMusicstylePopu;
    @BindView(R.id.allsellalbum_musicstyle_rock)
    RadioButton allsellalbumMusicstyleRock;
    @BindView(R.id.allsellalbum_musicstyle_ballad)
    RadioButton allsellalbumMusicstyleBallad;
    @BindView(R.id.allsellalbum_musicstyle_classic)
    RadioButton allsellalbumMusicstyleClassic;
    @BindView(R.id.allsellalbummusicstyle_other)
    RadioButton allsellalbummusicstyleOther;
    @BindView(R.id.allsellalbum_musicstyle)
    RadioGroup allsellalbumMusicstyle;
    @BindView(R.id.allsellalbumrecycleview)
    RecyclerView allsellalbumrecycleview;
    @BindView(R.id.singer_rootview)
    LinearLayout singerRootview;
    /**
     * Created in initData and handed to the recycler view in initView, so initData has to run
     * before initView or the list gets a null adapter.
     */
    SingerAdapter adapter;
    /**
     * Starts this screen with an explicit intent that carries no extras or flags, so it opens in
     * the caller's task when the caller is an Activity.
     */
    public static void open(Context context){
        Intent intent=new Intent(context,AllSellAlbumActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_all_sell_album;
    }

    @Override
    public void initData() {
        // Builds one section-title entry labelled "hottest", followed by twenty singer entries
        // that each wrap a freshly constructed SingerInfo; the type constant passed with each
        // entry tells the two kinds apart.
        List<SingerClassifyMultiInfo> infos=new ArrayList<>();
        infos.add(new SingerClassifyMultiInfo(new SectionInfo("最热"),SingerClassifyMultiInfo.TYPE_SECTION_TITLE));
        for (int i = 0; i < 20; i++) {
            infos.add(new SingerClassifyMultiInfo(new SingerInfo(),SingerClassifyMultiInfo.TYPE_SIGER));
        }
        adapter=new SingerAdapter(this);
    }

    @Override
    public void findView() {
        // Binding must come first, because the ToolbarManager below receives singerRootview, which
        // is null until this call assigns it.
        ButterKnife.bind(this);
        ToolbarManager t = new ToolbarManager(this, singerRootview);
        t.setTitle("全部");
        t.setRightImageSrc(R.drawable.fenxiang_bai);
        t.setRightVisible(true);
        t.setRightImageVisible(true);
        t.setSubTitleVisible(false);
        // Any tap on the toolbar's right layout shows a short toast reading "share"; nothing else
        // happens.
        t.setRightLayoutClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AllSellAlbumActivity.this, "分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initView() {
        // LinearLayoutManager defaults to vertical, so items stack top to bottom; the divider
        // receives LinearLayoutManager.HORIZONTAL as its orientation argument.
        allsellalbumrecycleview.setLayoutManager(new LinearLayoutManager(this));
        allsellalbumrecycleview.setAdapter(adapter);
        allsellalbumrecycleview.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL));

    }

    /**
     * Left empty, so this screen makes no network request.
     */
    @Override
    public void getDatasFromNet() {

    }
}

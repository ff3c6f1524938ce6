/*
 * Lists singers in pages of 20 under a header of three radio-button filters (region, sex, style),
 * with a side bar for jumping by letter. getDatasFromNet first loads the filter categories; on
 * success it builds the header and fetches page 1 with no filters. The map field holds the chosen
 * entry for each filter key. Radio changes, pull-to-refresh and load-more all read map through
 * headerChoseType, which either restarts at page 1 or fetches the next page. pagerNum is the page
 * counter that both fetch methods share.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SingerInfo;
import io.zalsaza.listener.netapi.bean.SingerTypeInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.search.SearchActivity1;
import io.zalsaza.listener.ui.adapter.home.SingerAdapter;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SingerMutilInfo;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.SideBar;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 歌手
 */

public class SingerActivity extends BaseBusinessActivity {

    //存放选择的分类
    Map<String,SingerTypeInfo.BaseTypeInfo> map = new HashMap<>();

    @BindView(R.id.singer_rootview)
    LinearLayout singerRootview;
    @BindView(R.id.singer_recycleview)
    RecyclerView singerRecycleview;
    @BindView(R.id.singer_sidebar)
    SideBar singerSidebar;
    @BindView(R.id.singer_swipeRefreshLayout)
    SwipeRefreshLayout singerSwipeRefreshLayout;

    /**
     * Holds the header view plus one SingerMutilInfo row per singer. getData() returns only these
     * rows, not the header.
     */
    SingerAdapter singerAdapter;

    /**
     * Page counter. It is 0 until the first fetch, getSongs sets it to 1, and getSongs_Next raises
     * it by one before each request, whether or not that request succeeds.
     */
    int pagerNum = 0;
    /**
     * Used both as the requested page size and as the end-of-data test: a page with fewer than 20
     * entries means there are no more pages.
     */
    int pageSize = 20;

    public static void open(Context context){
        Intent intent = new Intent(context,SingerActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_singer;
    }
    @Override
    public void initData() {
        singerAdapter = new SingerAdapter(this);

    }
    @Override
    public void findView() {
        ButterKnife.bind(this);
        ToolbarManager t = new ToolbarManager(this,singerRootview);
        t.setTitle("歌手");
        t.setRightImageSrc(R.drawable.sousuo);
        t.setRightVisible(true);
        t.setRightImageVisible(true);
        t.setSubTitleVisible(false);
        t.setRightLayoutClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity1.open(SingerActivity.this);
            }
        });
    }
    @Override
    public void initView() {
        singerRecycleview.setLayoutManager(new LinearLayoutManager(this));
        singerRecycleview.addItemDecoration(new RecycleViewDivider(this, 0));
        singerRecycleview.setAdapter(singerAdapter);
        // This path takes the filter codes from the map the adapter passes in, not from the
        // activity's own map field, and always restarts at page 1.
        singerAdapter.setOnSingerTypeChoseLisenter(new SingerAdapter.SingerTypeChoseLisenter() {
            @Override
            public void onType(Map<String, SingerTypeInfo.BaseTypeInfo> typeInfoMap) {
                SingerTypeInfo.BaseTypeInfo regionInfo = typeInfoMap.get("region");
                SingerTypeInfo.BaseTypeInfo sexInfo = typeInfoMap.get("sex");
                SingerTypeInfo.BaseTypeInfo styleInfo = typeInfoMap.get("style");
                String region = regionInfo==null ?"" : regionInfo.getDictCode();
                String sex = sexInfo==null ?"" : sexInfo.getDictCode();
                String s = styleInfo==null ?"" : styleInfo.getDictCode();
                getSongs(region,sex,s);
            }
        });

        singerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SingerMutilInfo item = singerAdapter.getItem(position);

                // Only singer rows open the detail screen; a tap on any other item type does
                // nothing.
                if(item.getItemType() == SingerMutilInfo.TYPE_SINGER){
                    SingerInfo singerInfo = item.getSingerInfo();
                    SingerDetailActivity.open(SingerActivity.this,singerInfo);
                }

            }
        });

        initBottomMenu();

        //监听滚动
        singerRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖着滑

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //不拖不滑

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //正在滚动
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                manager.findFirstVisibleItemPosition();
            }
        });


        //设置字母监听
        singerSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scans the rows in order and scrolls to the first singer whose index letter
                // equals the touched letter. If none matches, the list stays where it is.
                List<SingerMutilInfo> data = singerAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    SingerInfo singerInfo = data.get(i).getSingerInfo();
                    if (singerInfo == null ) continue;
                    //这里是拼音比较
                    String singerName = singerInfo.getSingerName();
                    // pinyin4j returns null for a character that is not a Chinese character, and
                    // for a character with several readings it returns each one; only the first
                    // reading is used.
                    String[] pingying = PinyinHelper.toHanyuPinyinStringArray(singerName.charAt(0));
                    String key = "";

                    if (pingying != null) {
                        // The index letter is the first letter of that reading in upper case; for
                        // example, a reading "zhou1" gives "Z". Otherwise the name's first
                        // character is used unchanged.
                        key += pingying[0].toUpperCase().charAt(0);
                    }else{
                        key += singerName.charAt(0);
                    }
                    if(key.equals(s)){
                        // The header row (the filters) comes before the data rows.
                        singerRecycleview.scrollToPosition(i + 1);
                        return;
                    }

                }
            }

            @Override
            public void onTouchOutChanged() {


            }
        });


        singerSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the filters currently stored in map.
                headerChoseType(map,false);
            }
        });

        singerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests the next page with the same stored filters; the adapter calls
                // this when the list is scrolled to its end.
                headerChoseType(map,true);
            }
        },singerRecycleview);

    }
    @Override
    public void getDatasFromNet() {
        // Only the filter categories are fetched here; the first page of singers is requested once
        // they arrive.
        getSingerType();
    }

    private void getSingerType() {
        MusicApiClient.getInstance().getDatas_MusicHall_Singer_SingerType(new OnRequestListener<SingerTypeInfo>() {
            @Override
            public void onResponse(SingerTypeInfo entity) {
                addHeader(entity);
             // Page 1 is requested with empty codes, meaning no filter, which matches the "全部"
             // buttons that start checked.
             getSongs("","","");
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {


                // On failure, no header is built and no singer page is requested; only the refresh
                // spinner is stopped.
                singerSwipeRefreshLayout.setRefreshing(false);


            }
        });
    }

    private void initBottomMenu() {
        BottomMenuFragment fragment1 = new BottomMenuFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout,fragment1)
                .commitAllowingStateLoss();

    }

    /**
     * 第一次请求
     * @param areDicCode
     * @param sexDicCode
     * @param stleyDicCode
     */
    private void getSongs(String areDicCode,String sexDicCode,String stleyDicCode) {

        // Starting over resets the counter, so the next load-more asks for page 2.
        pagerNum =1;

        MusicApiClient.getInstance().getDatas_MusicHall_Singer_SingerList(areDicCode, "", sexDicCode, stleyDicCode, String.valueOf(pagerNum), ""+pageSize, new OnRequestListener<List<SingerInfo>>() {
            @Override
            public void onResponse(List<SingerInfo> entity) {
                List<SingerMutilInfo> singerMutilInfos = new ArrayList<>();
                if (entity != null) {
                    for (SingerInfo info : entity) {
                        singerMutilInfos.add(new SingerMutilInfo(info));
                    }
                }

                singerSwipeRefreshLayout.setRefreshing(false);
                // loadMoreComplete clears the adapter's loading state. loadMoreEnd then marks the
                // list finished when this page is short, for example 12 entries against a pageSize
                // of 20.
                singerAdapter.loadMoreComplete();
                if(entity==null||entity.size()<pageSize){
                    singerAdapter.loadMoreEnd();
                }

                // size is read before the list is replaced, to tell a first load apart from a
                // reload.
                int size = singerAdapter.getData().size();
                if(entity==null||entity.size()==0){
                    ToastUtil.showAppToast(SingerActivity.this,  "找不到符合条件的歌手");

                }

                // With an empty adapter, the new list is set even if it is empty. With rows
                // already shown, an empty result keeps the old rows and only the toast reports it.
                // For example, with 20 rows shown and a filter that returns 0, the toast appears
                // and the 20 rows stay.
                if(size ==0){
                    singerAdapter.setNewData(singerMutilInfos);
                }else if(entity!=null && entity.size()>0){
                    singerAdapter.setNewData(singerMutilInfos);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                singerSwipeRefreshLayout.setRefreshing(false);
                singerAdapter.loadMoreComplete();
                // Failure puts the error message into the adapter's no-data text; the rows
                // themselves are not touched here.
                singerAdapter.onNoDataText("发生错误:"+errorMsg);

            }
        });
    }

    /**
     * 获取下一页的时候
     *
     * @param areDicCode
     * @param sexDicCode
     * @param stleyDicCode
     */
    private void getSongs_Next(String areDicCode,String sexDicCode,String stleyDicCode) {

        // The counter advances before the request is sent. On failure, loadMoreEnd stops any
        // further load-more, so paging ends there.
        pagerNum += 1;

        MusicApiClient.getInstance().getDatas_MusicHall_Singer_SingerList(areDicCode, "", sexDicCode, stleyDicCode, String.valueOf(pagerNum), ""+pageSize, new OnRequestListener<List<SingerInfo>>() {
            @Override
            public void onResponse(List<SingerInfo> entity) {
                List<SingerMutilInfo> singerMutilInfos = new ArrayList<>();
                // The new list is the current rows followed by this page, and one setNewData call
                // replaces the adapter data with it.
                if(singerAdapter.getData()!=null){
                    singerMutilInfos.addAll(singerAdapter.getData());
                }
                if (entity != null) {
                    for (SingerInfo info : entity) {
                        singerMutilInfos.add(new SingerMutilInfo(info));
                    }
                }

                singerSwipeRefreshLayout.setRefreshing(false);
                singerAdapter.loadMoreComplete();
                // A short non-empty page ends paging here; a null or empty page ends it after the
                // data is set below.
                if(entity!=null&&entity.size()<pageSize){
                    singerAdapter.loadMoreEnd();
                }

                singerAdapter.setNewData(singerMutilInfos);

                if(entity==null||entity.size()==0){
                    //没有更多
                    singerAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                singerSwipeRefreshLayout.setRefreshing(false);
                singerAdapter.loadMoreComplete();
                singerAdapter.loadMoreEnd();

            }
        });
    }


    /**
     * 添加header
     */
    private void addHeader(SingerTypeInfo typeInfo) {
        // With null categories no header is added, but getSingerType still goes on to request page
        // 1.
        if(typeInfo != null){

            View headerView = getLayoutInflater().inflate(R.layout.item_singer_header_add,null);
            RadioGroup region = (RadioGroup) headerView.findViewById(R.id.singer_header_radiogroup_region);
            RadioGroup sex = (RadioGroup) headerView.findViewById(R.id.singer_header_radiogroup_sex);
            RadioGroup style = (RadioGroup) headerView.findViewById(R.id.singer_header_radiogroup_style);
            List<SingerTypeInfo.BaseTypeInfo> areas = typeInfo.getAreas();
            List<SingerTypeInfo.BaseTypeInfo> sexs = typeInfo.getSexs();
            List<SingerTypeInfo.BaseTypeInfo> types = typeInfo.getTypes();
            // The three groups are filled before their listeners are set. Because of that,
            // checking the default "全部" button while adding it does not start a request.
            addRadioButton(region,areas);
            addRadioButton(sex,sexs);
            addRadioButton(style,types);

            region.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // Button ids equal their child index (set in addRadioButton), so the checked
                    // id can be passed to getChildAt. Choosing "全部" stores an entry with code "",
                    // which requests the same as no filter.
                    SingerTypeInfo.BaseTypeInfo tag = (SingerTypeInfo.BaseTypeInfo) group.getChildAt(group.getCheckedRadioButtonId()).getTag();
                    if(tag!=null)
                        map.put("region",tag);
                    headerChoseType(map,false);

                }
            });

            sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                    SingerTypeInfo.BaseTypeInfo tag = (SingerTypeInfo.BaseTypeInfo) group.getChildAt(group.getCheckedRadioButtonId()).getTag();
                    if(tag!=null)
                        map.put("sex",tag);
                    headerChoseType(map,false);

                }
            });

            style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    SingerTypeInfo.BaseTypeInfo tag = (SingerTypeInfo.BaseTypeInfo) group.getChildAt(group.getCheckedRadioButtonId()).getTag();
                    if(tag!=null)
                        map.put("style",tag);
                    headerChoseType(map,false);
                }
            });


            // The adapter shows this view above all singer rows.
            singerAdapter.addHeaderView(headerView);

        }
    }

    /**
     * Rebuilds one RadioGroup from a category list. It inserts a "全部" entry with an empty code at
     * index 0 of the caller's own list, so that list grows by one on each call. For example, 3
     * regions become 4 buttons, and the first is checked.
     */
    public void addRadioButton(RadioGroup group, List<SingerTypeInfo.BaseTypeInfo> entity){

        group.removeAllViews();

        //添加全部一项
        SingerTypeInfo.BaseTypeInfo baseTypeInfo = new SingerTypeInfo.BaseTypeInfo();
        baseTypeInfo.setDictName("全部");
        baseTypeInfo.setDictCode("");
        entity.add(0,baseTypeInfo);

        int size = entity.size();

        RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // rlp is a template: each button gets its own copy, so the last one can take an extra
        // right margin without affecting the others.
        rlp.leftMargin = (int) getResources().getDimension(R.dimen.x10);
        rlp.weight = 1;


        for (int i = 0; i < size; i++) {

            RadioButton button = new RadioButton(this);

            ColorStateList selector_color_text = getResources().getColorStateList(R.color.selector_raidobutton);

            button.setTextColor(selector_color_text);
            // A transparent drawable hides the radio circle, so only the text, coloured by the
            // selector, shows which button is checked.
            button.setButtonDrawable(new ColorDrawable(0x0));

            String dictName = entity.get(i).getDictName();
            if(dictName!=null){
                button.setText(dictName);
            }else{
                // A null name still produces a button, but an invisible one, so the ids keep
                // matching child indexes and its slot in the row is kept.
                button.setText("组合");
                button.setVisibility(View.INVISIBLE);
            }
            button.setPadding(15, 0,15, 0);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(16);
            // Id i equals the child index; the change listeners rely on this to find the checked
            // button with getChildAt.
            button.setId(i);
            // The tag carries the category entry that the listeners read back and store in map.
            button.setTag(entity.get(i));
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(rlp);
            // The copy constructor takes the template's size and margins; the weight is set again
            // here.
            lp.weight = rlp.weight;
            if (i == size-1){
                lp.rightMargin = (int) getResources().getDimension(R.dimen.x5);
            }

            if(i == 0){
                button.setChecked(true);
            }

            button.setLayoutParams(lp);

            group.addView(button);

        }
    }

    /**
     * 选择了标签排序之后
     * @param typeInfoMap
     */
    private void headerChoseType(Map<String, SingerTypeInfo.BaseTypeInfo> typeInfoMap,boolean isNext){
        // A missing key and the "全部" entry both give code "", so the request is unfiltered on that
        // axis. For example, with only a region chosen, the codes are (its code, "", "").
        SingerTypeInfo.BaseTypeInfo regionInfo = typeInfoMap.get("region");
        SingerTypeInfo.BaseTypeInfo sexInfo = typeInfoMap.get("sex");
        SingerTypeInfo.BaseTypeInfo styleInfo = typeInfoMap.get("style");
        String region = regionInfo==null ?"" : regionInfo.getDictCode();
        String sex = sexInfo==null ?"" : sexInfo.getDictCode();
        String s = styleInfo==null ?"" : styleInfo.getDictCode();

        if(isNext){
            getSongs_Next(region,sex,s);
        }else{
            getSongs(region,sex,s);
        }
    }


}

/*
 * Runs the search screen: it shows hot words fetched from the network and the locally saved search
 * history, and switches to a paged song result list when results arrive. Keywords reach goSearche
 * from the hot-word tags, history rows or the keyboard action; it saves the keyword to
 * SharedPreferences and refreshes the history list from there. Paged results come through
 * loadSearchMusic, which keeps page index and keyword in fields so the adapter's load-more
 * callback can fetch the next page. initView depends on the adapters created in initData and the
 * views bound in findView.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.hhl.library.adapter.TagAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.HotWords;
import io.zalsaza.listener.netapi.bean.SearchResultInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.search.SearchSongFragnemt;
import io.zalsaza.listener.ui.adapter.home.SingerSonglistAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseBusinessActivity implements OnTagClickListener, TextView.OnEditorActionListener {

    /**
     * Starts the screen; no extras are passed.
     */
    public static void open(Context mContext) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_taglayout)
    FlowTagLayout searchTaglayout;
    @BindView(R.id.search_listview)
    ListView searchListview;
    @BindView(R.id.search_clearhistroy)
    TextView searchClearhistroy;
    @BindView(R.id.search_hottag_txt)
    TextView searchHottagTxt;
    @BindView(R.id.search_line1)
    View searchLine1;
    @BindView(R.id.search_line2)
    View searchLine2;
    @BindView(R.id.search_txt2)
    TextView searchTxt2;
    @BindView(R.id.search_line3)
    View searchLine3;

    @BindView(R.id.search_result_list)
    RecyclerView searchResultList;
    @BindView(R.id.search_result_num)
    TextView searchResultNum;
    @BindView(R.id.search_result_list_layout)
    LinearLayout searchResultListLayout;

    /**
    * 页卡的Fragment
    */
    private List<Fragment> list;
    /**
     * 页卡的标题
     */
    final private String[] titles = {"即时充值", "加油套餐"};
    /**
     * 页卡适配器
     */
    private MyAdapter adapter;
    /**
     *
     * 标签
     */
    TagAdapter<String> tagAdapter;
    List<String> tagInfos; //热词
    List<String> histroyStrs; //搜索历史
    /**
     * 歌曲列表
     */
    SingerSonglistAdapter singerSonglistAdapter;
    ArrayAdapter<String> mHistoryAdapter;
    /**
     * Created on the first item-child click and reused afterwards; its single callback reads
     * mMenuPosition, which is why the tapped position is stored in a field rather than captured.
     */
    private MusicMenuDialog musicMenuDialog;
    /** 当前弹出菜单对应的歌曲位置 */
    private int mMenuPosition;
    /**
     * SP
     */
    private static final String SP_KEY = SearchActivity.class.getName() + ".searcheyword";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        // The lists created here are the ones the adapters read, and initView later fills
        // histroyStrs in place.
        tagAdapter = new TagAdapter<>(this);
        tagInfos = new ArrayList<>();
        histroyStrs = new ArrayList<>();
        singerSonglistAdapter = new SingerSonglistAdapter(this);
        singerSonglistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Set on every tap, before the dialog may be created, so the callback built only
                // once below acts on the row tapped most recently.
                mMenuPosition = position;
                if(musicMenuDialog == null) {
                    musicMenuDialog = new MusicMenuDialog(SearchActivity.this, MusicMenuDialog.SEARCH_RESULT);
                    musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                        @Override
                        public void onCallback(View view, int type) {
                            switch (type) {
                                // Type 5 removes the song from the player queue and its row from the
                                // result list, then animates only that row out.
                                case 5: {
                                    //删除
                                    MusicPlayer.removeFromQueue(singerSonglistAdapter.getData().get(mMenuPosition).getSongId());
                                    // Runs after the queue removal because that call reads the
                                    // song at mMenuPosition; removing the row first would shift a
                                    // different song into that index.
                                    singerSonglistAdapter.getData().remove(mMenuPosition);
                                    singerSonglistAdapter.notifyItemRemoved(mMenuPosition);
                                    break;
                                }
                            }
                        }
                    });
                }
                // Shown on each tap with the current result list and the tapped position.
                musicMenuDialog.showByMusicTable(singerSonglistAdapter.getData(),  position);
            }
        });
        // ArrayAdapter keeps this histroyStrs list itself, so later edits to it appear once
        // notifyDataSetChanged is called.
        mHistoryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, histroyStrs);
    }

    @Override
    public void findView() {
        // Fills every @BindView field; initView dereferences them, so this must come before it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

        //设置tag
        searchTaglayout.setAdapter(tagAdapter);
        searchListview.setAdapter(mHistoryAdapter);
        searchTaglayout.setOnTagClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        // The history is added after the adapter is attached; since the adapter reads histroyStrs
        // directly, the rows appear on the first layout.
        histroyStrs.addAll(getSearchKeyWords());
        searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the same histroyStrs list, so the row text is the saved keyword.
                String item = mHistoryAdapter.getItem(position);
                goSearche(item);
            }
        });

        initResultView(); //tab
        //搜索结果
        searchResultList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(singerSonglistAdapter);
        singerSonglistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Queues the whole current result list and starts playback at the tapped row.
                MusicPlayer.playAll(SearchActivity.this, singerSonglistAdapter.getData(), position, -1, ListenerUtil.IdType.Net, false);
            }
        });
        // Passing searchResultList ties the load-more trigger to scrolling this RecyclerView; each
        // trigger repeats the last keyword given to loadSearchMusic with the next page.
        singerSonglistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadSearchMusic(mKeyWord, true);
            }
        }, searchResultList);

        //底部
        initBottomMenu();
    }

    //结果页顶部
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Looks these two views up by id instead of through ButterKnife and gives the pager a single
     * fragment; the tabs take their labels from titles by the same index.
     */
    private void initResultView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        list = new ArrayList<>();
        list.add(new SearchSongFragnemt());
        adapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * getCount follows list while getPageTitle indexes titles, so every page index must stay below
     * titles.length.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


    }

    @Override
    public void getDatasFromNet() {
        // Only the hot words are fetched when the screen loads; search results load on demand.
        getHotTag();
    }

    @OnClick({R.id.search_back, R.id.search_clearhistroy})
    public void onViewClicked(View view) {
        // Back closes the screen; clear-history wipes the saved keywords and the visible list.
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_clearhistroy:
                clearSearchHistory();
                break;
        }
    }

    /**
     * 获取热词
     */
    private void getHotTag() {
        // Each response appends to tagInfos rather than replacing it, and the whole accumulated
        // list is then pushed to the tag adapter.
        MusicApiClient.getInstance().getDatas_MusicHall_HotWords("6", new OnRequestListener<HotWords>() {
            @Override
            public void onResponse(HotWords entity) {
                List<String> hotWords = entity.getHotWord();
                for (String hotWord : hotWords) {
                    tagInfos.add(hotWord);
                }
                // Hides the tag layout when no hot words are held, so the empty area takes no
                // space.
                if(tagInfos == null || tagInfos.size() == 0) {
                    searchTaglayout.setVisibility(View.GONE);
                }else {
                    searchTaglayout.setVisibility(View.VISIBLE);
                }
                tagAdapter.clearAndAddAll(tagInfos);
            }

            // A failure leaves the tags as they were.
            @Override
            public void onFailure(String errorMsg, int errCode) {
            }
        });
    }

    /** 点击热词事件*/
    @Override
    public void onItemClick(FlowTagLayout parent, View view, int position) {
        // Hot-word taps take the same path as typed or history keywords.
        String item = tagAdapter.getItem(position);
        goSearche(item);
    }

    //搜索
    private void goSearche(String keyWord) {
        // Shared by tag, history and keyboard input; the empty check keeps a blank keyword out of
        // the saved history.
        if(keyWord.isEmpty()) {
            ToastUtil.showAppToast(this,"搜索词不能为空");
        }else {
            searchEdit.setText(keyWord);
            // The keyword is saved before the history is reread, so the list shown has it at the
            // top unless it repeated the last search.
            saveSearchKeyWord(keyWord);
            notificationHistory(getSearchKeyWords());
            doSearch(keyWord);
        }
    }

    /**
     * 搜索歌曲
     */
    private void doSearch(String keyWord) {
        MusicApiClient.getInstance().searchMusic(keyWord, "", new OnRequestListener<SearchResultInfo>() {
            @Override
            public void onResponse(SearchResultInfo entity) {
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }

    /**
     * 加载搜索结果
     */
    int mLoadPageIndex = 1;
    /**
     * Paging state shared between a first load and later load-more calls: mLoadPageIndex counts
     * pages from 1 and mLoadPageSize rows are requested per page.
     */
    int mLoadPageSize = 20;
    private String mKeyWord = "";
    /**
     * isNext false restarts at page 1 and replaces the list; true moves to the next page and
     * appends. The index is raised before the request, so a failed next-page request lowers it
     * again and the next load-more retries that same page.
     */
    private void loadSearchMusic(String keyWord, final boolean isNext) {
        if(isNext) {
            mLoadPageIndex ++;
        }else {
            mLoadPageIndex = 1;
        }
        mKeyWord = keyWord;
        // Page index and size are sent as strings, e.g. the second page with size 20 sends "2" and
        // "20".
        MusicApiClient.getInstance().getDatas_MusicHall_Search(keyWord, mLoadPageIndex + "", mLoadPageSize + "", new OnRequestListener<List<SongInfo>>() {
            @Override
            public void onResponse(List<SongInfo> entity) {
                if(entity != null && entity.size() > 0) {
                    if(isNext) {
                        singerSonglistAdapter.addData(entity);
                    }else {
                        singerSonglistAdapter.setNewData(entity);
                    }
                    singerSonglistAdapter.loadMoreComplete();
                    // A page shorter than mLoadPageSize ends paging: 12 rows of 20 calls
                    // loadMoreEnd, while exactly 20 leaves load-more on.
                    if(entity.size() < mLoadPageSize) {
                        singerSonglistAdapter.loadMoreEnd();
                    }
                    showSearchResult(true);
                    searchResultNum.setText("包含 '"+keyWord +"' 的歌曲");
                }else if(isNext) {
                    singerSonglistAdapter.loadMoreEnd();
                }else {
                    showSearchResult(false);
                    ToastUtil.showAppToast(getApplicationContext(), "无'"+keyWord + "'相关内容");
                }
                // Checked after every response so the adapter shows its empty state whenever no
                // rows remain.
                if(singerSonglistAdapter.getData().size() == 0) {
                    singerSonglistAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // Undoes the increment made before the request, keeping page numbers in step with
                // the loaded data.
                if(isNext) {
                    mLoadPageIndex --;
                }
                if(singerSonglistAdapter.getData().size() == 0) {
                    singerSonglistAdapter.onNoData();
                }
                singerSonglistAdapter.loadMoreComplete();
                showSearchResult(false);
                ToastUtil.showAppToast(getApplicationContext(), "搜索失败:" + errorMsg);
            }
        });
    }


    /**
     * true hides the hot words, history and their dividers and shows the result layout; false
     * reverses that, except the tag layout stays hidden while there are no hot words.
     */
    private void  showSearchResult(boolean isShow) {
        if(isShow) {
            searchHottagTxt.setVisibility(View.GONE);
            searchLine1.setVisibility(View.GONE);
            searchLine2.setVisibility(View.GONE);
            searchLine3.setVisibility(View.GONE);
            searchTaglayout.setVisibility(View.GONE);
            searchTxt2.setVisibility(View.GONE);
            searchListview.setVisibility(View.GONE);
            searchClearhistroy.setVisibility(View.GONE);
            searchResultListLayout.setVisibility(View.VISIBLE);
        }else {
            searchHottagTxt.setVisibility(View.VISIBLE);
            searchLine1.setVisibility(View.VISIBLE);
            searchLine2.setVisibility(View.VISIBLE);
            searchLine3.setVisibility(View.VISIBLE);
            if(tagInfos == null || tagInfos.size() == 0) {
                searchTaglayout.setVisibility(View.GONE);
            }else {
                searchTaglayout.setVisibility(View.VISIBLE);
            }
            searchTxt2.setVisibility(View.VISIBLE);
            searchListview.setVisibility(View.VISIBLE);
            searchClearhistroy.setVisibility(View.VISIBLE);
            searchResultListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 保存到sp
     * |隔开
     */
    private SharedPreferences sharedPreferences;
    /**
     * Key under which all history is stored as one string, each keyword followed by '|'.
     */
    final String KEYNAME = "duonao.player.history.strs.0113";
    /**
     * Escaped because String.split takes a regular expression, where a bare | would match the
     * empty string and split between every character.
     */
    final String SEPARATE = "\\|";
    /**
     * Appends the keyword plus '|' unless it equals the last stored entry, so only back-to-back
     * repeats are dropped: with "rock|jazz|" stored, split gives rock and jazz (trailing empty
     * strings are discarded), so "jazz" is not added again while "rock" makes "rock|jazz|rock|".
     */
    private void saveSearchKeyWord(final String keyWord) {
        // The preferences are opened lazily here and in the other two history methods, whichever
        // runs first.
        if(sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(SP_KEY, MODE_PRIVATE);
        }
        String keys = sharedPreferences.getString(KEYNAME, "");
        String[] strings = keys.split(SEPARATE);
        if (!strings[strings.length - 1].equals(keyWord)) {
            keys += keyWord + "|";
            sharedPreferences.edit().putString(KEYNAME, keys).commit();
        }
    }

    /**
     * 从sp中取出来历史搜素
     */
    private List<String> getSearchKeyWords() {
        // Each entry is inserted at index 0, so the result is newest first: "rock|jazz|" yields
        // jazz, then rock. With no stored value the list stays empty.
        List<String> searchKeyWords = new ArrayList<>();
        if(sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(SP_KEY, MODE_PRIVATE);
        }
        final String keys = sharedPreferences.getString(KEYNAME, null);
        if (keys != null) {
            String[] strings = keys.split(SEPARATE);
            for (int i = 0; i < strings.length; i++) {
                Log.e("getSearchKeyWords", "getSearchKeyWords: "+ strings[i]);
                searchKeyWords.add(0, strings[i]);
            }
        }
        return searchKeyWords;
    }

    /**
     * 清空历史搜索
     */
    private void clearSearchHistory() {
        if(sharedPreferences == null) {
            sharedPreferences = getSharedPreferences(SP_KEY, MODE_PRIVATE);
        }
        // clear removes every key in this preferences file, not only KEYNAME, and commit writes
        // synchronously before the in-memory list is emptied.
        sharedPreferences.edit().clear().commit();
        histroyStrs.clear();
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the contents of histroyStrs in place so mHistoryAdapter, which wraps that list,
     * sees the change.
     */
    private void notificationHistory(List<String> strings) {
        histroyStrs.clear();
        histroyStrs.addAll(strings);
        mHistoryAdapter.notifyDataSetChanged();
    }


    /** 监听键盘enter键*/
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Treats search, send, go and done IME actions and a hardware Enter key alike; event can
        // be null for IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE|| (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String s = searchEdit.getText().toString();
            if(!s.isEmpty()) {
                goSearche(s);
            }else {
                ToastUtil.showAppToast(getApplicationContext(), "请输入搜索关键词");
            }
            // Returns true for all these actions, even with empty text, so the keyboard's default
            // handling does not run.
            return true;
        }
        return false;
    }

    /** 底部*/
    private void initBottomMenu() {
        BottomMenuFragment bottomFragment = new BottomMenuFragment();
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // was saved, at the risk of it being lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, bottomFragment).commitAllowingStateLoss();
    }
}

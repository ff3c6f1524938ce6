/*
 * Shows the search screen's idle content: a flow layout of hot search words fetched from
 * MusicApiClient, and a list of past searches kept in SharedPreferences. Tapping a tag or a
 * history row, or submitting from the activity, goes through doSearch. doSearch asks
 * SearchActivity1 to run the search, and only if the activity accepted the query does it append
 * the query to history and refresh the list. History is stored as one pipe-terminated string and
 * read back newest first.
 */
package io.zalsaza.listener.ui.activity.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.hhl.library.adapter.TagAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.HotWords;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.SingerSonglistAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseCustomFragment {



    /**
     * Name of the preferences file; KEYNAME is the single key inside it that holds the whole
     * history string.
     */
    private static final String SP_KEY = "io.zalsaza.listener.ui.activity.search.SearchActivity.searcheyword";
    final String KEYNAME = "duonao.player.history.strs.0113";
    /**
     * This is a regex because String.split takes one, so the pipe is escaped to be matched
     * literally.
     */
    final String SEPARATE = "\\|";
    List<String> tagInfos;
    List<String> histroyStrs;
    @BindView(R.id.search_taglayout)
    FlowTagLayout searchTaglayout;
    @BindView(R.id.search_txt2)
    TextView searchTxt2;
    @BindView(R.id.search_listview)
    ListView searchListview;
    @BindView(R.id.search_clearhistroy)
    TextView searchClearhistroy;
    private SearchActivity1 mActivity;
    SingerSonglistAdapter singerSonglistAdapter;
    ArrayAdapter<String> mHistoryAdapter;
    Unbinder unbinder;
    TagAdapter<String> tagAdapter;
    SharedPreferences sharedPreferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null when this fragment is hosted by any other activity, and doSearch
        // depends on it.
        if (context instanceof SearchActivity1) {
            mActivity = (SearchActivity1) context;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search;
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void initView() {
        super.initView();

        tagInfos = new ArrayList<>();
        tagAdapter = new TagAdapter<>(getActivity());
        searchTaglayout.setAdapter(tagAdapter);
        searchTaglayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                String item = (String) tagAdapter.getItem(position);
                doSearch(item);
            }
        });


        //历史
        histroyStrs = new ArrayList<>();
        // Calling getSearchKeyWords here also creates sharedPreferences, which the clear-history
        // listener below then uses without a null check.
        histroyStrs.addAll(getSearchKeyWords());
        mHistoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, histroyStrs);
        searchListview.setAdapter(mHistoryAdapter);
        searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = histroyStrs.get(position);
                doSearch(item);
            }
        });
        searchClearhistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the key is removed, getSearchKeyWords finds null and returns an empty list,
                // which empties the shown history.
                sharedPreferences.edit().remove(KEYNAME).commit();
                notificationHistory(getSearchKeyWords());
            }
        });


    }

    public void doSearch(String item) {
        // History is updated only when the activity accepted the query, so empty terms are never
        // stored.
        if (mActivity.doSearch(item)) {
            //更新历史纪录
            saveSearchKeyWord(item);
            notificationHistory(getSearchKeyWords());
        }
    }

    private void notificationHistory(List<String> strings) {
        histroyStrs.clear();
        histroyStrs.addAll(strings);
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        super.loadData();
        loadHostTag();

    }

    /**
     * Appends keyWord plus a pipe unless it equals the newest stored entry, so only back-to-back
     * repeats are skipped. Example: stored "a|b|" splits to ["a","b"] because trailing empty
     * strings are dropped; saving "b" changes nothing, and saving "a" gives "a|b|a|". With nothing
     * stored, "" splits to [""], which matches no non-empty keyword.
     */
    private void saveSearchKeyWord(String keyWord) {
        if (sharedPreferences ==null ) sharedPreferences = getActivity().getSharedPreferences(SP_KEY,Context.MODE_PRIVATE);
        String keys = sharedPreferences.getString(KEYNAME, "");
        String[] strings = keys.split(SEPARATE);
        if (!strings[strings.length -1].equals(keyWord)){
            keys += keyWord+"|";
            sharedPreferences.edit().putString(KEYNAME,keys).commit();
        }
    }

    private void loadHostTag() {
        MusicApiClient.getInstance().getDatas_MusicHall_HotWords("6", new OnRequestListener<HotWords>() {
            @Override
            public void onResponse(HotWords entity) {
                // Words are appended to tagInfos without clearing it first, and then the whole
                // list replaces the adapter's tags; the layout is hidden when the list is empty. A
                // null word list or a failed request leaves the tags as they were.
                List<String> hotWord = entity.getHotWord();
                if (hotWord != null) {
                    for (String str : hotWord) {
                        tagInfos.add(str);
                    }
                    if (tagInfos==null || tagInfos.size()==0){
                        searchTaglayout.setVisibility(View.GONE);
                    }else {
                        searchTaglayout.setVisibility(View.VISIBLE);
                    }
                    tagAdapter.clearAndAddAll(tagInfos);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {

            }
        });
    }



    /**
     * Splits the stored string and inserts each piece at index 0, which reverses the order so the
     * newest search comes first: "a|b|c|" yields [c, b, a]. Returns an empty list when nothing is
     * stored. A keyword that contains a pipe comes back as separate entries.
     */
    private List<String> getSearchKeyWords(){
        List<String> searchKeyWords = new ArrayList<>();
        if (sharedPreferences ==null ) sharedPreferences = getActivity().getSharedPreferences(SP_KEY,Context.MODE_PRIVATE);
        String keys = sharedPreferences.getString(KEYNAME,null);
        if (keys != null) {
            String[] strings = keys.split(SEPARATE);
            for (int i=0;i<strings.length;i++){
                Log.e("getSearchKeyWords", "getSearchKeyWords: "+strings[i] );
                searchKeyWords.add(0,strings[i]);
            }
        }
        return searchKeyWords;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set in bindView; calling unbind a second time makes the ButterKnife binding
        // throw.
        unbinder.unbind();
    }


}

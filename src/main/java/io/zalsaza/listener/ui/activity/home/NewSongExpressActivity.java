/*
 * Lists newly released songs grouped by category. Loading starts by fetching the category list;
 * addview turns it into one radio button per category, using each list index as the button ID, and
 * adding the pre-checked first button makes the group report a change that fetches that category's
 * songs. Each later category tap calls onCheckedChanged, which maps the checked ID back into
 * songTypeInfos and reloads the song list. Tapping a row plays the whole current list from that
 * row, while the row menu, random play and batch buttons all act on the adapter's current data.
 */
package io.zalsaza.listener.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.BatchManager;
import io.zalsaza.listener.business.PlayModeManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.SongTypeInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.NewSongExpressAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.MusicMenuDialog;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.Utils;

import java.util.List;

public class NewSongExpressActivity extends BaseBusinessActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.newsongexpress_randomplay)
    ImageView newsongexpressRandomplay;
    @BindView(R.id.newsongexpress_manager)
    ImageView newsongexpressManager;
    @BindView(R.id.newsongexpress_recyclerView)
    RecyclerView newsongexpressRecyclerView;
    @BindView(R.id.newsongexpress_randomplay_tx)
    TextView mRandomPlay;
    @BindView(R.id.newsongexpress_songtype_layout)
    RadioGroup newsongexpressSongtypeLayout;
    @BindView(R.id.newsongexpress_rootview)
    LinearLayout newsongexpressRootview;
    @BindView(R.id.newsongexpress_download)
    TextView newsongexpressDownload;
    /**
     * Holds the songs of the selected category only; switching categories replaces its data.
     */
    NewSongExpressAdapter newSongExpressAdapter;

    MusicMenuDialog musicMenuDialog;
    // 当前弹出菜单对应的列表位置
    int menuPosition;

    /**
     * Takes no extras, as the screen needs no input to start loading.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, NewSongExpressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_song_express;
    }

    @Override
    public void initData() {
        newSongExpressAdapter = new NewSongExpressAdapter(this);

    }

    @Override
    public void findView() {
        // Only binding happens here; the toolbar is built in initView once views are bound.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ToolbarManager toolbarManager = new ToolbarManager(this, newsongexpressRootview);
        toolbarManager.setTitle("新歌速递");
        mRandomPlay.setText(PlayModeManager.getPlayModeTextID(PlayModeManager.getPlayMode()));
        newsongexpressRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        newsongexpressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsongexpressRecyclerView.setAdapter(newSongExpressAdapter);
        // Registered before any category exists, so the checked change raised when addview adds
        // the first, pre-checked button already reaches onCheckedChanged.
        newsongexpressSongtypeLayout.setOnCheckedChangeListener(this);
        newSongExpressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SongInfo songInfo = newSongExpressAdapter.getItem(position);
                // Passes the whole adapter list plus the tapped index rather than the single song.
                MusicPlayer.playAll(NewSongExpressActivity.this, adapter.getData(), position, -1, ListenerUtil.IdType.Net, false);
            }
        });
        newSongExpressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Built on the first menu tap and reused; its callback reads menuPosition at pick
                // time, not the position of the tap that created it.
                if(musicMenuDialog==null){
                    musicMenuDialog=new MusicMenuDialog(NewSongExpressActivity.this);
                    musicMenuDialog.setOnClick(new MusicMenuDialog.IShareCallback() {
                        @Override
                        public void onCallback(View v, int itemId) {
                             switch (itemId){
                                 case 5:
                                     // 删除音乐
                                     MusicPlayer.removeFromQueue(newSongExpressAdapter.getData().get(menuPosition).getSongId());
                                     // The song leaves the queue and its row the adapter, then
                                     // only that row is notified.
                                     newSongExpressAdapter.getData().remove(menuPosition);
                                     newSongExpressAdapter.notifyItemRemoved(menuPosition);
                                     break;
                             }
                        }
                    });
                }
                // Updated on every tap before showing, so deleting through item 5 removes the row
                // the menu was last opened for.
                menuPosition = position;
                musicMenuDialog.showByMusicTable(newSongExpressAdapter.getData(),position);
            }
        });
        initBottomMenu();
        BatchManager.testView(findViewById(R.id.newsongexpress_manager),findViewById(R.id.newsongexpress_manager_tx));
    }

    @Override
    public void getDatasFromNet() {
        // Only categories are requested here; songs load once a category button becomes checked.
        getAreDatas();
    }

    @OnClick({R.id.newsongexpress_randomplay, R.id.newsongexpress_randomplay_tx, R.id.newsongexpress_manager, R.id.newsongexpress_download, R.id.newsongexpress_manager_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newsongexpress_randomplay:
            case R.id.newsongexpress_randomplay_tx:
                // Random play shuffles over whichever category is currently loaded.
                PlayModeManager.playRandomAll(this, mRandomPlay, newSongExpressAdapter.getData());
                break;
            case R.id.newsongexpress_manager:
            case R.id.newsongexpress_manager_tx:
                BatchManager.getInstance().doBatch(this, newSongExpressAdapter.getData());
                break;
        }
    }

    private void getAreDatas() {
        MusicApiClient.getInstance().getDatas_MusicHall_NewSongExpress_AlbumType(new OnRequestListener<List<SongTypeInfo>>() {
            @Override
            public void onResponse(List<SongTypeInfo> entity) {
                addview(entity);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                // If the categories fail to load, no buttons are created and the list shows its
                // no-data state.
                newSongExpressAdapter.onNoData();
            }
        });
    }

    private void getSongDatas(String areaCode) {
        // Shows the loading state first so the previous category's songs are not presented as
        // results while the new request runs.
        newSongExpressAdapter.onLoading();
        MusicApiClient.getInstance().getDatas_MusicHall_NewSongExpress_NewSongs(areaCode, new OnRequestListener<List<SongInfo>>() {
            @Override
            public void onResponse(List<SongInfo> entity) {

                newSongExpressAdapter.setNewData(entity);
                // Checks the adapter's data after replacement, so an empty response ends in the
                // no-data state rather than a completed load.
                if (newSongExpressAdapter.getData().size() > 0) {
                    newSongExpressAdapter.loadMoreComplete();
                } else {
                    newSongExpressAdapter.onNoData();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                newSongExpressAdapter.onNoData();
            }
        });
    }

    /**
     * Null until addview runs; each index matches the ID given to the radio button built from that
     * entry.
     */
    List<SongTypeInfo> songTypeInfos;

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // checkedId is the list index set by addview; e.g. checking the third button gives ID 2
        // and loads songTypeInfos.get(2).
        SongTypeInfo songTypeInfo = songTypeInfos.get(checkedId);

        getSongDatas(songTypeInfo.getDictCode());
    }

    /**
     * OnClick点击监听，这个是对于所有的checkbox点击的监听
     */
    private View.OnClickListener mCheckClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                @SuppressWarnings("unused")
                int id = (Integer) v.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Appends one button per category to the RadioGroup in list order; an empty list adds none and
     * so loads no songs.
     */
    public void addview(List<SongTypeInfo> songTypeInfo) {
        this.songTypeInfos = songTypeInfo;
        int size = songTypeInfo.size();
        for (int i = 0; i < size; i++) {
            RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Weight 1 lets the buttons share the group's spare width equally beyond their content
            // size.
            rlp.weight = 1.0f;
            RadioButton radio = new RadioButton(this);
            //设置文本颜色
            radio.setTextColor(getResources().getColorStateList(R.color.selector_raidobutton));
            //设置没有颜色
            radio.setButtonDrawable(new ColorDrawable(0));
            radio.setText(songTypeInfo.get(i).getDictName());
            radio.setGravity(Gravity.CENTER);
            // getDimension returns pixels while setTextSize expects sp, so the value is converted
            // first.
            radio.setTextSize(Utils.px2sp(this, getResources().getDimension(R.dimen.song_title_size)));
            // Using the index as the ID is what lets onCheckedChanged look up the category
            // directly.
            radio.setId(i);
            radio.setTag(songTypeInfo.get(i));
            radio.setOnClickListener(mCheckClick);
            // Because this button is already checked when added, the group reports it as checked
            // and starts loading its songs.
            if (i == 0) {
                radio.setChecked(true);
            } else {
                rlp.leftMargin = (int) getResources().getDimension(R.dimen.x8);
                rlp.rightMargin = (int) getResources().getDimension(R.dimen.x8);
            }
            // The last button's right margin replaces the x8 set above; e.g. with three categories
            // the first has no margins, the second x8 on both sides and the third x8 left and x15
            // right, while a single category gets only the x15 right margin.
            if (i == size - 1) {
                rlp.rightMargin = (int) getResources().getDimension(R.dimen.x15);
            }
            radio.setLayoutParams(rlp);

            newsongexpressSongtypeLayout.addView(radio);
        }
    }


    private void initBottomMenu() {
        BottomMenuFragment fragment = new BottomMenuFragment();
        // Replaces frameLayout's content with the bottom menu, allowing the commit even after
        // state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

}

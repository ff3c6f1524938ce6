/*
 * Fills the "mine" page GridView with shortcut tiles chosen by login state and opens the matching
 * screen when a tile is tapped. update asks loadData to rebuild mList, hands it to a new
 * MyAdapter, sizes the grid and installs a click listener. Names and Icons are parallel arrays, so
 * a tile is fully described by one index into both.
 */
package io.zalsaza.listener.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.activity.home.FocusSingeActivity;
import io.zalsaza.listener.ui.activity.home.LocalMusicActivity;
import io.zalsaza.listener.ui.activity.home.MusicMallActivity;
import io.zalsaza.listener.ui.activity.home.MyCollectionActivity;
import io.zalsaza.listener.ui.activity.home.RecentPlayActivity;
import io.zalsaza.listener.ui.activity.home.SongDownloadActivity;
import io.zalsaza.listener.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineUiManager {
    private static final String TAG = "MineUiManager";

    /**
     * Names[i] and Icons[i] form one tile through getItem(i), so both arrays must keep the same
     * order and length. loadData never adds index 5.
     */
    private final String[] Names = {"本地歌曲", "下载歌曲", "最近播放", "我的收藏", "关注歌手", "已购音乐"};
    private final int[] Icons = {R.drawable.bendigq, R.drawable.xiazaigq, R.drawable.zuijinbf, R.drawable.wdshoucang, R.drawable.guanzgs, R.drawable.yigouyy};

    private GridView mGridView;
    private MyAdapter myAdapter;
    /**
     * Shared by loadData and the click listener; the listener reads it at click time, so a tap
     * position indexes whatever list the last update built.
     */
    private List<Info> mList = new ArrayList<Info>(2);
    /**
     * Guards against re-entry while update runs; it is reset at the end of update, even when the
     * grid is null.
     */
    private boolean isLoading = false;
    private Context mContext;

    public MineUiManager(Context context) {
        this.mContext = context;
    }

    public void update(GridView gridView) {
        if (isLoading) return;
        isLoading = true;
        mGridView = gridView;
        if (mGridView != null) {
            loadData();
            // The adapter copies mList, so later changes to mList reach the screen only through a
            // new adapter or MyAdapter.update.
            myAdapter = new MyAdapter(mList);
            mGridView.setAdapter(myAdapter);
            // Runs after setAdapter so the grid already holds its tiles.
            Utils.setGridViewHeight(mGridView);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Info info = mList.get(position);
                    // Dispatches on the icon id rather than the position because the visible tiles
                    // depend on login state; e.g. logged out, position 0 is the recent-play tile
                    // (index 2).
                    switch (info.iconId) {
                        case R.drawable.bendigq:
                            LocalMusicActivity.open(mContext, "navigate_all_song");
                            break;
                        case R.drawable.xiazaigq:
                            SongDownloadActivity.open(mContext, "navigate_my_download", Constants.URL_MUSIC_PATH);
                            break;
                        case R.drawable.zuijinbf:
                            RecentPlayActivity.open(mContext, "navigate_playlist_recentplay");
                            break;
                        case R.drawable.wdshoucang:
                            MyCollectionActivity.open(mContext, "navigate_playlist_favourate");
                            break;
                        case R.drawable.guanzgs:
                            FocusSingeActivity.open(mContext);
                            break;
                        case R.drawable.yigouyy:
                            MusicMallActivity.open(mContext);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        isLoading = false;
    }

    private void loadData() {
        mList.clear();
        // Logged out gives three tiles (indices 2, 3, 4); logged in gives five (0 to 4), and the
        // test and non-test branches currently add the same ones.
        if (!UserManager.getInstance().isLogin()) {
            mList.add(getItem(2));
            mList.add(getItem(3));
            mList.add(getItem(4));
        } else if (!UserManager.getInstance().isTest()) {
            mList.add(getItem(0));
            mList.add(getItem(1));
            mList.add(getItem(2));
            mList.add(getItem(3));
            mList.add(getItem(4));
        } else {
            mList.add(getItem(0));
            mList.add(getItem(1));
            mList.add(getItem(2));
            mList.add(getItem(3));
            mList.add(getItem(4));
        }
    }

    private Info getItem(int index) {
        Info info = new Info(Icons[index], Names[index]);
        return info;
    }

    class Info {
        int iconId;
        String name;

        public Info(int iconId, String name) {
            this.iconId = iconId;
            this.name = name;
        }
    }

    /**
     * Holds its own copy of the tiles, independent of the outer mList.
     */
    class MyAdapter extends BaseAdapter {
        private List<Info> mList = new ArrayList<Info>(2);

        public MyAdapter(List<Info> list) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }

        /**
         * Replaces the copy and redraws the grid without building a new adapter.
         */
        public void update(List<Info> list) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_head_9, null, false);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.image = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Info info = (Info) getItem(position);
            holder.name.setText(info.name);
            holder.image.setImageResource(info.iconId);

            return convertView;
        }

        class ViewHolder {
            ImageView image;
            TextView name;
        }
    }
}

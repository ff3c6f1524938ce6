/*
 * Runs the queue sheet. onCreateView binds the views, labels the current mode and picks one of two
 * adapters in loadQueue from the current track's source type. It then applies any stored swatch
 * and subscribes to MetaChangedEvent to redraw rows, and onDestroyView cancels that subscription
 * before unbinding. mSwatch and mAdapter are shared by setPaletteSwatch, loadQueue and
 * applySwatch, so a swatch set before or after the views exist reaches both the sheet and its
 * rows.
 */
package io.zalsaza.listener.ui.dialogs;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.business.PlayModeManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.dataloader.SongLoader;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.event.MetaChangedEvent;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.PlayqueueSongsAdapter1;
import io.zalsaza.listener.ui.adapter.home.PlayqueueSongsNetAdapter;
import io.zalsaza.listener.ui.custom.BasePlayQueueAdapter;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The play queue as a bottom sheet: pick, remove, clear, and cycle the play mode. A network queue
 * is PlayManager's list (PlayqueueSongsNetAdapter), a local one the MediaStore songs of the queue
 * ids (PlayqueueSongsAdapter1).
 */
public class PlayqueueDialog extends DialogFragment {

    /**
     * Mode cycle REPEATALL → CURRENT → SHUFFLE, stored as shuffle/repeat modes by PlayModeManager.
     */
    public enum PlayMode {
        REPEATALL, CURRENT, SHUFFLE
    }

    @BindView(R.id.tv_play_mode)
    TextView tvPlayMode;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.clear_all)
    ImageView clearAll;
    @BindView(R.id.recycler_view_songs)
    RecyclerView recyclerView;
    @BindView(R.id.bottomsheet)
    LinearLayout root;
    @BindView(R.id.iv_back)
    View back;

    private Unbinder mUnbinder;
    /**
     * Either PlayqueueSongsNetAdapter or PlayqueueSongsAdapter1, chosen once per view in loadQueue
     * and non-null from then on.
     */
    private BasePlayQueueAdapter mAdapter;
    /**
     * Stored for applySwatch and loadQueue, which also hand it to an adapter created after it
     * arrives.
     */
    private Palette.Swatch mSwatch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title row, so the inflated layout alone fills the dialog window.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_playqueue, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The words next to the icons act like them.
        view.findViewById(R.id.tv_clear_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearAllClick();
            }
        });
        tvPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayModeClick();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Views are bound by now, so applySwatch can colour them; loadQueue has already passed any
        // stored swatch to the new adapter.
        showPlayMode(PlayModeManager.getPlayMode());
        loadQueue();
        applySwatch();
        // A track change moves the playing marker and may change the queue.
        Subscription subscription = RxBus.getInstance().toObservable(MetaChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MetaChangedEvent>() {
                    @Override
                    public void call(MetaChangedEvent event) {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Registered under this fragment so onDestroyView can cancel it with unSubscribe(this).
        RxBus.getInstance().addSubscription(this, subscription);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is added as a plain fragment rather than shown as
        // a dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            window.setGravity(Gravity.BOTTOM);
            // Full width, pinned to the bottom, and 3/5 of the screen height in integer pixels: a
            // 1920px screen gives 1152.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, metrics.heightPixels * 3 / 5);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getInstance().unSubscribe(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so a second onDestroyView does not unbind again, which a binding rejects.
            mUnbinder = null;
        }
    }

    /**
     * Colours the sheet like the player screen; kept until the views exist.
     */
    public void setPaletteSwatch(Palette.Swatch swatch) {
        mSwatch = swatch;
        applySwatch();
    }

    private void applySwatch() {
        // root is null before onCreateView binds it and again after unbind, so a swatch that
        // arrives then is only stored.
        if (mSwatch == null || root == null) {
            return;
        }
        root.setBackgroundColor(mSwatch.getRgb());
        recyclerView.setBackgroundColor(mSwatch.getRgb());
        tvPlayMode.setTextColor(mSwatch.getBodyTextColor());
        if (mAdapter != null) {
            mAdapter.setPaletteSwatch(mSwatch);
        }
    }

    private void loadQueue() {
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        // A null track falls through to the local branch.
        if (track != null && track.mSourceType == ListenerUtil.IdType.Net) {
            PlayqueueSongsNetAdapter adapter = new PlayqueueSongsNetAdapter(getContext());
            mAdapter = adapter;
            recyclerView.setAdapter(adapter);
            List<MusicTable> list = PlayManager.getInstance().getMusicTableList();
            adapter.setNewData(list);
            // Collect flags are fetched after the rows are set and applied when the request
            // answers.
            loadCollect(adapter, list);
            // A removed row renumbers PlayManager's list: rows are read again for the new ids.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // Posted so the list is read again only after the removal notification
                    // finishes; by then the views may have been unbound, hence the null checks.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter != null && recyclerView != null) {
                                mAdapter.setNewData(PlayManager.getInstance().getMusicTableList());
                            }
                        }
                    });
                }
            });
        } else {
            PlayqueueSongsAdapter1 adapter = new PlayqueueSongsAdapter1(getContext());
            mAdapter = adapter;
            recyclerView.setAdapter(adapter);
            adapter.setNewData(getQueueSongs());
        }
        // mAdapter was set in both branches above, so it is not null here.
        if (mSwatch != null) {
            mAdapter.setPaletteSwatch(mSwatch);
        }
    }

    /**
     * One row per queue id, in queue order; an id MediaStore does not know keeps its row with the
     * title of the current track (a file opened from another app) or none.
     */
    private List<Song> getQueueSongs() {
        long[] ids = MusicPlayer.getQueue();
        List<Song> songs = new ArrayList<>();
        // An empty queue skips the query and gives an empty list.
        if (ids.length == 0) {
            return songs;
        }
        // Keyed by id, so rows MediaStore returns in any order can be matched back to queue
        // positions, and a repeated id is looked up again for each position.
        HashMap<Long, Song> found = new HashMap<>();
        // Queried in batches that stay within the database's bound-parameter limit.
        for (int start = 0; start < ids.length; start += 999) {
            // 2500 ids give batches 0–999, 999–1998 and 1998–2500, that is 999, 999 and 502
            // placeholders.
            int end = Math.min(ids.length, start + 999);
            StringBuilder selection = new StringBuilder(MediaStore.Audio.Media._ID + " IN (");
            String[] args = new String[end - start];
            for (int i = start; i < end; i++) {
                // Builds an IN list over MediaStore's _ID column with one "?" per id, the ids
                // themselves going into args.
                selection.append(i == start ? "?" : ",?");
                args[i - start] = String.valueOf(ids[i]);
            }
            selection.append(")");
            for (Song song : SongLoader.getSongsForCursor(SongLoader.makeSongCursor(getContext(), selection.toString(), args, null))) {
                found.put(song.id, song);
            }
        }
        int current = MusicPlayer.getQueuePosition();
        // Walks the queue again rather than the results, so output order and length match the
        // queue, repeats included.
        for (int i = 0; i < ids.length; i++) {
            Song song = found.get(ids[i]);
            if (song == null) {
                // Only the entry at the queue position borrows the player's current title and
                // path; any other unknown id gets an empty title and a null path.
                String title = i == current ? MusicPlayer.getTrackName() : "";
                song = new Song(ids[i], 0, 0, title, "", "", 0, 0, i == current ? MusicPlayer.getPath() : null);
            }
            songs.add(song);
        }
        return songs;
    }

    /**
     * Marks collected songs for a logged-in member.
     */
    private void loadCollect(final PlayqueueSongsNetAdapter adapter, List<MusicTable> list) {
        // Nothing is requested for a null or empty list or when no user is logged in.
        if (list == null || list.isEmpty() || !UserManager.getInstance().isLogin()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (MusicTable table : list) {
            if (!TextUtils.isEmpty(table.songId)) {
                // Comma-joins the non-empty song ids: "12", "" and "15" give "12,15".
                ids.append(ids.length() == 0 ? "" : ",").append(table.songId);
            }
        }
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        MusicApiClient.getInstance().isCollectMusic(info.getMemberId(), ids.toString(), info.getTokenId(),
                new OnRequestListener<String>() {
                    @Override
                    public void onResponse(String entity) {
                        // The answer is applied only if this adapter is still the dialog's current
                        // one.
                        if (entity != null && mAdapter == adapter) {
                            adapter.setCollect(entity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                    }
                });
    }

    private void showPlayMode(PlayMode mode) {
        // The label comes from PlayModeManager; the icon is chosen here, with REPEATALL's icon the
        // fallback for any other value.
        tvPlayMode.setText(PlayModeManager.getPlayModeTextID(mode));
        if (mode == PlayMode.CURRENT) {
            ivPlayMode.setImageResource(R.drawable.ic_one_shot);
        } else if (mode == PlayMode.SHUFFLE) {
            ivPlayMode.setImageResource(R.drawable.tgysuiji);
        } else {
            ivPlayMode.setImageResource(R.drawable.tgyxunhuan);
        }
    }

    /**
     * Same cycle as the player screen: leaving SHUFFLE resets only the shuffle mode (repeat stays
     * 2, read back as REPEATALL).
     */
    @OnClick(R.id.iv_play_mode)
    public void onPlayModeClick() {
        PlayMode mode = PlayModeManager.getPlayMode();
        if (mode == PlayMode.REPEATALL) {
            MusicPlayer.setShuffleMode(0);
            MusicPlayer.setRepeatMode(1);
        } else if (mode == PlayMode.CURRENT) {
            MusicPlayer.setShuffleMode(1);
            MusicPlayer.setRepeatMode(2);
        } else {
            MusicPlayer.setShuffleMode(0);
        }
        // The mode is read back from PlayModeManager rather than assumed, so the label shows what
        // the new shuffle and repeat settings map to.
        showPlayMode(PlayModeManager.getPlayMode());
    }

    @OnClick(R.id.clear_all)
    public void onClearAllClick() {
        // Empties both the player's queue and PlayManager's network list before clearing the rows
        // and closing.
        MusicPlayer.clearQueue();
        PlayManager.getInstance().clean();
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        dismiss();
    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        dismiss();
    }
}

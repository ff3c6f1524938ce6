/*
 * Keeps a small player bar in step with MusicPlayer: updateView reads the track name, artist and
 * play state, picks a cover URL, and loads it with Glide. It runs on every MetaChangedEvent, on
 * each onResume and after a play/pause tap. onDestroyView cancels the subscription and nulls the
 * view fields, which updateView checks so that late calls do nothing. One onClick handles the bar
 * and its three buttons by view id.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.event.MetaChangedEvent;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.ui.activity.lyric.LyricActivity;
import io.zalsaza.listener.ui.dialogs.PlayqueueDialog;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ListenerUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Mini player at the bottom of the screens: current track, play/pause, next and the queue; a tap
 * elsewhere opens the player screen. Follows MetaChangedEvent (track and play state changes).
 */
public class BottomMenuFragment extends Fragment implements View.OnClickListener {

    private ImageView mCover;
    private TextView mTitle;
    private TextView mArtist;
    private TextView mPlay;
    /**
     * URL last handed to Glide, compared in updateView to skip reloading the same cover.
     */
    private String mCoverUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_menu, container, false);
        mCover = (ImageView) view.findViewById(R.id.bottom_menu_cover);
        mTitle = (TextView) view.findViewById(R.id.bottom_menu_title);
        mArtist = (TextView) view.findViewById(R.id.bottom_menu_artist);
        mPlay = (TextView) view.findViewById(R.id.bottom_menu_play);
        // The bar itself matches none of the button ids, so its clicks reach the default branch
        // and open LyricActivity.
        view.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        view.findViewById(R.id.bottom_menu_next).setOnClickListener(this);
        view.findViewById(R.id.bottom_menu_list).setOnClickListener(this);

        Subscription subscription = RxBus.getInstance().toObservable(MetaChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MetaChangedEvent>() {
                    @Override
                    public void call(MetaChangedEvent event) {
                        updateView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Stored under this fragment for unSubscribe(this) in onDestroyView.
        RxBus.getInstance().addSubscription(this, subscription);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getInstance().unSubscribe(this);
        mCover = null;
        mTitle = null;
        mArtist = null;
        mPlay = null;
        // Cleared with the views so the next view loads its cover instead of skipping it as
        // unchanged.
        mCoverUrl = null;
    }

    private void updateView() {
        // mTitle is null between onDestroyView and the next onCreateView, and isAdded is false
        // once detached; either way nothing is touched.
        if (mTitle == null || !isAdded()) {
            return;
        }
        String title = MusicPlayer.getTrackName();
        String artist = MusicPlayer.getArtistName();
        // A null or empty name shows a fixed placeholder text; a null artist shows nothing.
        mTitle.setText(TextUtils.isEmpty(title) ? "暂无播放歌曲" : title);
        mArtist.setText(artist == null ? "" : artist);
        mPlay.setText(MusicPlayer.isPlaying() ? "暂停" : "播放");

        // Net: album photo, else singer photo of the current record; local: MediaStore album art.
        String url = null;
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        if (track != null && track.mSourceType == ListenerUtil.IdType.Net) {
            MusicTable table = PlayManager.getInstance().getCurPlayInfo();
            if (table != null) {
                url = TextUtils.isEmpty(table.albumPhoto) ? table.singerPhoto : table.albumPhoto;
            }
        } else if (track != null) {
            // Local tracks use ListenerUtil's album art URI for the current album id.
            url = ListenerUtil.getAlbumArtUri(MusicPlayer.getAlbumId()).toString();
        }
        // Skips Glide when a cover already shows and the URL is unchanged; TextUtils.equals treats
        // two nulls as equal, so a track with no URL is not reloaded either.
        if (mCover.getDrawable() != null && TextUtils.equals(url, mCoverUrl)) {
            return;
        }
        mCoverUrl = url;
        Glide.with(this).load(url)
                .placeholder(ATEUtil.getDefaultAlbumDrawable(getContext()))
                .error(ATEUtil.getDefaultAlbumDrawable(getContext()))
                .centerCrop()
                .into(mCover);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_menu_play:
                MusicPlayer.playOrPause();
                // Refreshes the label right away instead of waiting for an event.
                updateView();
                break;
            case R.id.bottom_menu_next:
                MusicPlayer.next();
                break;
            case R.id.bottom_menu_list:
                // A new dialog instance is shown on each tap.
                new PlayqueueDialog().show(getActivity().getSupportFragmentManager(), "fragment_bottom_dialog");
                break;
            default:
                startActivity(new Intent(getActivity(), LyricActivity.class));
                break;
        }
    }
}

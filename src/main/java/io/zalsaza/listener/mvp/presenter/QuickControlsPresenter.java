/*
 * attachView shows the play state at once and posts mLoadPages to the main looper; once that runs,
 * mPagesReady lets updateNowPlayingCard reload the cover and loadLyric fetch lyrics. Cover and
 * lyric requests are skipped when mArtKey or mLyricKey show the same track was already requested.
 * At most one cover target and one lyric subscription are live; each new request cancels the
 * previous one. unsubscribe undoes all of this and drops the view, so attachView must be called
 * again before any update reaches a view.
 */
package io.zalsaza.listener.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.mvp.contract.QuickControlsContract;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.mvp.usecase.GetLyric;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ListenerUtil;

import java.io.File;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Feeds the now-playing view from MusicPlayer: title, artist, progress and play state at once;
 * cover, palette and lyric asynchronously.
 */
public class QuickControlsPresenter implements QuickControlsContract.Presenter {

    /**
     * Width and height, in pixels, that the cover target asks Glide for.
     */
    private static final int ART_SIZE = 500;
    /**
     * The cover and lyric pages are added by their pager at its first layout, and the view hands
     * art and palette to them unchecked, so those wait this long after attachView.
     */
    private static final long PAGES_DELAY = 500;

    private final GetLyric mGetLyric;
    private QuickControlsContract.View mView;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The lyric load in flight, also held in mSubscriptions so unsubscribe cancels it; cancelLyric
     * removes it before a new one starts.
     */
    private Subscription mLyricSubscription;
    /**
     * The current cover request, cleared with Glide before each new one so a late bitmap for an
     * old track cannot replace the new cover.
     */
    private SimpleTarget<Bitmap> mArtTarget;
    /**
     * False until mLoadPages runs after attachView, and again after unsubscribe; while false, no
     * cover or lyric is loaded.
     */
    private boolean mPagesReady;
    /**
     * URL of the cover last requested; an equal non-null URL skips the reload.
     */
    private String mArtKey;
    /**
     * Title, artist and lyric URL joined by newlines; for example title "A", artist "B" and no
     * play record give "A\nB\nnull".
     */
    private String mLyricKey;

    /**
     * Runs once on the main looper PAGES_DELAY ms after attachView; mPagesReady is set first
     * because loadLyric returns early while it is false.
     */
    private final Runnable mLoadPages = new Runnable() {
        @Override
        public void run() {
            mPagesReady = true;
            loadAlbumArt();
            loadLyric();
        }
    };

    public QuickControlsPresenter(GetLyric getLyric) {
        mGetLyric = getLyric;
    }

    @Override
    public void attachView(QuickControlsContract.View view) {
        mView = view;
        showPlayState();
        // The cover and lyric are not loaded here; they wait for mLoadPages.
        mHandler.postDelayed(mLoadPages, PAGES_DELAY);
    }

    @Override
    public void updateNowPlayingCard() {
        // Calls that arrive before attachView or after unsubscribe are ignored.
        if (mView == null) {
            return;
        }
        showPlayState();
        // Before the delayed page load the cover is skipped, since mLoadPages fetches it anyway;
        // the lyric is not reloaded here, only through loadLyric.
        if (mPagesReady) {
            loadAlbumArt();
        }
    }

    private void showPlayState() {
        String title = MusicPlayer.getTrackName();
        String artist = MusicPlayer.getArtistName();
        // Null names become empty strings for the view.
        mView.setTitle(title == null ? "" : title);
        mView.setArtist(artist == null ? "" : artist);
        // The long duration is narrowed to int for the progress maximum.
        mView.setProgressMax((int) MusicPlayer.duration());
        mView.setPlayPauseButton(MusicPlayer.isPlaying());
        mView.startUpdateProgress();
    }

    /**
     * Net: the album photo, else the singer photo of the current record. Local: MediaStore album
     * art. Null when nothing is playing.
     */
    private String getArtUrl() {
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        if (track == null) {
            return null;
        }
        // Net tracks take the cover from PlayManager's current record; an albumPhoto of "" counts
        // as missing, so the singer photo is used.
        if (track.mSourceType == ListenerUtil.IdType.Net) {
            MusicTable table = PlayManager.getInstance().getCurPlayInfo();
            if (table == null) {
                return null;
            }
            return TextUtils.isEmpty(table.albumPhoto) ? table.singerPhoto : table.albumPhoto;
        }
        // Any source type other than Net uses the MediaStore album art URI for the current album
        // id.
        return ListenerUtil.getAlbumArtUri(MusicPlayer.getAlbumId()).toString();
    }

    /**
     * Loads the cover only when it differs from the one shown; the palette follows the bitmap.
     */
    private void loadAlbumArt() {
        final String url = getArtUrl();
        // A null URL never matches, so while nothing plays the default cover is set again on every
        // call.
        if (url != null && url.equals(mArtKey)) {
            return;
        }
        // Recorded before loading, so after a failed load the same URL is not retried until
        // unsubscribe resets the key.
        mArtKey = url;
        // The application context keeps the Glide request independent of any activity's lifecycle.
        final Context context = ListenerApp.getApplication();
        if (mArtTarget != null) {
            Glide.clear(mArtTarget);
            mArtTarget = null;
        }
        // With no URL the default cover is shown and the palette keeps its previous value.
        if (TextUtils.isEmpty(url)) {
            mView.setAlbumArt(ATEUtil.getDefaultAlbumDrawable(context));
            return;
        }
        mArtTarget = new SimpleTarget<Bitmap>(ART_SIZE, ART_SIZE) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (mView == null) {
                    return;
                }
                mView.setAlbumArt(resource);
                // Palette generation runs asynchronously, so its listener checks the view again in
                // case unsubscribe ran in between.
                Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        if (mView != null && palette != null) {
                            mView.setPalette(palette);
                        }
                    }
                });
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (mView != null) {
                    mView.setAlbumArt(ATEUtil.getDefaultAlbumDrawable(context));
                }
            }
        };
        Glide.with(context).load(url).asBitmap().into(mArtTarget);
    }

    /**
     * The saved "title - artist" lyric, else the current network record's songLrc downloaded;
     * null when neither exists. The same track is not looked up twice.
     */
    @Override
    public void loadLyric() {
        // Requests made before mLoadPages runs are not lost, because mLoadPages calls this itself.
        if (mView == null || !mPagesReady) {
            return;
        }
        String title = MusicPlayer.getTrackName();
        String artist = MusicPlayer.getArtistName();
        MusicTable table = PlayManager.getInstance().getCurPlayInfo();
        String lrcUrl = table != null ? table.songLrc : null;
        String key = title + "\n" + artist + "\n" + lrcUrl;
        if (key.equals(mLyricKey)) {
            return;
        }
        // Set before the lookup, so a failed lookup for the same track is not repeated until
        // resetLyric or unsubscribe clears the key.
        mLyricKey = key;
        // With no track title, any pending lookup is cancelled and no lyric is shown, without
        // calling the use case.
        if (TextUtils.isEmpty(title)) {
            cancelLyric();
            mView.showLyric(null);
            return;
        }
        showLyric(mGetLyric.execute(title, artist, lrcUrl));
    }

    /**
     * Downloads lrcUrl (a lyric search result) as the current track's lyric and shows it.
     */
    @Override
    public void resetLyric(String lrcUrl) {
        if (mView == null) {
            return;
        }
        // Clearing the key makes the next loadLyric for this same track look it up again instead
        // of being skipped.
        mLyricKey = null;
        showLyric(mGetLyric.download(lrcUrl, MusicPlayer.getTrackName(), MusicPlayer.getArtistName()));
    }

    private void showLyric(Observable<File> lyric) {
        // An older lyric request still running is cancelled first, so only the newest result
        // reaches the view.
        cancelLyric();
        mLyricSubscription = lyric
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // A null file, which GetLyric emits when there is no lyric, is passed on
                        // unchanged.
                        if (mView != null) {
                            mView.showLyric(file);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error shows no lyric rather than leaving the previous track's lyric
                        // on screen.
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.showLyric(null);
                        }
                    }
                });
        // Also held in the composite so that unsubscribe's clear cancels it.
        mSubscriptions.add(mLyricSubscription);
    }

    private void cancelLyric() {
        if (mLyricSubscription != null) {
            // CompositeSubscription.remove also unsubscribes it, cancelling the pending load.
            mSubscriptions.remove(mLyricSubscription);
            mLyricSubscription = null;
        }
    }

    /**
     * The view's progress polling stops while paused, so it is started again here.
     */
    @Override
    public void onPlayPauseClick() {
        MusicPlayer.playOrPause();
        if (mView != null) {
            mView.setPlayPauseButton(MusicPlayer.isPlaying());
            mView.startUpdateProgress();
        }
    }

    @Override
    public void onPreviousClick() {
        // The view is not updated here; title and cover change on the next updateNowPlayingCard.
        MusicPlayer.previous();
    }

    @Override
    public void onNextClick() {
        MusicPlayer.next();
    }

    @Override
    public void unsubscribe() {
        // The pending page load is stopped first so it cannot run after the view is dropped;
        // resetting both keys makes the next attach reload the cover and lyric even for the same
        // track.
        mHandler.removeCallbacks(mLoadPages);
        mPagesReady = false;
        mArtKey = null;
        mLyricKey = null;
        mSubscriptions.clear();
        if (mArtTarget != null) {
            Glide.clear(mArtTarget);
            mArtTarget = null;
        }
        mView = null;
    }
}

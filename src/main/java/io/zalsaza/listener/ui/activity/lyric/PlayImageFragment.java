/*
 * Drives the player screen's cover-and-lyrics page: the album art is sized into a square once its
 * parent is laid out, it spins while playing, and the lyric view is fed through setLyric and
 * setCurrentTimeMillis by the owning screen. A row of buttons shares, downloads, opens comments,
 * toggles a server-side favorite, and the album art toggles play and pause. The favorite flag
 * mIsFavorite is set from three places: the server query at start, RxBus favorite events read
 * against the local FavoriteSong provider, and add or cancel responses; setFavoriteImage mirrors
 * it on the icon. The owner must call setChangeQualityManager before the album art can be tapped,
 * and onDestroy releases the event subscription.
 */
package io.zalsaza.listener.ui.activity.lyric;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.business.DownloadMusicManager;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.DBDataUtils;
import io.zalsaza.listener.db.table.DownloadTable;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.event.FavourateSongEvent;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.mvp.presenter.QuickControlsPresenter;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.provider.FavoriteSong;
import io.zalsaza.listener.ui.activity.home.CommentActivity;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.SharedHandler;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;
import io.zalsaza.listener.util.home.Helpers;
import io.zalsaza.listener.util.home.LogUtils;
import io.zalsaza.listener.widget.LyricView;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PlayImageFragment extends BaseCustomFragment {
    private static final String TAG = "PlayImageFragment";

    /**
     * Parent container whose measured width and height decide the album art's square size.
     */
    View mLayout;
    /**
     * Assigned in initLyricView rather than initImage, so setFavoriteImage only works after
     * initLyricView has run.
     */
    public ImageView mFavorite;
    ImageView mAlbumArt;
    private LyricView mLyricView;
    /**
     * Stays null until setChangeQualityManager is called; the album art click uses it without a
     * check.
     */
    private QuickControlsPresenter mQuickControlsPresenter;

    /**
     * Starts false and becomes true only after the server confirms or a favorite event says so; a
     * negative server reply does not reset it.
     */
    private boolean mIsFavorite = false;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_theme_lyric;
    }

    @Override
    public void initView() {
        super.initView();
        initImage();
        // initLyricView must come before setFavoriteImage because it is where mFavorite is found;
        // isCollect may flip the icon later, once its request returns.
        initLyricView();
        setFavoriteImage();
        isCollect();
        // Each FavourateSongEvent re-reads the local favorite state for the current audio id and
        // redraws the icon on the main thread; errors are ignored.
        Subscription subscription = RxBus.getInstance()
                .toObservable(FavourateSongEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FavourateSongEvent>() {
                    @Override
                    public void call(FavourateSongEvent favourateSongEvent) {
                        System.out.println("===subscribeFavourateSongEvent2");
                        mIsFavorite = FavoriteSong.getInstance(getContext()).isFavorite(MusicPlayer.getCurrentAudioId());
                        setFavoriteImage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Registered under this fragment so the unSubscribe call in onDestroy can release it.
        RxBus.getInstance().addSubscription(this, subscription);

        // These five ids are exactly the ones onClick dispatches on.
        setViewsListener(R.id.lyric_share, R.id.lyric_download, R.id.lyric_comment,
                R.id.lyric_favorite, R.id.album_art);
    }

    /**
     * 是否收藏
     */
    private void isCollect() {
        // Only logged-in users are queried; otherwise the icon keeps its initial unfavorited look.
        if (UserManager.getInstance().isLogin()) {
            UserInfo info = UserManager.getInstance().getUserInfo().getMember();
            String songId = null;
            MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
            // Network tracks take their song id from PlayManager's current MusicTable. Local
            // downloads look it up by title and an "artist·album" description. Any exception
            // leaves songId null.
            if (track != null && track.mSourceType == ListenerUtil.IdType.Net) {
                MusicTable musicTable = PlayManager.getInstance().getCurPlayInfo();
                if (musicTable != null) {
                    songId = musicTable.songId;
                }
            } else if (MusicPlayer.isLocalDownload()) {
                try {
                    DownloadTable table = DBDataUtils.getInfo(DownloadTable.class, "title",
                            MusicPlayer.getTrackName(), "songDesc", MusicPlayer.getArtistName() +
                                    "·" + MusicPlayer.getAlbumName());
                    songId = table.songId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null or empty id sends no request. The final copy is needed because the anonymous
            // listener compares against it.
            if (!TextUtils.isEmpty(songId)) {
                final String temp = songId;
                MusicApiClient.getInstance().isCollectMusic(info.getMemberId(),
                        songId, info.getTokenId(), new OnRequestListener<String>() {
                            @Override
                            public void onResponse(String entity) {
                                // The song counts as collected only when the reply equals the id
                                // that was asked about, e.g. asking "42" and getting "42"; any
                                // other reply leaves the flag as it was.
                                if (temp.equals(entity)) {
                                    mIsFavorite = true;
                                    setFavoriteImage();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg, int errCode) {
                                // A failure only logs, so the icon keeps its current state.
                                LogUtils.d(TAG, "====>获取收藏状态失败：" + errorMsg);
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }

    public void setChangeQualityManager(QuickControlsPresenter manager) {
        mQuickControlsPresenter = manager;
    }

    private void initLyricView() {
        mLyricView = (LyricView) findViewById(R.id.lyric_view);
        // Lyrics are drawn at text size 14 with filtering turned off.
        mLyricView.setTextSize(14);
        mLyricView.setFilter(false);
        mFavorite = (ImageView) findViewById(R.id.lyric_favorite);
    }

    /**
     * Picks one of two drawables from mIsFavorite; callers must update the flag first.
     */
    private void setFavoriteImage() {
        if (mIsFavorite) {
            mFavorite.setImageResource(R.drawable.tgyyshoucang);
        } else {
            mFavorite.setImageResource(R.drawable.tgyshoucang);
        }
    }

    private void initImage() {
        mLayout = findViewById(R.id.layout);
        mAlbumArt = (ImageView) findViewById(R.id.album_art);
        // Wait for the parent to be laid out so its size is known before sizing the album art.
        ViewTreeObserver viewTreeObserver = mLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the sizing runs on the first layout pass
                // only and later passes do not resize the art.
                mLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Make the album art a square whose side is the parent's shorter side
                int height = mLayout.getHeight();
                int width = mLayout.getWidth();
                // Takes the shorter side for both, e.g. a 1080×900 parent gives a 900×900 square
                // with 20 px of padding inside on every side.
                if (width > height) {
                    width = height;
                } else {
                    height = width;
                }
                ViewGroup.LayoutParams lp = mAlbumArt.getLayoutParams();
                lp.width = width;
                lp.height = height;
                mAlbumArt.setPadding(20, 20, 20, 20);//设置图片内的边框(像素)
                mAlbumArt.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.album_art:
                mQuickControlsPresenter.onPlayPauseClick();
                break;
            case R.id.lyric_download:
                downloadMusic();
                break;
            case R.id.lyric_favorite:
                doFavorite();
                break;
            case R.id.lyric_share:
                Helpers.share(getActivity());
                break;
            case R.id.lyric_comment:
                startActivity(new Intent(getActivity(), CommentActivity.class));
                break;
        }
    }

    /**
     * 收藏
     */
    private void doFavorite() {
        // Chooses cancel or add from the current flag, using the same two ways of finding the song
        // id as isCollect. The icon changes only in the request callbacks, after the server
        // answers. If the track is neither a network track with a current MusicTable nor a local
        // download, or the lookup throws, it falls through to the failure toast.
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        if (track != null && track.mSourceType == ListenerUtil.IdType.Net) {
            MusicTable musicTable = PlayManager.getInstance().getCurPlayInfo();
            if (musicTable != null) {
                if (mIsFavorite) {
                    cancleCollection(musicTable.songId);
                    return;
                }
                addCollection(musicTable.songId);
                return;
            }
        } else if (MusicPlayer.isLocalDownload()) {
            try {
                // The lookup keys must be built exactly as in isCollect, or the two paths would
                // resolve different rows.
                DownloadTable table = DBDataUtils.getInfo(DownloadTable.class, "title",
                        MusicPlayer.getTrackName(), "songDesc", MusicPlayer.getArtistName() +
                                "·" + MusicPlayer.getAlbumName());
                if (mIsFavorite) {
                    cancleCollection(table.songId);
                    return;
                }
                addCollection(table.songId);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtil.showToast(getActivity(), "收藏失败");
    }

    /**
     * 删除收藏
     */
    private void cancleCollection(String songID) {
        // Does nothing when the user is logged out; on success it clears the flag and redraws, and
        // on failure it toasts the server message.
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            MusicApiClient.getInstance().getDatas_Mine_MyCollection_DeletSongColletion(userInfo.getMemberId(),
                    userInfo.getTokenId(), songID, new OnRequestListener<String>() {
                        @Override
                        public void onResponse(String entity) {
                            mIsFavorite = false;
                            setFavoriteImage();
                        }

                        @Override
                        public void onFailure(String errorMsg, int errCode) {
                            ToastUtil.showToast(getActivity(), "取消收藏失败:" + errorMsg);
                        }
                    });
        }
    }

    /**
     * 添加收藏
     */
    private void addCollection(String songID) {
        // Same login gate as cancelling; on success it sets the flag and redraws, and the returned
        // list is not read.
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo().getMember();
            MusicApiClient.getInstance().getDatas_Mine_MyCollection_AddLikeSong(
                    userInfo.getMemberId(), userInfo.getTokenId(), songID,
                    new OnRequestListener<List<String>>() {
                        @Override
                        public void onResponse(List<String> entity) {
                            mIsFavorite = true;
                            setFavoriteImage();
                        }

                        @Override
                        public void onFailure(String errorMsg, int errCode) {
                            ToastUtil.showToast(getActivity(), "收藏失败:" + errorMsg);
                        }
                    });
        }
    }

    private void downloadMusic() {
        // Logged-out users are sent to the login page instead of downloading.
        if (!UserManager.getInstance().isLogin()) {
            Helpers.doLoginPage(getActivity());
            return;
        }
        final MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        if (track != null && track.mSourceType == ListenerUtil.IdType.Net) {
            Map<Integer, BaseMusicInfo> arrays = PlayManager.getInstance().getMusicMap();
            // The music map is keyed by Integer, so the track's long id is narrowed to int for
            // both the check and the get.
            if (arrays != null && arrays.containsKey((int) track.mId)) {
                final List<SongInfo.SongFilesBean> list = arrays.get((int) track.mId).getMusicQuality();
                if (list != null && list.size() > 0) {
                    String[] items = new String[list.size()];
                    // Builds one label per available file, in list order: the quality name plus a
                    // formatted size. If the size fails to parse, the label keeps just the quality
                    // name.
                    for (int i = 0; i < list.size(); i++) {
                        SongInfo.SongFilesBean bean = list.get(i);
                        items[i] = BaseMusicInfo.getQuality(bean.getFileQuality());
                        try {
                            items[i] += Utils.FormetFileSize(Integer.valueOf(bean.getFileSize()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), items, null);
                    dialog.setTitle("选择歌曲品质");
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The dialog closes before any work is done, and position indexes list
                            // directly because items was built in the same order.
                            dialog.dismiss();
                            final SongInfo.SongFilesBean bean = list.get(position);
                            final MusicTable musicTable = PlayManager.getInstance().getCurPlayInfo();
                            if (bean != null && musicTable != null) {
                                // The download starts only from this response's onData, with the
                                // chosen file's URL; songCharge is passed on as a string.
                                HttpRequest.isDownload(getActivity(), bean.getFileQuality(),
                                        musicTable.songCharge + "", bean.getFileId(),
                                        new IResponseListener() {
                                            @Override
                                            public void onData(BaseResponse data) {
                                                DownloadMusicManager.getInstance().doDownload(track, bean.getFileUrl());
                                            }
                                        });
                            }
                        }
                    });
                    dialog.show();
                    return;
                }
            }
            // Reached when the track has no map entry or no quality list; the download then starts
            // with a null URL.
            DownloadMusicManager.getInstance().doDownload(track, null);
        } else {
            // Local tracks that are not network tracks only get a toast.
            Toast.makeText(getActivity(), "本地音乐，不需要下载!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success it downloads the given file's URL for the track; on failure it opens the VIP
     * page.
     */
    private void checkoutPay(final SongInfo.SongFilesBean bean, final MusicPlaybackTrack track) {
        MusicApiClient.getInstance().checkoutPayMusic(new OnRequestListener<String>() {
            @Override
            public void onResponse(String entity) {
                DownloadMusicManager.getInstance().doDownload(track, bean.getFileUrl());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                Helpers.doVIPPage(getActivity());
            }
        });
    }

    public void rotateHead(boolean isPlay) {
        // The "rotate_head" preference defaults to true; when it is off, calls neither start nor
        // stop the spin.
        boolean isRotateHead = SharedHandler.getShared().getBooleanValue("rotate_head", true);
        if (isRotateHead) {
            if (isPlay) {
                // Starting only when no animation is attached keeps repeated play calls from
                // restarting the spin; each full turn about the centre takes 10 seconds, at a
                // constant speed and without end.
                if (mAlbumArt.getAnimation() == null) {
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setDuration(10 * 1000);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    mAlbumArt.startAnimation(rotateAnimation);
                }
            } else {
                mAlbumArt.clearAnimation();
            }
        }
    }

    public void setLyric(File file) {
        // A null file shows placeholder text. The checks test the whole absolute path, not just
        // the extension, and ".krc" wins: a .krc file under the GB2312 lyric path still goes to
        // the KRC parser. Other files under that path are read as GB18030, and everything else as
        // UTF-8.
        if (file == null) {
            mLyricView.reset("暂无歌词");//TODO 多语言
        } else {
            System.out.println("===>showLyric file = " + file.getAbsolutePath());
            if (file.getAbsolutePath().contains(".krc")) {
                mLyricView.setLyricKrcFile(file);
            } else if (file.getAbsolutePath().contains(Constants.URL_LYRIC_PATH_Gb2312)) {
                mLyricView.setLyricFile(file, "GB18030");
            } else {
                mLyricView.setLyricFile(file, "UTF-8");
            }
        }
    }

    public void setLyricColor() {
        // Turns on touch for the lyric view and takes its highlight colour from the theme accent.
        mLyricView.setTouchable(true);
        mLyricView.setHighLightTextColor(ATEUtil.getThemeAccentColor(getActivity()));
    }

    public void setCurrentTimeMillis(long position) {
        // Shifts the lyric clock one second ahead of playback, e.g. a position of 30000 ms
        // highlights the line for 31000 ms.
        mLyricView.setCurrentTimeMillis(position + 1000);
    }

    /**
     * Bitmap and Drawable overloads let callers pass the album art in whichever form they have.
     */
    public void setHeadImage(Bitmap albumArt) {
        mAlbumArt.setImageBitmap(albumArt);
    }

    public void setHeadImage(Drawable albumArt) {
        mAlbumArt.setImageDrawable(albumArt);
    }
}

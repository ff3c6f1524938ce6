/*
 * Shows the lyrics for the current track in a LyricView and offers a menu of per-song actions. The
 * hosting screen feeds the view through setLyric, setCurrentTimeMillis and setLyricColor, and can
 * attach a QuickControlsPresenter so that tapping a lyric line both seeks and resumes playback.
 * The chosen font size lives in the shared preference "lyric_font_size" as an index that
 * getFonSize turns into a text size. The menu acts on a MusicTable snapshot of the current song:
 * adding to a song sheet, commenting, viewing singer or album, the sleep timer, and a download
 * flow that lets the user pick a quality for network tracks.
 */
package io.zalsaza.listener.ui.activity.lyric;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.business.DownloadMusicManager;
import io.zalsaza.listener.business.LyricManager;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.mvp.model.MusicPlaybackTrack;
import io.zalsaza.listener.mvp.presenter.QuickControlsPresenter;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.BaseMusicInfo;
import io.zalsaza.listener.netapi.bean.GuessYouLikeInfo;
import io.zalsaza.listener.netapi.bean.SongInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.home.AddToSongSheetActivity;
import io.zalsaza.listener.ui.activity.home.CommentActivity;
import io.zalsaza.listener.ui.activity.home.RecommandAlbumDetailActivity;
import io.zalsaza.listener.ui.activity.user.TimerCloseActivity;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.ui.custom.IDialogListenter;
import io.zalsaza.listener.ui.custom.LyricMenuDialog;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ListenerUtil;
import io.zalsaza.listener.util.SharedHandler;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;
import io.zalsaza.listener.util.home.Helpers;
import io.zalsaza.listener.widget.LyricView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 歌词界面
 */
public class PlayLyricFragment extends BaseCustomFragment {

    /**
     * Assigned only in initLyric, so it is null until initView has run; resetLyricSpace checks for
     * that, while the other public setters assume the view already exists.
     */
    LyricView mLyricView;
    private LyricManager mLyricManager;
    /**
     * These three values are also the positions of the items in the font size dialog, so a dialog
     * position can be stored and mapped without conversion.
     */
    private static final int TYPE_SMALL = 0;
    private static final int TYPE_MIDDLE = 1;
    private static final int TYPE_BIG = 2;
    /**
     * Overwritten in initParameter by the stored preference, which defaults to TYPE_MIDDLE rather
     * than this initial value.
     */
    private int mFontType = TYPE_SMALL;
    private LinearLayout mLyricContentLayout;
    /**
     * Song snapshot used by the menu actions (songId, albumId, singer fields); within this class
     * it is set in initParameter and reassigned only by showMenu when it is still null.
     */
    private MusicTable mMusicTable;
    /**
     * Optional: the lyric tap handler checks it for null, and it is passed through to the lyric
     * search as is.
     */
    private QuickControlsPresenter mQuickControlsPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_lyric_content;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void initParameter() {
        super.initParameter();
        mMusicTable = PlayManager.getInstance().getCurPlayInfo();
        mLyricManager = new LyricManager(getActivity());
        // Example: a stored value of 2 means TYPE_BIG, which getFonSize turns into 19f when
        // initLyric sizes the text.
        mFontType = SharedHandler.getShared().getIntValue("lyric_font_size", TYPE_MIDDLE);
    }

    @Override
    public void initView() {
        super.initView();
        initLyric();
    }

    public void setControlsPresenter(QuickControlsPresenter presenter) {
        this.mQuickControlsPresenter = presenter;
    }

    /**
     * 初始化歌词
     */
    private void initLyric() {
        mLyricView = (LyricView) findViewById(R.id.lyric_view);
        mLyricView.setLineSpace(15f);
        mLyricView.setTextSize(getFonSize(mFontType));
        mLyricView.setPlayable(true);
        mLyricView.setTouchable(true);
        mLyricView.setClickable(true);
        // A tap on a lyric line reports that line's time; seeking first and then toggling play
        // only while paused makes a tap both jump and start playback, and with no presenter
        // attached it only seeks.
        mLyricView.setOnPlayerClickListener(new LyricView.OnPlayerClickListener() {
            @Override
            public void onPlayerClicked(long progress, String content) {
                MusicPlayer.seek(progress);
                if (!MusicPlayer.isPlaying() && mQuickControlsPresenter != null) {
                    mQuickControlsPresenter.onPlayPauseClick();
                }
            }
        });
    }

    /**
     * A null file shows the "暂无歌词" placeholder instead of clearing silently. The ".krc" test runs
     * first, so a .krc file under the GB2312 lyric path still goes to the KRC parser. Any other
     * file under that path is decoded as GB18030, a superset of GB2312, and everything else as
     * UTF-8. For example, "/a/b/song.krc" takes the KRC branch.
     */
    public void setLyric(File file) {
        if (file == null) {
            mLyricView.reset("暂无歌词");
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

    /**
     * Turns touch back on and sets the highlighted line to the theme's accent color read from the
     * current activity.
     */
    public void setLyricColor() {
        mLyricView.setTouchable(true);
        mLyricView.setHighLightTextColor(ATEUtil.getThemeAccentColor(getActivity()));
    }

    /**
     * Passes the playback position through so the view can highlight the matching line.
     */
    public void setCurrentTimeMillis(long position) {
        mLyricView.setCurrentTimeMillis(position);
    }


    /**
     * Guarded because it may be called before initLyric has created the view.
     */
    public void resetLyricSpace() {
        if (mLyricView != null) {
            mLyricView.resetLyricSpace();
        }
    }

    /**
     * The stored value is the raw dialog position, so tapping "大" (position 2) saves 2 and applies
     * 19f at once; the same value is read back by initParameter next time.
     */
    public void setFontSizeDialog() {
        final String[] mItems = {"小", "中", "大"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), mItems, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                SharedHandler.getShared().setValue("lyric_font_size", position);
                mLyricView.setTextSize(getFonSize(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * When no song snapshot is held yet, this call only fetches one and shows nothing; the menu
     * appears on a later call once mMusicTable is set.
     */
    public void showMenu() {
        if (mMusicTable == null) {
            mMusicTable = PlayManager.getInstance().getCurPlayInfo();
        } else {
            String[] menuItem = null;
            int[] menuIconID = null;
            // A non-empty radio id adds an eleventh "电台" entry with its own icon. Labels and icons
            // stay index-parallel, and the callback below picks actions by those indexes.
            if (!TextUtils.isEmpty(MusicPlayer.sRadioId)) {
                menuItem = new String[]{
                        "字体大小",
                        "歌曲报错",
                        "搜索歌词",
                        "加到歌单",
                        "下载",
                        "分享",
                        "评论",
                        "查看歌手",
                        "查看专辑",
                        "定时关闭",
                        "电台"
                };

                menuIconID = new int[]{
                        R.drawable.gczitidax,
                        R.drawable.gequ_bc,
                        R.drawable.sousuo_gc,
                        R.drawable.tianjiagedan,
                        R.drawable.xiazai,
                        R.drawable.fenxiangdao,
                        R.drawable.yaopinglun,
                        R.drawable.ckgeshou_,
                        R.drawable.ckzji,
                        R.drawable.dsgbi,
                        R.drawable.xunhuanshoucang
                };
            } else {
                menuItem = new String[]{
                        "字体大小",
                        "歌曲报错",
                        "搜索歌词",
                        "加到歌单",
                        "下载",
                        "分享",
                        "评论",
                        "查看歌手",
                        "查看专辑",
                        "定时关闭"
                };

                menuIconID = new int[]{
                        R.drawable.gczitidax,
                        R.drawable.gequ_bc,
                        R.drawable.sousuo_gc,
                        R.drawable.tianjiagedan,
                        R.drawable.xiazai,
                        R.drawable.fenxiangdao,
                        R.drawable.yaopinglun,
                        R.drawable.ckgeshou_,
                        R.drawable.ckzji,
                        R.drawable.dsgbi,
                };
            }
            LyricMenuDialog dialog = new LyricMenuDialog(getActivity());
            dialog.setItems(menuItem, menuIconID, new IDialogListenter() {
                // Actions are chosen by position, so reordering the label arrays means updating
                // these branches to match; the callback handles positions 0 to 9.
                @Override
                public void onCallback(View view, int position) {
                    if (position == 0) {
                        setFontSizeDialog();
                    } else if (position == 1) {
                        mLyricManager.showMusicErrorDialog(mMusicTable.songId);
                    } else if (position == 2) {
                        mLyricManager.showLyricSearch(mQuickControlsPresenter);
                    } else if (position == 3) {
                        // The song sheet screen takes a list of ids, so the single current song is
                        // wrapped in a one-element list.
                        ArrayList<String> ids = new ArrayList<String>();
                        ids.add(mMusicTable.songId);
                        AddToSongSheetActivity.open(getActivity(), ids);
                    } else if (position == 4) {
                        downloadMusic();
                    } else if (position == 5) {
                        Helpers.share(getActivity());
                    } else if (position == 6) {
                        startActivity(new Intent(getActivity(), CommentActivity.class));
                    } else if (position == 7) {
                        Helpers.showSingerDialog(getActivity(), mMusicTable);
                    } else if (position == 8) {
                        // Without an album id the album screen cannot be opened, so a toast is
                        // shown instead.
                        if (TextUtils.isEmpty(mMusicTable.albumId)) {
                            ToastUtil.showAppToast(getActivity(), "歌曲没有专辑");
                        } else {
                            // The album name comes from the player rather than the snapshot, and
                            // the banner field is filled from the singer banner.
                            GuessYouLikeInfo model = new GuessYouLikeInfo();
                            model.setAlbumId(mMusicTable.albumId);
                            model.setAlbumName(MusicPlayer.getAlbumName());
                            model.setSingerId(mMusicTable.singerId);
                            model.setSingerName(mMusicTable.singerName);
                            model.setSingerPhoto(mMusicTable.singerPhoto);
                            model.setAlbumBanner(mMusicTable.singerBanner);

                            RecommandAlbumDetailActivity.open(getActivity(), model);
                        }
                    } else if (position == 9) {
                        startActivity(new Intent(getActivity(), TimerCloseActivity.class));
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Not logged in leads to the login page. For a logged-in user, only network tracks can be
     * downloaded; any other source type shows a "本地音乐" toast.
     */
    private void downloadMusic() {
        if (!UserManager.getInstance().isLogin()) {
            Helpers.doLoginPage(getActivity());
        } else {
            final MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
            if (track != null && track.mSourceType == ListenerUtil.IdType.Net) {
                Map<Integer, BaseMusicInfo> arrays = PlayManager.getInstance().getMusicMap();
                // The music info map is keyed by Integer, so the track's long id is cast to int
                // for the lookup.
                if (arrays != null && arrays.containsKey((int) track.mId)) {
                    // If there is no info entry or no quality list, the code falls through to
                    // doDownload with a null URL.
                    final List<SongInfo.SongFilesBean> list = arrays.get((int) track.mId).getMusicQuality();
                    if (list != null && list.size() > 0) {
                        // Each label is the quality name followed by the formatted file size. If
                        // the size string does not parse as an integer, the exception is caught
                        // and that label keeps only the quality name.
                        String[] context = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            SongInfo.SongFilesBean bean = list.get(i);
                            context[i] = BaseMusicInfo.getQuality(bean.getFileQuality());
                            try {
                                context[i] += Utils.FormetFileSize(Integer.valueOf(bean.getFileSize()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), context, null);
                        dialog.setTitle("选择歌曲品质");
                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Labels were built in list order, so the tapped position picks
                                // the matching file entry.
                                dialog.dismiss();
                                final SongInfo.SongFilesBean bean = list.get(position);
                                // The play info is read again at tap time rather than taken from
                                // mMusicTable, and nothing happens if it or the entry is null.
                                MusicTable table = PlayManager.getInstance().getCurPlayInfo();
                                if (bean != null && table != null) {
                                    // Sends quality, the song's charge value as a string and the
                                    // file id to the download check; only when onData is called
                                    // does the download start with the chosen file's URL.
                                    HttpRequest.isDownload(getActivity(),
                                            bean.getFileQuality(),
                                            table.songCharge + "",
                                            bean.getFileId(),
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
                    } else {
                        DownloadMusicManager.getInstance().doDownload(track, null);
                    }
                } else {
                    DownloadMusicManager.getInstance().doDownload(track, null);
                }
            } else {
                Toast.makeText(getActivity(), "本地音乐，不需要下载!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the music API whether the song is paid for: on success it downloads the given file's
     * URL for the track, and on failure it opens the VIP page.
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

    /**
     * Maps TYPE_SMALL to 15f and TYPE_MIDDLE to 17f; any other value, including TYPE_BIG or an
     * out-of-range index, gives 19f.
     */
    private float getFonSize(int type) {
        return type == TYPE_SMALL ? 15f : type == TYPE_MIDDLE ? 17f : 19f;
    }
}

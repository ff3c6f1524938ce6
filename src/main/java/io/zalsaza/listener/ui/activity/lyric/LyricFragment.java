/*
 * Drives the full-screen player. A three-page ViewPager holds the details, album-image and lyric
 * child fragments, and around it sit the title, artist, quality label, seek bar, play/pause,
 * play-mode and queue controls. loadData builds a QuickControlsPresenter around a GetLyric use
 * case, attaches this fragment as its view and hands the presenter to the image and lyric pages.
 * The presenter then calls back through the QuickControlsContract.View methods with the title,
 * art, palette, lyric file and progress. An RxBus MetaChangedEvent refreshes play mode and quality
 * and reloads the lyrics, while mUpdateProgress polls the playback position.
 */
package io.zalsaza.listener.ui.activity.lyric;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.internal.Factory;

import io.zalsaza.listener.ListenerApp;
import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.business.ChangeQualityManager;
import io.zalsaza.listener.business.PlayManager;
import io.zalsaza.listener.db.table.MusicTable;
import io.zalsaza.listener.event.MetaChangedEvent;
import io.zalsaza.listener.injector.component.ApplicationComponent;
import io.zalsaza.listener.mvp.contract.QuickControlsContract;
import io.zalsaza.listener.mvp.presenter.QuickControlsPresenter;
import io.zalsaza.listener.mvp.usecase.GetLyric;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.ui.dialogs.PlayqueueDialog;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ColorUtil;
import io.zalsaza.listener.util.DateUtils;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.home.Helpers;
import io.zalsaza.listener.util.home.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LyricFragment extends BaseCustomFragment implements QuickControlsContract.View, View.OnClickListener {

    private static final String TAG = "LyricFragment";
    private MyAdapter  mAdapter;
    private ViewPager  mViewPager;
    private RadioButton mIndicator1;
    private RadioButton mIndicator2;
    private RadioButton mIndicator3;
    /**
     * mList is filled once in initViewPager in page order: index 0 is details, 1 is image and 2 is
     * lyrics. The indicator buttons and onPageSelected depend on this order.
     */
    private List<Fragment> mList = new ArrayList<>();

    /**
     * These pages are created in initParameter and reused both as pager pages and as direct
     * targets of the presenter callbacks.
     */
    private       PlayImageFragment      mPlayImageFragment;
    private       PlayLyricFragment      mPlayLyricFragment;
    private       PlayDetailsFragment    mPlayDetailsFragment;
    @BindView(R.id.title_name)
    TextView mTitle;
    @BindView(R.id.artist)
    TextView mArtist;
    @BindView(R.id.song_progress_normal)
    SeekBar mSeekBar;
    @BindView(R.id.lyric_play_pause)
    public ImageView  mPlayPause;
    @BindView(R.id.lyric_maxTime)
    public TextView   mMaxTime;
    @BindView(R.id.lyric_curTime)
    public TextView   mCurTime;
    @BindView(R.id.lyric_play_mode)
    public ImageView  mPlayModeImg;
    @BindView(R.id.lyric_menu)
    public ImageView  mTitleMenu;
    /**
     * The queue dialog is created on the first queue open and reused afterwards. setPalette only
     * pushes a swatch to it once it exists.
     */
    private PlayqueueDialog       bottomDialogFragment;
    /**
     * mPlayMode is a local copy of the play mode. initPlayMode derives it from the player's
     * shuffle and repeat values, and doChangePlayMode cycles it.
     */
    private PlayqueueDialog.PlayMode mPlayMode;
    QuickControlsPresenter   mQuickControlsPresenter;
    ChangeQualityManager mChangeQualityManager;
    private TextView mCurQuality;
    /**
     * blackWhiteColor is the black-or-white contrast color that setPalette derives from the chosen
     * palette color.
     */
    private int blackWhiteColor;
    /**
     * mSwatch is the swatch chosen in setPalette and handed to the queue dialog. It is null when
     * the palette yielded no usable swatch.
     */
    private Palette.Swatch mSwatch;
    /**
     * mCurMusicInfo is the current track from PlayManager, refreshed by initQuality on each
     * metadata change and passed to the singer dialog. It may be null.
     */
    private MusicTable     mCurMusicInfo = null;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_lyric;
    }

    @Override
    public void initParameter() {
        super.initParameter();
        mChangeQualityManager = new ChangeQualityManager(getActivity());
        mPlayImageFragment = new PlayImageFragment();
        mPlayLyricFragment = new PlayLyricFragment();
        mPlayDetailsFragment = new PlayDetailsFragment();
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        // The @BindView fields stay null until this runs, and initView and the page listener read
        // them.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initView() {
        super.initView();

        initQuality();
        initPlayMode();

        mIndicator1 = (RadioButton) findViewById(R.id.lyric_indicator1);
        mIndicator2 = (RadioButton) findViewById(R.id.lyric_indicator2);
        mIndicator3 = (RadioButton) findViewById(R.id.lyric_indicator3);
        initViewPager();
        setSeekBarListener();
        setViewsListener(R.id.lyric_indicator1, R.id.lyric_indicator2, R.id.lyric_indicator3,
                R.id.lyric_more_music, R.id.lyric_last, R.id.lyric_next, R.id.lyric_play_pause,
                R.id.lyric_play_mode, R.id.lyric_back, R.id.lyric_menu, R.id.artist);
        // performClick goes through onClick, which moves the pager to page 1, so the image page is
        // shown first and its indicator is checked.
        mIndicator2.performClick();
    }

    private void initQuality() {
        mCurMusicInfo = PlayManager.getInstance().getCurPlayInfo();
        mCurQuality = (TextView) findViewById(R.id.lyric_quality);
        // For local tracks the label keeps its space but is hidden, and no click listener is set.
        if (MusicPlayer.isLocalMusic()) {
            mCurQuality.setVisibility(View.INVISIBLE);
        }else {
            // A streamed track with no current track info leaves the label with whatever
            // visibility and text it already had.
            if (mCurMusicInfo != null) {
                mCurQuality.setVisibility(View.VISIBLE);
                mCurQuality.setText(mCurMusicInfo.qualityName);
                // initQuality runs again on each metadata event, and each run replaces the
                // previous listener.
                mCurQuality.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChangeQualityManager.change();
                    }
                });
            }
        }
    }

    private void initViewPager(){
        // The order of these adds fixes the page indexes that the indicators use.
        mList.add(mPlayDetailsFragment);

        mList.add(mPlayImageFragment);
        mList.add(mPlayLyricFragment);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // getChildFragmentManager nests the pages under this fragment rather than under the
        // activity.
        mAdapter = new MyAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // setOnPageChangeListener replaces any earlier listener instead of adding another.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A pixel offset of 0 means the pager is aligned exactly on a page. Only then is
                // the lyric page's spacing reset, and only if that page is attached.
                if (mPlayLyricFragment.isAdded() && positionOffsetPixels == 0)
                    mPlayLyricFragment.resetLyricSpace();
                // Page 0 hides quality and artist. Any other page shows both, except that the
                // quality label stays hidden for local music.
                if (position == 0) {
                    mCurQuality.setVisibility(View.GONE);
                    mArtist.setVisibility(View.GONE);
                } else {
                    mCurQuality.setVisibility(MusicPlayer.isLocalMusic() ? View.INVISIBLE : View.VISIBLE);
                    mArtist.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page index to its indicator. Any index other than 0 or 1 checks the
                // third indicator.
                if (position == 0) {
                    mIndicator1.setChecked(true);
                } else if (position == 1) {
                    mIndicator2.setChecked(true);
                } else {
                    mIndicator3.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.d(TAG,"====>onPageScrollStateChanged state = " + state);
            }
        });
    }

    private void setSeekBarListener() {
        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A seek happens only when the thumb is released, so dragging alone does
                    // nothing. Polling is then re-posted after 10 ms because it stops by itself
                    // while playback is paused.
                    MusicPlayer.seek(seekBar.getProgress());
                    mSeekBar.postDelayed(mUpdateProgress, 10);
                }
            });
        }
    }

    private void initPlayMode() {
        // Shuffle 0 with repeat 1 maps to CURRENT, and shuffle 0 with any other repeat (for
        // example 2) maps to REPEATALL. Shuffle 1 or 2 maps to SHUFFLE. Any other shuffle value
        // leaves both the icon and mPlayMode unchanged.
        int shuffleMode = MusicPlayer.getShuffleMode();
        int repeatMode = MusicPlayer.getRepeatMode();
        if (shuffleMode == 0) {
            if (repeatMode == 1) {
                mPlayModeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_one_shot));
                mPlayMode = PlayqueueDialog.PlayMode.CURRENT;
            } else {
                mPlayModeImg.setImageDrawable(getResources().getDrawable(R.drawable.tgyxunhuan));
                mPlayMode = PlayqueueDialog.PlayMode.REPEATALL;
            }
        } else if (shuffleMode == 1 || shuffleMode == 2) {
            mPlayModeImg.setImageDrawable(getResources().getDrawable(R.drawable.tgysuiji));
            mPlayMode = PlayqueueDialog.PlayMode.SHUFFLE;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The Repository is built by hand from the application's component. The Factory throws
        // NullPointerException if the component returns null.
        Factory<Repository> repositoryProvider = new Factory<Repository>() {
            // This initializer runs when the anonymous Factory is constructed, so the fragment
            // must already be attached to an activity when loadData runs.
            private final ApplicationComponent applicationComponent = ((ListenerApp) getActivity().getApplication()).getApplicationComponent();

            @Override
            public Repository get() {
                Repository provided = applicationComponent.repository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        GetLyric getLyric = new GetLyric(repositoryProvider.get());
        mQuickControlsPresenter = new QuickControlsPresenter(getLyric);
        // The view is attached before the presenter is given to the child pages and before the bus
        // subscription, so callbacks that follow reach this fragment.
        mQuickControlsPresenter.attachView(this);
        mPlayImageFragment.setChangeQualityManager(mQuickControlsPresenter);
        mPlayLyricFragment.setControlsPresenter(mQuickControlsPresenter);
        // Events are observed on the main thread because the handler updates views. Play mode and
        // quality are refreshed before the presenter updates the card and reloads the lyric.
        Subscription subscription = RxBus.getInstance().toObservable(MetaChangedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MetaChangedEvent>() {
                    @Override
                    public void call(MetaChangedEvent event) {
                        System.out.println("===subscribeMetaChangedEvent2");
                        initPlayMode();
                        initQuality();
                        mQuickControlsPresenter.updateNowPlayingCard();
                        mQuickControlsPresenter.loadLyric();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Registering the subscription under this fragment lets onDestroy remove it with
        // unSubscribe(this).
        RxBus.getInstance().addSubscription(this, subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mQuickControlsPresenter is only set in loadData, so that must have run before the
        // fragment is destroyed.
        mQuickControlsPresenter.unsubscribe();
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lyric_back:
                getActivity().finish();
                break;
            case R.id.lyric_menu:
                System.out.println("---->mPlayLyricFragment = " + mPlayLyricFragment + "  add = "+ mPlayLyricFragment.isAdded());
                // The menu only opens while the lyric page is attached to the pager.
                if (mPlayLyricFragment != null && mPlayLyricFragment.isAdded())
                    mPlayLyricFragment.showMenu();
                break;
            case R.id.artist:
                Helpers.showSingerDialog(getActivity(), mCurMusicInfo);
                break;
            // Each indicator moves the pager to its page index. onPageSelected then checks the
            // matching indicator again.
            case R.id.lyric_indicator1:
                mViewPager.setCurrentItem(0);;
                break;
            case R.id.lyric_indicator2:
                mViewPager.setCurrentItem(1);;
                break;
            case R.id.lyric_indicator3:
                mViewPager.setCurrentItem(2);;
                break;
            case R.id.lyric_play_mode:
                doChangePlayMode();
                break;
            case R.id.lyric_last:
                mQuickControlsPresenter.onPreviousClick();
                break;
            case R.id.lyric_play_pause:
                mQuickControlsPresenter.onPlayPauseClick();
                break;
            case R.id.lyric_next:
                mQuickControlsPresenter.onNextClick();
                break;
            case R.id.lyric_more_music:
                moreMusic();
                break;
        }
    }

    /**
     * Cycles REPEATALL to CURRENT to SHUFFLE and back to REPEATALL. Each step writes the new
     * shuffle and repeat values to the player, swaps the icon and shows a toast naming the new
     * mode.
     */
    private void doChangePlayMode() {
        if (mPlayMode == PlayqueueDialog.PlayMode.REPEATALL) {
            mPlayModeImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_one_shot));
            MusicPlayer.setShuffleMode(0);
            MusicPlayer.setRepeatMode(1);
            mPlayMode = PlayqueueDialog.PlayMode.CURRENT;
            ToastUtil.showToast(getActivity(), "单曲循环");
        } else if (mPlayMode == PlayqueueDialog.PlayMode.CURRENT) {
            mPlayModeImg.setImageDrawable(getResources().getDrawable(R.drawable.tgysuiji));
            MusicPlayer.setShuffleMode(1);
            MusicPlayer.setRepeatMode(2);
            mPlayMode = PlayqueueDialog.PlayMode.SHUFFLE;
            ToastUtil.showToast(getActivity(), "随机播放");
        } else if (mPlayMode == PlayqueueDialog.PlayMode.SHUFFLE) {
            mPlayModeImg.setImageDrawable(getResources().getDrawable(R.drawable.tgyxunhuan));
            MusicPlayer.setShuffleMode(0);
            mPlayMode = PlayqueueDialog.PlayMode.REPEATALL;
            ToastUtil.showToast(getActivity(), "循环播放");
        }
    }

    // 播放队列
    public void moreMusic(){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog is created once and reused for later opens.
        if (bottomDialogFragment == null)
            bottomDialogFragment = new PlayqueueDialog();
        bottomDialogFragment.show(fm, "fragment_bottom_dialog");

        // The current swatch is applied after show, so the queue matches the album colors when one
        // was found.
        if (mSwatch != null) {
            bottomDialogFragment.setPaletteSwatch(mSwatch);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void setAlbumArt(Bitmap albumArt) {
        mPlayImageFragment.setHeadImage(albumArt);
    }

    @Override
    public void setAlbumArt(Drawable albumArt) {
        mPlayImageFragment.setHeadImage(albumArt);
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setArtist(String artist) {
        mArtist.setText(artist);
    }

    @Override
    @RequiresApi(api = 17)
    public void setPalette(Palette palette) {
        // A palette can arrive after the activity is gone. isDestroyed needs API 17, which the
        // annotation records.
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        // Fallback order is the most populous swatch, then muted, then vibrant, then the theme's
        // default album color. In the last case mSwatch stays null and defaultTitleColor stays 0.
        int defaultTitleColor = 0;
        int paletteColor;
        mSwatch = ColorUtil.getMostPopulousSwatch(palette);
        if (mSwatch != null) {
            paletteColor = mSwatch.getRgb();
            defaultTitleColor = mSwatch.getTitleTextColor();
        }else {
            mSwatch = palette.getMutedSwatch() == null ? palette.getVibrantSwatch() : palette.getMutedSwatch();
            if (mSwatch != null){
                paletteColor = mSwatch.getRgb();
                defaultTitleColor = mSwatch.getTitleTextColor();
            }else {
                paletteColor = ATEUtil.getThemeAlbumDefaultPaletteColor(getContext());
            }
        }

        blackWhiteColor = ColorUtil.getBlackWhiteColor(paletteColor);
        if (bottomDialogFragment != null && mSwatch != null) {
            bottomDialogFragment.setPaletteSwatch(mSwatch);
        }
        // The lyric and image pages are told to recolor after the new swatch and contrast color
        // are set here.
        mPlayLyricFragment.setLyricColor();
        mPlayImageFragment.setLyricColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        }
    }

    @Override
    public void showLyric(File file) {
        // The lyric file is passed only to pages that are attached at this moment.
        if (mPlayLyricFragment.isAdded()) {
            mPlayLyricFragment.setLyric(file);
        }
        if (mPlayImageFragment.isAdded()) {
            mPlayImageFragment.setLyric(file);
        }
    }

    /**
     * MyViewPagerAdapter uses each page's own View as its key, so isViewFromObject compares by
     * identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserting at index 0 adds the page view as the container's first child.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
    @Override
    public void setPlayPauseButton(boolean isPlaying) {
        if (isPlaying)
            mPlayPause.setImageResource(R.drawable.tgyzanting);
        else
            mPlayPause.setImageResource(R.drawable.tgybofang_);
    }

    @Override
    public boolean getPlayPauseStatus() {
        return false;
    }

    @Override
    public void startUpdateProgress() {
        System.out.println("===startUpdateProgress ");
        // The first progress tick comes after 10 ms, and the runnable schedules its own later
        // ticks.
        mSeekBar.postDelayed(mUpdateProgress, 10);
    }

    @Override
    public void setProgressMax(int max) {
        mMaxTime.setText(DateUtils.getSSS2mmss(max));
        // One max value sets both the total-time label and the seek range, so seek progress and
        // MusicPlayer.position() must share a unit.
        mSeekBar.setMax(max);
    }

    /**
     * mUpdateProgress runs on the seek bar's UI thread. It writes the position to the time label,
     * the seek bar and any attached page, and re-posts itself every 50 ms while playing. When
     * playback is paused the loop ends until startUpdateProgress or a seek restarts it.
     */
    private Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            long position = MusicPlayer.position();
            // The long position is cast to int for both the label and the seek bar.
            mCurTime.setText(DateUtils.getSSS2mmss((int)(position)));
            mSeekBar.setProgress((int) (position));
            if (mPlayLyricFragment.isAdded())
                mPlayLyricFragment.setCurrentTimeMillis(position);
            if (mPlayImageFragment.isAdded()){
                mPlayImageFragment.setCurrentTimeMillis(position);
                mPlayImageFragment.rotateHead(MusicPlayer.isPlaying());
            }
            if (MusicPlayer.isPlaying())
                mSeekBar.postDelayed(mUpdateProgress, 50);
            else
                mSeekBar.removeCallbacks(this);

        }
    };

    /**
     * MyAdapter serves mList in order. FragmentPagerAdapter keeps the page fragments in the child
     * manager instead of recreating them.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }

}

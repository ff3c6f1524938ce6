/*
 * Splits the now-playing controls between two sides. The view shows art, title, artist, palette
 * colours, lyric, progress and play state. The presenter takes the attached view, refreshes the
 * card, loads or replaces the lyric, and handles play, pause, previous and next clicks.
 */
package io.zalsaza.listener.mvp.contract;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import java.io.File;

/**
 * Now-playing controls: card, progress, transport and lyric.
 */
public interface QuickControlsContract {

    interface View {

        /**
         * Art can come as a Bitmap or a Drawable, so a view must implement both overloads.
         */
        void setAlbumArt(Bitmap albumArt);

        void setAlbumArt(Drawable albumArt);

        void setTitle(String title);

        void setArtist(String artist);

        void setPalette(Palette palette);

        /**
         * A null file means there is no lyric.
         */
        void showLyric(File file);

        void setPlayPauseButton(boolean isPlaying);

        /**
         * Lets the presenter read back the button's current play state.
         */
        boolean getPlayPauseStatus();

        void startUpdateProgress();

        void setProgressMax(int max);
    }

    interface Presenter {

        void attachView(View view);

        void updateNowPlayingCard();

        void loadLyric();

        void resetLyric(String lrcUrl);

        void onPlayPauseClick();

        void onPreviousClick();

        void onNextClick();

        void unsubscribe();
    }
}

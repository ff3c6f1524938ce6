/*
 * Pairs the album detail screen with its presenter. After attachView, subscribe with an album id
 * makes the presenter send album art and songs to the view, and unsubscribe stops the song load.
 */
package io.zalsaza.listener.mvp.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import io.zalsaza.listener.mvp.model.Song;

import java.util.List;

public interface AlbumDetailContract {

    interface View {

        Context getContext();

        void showAlbumArt(Bitmap albumArt);

        /**
         * Used for the fallback image when the album art cannot be loaded.
         */
        void showAlbumArt(Drawable albumArt);

        void showAlbumSongs(List<Song> songs);
    }

    interface Presenter {

        void attachView(View view);

        void subscribe(long albumId);

        void unsubscribe();
    }
}

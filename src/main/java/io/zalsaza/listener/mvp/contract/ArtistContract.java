/*
 * Pairs the artist list screen with its presenter. loadArtists with an action string leads to
 * showArtists or showEmptyView on the attached view.
 */
package io.zalsaza.listener.mvp.contract;

import io.zalsaza.listener.mvp.model.Artist;

import java.util.List;

public interface ArtistContract {

    interface View {

        void showArtists(List<Artist> artists);

        void showEmptyView();
    }

    interface Presenter {

        void attachView(View view);

        void loadArtists(String action);

        void unsubscribe();
    }
}

package io.zalsaza.listener.mvp.usecase;

import io.zalsaza.listener.Constants;
import io.zalsaza.listener.mvp.model.Album;
import io.zalsaza.listener.respository.interfaces.Repository;

import java.util.List;

import rx.Observable;

/**
 * Local albums, from every local song for a null path or only from files under the path
 * (Constants.URL_MUSIC_PATH for this app's downloads).
 */
public class GetAlbums {

    private final Repository mRepository;
    private String mPath;

    public GetAlbums(Repository repository) {
        mRepository = repository;
    }

    public void setPath(String path) {
        mPath = path;
    }

    /**
     * action is "navigate_all_song" or "navigate_my_download"; the download view without a path
     * falls back to the download folder.
     */
    public Observable<List<Album>> execute(String action) {
        String path = mPath;
        if (path == null && "navigate_my_download".equals(action)) {
            path = Constants.URL_MUSIC_PATH;
        }
        return mRepository.getAllAlbums(path);
    }
}

/*
 * Process-wide application object that publishes itself through a static getter, hands the shared
 * handler its context, builds a component serving one repository, and creates the music, lyric and
 * photo folders at startup.
 */
package io.zalsaza.listener;

import android.app.Application;

import io.zalsaza.listener.injector.component.ApplicationComponent;
import io.zalsaza.listener.respository.RepositoryImpl;
import io.zalsaza.listener.respository.interfaces.Repository;
import io.zalsaza.listener.util.SharedHandler;

import java.io.File;

public class ListenerApp extends Application {

    /**
     * Null until onCreate runs, so getApplication returns null before then.
     */
    private static ListenerApp mInstance;
    private ApplicationComponent mApplicationComponent;

    public static ListenerApp getApplication() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Preferences stay inert until the shared handler has a context.
        SharedHandler.getShared().init(this);

        final Repository repository = new RepositoryImpl(this);
        // Every repository() call returns the same instance created just above.
        mApplicationComponent = new ApplicationComponent() {
            @Override
            public Repository repository() {
                return repository;
            }
        };

        // Downloads write straight to folder + name, so the folders must exist.
        new File(Constants.URL_MUSIC_PATH).mkdirs();
        new File(Constants.URL_LYRIC_PATH_Gb2312).mkdirs();
        new File(Constants.URL_PHOTO_PATH).mkdirs();
    }

    public ApplicationComponent getApplicationComponent() {
        // Null if called before onCreate.
        return mApplicationComponent;
    }
}

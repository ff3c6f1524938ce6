package io.zalsaza.listener.ui.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.ui.activity.home.BaseActivity;

/**
 * A home screen that talks to the player. Every instance binds the music service for its own
 * lifetime, so a screen started directly (MainActivity from ACTION_VIEW, say) has the player
 * without the splash screen having run.
 */
public abstract class BaseBusinessActivity extends BaseActivity {

    private MusicPlayer.ServiceToken mToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the service if needed; no callback is wanted here.
        mToken = MusicPlayer.bindToService(this, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mToken != null) {
            MusicPlayer.unbindFromService(mToken);
            mToken = null;
        }
    }
}

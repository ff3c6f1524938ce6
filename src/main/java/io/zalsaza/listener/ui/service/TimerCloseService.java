/*
 * Ends playback for the sleep timer. It stores -1 under "key_timer_switch" to mark the timer as
 * off and then stops the MusicPlayer. This work runs on the IntentService worker thread while
 * BaseService holds the wake lock.
 */
package io.zalsaza.listener.ui.service;

import android.content.Intent;
import android.support.annotation.Nullable;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.util.SharedHandler;

/**
 * description: 定时结束服务 <br>
 */

public class TimerCloseService extends BaseService {
    private static final String TAG = "TimerCloseService";


    /**
     * 必须写, 否则报错
     */
    public TimerCloseService() {
        super("TimerCloseService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        SharedHandler.getShared().setValue("key_timer_switch", -1);
        MusicPlayer.stop();
        System.out.println("==============>TimerCloseService onHandleIntent");
    }
}

/*
 * Sends an intent with ACTION_UPDATE_MAIN_UI and no extras through the application context, so
 * every receiver registered for that action is notified.
 */
package io.zalsaza.listener.business;

import android.content.Intent;

import io.zalsaza.listener.ListenerApp;

public class UpdataMainUI {

    public static final String ACTION_UPDATE_MAIN_UI = "action_update_main_ui";

    public static void sendMessage() {
        ListenerApp.getApplication().sendBroadcast(new Intent(ACTION_UPDATE_MAIN_UI));
    }
}

/*
 * Callback that receives a clicked view and its position in a menu.
 */
package io.zalsaza.listener.ui.custom;

import android.view.View;

public interface IDialogListenter {
    void onCallback(View v, int position);
}

/*
 * Fragment whose only override reports a layout ID of 0.
 */
package io.zalsaza.listener.ui.activity.home;

import io.zalsaza.listener.ui.custom.BaseCustomFragment;

public class NewMusicFragment extends BaseCustomFragment {


    @Override
    public int getLayoutID() {
        return 0;
    }

}

/*
 * Fragment that only supplies the fragment_tourist_layout layout to BaseCustomFragment, with no
 * data or click handling.
 */
package io.zalsaza.listener.ui.activity.pay;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;

/**
 * vip游客
 */

public class VipTouristFragment extends BaseCustomFragment {

    @Override
    public int getLayoutID() {
        return R.layout.fragment_tourist_layout;
    }

}

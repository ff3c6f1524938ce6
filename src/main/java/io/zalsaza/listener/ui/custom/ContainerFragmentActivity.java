/*
 * Activity that adds nothing to the base class beyond the container layout it returns from
 * getLayoutID.
 */
package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.os.Bundle;

import io.zalsaza.listener.R;

public class ContainerFragmentActivity extends BaseCustomActivity {
    @Override
    public int getLayoutID() {
        return R.layout.activity_container_fragment;
    }

    public static void startFragment(Context context, Class<? extends  BaseCustomFragment> clazz, Bundle bundle) {
    }

}

package io.zalsaza.listener.host;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's activities as the host's device has them, where they differ: the current focus is
 * the focused view of the activity's window, as on a device (Robolectric's answers a field that only
 * tests set).
 */
@Implements(Activity.class)
public class HostActivity extends ShadowActivity {

    @Implementation
    @Override
    protected View getCurrentFocus() {
        return realActivity.getWindow().getCurrentFocus();
    }
}

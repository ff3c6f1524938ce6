/*
 * Static page for the second feedback tab: it inflates fragment_feedback_service and adds no
 * behaviour beyond the base class.
 */
package io.zalsaza.listener.ui.activity.user;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;

public class FeedbackServiceFragment extends BaseCustomFragment {
    @Override
    public int getLayoutID() {
        return R.layout.fragment_feedback_service;
    }

    @Override
    public void initView() {
        super.initView();

    }


}

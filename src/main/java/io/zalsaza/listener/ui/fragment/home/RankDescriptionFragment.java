/*
 * Displays a rank's description text, taken from the arguments under data_description, in a single
 * TextView, and it makes no network request. initView copies the stored text into the view that
 * findview looks up.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import io.zalsaza.listener.R;

public class RankDescriptionFragment extends BaseFragment {
    public static final String data_description="data_description";
    String description="";
    TextView textView;
    @Override
    void initData() {
        // A missing key gives null here, which overwrites the empty-string default.
        description = getArguments().getString(data_description);
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_rankdescription;
    }

    @Override
    void findview(View rootView) {
        textView = (TextView) rootView.findViewById(R.id.rank_description_tx);
    }

    @Override
    void initView() {
        textView.setText(description);
    }

    @Override
    void getDatas() {

    }
}

/*
 * Ranking detail fragment for lyrics that only supplies the fragment_details_lyric layout to its
 * base class.
 */
package io.zalsaza.listener.ui.activity.ranking;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;

public class DetailsLyricFragment extends BaseCustomFragment {
    @Override
    public int getLayoutID() {
        return R.layout.fragment_details_lyric;
    }
}

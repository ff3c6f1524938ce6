/*
 * Fragment base class that gives its subclasses an injected quick-controls presenter.
 */
package io.zalsaza.listener.ui.custom;

import io.zalsaza.listener.mvp.contract.QuickControlsContract;

import javax.inject.Inject;

public abstract class BaseLyricFragment extends BaseCustomFragment {

    @Inject
    public QuickControlsContract.Presenter mPresenter;

}

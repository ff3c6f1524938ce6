/*
 * Fragment base class that gives its subclasses an injected songs presenter.
 */
package io.zalsaza.listener.ui.custom;

import io.zalsaza.listener.mvp.contract.SongsContract;

import javax.inject.Inject;

public abstract class BaseBusinessFragment extends BaseCustomFragment {

    @Inject
    public SongsContract.Presenter mPresenter;


}

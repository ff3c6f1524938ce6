package io.zalsaza.listener.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the home fragments. initData() runs once per instance, in onCreate. Each
 * onCreateView inflates getLayoutId() and runs findview(root) → initView() → getDatas(), then
 * returns the root.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    /**
     * Reads arguments or the host intent, creates adapters and registers receivers; undo those
     * in onDestroy.
     */
    abstract void initData();

    abstract int getLayoutId();

    abstract void findview(View root);

    abstract void initView();

    abstract void getDatas();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        findview(root);
        initView();
        getDatas();
        return root;
    }
}

package io.zalsaza.listener.ui.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment counterpart of BaseCustomActivity. The first onCreateView runs initParameter() →
 * inflate getLayoutID() → bindView(root) → initView() → loadData(). The root is kept, so a
 * later onCreateView (a ViewPager page coming back) returns the same view and runs nothing
 * again. Only after onDestroy (the fragment was removed, and may be added again) does the next
 * onCreateView start over.
 */
public abstract class BaseCustomFragment extends Fragment implements View.OnClickListener {

    private View mRootView;

    public abstract int getLayoutID();

    /**
     * Runs after onAttach, so getActivity() is available.
     */
    public void initParameter() {

    }

    public void bindView(View root) {

    }

    public void initView() {

    }

    public void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            initParameter();
            mRootView = inflater.inflate(getLayoutID(), container, false);
            bindView(mRootView);
            initView();
            loadData();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            // The old container still holds it until the pager removes it.
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRootView = null;
    }

    /**
     * Looks inside this fragment's root view; null before the first onCreateView.
     */
    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /**
     * Ids with no matching view are skipped. Every view found sends its clicks to onClick.
     */
    public void setViewsListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns true and shows a short toast of msg plus the fixed suffix when text is null or
     * empty.
     */
    public boolean isEmpty(String text, String msg) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), msg + "不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Shows msg and closes the host activity.
     */
    public void doFinish(String msg) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }
}

/*
 * Base activity that fixes the setup order for every subclass: set the layout from getLayoutID,
 * run initParameter, tint the status and navigation bars, then run initView and loadData.
 * Subclasses override these hooks, and can override isLoadStateBar and getStatusColorResId to
 * change status bar translucency and colour. The activity is also the click listener for views
 * registered through setViewsListener, sending them to an onClick that subclasses override.
 */
package io.zalsaza.listener.ui.custom;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import io.zalsaza.listener.R;

public abstract class BaseCustomActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Created in loadStatusBar during onCreate, and null before that.
     */
    SystemBarTintManager mTintManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that findViewById in initView finds the views.
        setContentView(getLayoutID());
        initParameter();
        loadStatusBar();
        initView();
        loadData();
    }

    public abstract  int getLayoutID();

    /**
     * Return false to clear the translucent status flag on API 19 and up instead of setting it.
     */
    public boolean isLoadStateBar(){
        return true;
    }

    public int getStatusColorResId(){
        return R.color.bule_toolbar;
    }

    public void initView(){

    }

    public void initParameter(){

    }

    public void loadData() {
    }

    /**
     * Ids with no matching view in the current layout are skipped without error.
     */
    public void setViewsListener(int... viewIds) {
        for (int viewId: viewIds) {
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
     * Returns true and shows a short toast of msg plus a fixed suffix when text is null or empty,
     * so callers can return early.
     */
    public boolean isEmpty(String text, String msg) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, msg + "不能为空", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    private void loadStatusBar(){
        // Translucency is applied only on API 19 and up, but the tint manager below is set up on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(isLoadStateBar());
        }
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setNavigationBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(getStatusColorResId());

    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void addFragment(int layoutRes, Fragment fragment) {
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container. Committing with state loss
        // allowed avoids an exception after the state is saved, but the change can be lost on
        // restore.
        fragmentTransaction.replace(layoutRes, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}

/*
 * Hosts the search screen: an edit box on top, a bottom menu, and a content area that swaps
 * between the history and hot-word fragment and the tabbed result fragment. A submitted query goes
 * from onEditorAction to SearchFragment.doSearch, which calls back into doSearch here. That method
 * stores the query as the intent's "content" extra and shows the result fragment, whose tabs read
 * the extra when loading. Back while results are showing returns to the search fragment instead of
 * closing the activity.
 */
package io.zalsaza.listener.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.fragment.home.BottomMenuFragment;
import io.zalsaza.listener.util.ToastUtil;

public class SearchActivity1 extends BaseBusinessActivity implements TextView.OnEditorActionListener {

    EditText searchEdit;
    private SearchFragment mSearchFragment;
    private SearchResultFragment mResultFragment;

    /**
     * Starts this activity with no extras, because the query is written into the intent later by
     * doSearch.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, SearchActivity1.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_new;
    }

    @Override
    public void initData() {
        // Both fragment instances are kept for the life of the activity, so swapping the content
        // area back and forth reuses the same objects.
        mSearchFragment = new SearchFragment();
        mResultFragment = new SearchResultFragment();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        initBottomMenu();
        // Clicks on the back arrow reach onClick below, which finishes the activity.
        findViewById(R.id.search_back).setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.search_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        // The history and hot-word fragment is the initial content.
        showSearchFragmnet();

    }

    @Override
    public void getDatasFromNet() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tests event.getKeyCode() rather than keyCode. While results are added, Back clears the
        // box and restores the search fragment, and returning true keeps the activity open;
        // otherwise the default handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&  mResultFragment!=null  && mResultFragment.isAdded()){
            searchEdit.setText("");
            showSearchFragmnet();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
        }
    }


    /**
     * Returns true only for a non-empty query, and SearchFragment uses that result to decide
     * whether to record it in history; empty or null content only shows a toast.
     */
    public boolean doSearch(String content) {
        boolean flag;
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showAppToast(this, "搜索词不能为空");
            flag = false;
        } else {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) SearchActivity1.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // The result tab fragments read this extra in their loadData, so it must be set before
            // showResultFragment runs.
            getIntent().putExtra("content", content);


            showResultFragment();
            // The box is cleared after the result fragment is shown, so from here on the query
            // lives only in the intent extra.
            searchEdit.setText("");
            flag = true;
        }
        return flag;
    }

     private void showSearchFragmnet() {
        // Skipped when the fragment is already added, so repeated calls do not replace it again;
        // commitAllowingStateLoss lets the swap run even after state has been saved.
        if (mSearchFragment != null && !mSearchFragment.isAdded()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentLayout, mSearchFragment).commitAllowingStateLoss();
        }
    }

    private void showResultFragment() {
        // The first search replaces the content with the result fragment. Later searches, while it
        // is still added, call its initView instead, which rebuilds the pager with fresh tab
        // fragments that read the new content extra.
        if (mResultFragment != null &&! mResultFragment.isAdded()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentLayout,mResultFragment).commitAllowingStateLoss();
        }else if (mResultFragment != null){
            mResultFragment.initView();
        }

    }

    private void initBottomMenu() {
        BottomMenuFragment fragment = new BottomMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any of the four IME actions or a hardware Enter counts as a submit; event can be null
        // for IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String searchContent = searchEdit.getText().toString();
            if (!searchContent.isEmpty()) {
                // Going through the fragment also records the query in history once the activity
                // accepts it. The direct call is used only when the fragment was never created.
                if (mSearchFragment != null) mSearchFragment.doSearch(searchContent);
                else doSearch(searchContent);
            } else {
                ToastUtil.showAppToast(getApplicationContext(), "请输入搜索关键词");
            }
            // Submit events are consumed even when the box is empty.
            return true;
        }
        return false;
    }
}

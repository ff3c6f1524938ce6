/*
 * Bottom sheet for finding lyrics by song and singer name. The view is inflated in onCreateView,
 * and its four buttons all route to onClick, which clears a field, closes the sheet or starts a
 * search. A search closes the sheet and requests matches through HttpRequest. It then lists the
 * returned song names in an action sheet and passes the chosen entry's lyric text to the presenter
 * set with setPresenter.
 */
package io.zalsaza.listener.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import io.zalsaza.listener.R;
import io.zalsaza.listener.mvp.presenter.QuickControlsPresenter;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.SearchLyricInfo;
import io.zalsaza.listener.ui.activity.lyric.LyricFragment;
import io.zalsaza.listener.ui.custom.IDialogListenter;
import io.zalsaza.listener.ui.custom.LyricMenuDialog;
import io.zalsaza.listener.util.ToastUtil;

import java.util.List;

public class LyricSearchDialog extends BottomBaseDialog<LyricMenuDialog> implements View.OnClickListener {
    private LyricFragment mLyricFragment;
    private QuickControlsPresenter mQuickControlsPresenter;
    private View mRootView;
    private EditText etSingerName;
    private EditText etSongName;

    private IDialogListenter mCallback;
    private ImageView ivSongClean;
    private ImageView ivSingerClean;


    public LyricSearchDialog(Context context) {
        super(context);
    }

    public void setPresenter(QuickControlsPresenter presenter) {
        this.mQuickControlsPresenter = presenter;
    }


    @Override
    public void onClick(View v) {
        // The fields and button listeners exist only after onCreateView has run, so clicks and
        // search() rely on the sheet having been shown.
        switch (v.getId()) {
            case R.id.search_songClean: {
                etSongName.setText("");
                break;
            }
            case R.id.search_singerClean: {
                etSingerName.setText("");
                break;
            }
            case R.id.search: {
                search();
                break;
            }
            case R.id.cancel: {
                dismiss();
                break;
            }
        }
    }

    private void search() {
        String songName = etSongName.getText().toString();
        String singerName = etSingerName.getText().toString();
        // One filled field is enough, for example a song name with an empty singer. Only when both
        // are empty does it show the prompt toast and keep the sheet open.
        if (TextUtils.isEmpty(songName) && TextUtils.isEmpty(singerName)) {
            ToastUtil.showAppToast(getContext(), "请输入搜索条件");
        } else {
            // The sheet closes before the request is sent, so results and errors appear after it
            // is gone. getContext() still returns the dialog's context for the toast and the
            // action sheet.
            dismiss();
            HttpRequest.searchLyric(getContext(), singerName, songName, new IResponseListener<SearchLyricInfo>() {
                @Override
                public void onData(SearchLyricInfo data) {
                    final List<SearchLyricInfo.DataBean> list = data.getData();
                    // A null or empty result list shows nothing and no message. Only onError
                    // reports a failed lookup.
                    if (list != null && list.size() > 0) {
                        // Item i of the action sheet is the song name of list entry i, so the
                        // clicked position indexes list directly to fetch that entry's lyric.
                        String[] items = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            SearchLyricInfo.DataBean info = list.get(i);
                            items[i] = info.getSongName();
                        }
                        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), items, null);

                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                dialog.dismiss();
                                // Without a presenter, the choice only closes the action sheet.
                                if (mQuickControlsPresenter != null) {
                                    mQuickControlsPresenter.resetLyric(list.get(position).getSongLrc());
                                }
                            }
                        });

                        dialog.show();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showAppToast(getContext(), "没有查询到歌曲数据");
                }
            });

        }

    }

    @Override
    public View onCreateView() {
        mRootView = View.inflate(getContext(), R.layout.dialog_lyric_search, null);
        // initViews must follow the inflate because it looks up every view in mRootView.
        initViews();
        return mRootView;

    }

    void initViews() {
        etSingerName = (EditText) mRootView.findViewById(R.id.search_singerName);
        etSongName = (EditText) mRootView.findViewById(R.id.search_songName);
        mRootView.findViewById(R.id.search_singerClean).setOnClickListener(this);
        mRootView.findViewById(R.id.search_songClean).setOnClickListener(this);
        mRootView.findViewById(R.id.search).setOnClickListener(this);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void setUiBeforShow() {

    }
}

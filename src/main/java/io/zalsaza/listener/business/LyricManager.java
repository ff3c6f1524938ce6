/*
 * Lets the user report a lyric problem for a song and opens the lyric search dialog. The error
 * categories are fetched from the server once, cached in mErrorInfos, shown as an action sheet,
 * and the picked category is passed with the song id to LyricErrorActivity.
 */
package io.zalsaza.listener.business;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.mvp.presenter.QuickControlsPresenter;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.LyricErrorInfo;
import io.zalsaza.listener.ui.activity.lyric.LyricErrorActivity;
import io.zalsaza.listener.ui.dialogs.LyricSearchDialog;

import java.util.List;

public class LyricManager {
    Context mContext;

    /**
     * Null means not fetched yet; once a response arrives the list is reused for every later
     * dialog and never refreshed. If the server returns null data it stays null and the next call
     * fetches again.
     */
    List<LyricErrorInfo.DataBean> mErrorInfos = null;

    public LyricManager(Context context) {
        this.mContext = context;
    }

    public void showMusicErrorDialog(final String songID) {
        if (mErrorInfos != null) {
            showDialog(songID);
            return;
        }
        HttpRequest.getLyricErrorList(mContext, new IResponseListener<LyricErrorInfo>() {
            @Override
            public void onData(LyricErrorInfo data) {
                mErrorInfos = data.getData();
                showDialog(songID);
            }
        });
    }

    public void showLyricSearch(QuickControlsPresenter presenter) {
        LyricSearchDialog dialog = new LyricSearchDialog(mContext);
        dialog.setPresenter(presenter);
        dialog.show();
    }

    /**
     * A null or empty category list shows nothing, so the user gets no feedback in that case.
     */
    private void showDialog(final String songID) {
        if (mErrorInfos != null && mErrorInfos.size() > 0) {
            // Names are built from mErrorInfos in order, so the clicked row index i maps straight
            // back to the same entry below.
            String[] names = new String[mErrorInfos.size()];
            for (int i = 0; i < mErrorInfos.size(); ++i) {
                names[i] = mErrorInfos.get(i).getDictName();
            }
            final ActionSheetDialog dialog = new ActionSheetDialog(mContext, names, null);
            dialog.setTitle("选择歌曲品质");
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    dialog.dismiss();
                    LyricErrorInfo.DataBean bean = mErrorInfos.get(i);

                    doUploadErrorInfo(bean, songID);
                }
            });
            dialog.show();
        }
    }

    private void doUploadErrorInfo(LyricErrorInfo.DataBean bean, String songID) {
        Intent intent = new Intent(mContext, LyricErrorActivity.class);
        intent.putExtra("songID", songID);
        // The bean travels as an intent extra, so DataBean must be Serializable or Parcelable for
        // this overload to apply.
        intent.putExtra("bean", bean);
        mContext.startActivity(intent);
    }
}

/*
 * Shows a two-step sort picker. A one-item action sheet opens a second SortDialog listing three
 * orders: added time, song name A-Z and artist name A-Z. The caller's listener receives the click
 * from that second dialog, so its positions 0, 1 and 2 map to those orders.
 */
package io.zalsaza.listener.business;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.ui.custom.SortDialog;

public class SortManager {

    public static void showMenuDialog(final Activity activity, final OnOperItemClickL listener) {
        final String[] s = {"切换排序方式"};
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, s, null);
        dialog.setTitle("选择排序方式");
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    showSortDialog(activity, listener);
                }
                // The menu closes on any click, whether or not the sort dialog was opened.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 显示排序dialog
     */
    private static void showSortDialog(final Activity activity, final OnOperItemClickL listener) {
        final String[] s = {"按添加时间排序", "按歌曲名A-Z排序", "按歌手名A-Z排序"};
        final SortDialog actionSheetDialog = new SortDialog(activity, s, null);
        // The listener is attached as given, with no wrapper, so the caller decides what each
        // position does.
        actionSheetDialog.setOnOperItemClickL(listener);
        actionSheetDialog.show();
    }
}

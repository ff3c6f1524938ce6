package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

/**
 * Action sheet of sort orders. Unlike a plain ActionSheetDialog it closes itself once the
 * caller's listener has handled the chosen position.
 */
public class SortDialog extends ActionSheetDialog {

    public SortDialog(Context context, String[] items, View animateView) {
        super(context, items, animateView);
        mTitle = "排序方式";
    }

    @Override
    public void setOnOperItemClickL(final OnOperItemClickL l) {
        super.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (l != null) {
                    l.onOperItemClick(parent, view, position, id);
                }
                dismiss();
            }
        });
    }
}

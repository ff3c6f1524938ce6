package io.zalsaza.listener.ui.dialogs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.MaterialDialog;

/**
 * A MaterialDialog with an input field between the title and the buttons (custom sleep time).
 */
public class TimerCustomDialog extends MaterialDialog {

    private EditText mEditText;

    public TimerCustomDialog(Context context) {
        super(context);
    }

    /**
     * Sets the dialog's own title row; Dialog.setTitle would not show on this title-less window.
     */
    public void setTitle(String title) {
        title(title);
    }

    /**
     * Must be called before the first show.
     */
    public void addEditText(EditText editText) {
        mEditText = editText;
    }

    @Override
    public View onCreateView() {
        View root = super.onCreateView();
        if (mEditText != null) {
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    mContext.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin * 4 / 5, margin, 0);
            // Placed just above the button row.
            mLlContainer.addView(mEditText, mLlContainer.indexOfChild(mLlBtns), lp);
        }
        return root;
    }
}

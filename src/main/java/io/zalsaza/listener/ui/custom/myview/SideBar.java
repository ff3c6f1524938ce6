/*
 * Lays out 27 labels, the 26 letters then "#", in equal cells that split the height left after top
 * and bottom padding, and turns a touch's Y position into one of those cells. mChoose is shared by
 * onTouchEvent and onDraw: touch sets it and calls invalidate, onDraw colours that cell
 * differently, and lifting or cancelling resets it to -1.
 */
package io.zalsaza.listener.ui.custom.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z index with "#" at the end. Touching or sliding over it reports each newly touched
 * letter; lifting the finger reports onTouchOutChanged.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);

        void onTouchOutChanged();
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted cell, or -1 when no finger is down.
     */
    private int mChoose = -1;
    private OnTouchingLetterChangedListener mListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 11sp turned into pixels with the display metrics, so the labels follow the user's font
        // scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFF2D8CF0 : 0xFF666666);
            // Baseline that centres a glyph in cell i: ascent is negative, so subtracting half of
            // ascent plus descent moves the baseline below the cell centre; with no padding, a
            // 20px cell, ascent -10 and descent 3, cell 0 draws at 10 + 3.5 = 13.5.
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            setBackgroundColor(0x00000000);
            invalidate();
            if (mListener != null) {
                mListener.onTouchOutChanged();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(0x22000000);
            if (getParent() != null) {
                // Keeps a scrolling parent from taking over the gesture while the finger slides
                // along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
        // With 540px and no padding a cell is 20px: Y 45 gives index 2, "C"; Y -30 gives -1 and Y
        // 600 gives 30, clamped to 0 and 26 ("#").
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        // The listener is called only when the cell changes, so sliding inside one cell reports
        // its letter once.
        if (index != mChoose) {
            mChoose = index;
            invalidate();
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }
}

/*
 * Reserves space for and paints a thin divider after items of a linear RecyclerView list.
 * getItemOffsets and onDraw both ask hasDivider, so the gap left for an item and the line painted
 * into it match. The line is painted in onDraw, beneath the item views, into the gap reserved by
 * getItemOffsets.
 */
package io.zalsaza.listener.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px line between the items of a linear list: under each row for VERTICAL, right of each
 * item for HORIZONTAL. drawLast also puts one after the last item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final boolean mDrawLast;
    private final int mSize;

    public DividerItemDecoration(Context context, int orientation, boolean drawLast) {
        mOrientation = orientation;
        mDrawLast = drawLast;
        // The cast applies to density alone, so the division is on ints: density 3.0 gives 3 / 2 =
        // 1, 4.0 gives 2, and 1.5 gives 1 / 2 = 0, which Math.max raises to 1.
        mSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
        mPaint.setColor(0xFFE5E5E5);
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // Views without an adapter position, such as ones being animated out, get no divider.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // Example: with 5 items, positions 0 to 3 always get a divider and position 4 gets one
        // only when mDrawLast is true.
        return mDrawLast || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Without a divider the item gets no extra space.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding bottomMargin puts the line below the item's margin, and translationY
                // keeps it attached to the item while an item animation moves it.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The line spans the list's width inside its left and right padding, and is mSize
                // px tall.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                // Same as the vertical case, turned sideways: the line starts after the right
                // margin and spans the height inside the padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}

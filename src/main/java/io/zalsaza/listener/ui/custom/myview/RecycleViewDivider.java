/*
 * Draws thin divider lines between RecyclerView items: getItemOffsets reserves mSize pixels below
 * or to the right of each item, and onDraw paints a bar of that width into the reserved space,
 * both branching on the same orientation value.
 */
package io.zalsaza.listener.ui.custom.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin divider for lists. HORIZONTAL (0) draws a horizontal line under every row of a vertical
 * list; VERTICAL (1) draws a vertical line right of every item.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Lets a screen decide per row whether a divider is drawn.
     */
    public interface DividerListener {
        boolean onDividerDraw(RecyclerView parent, View child, int position);
    }

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mSize;

    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        // The int cast applies to density before the halving, then the result is held at one pixel
        // or more: density 3.0 gives 3/2 = 1, 4.0 gives 2, and 1.5 gives 1/2 = 0, raised to 1.
        mSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Margin and rounded translation are added so the line sits at the row's drawn
                // bottom and follows the row while it is being animated.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft(), top, child.getRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
            }
        }
    }
}

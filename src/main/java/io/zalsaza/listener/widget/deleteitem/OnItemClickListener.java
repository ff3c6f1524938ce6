/*
 * Callbacks for a row click and a delete request, both by position.
 */
package io.zalsaza.listener.widget.deleteitem;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}

/*
 * Feeds a list view one text row per quoted reply, taking its rows from the constructor or setData
 * and building each row's text in getView from the reply's member name and comment content.
 */
package io.zalsaza.listener.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.CommentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The quoted replies under one comment, one "name：text" line each. Keeps its own copy of the
 * list.
 */
public class CommentReplyAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<CommentInfo.RowsBean.QuoteContentBean> mList = new ArrayList<>(3);

    public CommentReplyAdapter(Context context, List<CommentInfo.RowsBean.QuoteContentBean> list) {
        mInflater = LayoutInflater.from(context);
        if (list != null) mList.addAll(list);
    }

    public void setData(List<CommentInfo.RowsBean.QuoteContentBean> list) {
        mList.clear();
        // A null list just clears the rows without failing, and notifyDataSetChanged then redraws
        // the view with zero rows.
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused without a holder, so the text view is looked up again on every bind.
            convertView = mInflater.inflate(R.layout.item_comment_reply, parent, false);
        }
        CommentInfo.RowsBean.QuoteContentBean bean = mList.get(position);
        // Null parts become empty strings, so a reply with no member name shows as "：text" and
        // never the word null.
        String name = bean.getMemberName() == null ? "" : bean.getMemberName();
        String content = bean.getCommentContent() == null ? "" : bean.getCommentContent();
        ((TextView) convertView.findViewById(R.id.comment_reply_content)).setText(name + "：" + content);
        return convertView;
    }
}

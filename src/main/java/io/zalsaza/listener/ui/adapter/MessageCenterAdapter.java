/*
 * Binds member notices to a list view, each row showing the notice's type name, time and content.
 * The list is shared with the caller: the constructor keeps the passed reference, unless it is
 * null, in which case the adapter makes its own empty list, and setData writes into that same
 * object. A ViewHolder attached as the row's tag saves the three view lookups on reused rows.
 */
package io.zalsaza.listener.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.MemberMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Member notices. It shows the caller's own list: setData refills that list in place, so the
 * caller can read rows by position from it.
 */
public class MessageCenterAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MemberMessageInfo> mList;

    public MessageCenterAdapter(Context context, List<MemberMessageInfo> list) {
        mInflater = LayoutInflater.from(context);
        mList = list == null ? new ArrayList<MemberMessageInfo>() : list;
    }

    public void setData(List<MemberMessageInfo> list) {
        // Passing the held list itself must skip the clear, since clearing would also empty the
        // source before addAll and leave no rows; it still notifies, so in-place edits by the
        // caller get redrawn.
        if (list != mList) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MemberMessageInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_message_item, parent, false);
            // Hiding the unread dot only at inflate time is enough, since a reused row keeps GONE
            // from its first bind.
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.msg_title);
            holder.time = (TextView) convertView.findViewById(R.id.msg_time);
            holder.content = (TextView) convertView.findViewById(R.id.msg_content);
            // Notices keep no read state, so the unread dot is not used.
            convertView.findViewById(R.id.msg_isRead).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberMessageInfo info = getItem(position);
        holder.title.setText(info.getMnTypeName());
        holder.time.setText(info.getMnTime());
        holder.content.setText(info.getMnContent());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
    }
}

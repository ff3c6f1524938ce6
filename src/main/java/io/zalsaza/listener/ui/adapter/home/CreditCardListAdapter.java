/*
 * Backs a ListView of credit cards. The adapter keeps its own list, filled from the constructor or
 * setData, and reuses row views through a tag-held ViewHolder. Each row shows the card number and
 * CVC on a background picked from four drawables by position. deleteXYK calls the music API and
 * removes a card from the list only after the server answers with success.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.MusicNewsInfo;
import io.zalsaza.listener.netapi.bean.XYKInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditCardListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Four background drawables that rows cycle through by position.
     */
    private int[] colors = new int[]{R.drawable.xyk_01_bg, R.drawable.xyk_02_bg, R.drawable.xyk_03_bg, R.drawable.xyk_04_bg};
    /**
     * The adapter's own list. Callers' lists are copied into it, so later changes to their list do
     * not reach the adapter.
     */
    private List<XYKInfo> mList = new ArrayList(2);
    private LayoutInflater mInflater;

    public CreditCardListAdapter(Context context, List<XYKInfo> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        if (list != null) {
            this.mList.addAll(list);
        }

    }

    /**
     * Replaces all cards and refreshes; a null list leaves the adapter empty.
     */
    public void setData(List<XYKInfo> list) {
        this.mList.clear();
        if (list != null) {
            this.mList.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made through it show only after a
     * notifyDataSetChanged.
     */
    public List<XYKInfo> getData() {
        return this.mList;
    }

    public int getCount() {
        return this.mList.size();
    }

    public Object getItem(int position) {
        return this.mList.get(position);
    }

    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when cards are removed or
        // reordered.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CreditCardListAdapter.ViewHolder holder;
        // A new row is inflated and its views are looked up once, then kept in the tag; a recycled
        // row reads the holder back instead of searching again.
        if (convertView == null) {
            holder = new CreditCardListAdapter.ViewHolder();
            // Inflated with a null parent and without attaching, so the ListView adds the row
            // itself.
            convertView = this.mInflater.inflate(R.layout.layout_creditcard_list, null, false);
            holder.cvc = (TextView) convertView.findViewById(R.id.cvc);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.layout = convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (CreditCardListAdapter.ViewHolder) convertView.getTag();
        }

        final XYKInfo table = (XYKInfo) this.getItem(position);
        holder.number.setText(table.getCardNum());
        holder.cvc.setText(table.getCardCvc());
        // The position modulo four picks the background: position 5 gives 5 % 4 = 1, the second
        // drawable, and position 4 wraps back to the first.
        holder.layout.setBackgroundResource(this.colors[position % this.colors.length]);
        return convertView;
    }

    /**
     * The card is removed locally only in the success callback, so on failure the list and the
     * display stay as they were. mList.remove(info) drops the first element equal to the given
     * info.
     */
    private void deleteXYK(final XYKInfo info) {
        MusicApiClient.getInstance().deleteXYK(info.getCardId(), new OnRequestListener<MusicNewsInfo>() {
            public void onResponse(MusicNewsInfo e) {
                CreditCardListAdapter.this.mList.remove(info);
                CreditCardListAdapter.this.notifyDataSetChanged();
            }

            public void onFailure(String errorMsg, int errCode) {
                // The failure toast shows a fixed prefix followed by the server's error message.
                ToastUtil.showToast(CreditCardListAdapter.this.mContext, "信用卡删除失败: " + errorMsg);
            }
        });
    }

    class ViewHolder {
        TextView number;
        TextView cvc;
        View layout;
    }
}

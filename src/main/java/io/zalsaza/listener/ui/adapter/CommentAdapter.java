/*
 * Binds a list of comment rows to views in an Android list. Each row shows the author's avatar,
 * name, text, time and praise count, plus a nested list of quoted replies. Rows are recycled
 * through a ViewHolder tag, so getView must reset everything an earlier row set, including a
 * pending avatar load and the reply list. Tapping the praise count sends an add or a cancel to the
 * server, depending on the row's current praise flag. The reply updates the row's data, and
 * notifyDataSetChanged rebinds it, where updateLike picks the matching icon.
 */
package io.zalsaza.listener.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.CommentInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter keeps its own list. The constructor and setData copy elements in, so later
     * changes to the caller's list are not seen here.
     */
    private List<CommentInfo.RowsBean> mList = new ArrayList<>(3);

    public CommentAdapter(Context context, List<CommentInfo.RowsBean> list) {
        mInflater = LayoutInflater.from(context);
        // A null list leaves the adapter empty.
        if(list != null) mList.addAll(list);
        mContext = context;
    }

    /**
     * Replaces all rows; passing null clears the adapter.
     */
    public void setData(List<CommentInfo.RowsBean> list){
        mList.clear();
        if(list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(CommentInfo.RowsBean entity){
        mList.add(entity);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setData or addData.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are inflated and cached only for a new row; a recycled view brings its
        // holder back through the tag.
        if(view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.layout_comment_item, null, false);
            holder.listView = (ListView) view.findViewById(R.id.comment_reply_list);
            holder.head = (ImageView) view.findViewById(R.id.comment_head);
            holder.name = (TextView) view.findViewById(R.id.comment_name);
            holder.content = (TextView) view.findViewById(R.id.comment_content);
            holder.time = (TextView) view.findViewById(R.id.comment_time);
            holder.like = (TextView) view.findViewById(R.id.comment_like);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CommentInfo.RowsBean bean = (CommentInfo.RowsBean) getItem(position);
        // A final copy, so the anonymous Glide target can write into this holder.
        final ViewHolder holder1 = holder;
        // Cancels the avatar load started for whatever row this view showed before, so a late
        // bitmap from that row cannot land in this one.
        if(holder.headTarget != null) Glide.clear(holder.headTarget);
        // The avatar is cached per login time, because the signature changes with each login.
        holder.headTarget = Glide.with(mContext)
                .load(bean.getMemberPhoto())
                .asBitmap()
                .signature(new StringSignature(String.valueOf(UserManager.getInstance().getLoginTime())))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder1.head.setImageBitmap(resource);
                    }
                });

        holder.name.setText(bean.getMemberName());
        holder.content.setText(bean.getCommentContent());
        holder.time.setText(bean.getCommentTime());
        // The count is joined to an empty string because setText with an int would be read as a
        // string resource id.
        holder.like.setText(""+bean.getPraiseNum());

        // The listener is set on each bind so that it captures the bean at the current position,
        // not the bean of the row the view held before.
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLike(bean);
            }
        });

        updateLike(bean, holder);
        initReplyList(holder.listView, bean);
        return view;
    }

    /**
     * Sends a cancel when the row is already praised and an add otherwise, passing the comment id
     * and the signed-in member's id. On success, the server's returned count replaces the row's
     * count, the flag flips, and a rebind refreshes the text and icon. On failure only a toast is
     * shown and the row stays as it was. Exceptions thrown while reading the ids are caught and
     * printed.
     */
    private void setLike(final CommentInfo.RowsBean bean){
        try {
            final String userID = UserManager.getInstance().getUserInfo().getMember().getMemberId();
            final String commentID = bean.getCommentId();
            if(bean.isPraise()){
                MusicApiClient.getInstance().getDatas_MusicHall_Singer_SongCancelPraise(commentID, userID, new OnRequestListener<Integer>() {
                    @Override
                    public void onResponse(Integer entity) {
                        try {
                            bean.setPraise(false);
                            bean.setPraiseNum(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        notifyDataSetChanged();
                    }
                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        ToastUtil.showToast(mContext, "取消点赞失败:"+errorMsg);
                    }
                });
            } else {
                MusicApiClient.getInstance().getDatas_MusicHall_Singer_SongAddPraise(commentID, userID, new OnRequestListener<Integer>() {
                    @Override
                    public void onResponse(Integer entity) {
                        try {
                            bean.setPraise(true);
                            bean.setPraiseNum(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        notifyDataSetChanged();
                    }
                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        ToastUtil.showToast(mContext, "点赞失败:"+errorMsg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLike(CommentInfo.RowsBean bean, ViewHolder holder){
        Drawable drawable;
        if(bean.isPraise()){
            drawable = mContext.getResources().getDrawable(R.drawable.plydianzan);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.pldianzan);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.like.setCompoundDrawables(drawable, null, null, null);
    }

    private void initReplyList(ListView listView, CommentInfo.RowsBean bean){
        List<CommentInfo.RowsBean.QuoteContentBean> list = new ArrayList<>(3);
        // Rows without quoted replies return early only when the reply ListView has no adapter yet.
        if((bean.getQuoteContent() == null || bean.getQuoteContent().size() == 0) && listView.getAdapter() == null) return;
        // When the view already has a reply adapter, a row without quotes still continues here,
        // and setData with an empty list clears replies left over from the recycled row.
        if(bean.getQuoteContent() != null) list.addAll(bean.getQuoteContent());
        try {
            CommentReplyAdapter adapter = (CommentReplyAdapter) listView.getAdapter();
            if(adapter == null) {
                adapter = new CommentReplyAdapter(mContext, list);
                listView.setAdapter(adapter);
            }else adapter.setData(list);
            // Called after the data changes, so the helper sees the current reply rows.
            Utils.setListViewHeightBasedOnChildren(listView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder {
        ListView listView;
        ImageView head;
        TextView name;
        TextView content;
        TextView time;
        TextView like;
        SimpleTarget<Bitmap> headTarget;
    }
}

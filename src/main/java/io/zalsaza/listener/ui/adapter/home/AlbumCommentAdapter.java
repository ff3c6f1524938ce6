/*
 * Binds each album comment row: the commenter's name, text, time and like count, and the
 * commenter's avatar, which Glide loads with a default head image as placeholder.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.AlbumCommentInfo;

public class AlbumCommentAdapter extends BaseRecycleViewAdapter<AlbumCommentInfo> {

    public AlbumCommentAdapter(Context context) {
        super(context,R.layout.layout_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumCommentInfo item) {
        helper.setText(R.id.comment_name,item.getMemberName());
        helper.setText(R.id.comment_content,item.getCommentContent());
        helper.setText(R.id.comment_time,item.getCommentTime());
        // Concatenating with an empty string turns the like count into a String before it is
        // passed to setText.
        helper.setText(R.id.comment_like,item.getPraiseNum()+"");

        ImageView userImage = helper.getView(R.id.comment_head);
        Glide.with(mContext).load(item.getMemberPhoto())
                .placeholder(R.drawable.bjzl_touxiang).into(userImage);
    }
}

/*
 * Shows radio stations as square cells, each with a photo loaded by Glide and a name. Taps on the
 * photo go to the adapter's child-click listener.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.RadioInfo;
import io.zalsaza.listener.util.DensityUtil;

public class RadioItemAdapter extends BaseRecycleViewAdapter<RadioInfo> {


    int screenWidth;
    LinearLayout.LayoutParams layoutParams;

    public RadioItemAdapter(Context context) {
        super(context, R.layout.item_radioitemfragment);

        screenWidth = DensityUtil.getScreenWidth(context);
        // Computed once from the screen width at construction, and one instance is shared by all
        // cells. On a screen 1080 px wide, each cell is 540 by 540 px.
        layoutParams = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 2);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioInfo item) {
        ImageView imageView = helper.getView(R.id.item_radio_image);
        Glide.with(mContext).load(item.getRadioPhoto()).asBitmap().into(imageView);
        helper.setText(R.id.item_radio_title, item.getRadioName());
        FrameLayout view = helper.getView(R.id.rootview);
        view.setLayoutParams(layoutParams);
        // Registers the image for the base adapter's child-click callback rather than handling the
        // tap here.
        helper.addOnClickListener(R.id.item_radio_image);

    }
}

/*
 * Binds the song-sheet list, which has three row kinds: a header of category tags, a section title
 * with hot and new switches, and sheet cards. The header and section views are each set up once;
 * headerLayout and songSheet_hot mark that, so later binds of those rows do nothing. A tap on a
 * tag sends its ChildsBean to the single DataChangeListener, and a tap on hot or new sends a
 * boolean. One second after the section is first bound, the adapter clicks hot itself, so hot ends
 * up selected and the listener gets onSectionDataChange(true).
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongSheetClassifyInfo;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.ui.adapter.home.iteminfo.SongSheetMultiInfo;
import io.zalsaza.listener.util.DensityUtil;

import java.util.List;

/**
 * 歌单adapter
 */

public class SongOrderAdapter extends BaseMutilItemAdapter<SongSheetMultiInfo> {

    /**
     * Shared by every card root: half the screen wide and 0.6 screen widths tall. Example: a
     * 1080-pixel screen gives 540 by 648.
     */
    LinearLayout.LayoutParams layoutParams;
    /**
     * Non-null once the header has been filled; this keeps the tag rows from being added twice.
     */
    LinearLayout headerLayout;
    /**
     * Set on the first section bind. sectionClickListener and the delayed click both use these
     * fields, so neither may run before that bind.
     */
    TextView songSheet_hot;
    TextView songSheet_new;

    DataChangeListener dataChangeListener;
    private Context context;

    int dimension_x15;
    int dimension_y10;

    int screenWidth;

    public SongOrderAdapter(Context context) {
        super(context);
        this.context = context;
        addItemType(SongSheetMultiInfo.TYPE_HEADER, R.layout.item_songsheet_header);
        addItemType(SongSheetMultiInfo.TYPE_CONTEXT, R.layout.item_songorde);
        addItemType(SongSheetMultiInfo.TYPE_SECTION_TITLE, R.layout.item_songsheet_section);

        dimension_x15 = (int) context.getResources().getDimension(R.dimen.x15);
        dimension_y10 = (int) context.getResources().getDimension(R.dimen.y10);
        screenWidth = DensityUtil.getScreenWidth(context);
        layoutParams = new LinearLayout.LayoutParams(screenWidth / 2, (int) (screenWidth * 0.6));
    }

    /**
     * For each category, adds two views to the container: a row with the category name followed by
     * a horizontally scrolling strip of its child tags, and a one-pixel divider. A null info adds
     * nothing.
     */
    private void addTypeLayout(LinearLayout container, SongSheetClassifyInfo info) {
        if (info != null) {
            LinearLayout linearLayoutparent = new LinearLayout(context);
            linearLayoutparent.setBackgroundColor(Color.parseColor("#f2f2f2"));
            linearLayoutparent.setGravity(16);
            linearLayoutparent.setPadding(0, 0, 10, 0);
            linearLayoutparent.setOrientation(LinearLayout.HORIZONTAL);

            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
            horizontalScrollView.setScrollBarSize(0);
            horizontalScrollView.setVerticalScrollBarEnabled(false);
            horizontalScrollView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
            linearLayout.setGravity(16);
            linearLayout.setPadding(0, 0, 10, 0);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            View view_bottmline = new View(context);
            view_bottmline.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            view_bottmline.setBackgroundColor(Color.parseColor("#cccccc"));

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParamsdesc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsdesc.leftMargin = dimension_x15;
            layoutParamsdesc.bottomMargin = dimension_y10;
            layoutParamsdesc.topMargin = dimension_y10;
            layoutParamsdesc.rightMargin = dimension_x15;
            textView.setText(info.getTypeName());
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(19);
            textView.setLayoutParams(layoutParamsdesc);

            linearLayoutparent.addView(textView);
            linearLayoutparent.addView(horizontalScrollView);
            horizontalScrollView.addView(linearLayout);

            container.addView(linearLayoutparent);
            container.addView(view_bottmline);

            List<SongSheetClassifyInfo.ChildsBean> childs = info.getChilds();
            // Every tag but the first gets a left margin, so the strip starts right after the name
            // label. Each tag keeps its ChildsBean as the view tag for tagClickListener.
            for (int i = 0; i < childs.size(); i++) {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    layoutParams.leftMargin = dimension_x15;
                }
                layoutParams.bottomMargin = dimension_y10;
                layoutParams.topMargin = dimension_y10;
                tv.setText(childs.get(i).getTypeName());
                tv.setTextColor(Color.parseColor("#1a1a1a"));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(16);
                tv.setPadding(15, 0, 15, 0);
                tv.setLayoutParams(layoutParams);
                tv.setTag(childs.get(i));
                tv.setClickable(true);
                tv.setOnClickListener(tagClickListener);
                linearLayout.addView(tv);
            }
        }
    }

    /**
     * Reads the ChildsBean that addTypeLayout stored on the view and passes it on; nothing happens
     * if no listener is set.
     */
    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e(TAG, "onClick: tagClickListener");
            SongSheetClassifyInfo.ChildsBean info = (SongSheetClassifyInfo.ChildsBean) v.getTag();
            if (dataChangeListener != null) {
                dataChangeListener.onDataChange(info);
            }
        }
    };

    @Override
    protected void convert(BaseViewHolder helper, SongSheetMultiInfo item) {
        // Runs once, because songSheet_hot is null only before the first section bind.
        if (item.getItemType() == SongSheetMultiInfo.TYPE_SECTION_TITLE && songSheet_hot == null) {//分组
            songSheet_hot = (TextView) helper.getView(R.id.hotsongsheet);
            songSheet_new = (TextView) helper.getView(R.id.newsongsheet);
            // Leaves exactly one switch selected. From a fresh layout where hot is unselected, new
            // becomes selected and hot stays unselected until the delayed click.
            songSheet_new.setSelected(!songSheet_hot.isSelected());
            songSheet_hot.setSelected(songSheet_new.isSelected() ? false : true);

            songSheet_hot.setOnClickListener(sectionClickListener);
            songSheet_new.setOnClickListener(sectionClickListener);
            // After 1000 ms the hot switch is clicked in code, which runs sectionClickListener, so
            // hot ends up selected and the listener receives true.
            songSheet_new.postDelayed(new Runnable() {
                @Override
                public void run() {
                    songSheet_hot.performClick();
                }
            }, 1000);
        }
        if (item.getItemType() == SongSheetMultiInfo.TYPE_CONTEXT) {//item
            SongSheetInfo sheetInfo = item.getSheetInfo();
            helper.setText(R.id.desctrption, sheetInfo.getCatalogName());
            helper.setText(R.id.singer_name, sheetInfo.getMemberName());

            LinearLayout frameLayout = (LinearLayout) helper.getView(R.id.viewroot);
            // Each card root gets the shared layoutParams, so its size follows the screen width
            // rather than the layout file.
            frameLayout.setLayoutParams(layoutParams);
            Glide.with(context).load(sheetInfo.getCatalogPhoto()).into((ImageView) helper.getView(R.id.image));
        }

        // Filled once from the first header item, whose classify list must be non-null for the
        // loop.
        if (item.getItemType() == SongSheetMultiInfo.TYPE_HEADER && headerLayout == null) {//分类tag
            List<SongSheetClassifyInfo> classifyInfos = item.getClassifyInfos();
            headerLayout = (LinearLayout) helper.getConvertView();
            for (SongSheetClassifyInfo info : classifyInfos) {
                addTypeLayout(headerLayout, info);
            }
        }
    }

    /**
     * Clears both switches, then selects the one that was tapped. For new the listener is told
     * before the selection, for hot after; new reports false and hot reports true.
     */
    View.OnClickListener sectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            songSheet_new.setSelected(false);
            songSheet_hot.setSelected(false);
            switch (v.getId()) {
                case R.id.newsongsheet:
                    if (dataChangeListener != null) {
                        dataChangeListener.onSectionDataChange(false);
                    }
                    songSheet_new.setSelected(true);
                    break;
                case R.id.hotsongsheet:
                    songSheet_hot.setSelected(true);
                    if (dataChangeListener != null) {
                        dataChangeListener.onSectionDataChange(true);
                    }
                    break;
            }
        }
    };

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    public void setOnDataChangeListener(DataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    public interface DataChangeListener {
        void onDataChange(SongSheetClassifyInfo.ChildsBean info);

        void onSectionDataChange(boolean isHote);
    }
}

/*
 * Backs the label-choice list: each row is one classification with its title and a FlowTagLayout
 * of its child tags. The song sheet's current label content is passed to every row's TagAdapter as
 * the preselection. Each FlowTagLayout created here is recorded, so the activity can collect the
 * chosen tags from getTabLayouts. Rows are recycled through a tag-held ViewHold, and only the tag
 * contents change on rebind.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.bean.SongSheetClassifyInfo;
import io.zalsaza.listener.netapi.bean.SongSheetDetailInfo;
import io.zalsaza.listener.ui.activity.songlist.LabelChoiceActivity;

import java.util.ArrayList;
import java.util.List;

public class LabelChoiceAdapter extends BaseAdapter {
    private LabelChoiceActivity mContext;
    private List<SongSheetClassifyInfo> mList = new ArrayList(2);
    /**
     * Holds one FlowTagLayout per inflated row view, not per classification. It grows only when a
     * new row view is created, so recycled rows are not added twice.
     */
    private List<FlowTagLayout> mAdatperList = new ArrayList<>(2);
    private LayoutInflater mInflater;
    /**
     * May be null, in which case no label content is preselected.
     */
    SongSheetDetailInfo mSongInfo;


    public LabelChoiceAdapter(LabelChoiceActivity context,List<SongSheetClassifyInfo> list,SongSheetDetailInfo songsheetDetailInfo){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSongInfo = songsheetDetailInfo;

        if(list!=null){
            mList.addAll(list);
        }
    }
    /**
     * Replaces all classifications and refreshes; a null list leaves the adapter empty.
     */
    public void setData(List<SongSheetClassifyInfo> list){
        mList.clear();
        if(list!=null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }
    public List<SongSheetClassifyInfo> getData(){
        return mList;
    }
    public List<FlowTagLayout> getTabLayouts() {
        return mAdatperList;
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
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        if(convertView==null){
            hold = new ViewHold();
            convertView = mInflater.inflate(R.layout.layout_label_choice,null,false);
            hold.tv = (TextView) convertView.findViewById(R.id.lable_title);
            hold.tagLayout = (FlowTagLayout) convertView.findViewById(R.id.lable_tab);
            // single-selection mode
            hold.tagLayout.setTagCheckedMode(1);
            // The TagAdapter is created once per row view and stays attached to its layout; later
            // binds reach it through getAdapter.
            TagAdapter<SongSheetClassifyInfo.ChildsBean> tagAdapter = new TagAdapter<>(mContext);
            // The layout is recorded here, at creation, so a recycled row adds no duplicate entry.
            mAdatperList.add(hold.tagLayout);
            hold.tagLayout.setAdapter(tagAdapter);

            convertView.setTag(hold);
        }else{
            hold = (ViewHold) convertView.getTag();
        }

        final SongSheetClassifyInfo info = (SongSheetClassifyInfo) getItem(position);
        hold.tv.setText(info.getTypeName());
        TagAdapter tagAdapter = (TagAdapter) hold.tagLayout.getAdapter();
        // Each bind passes the sheet's label content for preselection. When mSongInfo is null, an
        // empty string is passed instead.
        tagAdapter.setSelectContents(mSongInfo==null?"":mSongInfo.getLabelContent());
        List<SongSheetClassifyInfo.ChildsBean> beans = info.getChilds();

        tagAdapter.onlyAddAll(beans);
        hold.tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

            }
        });
        return convertView;
    }
    class ViewHold{
        TextView tv;
        FlowTagLayout tagLayout;
    }
}

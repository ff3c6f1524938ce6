/*
 * Base for multi-type RecyclerView adapters, starting from an empty ArrayList and building a
 * shared empty view at construction. The empty view either shows a loading spinner or a no-data
 * notice with text, picture and a refresh listener. Subclasses and callers switch between the two
 * through onLoading, onNoData and isHaveDatas.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.adapter.home.iteminfo.BaseMultiItemEntity;

import java.util.ArrayList;

public abstract class BaseMutilItemAdapter<T extends BaseMultiItemEntity> extends BaseMultiItemQuickAdapter<T,BaseViewHolder>{

    EmptyViewManager emptyViewManager;

    public BaseMutilItemAdapter(Context context) {
        super(new ArrayList<>());
        // mContext must be set before initEmptyView runs, because EmptyViewManager inflates its
        // layout from mContext.
        mContext = context;
        initEmptyView();
    }

    private void initEmptyView(){
         emptyViewManager = new EmptyViewManager();
    }

    public void onLoading(){
        emptyViewManager.onLoading();
    }

    public void onNoData(){
        emptyViewManager.onNoData();
    }

    public void onNoDataText(String nodataText){
        emptyViewManager.setNodataText(nodataText);
    }

    public void setNodataPic(int drawableRes){
        emptyViewManager.setNodataPic(drawableRes);
    }

    public void setOnRefreshClick(View.OnClickListener listener){
        emptyViewManager.setOnRefreshClick(listener);
    }

    public EmptyViewManager getEmptyViewManager(){
        return emptyViewManager;
    }

    /**
     * Only switches to the no-data notice when the list is empty; with data present nothing
     * changes and the empty view is not touched.
     */
    public void isHaveDatas(){
        if(getData().size()==0){
            onNoData();
        }
    }


    /**
     * A non-static inner class, so it can read the adapter's mContext and register its view
     * through the adapter's setEmptyView. It exists only once per adapter and lives as long as the
     * adapter.
     */
    public class EmptyViewManager{

        View mEmptyView;
        ProgressBar loading;
        View notification_layout;
        TextView nodata;
        ImageView nodata_pic;


        public EmptyViewManager(){
            // Inflated with a null parent, so layout params from a parent are not applied. The
            // view is then handed to the adapter to show whenever the data is empty.
            mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_recycleview_emptyview, null);
            setEmptyView(mEmptyView);
            loading = (ProgressBar) mEmptyView.findViewById(R.id.recycle_empty_progressbar);
            notification_layout = mEmptyView.findViewById(R.id.recycle_empty_notification_layout);
            nodata = (TextView) mEmptyView.findViewById(R.id.recycle_empty_nodata);
            nodata_pic = (ImageView) mEmptyView.findViewById(R.id.recycle_empty_nodata_pic);
        }



        public void setNodataText(String nodataText){
            nodata.setText(nodataText);
        }

        public void setNodataPic(int drawableRes){
            nodata_pic.setImageResource(drawableRes);
        }

        /**
         * Loading and no-data are exclusive: each state shows one of the two views and hides the
         * other.
         */
        private void onLoading(){
            notification_layout.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        }

        private void onNoData(){
            notification_layout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }

        /**
         * The refresh listener is attached to the no-data text view only, so a tap elsewhere on
         * the empty view does nothing.
         */
        private void setOnRefreshClick(View.OnClickListener listener){
            nodata.setOnClickListener(listener);
        }

        public TextView getNodata() {
            return nodata;
        }
    }
}

/*
 * Base for single-layout RecyclerView adapters that adds an empty view with a loading state and a
 * no-data state. Subclasses pass their row layout and implement convert. setNewData routes null or
 * empty lists to the no-data state, and non-empty lists go to the normal replacement. The empty
 * view is built in the constructor, so a usable context is needed from the start.
 */
package io.zalsaza.listener.ui.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.zalsaza.listener.R;

import java.util.List;

public abstract class BaseRecycleViewAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {

    BaseRecycleViewAdapter.EmptyViewManager emptyViewManager;
    /**
     * Kept apart from the library's own context field and used here to inflate the empty view.
     * Some subclasses also use it for image loading.
     */
    public Context context;
    /**
     * Set by EmptyViewManager's constructor rather than here; it holds the same view registered
     * through setEmptyView.
     */
    View mEmptyView;

    public BaseRecycleViewAdapter(Context context,int layoutId) {
        super(layoutId);
        // The context must be stored before initEmptyView, since EmptyViewManager inflates its
        // layout from this field.
        this.context = context;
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

    @Override
    public void setNewData(@Nullable List<T> data) {
        if (data == null || data.size() == 0) {
            getData().clear();
            onNoData();
            notifyDataSetChanged();
        }else {
            super.setNewData(data);
        }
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

    /**
     * Only moves to the no-data state when empty; a non-empty list leaves the empty view as it is.
     */
    public void isHaveDatas(){
        if(getData().size()==0){
            onNoData();
        }
    }


    /**
     * An inner class, so it writes the outer mEmptyView and calls the adapter's setEmptyView. Its
     * views are looked up once here and reused by every state change.
     */
    class EmptyViewManager{


        ProgressBar loading;
        View notification_layout;
        TextView nodata;
        ImageView nodata_pic;


        public EmptyViewManager(){
            mEmptyView = LayoutInflater.from(context).inflate(R.layout.item_recycleview_emptyview, null);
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
         * Loading hides the notice and shows the spinner; onNoData does the reverse, so exactly
         * one of them is visible after either call.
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
         * The refresh listener is attached to the no-data text view, not to the whole empty
         * layout.
         */
        private void setOnRefreshClick(View.OnClickListener listener){
            nodata.setOnClickListener(listener);
        }
    }
}

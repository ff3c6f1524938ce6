/*
 * Bottom menu dialog that lays out icon and label pairs in a grid and passes taps to a callback.
 * While a radio is playing, the last cell instead toggles whether that radio is collected. The
 * view is built in onCreateView from the arrays given to setItems, so setItems must be called
 * before the dialog is shown. On creation the dialog asks the server whether the radio is
 * collected. That answer, and each successful collect or uncollect request, sets isCollect, swaps
 * the last icon and rebuilds the grid adapter. The single isLoadding flag lets only one of these
 * requests run at a time.
 */
package io.zalsaza.listener.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.flyco.dialog.widget.base.BottomBaseDialog;

import io.zalsaza.listener.MusicPlayer;
import io.zalsaza.listener.R;
import io.zalsaza.listener.net.HttpRequest;
import io.zalsaza.listener.net.IResponseListener;
import io.zalsaza.listener.net.bean.BaseResponse;
import io.zalsaza.listener.net.bean.IsColloctInfo;
import io.zalsaza.listener.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LyricMenuDialog extends BottomBaseDialog<LyricMenuDialog> implements View.OnClickListener {

    private View mRootView;
    private String[] mContents;
    private int[] mImageIDs;
    private IDialogListenter mCallback;
    private GridView mGridView;
    /**
     * Starts false until the server answers, so a tap on the toggle before then sends a collect
     * request.
     */
    private boolean isCollect = false;
    /**
     * Set while any of the three radio requests is in flight, and cleared on both success and
     * error. Toggle taps during that time do nothing.
     */
    private boolean isLoadding = false;

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer position.
        if (mCallback != null) {
            mCallback.onCallback(v, (int) v.getTag());
        }
    }

    public LyricMenuDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // initGridView must run before loadData, because the server reply ends in updateCollect,
        // which uses mGridView.
        mRootView = View.inflate(getContext(), R.layout.dialog_9_layout, null);
        initGridView();
        loadData();
        return mRootView;
    }

    @Override
    public void setUiBeforShow() {

    }

    public void setItems(String[] contents, int[] imageIDS, IDialogListenter callback) {
        mContents = contents;
        // The array is stored by reference, so updateCollect later overwrites the caller's last
        // entry.
        mImageIDs = imageIDS;
        mCallback = callback;
    }

    SimpleAdapter sim_adapter;

    private void initGridView() {
        mGridView = (GridView)mRootView.findViewById(R.id.gridView);
        mRootView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ArrayList<Map<String, Object>> data_list = new ArrayList<>();
        int i = 0;
        // A null mImageIDs throws here. mContents must be at least as long as mImageIDs, or the
        // lookup by i throws.
        for(int id:mImageIDs){
            Map<String, Object> map = new HashMap<>();
            map.put("image", id);
            map.put("content", mContents[i]);
            data_list.add(map);
            i++;
        }

        String[] from = {"image", "content"};
        // The keys in from map, in order, to the icon view and the content view.
        sim_adapter = new SimpleAdapter(getContext(), data_list, R.layout.dialog_9_item_layout, from, new int[]{R.id.icon, R.id.content});
        mGridView.setAdapter(sim_adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last item toggles the radio collection while a radio is playing
                if(!TextUtils.isEmpty(MusicPlayer.sRadioId) && i==mImageIDs.length-1){
                    // With nine items, position 8 is the toggle. The dialog stays open so the icon
                    // change can be seen.
                    if(isCollect){
                        deleteCollect();
                    }else{
                        doCollect();
                    }
                }else{
                    // Other taps, and every tap when no radio is playing, go to the callback and
                    // close the dialog.
                    if (mCallback != null) {
                        mCallback.onCallback(view, i);
                    }
                    dismiss();
                }

            }
        });
        Utils.setListViewHeightBasedOnChildren(mGridView);
    }

    private void loadData(){
        // Skipped when no radio is playing or another request is already running. In that case
        // isCollect keeps its last value.
        if(!TextUtils.isEmpty(MusicPlayer.sRadioId) && !isLoadding){
            isLoadding = true;
            HttpRequest.radioIsColloct(getContext(), MusicPlayer.sRadioId, new IResponseListener<IsColloctInfo>() {
                @Override
                public void onData(IsColloctInfo data) {
                    isLoadding = false;
                    // The server's flag replaces the local state, and the last icon is redrawn.
                    isCollect = data.isData();
                    updateCollect();
                }

                @Override
                public void onError(int e, String msg) {
                    super.onError(e, msg);
                    // On error only the flag is cleared, so the collected state and the icon stay
                    // as they were.
                    isLoadding = false;
                }
            });
        }
    }

    private void doCollect(){
        if(!isLoadding){
            isLoadding = true;
            HttpRequest.colloctRadio(getContext(), MusicPlayer.sRadioId, new IResponseListener() {
                @Override
                public void onData(BaseResponse data) {
                    isLoadding = false;
                    // The local state changes only after the server confirms, so a failed request
                    // leaves the icon unchanged.
                    isCollect = true;
                    updateCollect();
                }

                @Override
                public void onError(int e, String msg) {
                    super.onError(e, msg);
                    isLoadding = false;
                }
            });
        }
    }

    private void deleteCollect(){
        if(!isLoadding){
            isLoadding = true;
            HttpRequest.deleteCollectRadio(getContext(), MusicPlayer.sRadioId, new IResponseListener() {
                @Override
                public void onData(BaseResponse data) {
                    isLoadding = false;
                    // Works like doCollect: the state is cleared only once the server confirms the
                    // removal.
                    isCollect = false;
                    updateCollect();
                }

                @Override
                public void onError(int e, String msg) {
                    super.onError(e, msg);
                    isLoadding = false;
                }
            });
        }
    }

    private void updateCollect(){
        // Nothing is redrawn if the radio id has been cleared since the request started, even
        // though isCollect has already been updated.
        if(!TextUtils.isEmpty(MusicPlayer.sRadioId)){
            if(this.mImageIDs != null && this.mImageIDs.length > 0){
                int img;
                if(isCollect){
                    img = R.drawable.xunhuanyshoucang;
                }else{
                    img = R.drawable.xunhuanshoucang;
                }
                // Only the last icon changes, to one drawable when collected and another when not.
                this.mImageIDs[this.mImageIDs.length-1] = img;
            }



            // The grid gets a new adapter because the map list is rebuilt from the arrays.
            ArrayList<Map<String, Object>> data_list = new ArrayList<>();
            int i = 0;
            for(int id:mImageIDs){
                Map<String, Object> map = new HashMap<>();
                map.put("image", id);
                map.put("content", mContents[i]);
                data_list.add(map);
                i++;
            }

            String[] from = {"image", "content"};
            sim_adapter = new SimpleAdapter(getContext(), data_list, R.layout.dialog_9_item_layout, from, new int[]{R.id.icon, R.id.content});
            mGridView.setAdapter(sim_adapter);
        }
    }

}

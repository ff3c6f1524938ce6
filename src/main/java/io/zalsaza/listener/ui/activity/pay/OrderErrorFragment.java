/*
 * Fragment listing orders in a RecyclerView, filled by one getOrderList request with false as its
 * first argument. Each row shows the order's description, amount and time. Tapping a row opens a
 * two-item sheet, and each choice sends a request with the order id and, on success, removes the
 * row from the adapter's data. A null response, null rows or a failed request all end in the
 * adapter's no-data state.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.OrderInfo;
import io.zalsaza.listener.netapi.bean.UserServiceChargeInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.BaseRecycleViewAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomFragment;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderErrorFragment extends BaseCustomFragment {

    private RecyclerView mRecyclerView;
    private MyAdapter myAdapter;
    private List<OrderInfo.RowsBean> mList=new ArrayList<>(2);

    @Override
    public int getLayoutID() {
        return R.layout.fragment_order_success;
    }


    @Override
    public void initView() {
        super.initView();

        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are inflated from layout_order_list_item and bound in convert.
        myAdapter = new MyAdapter(getContext(), R.layout.layout_order_list_item);
        mRecyclerView.setAdapter(myAdapter);
    }
    @Override
    public void loadData() {
        super.loadData();
        MusicApiClient.getInstance().getOrderList(false, new OnRequestListener<OrderInfo>() {
            @Override
            public void onResponse(OrderInfo entity) {
                // A missing body and missing rows are both treated as an empty list.
                if (entity == null|| entity.getRows()==null) {
                    myAdapter.onNoData();
                    return;
                }
                // setNewData replaces the adapter's list with the rows from this response.
                myAdapter.setNewData(entity.getRows());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                myAdapter.onNoData();
                ToastUtil.showToast(getActivity(), "获取订单列表失败: " + errorMsg);
            }
        });
    }
    /**
     * Adapter over OrderInfo.RowsBean built on BaseRecycleViewAdapter, which supplies the getData,
     * setNewData and onNoData calls used here.
     */
    class MyAdapter extends BaseRecycleViewAdapter<OrderInfo.RowsBean> {
        public MyAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderInfo.RowsBean item) {
            helper.setText(R.id.order_title, item.getOrderDesc());
            // The amount is shown after a yuan sign exactly as the bean returns it, with no
            // formatting here.
            helper.setText(R.id.order_amount, "¥"+item.getOrderAmount());
            helper.setText(R.id.order_time, item.getOrderTime());

            // The listener goes on the row's layout view, and item is final so each row's listener
            // keeps its own order.
            helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] items = {"支付", "删除"};
                    final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), items, null);
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Position 1, the second item, deletes; every other position goes to
                            // pay.
                            if(position==1){
                                deleteOrder(item);
                            }else{
                                pay(item);
                            }
                            // The sheet closes once the request is sent, not when it completes.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

        }

        private void deleteOrder(final OrderInfo.RowsBean item) {
            MusicApiClient.getInstance().deleteOrder(item.getOrderId(), new OnRequestListener<String>() {
                @Override
                public void onResponse(String entity) {
                    // Removed by object, then the whole list is redrawn.
                    getData().remove(item);
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    ToastUtil.showToast(getActivity(),"删除订单失败:"+errorMsg);
                }
            });
        }

        private void pay(final OrderInfo.RowsBean item){
            MusicApiClient.getInstance().deleteOrder(item.getOrderId(), new OnRequestListener<String>() {
                @Override
                public void onResponse(String entity) {
                    // On success the row is dropped as in deleteOrder.
                    getData().remove(item);
                    notifyDataSetChanged();
                    new UserServiceChargeInfo();
                    // The response can arrive after the fragment has left its activity, when
                    // getActivity returns null.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    ToastUtil.showToast(getActivity(),"继续支付失败:"+errorMsg);
                }
            });
        }
    }
}

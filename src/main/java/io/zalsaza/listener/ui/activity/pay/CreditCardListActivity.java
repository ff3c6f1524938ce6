/*
 * Shows the user's saved credit cards and lets the caller pick one: tapping a row returns that
 * XYKInfo as the "info" extra with result code 100 and closes the screen. A long press opens an
 * edit/delete sheet. Edit opens AddCreditCardActivity with request code 10, and onActivityResult
 * reloads the list when that request returns. loadData fetches the cards from the server into
 * mList, which backs the adapter.
 */
package io.zalsaza.listener.ui.activity.pay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.zalsaza.listener.R;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.MusicNewsInfo;
import io.zalsaza.listener.netapi.bean.XYKInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.adapter.home.CreditCardListAdapter;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreditCardListActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;

    private ListView mListView;
    private CreditCardListAdapter mAdapter;
    /**
     * Passed to the adapter at construction and again through setData after each load.
     */
    private List<XYKInfo> mList=new ArrayList<>(2);
    @Override
    public int getLayoutID() {
        return R.layout.activity_creditcard_list;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager tool=new ToolbarManager(this,mycollectionRootview);
        tool.setTitle("我的信用卡");

        mAdapter=new CreditCardListAdapter(this,mList);
        mListView=(ListView)findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showMenu(position);
                return true;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent();
                // Returns the tapped card to the caller, which reads it from the "info" extra.
                i.putExtra("info",(Serializable) mAdapter.getData().get(position));
                setResult(100,i);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a reload, a cancel included, because only the request code is
        // checked; AddCreditCardActivity sets 100 after an update.
        if(requestCode==10){
           loadData();
        }
    }

    private void showMenu(final int index){
        String[] items = {"编辑", "删除"};
        // The item order fixes the positions checked below: 0 edits, any other position deletes.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                final List<XYKInfo> list=mAdapter.getData();
                // index was captured when the menu opened; if the list has since shrunk below it,
                // the screen closes with an error instead of reading past the end.
                if (list==null|| list.size()<=index) {
                    finish();
                    ToastUtil.showToast(CreditCardListActivity.this, "信用卡信息错误");
                    return;
                }
                if (position == 0) {
                    Intent i = new Intent(CreditCardListActivity.this, AddCreditCardActivity.class);
                    // Request code 10 is what onActivityResult watches for to refresh after
                    // editing.
                    i.putExtra("info", list.get(index));
                    startActivityForResult(i, 10);
                } else {
                    final XYKInfo card = list.get(index);
                    MusicApiClient.getInstance().deleteXYK(card.getCardId(), new OnRequestListener<MusicNewsInfo>() {
                        @Override
                        public void onResponse(MusicNewsInfo entity) {
                            // Removes by object rather than by index, so the entry is matched
                            // through equals on XYKInfo.
                            list.remove(card);
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(CreditCardListActivity.this, "信用卡删除成功");
                        }

                        @Override
                        public void onFailure(String errorMsg, int errCode) {
                            ToastUtil.showToast(CreditCardListActivity.this, "信用卡删除失败：" + errorMsg);
                        }
                    });
                }
            }
        });
        dialog.show();
    }
    @Override
    public void loadData() {
        super.loadData();

        MusicApiClient.getInstance().getXYKList(new OnRequestListener<List<XYKInfo>>() {
            @Override
            public void onResponse(List<XYKInfo> entity) {
                System.out.println("====>size"+(entity==null?0 : entity.size()));
                // Clearing first means a null response leaves an empty list rather than the
                // previous cards.
                mList.clear();
                if(entity!=null){
                    mList.addAll(entity);
                }
                mAdapter.setData(mList);
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showToast(CreditCardListActivity.this,"信用卡信息获取失败："+errorMsg);
                // A failed fetch closes the whole screen after the toast.
                finish();
            }
        });
    }
}

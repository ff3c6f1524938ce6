/*
 * Lets a logged-in user add a list of song ids to one of their song sheets. open() passes the ids
 * in an intent extra, and initData reads them back together with the user info. getDatasFromNet
 * then loads the user's sheets into the adapter, and tapping a row sets the adapter's current
 * sheet id. The toolbar's right button either adds the ids to that sheet or, when no sheets were
 * loaded, opens SongEditActivity to create one. A successful return from that screen reloads the
 * list. The isHasSongsheet flag ties the result of the load to what the button does.
 */
package io.zalsaza.listener.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UpdataMainUI;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.login.LoginActivity;
import io.zalsaza.listener.ui.activity.songlist.SongEditActivity;
import io.zalsaza.listener.ui.adapter.home.AddSongToSheetAdapter;
import io.zalsaza.listener.ui.custom.BaseBusinessActivity;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲列表 -->添加到歌单
 */

public class AddToSongSheetActivity extends BaseBusinessActivity implements TextWatcher {

    @BindView(R.id.addtosheet_num)
    TextView                addtosheetNum;
    @BindView(R.id.addtosheet_recycleview)
    RecyclerView            addtosheetRecycleview;
    @BindView(R.id.addtosheet_createsonglist)
    EditText                addtosheetCreatesonglist;
    @BindView(R.id.addtosheet_currenttextlength)
    TextView                addtosheetCurrenttextlength;
    @BindView(R.id.addtosheet_textlengthlayout)
    LinearLayout            addtosheetTextlengthlayout;
    @BindView(R.id.addtosheet_rootview)
    LinearLayout            addtosheetRootview;
    @BindView(R.id.addtosheet_addimage)
    ImageView               addtosheetAddimage;
    @BindView(R.id.addtosheet_addimage_tx)
    TextView                addtosheetAddimageTx;
    @BindView(R.id.addtosheet_addimage_layout)
    LinearLayout            addtosheetAddimageLayout;
    ToolbarManager          toolbarManager;
    AddSongToSheetAdapter   addSongToSheetAdapter;
    /**
     * Holds the song ids to add, read from the "key.songinfo" extra that open() puts in the
     * intent.
     */
    ArrayList<String>       songIds;
    /**
     * Set only when the user is logged in at initData time; getMySongSheets treats null as logged
     * out and sends the user to LoginActivity.
     */
    UserLoginCallbackInfo   userInfo;
    /**
     * Becomes true once a load returns at least one sheet, and decides whether the toolbar button
     * adds songs or opens sheet creation.
     */
    boolean                 isHasSongsheet=false;
    File photoFile;

    public static void open(Context context, ArrayList<String> songIds) {
        Intent intent = new Intent(context, AddToSongSheetActivity.class);
        intent.putStringArrayListExtra("key.songinfo",songIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_to_song_sheet;
    }

    @Override
    public void initData() {

        // A missing extra shows a toast and finishes the activity.
        songIds = getIntent().getStringArrayListExtra("key.songinfo");
        if (songIds==null){
            ToastUtil.showToast(this,"获取歌曲信息失败，请重试!");
            finish();
        }
        // Login state is read once here, and userInfo stays null when the user is logged out.
        boolean login = UserManager.getInstance().isLogin();
        if (login){
            userInfo = UserManager.getInstance().getUserInfo();
        }else {
            finish();
            ToastUtil.showToast(this,"请先登录");
        }
        addSongToSheetAdapter = new AddSongToSheetAdapter(this);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        toolbarManager = new ToolbarManager(this,addtosheetRootview);
    }


    @Override
    public void initView() {
        toolbarManager.setRightLayoutClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no loaded sheets, SongEditActivity opens with type 2 under request code
                // 10000, which onActivityResult handles; otherwise the ids go to the sheet
                // currently selected in the adapter.
                if (!isHasSongsheet){
                    Intent intent = new Intent(AddToSongSheetActivity.this, SongEditActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent,10000);
                }else {
                    addtosheet(addSongToSheetAdapter.getCurrentId(),songIds);
                }
            }
        });
        addtosheetRecycleview.setLayoutManager(new LinearLayoutManager(this));
        addtosheetRecycleview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        addtosheetRecycleview.setAdapter(addSongToSheetAdapter);
        addtosheetCreatesonglist.addTextChangedListener(this);
        // A tap records that sheet's catalog id as the adapter's current id, then redraws every
        // row so they reflect the new selection.
        addSongToSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SongSheetInfo item = addSongToSheetAdapter.getItem(position);
                addSongToSheetAdapter.setCurrentId(item.getCatalogId());
                addSongToSheetAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void getDatasFromNet() {
        if (UserManager.getInstance().isLogin()){
            // memberId and tokenId come from the userInfo stored in initData.
            getMySongSheets(userInfo.getMember().getMemberId(),userInfo.getTokenId());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 10000 is the sheet-creation screen opened from the toolbar. On RESULT_OK the
            // count resets to "0个歌单" until the reload below replaces it with the new total.
            case 10000://歌单添加成功

                if (resultCode== Activity.RESULT_OK){
                    addtosheetNum.setText("0个歌单");
                    getMySongSheets(userInfo.getMember().getMemberId(),userInfo.getTokenId());

                }

                break;
        }
    }

    private void getMySongSheets(String memberId, String tokenId) {
        // When no user info is present, this sends the user to LoginActivity and closes the screen
        // instead of making the request.
        if (userInfo == null) {
            ToastUtil.showAppToast(this,"请先登录!");
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        } else {
            MusicApiClient.getInstance().getDatas_Mine_CoustomSongSheet_SongSheetList(memberId, tokenId, "", "", new OnRequestListener<List<SongSheetInfo>>() {
                @Override
                public void onResponse(List<SongSheetInfo> entity) {
                    addSongToSheetAdapter.setNewData(entity);
                    // The count label uses the adapter's item count after the new data has been
                    // set.
                    addtosheetNum.setText(addSongToSheetAdapter.getItemCount()+"个歌单");
                    // With sheets the toolbar shows "确定" and the flag switches the button to
                    // adding. With none it shows "新建", and the flag keeps its earlier value.
                    if (addSongToSheetAdapter.getData().size()!=0) {
                        //根据歌单数判断显示状态
                        isEditing(true);
                        isHasSongsheet=true;
                    } else {
                        ToastUtil.showAppToast(AddToSongSheetActivity.this, "您还没有歌单，请新建歌单!");
                        isEditing(false);
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    // A failed reload shows a toast only when no sheets are displayed yet, so a
                    // list already on screen stays without a message.
                    if (addSongToSheetAdapter.getData().size() == 0) {
                        ToastUtil.showAppToast(AddToSongSheetActivity.this, "获取歌单信息失败:" + errorMsg);
                    }
                }
            });
        }

    }


    //添加到歌单
    private void addtosheet(String songSheetId, ArrayList<String> songIds) {
        // Builds a comma-joined string by prepending each id, so the order is reversed and a comma
        // trails: ids ["a","b"] give "a," and then "b,a,".
        String ids="";
        for (int i = 0; i < songIds.size(); i++) {
            ids=songIds.get(i)+","+ids;
        }
        Log.e("addtosheet", "addtosheet: ids="+ids );
        // On success UpdataMainUI.sendMessage() is called before the screen closes. On failure the
        // screen stays open with the selection intact, so the user can press the button again.
        MusicApiClient.getInstance().getDatas_Mine_CoustomSongSheet_AddToSongSheet(songSheetId, ids, new OnRequestListener<String>() {

            @Override
            public void onResponse(String entity) {
                ToastUtil.showAppToast(AddToSongSheetActivity.this,"添加成功!");
                UpdataMainUI.sendMessage();
                finish();
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showAppToast(AddToSongSheetActivity.this,"添加失败："+errorMsg);
            }
        });


    }


    /**
     * Both branches show the count, the list and the toolbar action, and hide the name input, the
     * length counter and the image layout; the flag only picks the action label.
     */
    private void isEditing(boolean isEditing) {

        toolbarManager.setTitle("添加到歌单");
        toolbarManager.setSubTitleVisible(true);
        toolbarManager.setRightVisible(true);
        addtosheetNum.setVisibility(View.VISIBLE);
        addtosheetRecycleview.setVisibility(View.VISIBLE);
        addtosheetCreatesonglist.setVisibility(View.GONE);
        addtosheetCurrenttextlength.setVisibility(View.GONE);
        addtosheetTextlengthlayout.setVisibility(View.GONE);
        addtosheetAddimageLayout.setVisibility(View.GONE);
        if (isEditing) {
            toolbarManager.setSubTitle("确定");
        } else {
            toolbarManager.setSubTitle("新建");
        }


    }



    /**
     * 头像
     * @param intent
     */
    private void setImageToHeadView(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/11.png";
            Bitmap photo = extras.getParcelable("data");
            addtosheetAddimage.setImageBitmap(photo);
            photoFile=new File(fileName);

        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Shows the current length of the typed sheet name in the counter view after each edit.
     */
    @Override
    public void afterTextChanged(Editable s) {

        addtosheetCurrenttextlength.setText(s.length()+"");
    }
}

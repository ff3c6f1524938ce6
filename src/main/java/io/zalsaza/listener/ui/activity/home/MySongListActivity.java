/*
 * Shows the logged-in user's song sheets in a swipe-to-delete list and lets the user create a new
 * sheet with a title and a square cover photo. onResume, a RESULT_OK return from SongEditActivity
 * and each finished create request all reload the list from MusicApiClient and rewrite the count
 * label. Deleting an item calls the server first and removes the row only when that succeeds.
 * Cover images come from TakePhoto, which is created in onCreate and routes each call through
 * invoke for a permission check. The picked image returns through onActivityResult and takeSuccess
 * into photoFile, while the edting flag picks which of two view sets isEditing shows.
 */
package io.zalsaza.listener.ui.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import io.zalsaza.listener.R;
import io.zalsaza.listener.RxBus;
import io.zalsaza.listener.business.UpdataMainUI;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.net.bean.ColloctSongsInfo;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongSheetInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.activity.songlist.SongEditActivity;
import io.zalsaza.listener.ui.adapter.home.iteminfo.MySongSheetInfo;
import io.zalsaza.listener.ui.custom.myview.RecycleViewDivider;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;
import io.zalsaza.listener.widget.deleteitem.DeleteRecyclerView;
import io.zalsaza.listener.widget.deleteitem.MyAdapter;
import io.zalsaza.listener.widget.deleteitem.OnItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MySongListActivity extends BaseActivity implements TextWatcher, TakePhoto.TakeResultListener, InvokeListener {
    private static final String ENTRY_TYPE_ADDTOSONGSHEET = "MySongListActivity.ENTRY_TYPE_ADDTOSONGSHEET";
    private static final String ENTRY_TYPE_MYSONGSHEET = "MySongListActivity.ENTRY_TYPE_ENTRY_TYPE_MYSONGSHEET";
    @BindView(R.id.mysonglist_num)
    TextView mysonglistNum;
    @BindView(R.id.mysonglist_recycleview)
    DeleteRecyclerView mysonglistRecycleview;
    @BindView(R.id.mysonglist_rootview)
    LinearLayout mysonglistRootview;
    @BindView(R.id.mysonglist_createsonglist)
    EditText mysonglistCreatesonglist;
    @BindView(R.id.mysonglist_currenttextlength)
    TextView mysonglistCurrenttextlength;
    @BindView(R.id.mysonglist_textlengthlayout)
    LinearLayout mysonglistTextlengthlayout;
    @BindView(R.id.addtosheet_addimage_tx)
    TextView addtosheetAddimageTx;
    @BindView(R.id.addtosheet_addimage_layout)
    LinearLayout addtosheetAddimageLayout;
    @BindView(R.id.addtosheet_addimage)
    ImageView addtosheetAddimage;
    ToolbarManager toolbarManager;
    MyAdapter adapter;
    List<MySongSheetInfo> songSheetInfos = new ArrayList<>();
    /**
     * Set in initData only when the user is logged in; onResume, onActivityResult and
     * createSongSheet read its member id and token id for every list request.
     */
    UserLoginCallbackInfo userInfo;
    /**
     * Starts false, so the list view shows first; only createSongSheet's callbacks flip it, and
     * isEditing renders whichever mode it holds.
     */
    boolean edting = false;
    TakePhoto takePhoto;
    /**
     * Held when invoke returns WAIT, so onRequestPermissionsResult can hand the pending TakePhoto
     * call back to PermissionManager.
     */
    InvokeParam invokeParam;
    Bitmap bitmap;
    /**
     * Cover file from the last takeSuccess; createSongSheet sends no request while it is null.
     */
    File photoFile;

    public static void open(Context context){
        Intent intent = new Intent(context,MySongListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_song_list;
    }

    @Override
    public void initData() {
        // The camera permission is asked for up front; a denial is handled in
        // onRequestPermissionsResult, which closes the activity.
        requestPermissions();
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            userInfo = UserManager.getInstance().getUserInfo();
        }else {
            // Not logged in: the activity finishes and userInfo stays null.
            finish();
            ToastUtil.showToast(MySongListActivity.this,"请先登录");
        }
        // The adapter starts with no data; getMySongSheets fills it through setData.
        adapter = new MyAdapter(this,null);
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
        toolbarManager = new ToolbarManager(this,mysonglistRootview);
    }

    @Override
    public void initView() {
        // edting is false at this point, so the screen opens in list mode.
        isEditing(edting);
        toolbarManager.setRightLayoutClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's right-side action opens SongEditActivity with type 2 under request
                // code 10000; onActivityResult reloads the list when that screen returns
                // RESULT_OK.
                Intent intent = new Intent(MySongListActivity.this,SongEditActivity.class);
                intent.putExtra("type",2);
                startActivityForResult(intent,10000);
            }
        });
        mysonglistRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mysonglistRecycleview.addItemDecoration(new RecycleViewDivider(MySongListActivity.this,LinearLayoutManager.HORIZONTAL));
        mysonglistRecycleview.setAdapter(adapter);
        mysonglistRecycleview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SongSheetInfo sheetInfo = adapter.getItem(position);
                // The flag is set on the adapter's own item object before that object is passed to
                // SongSheetDetailActivity.
                sheetInfo.isMyCreate = true;
                SongSheetDetailActivity.open(MySongListActivity.this,sheetInfo);
            }

            @Override
            public void onDeleteClick(final int position) {
                SongSheetInfo sheetInfo = adapter.getItem(position);
                // Deletion goes to the server first: the row stays until the request succeeds, and
                // position is the index captured at the moment of the click.
                MusicApiClient.getInstance().deleteMySong(sheetInfo.getCatalogId(), new OnRequestListener<String>() {
                    @Override
                    public void onResponse(String entity) {
                        // After removal the label is recomputed from the adapter, so 5 sheets
                        // become 4, and a ColloctSongsInfo event is posted on RxBus for any
                        // subscribers.
                        adapter.removeItem(position);
                        mysonglistNum.setText(adapter.getItemCount()+"个歌单");
                        RxBus.getInstance().post(new ColloctSongsInfo());
                    }

                    @Override
                    public void onFailure(String errorMsg, int errCode) {
                        ToastUtil.showAppToast(MySongListActivity.this,"歌单删除失败:"+errorMsg);
                    }
                });
            }
        });
        // The activity is its own TextWatcher; only afterTextChanged does any work.
        mysonglistCreatesonglist.addTextChangedListener(this);
    }

    @Override
    public void getDatasFromNet() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is reset before the request so the old count is not shown while the list
        // loads.
        mysonglistNum.setText("0个歌单");
        // Runs on every resume, so coming back from another screen fetches the list again.
        getMySongSheets(userInfo.getMember().getMemberId(),userInfo.getTokenId());
    }

    /**
     * True hides the count and list and shows the name field, length counter and image picker
     * under a create title; false does the reverse. The subtitle and the right toolbar area stay
     * visible in both modes.
     */
    private void isEditing(boolean edit) {
        if (edit) {
            toolbarManager.setTitle("新建歌单");
            toolbarManager.setSubTitle("完成");
            toolbarManager.setSubTitleVisible(true);
            toolbarManager.setRightVisible(true);
            mysonglistNum.setVisibility(View.GONE);
            mysonglistRecycleview.setVisibility(View.GONE);
            mysonglistCreatesonglist.setVisibility(View.VISIBLE);
            mysonglistCurrenttextlength.setVisibility(View.VISIBLE);
            mysonglistTextlengthlayout.setVisibility(View.VISIBLE);
            addtosheetAddimageLayout.setVisibility(View.VISIBLE);
        } else {
            toolbarManager.setTitle("我的歌单");
            toolbarManager.setSubTitle("新建");
            toolbarManager.setSubTitleVisible(true);
            toolbarManager.setRightVisible(true);
            mysonglistNum.setVisibility(View.VISIBLE);
            mysonglistRecycleview.setVisibility(View.VISIBLE);
            mysonglistCreatesonglist.setVisibility(View.GONE);
            mysonglistCurrenttextlength.setVisibility(View.GONE);
            mysonglistTextlengthlayout.setVisibility(View.GONE);
            addtosheetAddimageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current character count of the name field; typing "abc" sets the label to 3.
        mysonglistCurrenttextlength.setText(s.length() + "");
    }


    private void getMySongSheets(String memId,String tokenId) {
        if (userInfo == null) {

        }
        // Passes "1" and "70" as given. A failure keeps the current list, shows its count and a toast.
        MusicApiClient.getInstance().getDatas_Mine_CoustomSongSheet_SongSheetList(memId, tokenId, "1", "70", new OnRequestListener<List<SongSheetInfo>>() {
            @Override
            public void onResponse(List<SongSheetInfo> entity) {
                // The server list replaces the adapter's data entirely, and the count is read back
                // from the adapter, not from the response.
                adapter.setData(entity);
                mysonglistNum.setText(adapter.getItemCount()+"个歌单");
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                mysonglistNum.setText(adapter.getItemCount()+"个歌单");
                ToastUtil.showAppToast(MySongListActivity.this, errorMsg);
            }
        });
    }

    /**
     * The run-time check applies only on API 23 (M) and above, where camera access must be granted
     * while the app runs. Request code 222 ties the answer to its case in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        //检查版本是否大于M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //1 检查是否有相应的权限
            int isAllow = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            //2 判断是否有权限
            if (isAllow != PackageManager.PERMISSION_GRANTED) {//没有相机权限
                //3 申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager sees every result first, so a TakePhoto call that was told to wait in
        // invoke can resume with the saved invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

        switch (requestCode) {
            case 222:
                // Only an explicit denial finishes the activity; an empty grantResults array
                // leaves it open.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
        }
    }

    private void showHeadPhoto() {
        final String[] stringItems = {"拍照", "从相册中选"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Both choices crop to a 1:1 square using TakePhoto's own crop screen.
                CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                try {
                    // The output goes to one fixed file at the external storage root, which is
                    // deleted and recreated each time, so each pick overwrites the previous one.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "11.png";
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    Uri imageUri = Uri.fromFile(new File(path));
                    // Item index 1 is the gallery entry; index 0, the first item, opens the
                    // camera.
                    if (position == 1) {
                        takePhoto.onPickFromGalleryWithCrop(imageUri, options);
                    } else {
                        takePhoto.onPickFromCaptureWithCrop(imageUri, options);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // 10000 is the SongEditActivity request; only RESULT_OK triggers the label reset and
            // reload.
            case 10000:
                if (resultCode == RESULT_OK){
                    mysonglistNum.setText("0个歌单");
                    getMySongSheets(userInfo.getMember().getMemberId(),userInfo.getTokenId());
                }
                break;
            default:
                // Every other request code goes to TakePhoto's camera, gallery or crop screens,
                // which report back through takeSuccess, takeFail or takeCancel.
                getTakePhoto().onActivityResult(requestCode,resultCode,data);
        }
    }

    private void createSongSheet(String songName,String memId,String tokenId){
        // A cover image is required; without one only a toast is shown and no request is made.
        if (photoFile == null){
            ToastUtil.showAppToast(MySongListActivity.this,"请添加图片");
        }else {
            MusicApiClient.getInstance().getDatas_Mine_CoustomSongSheet_CreateSongSheet(songName, memId, tokenId, photoFile, new OnRequestListener<String>() {
                @Override
                public void onResponse(String entity) {
                    ToastUtil.showAppToast(MySongListActivity.this,"新建成功!");
                    // Flipping edting, which is true while the create form is shown, returns the
                    // screen to list mode; UpdataMainUI.sendMessage is then called and the list is
                    // reloaded to include the new sheet.
                    edting = !edting;
                    isEditing(edting);
                    UpdataMainUI.sendMessage();
                    getMySongSheets(userInfo.getMember().getMemberId(),userInfo.getTokenId());
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    ToastUtil.showAppToast(MySongListActivity.this, errorMsg);
                    // A failure also leaves create mode and reloads, so the form does not stay
                    // open after an error.
                    edting = !edting;
                    isEditing(edting);
                    getMySongSheets(userInfo.getMember().getMemberId(),userInfo.getTokenId());
                }
            });
        }
    }

    @OnClick(R.id.addtosheet_addimage)
    public void onViewClicked() {
        showHeadPhoto();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto is created here, right after super.onCreate, and restores its own state;
        // showHeadPhoto relies on this call having set the takePhoto field.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // TakePhoto writes its pending state into the same bundle, so the onCreate call above can
        // restore it from savedInstanceState.
        getTakePhoto().onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and wrapped by TakePhotoInvocationHandler bound to this activity, so
            // each TakePhoto call passes through invoke for a permission check before it runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        // photoFile is set before decoding, so it is kept even when the bitmap comes back null and
        // only the failure toast is shown.
        photoFile = new File(image.getOriginalPath());
        bitmap = BitmapFactory.decodeFile(image.getOriginalPath());
        if (bitmap != null){
            addtosheetAddimage.setImageBitmap(bitmap);
        }else {
            ToastUtil.showToast(MySongListActivity.this,"获取图片失败!");
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is in flight, and the call is stored so
        // onRequestPermissionsResult can replay it; any other type is simply returned to the
        // handler.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}

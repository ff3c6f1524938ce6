/*
 * Lets the user edit their profile: sex and avatar are saved here, and name, phone, signature and
 * city are saved in child screens. onResume calls updateInfo to refill every field from the member
 * cached in UserManager, so values saved in a child screen show on return. Sex is chosen in an
 * ActionSheetDialog and saved with saveUserConfig. The avatar goes through the TakePhoto library:
 * a camera or gallery pick with a square crop, returned in takeSuccess and then uploaded. The
 * TakePhoto instance is built lazily behind a permission-checking proxy, and the activity forwards
 * onCreate, onSaveInstanceState, onActivityResult and permission results to it.
 */
package io.zalsaza.listener.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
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
import com.lidroid.xutils.exception.DbException;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.image.GlideCircleTransform;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.UserInfo;
import io.zalsaza.listener.netapi.bean.UserMemberNameInfo;
import io.zalsaza.listener.netapi.bean.UserPhotoInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class EditInfoActivity extends BaseCustomActivity implements TakePhoto.TakeResultListener, InvokeListener {

    LinearLayout mycollectionRootview;
    /**
     * Index 0 is 女 and index 1 is 男; the server value is 1-based, so 1 → 女 and 2 → 男.
     */
    private static final String[] SEX = {"女", "男"};
    /**
     * Built by getTakePhoto; showHeadPhoto uses the field directly and relies on onCreate having
     * already created it.
     */
    private TakePhoto takePhoto;
    /**
     * Set by invoke when a TakePhoto call must wait for a permission; handed back to
     * PermissionManager in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private File mPhotoFile;
    private ImageView mHead;
    private TextView mSex;
    private TextView mName;
    private TextView mPhone;
    private TextView mCity;
    private TextView mSign;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling getTakePhoto here creates the instance early, so the field is non-null before
        // any avatar click, and lets TakePhoto restore its saved state.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initParameter() {
        super.initParameter();
        // The camera permission is requested as soon as parameters are set up; a refusal closes
        // the page (see request code 222 below).
        requestPermissions();
    }

    @Override
    public void initView() {
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("编辑资料");

        mSex = (TextView) findViewById(R.id.info_sex);
        mName = (TextView) findViewById(R.id.info_name);
        mPhone = (TextView) findViewById(R.id.info_phone);
        mHead = (ImageView) findViewById(R.id.info_head);
        mSign = (TextView) findViewById(R.id.info_sign);
        mCity = (TextView) findViewById(R.id.info_city);
        // The phone row is hidden, so its click case is not reachable from this screen while it
        // stays GONE.
        findViewById(R.id.info_phone_layout).setVisibility(View.GONE);
        setViewsListener(R.id.info_head_layout, R.id.info_name_layout, R.id.info_phone_layout, R.id.info_sex_layout, R.id.info_sign_layout, R.id.info_city_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than once in initView is what picks up edits made in
        // EditNameActivity, EditSignActivity and EditCityActivity.
        updateInfo();
    }

    private void updateInfo() {
        UserInfo info = UserManager.getInstance().getUserInfo().getMember();
        try {
            // memberSex 1 or 2 maps to SEX[0] or SEX[1]; 0 or any other value throws
            // ArrayIndexOutOfBoundsException, which is caught and leaves the label unchanged.
            mSex.setText(SEX[info.getMemberSex() - 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mName.setText(info.getMemberName());
        mPhone.setText(info.getMemberMobile());
        mSign.setText(info.getSignature());
        mCity.setText(info.getCity());
        // skipMemoryCache plus a signature made from the current time gives every load a new cache
        // key, so a new avatar uploaded at the same URL is fetched again. GlideCircleTransform
        // crops it round, and the SimpleTarget puts the bitmap into mHead.
        if (!TextUtils.isEmpty(info.getMemberPhoto()))
            Glide.with(this).load(info.getMemberPhoto()).asBitmap().transform(new GlideCircleTransform(this)).skipMemoryCache(true).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mHead.setImageBitmap(resource);
                }
            });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.info_head_layout:
                showHeadPhoto();
                break;
            case R.id.info_name_layout:
                startActivity(new Intent(this, EditNameActivity.class));
                break;
            case R.id.info_sex_layout:
                showSex();
                break;
            case R.id.info_phone_layout:
                startActivity(new Intent(this, EditPhoneActivity.class));
                break;
            case R.id.info_sign_layout:
                // The current signature is passed as the "content" extra so the editor opens with
                // the existing text.
                UserInfo info = UserManager.getInstance().getUserInfo().getMember();
                Intent i = new Intent(this, EditSignActivity.class);
                i.putExtra("content", info.getSignature());
                startActivity(i);
                break;
            case R.id.info_city_layout:
                startActivity(new Intent(this, EditCityActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * android 6.0权限设置
     */
    private void requestPermissions() {
        // Runtime permissions exist only from API 23 (M); on older versions the manifest grant is
        // enough. Request code 222 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                // A denial closes the page; an empty grantResults, which happens when the request
                // is interrupted, leaves it open.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Every other request code is handed to TakePhoto's PermissionManager together
                // with the saved invokeParam, so a pick that was waiting for permission can
                // continue or fail.
                PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets TakePhoto finish a camera, gallery or crop flow and report
        // back through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }


    public TakePhoto getTakePhoto() {
        if (takePhoto == null)
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        return takePhoto;
    }


    /**
     * 显示选择头像框 拍照/相册
     */
    private void showHeadPhoto() {
        // Item position 0 is the camera and position 1 is the gallery; the branch below depends on
        // this order.
        final String[] items = {"拍照", "从相册中选"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // An aspect of 1:1 forces a square crop; setWithOwnCrop(true) uses TakePhoto's own
                // crop screen instead of a system crop intent.
                CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();      //设置图片裁剪的参数
                try {
                    // The target is a fixed 11.png at the external storage root. It is deleted and
                    // recreated on each pick so the crop writes into a fresh empty file; if
                    // createNewFile throws, nothing is launched.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/11.png";
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    Uri imageUri = Uri.fromFile(file);
                    if (position == 1) {
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                    } else {
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示性别选择框
     */
    private void showSex() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, SEX, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                doSex(position);
            }
        });
        dialog.show();
    }


    /**
     * 请求服务器保存性别
     *
     * @param position 选中的性别下标 (saved 1-based, as updateInfo reads it)
     */
    private void doSex(final int position) {
        HashMap<String, String> map = new HashMap<>(2);
        // The list position is stored 1-based, so picking 男 (position 1) sends "2".
        map.put("memberSex", "" + (position + 1));
        map.put("memberId", UserManager.getInstance().getUserInfo().getMember().getMemberId());
        map.put("tokenId", UserManager.getInstance().getUserInfo().getTokenId());
        MusicApiClient.getInstance().getDatas_Member_UserCenter_saveUserConfig(map, new OnRequestListener<UserMemberNameInfo>() {
            @Override
            public void onResponse(UserMemberNameInfo entity) {
                ToastUtil.showToast(EditInfoActivity.this, "性别修改成功");
                UserInfo info = UserManager.getInstance().getUserInfo().getMember();
                // The cache is set with the same +1 offset, so updateInfo's SEX[memberSex - 1]
                // maps back to the chosen label.
                info.setMemberSex(position + 1);
                try {
                    info.update("memberSex");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showToast(EditInfoActivity.this, "性别修改失败:" + errorMsg);
            }
        });
        // The label changes right away, before the server replies. After a failure it keeps
        // showing the new value until the next updateInfo.
        mSex.setText(SEX[position]);
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        System.out.println("=====>takeSuccess = " + image.getOriginalPath());
        mPhotoFile = new File(image.getOriginalPath());
        if (mPhotoFile != null && mPhotoFile.exists() && !TextUtils.isEmpty(image.getOriginalPath()))
            setImageToHeadView();
        else
            ToastUtil.showToast(this, "获取图片失败!");
    }

    /**
     * Failure and cancel do nothing, so the current avatar stays.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }


    /**
     * 设置头像到view中
     */
    private void setImageToHeadView() {
        String id = UserManager.getInstance().getUserInfo().getMember().getMemberId();
        MusicApiClient.getInstance().getDatas_Member_UserCenter_UploadUserAvatar(id, mPhotoFile, new OnRequestListener<UserPhotoInfo>() {
            @Override
            public void onResponse(UserPhotoInfo entity) {
                UserInfo info = UserManager.getInstance().getUserInfo().getMember();

                Glide.with(EditInfoActivity.this).load(entity.getPhotoUrl()).asBitmap().skipMemoryCache(true).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).placeholder(R.drawable.scangpian_bj).into(mHead);
                info.setMemberPhoto(entity.getPhotoUrl());
                UserManager.getInstance().setReLogin(true);
                try {
                    info.update("memberPhoto");
                } catch (DbException e) {
                    e.printStackTrace();
                }
                System.out.println("=====>EditInfoActivity setImageToHeadView onResponse url = " + entity.getPhotoUrl());
            }

            @Override
            public void onFailure(String errorMsg, int errCode) {
                ToastUtil.showToast(EditInfoActivity.this, "头像设置失败：" + errCode + " " + errorMsg);
                System.out.println("=====>EditInfoActivity setImageToHeadView onFailure");
            }
        });

    }


    /**
     * Called by the TakePhoto proxy before an operation. A WAIT result means a permission request
     * is in flight, so the param is kept for onRequestPermissionsResult to resume; other results
     * are returned without storing anything.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}

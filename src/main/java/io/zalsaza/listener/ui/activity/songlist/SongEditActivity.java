/*
 * Shows a form for a song sheet's name, description, cover and labels, and saves it through
 * MusicApiClient. initParameter fixes the mode from the intent, and initView depends on its mInfo
 * and isCreate to fill the form. The label and image pickers report back through onActivityResult,
 * which updates mInfo's labels or mCoverFile, the state that save reads later. save checks the
 * input, then in create mode calls the create endpoint and, only when there is a description or
 * labels to store, a follow-up edit. The isSaving flag blocks a second save while a request is
 * pending, and onSaved ends the screen.
 */
package io.zalsaza.listener.ui.activity.songlist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.zalsaza.listener.R;
import io.zalsaza.listener.business.UpdataMainUI;
import io.zalsaza.listener.business.UserManager;
import io.zalsaza.listener.netapi.MusicApiClient;
import io.zalsaza.listener.netapi.bean.SongSheetDetailInfo;
import io.zalsaza.listener.netapi.bean.UserLoginCallbackInfo;
import io.zalsaza.listener.netapi.listener.OnRequestListener;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 新建/编辑歌单
 * Started with "type" = 2 it creates a sheet (appmember/saveCatalog needs a cover, so one must
 * be picked); started with "info" (SongSheetDetailInfo) it edits that sheet
 * (appmember/updateSongCatalog, cover optional). Labels are chosen in LabelChoiceActivity. On
 * success the result is RESULT_OK.
 */
public class SongEditActivity extends BaseCustomActivity {

    /**
     * These request codes tell the label picker's result apart from the image picker's in
     * onActivityResult, so they must differ from each other.
     */
    private static final int REQUEST_LABEL = 1;
    private static final int REQUEST_COVER = 2;
    /** Longest side of the uploaded cover, in pixels. */
    private static final int COVER_SIZE = 640;

    private LinearLayout mRootView;
    private ImageView mCover;
    private EditText mName;
    private EditText mDesc;
    private TextView mLabels;
    /**
     * The sheet being edited, or a blank one when creating. Its catalogTypes hold the labels
     * chosen so far.
     */
    private SongSheetDetailInfo mInfo;
    /**
     * True when no "info" extra was passed. It decides the title, whether the fields are filled
     * in, whether a cover is required and which endpoint save calls.
     */
    private boolean isCreate;
    /** The picked cover, written as JPEG into the cache folder; null until one is picked. */
    private File mCoverFile;
    /**
     * Set just before a request starts and cleared on each failure path that does not finish the
     * screen, so a tap on save while a request runs does nothing.
     */
    private boolean isSaving = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_song_edit;
    }

    @Override
    public void initParameter() {
        super.initParameter();
        // getSerializableExtra returns null when the extra is absent, and that selects create
        // mode. The blank sheet created then keeps mInfo non-null for getLabelContent and
        // getLabelIDs later.
        mInfo = (SongSheetDetailInfo) getIntent().getSerializableExtra("info");
        isCreate = mInfo == null;
        if (isCreate) {
            mInfo = new SongSheetDetailInfo();
        }
    }

    @Override
    public void initView() {
        super.initView();
        mRootView = (LinearLayout) findViewById(R.id.layout);
        ToolbarManager toolbarManager = new ToolbarManager(this, mRootView);
        toolbarManager.setTitle(isCreate ? "新建歌单" : "编辑歌单");

        mCover = (ImageView) findViewById(R.id.songedit_cover);
        mName = (EditText) findViewById(R.id.songedit_name);
        mDesc = (EditText) findViewById(R.id.songedit_desc);
        mLabels = (TextView) findViewById(R.id.songedit_labels);

        // Only an existing sheet is filled in. A blank photo path skips Glide, so nothing is
        // loaded into the cover view.
        if (!isCreate) {
            mName.setText(mInfo.getCatalogName());
            mDesc.setText(mInfo.getCatalogDesc());
            if (!TextUtils.isEmpty(mInfo.getCatalogPhoto())) {
                Glide.with(this).load(mInfo.getCatalogPhoto()).into(mCover);
            }
        }
        // Runs in both modes, so the label line always reflects mInfo's catalogTypes.
        mLabels.setText(mInfo.getLabelContent());

        // Only these three ids are handled in onClick below.
        setViewsListener(R.id.songedit_cover_layout, R.id.songedit_label_layout, R.id.songedit_save);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.songedit_cover_layout:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_COVER);
                break;
            case R.id.songedit_label_layout:
                // LabelChoiceActivity marks the labels already in "info" and returns the sheet
                // with the new ones under the same key.
                Intent intent = new Intent(this, LabelChoiceActivity.class);
                intent.putExtra("info", mInfo);
                startActivityForResult(intent, REQUEST_LABEL);
                break;
            case R.id.songedit_save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no Intent changes nothing, so the earlier labels and cover
        // stay.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LABEL:
                SongSheetDetailInfo info = (SongSheetDetailInfo) data.getSerializableExtra("info");
                if (info != null) {
                    // Only the labels are taken from the returned sheet, so the name and
                    // description typed on this screen are not overwritten.
                    mInfo.setCatalogTypes(info.getCatalogTypes());
                    mLabels.setText(mInfo.getLabelContent());
                }
                break;
            case REQUEST_COVER:
                if (data.getData() != null) {
                    setCover(data.getData());
                }
                break;
        }
    }

    /**
     * Scales the picked image down to COVER_SIZE and stores it as JPEG, the type the upload
     * declares.
     */
    private void setCover(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image's size, without allocating pixels, so that a
            // sample factor can be chosen.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The factor doubles until the longer side divided by it is at most COVER_SIZE. For
            // 3000x2000: 3000, then 1500, then 750, then 375, so the sample is 8 and the bitmap is
            // about 375x250. If the bounds pass failed, both sizes are -1, so the loop never runs
            // and the decode below yields null.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > COVER_SIZE) {
                sample *= 2;
            }
            // A fresh Options object is needed because the first one still has inJustDecodeBounds
            // set and would return no bitmap. The stream is reopened because the first pass
            // consumed it.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // decodeStream returns null for data it cannot decode, and then the cover view and
            // mCoverFile are left unchanged.
            if (bitmap == null) {
                ToastUtil.showAppToast(this, "获取图片失败!");
                return;
            }
            // Every pick overwrites the same cache file, so only the latest cover is kept and
            // uploaded.
            File file = new File(getCacheDir(), "songsheet_cover.jpg");
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // mCoverFile stays null until a pick has been written, and that is what save checks in
            // create mode.
            mCoverFile = file;
            mCover.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showAppToast(this, "获取图片失败!");
        }
    }

    private void save() {
        // While a save is in progress, further taps do nothing until a failure clears the flag.
        if (isSaving) {
            return;
        }
        final String name = mName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty.
        if (isEmpty(name, "歌单名称")) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.showAppToast(this, "请先登录");
            return;
        }
        // The checks run in the order name, login, cover, so the user sees one message at a time.
        if (isCreate && mCoverFile == null) {
            ToastUtil.showAppToast(this, "请添加封面");
            return;
        }
        final String desc = mDesc.getText().toString().trim();
        // Login was checked just above, so the user info is read only for a logged-in user.
        UserLoginCallbackInfo userInfo = UserManager.getInstance().getUserInfo();
        final String memberId = userInfo.getMember().getMemberId();
        final String tokenId = userInfo.getTokenId();
        // Set only after every check has passed; an early return above leaves it false.
        isSaving = true;
        if (isCreate) {
            // saveCatalog takes only the name and cover; description and labels follow through
            // updateSongCatalog on the new id.
            MusicApiClient.getInstance().getDatas_Mine_CoustomSongSheet_CreateSongSheet(name, memberId, tokenId, mCoverFile, new OnRequestListener<String>() {
                @Override
                public void onResponse(String catalogId) {
                    // A blank id, or a save with nothing extra to store, ends right after
                    // creation. For example, a name with no description and no labels sends one
                    // request, and adding a description makes it two.
                    if (TextUtils.isEmpty(catalogId) || (TextUtils.isEmpty(desc) && TextUtils.isEmpty(mInfo.getLabelIDs()))) {
                        onSaved();
                        return;
                    }
                    // No cover is passed here because the create call already sent mCoverFile.
                    MusicApiClient.getInstance().editSong(desc, catalogId, name, mInfo.getLabelIDs(), null, memberId, tokenId, new OnRequestListener<String>() {
                        @Override
                        public void onResponse(String entity) {
                            onSaved();
                        }

                        @Override
                        public void onFailure(String errorMsg, int errCode) {
                            // The sheet exists already, so the caller still reloads its list.
                            ToastUtil.showAppToast(SongEditActivity.this, "歌单描述和标签保存失败:" + errorMsg);
                            onSaved();
                        }
                    });
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    isSaving = false;
                    ToastUtil.showAppToast(SongEditActivity.this, "新建歌单失败:" + errorMsg);
                }
            });
        } else {
            // In edit mode mCoverFile is null unless a new cover was picked, so a null file is
            // sent when the cover was not changed.
            MusicApiClient.getInstance().editSong(desc, mInfo.getCatalogId(), name, mInfo.getLabelIDs(), mCoverFile, memberId, tokenId, new OnRequestListener<String>() {
                @Override
                public void onResponse(String entity) {
                    onSaved();
                }

                @Override
                public void onFailure(String errorMsg, int errCode) {
                    // Clearing the flag lets the user tap save again.
                    isSaving = false;
                    ToastUtil.showAppToast(SongEditActivity.this, "歌单保存失败:" + errorMsg);
                }
            });
        }
    }

    /**
     * The Mine tab reloads its sheets on UpdataMainUI; the caller reloads on RESULT_OK.
     */
    private void onSaved() {
        ToastUtil.showAppToast(this, "保存成功");
        UpdataMainUI.sendMessage();
        // setResult comes before finish so that the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}

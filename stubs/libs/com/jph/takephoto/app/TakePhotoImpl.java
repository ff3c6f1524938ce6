/*
 * onActivityResult needs the output Uri, crop options and capture path, which onSaveInstanceState
 * saves and onCreate restores, so the activity must forward all three calls. Each handled result
 * reaches the TakeResultListener as a success, a failure or a cancel.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for TakePhoto 4.x's TakePhotoImpl, written for this app. Starts the system gallery
 * (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE into a cache file, shared through the app's
 * "<package>.fileprovider") with startActivityForResult on the activity, request codes 1002 and
 * 1003. The result is cropped in code: the centre part with the CropOptions aspect ratio is
 * written to outPutUri's file, then takeSuccess gets that path. A cancelled pick calls
 * takeCancel; while the permission state is WAIT the pick methods do nothing.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_FROM_GALLERY = 1002;
    private static final int RC_PICK_FROM_CAPTURE = 1003;
    private static final int MAX_SIDE = 1280;

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private Uri mOutPutUri;
    private CropOptions mCropOptions;
    private String mCapturePath;
    private PermissionManager.TPermissionType mPermissionType;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOutPutUri = savedInstanceState.getParcelable("takephoto_outPutUri");
            mCropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto_cropOptions");
            mCapturePath = savedInstanceState.getString("takephoto_capturePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_outPutUri", mOutPutUri);
        outState.putSerializable("takephoto_cropOptions", mCropOptions);
        outState.putString("takephoto_capturePath", mCapturePath);
    }

    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
        mPermissionType = type;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        if (PermissionManager.TPermissionType.WAIT.equals(mPermissionType)) {
            return;
        }
        mOutPutUri = outPutUri;
        mCropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        start(intent, RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        if (PermissionManager.TPermissionType.WAIT.equals(mPermissionType)) {
            return;
        }
        mOutPutUri = outPutUri;
        mCropOptions = options;
        try {
            File dir = mActivity.getExternalCacheDir();
            if (dir == null) {
                dir = mActivity.getCacheDir();
            }
            dir.mkdirs();
            File file = new File(dir, "takephoto_capture.jpg");
            if (file.exists()) {
                file.delete();
            }
            mCapturePath = file.getAbsolutePath();
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            start(intent, RC_PICK_FROM_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
            mListener.takeFail(result(), "无法打开相机");
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            mListener.takeFail(result(), "没有找到可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        try {
            InputStream in;
            if (requestCode == RC_PICK_FROM_GALLERY) {
                if (data == null || data.getData() == null) {
                    mListener.takeFail(result(), "没有获取到图片");
                    return;
                }
                in = mActivity.getContentResolver().openInputStream(data.getData());
            } else {
                in = new FileInputStream(mCapturePath);
            }
            crop(readAll(in));
            mListener.takeSuccess(result());
        } catch (Exception e) {
            e.printStackTrace();
            mListener.takeFail(result(), "图片裁剪失败");
        }
    }

    private TResult result() {
        return TResult.of(TImage.of(mOutPutUri == null ? null : mOutPutUri.getPath()));
    }

    /** Centre-crops the picture to the aspect ratio and writes it to outPutUri's file. */
    private void crop(byte[] picture) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(picture, 0, picture.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / options.inSampleSize > MAX_SIDE || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
        if (bitmap == null) {
            throw new IllegalStateException("not a picture");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (mCropOptions != null && mCropOptions.getAspectX() > 0 && mCropOptions.getAspectY() > 0) {
            cropHeight = width * mCropOptions.getAspectY() / mCropOptions.getAspectX();
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * mCropOptions.getAspectX() / mCropOptions.getAspectY();
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        String path = mOutPutUri.getPath();
        OutputStream out = new FileOutputStream(path);
        try {
            boolean png = path.toLowerCase().endsWith(".png");
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}

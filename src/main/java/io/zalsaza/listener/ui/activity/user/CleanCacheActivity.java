/*
 * Clears cached files when the clear button is clicked. onClick first starts a spinning animation
 * on the clear image, then empties two directories: the "HttpCache" folder under the app cache dir
 * and Glide's photo cache dir. It then confirms with a toast. The deletion runs on the click
 * thread and does not wait for the animation.
 */
package io.zalsaza.listener.ui.activity.user;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;
import io.zalsaza.listener.util.ToastUtil;

import java.io.File;

/**
 * 清理缓存
 */
public class CleanCacheActivity extends BaseCustomActivity {

    LinearLayout mycollectionRootview;
    private ImageView mImg;

    @Override
    public int getLayoutID() {
        return R.layout.activity_clean_cache;
    }

    @Override
    public void initView() {
        super.initView();
        mycollectionRootview = (LinearLayout) findViewById(R.id.layout);
        new ToolbarManager(this, mycollectionRootview)
                .setTitle("清理缓存");
        mImg = (ImageView) findViewById(R.id.clear_image);
        setViewsListener(R.id.clear_btn);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Rotates 0 to 360 degrees about the image centre (0.5f of its own width and height), at
        // constant speed because of the LinearInterpolator.
        RotateAnimation ta = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);// 创建RotateAnimation对象
        LinearInterpolator lin = new LinearInterpolator();
        ta.setInterpolator(lin);
        ta.setDuration(300);
        // A repeat count of 5 means six runs in total, so 6 × 300 ms ≈ 1.8 s of spinning;
        // fillAfter false returns the image to its starting angle.
        ta.setRepeatCount(5);
        ta.setFillAfter(false);
        mImg.startAnimation(ta);
        // Empties the caches the HTTP client (MusicApiClient's HttpCache) and Glide write.
        deleteIn(new File(getCacheDir(), "HttpCache"));
        deleteIn(Glide.getPhotoCacheDir(this));
        ToastUtil.showToast(this, "缓存已清除");
    }

    /**
     * Deletes everything below dir, depth first, but leaves dir itself in place. listFiles returns
     * null for a plain file or an unreadable path, which ends the recursion. Children are emptied
     * before f.delete(), since a non-empty directory cannot be deleted. Failed deletes are
     * ignored.
     */
    private static void deleteIn(File dir) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) { deleteIn(f); f.delete(); }
    }

}

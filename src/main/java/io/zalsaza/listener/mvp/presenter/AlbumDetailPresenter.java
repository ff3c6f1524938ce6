/*
 * Drives the album detail screen. Once a view is attached, subscribe starts two loads for one
 * album id: Glide fetches the cover from the album-art URI, and the GetAlbumSongs use case
 * supplies the track list through ListLoad. Both results go back to the view. unsubscribe clears
 * the composite handed to ListLoad.
 */
package io.zalsaza.listener.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.zalsaza.listener.mvp.contract.AlbumDetailContract;
import io.zalsaza.listener.mvp.model.Song;
import io.zalsaza.listener.mvp.usecase.GetAlbumSongs;
import io.zalsaza.listener.util.ATEUtil;
import io.zalsaza.listener.util.ListenerUtil;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class AlbumDetailPresenter implements AlbumDetailContract.Presenter {

    private final GetAlbumSongs mUsecase;
    private AlbumDetailContract.View mView;
    /**
     * Passed to every ListLoad.run call made by subscribe and emptied by unsubscribe.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public AlbumDetailPresenter(GetAlbumSongs usecase) {
        mUsecase = usecase;
    }

    @Override
    public void attachView(AlbumDetailContract.View view) {
        mView = view;
    }

    /**
     * Loads the album's art and songs. An error is shown as an empty list.
     */
    @Override
    public void subscribe(long albumId) {
        // The art request starts first and runs on its own; the song load does not wait for it.
        loadAlbumArt(albumId);
        ListLoad.run(mSubscriptions, mUsecase.execute(albumId), new ListLoad.Answer<Song>() {
            @Override
            public void show(List<Song> list) {
                // mView is read when the list arrives, so a view that was never attached, or was
                // set to null, gets nothing.
                if (mView != null) {
                    mView.showAlbumSongs(list);
                }
            }
        });
    }

    private void loadAlbumArt(long albumId) {
        // The view is captured now, so the Glide callbacks answer the view that asked even if
        // attachView swaps it later. getContext is called at once, so attachView must come before
        // subscribe.
        final AlbumDetailContract.View view = mView;
        Glide.with(view.getContext()).load(ListenerUtil.getAlbumArtUri(albumId).toString()).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        view.showAlbumArt(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // On failure a default album drawable is shown instead of the cover.
                        view.showAlbumArt(ATEUtil.getDefaultAlbumDrawable(view.getContext()));
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe, leaves the composite usable, so a later subscribe can pass it
        // to ListLoad again.
        mSubscriptions.clear();
    }
}

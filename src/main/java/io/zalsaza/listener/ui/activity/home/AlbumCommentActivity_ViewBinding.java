/*
 * Binds AlbumCommentActivity's view fields by id from a source view, routes clicks on the send
 * view to onViewClicked, and undoes all of this in unbind. The constructor looks up each field as
 * a required view of its declared type and keeps the send view in view2131691335 so that unbind
 * can detach its listener. unbind clears every bound field and the target, so it can run only once
 * per binding.
 */
package io.zalsaza.listener.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class AlbumCommentActivity_ViewBinding<T extends AlbumCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View view2131691335;

  @UiThread
  public AlbumCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.albumCommentMusicPhoto = Utils.findRequiredViewAsType(source, R.id.album_comment_music_photo, "field 'albumCommentMusicPhoto'", ImageView.class);
    target.albumCommentMusicName = Utils.findRequiredViewAsType(source, R.id.album_comment_music_name, "field 'albumCommentMusicName'", TextView.class);
    target.albumCommentMusicSinger = Utils.findRequiredViewAsType(source, R.id.album_comment_music_singer, "field 'albumCommentMusicSinger'", TextView.class);
    target.albumCommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.album_comment_recyclerview, "field 'albumCommentRecyclerview'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.albumCommentContent = Utils.findRequiredViewAsType(source, R.id.album_comment_content, "field 'albumCommentContent'", EditText.class);
    // Looked up once as a plain View because the same view is used for the field cast and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.album_comment_send, "field 'albumCommentSend' and method 'onViewClicked'");
    target.albumCommentSend = Utils.castView(view, R.id.album_comment_send, "field 'albumCommentSend'", TextView.class);
    view2131691335 = view;
    // DebouncingOnClickListener drops clicks that follow each other too closely, which adds to the
    // activity's own isSendCommend guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.albumCommentMusicPhoto = null;
    target.albumCommentMusicName = null;
    target.albumCommentMusicSinger = null;
    target.albumCommentRecyclerview = null;
    target.empty = null;
    target.albumCommentContent = null;
    target.albumCommentSend = null;
    target.layout = null;

    view2131691335.setOnClickListener(null);
    view2131691335 = null;

    this.target = null;
  }
}

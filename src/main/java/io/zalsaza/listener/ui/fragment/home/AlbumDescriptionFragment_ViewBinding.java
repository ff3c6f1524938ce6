/*
 * Looks up the seven description text views of an AlbumDescriptionFragment in source and assigns
 * them to its fields; unbind clears them again. No listeners are attached, so unbind only has to
 * clear the target's fields and this object's target reference.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class AlbumDescriptionFragment_ViewBinding<T extends AlbumDescriptionFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  @UiThread
  public AlbumDescriptionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
    // message, when the id is absent or the view is not a TextView. Fields after the failing one
    // stay unassigned.
    target.albumdescriptionAlbumTitle = Utils.findRequiredViewAsType(source, R.id.albumdescription_album_title, "field 'albumdescriptionAlbumTitle'", TextView.class);
    target.albumdescriptionAlbumLanguage = Utils.findRequiredViewAsType(source, R.id.albumdescription_album_language, "field 'albumdescriptionAlbumLanguage'", TextView.class);
    target.albumdescriptionAlbumPublishtime = Utils.findRequiredViewAsType(source, R.id.albumdescription_album_publishtime, "field 'albumdescriptionAlbumPublishtime'", TextView.class);
    target.albumdescriptionAlbumPublishcompany = Utils.findRequiredViewAsType(source, R.id.albumdescription_album_publishcompany, "field 'albumdescriptionAlbumPublishcompany'", TextView.class);
    target.albumdescriptionAlbumType = Utils.findRequiredViewAsType(source, R.id.albumdescription_album_type, "field 'albumdescriptionAlbumType'", TextView.class);
    target.albumdescriptionAlbumMusicstyle = Utils.findRequiredViewAsType(source, R.id.albumdescription_album_musicstyle, "field 'albumdescriptionAlbumMusicstyle'", TextView.class);
    target.albumdescriptionAlbumDetail = Utils.findRequiredViewAsType(source, R.id.albumdescription_album_detail, "field 'albumdescriptionAlbumDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException instead of silently succeeding, because target is
    // nulled at the end of the first call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.albumdescriptionAlbumTitle = null;
    target.albumdescriptionAlbumLanguage = null;
    target.albumdescriptionAlbumPublishtime = null;
    target.albumdescriptionAlbumPublishcompany = null;
    target.albumdescriptionAlbumType = null;
    target.albumdescriptionAlbumMusicstyle = null;
    target.albumdescriptionAlbumDetail = null;

    this.target = null;
  }
}

/*
 * Holds the view lookups for RecommandAlbumDetailFragment. The constructor assigns each of the
 * fragment's seven TextView fields from the given root view. unbind clears those fields and drops
 * the fragment reference, so a second unbind call fails.
 */
package io.zalsaza.listener.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class RecommandAlbumDetailFragment_ViewBinding<T extends RecommandAlbumDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommandAlbumDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view is not a TextView,
    // and the quoted field name goes into that message.
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumLang = Utils.findRequiredViewAsType(source, R.id.album_lang, "field 'albumLang'", TextView.class);
    target.albumDate = Utils.findRequiredViewAsType(source, R.id.album_date, "field 'albumDate'", TextView.class);
    target.albumCompany = Utils.findRequiredViewAsType(source, R.id.album_company, "field 'albumCompany'", TextView.class);
    target.albumType = Utils.findRequiredViewAsType(source, R.id.album_type, "field 'albumType'", TextView.class);
    target.albumFaction = Utils.findRequiredViewAsType(source, R.id.album_faction, "field 'albumFaction'", TextView.class);
    target.albumDesc = Utils.findRequiredViewAsType(source, R.id.album_desc, "field 'albumDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.albumName = null;
    target.albumLang = null;
    target.albumDate = null;
    target.albumCompany = null;
    target.albumType = null;
    target.albumFaction = null;
    target.albumDesc = null;

    this.target = null;
  }
}

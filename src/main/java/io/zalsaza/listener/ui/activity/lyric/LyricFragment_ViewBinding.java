/*
 * Binds LyricFragment's views. The constructor looks up eight views by ID in the given root and
 * assigns them to the fragment's @BindView fields, and unbind sets those same fields back to null.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type, so the layout must contain all eight IDs with matching view types.
 */
package io.zalsaza.listener.ui.activity.lyric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;

public class LyricFragment_ViewBinding<T extends LyricFragment> implements Unbinder {
  /**
   * target holds the fragment until unbind clears it, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public LyricFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitle'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.song_progress_normal, "field 'mSeekBar'", SeekBar.class);
    target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.lyric_play_pause, "field 'mPlayPause'", ImageView.class);
    target.mMaxTime = Utils.findRequiredViewAsType(source, R.id.lyric_maxTime, "field 'mMaxTime'", TextView.class);
    target.mCurTime = Utils.findRequiredViewAsType(source, R.id.lyric_curTime, "field 'mCurTime'", TextView.class);
    target.mPlayModeImg = Utils.findRequiredViewAsType(source, R.id.lyric_play_mode, "field 'mPlayModeImg'", ImageView.class);
    target.mTitleMenu = Utils.findRequiredViewAsType(source, R.id.lyric_menu, "field 'mTitleMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mArtist = null;
    target.mSeekBar = null;
    target.mPlayPause = null;
    target.mMaxTime = null;
    target.mCurTime = null;
    target.mPlayModeImg = null;
    target.mTitleMenu = null;

    this.target = null;
  }
}

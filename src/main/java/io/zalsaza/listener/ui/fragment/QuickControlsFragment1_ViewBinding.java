/*
 * Wires the quick-controls layout to a QuickControlsFragment1 target. The constructor looks up
 * each required view in source, stores it in the target's fields, and hooks six clickable controls
 * to the target's click handlers. unbind reverses this: it nulls the target's view fields,
 * detaches the listeners and drops the target, so it can run only once per binding. Views that
 * carry a listener are also kept in this object's own fields, because unbind still needs them
 * after the target's references are cleared.
 */
package io.zalsaza.listener.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.zalsaza.listener.R;
import io.zalsaza.listener.widget.ForegroundImageView;
import io.zalsaza.listener.widget.LyricView;
import io.zalsaza.listener.widget.PlayPauseView;
import io.zalsaza.listener.widget.timely.TimelyView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class QuickControlsFragment1_ViewBinding<T extends QuickControlsFragment1> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Holds the play/pause view so unbind can remove its listener; the other five View fields below
   * do the same for their controls.
   */
  private View playPauseButton;

  private View previousButton;

  private View nextButton;

  private View favoriteButton;

  private View playQueueButton;

  private View upIndicatorButton;

  /**
   * Every lookup uses a findRequired call, which throws IllegalStateException naming the field
   * when the id is absent from source. A layout missing any of these ids therefore fails here
   * instead of leaving a null field. The quoted strings only feed that message.
   */
  @UiThread
  public QuickControlsFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable control: the raw view is found first, then cast into the target
    // field, kept in a local field, and given its listener.
    View view;
    target.topContainer = Utils.findRequiredView(source, R.id.topContainer, "field 'topContainer'");
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.song_progress_normal, "field 'mProgress'", ProgressBar.class);
    // The description names both the field and the handler because this one view serves both;
    // castView throws if the view is not a PlayPauseView.
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'mPlayPauseView' and method 'onPlayPauseClick'");
    target.mPlayPauseView = Utils.castView(view, R.id.play_pause, "field 'mPlayPauseView'", PlayPauseView.class);
    playPauseButton = view;
    // DebouncingOnClickListener suppresses a rapid repeat click that arrives before it re-enables
    // itself, so a fast double tap reaches onPlayPauseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mAlbumArt = Utils.findRequiredViewAsType(source, R.id.album_art, "field 'mAlbumArt'", ForegroundImageView.class);
    view = Utils.findRequiredView(source, R.id.previous, "field 'previous' and method 'onPreviousClick'");
    target.previous = Utils.castView(view, R.id.previous, "field 'previous'", MaterialIconView.class);
    previousButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", MaterialIconView.class);
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.heart, "field 'favorite' and method 'onFavoriteClick'");
    target.favorite = Utils.castView(view, R.id.heart, "field 'favorite'", MaterialIconView.class);
    favoriteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_play_queue, "field 'iconPlayQueue' and method 'onPlayQueueClick'");
    target.iconPlayQueue = Utils.castView(view, R.id.ic_play_queue, "field 'iconPlayQueue'", MaterialIconView.class);
    playQueueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayQueueClick();
      }
    });
    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.lyric_view, "field 'mLyricView'", LyricView.class);
    target.popupMenu = Utils.findRequiredViewAsType(source, R.id.popup_menu, "field 'popupMenu'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_song_touch, "field 'mSeekBar'", SeekBar.class);
    // The five TimelyView fields are bound by separate ids, and unbind clears them one by one, so
    // adding another means changing both places.
    target.timelyView11 = Utils.findRequiredViewAsType(source, R.id.timelyView11, "field 'timelyView11'", TimelyView.class);
    target.timelyView12 = Utils.findRequiredViewAsType(source, R.id.timelyView12, "field 'timelyView12'", TimelyView.class);
    target.timelyView13 = Utils.findRequiredViewAsType(source, R.id.timelyView13, "field 'timelyView13'", TimelyView.class);
    target.timelyView14 = Utils.findRequiredViewAsType(source, R.id.timelyView14, "field 'timelyView14'", TimelyView.class);
    target.timelyView15 = Utils.findRequiredViewAsType(source, R.id.timelyView15, "field 'timelyView15'", TimelyView.class);
    target.hourColon = Utils.findRequiredViewAsType(source, R.id.hour_colon, "field 'hourColon'", TextView.class);
    target.minuteColon = Utils.findRequiredViewAsType(source, R.id.minute_colon, "field 'minuteColon'", TextView.class);
    target.songElapsedTime = Utils.findRequiredViewAsType(source, R.id.song_elapsedtime, "field 'songElapsedTime'", LinearLayout.class);
    // Only a handler is bound here. The target has no field for this view, so unbind clears its
    // listener through upIndicatorButton alone.
    view = Utils.findRequiredView(source, R.id.upIndicator, "method 'onUpIndicatorClick'");
    upIndicatorButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpIndicatorClick();
      }
    });
  }

  /**
   * Precondition: called at most once; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the target's fields can be cleared while this.target still marks the
    // binding as live; it is nulled last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topContainer = null;
    target.mProgress = null;
    target.mPlayPauseView = null;
    target.mTitle = null;
    target.mArtist = null;
    target.mAlbumArt = null;
    target.previous = null;
    target.next = null;
    target.favorite = null;
    target.iconPlayQueue = null;
    target.mLyricView = null;
    target.popupMenu = null;
    target.mSeekBar = null;
    target.timelyView11 = null;
    target.timelyView12 = null;
    target.timelyView13 = null;
    target.timelyView14 = null;
    target.timelyView15 = null;
    target.hourColon = null;
    target.minuteColon = null;
    target.songElapsedTime = null;

    // The listener fields are all set unconditionally in the constructor, so they are non-null
    // here. Clearing the listeners stops the anonymous classes, which capture target, from calling
    // it after unbinding.
    playPauseButton.setOnClickListener(null);
    playPauseButton = null;
    previousButton.setOnClickListener(null);
    previousButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    favoriteButton.setOnClickListener(null);
    favoriteButton = null;
    playQueueButton.setOnClickListener(null);
    playQueueButton = null;
    upIndicatorButton.setOnClickListener(null);
    upIndicatorButton = null;

    this.target = null;
  }
}

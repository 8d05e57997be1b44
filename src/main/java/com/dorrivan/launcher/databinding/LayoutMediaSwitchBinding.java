/*
 * Gives typed access to the media switch layout: three FrameLayout or LinearLayout panes for
 * image, note and video, three indicator views, a LinearLayout of indicators, four icon
 * ImageViews, and an ImageView, EditText and VideoView. Inflation always goes through bind, which
 * looks up fourteen children one after another. It stops at the first absent one and throws a
 * NullPointerException with that child's resource name. Because the constructor is private and
 * only bind calls it, a binding exists only when every listed view was found, so callers can use
 * each field without null checks.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class LayoutMediaSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as plain View, so callers get no widget-specific methods; the same holds for
   * indicatorNote and indicatorVideo.
   */
  @NonNull
  public final View indicatorImage;

  @NonNull
  public final View indicatorNote;

  @NonNull
  public final View indicatorVideo;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final FrameLayout layoutImage;

  @NonNull
  public final LinearLayout layoutIndicators;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final EditText noteEdit;

  @NonNull
  public final VideoView videoView;

  /**
   * Arguments are positional, so the call in bind must list views in the same order as these
   * parameters. Swapping two of the same type, such as ivEdit and ivFinish, would still compile
   * but bind the wrong views.
   */
  private LayoutMediaSwitchBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull View indicatorImage, @NonNull View indicatorNote, @NonNull View indicatorVideo,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFinish, @NonNull ImageView ivImage,
      @NonNull ImageView ivVideo, @NonNull FrameLayout layoutImage,
      @NonNull LinearLayout layoutIndicators, @NonNull LinearLayout layoutNote,
      @NonNull FrameLayout layoutVideo, @NonNull EditText noteEdit, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.indicatorImage = indicatorImage;
    this.indicatorNote = indicatorNote;
    this.indicatorVideo = indicatorVideo;
    this.ivEdit = ivEdit;
    this.ivFinish = ivFinish;
    this.ivImage = ivImage;
    this.ivVideo = ivVideo;
    this.layoutImage = layoutImage;
    this.layoutIndicators = layoutIndicators;
    this.layoutNote = layoutNote;
    this.layoutVideo = layoutVideo;
    this.noteEdit = noteEdit;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.layout_media_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaSwitchBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      // This is the first lookup, and each later one runs only if every earlier one succeeded.
      // With image_view and video_view both missing, the message names image_view.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.indicator_image;
      // Typed as View, so any widget with this id is accepted.
      View indicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.indicator_note;
      View indicatorNote = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNote == null) {
        break missingId;
      }

      id = R.id.indicator_video;
      View indicatorVideo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorVideo == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layout_image;
      // findChildViewById returns whatever type is requested. A view of another class under this
      // id therefore fails with ClassCastException, not the missing-id exception.
      FrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_indicators;
      LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
        break missingId;
      }

      id = R.id.layout_note;
      LinearLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.note_edit;
      EditText noteEdit = ViewBindings.findChildViewById(rootView, id);
      if (noteEdit == null) {
        break missingId;
      }

      // This is the last of the fourteen lookups; only after it succeeds is the binding built.
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups, so a root of the wrong type is only detected
      // once every child was found.
      return new LayoutMediaSwitchBinding((FrameLayout) rootView, imageView, indicatorImage,
          indicatorNote, indicatorVideo, ivEdit, ivFinish, ivImage, ivVideo, layoutImage,
          layoutIndicators, layoutNote, layoutVideo, noteEdit, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

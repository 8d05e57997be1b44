/*
 * Holds typed references to the eleven named views of the dialog_topic layout under a LinearLayout
 * root: five TextViews, two RecyclerViews, a nested LinearLayout, a Switch and two plain Views.
 * inflate turns the layout into views and calls bind. bind looks the eleven ids up one after
 * another and either builds the binding with all of them or throws a NullPointerException naming
 * the first absent id. The fields are final, so one binding keeps pointing at the same views for
 * its whole life.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class DialogTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivFinish;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final RecyclerView rvWallpaper;

  @NonNull
  public final Switch swPhoto;

  /**
   * Typed only as View, so callers get only View methods here without a cast.
   */
  @NonNull
  public final View topicUnderline;

  @NonNull
  public final TextView tvCheckTopic;

  @NonNull
  public final TextView tvCheckWallpaper;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final View wallpaperUnderline;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, so
   * swapping two TextViews or the two underline Views would still compile but bind the wrong view.
   */
  private DialogTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView ivCancel,
      @NonNull TextView ivFinish, @NonNull LinearLayout layoutPhoto,
      @NonNull RecyclerView rvTopic, @NonNull RecyclerView rvWallpaper, @NonNull Switch swPhoto,
      @NonNull View topicUnderline, @NonNull TextView tvCheckTopic,
      @NonNull TextView tvCheckWallpaper, @NonNull TextView tvPhoto, @NonNull View wallpaperUnderline
      ) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivFinish = ivFinish;
    this.layoutPhoto = layoutPhoto;
    this.rvTopic = rvTopic;
    this.rvWallpaper = rvWallpaper;
    this.swPhoto = swPhoto;
    this.topicUnderline = topicUnderline;
    this.tvCheckTopic = tvCheckTopic;
    this.tvCheckWallpaper = tvCheckWallpaper;
    this.tvPhoto = tvPhoto;
    this.wallpaperUnderline = wallpaperUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the parent supply layout params without the
    // inflater adding the view, so the view is added at most once, by addView below.
    View root = inflater.inflate(R.layout.dialog_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      TextView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      LinearLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.rv_wallpaper;
      RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpaper == null) {
        break missingId;
      }

      id = R.id.sw_photo;
      Switch swPhoto = ViewBindings.findChildViewById(rootView, id);
      if (swPhoto == null) {
        break missingId;
      }

      id = R.id.topic_underline;
      View topicUnderline = ViewBindings.findChildViewById(rootView, id);
      if (topicUnderline == null) {
        break missingId;
      }

      id = R.id.tv_check_topic;
      TextView tvCheckTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTopic == null) {
        break missingId;
      }

      id = R.id.tv_check_wallpaper;
      TextView tvCheckWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every one of the eleven ids was
      // found under the root.
      id = R.id.wallpaper_underline;
      View wallpaperUnderline = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperUnderline == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other root type fails
      // here with ClassCastException, even after all lookups succeed.
      return new DialogTopicBinding((LinearLayout) rootView, ivCancel, ivFinish, layoutPhoto,
          rvTopic, rvWallpaper, swPhoto, topicUnderline, tvCheckTopic, tvCheckWallpaper, tvPhoto,
          wallpaperUnderline);
    }
    // getResourceName turns the int id into its resource name, so when tv_photo is absent the
    // message names that id rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_image layout, whose LinearLayout root holds two
 * TextViews and a RecyclerView. Both inflate overloads build that layout, optionally add it to a
 * parent, and pass the root to bind. bind finds each child by id in a fixed order, and it throws a
 * NullPointerException naming the first id it cannot find. Callers show getRoot and work through
 * the public final fields.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivFinish;

  @NonNull
  public final RecyclerView rvWallpaper;

  private DialogImageBinding(@NonNull LinearLayout rootView, @NonNull TextView ivCancel,
      @NonNull TextView ivFinish, @NonNull RecyclerView rvWallpaper) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivFinish = ivFinish;
    this.rvWallpaper = rvWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is always false
    // here, so the call returns the layout root, not the parent, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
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

      id = R.id.rv_wallpaper;
      RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpaper == null) {
        break missingId;
      }

      return new DialogImageBinding((LinearLayout) rootView, ivCancel, ivFinish, rvWallpaper);
    }
    // id still holds the value set just before the failing lookup. If iv_finish is absent,
    // iv_cancel was found, so the message names iv_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

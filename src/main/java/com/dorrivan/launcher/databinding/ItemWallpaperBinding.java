/*
 * Inflates item_wallpaper and holds its FrameLayout root with four ImageViews: wallpaper, icon,
 * check and delete. The one-argument inflate forwards a null parent and no attach; the
 * three-argument form inflates, adds to parent on request and calls bind. bind checks the four ids
 * in that order and builds the binding only when every one is found, otherwise it throws naming
 * the first that is absent.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

/**
 * Binding for R.layout.item_wallpaper: a FrameLayout root holding ImageViews with ids wallpaper,
 * icon, check and delete.
 */
public final class ItemWallpaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView wallpaper;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView delete;

  /**
   * Reached only through bind, so all four fields hold views it found.
   */
  private ItemWallpaperBinding(@NonNull FrameLayout rootView, @NonNull ImageView wallpaper,
      @NonNull ImageView icon, @NonNull ImageView check, @NonNull ImageView delete) {
    this.rootView = rootView;
    this.wallpaper = wallpaper;
    this.icon = icon;
    this.check = check;
    this.delete = delete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only shapes layout parameters; the view is added below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new ItemWallpaperBinding((FrameLayout) rootView, wallpaper, icon, check, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If check and delete are both missing, the block exits at check, so R.id.check is the id
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

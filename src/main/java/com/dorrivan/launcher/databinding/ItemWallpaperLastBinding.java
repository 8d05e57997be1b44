/*
 * Wraps the inflated wallpaper item layout and exposes its single ImageView child. Callers either
 * inflate the layout through one of the inflate overloads, both of which end in bind, or call bind
 * on a view they already hold. bind looks the child up by id and fails at once with a
 * NullPointerException naming the missing id.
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

public final class ItemWallpaperLastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView wallpaper;

  private ItemWallpaperLastBinding(@NonNull FrameLayout rootView, @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only lends layout parameters; attaching
    // is done by hand below. When attachToParent is true, parent must be non-null because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.item_wallpaper_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperLastBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemWallpaperLastBinding((FrameLayout) rootView, wallpaper);
    }
    // Turns the numeric id into its resource name, so the message ends in id/wallpaper instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

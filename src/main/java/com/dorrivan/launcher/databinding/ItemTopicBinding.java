/*
 * Inflates item_topic and keeps its FrameLayout root with the icon and check ImageViews. Each
 * inflate overload ends in bind, which finds icon and then check and builds the binding only when
 * both exist; the first absent one is named in a NullPointerException.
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
 * Binding for R.layout.item_topic: a FrameLayout root holding ImageViews with ids icon and check.
 */
public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView check;

  /**
   * Private, so only bind creates instances, always with both children found.
   */
  private ItemTopicBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView check) {
    this.rootView = rootView;
    this.icon = icon;
    this.check = check;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only sets layout parameters; adding follows when attachToParent
    // is true, which requires parent non-null.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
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

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemTopicBinding((FrameLayout) rootView, icon, check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If icon is present and check is not, id holds R.id.check and its full resource name ends the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

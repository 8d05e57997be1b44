/*
 * Inflates item_home_apps and keeps its ConstraintLayout root with the icon, delete and name views
 * as final fields. The three-argument inflate inflates detached, adds the view to parent on
 * request and calls bind; the one-argument form forwards a null parent and false. bind checks
 * icon, delete and name in order and builds the binding only when all are present.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

/**
 * Binding for R.layout.item_home_apps: a ConstraintLayout root holding an ImageView with id icon,
 * an ImageView with id delete and a TextView with id name.
 */
public final class ItemHomeAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, with views it has already found, so every field is non-null.
   */
  private ItemHomeAppsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView delete, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.delete = delete;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; the view is added in the next step when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppsBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemHomeAppsBinding((ConstraintLayout) rootView, icon, delete, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With icon and delete present but name missing, id is R.id.name and the message carries that
    // resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

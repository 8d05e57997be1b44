/*
 * Inflates item_file_apps and keeps its ConstraintLayout root, an AppFileView, a delete ImageView
 * and a name TextView as final fields. Both inflate overloads finish in bind, which looks up
 * view_icons, delete and name in that order and constructs the binding only after all three are
 * found; the first one absent ends the lookup with a NullPointerException.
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
import com.dorrivan.launcher.view.AppFileView;

/**
 * Binding for R.layout.item_file_apps: a ConstraintLayout root holding an AppFileView with id
 * view_icons, an ImageView with id delete and a TextView with id name.
 */
public final class ItemFileAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppFileView viewIcons;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView name;

  private ItemFileAppsBinding(@NonNull ConstraintLayout rootView, @NonNull AppFileView viewIcons,
      @NonNull ImageView delete, @NonNull TextView name) {
    this.rootView = rootView;
    this.viewIcons = viewIcons;
    this.delete = delete;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent shape the layout parameters without adding the view;
    // addView below does that only on request and needs parent non-null.
    View root = inflater.inflate(R.layout.item_file_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileAppsBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.view_icons;
      // The result is cast to AppFileView on assignment, so another view class under view_icons
      // throws ClassCastException here.
      AppFileView viewIcons = ViewBindings.findChildViewById(rootView, id);
      if (viewIcons == null) {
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

      return new ItemFileAppsBinding((ConstraintLayout) rootView, viewIcons, delete, name);
    }
    // For a layout lacking delete, id holds R.id.delete and this yields its full name in the
    // package:id/delete form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

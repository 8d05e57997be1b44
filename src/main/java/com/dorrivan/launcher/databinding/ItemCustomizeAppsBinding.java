/*
 * Inflates item_customize_apps and holds its root and three children in final fields. The
 * one-argument inflate forwards a null parent and no attach to the three-argument one, which
 * inflates, adds the view to parent when asked and calls bind. bind checks iv_apps_icon,
 * tv_apps_name and iv_check in that order and returns a binding only when all three are present.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

/**
 * Binding for R.layout.item_customize_apps: a LinearLayout root holding an ImageView with id
 * iv_apps_icon, a TextView with id tv_apps_name and an ImageView with id iv_check.
 */
public final class ItemCustomizeAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppsIcon;

  @NonNull
  public final TextView tvAppsName;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Private, so every instance comes from bind with views it has already found.
   */
  private ItemCustomizeAppsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppsIcon,
      @NonNull TextView tvAppsName, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.ivAppsIcon = ivAppsIcon;
    this.tvAppsName = tvAppsName;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizeAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customize_apps, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizeAppsBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.iv_apps_icon;
      ImageView ivAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppsIcon == null) {
        break missingId;
      }

      id = R.id.tv_apps_name;
      TextView tvAppsName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsName == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ItemCustomizeAppsBinding((LinearLayout) rootView, ivAppsIcon, tvAppsName, ivCheck);
    }
    // If only iv_check is missing, id was last set to R.id.iv_check, and that entry's full
    // resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

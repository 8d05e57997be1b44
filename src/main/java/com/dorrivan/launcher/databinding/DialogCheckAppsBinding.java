/*
 * Gives typed access to the children of the dialog_check_apps layout, whose root is a
 * LinearLayout. Inflation passes the root to bind, which checks each child id in a fixed order and
 * throws with the name of the first one absent. One field, layout_2, is not looked up by id: bind
 * fills it with the root itself, so it and getRoot return the same object.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class DialogCheckAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDirName;

  @NonNull
  public final ImageView ivAddDir;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Holds the root view rather than a child, so anything done to it, such as hiding it or changing
   * its padding, acts on the whole dialog.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout layoutApps;

  @NonNull
  public final LinearLayout layoutFileApps;

  @NonNull
  public final RecyclerView rvAllApps;

  @NonNull
  public final RecyclerView rvCheckApps;

  @NonNull
  public final RecyclerView rvFileApps;

  @NonNull
  public final TextView tvAllApps;

  @NonNull
  public final TextView tvCheckApps;

  /**
   * layout2 arrives as its own parameter, but bind passes the root for both it and rootView.
   */
  private DialogCheckAppsBinding(@NonNull LinearLayout rootView, @NonNull EditText etDirName,
      @NonNull ImageView ivAddDir, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layoutApps,
      @NonNull LinearLayout layoutFileApps, @NonNull RecyclerView rvAllApps,
      @NonNull RecyclerView rvCheckApps, @NonNull RecyclerView rvFileApps,
      @NonNull TextView tvAllApps, @NonNull TextView tvCheckApps) {
    this.rootView = rootView;
    this.etDirName = etDirName;
    this.ivAddDir = ivAddDir;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.layout_2 = layout2;
    this.layoutApps = layoutApps;
    this.layoutFileApps = layoutFileApps;
    this.rvAllApps = rvAllApps;
    this.rvCheckApps = rvCheckApps;
    this.rvFileApps = rvFileApps;
    this.tvAllApps = tvAllApps;
    this.tvCheckApps = tvCheckApps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_check_apps, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckAppsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the error below names exactly the
      // view that failed.
      id = R.id.et_dir_name;
      EditText etDirName = ViewBindings.findChildViewById(rootView, id);
      if (etDirName == null) {
        break missingId;
      }

      id = R.id.iv_add_dir;
      ImageView ivAddDir = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDir == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // No lookup is done here, because findChildViewById searches only below the root. The root
      // is cast directly instead, and the cast runs after the first four lookups but before the
      // rest. A root that is not a LinearLayout therefore throws ClassCastException here, even if
      // later ids are also missing.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.layout_apps;
      LinearLayout layoutApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutApps == null) {
        break missingId;
      }

      id = R.id.layout_file_apps;
      LinearLayout layoutFileApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileApps == null) {
        break missingId;
      }

      // The three RecyclerViews are checked in the order all, check, file; a layout missing both
      // rv_check_apps and rv_file_apps reports rv_check_apps.
      id = R.id.rv_all_apps;
      RecyclerView rvAllApps = ViewBindings.findChildViewById(rootView, id);
      if (rvAllApps == null) {
        break missingId;
      }

      id = R.id.rv_check_apps;
      RecyclerView rvCheckApps = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckApps == null) {
        break missingId;
      }

      id = R.id.rv_file_apps;
      RecyclerView rvFileApps = ViewBindings.findChildViewById(rootView, id);
      if (rvFileApps == null) {
        break missingId;
      }

      id = R.id.tv_all_apps;
      TextView tvAllApps = ViewBindings.findChildViewById(rootView, id);
      if (tvAllApps == null) {
        break missingId;
      }

      id = R.id.tv_check_apps;
      TextView tvCheckApps = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckApps == null) {
        break missingId;
      }

      // The argument order must match the constructor: the root goes first and again in the sixth
      // position, where it becomes layout_2.
      return new DialogCheckAppsBinding(layout2, etDirName, ivAddDir, ivBack, ivEdit, layout2,
          layoutApps, layoutFileApps, rvAllApps, rvCheckApps, rvFileApps, tvAllApps, tvCheckApps);
    }
    // getResourceName gives the full resource name of the missing id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

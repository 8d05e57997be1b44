/*
 * Binds the views of the dialog_customize_app layout to final fields: a ConstraintLayout root
 * holding a close icon, a RecyclerView and two text views. Both inflate overloads inflate the
 * layout and defer to bind, which looks up each required id in turn and throws a
 * NullPointerException naming the first one missing. The constructor is reached only when all are
 * found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class DialogCustomizeAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCustomizeApps;

  @NonNull
  public final TextView tvAppSelection;

  @NonNull
  public final TextView tvFinish;

  private DialogCustomizeAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvCustomizeApps, @NonNull TextView tvAppSelection,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvCustomizeApps = rvCustomizeApps;
    this.tvAppSelection = tvAppSelection;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_customize_app, parent, false);
    // As with DialogControlCenterBinding, attachToParent true needs a non-null parent, and the
    // view is added before bind runs, since the inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run iv_close, rv_customize_apps, tv_app_selection, tv_finish, and a break leaves id
    // set to the missing one, so that order decides which id the error names.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_customize_apps;
      RecyclerView rvCustomizeApps = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomizeApps == null) {
        break missingId;
      }

      id = R.id.tv_app_selection;
      TextView tvAppSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSelection == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that holds every id but is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new DialogCustomizeAppBinding((ConstraintLayout) rootView, ivClose, rvCustomizeApps,
          tvAppSelection, tvFinish);
    }
    // For example, a layout without tv_finish, with all other ids present, gives a message ending
    // in ":id/tv_finish".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_pick_pen layout, whose LinearLayout root contains two RecyclerViews and a
 * Switch, to non-null typed fields. inflate builds the view tree from that layout and hands its
 * root to bind. bind also works on a root inflated elsewhere, as long as that root is a
 * LinearLayout and all three ids sit under it. Instances come only from bind, because the
 * constructor is private.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class DialogPickPenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCheckApp;

  @NonNull
  public final RecyclerView rvPen;

  @NonNull
  public final Switch swPen;

  private DialogPickPenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCheckApp,
      @NonNull RecyclerView rvPen, @NonNull Switch swPen) {
    this.rootView = rootView;
    this.rvCheckApp = rvCheckApp;
    this.rvPen = rvPen;
    this.swPen = swPen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pick_pen, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickPenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_check_app;
      RecyclerView rvCheckApp = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckApp == null) {
        break missingId;
      }

      id = R.id.rv_pen;
      RecyclerView rvPen = ViewBindings.findChildViewById(rootView, id);
      if (rvPen == null) {
        break missingId;
      }

      id = R.id.sw_pen;
      // The lookup's result is cast to Switch at this assignment. A view with this id but of
      // another class therefore fails with ClassCastException, not with the missing-view error
      // below.
      Switch swPen = ViewBindings.findChildViewById(rootView, id);
      if (swPen == null) {
        break missingId;
      }

      return new DialogPickPenBinding((LinearLayout) rootView, rvCheckApp, rvPen, swPen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates item_pen and holds its ConstraintLayout root plus the app, delete and name children.
 * Both inflate overloads end in bind, which looks up app, delete and name in that order; it
 * returns a binding only when all three are found and otherwise throws a NullPointerException
 * naming the first id it could not find.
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
 * Binding for R.layout.item_pen: a ConstraintLayout root holding an ImageView with id app, an
 * ImageView with id delete and a TextView with id name.
 */
public final class ItemPenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView app;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView name;

  private ItemPenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView app,
      @NonNull ImageView delete, @NonNull TextView name) {
    this.rootView = rootView;
    this.app = app;
    this.delete = delete;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only sets layout parameters; if attachToParent is true the view
    // is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPenBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.app;
      ImageView app = ViewBindings.findChildViewById(rootView, id);
      if (app == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPenBinding((ConstraintLayout) rootView, app, delete, name);
    }
    // If app itself is missing, the lookup stops at once and id still holds R.id.app, so that is
    // the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the app popup layout, whose LinearLayout root holds a RecyclerView exposed as rvApp.
 * Either inflate overload inflates pop_app without attaching, adds the root to the parent only on
 * request, then calls bind. bind finds rv_app or throws a NullPointerException naming it.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class PopAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding sets neither an adapter nor a layout manager on this view; that is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvApp;

  private PopAppBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvApp) {
    this.rootView = rootView;
    this.rvApp = rvApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters here; a null parent is fine unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.pop_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAppBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.rv_app;
      RecyclerView rvApp = ViewBindings.findChildViewById(rootView, id);
      if (rvApp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after rv_app was found.
      return new PopAppBinding((LinearLayout) rootView, rvApp);
    }
    // Reached only when rv_app is absent, so id always holds R.id.rv_app at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_device, a LinearLayout root holding a RecyclerView with id rv_usbs, the only view
 * exposed besides the root. inflate builds the tree, attaches it to a parent only on request, and
 * passes the root to bind, which throws naming rv_usbs if it is absent.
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

public final class LayoutDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once and never null; this class sets no adapter, layout manager or items on it.
   */
  @NonNull
  public final RecyclerView rvUsbs;

  private LayoutDeviceBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvUsbs) {
    this.rootView = rootView;
    this.rvUsbs = rvUsbs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_usbs;
      // The search covers only views below the root, so it cannot match the root itself, and a
      // view of another type under this id fails the implicit cast.
      RecyclerView rvUsbs = ViewBindings.findChildViewById(rootView, id);
      if (rvUsbs == null) {
        break missingId;
      }

      return new LayoutDeviceBinding((LinearLayout) rootView, rvUsbs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the act_apps_summer layout and exposes three required children (a
 * LinearLayout, a RecyclerView and a TextView) next to the private FrameLayout root. The inflate
 * overloads delegate to bind. bind looks up each child by id and either returns a complete binding
 * or throws, naming the first missing id.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class ActAppsSummerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appsLayout;

  @NonNull
  public final RecyclerView rvAllApps;

  @NonNull
  public final TextView tvAllApps;

  private ActAppsSummerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout appsLayout,
      @NonNull RecyclerView rvAllApps, @NonNull TextView tvAllApps) {
    this.rootView = rootView;
    this.appsLayout = appsLayout;
    this.rvAllApps = rvAllApps;
    this.tvAllApps = tvAllApps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppsSummerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppsSummerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is added to it below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_apps_summer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppsSummerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id being searched, and that id feeds
    // the error message after the block.
    missingId: {
      id = R.id.apps_layout;
      LinearLayout appsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appsLayout == null) {
        break missingId;
      }

      id = R.id.rv_all_apps;
      RecyclerView rvAllApps = ViewBindings.findChildViewById(rootView, id);
      if (rvAllApps == null) {
        break missingId;
      }

      id = R.id.tv_all_apps;
      TextView tvAllApps = ViewBindings.findChildViewById(rootView, id);
      if (tvAllApps == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that has the three children but is not a
      // FrameLayout throws ClassCastException rather than the missing-id error.
      return new ActAppsSummerBinding((FrameLayout) rootView, appsLayout, rvAllApps, tvAllApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

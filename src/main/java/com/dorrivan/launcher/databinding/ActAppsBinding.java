/*
 * Inflates or wraps the act_apps layout and exposes its nine required child views as typed public
 * final fields, with the FrameLayout root kept private behind getRoot. Both inflate overloads end
 * in bind, which looks up every child by id in a fixed order. It then either returns a fully
 * populated instance or throws, so no partly bound instance is ever produced.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class ActAppsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appsLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView rvAllApps;

  @NonNull
  public final RecyclerView rvRecentlyApps;

  @NonNull
  public final RecyclerView rvSuggestionApps;

  @NonNull
  public final TextView tvAllApps;

  @NonNull
  public final TextView tvRecentlyapped;

  @NonNull
  public final TextView tvSuggestion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActAppsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout appsLayout,
      @NonNull EditText etSearch, @NonNull LinearLayout linearLayout2,
      @NonNull RecyclerView rvAllApps, @NonNull RecyclerView rvRecentlyApps,
      @NonNull RecyclerView rvSuggestionApps, @NonNull TextView tvAllApps,
      @NonNull TextView tvRecentlyapped, @NonNull TextView tvSuggestion) {
    this.rootView = rootView;
    this.appsLayout = appsLayout;
    this.etSearch = etSearch;
    this.linearLayout2 = linearLayout2;
    this.rvAllApps = rvAllApps;
    this.rvRecentlyApps = rvRecentlyApps;
    this.rvSuggestionApps = rvSuggestionApps;
    this.tvAllApps = tvAllApps;
    this.tvRecentlyapped = tvRecentlyapped;
    this.tvSuggestion = tvSuggestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params and the call
    // returns the layout root itself. Attaching is done by hand below, and a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails and control breaks out of this
    // block, id still holds the id that was not found.
    missingId: {
      id = R.id.apps_layout;
      // findChildViewById searches only the root's descendants and yields null when rootView is
      // not a ViewGroup, so such a root fails here at apps_layout.
      LinearLayout appsLayout = ViewBindings.findChildViewById(rootView, id);
      if (appsLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rv_all_apps;
      RecyclerView rvAllApps = ViewBindings.findChildViewById(rootView, id);
      if (rvAllApps == null) {
        break missingId;
      }

      id = R.id.rv_recently_apps;
      RecyclerView rvRecentlyApps = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyApps == null) {
        break missingId;
      }

      id = R.id.rv_suggestion_apps;
      RecyclerView rvSuggestionApps = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestionApps == null) {
        break missingId;
      }

      id = R.id.tv_all_apps;
      TextView tvAllApps = ViewBindings.findChildViewById(rootView, id);
      if (tvAllApps == null) {
        break missingId;
      }

      id = R.id.tv_recentlyapped;
      TextView tvRecentlyapped = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyapped == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all nine lookups succeed; a root of another ViewGroup
      // type throws ClassCastException here.
      return new ActAppsBinding((FrameLayout) rootView, appsLayout, etSearch, linearLayout2,
          rvAllApps, rvRecentlyApps, rvSuggestionApps, tvAllApps, tvRecentlyapped, tvSuggestion);
    }
    // getResourceName turns the recorded id into a name like package:id/et_search, so the message
    // names the first missing view in lookup order, even if later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

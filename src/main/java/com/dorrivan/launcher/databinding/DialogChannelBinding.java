/*
 * Gives typed access to two views inside the dialog_channel layout, whose root is a FrameLayout.
 * Inflation hands the root to bind, which looks up both children in order and throws with the name
 * of the first one that is missing.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class DialogChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSignal;

  @NonNull
  public final FrameLayout signalLayout;

  /**
   * Private so that instances come only from bind, once both lookups have succeeded.
   */
  private DialogChannelBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvSignal,
      @NonNull FrameLayout signalLayout) {
    this.rootView = rootView;
    this.rvSignal = rvSignal;
    this.signalLayout = signalLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view happens below, and that step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.rv_signal;
      RecyclerView rvSignal = ViewBindings.findChildViewById(rootView, id);
      if (rvSignal == null) {
        break missingId;
      }

      // Found among the root's descendants, so signalLayout is a different view from rootView even
      // though both are FrameLayouts.
      id = R.id.signal_layout;
      FrameLayout signalLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogChannelBinding((FrameLayout) rootView, rvSignal, signalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the act_main2 layout, whose ConstraintLayout root holds a FrameLayout frame_ai, an
 * ImageView iv_ai, a Button test and a FrameLayout topic. bind looks up those four children by id
 * and exposes the root a second time as the field main. It then either returns the binding or
 * throws, naming the first missing id.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class ActMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameAi;

  @NonNull
  public final ImageView ivAi;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button test;

  @NonNull
  public final FrameLayout topic;

  private ActMain2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameAi,
      @NonNull ImageView ivAi, @NonNull ConstraintLayout main, @NonNull Button test,
      @NonNull FrameLayout topic) {
    this.rootView = rootView;
    this.frameAi = frameAi;
    this.ivAi = ivAi;
    this.main = main;
    this.test = test;
    this.topic = topic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens through addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMain2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_ai;
      FrameLayout frameAi = ViewBindings.findChildViewById(rootView, id);
      if (frameAi == null) {
        break missingId;
      }

      id = R.id.iv_ai;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      // main is taken from rootView rather than looked up, because findChildViewById searches only
      // descendants and would not match the root. This cast throws ClassCastException for a root
      // that is not a ConstraintLayout, before test and topic are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.test;
      Button test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.topic;
      FrameLayout topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      return new ActMain2Binding((ConstraintLayout) rootView, frameAi, ivAi, main, test, topic);
    }
    // getResourceName gives a package:id/name string for the id where the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

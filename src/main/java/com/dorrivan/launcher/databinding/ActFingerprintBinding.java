/*
 * Binds the act_fingerprint layout, whose LinearLayout root must contain six TextViews with ids
 * close, open and send1 through send4, each exposed as a public final field. inflate delegates to
 * bind after optionally attaching the root. bind checks the six ids in the order close, open,
 * send1, send2, send3, send4 and stops at the first one absent.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class ActFingerprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView send1;

  @NonNull
  public final TextView send2;

  @NonNull
  public final TextView send3;

  @NonNull
  public final TextView send4;

  /**
   * Only bind calls this, after every view reference has been checked for null.
   */
  private ActFingerprintBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView open, @NonNull TextView send1, @NonNull TextView send2,
      @NonNull TextView send3, @NonNull TextView send4) {
    this.rootView = rootView;
    this.close = close;
    this.open = open;
    this.send1 = send1;
    this.send2 = send2;
    this.send3 = send3;
    this.send4 = send4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, and a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.act_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFingerprintBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; for example, if send1 and send3 are both missing, the
    // break happens at send1 and the exception names send1 only.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.send1;
      TextView send1 = ViewBindings.findChildViewById(rootView, id);
      if (send1 == null) {
        break missingId;
      }

      id = R.id.send2;
      TextView send2 = ViewBindings.findChildViewById(rootView, id);
      if (send2 == null) {
        break missingId;
      }

      id = R.id.send3;
      TextView send3 = ViewBindings.findChildViewById(rootView, id);
      if (send3 == null) {
        break missingId;
      }

      id = R.id.send4;
      TextView send4 = ViewBindings.findChildViewById(rootView, id);
      if (send4 == null) {
        break missingId;
      }

      // Reached only with all six views non-null; the LinearLayout cast throws ClassCastException
      // if the root is another ViewGroup.
      return new ActFingerprintBinding((LinearLayout) rootView, close, open, send1, send2, send3,
          send4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_ai_message layout, keeping only its LinearLayout root because no child views are
 * bound. Both inflate overloads end in bind, which rejects null and casts the view.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrivan.launcher.R;

public final class ItemAiMessageBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

private ItemAiMessageBinding(@NonNull LinearLayout rootView) {
  this.rootView = rootView;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_ai_message, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemAiMessageBinding bind(@NonNull View rootView) {
  // The NonNull annotation is not enforced at run time, so this explicit check reports a null root
  // by name instead of storing it.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  return new ItemAiMessageBinding((LinearLayout) rootView);
}
}

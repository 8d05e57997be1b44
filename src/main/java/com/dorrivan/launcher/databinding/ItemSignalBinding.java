/*
 * Inflates item_signal and holds its ConstraintLayout root with two ImageViews and two TextViews
 * as final fields. The one-argument inflate forwards a null parent and false to the three-argument
 * one, which inflates, adds to parent on request and calls bind. bind checks item_icon, iv_insert,
 * item_title and item_tag in that order, stops at the first absent one and throws, and otherwise
 * builds the binding with all four found.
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
 * Binding for R.layout.item_signal: a ConstraintLayout root holding ImageViews with ids item_icon
 * and iv_insert and TextViews with ids item_title and item_tag.
 */
public final class ItemSignalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView ivInsert;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTag;

  /**
   * Private, so bind is the only caller and every field receives a view it found.
   */
  private ItemSignalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemIcon,
      @NonNull ImageView ivInsert, @NonNull TextView itemTitle, @NonNull TextView itemTag) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.ivInsert = ivInsert;
    this.itemTitle = itemTitle;
    this.itemTag = itemTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here so parent only shapes layout parameters; attaching follows and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignalBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.iv_insert;
      ImageView ivInsert = ViewBindings.findChildViewById(rootView, id);
      if (ivInsert == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_tag;
      TextView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSignalBinding((ConstraintLayout) rootView, itemIcon, ivInsert, itemTitle,
          itemTag);
    }
    // If item_title is the first missing id, item_tag is never checked and id holds
    // R.id.item_title, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

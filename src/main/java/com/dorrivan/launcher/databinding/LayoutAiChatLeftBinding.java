/*
 * Holds typed references into the AI-side chat message layout: the root LinearLayout, which
 * doubles as layoutAiMessage, and two TextViews for the message text and its time. Both inflate
 * overloads funnel into bind. bind resolves the children in a fixed order, speech first and then
 * time, and throws a NullPointerException naming the first one it cannot find. Instances are only
 * built by bind, so every field is non-null once a binding exists.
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

public final class LayoutAiChatLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout layoutAiMessage;

  @NonNull
  public final TextView tvAiSpeak;

  @NonNull
  public final TextView tvAiTime;

  private LayoutAiChatLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAiMessage, @NonNull TextView tvAiSpeak,
      @NonNull TextView tvAiTime) {
    this.rootView = rootView;
    this.layoutAiMessage = layoutAiMessage;
    this.tvAiSpeak = tvAiSpeak;
    this.tvAiTime = tvAiTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below does it instead,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ai_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatLeftBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      // No lookup is made for this field: the root view itself is the layoutAiMessage container,
      // so it can never be the reported missing id.
      LinearLayout layoutAiMessage = (LinearLayout) rootView;

      id = R.id.tv_ai_speak;
      TextView tvAiSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSpeak == null) {
        break missingId;
      }

      // Reached only after tvAiSpeak was found, so if both children are absent the exception names
      // tv_ai_speak.
      id = R.id.tv_ai_time;
      TextView tvAiTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTime == null) {
        break missingId;
      }

      return new LayoutAiChatLeftBinding((LinearLayout) rootView, layoutAiMessage, tvAiSpeak,
          tvAiTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user-side chat message layout, whose root LinearLayout is also exposed as layoutUser
 * and which holds one TextView for the user's text. The inflate overloads inflate without
 * attaching, optionally add the root to the parent, and hand it to bind. bind resolves
 * tv_user_speak and throws a NullPointerException carrying that id's resource name if it is
 * absent.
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

public final class LayoutAiChatRigthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView tvUserSpeak;

  private LayoutAiChatRigthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutUser, @NonNull TextView tvUserSpeak) {
    this.rootView = rootView;
    this.layoutUser = layoutUser;
    this.tvUserSpeak = tvUserSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatRigthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatRigthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ai_chat_rigth, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatRigthBinding bind(@NonNull View rootView) {
    // On a missing child, the block is left with that child's id in "id".
    int id;
    missingId: {
      // Taken from the root rather than looked up, so only tv_user_speak can trigger the
      // missing-id exception.
      LinearLayout layoutUser = (LinearLayout) rootView;

      id = R.id.tv_user_speak;
      TextView tvUserSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSpeak == null) {
        break missingId;
      }

      return new LayoutAiChatRigthBinding((LinearLayout) rootView, layoutUser, tvUserSpeak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

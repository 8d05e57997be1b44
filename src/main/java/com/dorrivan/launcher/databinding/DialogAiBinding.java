/*
 * Gives callers typed references to the child views of the dialog_ai layout, so they need no id
 * lookups of their own. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child in a fixed order and returns a fully filled binding, or throws
 * with the name of the first id it could not find. Every public field is final and set once, so a
 * binding always reflects one inflated tree whose root is a ConstraintLayout.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class DialogAiBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiSettingClose;

  @NonNull
  public final EditText etApihost;

  @NonNull
  public final EditText etApikey;

  @NonNull
  public final EditText etEnterQuestion;

  @NonNull
  public final ImageView ivAiExport;

  @NonNull
  public final ImageView ivAiSetting;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSendQuestion;

  @NonNull
  public final LinearLayout layoutAiSetting;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvAiAssistant;

  @NonNull
  public final TextView tvAiSetting;

  @NonNull
  public final TextView tvAiSettingOk;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private DialogAiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aiSettingClose,
      @NonNull EditText etApihost, @NonNull EditText etApikey, @NonNull EditText etEnterQuestion,
      @NonNull ImageView ivAiExport, @NonNull ImageView ivAiSetting, @NonNull ImageView ivClose,
      @NonNull ImageView ivSendQuestion, @NonNull LinearLayout layoutAiSetting,
      @NonNull RecyclerView rvMessage, @NonNull TextView tvAiAssistant,
      @NonNull TextView tvAiSetting, @NonNull TextView tvAiSettingOk) {
    this.rootView = rootView;
    this.aiSettingClose = aiSettingClose;
    this.etApihost = etApihost;
    this.etApikey = etApikey;
    this.etEnterQuestion = etEnterQuestion;
    this.ivAiExport = ivAiExport;
    this.ivAiSetting = ivAiSetting;
    this.ivClose = ivClose;
    this.ivSendQuestion = ivSendQuestion;
    this.layoutAiSetting = layoutAiSetting;
    this.rvMessage = rvMessage;
    this.tvAiAssistant = tvAiAssistant;
    this.tvAiSetting = tvAiSetting;
    this.tvAiSettingOk = tvAiSettingOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static DialogAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the inflater can derive layout params from
    // it without adding the view; attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.dialog_ai, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a root that is already attached can still make bind throw if
    // a child is missing.
    return bind(root);
  }

  /**
   * The root must contain all thirteen child ids and be a ConstraintLayout; the cast happens only
   * after every lookup has succeeded, so a wrong root type fails with ClassCastException at that
   * point.
   */
  @NonNull
  public static DialogAiBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; for
    // example, if et_apikey is absent the checks stop there and the message names et_apikey, not
    // any later view.
    missingId: {
      id = R.id.ai_setting_close;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view matches.
      ImageView aiSettingClose = ViewBindings.findChildViewById(rootView, id);
      if (aiSettingClose == null) {
        break missingId;
      }

      id = R.id.et_apihost;
      EditText etApihost = ViewBindings.findChildViewById(rootView, id);
      if (etApihost == null) {
        break missingId;
      }

      id = R.id.et_apikey;
      EditText etApikey = ViewBindings.findChildViewById(rootView, id);
      if (etApikey == null) {
        break missingId;
      }

      id = R.id.et_enter_question;
      EditText etEnterQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etEnterQuestion == null) {
        break missingId;
      }

      id = R.id.iv_ai_export;
      ImageView ivAiExport = ViewBindings.findChildViewById(rootView, id);
      if (ivAiExport == null) {
        break missingId;
      }

      id = R.id.iv_ai_setting;
      ImageView ivAiSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSetting == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_send_question;
      ImageView ivSendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivSendQuestion == null) {
        break missingId;
      }

      id = R.id.layout_ai_setting;
      LinearLayout layoutAiSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiSetting == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ai_assistant;
      TextView tvAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistant == null) {
        break missingId;
      }

      id = R.id.tv_ai_setting;
      TextView tvAiSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSetting == null) {
        break missingId;
      }

      id = R.id.tv_ai_setting_ok;
      TextView tvAiSettingOk = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSettingOk == null) {
        break missingId;
      }

      return new DialogAiBinding((ConstraintLayout) rootView, aiSettingClose, etApihost, etApikey,
          etEnterQuestion, ivAiExport, ivAiSetting, ivClose, ivSendQuestion, layoutAiSetting,
          rvMessage, tvAiAssistant, tvAiSetting, tvAiSettingOk);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

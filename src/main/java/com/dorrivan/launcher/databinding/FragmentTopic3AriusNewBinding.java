/*
 * Binds the views of the fragment_topic3_arius_new layout to typed fields so callers can reach
 * them without their own findViewById calls. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order. Only if every child is present does it pass them to the
 * private constructor, so each field of a built instance refers to a real view. The first id not
 * found ends the lookups and raises a NullPointerException that names that id.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorrivan.launcher.view.BtStateView;
import com.dorrivan.launcher.view.DateTimeView;
import com.dorrivan.launcher.view.EnvironmentView;
import com.dorrivan.launcher.view.LanguageView;
import com.dorrivan.launcher.view.MediaSwitcherView;
import com.dorrivan.launcher.view.NetStateView;
import com.dorrivan.launcher.view.PenView;
import com.dorrivan.launcher.view.SliderView;
import com.dorrivan.launcher.view.TopicView;

public final class FragmentTopic3AriusNewBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; it is the same object as the public
   * field main and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimeView dateTimeView;

  @NonNull
  public final BtStateView ivBluetooth;

  @NonNull
  public final LanguageView ivLang;

  @NonNull
  public final ImageView ivMainboardTemperture;

  @NonNull
  public final PenView ivPen;

  @NonNull
  public final NetStateView ivStateNet;

  @NonNull
  public final TopicView ivTopic;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final EnvironmentView layoutEnvironment;

  @NonNull
  public final MediaSwitcherView layoutMediaSwitch;

  @NonNull
  public final LinearLayout layoutMoreapp;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final SliderView sliderView2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoreApp;

  @NonNull
  public final TextView tvOutsideTemperature;

  @NonNull
  public final TextView tvRoomHumidity;

  @NonNull
  public final TextView tvRoomTemperature;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTvoc;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps every field
   * non-null. Argument order must match the call in bind: six TextViews and two ImageViews share a
   * type, so a swap would still compile but would bind the wrong view.
   */
  private FragmentTopic3AriusNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimeView dateTimeView, @NonNull BtStateView ivBluetooth,
      @NonNull LanguageView ivLang, @NonNull ImageView ivMainboardTemperture, @NonNull PenView ivPen,
      @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic,
      @NonNull ImageView ivWeatherIcon, @NonNull EnvironmentView layoutEnvironment,
      @NonNull MediaSwitcherView layoutMediaSwitch, @NonNull LinearLayout layoutMoreapp,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvApps, @NonNull SliderView sliderView2,
      @NonNull TextView tvDate, @NonNull TextView tvMoreApp, @NonNull TextView tvOutsideTemperature,
      @NonNull TextView tvRoomHumidity, @NonNull TextView tvRoomTemperature,
      @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
    this.rootView = rootView;
    this.dateTimeView = dateTimeView;
    this.ivBluetooth = ivBluetooth;
    this.ivLang = ivLang;
    this.ivMainboardTemperture = ivMainboardTemperture;
    this.ivPen = ivPen;
    this.ivStateNet = ivStateNet;
    this.ivTopic = ivTopic;
    this.ivWeatherIcon = ivWeatherIcon;
    this.layoutEnvironment = layoutEnvironment;
    this.layoutMediaSwitch = layoutMediaSwitch;
    this.layoutMoreapp = layoutMoreapp;
    this.main = main;
    this.rvApps = rvApps;
    this.sliderView2 = sliderView2;
    this.tvDate = tvDate;
    this.tvMoreApp = tvMoreApp;
    this.tvOutsideTemperature = tvOutsideTemperature;
    this.tvRoomHumidity = tvRoomHumidity;
    this.tvRoomTemperature = tvRoomTemperature;
    this.tvTime = tvTime;
    this.tvTvoc = tvTvoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so layout_width,
   * layout_height and other layout attributes on the root element are dropped until the view is
   * added to some parent.
   */
  @NonNull
  public static FragmentTopic3AriusNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopic3AriusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies LayoutParams for the new root.
    // Adding the root is left to the check below, because inflating with attach set to true would
    // return the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.fragment_topic3_arius_new, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, as long as its root is a
   * ConstraintLayout holding every required id. No view is created or changed here, only found.
   */
  @NonNull
  public static FragmentTopic3AriusNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.dateTimeView;
      // Each lookup sets id before searching, so when a check fails, id still holds that view's
      // id. For example, if iv_lang is absent, dateTimeView and ivBluetooth are found, id becomes
      // R.id.iv_lang, the break skips the remaining lookups, and the error names iv_lang.
      DateTimeView dateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      BtStateView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_lang;
      LanguageView ivLang = ViewBindings.findChildViewById(rootView, id);
      if (ivLang == null) {
        break missingId;
      }

      id = R.id.iv_mainboard_temperture;
      ImageView ivMainboardTemperture = ViewBindings.findChildViewById(rootView, id);
      if (ivMainboardTemperture == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      PenView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.iv_state_net;
      NetStateView ivStateNet = ViewBindings.findChildViewById(rootView, id);
      if (ivStateNet == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      TopicView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.layout_environment;
      EnvironmentView layoutEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnvironment == null) {
        break missingId;
      }

      id = R.id.layout_media_switch;
      MediaSwitcherView layoutMediaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaSwitch == null) {
        break missingId;
      }

      id = R.id.layout_moreapp;
      LinearLayout layoutMoreapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreapp == null) {
        break missingId;
      }

      // The root itself becomes main, so there is no lookup and no id to report. A root that is
      // not a ConstraintLayout fails here with a ClassCastException rather than with the
      // missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.sliderView2;
      SliderView sliderView2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderView2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_more_app;
      TextView tvMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreApp == null) {
        break missingId;
      }

      id = R.id.tv_outside_temperature;
      TextView tvOutsideTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvOutsideTemperature == null) {
        break missingId;
      }

      id = R.id.tv_room_humidity;
      TextView tvRoomHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHumidity == null) {
        break missingId;
      }

      id = R.id.tv_room_temperature;
      TextView tvRoomTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTemperature == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tvoc;
      TextView tvTvoc = ViewBindings.findChildViewById(rootView, id);
      if (tvTvoc == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; rootView is cast again and passed as both the root
      // and main, so those two refer to one view.
      return new FragmentTopic3AriusNewBinding((ConstraintLayout) rootView, dateTimeView,
          ivBluetooth, ivLang, ivMainboardTemperture, ivPen, ivStateNet, ivTopic, ivWeatherIcon,
          layoutEnvironment, layoutMediaSwitch, layoutMoreapp, main, rvApps, sliderView2, tvDate,
          tvMoreApp, tvOutsideTemperature, tvRoomHumidity, tvRoomTemperature, tvTime, tvTvoc);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_topic1 layout. The inflate overloads load the
 * layout and pass its root to bind. bind looks up each required child by id, checks it, and hands
 * all of them to the private constructor. The constructor stores them in final fields, so callers
 * reach views through fields instead of repeated lookups. bind is the only route to an instance:
 * it either returns an object with every field set, or throws when a required child is absent.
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
import com.dorrivan.launcher.view.EnvironmentView;
import com.dorrivan.launcher.view.LanguageView;
import com.dorrivan.launcher.view.NetStateView;
import com.dorrivan.launcher.view.PenView;
import com.dorrivan.launcher.view.TopicView;

public final class FragmentTopic1Binding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout. getRoot returns it, and the same
   * object is stored again in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final LinearLayout layoutMoreapp;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so it can never cause the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvApps;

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

  private FragmentTopic1Binding(@NonNull ConstraintLayout rootView, @NonNull BtStateView ivBluetooth,
      @NonNull LanguageView ivLang, @NonNull ImageView ivMainboardTemperture, @NonNull PenView ivPen,
      @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic, @NonNull ImageView ivWeatherIcon,
      @NonNull EnvironmentView layoutEnvironment, @NonNull LinearLayout layoutMoreapp,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvApps, @NonNull TextView tvDate,
      @NonNull TextView tvMoreApp, @NonNull TextView tvOutsideTemperature,
      @NonNull TextView tvRoomHumidity, @NonNull TextView tvRoomTemperature,
      @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
    // Only stores references. Every null check has already passed in bind before this runs, so the
    // @NonNull annotations hold for each field.
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.ivLang = ivLang;
    this.ivMainboardTemperture = ivMainboardTemperture;
    this.ivPen = ivPen;
    this.ivStateNet = ivStateNet;
    this.ivTopic = ivTopic;
    this.ivWeatherIcon = ivWeatherIcon;
    this.layoutEnvironment = layoutEnvironment;
    this.layoutMoreapp = layoutMoreapp;
    this.main = main;
    this.rvApps = rvApps;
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
    // Returns the layout's ConstraintLayout root, which a fragment or activity can use as its
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentTopic1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root from a container. The
    // caller must attach the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterward. This way
    // inflate returns the layout's own root rather than the parent, so bind receives the
    // ConstraintLayout. parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_topic1, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable annotation.
    // Otherwise addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopic1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so after a break, id still names the view that failed.
    // The checks run in a fixed order: if both iv_pen and tv_time are missing, the message names
    // iv_pen.
    missingId: {
      id = R.id.iv_bluetooth;
      // ViewBindings.findChildViewById returns null when no descendant has the id. The result is
      // cast to the local variable's type, so a view with the right id but the wrong class fails
      // with ClassCastException instead of the missing-view message.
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

      id = R.id.layout_moreapp;
      LinearLayout layoutMoreapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreapp == null) {
        break missingId;
      }

      // This cast needs no lookup, so it sits between checks without setting id.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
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

      // Casts rootView again for the private field. Passing a root that is not a ConstraintLayout
      // would already have failed at the cast into main.
      return new FragmentTopic1Binding((ConstraintLayout) rootView, ivBluetooth, ivLang,
          ivMainboardTemperture, ivPen, ivStateNet, ivTopic, ivWeatherIcon, layoutEnvironment,
          layoutMoreapp, main, rvApps, tvDate, tvMoreApp, tvOutsideTemperature, tvRoomHumidity,
          tvRoomTemperature, tvTime, tvTvoc);
    }
    // Reached only through a break, because the end of the block otherwise returns.
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind or inflate get a complete binding or
    // an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

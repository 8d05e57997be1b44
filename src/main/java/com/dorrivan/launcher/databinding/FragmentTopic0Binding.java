/*
 * Maps the fragment_topic0 layout, a ConstraintLayout root, onto nineteen typed fields. These
 * include seven custom view classes from the launcher's view package, a RecyclerView, two
 * ImageViews, seven TextViews and a LinearLayout. inflate builds the tree, and bind resolves
 * eighteen ids under the root in a fixed order, throwing a NullPointerException that names the
 * first absent one. main is not looked up; it is the root itself. Callers use getRoot as the
 * fragment's view and reach each child through the public fields.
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
import com.dorrivan.launcher.view.NetStateView;
import com.dorrivan.launcher.view.PenView;
import com.dorrivan.launcher.view.TopicView;

public final class FragmentTopic0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimeView dateTimeView2;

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
   * Same object as rootView, so getRoot and main return one ConstraintLayout under two names.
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

  /**
   * Parameter order mirrors the field order and the call in bind. The seven TextView parameters at
   * the end would accept any swap without a compile error.
   */
  private FragmentTopic0Binding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimeView dateTimeView2, @NonNull BtStateView ivBluetooth,
      @NonNull LanguageView ivLang, @NonNull ImageView ivMainboardTemperture,
      @NonNull PenView ivPen, @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic,
      @NonNull ImageView ivWeatherIcon, @NonNull EnvironmentView layoutEnvironment,
      @NonNull LinearLayout layoutMoreapp, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvApps, @NonNull TextView tvDate, @NonNull TextView tvMoreApp,
      @NonNull TextView tvOutsideTemperature, @NonNull TextView tvRoomHumidity,
      @NonNull TextView tvRoomTemperature, @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
    this.rootView = rootView;
    this.dateTimeView2 = dateTimeView2;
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
    return rootView;
  }

  @NonNull
  public static FragmentTopic0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopic0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but always inflates with attach false. When
    // attachToParent is true, the root is added here, and the binding still refers to the root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_topic0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopic0Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root's descendants are searched, not the root itself: findChildViewById skips the view
      // it starts from, so an id on the root would never match here.
      id = R.id.dateTimeView2;
      DateTimeView dateTimeView2 = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView2 == null) {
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
      // The generic lookup's cast to ImageView happens at this assignment. A view with this id of
      // another type fails with ClassCastException, which is not turned into the missing-view
      // message.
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

      // main is the root itself, taken by a cast instead of a lookup, because findChildViewById
      // never returns the view it is called on. This step cannot fail for a missing id, only with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups resume after main. Since main has no check, id still holds layout_moreapp's value
      // here, and it is reassigned before any later break reads it.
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

      // Builds the binding once all eighteen lookups pass. The root is cast again here, so main
      // and rootView arrive as the same instance.
      return new FragmentTopic0Binding((ConstraintLayout) rootView, dateTimeView2, ivBluetooth,
          ivLang, ivMainboardTemperture, ivPen, ivStateNet, ivTopic, ivWeatherIcon,
          layoutEnvironment, layoutMoreapp, main, rvApps, tvDate, tvMoreApp, tvOutsideTemperature,
          tvRoomHumidity, tvRoomTemperature, tvTime, tvTvoc);
    }
    // Example: if only tv_time is absent, the sixteen earlier lookups succeed, id is R.id.tv_time
    // at the break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_topic3 layout, including a PhotoView under iv_image, to typed
 * fields so callers can use them without looking them up. inflate creates the tree from the layout
 * resource, adds it to a parent only on request, and always finishes in bind. bind searches for
 * each required child id in turn. It builds an instance through the private constructor only when
 * none is missing, which leaves no field null. On the first missing id it stops and throws a
 * NullPointerException carrying that id's resource name.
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
import com.dorrivan.launcher.view.PhotoView;
import com.dorrivan.launcher.view.SliderView;
import com.dorrivan.launcher.view.TopicView;

public final class FragmentTopic3Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; main holds the same reference, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimeView dateTimeView;

  @NonNull
  public final BtStateView ivBluetooth;

  @NonNull
  public final PhotoView ivImage;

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
   * Only bind calls this, after every lookup has succeeded. Several parameters share a type (six
   * TextViews, two ImageViews), so the argument order in bind must follow this list exactly, or
   * views would land in the wrong fields without any compile error.
   */
  private FragmentTopic3Binding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimeView dateTimeView, @NonNull BtStateView ivBluetooth,
      @NonNull PhotoView ivImage, @NonNull LanguageView ivLang, @NonNull ImageView ivMainboardTemperture,
      @NonNull PenView ivPen, @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic,
      @NonNull ImageView ivWeatherIcon, @NonNull EnvironmentView layoutEnvironment,
      @NonNull LinearLayout layoutMoreapp, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvApps, @NonNull SliderView sliderView2, @NonNull TextView tvDate,
      @NonNull TextView tvMoreApp, @NonNull TextView tvOutsideTemperature,
      @NonNull TextView tvRoomHumidity, @NonNull TextView tvRoomTemperature,
      @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
    this.rootView = rootView;
    this.dateTimeView = dateTimeView;
    this.ivBluetooth = ivBluetooth;
    this.ivImage = ivImage;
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
   * Passes a null parent, so the root element's layout attributes get no LayoutParams at inflation
   * time and take effect only once the view is added to a parent.
   */
  @NonNull
  public static FragmentTopic3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only shapes the root's LayoutParams, so the
    // returned view is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_topic3, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source whose root is a ConstraintLayout containing every required id.
   * It only finds views, and a missing one is reported through the error below rather than as a
   * null field.
   */
  @NonNull
  public static FragmentTopic3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.dateTimeView;
      DateTimeView dateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      BtStateView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      // id is assigned before each search, so it still names the failing view after the break. For
      // example, with iv_image absent, the first two lookups succeed, id becomes R.id.iv_image,
      // and the thrown message names iv_image even though later views were never checked.
      id = R.id.iv_image;
      PhotoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // main is the root itself rather than a child, so it needs no lookup and cannot be reported
      // as missing. A root of another type throws a ClassCastException here instead.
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

      // Reached only when no lookup broke out; the root is cast once more and serves as both
      // rootView and main.
      return new FragmentTopic3Binding((ConstraintLayout) rootView, dateTimeView, ivBluetooth,
          ivImage, ivLang, ivMainboardTemperture, ivPen, ivStateNet, ivTopic, ivWeatherIcon,
          layoutEnvironment, layoutMoreapp, main, rvApps, sliderView2, tvDate, tvMoreApp,
          tvOutsideTemperature, tvRoomHumidity, tvRoomTemperature, tvTime, tvTvoc);
    }
    // Converts the numeric id left by the failed lookup into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_topic4 layout. It has the same
 * inflate-then-bind flow as FragmentTopic4AriusNewBinding, but this layout has no indicator,
 * media-switch or name views, and it binds iv_image as a PhotoView. inflate builds the tree and
 * passes it to bind, which looks up each ID in a fixed order and stops at the first missing one.
 * The private constructor only stores what bind found, so every public field is non-null once
 * construction finishes.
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

/**
 * View binding for the {@code R.layout.fragment_topic4} layout resource.
 */
public final class FragmentTopic4Binding implements ViewBinding {
  /**
   * The inflated root, which is the same object as main. It is returned by getRoot typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimeView dateTimeView;

  @NonNull
  public final BtStateView ivBluetooth;

  /**
   * Typed as PhotoView here, so code that swaps between this binding and the Arius one cannot
   * treat ivImage uniformly without a common supertype.
   */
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

  /**
   * The root itself, not a looked-up child.
   */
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
   * Reached only from bind after all lookups pass. Several parameters share a type, so a reordered
   * argument list would compile and silently mis-assign views.
   */
  private FragmentTopic4Binding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimeView dateTimeView, @NonNull BtStateView ivBluetooth,
      @NonNull PhotoView ivImage, @NonNull LanguageView ivLang,
      @NonNull ImageView ivMainboardTemperture, @NonNull PenView ivPen,
      @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic, @NonNull ImageView ivWeatherIcon,
      @NonNull EnvironmentView layoutEnvironment, @NonNull LinearLayout layoutMoreapp,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvApps, @NonNull SliderView sliderView2,
      @NonNull TextView tvDate, @NonNull TextView tvMoreApp,
      @NonNull TextView tvOutsideTemperature, @NonNull TextView tvRoomHumidity,
      @NonNull TextView tvRoomTemperature, @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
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

  @NonNull
  public static FragmentTopic4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_* attributes are not turned into layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopic4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent.
    // Attachment is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_topic4, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopic4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this block with id set to that lookup's ID. Example: if
    // tv_room_humidity is missing, every lookup before it succeeds, the break skips the
    // constructor call, and the message names tv_room_humidity.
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

      id = R.id.iv_image;
      // A view under iv_image that is not a PhotoView fails with ClassCastException at this
      // assignment, not with the missing-view exception.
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

      // No lookup and no id update happen for the root, so a non-ConstraintLayout root raises
      // ClassCastException here once the earlier lookups have passed.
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

      // The root is cast once more for the private field, so rootView and main are the same
      // instance.
      return new FragmentTopic4Binding((ConstraintLayout) rootView, dateTimeView, ivBluetooth,
          ivImage, ivLang, ivMainboardTemperture, ivPen, ivStateNet, ivTopic, ivWeatherIcon,
          layoutEnvironment, layoutMoreapp, main, rvApps, sliderView2, tvDate, tvMoreApp,
          tvOutsideTemperature, tvRoomHumidity, tvRoomTemperature, tvTime, tvTvoc);
    }
    // Converts the failed numeric ID into its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent required view by name, so the failure points to the layout rather
    // than to a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

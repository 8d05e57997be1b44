/*
 * Binds the fragment_topic5 layout to typed, non-null view fields. inflate inflates the layout
 * without attaching it, adds the root to the parent only when asked, then calls bind. bind finds
 * each child by R.id in field order, takes the root itself as main, and builds the binding through
 * the private constructor. The first child not found stops the lookups and raises a
 * NullPointerException carrying that id's resource name; fields never change after construction.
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
 * Only bind creates instances, so every public field holds a view that was found and had the
 * expected type.
 */
public final class FragmentTopic5Binding implements ViewBinding {
  /**
   * Returned by getRoot and shared with main, since both come from the same root view.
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
   * Assigns each view unchecked; bind has already done all the null checks.
   */
  private FragmentTopic5Binding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimeView dateTimeView, @NonNull BtStateView ivBluetooth,
      @NonNull PhotoView ivImage, @NonNull LanguageView ivLang,
      @NonNull ImageView ivMainboardTemperture, @NonNull PenView ivPen,
      @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic,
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

  /**
   * No lookup happens here; the ConstraintLayout type is guaranteed by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not taken from any container.
   */
  @NonNull
  public static FragmentTopic5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static FragmentTopic5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this return the layout root itself; a given parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_topic5, parent, false);
    // Attaching manually here means bind always gets the layout root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws here, possibly after the root was already added to parent.
    return bind(root);
  }

  /**
   * Fails with ClassCastException partway through if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentTopic5Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing aborts with its resource name.
    int id;
    // Breaking out of this labeled block jumps past the return to the error lines, and id then
    // names the failed lookup.
    missingId: {
      // Setting id before every search keeps the error accurate. Example: with iv_pen absent,
      // lookups through iv_mainboard_temperture succeed, id becomes R.id.iv_pen, and the exception
      // names iv_pen.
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
      // The inferred type means an element of another class under this id throws
      // ClassCastException instead of the missing-view error.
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

      // Taken from the root itself rather than looked up, so there is no null check and id keeps
      // its last value.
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

      // Reached only when every lookup found its view; the root is cast again and is the same
      // object as main.
      return new FragmentTopic5Binding((ConstraintLayout) rootView, dateTimeView, ivBluetooth,
          ivImage, ivLang, ivMainboardTemperture, ivPen, ivStateNet, ivTopic, ivWeatherIcon,
          layoutEnvironment, layoutMoreapp, main, rvApps, sliderView2, tvDate, tvMoreApp,
          tvOutsideTemperature, tvRoomHumidity, tvRoomTemperature, tvTime, tvTvoc);
    }
    // Resolves the numeric id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch is reported as NullPointerException, so code that catches by type must handle
    // this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

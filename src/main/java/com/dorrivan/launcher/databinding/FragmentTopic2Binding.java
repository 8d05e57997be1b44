/*
 * Binds the views of the fragment_topic2 layout to typed final fields. The views match the topic1
 * binding, plus a SliderView found by the id sliderView. The inflate overloads create the layout
 * and delegate to bind. bind resolves every required child in a fixed order and then calls the
 * private constructor. If any lookup yields null, bind stops and throws, naming that view's
 * resource id. A returned binding therefore has all twenty fields set, and its root is the
 * ConstraintLayout the layout declares.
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
import com.dorrivan.launcher.view.SliderView;
import com.dorrivan.launcher.view.TopicView;

public final class FragmentTopic2Binding implements ViewBinding {
  /**
   * Holds the root passed to bind. getRoot exposes it, and main holds the same reference.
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
   * Taken directly from the root by a cast rather than found by id, so it is equal to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvApps;

  /**
   * This is the one view this layout requires beyond the topic1 set. Its id, sliderView, is
   * camel-cased, unlike the snake-case ids of the other views.
   */
  @NonNull
  public final SliderView sliderView;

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

  private FragmentTopic2Binding(@NonNull ConstraintLayout rootView, @NonNull BtStateView ivBluetooth,
      @NonNull LanguageView ivLang, @NonNull ImageView ivMainboardTemperture, @NonNull PenView ivPen,
      @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic, @NonNull ImageView ivWeatherIcon,
      @NonNull EnvironmentView layoutEnvironment, @NonNull LinearLayout layoutMoreapp,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvApps,
      @NonNull SliderView sliderView, @NonNull TextView tvDate, @NonNull TextView tvMoreApp,
      @NonNull TextView tvOutsideTemperature, @NonNull TextView tvRoomHumidity,
      @NonNull TextView tvRoomTemperature, @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
    // Assignment only. bind guarantees each argument is non-null before calling, and the
    // constructor is private, so no other caller can pass null.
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
    this.sliderView = sliderView;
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
    // Returns the inflated root so a host can add it to the screen or return it from a fragment's
    // view creation.
    return rootView;
  }

  @NonNull
  public static FragmentTopic2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller must place the returned root
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the call returns the layout's root. The
    // parent is used only to build layout params. Attaching is done separately below, so bind
    // always gets the ConstraintLayout, never the parent.
    View root = inflater.inflate(R.layout.fragment_topic2, parent, false);
    // If this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopic2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup updates id first, so when a check fails and breaks out, id identifies the first
    // missing view in this order. For example, if rv_apps exists but sliderView does not, id is
    // left at R.id.sliderView.
    missingId: {
      id = R.id.iv_bluetooth;
      // Returns null when no descendant carries the id. The cast to BtStateView happens on
      // assignment, so a view of another type with this id raises ClassCastException.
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

      // Casting the root here throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.sliderView;
      // This lookup is specific to this layout. A topic1 layout passed here would stop at this
      // point and report sliderView as missing.
      SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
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

      // Every local has passed its null check by this point, so the constructor receives only
      // non-null views.
      return new FragmentTopic2Binding((ConstraintLayout) rootView, ivBluetooth, ivLang,
          ivMainboardTemperture, ivPen, ivStateNet, ivTopic, ivWeatherIcon, layoutEnvironment,
          layoutMoreapp, main, rvApps, sliderView, tvDate, tvMoreApp, tvOutsideTemperature,
          tvRoomHumidity, tvRoomTemperature, tvTime, tvTvoc);
    }
    // Only a break reaches this line. getResourceName expands the int id into its
    // package:type/entry form so the exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resolved name rather than returning null, so a layout
    // lacking any required view fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

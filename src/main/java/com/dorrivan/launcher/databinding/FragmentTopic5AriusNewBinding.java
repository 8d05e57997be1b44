/*
 * Gives typed, non-null handles to the views of the fragment_topic5_arius_new layout, so callers
 * need no findViewById calls of their own. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and hand the root to bind. bind looks up
 * each expected child by its R.id in a fixed order, casts the root to ConstraintLayout, and passes
 * everything to the private constructor. The first absent child ends the lookups with a
 * NullPointerException naming that id. Instances never change once built, and getRoot returns the
 * inflated root.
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
import com.dorrivan.launcher.view.AppView;
import com.dorrivan.launcher.view.BtStateView;
import com.dorrivan.launcher.view.DateTimeView;
import com.dorrivan.launcher.view.EnvironmentView;
import com.dorrivan.launcher.view.LanguageView;
import com.dorrivan.launcher.view.MediaSwitcherView;
import com.dorrivan.launcher.view.NetStateView;
import com.dorrivan.launcher.view.PenView;
import com.dorrivan.launcher.view.SliderView;
import com.dorrivan.launcher.view.TopicView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding never holds a null or reassigned view; re-inflating the layout needs a new binding.
 */
public final class FragmentTopic5AriusNewBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimeView dateTimeView;

  /**
   * The four indicator fields are typed as plain View, so callers get only View methods on them
   * without a cast.
   */
  @NonNull
  public final View indicator0;

  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final ImageView ivAriusIcon;

  @NonNull
  public final BtStateView ivBluetooth;

  @NonNull
  public final AppView ivImage;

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
  public final LinearLayout layoutIndicators;

  @NonNull
  public final MediaSwitcherView layoutMediaSwitch;

  @NonNull
  public final LinearLayout layoutMoreapp;

  /**
   * Comes from casting the root in bind rather than from a child lookup, so it and rootView refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final SliderView sliderView2;

  @NonNull
  public final TextView tvAriusName;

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
   * Stores the views exactly as bind found them and does no checks of its own, which is why it
   * stays private behind bind's lookups.
   */
  private FragmentTopic5AriusNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimeView dateTimeView, @NonNull View indicator0, @NonNull View indicator1,
      @NonNull View indicator2, @NonNull View indicator3, @NonNull ImageView ivAriusIcon,
      @NonNull BtStateView ivBluetooth, @NonNull AppView ivImage, @NonNull LanguageView ivLang,
      @NonNull ImageView ivMainboardTemperture, @NonNull PenView ivPen,
      @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic,
      @NonNull ImageView ivWeatherIcon, @NonNull EnvironmentView layoutEnvironment,
      @NonNull LinearLayout layoutIndicators, @NonNull MediaSwitcherView layoutMediaSwitch,
      @NonNull LinearLayout layoutMoreapp, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvApps, @NonNull SliderView sliderView2, @NonNull TextView tvAriusName,
      @NonNull TextView tvDate, @NonNull TextView tvMoreApp,
      @NonNull TextView tvOutsideTemperature, @NonNull TextView tvRoomHumidity,
      @NonNull TextView tvRoomTemperature, @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
    this.rootView = rootView;
    this.dateTimeView = dateTimeView;
    this.indicator0 = indicator0;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.ivAriusIcon = ivAriusIcon;
    this.ivBluetooth = ivBluetooth;
    this.ivImage = ivImage;
    this.ivLang = ivLang;
    this.ivMainboardTemperture = ivMainboardTemperture;
    this.ivPen = ivPen;
    this.ivStateNet = ivStateNet;
    this.ivTopic = ivTopic;
    this.ivWeatherIcon = ivWeatherIcon;
    this.layoutEnvironment = layoutEnvironment;
    this.layoutIndicators = layoutIndicators;
    this.layoutMediaSwitch = layoutMediaSwitch;
    this.layoutMoreapp = layoutMoreapp;
    this.main = main;
    this.rvApps = rvApps;
    this.sliderView2 = sliderView2;
    this.tvAriusName = tvAriusName;
    this.tvDate = tvDate;
    this.tvMoreApp = tvMoreApp;
    this.tvOutsideTemperature = tvOutsideTemperature;
    this.tvRoomHumidity = tvRoomHumidity;
    this.tvRoomTemperature = tvRoomTemperature;
    this.tvTime = tvTime;
    this.tvTvoc = tvTvoc;
  }

  /**
   * Returns the stored root with no lookup; the cast in bind is what makes the ConstraintLayout
   * return type hold.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no parent
   * layout params at inflate time.
   */
  @NonNull
  public static FragmentTopic5AriusNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentTopic5AriusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root even when a parent is given; the
    // parent then only supplies layout params, and any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_topic5_arius_new, parent, false);
    // Attaching by hand after inflate lets bind receive the layout root, whereas an inflate that
    // attaches itself returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, this throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout; otherwise the cast partway
   * through the lookups throws ClassCastException.
   */
  @NonNull
  public static FragmentTopic5AriusNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing aborts with its resource name.
    int id;
    // A break anywhere inside this block skips the constructor call and falls through to the error
    // lines after it, with id still holding the lookup that failed; reaching the return means
    // every view was found.
    missingId: {
      // id is set before each lookup so that it names the view being searched for when a break
      // happens. Example: if tv_date is absent, every lookup up to tv_arius_name succeeds, id
      // becomes R.id.tv_date, and the message names tv_date.
      id = R.id.dateTimeView;
      // The view type is inferred from the variable, so a layout element of another class throws
      // ClassCastException here rather than producing the missing-view error.
      DateTimeView dateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.indicator_0;
      View indicator0 = ViewBindings.findChildViewById(rootView, id);
      if (indicator0 == null) {
        break missingId;
      }

      id = R.id.indicator_1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator_2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator_3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.iv_arius_icon;
      ImageView ivAriusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAriusIcon == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      BtStateView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppView ivImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_indicators;
      LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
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

      // The root is used directly rather than searched for, so this entry has no null check and
      // leaves id unchanged.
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

      id = R.id.tv_arius_name;
      TextView tvAriusName = ViewBindings.findChildViewById(rootView, id);
      if (tvAriusName == null) {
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

      // The root is cast again here; it is the same object as main, so the binding's root and its
      // main field are identical.
      return new FragmentTopic5AriusNewBinding((ConstraintLayout) rootView, dateTimeView,
          indicator0, indicator1, indicator2, indicator3, ivAriusIcon, ivBluetooth, ivImage,
          ivLang, ivMainboardTemperture, ivPen, ivStateNet, ivTopic, ivWeatherIcon,
          layoutEnvironment, layoutIndicators, layoutMediaSwitch, layoutMoreapp, main, rvApps,
          sliderView2, tvAriusName, tvDate, tvMoreApp, tvOutsideTemperature, tvRoomHumidity,
          tvRoomTemperature, tvTime, tvTvoc);
    }
    // Turns the numeric id into its full resource name, in package:id/name form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, so callers catching by type must expect
    // this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

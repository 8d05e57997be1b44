/*
 * Holds direct references to the views of the fragment_topic_arius_new layout, so callers reach
 * them without repeated id lookups. Either inflate overload builds the view tree and passes it to
 * bind. Bind looks up each required child by id in a fixed order and calls the private constructor
 * only when every lookup succeeds. If any child is absent, bind throws a NullPointerException
 * naming the first missing id. The root must be a ConstraintLayout, and getRoot and the main field
 * both return that same root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;
import com.dorrivan.launcher.view.AppGroupView;
import com.dorrivan.launcher.view.AppView;
import com.dorrivan.launcher.view.BtStateView;
import com.dorrivan.launcher.view.EnvironmentView;
import com.dorrivan.launcher.view.LanguageView;
import com.dorrivan.launcher.view.MediaSwitcherView;
import com.dorrivan.launcher.view.NetStateView;
import com.dorrivan.launcher.view.PenView;
import com.dorrivan.launcher.view.TopicView;

public final class FragmentTopicAriusNewBinding implements ViewBinding {
/**
 * The inflated or bound root; the same object is also exposed as main, so the two never differ.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * The four indicators are held as plain View, so the lookup accepts whatever class the layout uses
 * for them.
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
public final LinearLayout layoutApp1;

@NonNull
public final LinearLayout layoutApp2;

@NonNull
public final LinearLayout layoutApp3;

@NonNull
public final LinearLayout layoutApp4;

@NonNull
public final AppGroupView layoutAppGroup;

@NonNull
public final EnvironmentView layoutEnvironment;

@NonNull
public final LinearLayout layoutGroup;

@NonNull
public final LinearLayout layoutIndicators;

@NonNull
public final MediaSwitcherView layoutMediaSwitch;

@NonNull
public final LinearLayout layoutMoreapp;

/**
 * Refers to the root itself rather than a child; bind sets it by casting rootView instead of
 * searching, so it can never be reported missing.
 */
@NonNull
public final ConstraintLayout main;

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
 * Only bind calls this, and only after every lookup has returned non-null, so each final field
 * keeps its NonNull promise.
 */
private FragmentTopicAriusNewBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator0,
    @NonNull View indicator1, @NonNull View indicator2, @NonNull View indicator3,
    @NonNull ImageView ivAriusIcon, @NonNull BtStateView ivBluetooth, @NonNull AppView ivImage,
    @NonNull LanguageView ivLang, @NonNull ImageView ivMainboardTemperture,
    @NonNull PenView ivPen, @NonNull NetStateView ivStateNet, @NonNull TopicView ivTopic,
    @NonNull ImageView ivWeatherIcon, @NonNull LinearLayout layoutApp1,
    @NonNull LinearLayout layoutApp2, @NonNull LinearLayout layoutApp3,
    @NonNull LinearLayout layoutApp4, @NonNull AppGroupView layoutAppGroup,
    @NonNull EnvironmentView layoutEnvironment, @NonNull LinearLayout layoutGroup,
    @NonNull LinearLayout layoutIndicators, @NonNull MediaSwitcherView layoutMediaSwitch,
    @NonNull LinearLayout layoutMoreapp, @NonNull ConstraintLayout main,
    @NonNull TextView tvAriusName, @NonNull TextView tvDate, @NonNull TextView tvMoreApp,
    @NonNull TextView tvOutsideTemperature, @NonNull TextView tvRoomHumidity,
    @NonNull TextView tvRoomTemperature, @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
  this.rootView = rootView;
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
  this.layoutApp1 = layoutApp1;
  this.layoutApp2 = layoutApp2;
  this.layoutApp3 = layoutApp3;
  this.layoutApp4 = layoutApp4;
  this.layoutAppGroup = layoutAppGroup;
  this.layoutEnvironment = layoutEnvironment;
  this.layoutGroup = layoutGroup;
  this.layoutIndicators = layoutIndicators;
  this.layoutMediaSwitch = layoutMediaSwitch;
  this.layoutMoreapp = layoutMoreapp;
  this.main = main;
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
 * Narrows the ViewBinding return type to ConstraintLayout and returns the root held since
 * construction.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent and no attachment, so the root gets no layout parameters from a
 * container until the caller adds it somewhere.
 */
@NonNull
public static FragmentTopicAriusNewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * When attachToParent is true, parent must be non-null because addView is called on it. When it is
 * false, parent may still be passed so the root is inflated with layout parameters suited to that
 * container.
 */
@NonNull
public static FragmentTopicAriusNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Always inflates with attachToRoot false, so the returned view is the layout's own root rather
  // than parent; that root is what bind searches and casts.
  View root = inflater.inflate(R.layout.fragment_topic_arius_new, parent, false);
  // Attachment is done by hand after inflation, so bind receives the new root whichever way the
  // flag is set.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Works on a view tree built elsewhere as well as one just inflated; it creates no views, only
 * finds them, and stops at the first required id that cannot be found.
 */
@NonNull
public static FragmentTopicAriusNewBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // Every failed check breaks out of this labeled block, skipping the return and landing on the
  // throw below with id still set to the lookup that failed. Example: if indicator_0 through
  // layout_app2 are found but layout_app3 is not, id holds R.id.layout_app3 at the break and the
  // message names that resource. Because lookups run in this order, only the first absent view is
  // reported even when several are missing.
  missingId: {
    id = R.id.indicator_0;
    // The lookup searches the children of rootView, not rootView itself, and returns null rather
    // than throwing when nothing matches.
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
    // The generic lookup result is cast to the variable's type on assignment, so a view whose
    // layout class is not an ImageView fails with ClassCastException rather than the missing-view
    // exception.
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

    id = R.id.layout_app1;
    LinearLayout layoutApp1 = ViewBindings.findChildViewById(rootView, id);
    if (layoutApp1 == null) {
      break missingId;
    }

    id = R.id.layout_app2;
    LinearLayout layoutApp2 = ViewBindings.findChildViewById(rootView, id);
    if (layoutApp2 == null) {
      break missingId;
    }

    id = R.id.layout_app3;
    LinearLayout layoutApp3 = ViewBindings.findChildViewById(rootView, id);
    if (layoutApp3 == null) {
      break missingId;
    }

    id = R.id.layout_app4;
    LinearLayout layoutApp4 = ViewBindings.findChildViewById(rootView, id);
    if (layoutApp4 == null) {
      break missingId;
    }

    id = R.id.layout_app_group;
    AppGroupView layoutAppGroup = ViewBindings.findChildViewById(rootView, id);
    if (layoutAppGroup == null) {
      break missingId;
    }

    id = R.id.layout_environment;
    EnvironmentView layoutEnvironment = ViewBindings.findChildViewById(rootView, id);
    if (layoutEnvironment == null) {
      break missingId;
    }

    id = R.id.layout_group;
    LinearLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
    if (layoutGroup == null) {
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

    // The root is taken by cast because the child lookups never match rootView itself. If rootView
    // is not a ConstraintLayout, this throws ClassCastException here, after the earlier lookups
    // have run.
    ConstraintLayout main = (ConstraintLayout) rootView;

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

    // Reached only when all lookups succeeded; rootView is cast again for the root field, giving
    // root and main the same reference.
    return new FragmentTopicAriusNewBinding((ConstraintLayout) rootView, indicator0, indicator1,
        indicator2, indicator3, ivAriusIcon, ivBluetooth, ivImage, ivLang, ivMainboardTemperture,
        ivPen, ivStateNet, ivTopic, ivWeatherIcon, layoutApp1, layoutApp2, layoutApp3, layoutApp4,
        layoutAppGroup, layoutEnvironment, layoutGroup, layoutIndicators, layoutMediaSwitch,
        layoutMoreapp, main, tvAriusName, tvDate, tvMoreApp, tvOutsideTemperature, tvRoomHumidity,
        tvRoomTemperature, tvTime, tvTvoc);
  }
  // getResourceName turns the numeric id into its package-qualified resource name, so the message
  // shows a readable id instead of a number.
  String missingId = rootView.getResources().getResourceName(id);
  // Throwing here surfaces a missing view during binding, before any caller can read a null field.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

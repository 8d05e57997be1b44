/*
 * Binds the activity_main layout, whose ConstraintLayout root must contain twenty-one views found
 * by id: five ImageViews, seven LinearLayouts, one RecyclerView and eight TextViews. The root is
 * also exposed as the public field main. Both inflate overloads end in bind. bind resolves the
 * views one at a time and either returns a binding with every field set or throws, naming the
 * first id it could not find.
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot or through main, which refers to the same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivMainboardTemperture;

  @NonNull
  public final ImageView ivStateNet;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final LinearLayout layoutAi;

  @NonNull
  public final LinearLayout layoutFileFolder;

  @NonNull
  public final LinearLayout layoutMoreapp;

  @NonNull
  public final LinearLayout layoutShareScreen;

  @NonNull
  public final LinearLayout layoutWhiteboard;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvAm;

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
   * Private, so each instance comes from bind, which passes rootView both as the root and as main.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivMainboardTemperture,
      @NonNull ImageView ivStateNet, @NonNull ImageView ivWeatherIcon,
      @NonNull LinearLayout layoutAi, @NonNull LinearLayout layoutFileFolder,
      @NonNull LinearLayout layoutMoreapp, @NonNull LinearLayout layoutShareScreen,
      @NonNull LinearLayout layoutWhiteboard, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvApps, @NonNull TextView tvAm, @NonNull TextView tvDate,
      @NonNull TextView tvMoreApp, @NonNull TextView tvOutsideTemperature,
      @NonNull TextView tvRoomHumidity, @NonNull TextView tvRoomTemperature,
      @NonNull TextView tvTime, @NonNull TextView tvTvoc) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBluetooth = ivBluetooth;
    this.ivMainboardTemperture = ivMainboardTemperture;
    this.ivStateNet = ivStateNet;
    this.ivWeatherIcon = ivWeatherIcon;
    this.layoutAi = layoutAi;
    this.layoutFileFolder = layoutFileFolder;
    this.layoutMoreapp = layoutMoreapp;
    this.layoutShareScreen = layoutShareScreen;
    this.layoutWhiteboard = layoutWhiteboard;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.main = main;
    this.rvApps = rvApps;
    this.tvAm = tvAm;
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. Attaching is
    // done separately below, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup. Because id is set before every
    // lookup, it still names the missing view when control reaches the code after the block.
    missingId: {
      id = R.id.iv_add;
      // findChildViewById walks the root's children and returns null when rootView is not a
      // ViewGroup, so such a root is reported as missing iv_add, the first id checked.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_mainboard_temperture;
      ImageView ivMainboardTemperture = ViewBindings.findChildViewById(rootView, id);
      if (ivMainboardTemperture == null) {
        break missingId;
      }

      id = R.id.iv_state_net;
      ImageView ivStateNet = ViewBindings.findChildViewById(rootView, id);
      if (ivStateNet == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.layout_ai;
      LinearLayout layoutAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAi == null) {
        break missingId;
      }

      id = R.id.layout_file_folder;
      LinearLayout layoutFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileFolder == null) {
        break missingId;
      }

      id = R.id.layout_moreapp;
      LinearLayout layoutMoreapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreapp == null) {
        break missingId;
      }

      id = R.id.layout_share_screen;
      LinearLayout layoutShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareScreen == null) {
        break missingId;
      }

      id = R.id.layout_whiteboard;
      LinearLayout layoutWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhiteboard == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // main needs no lookup because it is the root cast directly. The cast throws
      // ClassCastException if the root is some other ViewGroup that holds all twelve views checked
      // so far.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups continue in field order. If tv_date and tv_time were both absent, the block would
      // break at tv_date and only that id would be reported.
      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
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

      // Reached only when all twenty-one lookups returned non-null, so every field of the new
      // binding is set.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivAdd, ivBluetooth,
          ivMainboardTemperture, ivStateNet, ivWeatherIcon, layoutAi, layoutFileFolder,
          layoutMoreapp, layoutShareScreen, layoutWhiteboard, linearLayout, linearLayout3, main,
          rvApps, tvAm, tvDate, tvMoreApp, tvOutsideTemperature, tvRoomHumidity,
          tvRoomTemperature, tvTime, tvTvoc);
    }
    // getResourceName turns the int id into a package:id/entry string, for example ending in
    // id/tv_date for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the dialog_control_center layout to typed final fields, so callers reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands the
 * root to bind. bind searches under the root for each required id in a fixed order and stops at
 * the first missing one with a NullPointerException naming that resource. When every lookup
 * succeeds, bind passes all views to the private constructor, so a constructed binding never holds
 * a null field. The root itself must be a LinearLayout, because it is cast to that type and serves
 * as both the root and the layoutSidebar field.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; inflating again yields a new binding rather than refreshing this one.
 */
public final class DialogControlCenterBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot; bind stores the same object in layoutSidebar.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageView, SeekBar and TextView field holds the view bind found under the id whose
   * snake_case form matches the field name, for example ivBright under R.id.iv_bright.
   */
  @NonNull
  public final ImageView ivBright;

  @NonNull
  public final ImageView ivCustomizeBottom;

  @NonNull
  public final ImageView ivCustomizeLeft;

  @NonNull
  public final ImageView ivCustomizeRight;

  @NonNull
  public final ImageView ivCustomizeTop;

  @NonNull
  public final ImageView ivPoweron;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final ImageView ivWindows;

  /**
   * The app layouts run 1, 10, 11, 12, then 2 through 9, which is plain string order of their
   * names. Declarations, constructor parameters and bind's lookups all follow that order, so with
   * both layout_app2 and layout_app10 missing, the error names layout_app10.
   */
  @NonNull
  public final LinearLayout layoutApp1;

  @NonNull
  public final LinearLayout layoutApp10;

  @NonNull
  public final LinearLayout layoutApp11;

  @NonNull
  public final LinearLayout layoutApp12;

  @NonNull
  public final LinearLayout layoutApp2;

  @NonNull
  public final LinearLayout layoutApp3;

  @NonNull
  public final LinearLayout layoutApp4;

  @NonNull
  public final LinearLayout layoutApp5;

  @NonNull
  public final LinearLayout layoutApp6;

  @NonNull
  public final LinearLayout layoutApp7;

  @NonNull
  public final LinearLayout layoutApp8;

  @NonNull
  public final LinearLayout layoutApp9;

  @NonNull
  public final LinearLayout layoutCustomizeBottom;

  @NonNull
  public final LinearLayout layoutCustomizeLeft;

  @NonNull
  public final LinearLayout layoutCustomizeRight;

  @NonNull
  public final LinearLayout layoutCustomizeTop;

  /**
   * Unlike the other fields, this one is not looked up by id: bind stores the root view here, so
   * layoutSidebar and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout layoutSidebar;

  @NonNull
  public final SeekBar sbBright;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvAppsTools;

  @NonNull
  public final TextView tvCalculator;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvChildlock;

  @NonNull
  public final TextView tvClassroom;

  @NonNull
  public final TextView tvCurtain;

  @NonNull
  public final TextView tvCustomizeBottom;

  @NonNull
  public final TextView tvCustomizeLeft;

  @NonNull
  public final TextView tvCustomizeRight;

  @NonNull
  public final TextView tvCustomizeTop;

  @NonNull
  public final TextView tvEshare;

  @NonNull
  public final TextView tvExhibitionhall;

  @NonNull
  public final TextView tvEyeprotection;

  @NonNull
  public final TextView tvFiles;

  @NonNull
  public final TextView tvFreeze;

  @NonNull
  public final TextView tvLivingroom;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvScenes;

  @NonNull
  public final TextView tvScreenshot;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final TextView tvTimer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so all arguments are
   * non-null. Many parameters share a type, so the argument list in bind must keep exactly this
   * order; swapping two TextViews would still compile but tie each field to the wrong view.
   */
  private DialogControlCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBright,
      @NonNull ImageView ivCustomizeBottom, @NonNull ImageView ivCustomizeLeft,
      @NonNull ImageView ivCustomizeRight, @NonNull ImageView ivCustomizeTop,
      @NonNull ImageView ivPoweron, @NonNull ImageView ivSetting, @NonNull ImageView ivSource,
      @NonNull ImageView ivVolume, @NonNull ImageView ivWindows, @NonNull LinearLayout layoutApp1,
      @NonNull LinearLayout layoutApp10, @NonNull LinearLayout layoutApp11,
      @NonNull LinearLayout layoutApp12, @NonNull LinearLayout layoutApp2,
      @NonNull LinearLayout layoutApp3, @NonNull LinearLayout layoutApp4,
      @NonNull LinearLayout layoutApp5, @NonNull LinearLayout layoutApp6,
      @NonNull LinearLayout layoutApp7, @NonNull LinearLayout layoutApp8,
      @NonNull LinearLayout layoutApp9, @NonNull LinearLayout layoutCustomizeBottom,
      @NonNull LinearLayout layoutCustomizeLeft, @NonNull LinearLayout layoutCustomizeRight,
      @NonNull LinearLayout layoutCustomizeTop, @NonNull LinearLayout layoutSidebar,
      @NonNull SeekBar sbBright, @NonNull SeekBar sbVolume, @NonNull TextView tvAppsTools,
      @NonNull TextView tvCalculator, @NonNull TextView tvCamera, @NonNull TextView tvChildlock,
      @NonNull TextView tvClassroom, @NonNull TextView tvCurtain,
      @NonNull TextView tvCustomizeBottom, @NonNull TextView tvCustomizeLeft,
      @NonNull TextView tvCustomizeRight, @NonNull TextView tvCustomizeTop,
      @NonNull TextView tvEshare, @NonNull TextView tvExhibitionhall,
      @NonNull TextView tvEyeprotection, @NonNull TextView tvFiles, @NonNull TextView tvFreeze,
      @NonNull TextView tvLivingroom, @NonNull TextView tvMeeting, @NonNull TextView tvNotes,
      @NonNull TextView tvScenes, @NonNull TextView tvScreenshot, @NonNull TextView tvSetting,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDate, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivBright = ivBright;
    this.ivCustomizeBottom = ivCustomizeBottom;
    this.ivCustomizeLeft = ivCustomizeLeft;
    this.ivCustomizeRight = ivCustomizeRight;
    this.ivCustomizeTop = ivCustomizeTop;
    this.ivPoweron = ivPoweron;
    this.ivSetting = ivSetting;
    this.ivSource = ivSource;
    this.ivVolume = ivVolume;
    this.ivWindows = ivWindows;
    this.layoutApp1 = layoutApp1;
    this.layoutApp10 = layoutApp10;
    this.layoutApp11 = layoutApp11;
    this.layoutApp12 = layoutApp12;
    this.layoutApp2 = layoutApp2;
    this.layoutApp3 = layoutApp3;
    this.layoutApp4 = layoutApp4;
    this.layoutApp5 = layoutApp5;
    this.layoutApp6 = layoutApp6;
    this.layoutApp7 = layoutApp7;
    this.layoutApp8 = layoutApp8;
    this.layoutApp9 = layoutApp9;
    this.layoutCustomizeBottom = layoutCustomizeBottom;
    this.layoutCustomizeLeft = layoutCustomizeLeft;
    this.layoutCustomizeRight = layoutCustomizeRight;
    this.layoutCustomizeTop = layoutCustomizeTop;
    this.layoutSidebar = layoutSidebar;
    this.sbBright = sbBright;
    this.sbVolume = sbVolume;
    this.tvAppsTools = tvAppsTools;
    this.tvCalculator = tvCalculator;
    this.tvCamera = tvCamera;
    this.tvChildlock = tvChildlock;
    this.tvClassroom = tvClassroom;
    this.tvCurtain = tvCurtain;
    this.tvCustomizeBottom = tvCustomizeBottom;
    this.tvCustomizeLeft = tvCustomizeLeft;
    this.tvCustomizeRight = tvCustomizeRight;
    this.tvCustomizeTop = tvCustomizeTop;
    this.tvEshare = tvEshare;
    this.tvExhibitionhall = tvExhibitionhall;
    this.tvEyeprotection = tvEyeprotection;
    this.tvFiles = tvFiles;
    this.tvFreeze = tvFreeze;
    this.tvLivingroom = tvLivingroom;
    this.tvMeeting = tvMeeting;
    this.tvNotes = tvNotes;
    this.tvScenes = tvScenes;
    this.tvScreenshot = tvScreenshot;
    this.tvSetting = tvSetting;
    this.tvTime = tvTime;
    this.tvTimeDate = tvTimeDate;
    this.tvTimer = tvTimer;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed to LinearLayout so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so the root
   * element's layout_ attributes are not turned into layout params, and the result is not attached
   * anywhere.
   */
  @NonNull
  public static DialogControlCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; parent supplies layout params, and attachToParent decides
   * whether the new root is also added to it. When attachToParent is true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static DialogControlCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, LayoutInflater returns the parent
    // instead of the inflated view. bind would then search the parent's tree and cast the parent
    // to LinearLayout. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_control_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if the layout lacks a required id, the root has already
    // been added to parent when bind throws.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as that view is a LinearLayout with every
   * required id somewhere beneath it; a match on the root view itself does not count.
   */
  @NonNull
  public static DialogControlCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Each break leaves this labelled block with id still holding the id that was just tried,
    // which the code after the block turns into the error message.
    missingId: {
      // Lookups run in the same order as the fields, so the first missing id in that order is the
      // one reported, even if later ones are missing too.
      id = R.id.iv_bright;
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup, so a plain View passed as root fails right here, with the message naming
      // iv_bright.
      ImageView ivBright = ViewBindings.findChildViewById(rootView, id);
      if (ivBright == null) {
        break missingId;
      }

      id = R.id.iv_customize_bottom;
      ImageView ivCustomizeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeBottom == null) {
        break missingId;
      }

      id = R.id.iv_customize_left;
      ImageView ivCustomizeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeLeft == null) {
        break missingId;
      }

      id = R.id.iv_customize_right;
      ImageView ivCustomizeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeRight == null) {
        break missingId;
      }

      id = R.id.iv_customize_top;
      ImageView ivCustomizeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeTop == null) {
        break missingId;
      }

      id = R.id.iv_poweron;
      ImageView ivPoweron = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweron == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.iv_windows;
      ImageView ivWindows = ViewBindings.findChildViewById(rootView, id);
      if (ivWindows == null) {
        break missingId;
      }

      id = R.id.layout_app1;
      LinearLayout layoutApp1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp1 == null) {
        break missingId;
      }

      id = R.id.layout_app10;
      LinearLayout layoutApp10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp10 == null) {
        break missingId;
      }

      id = R.id.layout_app11;
      LinearLayout layoutApp11 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp11 == null) {
        break missingId;
      }

      id = R.id.layout_app12;
      LinearLayout layoutApp12 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp12 == null) {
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

      id = R.id.layout_app5;
      LinearLayout layoutApp5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp5 == null) {
        break missingId;
      }

      id = R.id.layout_app6;
      LinearLayout layoutApp6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp6 == null) {
        break missingId;
      }

      id = R.id.layout_app7;
      LinearLayout layoutApp7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp7 == null) {
        break missingId;
      }

      id = R.id.layout_app8;
      LinearLayout layoutApp8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp8 == null) {
        break missingId;
      }

      id = R.id.layout_app9;
      LinearLayout layoutApp9 = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp9 == null) {
        break missingId;
      }

      id = R.id.layout_customize_bottom;
      LinearLayout layoutCustomizeBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomizeBottom == null) {
        break missingId;
      }

      id = R.id.layout_customize_left;
      LinearLayout layoutCustomizeLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomizeLeft == null) {
        break missingId;
      }

      id = R.id.layout_customize_right;
      LinearLayout layoutCustomizeRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomizeRight == null) {
        break missingId;
      }

      id = R.id.layout_customize_top;
      LinearLayout layoutCustomizeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomizeTop == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly. A root that is not a LinearLayout
      // throws ClassCastException at this point, after the ImageView, layout_app and
      // layout_customize lookups have passed and before the SeekBar and TextView lookups run.
      LinearLayout layoutSidebar = (LinearLayout) rootView;

      // From here on, lookups run only once the root is known to be a LinearLayout, so a missing
      // SeekBar or TextView is reported with the missing-view message rather than a cast failure.
      id = R.id.sb_bright;
      SeekBar sbBright = ViewBindings.findChildViewById(rootView, id);
      if (sbBright == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tv_apps_tools;
      TextView tvAppsTools = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsTools == null) {
        break missingId;
      }

      id = R.id.tv_calculator;
      TextView tvCalculator = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculator == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_childlock;
      TextView tvChildlock = ViewBindings.findChildViewById(rootView, id);
      if (tvChildlock == null) {
        break missingId;
      }

      id = R.id.tv_classroom;
      TextView tvClassroom = ViewBindings.findChildViewById(rootView, id);
      if (tvClassroom == null) {
        break missingId;
      }

      id = R.id.tv_curtain;
      TextView tvCurtain = ViewBindings.findChildViewById(rootView, id);
      if (tvCurtain == null) {
        break missingId;
      }

      id = R.id.tv_customize_bottom;
      TextView tvCustomizeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeBottom == null) {
        break missingId;
      }

      id = R.id.tv_customize_left;
      TextView tvCustomizeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeLeft == null) {
        break missingId;
      }

      id = R.id.tv_customize_right;
      TextView tvCustomizeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeRight == null) {
        break missingId;
      }

      id = R.id.tv_customize_top;
      TextView tvCustomizeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeTop == null) {
        break missingId;
      }

      id = R.id.tv_eshare;
      TextView tvEshare = ViewBindings.findChildViewById(rootView, id);
      if (tvEshare == null) {
        break missingId;
      }

      id = R.id.tv_exhibitionhall;
      TextView tvExhibitionhall = ViewBindings.findChildViewById(rootView, id);
      if (tvExhibitionhall == null) {
        break missingId;
      }

      id = R.id.tv_eyeprotection;
      TextView tvEyeprotection = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeprotection == null) {
        break missingId;
      }

      id = R.id.tv_files;
      TextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      id = R.id.tv_freeze;
      TextView tvFreeze = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeze == null) {
        break missingId;
      }

      id = R.id.tv_livingroom;
      TextView tvLivingroom = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingroom == null) {
        break missingId;
      }

      id = R.id.tv_meeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_scenes;
      TextView tvScenes = ViewBindings.findChildViewById(rootView, id);
      if (tvScenes == null) {
        break missingId;
      }

      id = R.id.tv_screenshot;
      TextView tvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshot == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_date;
      TextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast again for the
      // rootView argument; this cannot fail here, because the same cast already succeeded for
      // layoutSidebar.
      return new DialogControlCenterBinding((LinearLayout) rootView, ivBright, ivCustomizeBottom,
          ivCustomizeLeft, ivCustomizeRight, ivCustomizeTop, ivPoweron, ivSetting, ivSource,
          ivVolume, ivWindows, layoutApp1, layoutApp10, layoutApp11, layoutApp12, layoutApp2,
          layoutApp3, layoutApp4, layoutApp5, layoutApp6, layoutApp7, layoutApp8, layoutApp9,
          layoutCustomizeBottom, layoutCustomizeLeft, layoutCustomizeRight, layoutCustomizeTop,
          layoutSidebar, sbBright, sbVolume, tvAppsTools, tvCalculator, tvCamera, tvChildlock,
          tvClassroom, tvCurtain, tvCustomizeBottom, tvCustomizeLeft, tvCustomizeRight,
          tvCustomizeTop, tvEshare, tvExhibitionhall, tvEyeprotection, tvFiles, tvFreeze,
          tvLivingroom, tvMeeting, tvNotes, tvScenes, tvScreenshot, tvSetting, tvTime, tvTimeDate,
          tvTimer);
    }
    // Runs only after a break, when id is the id that was not found. getResourceName yields the
    // full package:type/entry form, so a layout that lacks only tv_timer gives a message ending in
    // ":id/tv_timer".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind are not made to declare or catch
    // it; the message is the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

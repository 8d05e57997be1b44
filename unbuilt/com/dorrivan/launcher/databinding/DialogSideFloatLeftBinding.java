/*
 * Wraps the views of the dialog_side_float_left layout so callers reach them through typed fields
 * instead of repeated findViewById calls. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated root to bind, and both paths end in bind. bind
 * looks up every required child by resource ID and throws at the first one it cannot find, so a
 * returned binding always has every field filled. After that the instance only hands out the
 * stored views and the root.
 */
package com.dorrivan.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrivan.launcher.R;

public final class DialogSideFloatLeftBinding implements ViewBinding {
  /**
   * Inflated root of the layout, returned by getRoot, and the view that bind searches under.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView, because bind passes its root for both
   * constructor arguments rather than looking this ID up.
   */
  @NonNull
  public final LinearLayout layout_2;

  /**
   * The three layoutCus containers, indexed 0 to 2; they are set from the layout_cus_0 to
   * layout_cus_2 IDs in bind.
   */
  @NonNull
  public final LinearLayout layoutCus0;

  @NonNull
  public final LinearLayout layoutCus1;

  @NonNull
  public final LinearLayout layoutCus2;

  /**
   * Twelve layoutMenu containers, indexed 0 to 11. Fields, constructor parameters and lookups in
   * bind are ordered by name as text, so layoutMenu10 and layoutMenu11 come before layoutMenu2.
   */
  @NonNull
  public final LinearLayout layoutMenu0;

  @NonNull
  public final LinearLayout layoutMenu1;

  @NonNull
  public final LinearLayout layoutMenu10;

  @NonNull
  public final LinearLayout layoutMenu11;

  @NonNull
  public final LinearLayout layoutMenu2;

  @NonNull
  public final LinearLayout layoutMenu3;

  @NonNull
  public final LinearLayout layoutMenu4;

  @NonNull
  public final LinearLayout layoutMenu5;

  @NonNull
  public final LinearLayout layoutMenu6;

  @NonNull
  public final LinearLayout layoutMenu7;

  @NonNull
  public final LinearLayout layoutMenu8;

  @NonNull
  public final LinearLayout layoutMenu9;

  /**
   * The three layoutTools containers, indexed 0 to 2, set from layout_tools_0 to layout_tools_2.
   */
  @NonNull
  public final LinearLayout layoutTools0;

  @NonNull
  public final LinearLayout layoutTools1;

  @NonNull
  public final LinearLayout layoutTools2;

  /**
   * Container bound to the menu ID, kept apart from the numbered layoutMenu entries.
   */
  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final LinearLayout moreTool;

  /**
   * TextViews for the cus, menu, tools and more_tool entries, with the same indices as the
   * matching containers' IDs and the same name-sorted order.
   */
  @NonNull
  public final TextView tvCus0;

  @NonNull
  public final TextView tvCus1;

  @NonNull
  public final TextView tvCus2;

  @NonNull
  public final TextView tvMenu0;

  @NonNull
  public final TextView tvMenu1;

  @NonNull
  public final TextView tvMenu10;

  @NonNull
  public final TextView tvMenu11;

  @NonNull
  public final TextView tvMenu2;

  @NonNull
  public final TextView tvMenu3;

  @NonNull
  public final TextView tvMenu4;

  @NonNull
  public final TextView tvMenu5;

  @NonNull
  public final TextView tvMenu6;

  @NonNull
  public final TextView tvMenu7;

  @NonNull
  public final TextView tvMenu8;

  @NonNull
  public final TextView tvMenu9;

  @NonNull
  public final TextView tvMoreTool;

  @NonNull
  public final TextView tvTools0;

  @NonNull
  public final TextView tvTools1;

  @NonNull
  public final TextView tvTools2;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter
   * once all lookups have succeeded.
   */
  private DialogSideFloatLeftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layoutCus0, @NonNull LinearLayout layoutCus1,
      @NonNull LinearLayout layoutCus2, @NonNull LinearLayout layoutMenu0,
      @NonNull LinearLayout layoutMenu1, @NonNull LinearLayout layoutMenu10,
      @NonNull LinearLayout layoutMenu11, @NonNull LinearLayout layoutMenu2,
      @NonNull LinearLayout layoutMenu3, @NonNull LinearLayout layoutMenu4,
      @NonNull LinearLayout layoutMenu5, @NonNull LinearLayout layoutMenu6,
      @NonNull LinearLayout layoutMenu7, @NonNull LinearLayout layoutMenu8,
      @NonNull LinearLayout layoutMenu9, @NonNull LinearLayout layoutTools0,
      @NonNull LinearLayout layoutTools1, @NonNull LinearLayout layoutTools2,
      @NonNull LinearLayout menu, @NonNull LinearLayout moreTool, @NonNull TextView tvCus0,
      @NonNull TextView tvCus1, @NonNull TextView tvCus2, @NonNull TextView tvMenu0,
      @NonNull TextView tvMenu1, @NonNull TextView tvMenu10, @NonNull TextView tvMenu11,
      @NonNull TextView tvMenu2, @NonNull TextView tvMenu3, @NonNull TextView tvMenu4,
      @NonNull TextView tvMenu5, @NonNull TextView tvMenu6, @NonNull TextView tvMenu7,
      @NonNull TextView tvMenu8, @NonNull TextView tvMenu9, @NonNull TextView tvMoreTool,
      @NonNull TextView tvTools0, @NonNull TextView tvTools1, @NonNull TextView tvTools2) {
    // Each final field is assigned exactly once here, so the views a binding exposes never change
    // after construction.
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.layoutCus0 = layoutCus0;
    this.layoutCus1 = layoutCus1;
    this.layoutCus2 = layoutCus2;
    this.layoutMenu0 = layoutMenu0;
    this.layoutMenu1 = layoutMenu1;
    this.layoutMenu10 = layoutMenu10;
    this.layoutMenu11 = layoutMenu11;
    this.layoutMenu2 = layoutMenu2;
    this.layoutMenu3 = layoutMenu3;
    this.layoutMenu4 = layoutMenu4;
    this.layoutMenu5 = layoutMenu5;
    this.layoutMenu6 = layoutMenu6;
    this.layoutMenu7 = layoutMenu7;
    this.layoutMenu8 = layoutMenu8;
    this.layoutMenu9 = layoutMenu9;
    this.layoutTools0 = layoutTools0;
    this.layoutTools1 = layoutTools1;
    this.layoutTools2 = layoutTools2;
    this.menu = menu;
    this.moreTool = moreTool;
    this.tvCus0 = tvCus0;
    this.tvCus1 = tvCus1;
    this.tvCus2 = tvCus2;
    this.tvMenu0 = tvMenu0;
    this.tvMenu1 = tvMenu1;
    this.tvMenu10 = tvMenu10;
    this.tvMenu11 = tvMenu11;
    this.tvMenu2 = tvMenu2;
    this.tvMenu3 = tvMenu3;
    this.tvMenu4 = tvMenu4;
    this.tvMenu5 = tvMenu5;
    this.tvMenu6 = tvMenu6;
    this.tvMenu7 = tvMenu7;
    this.tvMenu8 = tvMenu8;
    this.tvMenu9 = tvMenu9;
    this.tvMoreTool = tvMoreTool;
    this.tvTools0 = tvTools0;
    this.tvTools1 = tvTools1;
    this.tvTools2 = tvTools2;
  }

  /**
   * Returns the inflated root, the same object exposed as layout_2.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. With a null parent, LayoutInflater drops the root's layout_
   * attributes, so the caller must set layout params before adding the view anywhere.
   */
  @NonNull
  public static DialogSideFloatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; with a null parent, the addView call
   * throws a NullPointerException before any binding is made.
   */
  @NonNull
  public static DialogSideFloatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the view will be attached. The parent still
    // supplies the root's layout params, and the inflater returns the inflated root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_side_float_left, parent, false);
    if (attachToParent) {
      // Adds the root to the parent by hand only after inflation, so attaching and binding work on
      // the same root object.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child ID throws even though the view
    // may already sit in the parent.
    return bind(root);
  }

  /**
   * Expects the root of this layout. The cast below throws a ClassCastException for any root that
   * is not a LinearLayout, and any required child that is absent ends in a NullPointerException
   * naming that ID.
   */
  @NonNull
  public static DialogSideFloatLeftBinding bind(@NonNull View rootView) {
    // The root view itself is the layout_2 container
    LinearLayout _rootView = (LinearLayout) rootView;
    // Holds the ID being looked up, so the error path after the labeled block knows which lookup
    // failed.
    int id;
    // Each break leaves this block early and skips the return. For example, if tv_menu_3 is
    // missing, the lookups of all earlier IDs succeed, id still holds R.id.tv_menu_3, and the
    // exception names that resource.
    missingId: {
      id = R.id.layout_cus_0;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // which is why layout_2 is never looked up here.
      LinearLayout layoutCus0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCus0 == null) {
        break missingId;
      }

      id = R.id.layout_cus_1;
      LinearLayout layoutCus1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCus1 == null) {
        break missingId;
      }

      id = R.id.layout_cus_2;
      LinearLayout layoutCus2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCus2 == null) {
        break missingId;
      }

      id = R.id.layout_menu_0;
      LinearLayout layoutMenu0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu0 == null) {
        break missingId;
      }

      id = R.id.layout_menu_1;
      LinearLayout layoutMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu1 == null) {
        break missingId;
      }

      id = R.id.layout_menu_10;
      LinearLayout layoutMenu10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu10 == null) {
        break missingId;
      }

      id = R.id.layout_menu_11;
      LinearLayout layoutMenu11 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu11 == null) {
        break missingId;
      }

      id = R.id.layout_menu_2;
      LinearLayout layoutMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu2 == null) {
        break missingId;
      }

      id = R.id.layout_menu_3;
      LinearLayout layoutMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu3 == null) {
        break missingId;
      }

      id = R.id.layout_menu_4;
      LinearLayout layoutMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu4 == null) {
        break missingId;
      }

      id = R.id.layout_menu_5;
      LinearLayout layoutMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu5 == null) {
        break missingId;
      }

      id = R.id.layout_menu_6;
      LinearLayout layoutMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu6 == null) {
        break missingId;
      }

      id = R.id.layout_menu_7;
      LinearLayout layoutMenu7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu7 == null) {
        break missingId;
      }

      id = R.id.layout_menu_8;
      LinearLayout layoutMenu8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu8 == null) {
        break missingId;
      }

      id = R.id.layout_menu_9;
      LinearLayout layoutMenu9 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu9 == null) {
        break missingId;
      }

      id = R.id.layout_tools_0;
      LinearLayout layoutTools0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools0 == null) {
        break missingId;
      }

      id = R.id.layout_tools_1;
      LinearLayout layoutTools1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools1 == null) {
        break missingId;
      }

      id = R.id.layout_tools_2;
      LinearLayout layoutTools2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools2 == null) {
        break missingId;
      }

      // Looked up like the other containers even though it shares a name prefix with the numbered
      // menu entries; its ID is R.id.menu.
      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.more_tool;
      LinearLayout moreTool = ViewBindings.findChildViewById(rootView, id);
      if (moreTool == null) {
        break missingId;
      }

      id = R.id.tv_cus_0;
      TextView tvCus0 = ViewBindings.findChildViewById(rootView, id);
      if (tvCus0 == null) {
        break missingId;
      }

      id = R.id.tv_cus_1;
      TextView tvCus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCus1 == null) {
        break missingId;
      }

      id = R.id.tv_cus_2;
      TextView tvCus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCus2 == null) {
        break missingId;
      }

      id = R.id.tv_menu_0;
      TextView tvMenu0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu0 == null) {
        break missingId;
      }

      id = R.id.tv_menu_1;
      TextView tvMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = R.id.tv_menu_10;
      TextView tvMenu10 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu10 == null) {
        break missingId;
      }

      id = R.id.tv_menu_11;
      TextView tvMenu11 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu11 == null) {
        break missingId;
      }

      id = R.id.tv_menu_2;
      TextView tvMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = R.id.tv_menu_3;
      TextView tvMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu3 == null) {
        break missingId;
      }

      id = R.id.tv_menu_4;
      TextView tvMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu4 == null) {
        break missingId;
      }

      id = R.id.tv_menu_5;
      TextView tvMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu5 == null) {
        break missingId;
      }

      id = R.id.tv_menu_6;
      TextView tvMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu6 == null) {
        break missingId;
      }

      id = R.id.tv_menu_7;
      TextView tvMenu7 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu7 == null) {
        break missingId;
      }

      id = R.id.tv_menu_8;
      TextView tvMenu8 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu8 == null) {
        break missingId;
      }

      id = R.id.tv_menu_9;
      TextView tvMenu9 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu9 == null) {
        break missingId;
      }

      id = R.id.tv_more_tool;
      TextView tvMoreTool = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTool == null) {
        break missingId;
      }

      id = R.id.tv_tools_0;
      TextView tvTools0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTools0 == null) {
        break missingId;
      }

      id = R.id.tv_tools_1;
      TextView tvTools1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTools1 == null) {
        break missingId;
      }

      // Last of the forty lookups; the constructor runs only after every one has returned a
      // non-null view.
      id = R.id.tv_tools_2;
      TextView tvTools2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTools2 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout2, which makes getRoot and
      // layout_2 return the same view.
      return new DialogSideFloatLeftBinding(_rootView, _rootView, layoutCus0,
          layoutCus1, layoutCus2, layoutMenu0, layoutMenu1, layoutMenu10, layoutMenu11, layoutMenu2,
          layoutMenu3, layoutMenu4, layoutMenu5, layoutMenu6, layoutMenu7, layoutMenu8, layoutMenu9,
          layoutTools0, layoutTools1, layoutTools2, menu, moreTool, tvCus0, tvCus1, tvCus2,
          tvMenu0, tvMenu1, tvMenu10, tvMenu11, tvMenu2, tvMenu3, tvMenu4, tvMenu5, tvMenu6,
          tvMenu7, tvMenu8, tvMenu9, tvMoreTool, tvTools0, tvTools1, tvTools2);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name so
    // the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so a layout that lacks a required ID
    // fails at binding time instead of when a caller first touches the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

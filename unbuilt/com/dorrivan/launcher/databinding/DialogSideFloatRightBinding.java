/*
 * Turns the dialog_side_float_right layout into a holder of typed, non-null references to its
 * views, so callers never look views up by id themselves. Callers either pass a LayoutInflater to
 * inflate, or pass an already-built root straight to bind. inflate builds the view tree,
 * optionally attaches it to a parent, and then hands it to bind. bind casts the root to
 * LinearLayout and looks up 39 child ids in a fixed order. It then either calls the private
 * constructor with every result or throws on the first id it cannot find, and the finished object
 * holds only final fields.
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

/**
 * The forty public fields are filled once in the constructor and never reassigned, and the only
 * way to get an instance is through bind, so every field points at a view of the same tree that
 * bind received.
 */
public final class DialogSideFloatRightBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the cast root view in this slot, so layout_2 and getRoot()
   * return the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout layoutCus0;

  @NonNull
  public final LinearLayout layoutCus1;

  @NonNull
  public final LinearLayout layoutCus2;

  /**
   * The twelve menu containers are declared and looked up in the string order of their ids, which
   * puts 10 and 11 right after 1 and before 2.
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

  @NonNull
  public final LinearLayout layoutTools0;

  @NonNull
  public final LinearLayout layoutTools1;

  @NonNull
  public final LinearLayout layoutTools2;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final LinearLayout moreTool;

  /**
   * Text views come after all containers, both in the field list and in bind, so a layout missing
   * both a container and a text view reports the container.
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
   * Private so that instances come only from bind, which has already rejected null for every
   * looked-up argument.
   */
  private DialogSideFloatRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout_2, @NonNull LinearLayout layoutCus0,
      @NonNull LinearLayout layoutCus1, @NonNull LinearLayout layoutCus2,
      @NonNull LinearLayout layoutMenu0, @NonNull LinearLayout layoutMenu1,
      @NonNull LinearLayout layoutMenu10, @NonNull LinearLayout layoutMenu11,
      @NonNull LinearLayout layoutMenu2, @NonNull LinearLayout layoutMenu3,
      @NonNull LinearLayout layoutMenu4, @NonNull LinearLayout layoutMenu5,
      @NonNull LinearLayout layoutMenu6, @NonNull LinearLayout layoutMenu7,
      @NonNull LinearLayout layoutMenu8, @NonNull LinearLayout layoutMenu9,
      @NonNull LinearLayout layoutTools0, @NonNull LinearLayout layoutTools1,
      @NonNull LinearLayout layoutTools2, @NonNull LinearLayout menu,
      @NonNull LinearLayout moreTool, @NonNull TextView tvCus0, @NonNull TextView tvCus1,
      @NonNull TextView tvCus2, @NonNull TextView tvMenu0, @NonNull TextView tvMenu1,
      @NonNull TextView tvMenu10, @NonNull TextView tvMenu11, @NonNull TextView tvMenu2,
      @NonNull TextView tvMenu3, @NonNull TextView tvMenu4, @NonNull TextView tvMenu5,
      @NonNull TextView tvMenu6, @NonNull TextView tvMenu7, @NonNull TextView tvMenu8,
      @NonNull TextView tvMenu9, @NonNull TextView tvMoreTool, @NonNull TextView tvTools0,
      @NonNull TextView tvTools1, @NonNull TextView tvTools2) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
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
   * Returns the view bind received, typed as LinearLayout; for a binding made by inflate this is
   * the freshly inflated root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static DialogSideFloatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSideFloatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always giving false lets the inflater build layout params suited to
    // that parent without adding the view. Attaching is done by hand below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_side_float_right, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a layout lacking a required id still leaves the root
    // attached to the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout; the root must be a LinearLayout, or the
   * cast below throws ClassCastException before any id is checked.
   */
  @NonNull
  public static DialogSideFloatRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing id, which
    // skips the constructor and falls through to the exception below; success returns from inside
    // the block.
    missingId: {
      LinearLayout view = (LinearLayout) rootView;

      id = R.id.layout_cus_0;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when no view has the id. The result is cast by generic
      // inference, so a view of another type under this id fails here with ClassCastException.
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

      // Worked order: if layout_menu_10 and layout_menu_2 were both absent, the exception names
      // layout_menu_10, since its check runs first.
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

      // menu and more_tool are the last two containers checked; their absence is reported only
      // when all eighteen cus, menu and tools containers were found.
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

      // From here on the nineteen lookups expect TextView, and all twenty container lookups above
      // must succeed before any of these runs.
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

      id = R.id.tv_tools_2;
      TextView tvTools2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTools2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // swapping two same-typed arguments here would silently swap fields, since nothing checks
      // ids after this point.
      return new DialogSideFloatRightBinding((LinearLayout) rootView, view, layoutCus0, layoutCus1,
          layoutCus2, layoutMenu0, layoutMenu1, layoutMenu10, layoutMenu11, layoutMenu2, layoutMenu3,
          layoutMenu4, layoutMenu5, layoutMenu6, layoutMenu7, layoutMenu8, layoutMenu9, layoutTools0,
          layoutTools1, layoutTools2, menu, moreTool, tvCus0, tvCus1, tvCus2, tvMenu0, tvMenu1,
          tvMenu10, tvMenu11, tvMenu2, tvMenu3, tvMenu4, tvMenu5, tvMenu6, tvMenu7, tvMenu8, tvMenu9,
          tvMoreTool, tvTools0, tvTools1, tvTools2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, such as one
    // ending in id/tv_tools_2, so the message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

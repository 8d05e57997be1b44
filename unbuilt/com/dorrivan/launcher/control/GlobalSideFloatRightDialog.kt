/*
 * Shows a side panel of shortcut tiles: fixed menu and tool tiles whose labels and targets come
 * from GlobalSideFloatKit.menuList by tile position, plus three customizable tiles tied to apps
 * stored in GlobalSideFloatKit. onCreate empties that shared list and calls getToolList before
 * wiring each tile by its index, so each labelled or app-launching tile needs a matching entry.
 * Customizable tiles open CustomizeAppDialog with this dialog as the callback. The chosen app
 * returns through onDialogResult, which saves it and redraws the tiles. initWindow pins the window
 * to the requested edge and slides the menu in.
 */
package com.dorrivan.launcher.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ServiceUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.AppsAct
import com.dorrivan.launcher.LauncherAct
import com.dorrivan.launcher.R
import com.dorrivan.launcher.databinding.DialogSideFloatRightBinding
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.dialog.CustomizeAppDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.GlobalSideFloatKit
import com.dorrivan.launcher.util.SideMenu

/**
 * gravity is both the edge the window attaches to in initWindow and the gravity handed on to the
 * channel dialog.
 */
class GlobalSideFloatRightDialog(
    context: Context,
    themeResId: Int,
    val gravity: Int
) : Dialog(context, themeResId), CustomizeAppDialog.DialogCallback {

    private val bind by lazy { DialogSideFloatRightBinding.inflate(layoutInflater) }

    /**
     * List position drives behavior: onCreate picks the click action by index and reads the label
     * from the same index of GlobalSideFloatKit.menuList. layoutMenu0..11 are indices 0 to 11, and
     * layoutTools0..2 are 12 to 14; for example, layoutTools1 is 13 and opens the channel dialog.
     */
    private val menuList: List<LinearLayout> by lazy {
        listOf(
            bind.layoutMenu0,
            bind.layoutMenu1,
            bind.layoutMenu2,
            bind.layoutMenu3,
            bind.layoutMenu4,
            bind.layoutMenu5,
            bind.layoutMenu6,
            bind.layoutMenu7,
            bind.layoutMenu8,
            bind.layoutMenu9,
            bind.layoutMenu10,
            bind.layoutMenu11,
            bind.layoutTools0,
            bind.layoutTools1,
            bind.layoutTools2,
        )
    }
    /**
     * Each tile's index, as a string ("0", "1", "2"), is the key under which its chosen app is
     * stored and read back.
     */
    private val cusList: List<LinearLayout> by lazy {
        listOf(
            bind.layoutCus0,
            bind.layoutCus1,
            bind.layoutCus2
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        bind.tvMoreTool.text = LangKit.getString("control_center_tools")
        initWindow(gravity)

        // The extra tools panel starts hidden but keeps its layout space; tile 11 toggles it.
        bind.moreTool.visibility = View.INVISIBLE

        // The list is emptied before getToolList runs, and the tile loop below reads it by tile
        // position.
        GlobalSideFloatKit.menuList.clear()
        GlobalSideFloatKit.getToolList()

        updateCus()

        bind.layout_2.setOnClickListener {
            dismiss()
        }

        // transparent 50px strip along the end edge of the root
        val resizeView = View(context)
        val resizeLayoutParams = FrameLayout.LayoutParams(50, FrameLayout.LayoutParams.MATCH_PARENT)
        resizeLayoutParams.gravity = Gravity.END
        resizeView.layoutParams = resizeLayoutParams
        resizeView.setBackgroundColor(0)
        bind.root.addView(resizeView)
        // Returning false leaves every touch unconsumed, so the strip never swallows events on its
        // own.
        resizeView.setOnTouchListener { _, _ -> false }

        menuList.forEachIndexed { index, view ->
            if (view.childCount > 1) {
                val childAt = view.getChildAt(1)
                if (childAt is TextView) {
                    childAt.isSelected = true
                    childAt.text = GlobalSideFloatKit.menuList[index].name
                }
            }
            // Indices not listed here (3, 4, 5, 7 to 10, 12 and 14) fall to else and open the
            // package stored at the same index of menuList.
            when (index) {
                0 -> {//back
                    view.setOnClickListener {
                        dismiss()
                        // Instrumentation key injection cannot run on the main thread, so it runs
                        // on a worker. The one-second wait lets the dialog close first, so Back
                        // reaches the screen underneath rather than this dialog.
                        Thread {
                            Thread.sleep(1000)
                            Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                        }.start()
                    }
                }

                1 -> {//home
                    // Global debouncing ignores repeat taps for 2000 ms across all views debounced
                    // this way, not just this tile.
                    ClickUtils.applyGlobalDebouncing(view, 2 * 1000L) {
                        Thread {
                            // Every activity except LauncherAct is finished before Home is
                            // injected.
                            ActivityUtils.finishOtherActivities(LauncherAct::class.java)
                            Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)
                            dismiss()
                        }.start()
                    }
                }

                2 -> {//recent
                    ClickUtils.applyGlobalDebouncing(view, 2 * 1000L) {
                        Thread {
                            val intent = Intent()
                            intent.setAction("com.example.recent.RecentService")
                            intent.setPackage("com.example.recent")
                            intent.putExtra("showUI", 1)
                            ServiceUtils.startService(intent)
                            dismiss()
                        }.start()
                    }
                }

                6 -> {//all apps
                    ClickUtils.applyGlobalDebouncing(view, 2 * 1000L) {
                        ActivityUtils.startActivity(AppsAct::class.java)
                        dismiss()
                    }
                }

                // Tile 11 only toggles the extra tools panel and leaves the dialog open.
                11 -> {
                    view.setOnClickListener {
                        bind.moreTool.visibility =
                            if (bind.moreTool.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
                    }
                }

                13 -> view.setOnClickListener {
                    showChannelDialog(gravity)
                    dismiss()
                }

                else -> {
                    ClickUtils.applyGlobalDebouncing(view, 2 * 1000L) {
                        AppLockUtil.openApp(GlobalSideFloatKit.menuList[index].pkg)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * A null stored entry means the slot is unset: the placeholder icon and label show, and a tap
     * opens the picker. Once an app is set, a tap launches it and closes the dialog. Long press
     * always reopens the picker with the current value. Listeners capture the value read during
     * this call, so this method must run again after any change.
     */
    fun updateCus() {
        cusList.forEachIndexed { index, view ->
            val toolCustomizePkgList = GlobalSideFloatKit.getToolCustomizePkgList(index.toString())
            if (view.childCount > 1) {
                if (toolCustomizePkgList == null) {
                    val childAt = view.getChildAt(0)
                    if (childAt is ImageView) childAt.setBackgroundResource(R.mipmap.side_float_tool_customize)
                    val childAt1 = view.getChildAt(1)
                    if (childAt1 is TextView) {
                        childAt1.isSelected = true
                        childAt1.text = LangKit.getString("control_center_customize")
                    }
                } else {
                    val childAt = view.getChildAt(0)
                    if (childAt is ImageView) childAt.background =
                        AppInfoListKit.getAppIcon(toolCustomizePkgList)
                    val childAt1 = view.getChildAt(1)
                    if (childAt1 is TextView) {
                        childAt1.isSelected = true
                        childAt1.text = AppInfoListKit.getAppName(toolCustomizePkgList)
                    }
                }
            }
            view.setOnClickListener {
                if (toolCustomizePkgList == null) {
                    showCustomizeDialog(Gravity.CENTER, index.toString(), toolCustomizePkgList)
                } else {
                    AppLockUtil.openApp(toolCustomizePkgList)
                    dismiss()
                }
            }
            view.setOnLongClickListener {
                showCustomizeDialog(Gravity.CENTER, index.toString(), toolCustomizePkgList)
                true
            }
        }
    }

    /**
     * START slides the menu in from minus its width, and END from the window's x offset. Both
     * animations end at the current translation over 500 ms with deceleration. Any other gravity
     * leaves the window gravity as it is and starts an empty animator set.
     */
    private fun initWindow(gravity: Int) {
        val animView: View = bind.menu
        val window = this.window!!
        val attributes = window.attributes
        val animatorSet = AnimatorSet()
        animatorSet.duration = 500
        // A dim amount of zero keeps the content behind the panel undimmed.
        window.setDimAmount(0f)
        animatorSet.setInterpolator(DecelerateInterpolator())
        when (gravity) {
            Gravity.START -> {
                window.setGravity(gravity)
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        animView, "translationX",
                        (-animView.getWidth()).toFloat(), animView.getTranslationX()
                    )
                )
            }

            Gravity.END -> {
                window.setGravity(gravity)
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        animView, "translationX",
                        attributes.x.toFloat(), animView.getTranslationX()
                    )
                )
            }
        }
        window.attributes = attributes
        animatorSet.start()
    }

    /**
     * The channel dialog is flagged in ChannelKitV2 before it appears. Its overlay window type
     * needs the draw-over-other-apps permission to show.
     */
    private fun showChannelDialog(gravity: Int) {
        ChannelKitV2.setHasChannelDialog(true)
        val dialog = ChannelDialog(context, R.style.FloatingDialog, gravity)
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        dialog.window!!.attributes = dialog.window!!.attributes
        dialog.show()
    }

    /**
     * Passing this as the callback routes the picker's result back to onDialogResult. key says
     * which customize slot is being edited.
     */
    private fun showCustomizeDialog(gravity: Int, key: String, pkg: ResolveInfo?) {
        val customizeAppDialog = CustomizeAppDialog(context, R.style.FloatingDialog, key, pkg, this)
        customizeAppDialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val attributes = customizeAppDialog.window!!.attributes
        attributes.gravity = gravity
        customizeAppDialog.window!!.attributes = attributes
        customizeAppDialog.show()
    }

    /**
     * Saves the result first, then redraws, so updateCus reads the new entry and rebinds listeners
     * to it.
     */
    override fun onDialogResult(pkg: ResolveInfo?, key: String) {
        GlobalSideFloatKit.saveToolCustomizePkgList(pkg, key)
        updateCus()
    }
}

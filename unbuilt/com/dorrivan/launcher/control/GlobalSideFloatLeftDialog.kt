/*
 * Shows a side panel dialog with fixed menu buttons, a hidden tools row and three app slots the
 * user can assign. onCreate sets the content, positions and animates the panel through initWindow,
 * and labels each menuList entry from GlobalSideFloatKit.getMenuList() by position. It also wires
 * a click action chosen by that same position. updateCus binds the three customize slots from
 * packages saved in GlobalSideFloatKit. The dialog passes itself as the callback to
 * CustomizeAppDialog, and onDialogResult saves the choice and calls updateCus again.
 */
package com.dorrivan.launcher.control

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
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
import com.dorrivan.launcher.databinding.DialogSideFloatLeftBinding
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.dialog.CustomizeAppDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.GlobalSideFloatKit

class GlobalSideFloatLeftDialog(
    context: Context,
    themeResId: Int,
    val gravity: Int
) : Dialog(context, themeResId), CustomizeAppDialog.DialogCallback {

    private val bind: DialogSideFloatLeftBinding by lazy { DialogSideFloatLeftBinding.inflate(layoutInflater) }
    /**
     * Fifteen slots in a fixed order: indices 0 to 11 are the main menu and 12 to 14 the tools
     * row, so index 13 is layoutTools1. A slot's position here is both its key into
     * GlobalSideFloatKit.getMenuList() and its case in the when inside onCreate.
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
            bind.layoutTools2
        )
    }

    /**
     * The three customize slots. A slot's index, turned into a string ("0", "1", "2"), is its
     * storage key in GlobalSideFloatKit.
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

        // The tools row starts hidden; menu index 11 toggles it.
        bind.moreTool.visibility = View.INVISIBLE

        // The menu list is cleared before getToolList is called. The labelling loop below then
        // reads getMenuList() by index up to 14, so at least 15 entries must be present after this
        // step.
        GlobalSideFloatKit.getMenuList().clear()
        GlobalSideFloatKit.getToolList()

        updateCus()

        bind.layout_2.setOnClickListener {
            dismiss()
        }

        // A 50 pixel wide, full-height transparent strip is placed before all other children of
        // the root. Its touch listener returns false, so it never consumes a touch.
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(50, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setBackgroundColor(Color.TRANSPARENT)
        bind.root.addView(view, 0)
        view.setOnTouchListener { _, _ ->
            return@setOnTouchListener false
        }

        menuList.forEachIndexed { index, it ->
            if (it.childCount>1){
                val view = it.getChildAt(1)
                if (view is TextView){
                    view.isSelected = true
                    view.text = GlobalSideFloatKit.getMenuList()[index].name
                }
            }
            when (index) {
                0 -> {
                    it.setOnClickListener {
                        dismiss()
                        Thread { //需要创建新线程,不能在主线程调用sendKeyDownUpSync
                            Thread.sleep(1000)
                            val mInst = Instrumentation()
                            mInst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                        }.start()
                    }
                }

                1 -> {
                    // applyGlobalDebouncing ignores repeat clicks within 2000 ms. Every activity
                    // except LauncherAct is finished before Home is injected.
                    ClickUtils.applyGlobalDebouncing(it,2000L){
                        Thread { //需要创建新线程,不能在主线程调用sendKeyDownUpSync
                            ActivityUtils.finishOtherActivities(LauncherAct::class.java) //退出所有前台Activity
                            val mInst = Instrumentation()
                            mInst.sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)
                            dismiss()
                        }.start()
                    }

                }

                2 -> {
                    ClickUtils.applyGlobalDebouncing(it,2000L){
                        // Starts the recent-apps service by action and explicit package, with
                        // showUI set to 1, on a worker thread, then dismisses the panel.
                        Thread {
                            val intent = Intent()
                            intent.action = "com.example.recent.RecentService"
                            intent.setPackage("com.example.recent")
                            intent.putExtra("showUI", 1)
                            ServiceUtils.startService(intent)
                            dismiss()
                        }.start()
                    }

                }

                6 -> {
                    ClickUtils.applyGlobalDebouncing(it,2000L){
                        ActivityUtils.startActivity(AppsAct::class.java)
                        dismiss()
                    }
                }

                11 -> {
                    it.setOnClickListener {
                        // Toggles between INVISIBLE and VISIBLE, so the row's space stays reserved
                        // in the layout either way.
                        bind.moreTool.visibility = if(bind.moreTool.visibility==View.INVISIBLE) View.VISIBLE else View.INVISIBLE
                    }
                }
                13 -> {
                    it.setOnClickListener {
                        // The channel dialog is created with this panel's gravity before the panel
                        // closes.
                        showChannelDialog(gravity)
                        dismiss()
                    }
                }

                else -> {
                    // Every other index (3, 4, 5, 7, 8, 9, 10, 12 and 14) launches the package
                    // stored at the same position in the menu list.
                    ClickUtils.applyGlobalDebouncing(it,2000L){
                        AppLockUtil.openApp(GlobalSideFloatKit.getMenuList()[index].pkg)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * May run again after onCreate. Each call rebinds icon, label and listeners for all three
     * slots from the currently saved packages. The click listener captures customizePkgList at
     * bind time, so a new choice only takes effect after this rerun, which onDialogResult
     * performs.
     */
    fun updateCus(){
        cusList.forEachIndexed { index, it ->
            val customizePkgList = GlobalSideFloatKit.getToolCustomizePkgList(index.toString())
            if (it.childCount>1){
                // No saved app for this key, so the slot shows the default customize icon and the
                // localized customize label.
                if (customizePkgList==null){
                    val view = it.getChildAt(0)
                    if (view is ImageView){
                        view.setBackgroundResource(R.mipmap.side_float_tool_customize)
                    }
                    val view2 = it.getChildAt(1)
                    if (view2 is TextView){
                        view2.isSelected = true
                        view2.text = LangKit.getString("control_center_customize")
                    }
                }else{
                    val view = it.getChildAt(0)
                    if (view is ImageView){
                        view.setBackground(AppInfoListKit.getAppIcon(customizePkgList))
                    }
                    val view2 = it.getChildAt(1)
                    if (view2 is TextView){
                        view2.isSelected = true
                        view2.text = AppInfoListKit.getAppName(customizePkgList)
                    }

                }
            }
            it.setOnClickListener {
                // An empty slot opens the picker on tap; a filled slot launches its app and closes
                // the panel.
                if (customizePkgList==null){
                    showCustomizeDialog(Gravity.CENTER,index.toString(),customizePkgList)
                }else{
                    AppLockUtil.openApp(customizePkgList)
                    dismiss()
                }
            }
            // A long press always opens the picker, passing the current choice so a filled slot
            // can be changed. Returning true consumes the event, so no click follows.
            it.setOnLongClickListener {
                showCustomizeDialog(Gravity.CENTER,index.toString(),customizePkgList)
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * Only Gravity.START and Gravity.END set the window gravity and a slide. Any other value
     * leaves the gravity unchanged and starts an empty 500 ms set. With START the menu's
     * translationX animates from minus its width to its current value. With END the start value is
     * params.x, which has just been set to 0.
     */
    private fun initWindow(gravity: Int) {
        val view = bind.menu
        val window = window!!
        val params = window.attributes
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(500)
        // A dim amount of zero leaves the screen behind the panel undarkened.
        window.setDimAmount(0F)
        animatorSet.interpolator = DecelerateInterpolator()
        when (gravity) {
            Gravity.START -> {
                window.setGravity(gravity)
                params.x = 0
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        -view.width.toFloat(),
                        view.translationX
                    )
                )
            }
            Gravity.END -> {
                window.setGravity(gravity)
                params.x = 0
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        params.x.toFloat(),
                        view.translationX
                    )
                )
            }
        }
        window.attributes = params
        animatorSet.start()
    }


    private fun showChannelDialog(gravity: Int) {
        ChannelKitV2.setHasChannelDialog(true)
        val dialog = ChannelDialog(context, R.style.FloatingDialog, gravity)
        // TYPE_APPLICATION_OVERLAY must be set before show(), and it needs the overlay permission
        // on Android O and later.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        // The attributes are read and written back unchanged. Unlike showCustomizeDialog, no
        // gravity is set on the window here; gravity reaches only the ChannelDialog constructor.
        val attributes = dialog.window!!.attributes
        dialog.window!!.setAttributes(attributes)
        dialog.show()
    }

    /**
     * key is the slot index string and resolveInfo is that slot's current app, null when the slot
     * is empty. This dialog is passed as the callback, so the picker's result arrives in
     * onDialogResult.
     */
    private fun showCustomizeDialog(
        gravity: Int,
        key: String,
        resolveInfo: ResolveInfo?
    ) {
        val dialog = CustomizeAppDialog(context, R.style.FloatingDialog, key, resolveInfo, this)
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        val attributes = dialog.window!!.attributes
        attributes.gravity = gravity
        dialog.window!!.setAttributes(attributes)
        dialog.show()
    }

    /**
     * Saving must come before updateCus, because updateCus reads the stored value back to redraw
     * the slot and rebind its listeners. pkg may be null.
     */
    override fun onDialogResult(pkg: ResolveInfo?, key: String) {
        GlobalSideFloatKit.saveToolCustomizePkgList(pkg,key)
        updateCus()
    }



}

/*
 * Builds the floating shortcut menu: nine slots, each with an icon and a label, that send home,
 * back and recents keys, switch the signal source, or open an app. flushItems fills the slots and
 * wires their handlers. It runs once after inflation, again on each received broadcast, and again
 * after the customize dialog returns through onDialogResult. Every action ends by calling
 * showOrHide. That call hides the menu and dims the floating button from FloatHelper. The menu's
 * size comes from the companion fields, which FloatView also reads when it places the menu.
 */
package com.dorrivan.launcher.control

import android.app.Instrumentation
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.os.SystemProperties
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.LauncherAct
import com.dorrivan.launcher.R
import com.dorrivan.launcher.dialog.ChannelDialog
import com.dorrivan.launcher.dialog.CustomizeAppDialog
import com.dorrivan.launcher.util.AppInfoListKit
import com.dorrivan.launcher.util.AppLockUtil
import com.dorrivan.launcher.util.BoardVersion
import com.dorrivan.launcher.util.ChannelKitV2
import com.dorrivan.launcher.util.ChannelKitV3
import com.dorrivan.launcher.util.ChannelKitV3576
import com.dorrivan.launcher.util.PackName
import com.dorrivan.launcher.util.designPx
import com.dorrivan.launcher.util.VersionKit

class FloatMenu @JvmOverloads constructor(context: Context = Utils.getApp()) : FrameLayout(
    Utils.getApp()
), CustomizeAppDialog.DialogCallback {
    companion object {
        /**
         * Fixed menu size. onMeasure enforces it, and FloatView uses it to put the menu right
         * under the button and to leave room for the menu above the bottom edge.
         */
        var sizeWidth = 640.designPx
        var sizeHeight = 680.designPx
    }

    /**
     * The app saved for the customize slot (index 6). When it is null, flushItems makes that slot
     * open the picker dialog instead of launching an app.
     */
    private var appInfo: ResolveInfo? = ResolveInfo()
    private val appInfoList = ArrayList<ResolveInfo>()
    private val filter = IntentFilter("com.dorrivan.action.SWITCH_THEME")
    /**
     * Backgrounds for the nine slots, matched by position to iconName and iconPkg in flushItems.
     * Slot 3 swaps its drawable on isJuliaAriusNew builds, as its label does.
     */
    private val iconRes = listOf(
            R.drawable.theme_0_float_app_icon_selector_0,
            R.drawable.theme_0_float_app_icon_selector_1,
            R.drawable.theme_0_float_app_icon_selector_2,
            if (VersionKit.isJuliaAriusNew())
                R.drawable.control_center_1_icon_selector_1
            else
                R.drawable.theme_0_float_app_icon_selector_3,
            R.drawable.theme_0_float_app_icon_selector_4,
            R.drawable.theme_0_float_app_icon_selector_5,
            R.drawable.theme_0_float_app_icon_selector_6,
            R.drawable.theme_0_float_app_icon_selector_7,
            R.drawable.theme_0_float_app_icon_selector_8
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_float_menu, this, true)
        // The slots are filled before the receiver exists, so a first pass never waits for a
        // broadcast.
        flushItems()
        filter.addAction("com.dorrivan.action.ADD_FLOAT_SHORTCUT_APP")
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Once a data scheme is added, every action in this filter matches only intents whose data
        // is a package: URI.
        filter.addDataScheme("package")
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                flushItems()
            }
        }, filter)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super runs first so the inflated children get measured. The menu's own size is then
        // replaced by the companion values, whatever the parent offered.
        setMeasuredDimension(sizeWidth, sizeHeight)
    }

    fun flushItems() {
        appInfo = AppInfoListKit.getFloatCustomizePkgList("float_customize_app")

        // Returns without changes until the layout has a first child. That child must be a
        // FrameLayout whose first nine children each hold an icon view at position 0 and a
        // TextView at position 1.
        val appRoot = getChildAt(0) as FrameLayout? ?: return
        /**
         * 0 - home
         * 1 - back
         * 2 - task
         * 3 - source
         * 4 - pen
         * 5 - whiteboard
         * 6 - customize
         * 7 - freeze
         * 8 - file
         */
        val iconName = listOf(
                LangKit.getString("float_bar_home"),
                LangKit.getString("float_bar_back"),
                LangKit.getString("float_bar_active"),
                if (VersionKit.isJuliaAriusNew()) "OPS" else LangKit.getString("float_bar_source"),
                LangKit.getString("float_bar_pen"),
                AppUtils.getAppName(if (AppUtils.isAppInstalled(PackName.getUmindName())) PackName.getUmindName() else PackName.DazzleWhiteBoard),
                LangKit.getString("control_center_customize"),
                if (VersionKit.isSinaArab) "LOCK SCREEN" else LangKit.getString("float_bar_freeze"),
                LangKit.getString("float_bar_file")
        )
        // A non-empty entry marks a slot that just launches that app (4, 5, 7, 8). Empty entries
        // get their own handlers below, or the saved app for slot 6.
        val iconPkg = listOf(
                "",
                "",
                "",
                "",
                PackName.Pen,
                if (AppUtils.isAppInstalled(PackName.getUmindName())) PackName.getUmindName() else PackName.DazzleWhiteBoard,
                "",
                PackName.UFreeze,
                PackName.UFile
        )

        iconName.indices.forEach { index ->
            val child = appRoot.getChildAt(index) as ViewGroup
            val icon = child.getChildAt(0)
            val nameText = child.getChildAt(1) as TextView
            val customPkg = iconPkg[index]
            val enable = customPkg.isNotEmpty()
            icon.setBackgroundResource(iconRes[index])
            nameText.text = iconName[index]
            nameText.isSelected = true
            if (enable) {
                // A repeat click within 2000 ms is ignored. The menu is closed before the app is
                // opened.
                ClickUtils.applyGlobalDebouncing(child, 2000L) {
                    showOrHide()
                    AppLockUtil.openApp(customPkg)
                }
            }

            // Announces the start and end of a press by broadcast. Returning false leaves the
            // event to the click and long-click handlers set on the same child.
            child.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    context.sendBroadcast(Intent("com.dazzle.launcher.AssistiveTouch.action.SEETING_TABLE_SHOW"))
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    context.sendBroadcast(Intent("com.dazzle.launcher.AssistiveTouch.action.SEETING_TABLE_HIDE"))
                }
                false
            }

            if (index == 0) {
                child.setOnClickListener {
                    // Runs on a worker thread because Instrumentation's synchronous key injection
                    // throws when called from the main thread.
                    Thread {
                        ActivityUtils.finishOtherActivities(LauncherAct::class.java)
                        Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_HOME)
                        // showOrHide posts its change to the view's queue, so calling it from the
                        // worker thread is fine.
                        showOrHide()
                    }.start()
                }
            }
            if (index == 1) {
                child.setOnClickListener {
                    Thread {
                        Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                        showOrHide()
                    }.start()
                }
            }
            if (index == 2) {
                ClickUtils.applyGlobalDebouncing(child, 2000L) {
                    Thread {
                        // On OPS builds the property is set and the app-switch key is injected.
                        // Otherwise a service in another package is started with showUI = 1.
                        if (VersionKit.isOPS()) {
                            SystemProperties.set("sys.toggle.recents", "false")
                            Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_APP_SWITCH)
                        } else {
                            val intent = Intent()
                            intent.setAction("com.example.recent.RecentService")
                            intent.setPackage("com.example.recent")
                            intent.putExtra("showUI", 1)
                            ServiceUtils.startService(intent)
                        }
                        showOrHide()
                    }.start()
                }
            }
            if (index == 3) {
                ClickUtils.applyGlobalDebouncing(child, 2000L) {
                    if (VersionKit.isJuliaAriusNew()) {
                        // Input 5 is sent to whichever channel API fits the board. An unrecognised
                        // board hits the empty branch, but the property is still set and the menu
                        // still closes.
                        if (VersionKit.is3576V2()) {
                            ChannelKitV3576.enterHiTvPlayer(Utils.getApp(), 5)
                        } else {
                            when (VersionKit.getBoardVersion_2()) {
                                BoardVersion.V2_0 -> {
                                    ChannelKitV2.switchChannel("5")
                                }
                                BoardVersion.V3_0 -> {
                                    ChannelKitV3.enterHiTvPlayer(Utils.getApp(), 5)
                                }
                                else -> {

                                }
                            }
                        }
                        SystemProperties.set("dazzle.channel.start", "1")
                    } else
                        showChannelDialog(
                            if (FloatHelper.menuParams.x < 0) GravityCompat.START else GravityCompat.END
                        )
                    showOrHide()
                }
            }
            if (index == 6) {
                if (appInfo != null) {
                    val packageManager = Utils.getApp().packageManager
                    // The saved app's own icon and label replace the slot defaults. A tap launches
                    // it, and a long press reopens the picker with it preselected.
                    icon.setBackgroundDrawable(
                        appInfo!!.loadIcon(packageManager))
                    nameText.text =
                        appInfo!!.loadLabel(packageManager)
                    ClickUtils.applyGlobalDebouncing(child, 2000L) {
                        AppLockUtil.openApp(appInfo)
                        showOrHide()
                    }
                    child.setOnLongClickListener {
                        appInfoList.add(appInfo!!)
                        showCustomizeDialog(
                                Gravity.CENTER,
                                "",
                                appInfo
                        )
                        true
                    }
                } else {
                    // Listeners are reset on every pass. Clearing the long-click keeps a handler
                    // left from an earlier pass, when an app was still saved, from reopening the
                    // picker with stale data.
                    child.setOnLongClickListener(null)
                    ClickUtils.applyGlobalDebouncing(child, 2000L) {
                        showCustomizeDialog(
                                Gravity.CENTER,
                                "",
                                appInfo
                        )
                    }
                }
            }
        }
    }

    fun showKeyboardGlobally() {
        val imm = Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A Handler made this way binds to the calling thread's Looper, so this method needs a
        // thread that has one.
        val handler = Handler()
        //强制显示键盘
        val resultReceiver = object : ResultReceiver(handler) {
            override fun onReceiveResult(
                    resultCode: Int,
                    resultData: Bundle?
            ) {
                // If the keyboard stayed hidden or was just hidden, a forced toggle is sent to
                // bring it up.
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
            }
        }
        imm.showSoftInputUnchecked(
                0,
                resultReceiver
        )
    }

    /**
     * Shows the app picker with this menu as its callback, so a choice comes back through
     * onDialogResult.
     */
    private fun showCustomizeDialog(gravity: Int, key: String, pkg: ResolveInfo?) {
        val dialog = CustomizeAppDialog(
                context,
                R.style.FloatingDialog,
                key,
                pkg,
                this
        )
        // The overlay window type lets the dialog show above other apps even though the menu is
        // not built on an activity.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val attributes = dialog.window.attributes
        attributes.gravity = gravity
        dialog.window.attributes = attributes
        dialog.show()
    }

    fun showChannelDialog(gravity: Int) {
        // The flag is set before the dialog is created and shown.
        ChannelKitV2.hasChannelDialog = true
        ChannelDialog(
            context,
            R.style.FloatingDialog,
            gravity
        ).apply {
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            window.attributes.apply {
                window.attributes = this
            }
            show()
        }
    }

    fun showOrHide() {
        post {
            // Inverts the current state: a visible menu becomes GONE, and any other state becomes
            // VISIBLE.
            val visible = (visibility == View.VISIBLE).not()
            visibility = if (visible) View.VISIBLE else View.GONE
            // The floating button is fully opaque while the menu is open and half transparent
            // while it is closed, matching FloatView's idle alpha.
            FloatHelper.floatView.alpha = if (visible) 1f else 0.5f
        }
    }

    /**
     * Stores and persists the chosen app under the same key flushItems reads, then rebuilds the
     * slots so slot 6 shows it at once.
     */
    override fun onDialogResult(pkg: ResolveInfo?, key: String) {
        appInfo = pkg
        AppInfoListKit.saveFloatCustomizePkgList("float_customize_app", appInfo)
        flushItems()
    }
}
